/*
 * Publishes a share post for the won product passed in the "shareorder" argument. The chosen
 * images live in the static list Bimp.tempSelectBitmap: AlbumActivity and GalleryActivity change
 * it, onActivityResult redraws the grid or appends a camera file, and onDestroyView empties it. On
 * submit the text must be non-empty. Each image path goes through ImageUtil.fileToBase64 into a
 * JSON array, which is sent with the uid, shop id, round, local IPv4 address and both saved
 * tokens. A response code of 200 broadcasts "turnto_hadshare" and closes the screen.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.AlbumActivity;
import com.raltelio.lqg.activity.GalleryActivity;
import com.raltelio.lqg.bean.ImageItem;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.util.Bimp;
import com.raltelio.lqg.util.ImageUtil;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 晒单：中奖商品（参数"shareorder"）的感言和图片，图片从相册选（Bimp.tempSelectBitmap）
 */
public class PublishFragment extends BaseFragment implements OnClickListener {
	private TextView iv_back;
	private TextView tv_name, tv_datenum;
	private EditText et_content;
	private NoScrollGridView noScrollgridview;
	private TextView tv_add;
	private TextView tv_submit;
	private String access_token;
	private String login_token;
	private IndianaInfo shareorder;
	GridAdapter adapter;
	ImageLoader imagerLoader;
	DisplayImageOptions options;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order matters. The tokens are read first, then initView, which needs shareorder
		// already set by initVariables. The click listeners are attached last, to the views
		// initView found.
		mParent = inflater.inflate(R.layout.publish_fragment, null);
		getaccesstoken();
		initView();
		initOnclick();
		return mParent;
	}

	private void getaccesstoken() {
		// Each token is an empty string if it was never saved, and the upload still sends that
		// empty value.
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		access_token = sharedPreferences.getString("access_token", "");
		SharedPreferences sp = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE);
		login_token = sp.getString("login_token", "");
	}

	private void initView() {
		iv_back = (TextView) mParent.findViewById(R.id.tv_back);
		tv_name = (TextView) mParent.findViewById(R.id.tv_name);
		tv_datenum = (TextView) mParent.findViewById(R.id.tv_datenum);
		et_content = (EditText) mParent.findViewById(R.id.et_content);
		noScrollgridview = (NoScrollGridView) mParent.findViewById(R.id.noScrollgridview);
		tv_add = (TextView) mParent.findViewById(R.id.tv_add);
		tv_submit = (TextView) mParent.findViewById(R.id.tv_submit);
		// shareorder must already be set by initVariables before these calls.
		tv_name.setText(shareorder.getTitle());
		tv_datenum.setText(mContext.getResources().getString(R.string.shop_qishu) + shareorder.getShopqishu());
		adapter = new GridAdapter(mContext);
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 预览，可删除所选图片；返回后刷新格子
				Intent intent = new Intent(mContext, GalleryActivity.class);
				// Sends flag 1 and the tapped position to GalleryActivity. Request code 4 lets
				// onActivityResult redraw the grid when the gallery returns result 1.
				intent.putExtra("flag", 1);
				intent.putExtra("ID", position);
				startActivityForResult(intent, 4);
			}
		});
	}

	private void initOnclick() {
		iv_back.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
	}

	@Override
	protected void initVariables() {
		// The hosting screen must supply a Serializable IndianaInfo under "shareorder" in the
		// fragment arguments.
		shareorder = (IndianaInfo) getArguments().getSerializable("shareorder");
		imagerLoader = ImageLoader.getInstance();
		// Every grid cell in GridAdapter uses this one options object when loading its image.
		options = SettingDisplayImageOptions.setNormalOptions(0, R.drawable.feedback_photo, ImageScaleType.EXACTLY, false, false);
	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onDestroyView() {
		// 选图是静态的，离开时清掉，免得带到下一次
		Bimp.tempSelectBitmap.clear();
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			getActivity().finish();
			break;
		case R.id.tv_add:
			// 相册返回1（已选图片）或5（拍照的文件）
			Intent albumIntent = new Intent(mContext, AlbumActivity.class);
			// Passes this fragment's arguments, including "shareorder", on to the album screen.
			albumIntent.putExtras(getArguments());
			// onActivityResult matches request code 1 for both result 1 and result 5.
			startActivityForResult(albumIntent, 1);
			break;
		case R.id.tv_submit:
			String content = et_content.getText().toString().trim();
			// The text is trimmed first, so text made only of spaces counts as empty and stops the
			// submit with a toast.
			if (StringUtil.isEmpty(content)) {
				Toast.makeText(mContext, "请填写晒单内容", Toast.LENGTH_SHORT).show();
				break;
			}
			JSONArray uploadImageArray = new JSONArray();
			// Images are encoded in grid order, and an empty selection sends "[]".
			for (ImageItem item : Bimp.tempSelectBitmap) {
				uploadImageArray.add(ImageUtil.fileToBase64(item.getImagePath()));
			}
			// Whichever of getSuccess or getFailed fires closes this dialog.
			startProgressDialog();
			// The shop id and round become strings by appending "". uid is a field inherited from
			// the base class.
			byklNetWorkHelper.upLoadSharePhoto(uid, shareorder.getShopid() + "", shareorder.getShopqishu() + "",
					getLocalIp(), content, uploadImageArray.toString(), 1, access_token, login_token,
					getSuccess(), getFailed());
			break;
		}
	}

	/**
	 * 本机的IPv4地址，取不到时为空串
	 */
	private String getLocalIp() {
		// Returns the first non-loopback 4-byte address it finds. Any exception, including one
		// from an empty or missing interface list, falls through to "".
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	private ErrorListener getFailed() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Only closes the dialog: no message is shown and the screen stays open for
				// another try.
				stopProgressDialog();
			}
		};
	}

	private Listener<JSONObject> getSuccess() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				stopProgressDialog();
				// Any code other than 200 shows the server's msg text and keeps the screen open.
				if (json.getIntValue("code") == 200) {
					Toast.makeText(mContext, "晒单成功", Toast.LENGTH_SHORT).show();
					// 我的晒单切到已晒单并重新加载
					mContext.sendBroadcast(new Intent("turnto_hadshare"));
					getActivity().finish();
				} else {
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1 from the album (request 1) or the gallery (request 4) means the static list was
		// already changed there, so only a redraw is needed.
		if (resultCode == 1 && (requestCode == 1 || requestCode == 4)) {
			adapter.notifyDataSetChanged();
		} else if (resultCode == 5 && requestCode == 1) {
			// 拍照的文件，发送时再按角度压缩
			File photoFile = (File) data.getSerializableExtra("photoFile");
			// If no file is returned, the R.string.cancle_photograph toast is shown and the list
			// is left unchanged.
			if (photoFile != null) {
				ImageItem item = new ImageItem();
				item.setImagePath(photoFile.getPath());
				// The file is added to the same static list the grid reads, so the next line makes
				// it appear.
				Bimp.tempSelectBitmap.add(item);
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(mContext, getResources().getString(R.string.cancle_photograph), Toast.LENGTH_SHORT).show();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads Bimp.tempSelectBitmap directly on every call, not a copy, so changes made elsewhere
	 * appear after notifyDataSetChanged.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return Bimp.tempSelectBitmap.size();
		}

		public Object getItem(int position) {
			return Bimp.tempSelectBitmap.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Recycled cells are reused, so the image below is always rebound to the current
				// position.
				convertView = inflater.inflate(R.layout.item_published_grida, null);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			String imageUrlPath = Bimp.tempSelectBitmap.get(position).getImagePath();
			if (StringUtil.isHttpPath(imageUrlPath)) {
				imagerLoader.displayImage(imageUrlPath, image, options);
			} else {
				imagerLoader.displayImage("file://" + imageUrlPath, image, options);
			}
			return convertView;
		}
	}
}
