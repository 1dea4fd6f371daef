/*
 * Builds a feedback form with a type picker, a content field, an optional mobile field and a grid
 * of photos held in the shared static list Bimp.tempSelectBitmap. Photos come from AlbumActivity
 * (request 1) and GalleryActivity (request 4). A camera result (result code 5) is resized and
 * rotated on a DegreeThread, then handed to the UI thread through handler message 9. On submit,
 * the image paths are Base64-encoded into a JSON array and sent with the tokens read at view
 * creation. A code of 200 calls Utils.TurnToActivity with 41 and finishes the activity.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.raltelio.lqg.bean.FeedBack;
import com.raltelio.lqg.bean.ImageItem;
import com.raltelio.lqg.util.Bimp;
import com.raltelio.lqg.util.ImageUtil;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.MySpinnerView;
import com.raltelio.lqg.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈界面
 */
public class FeedbackFragment extends BaseFragment implements OnClickListener {
	private TextView iv_back;
	private RelativeLayout rl_feedtype;
	MySpinnerView tv_feedtype;
	private EditText et_feedcontent;
	private ImageView iv_photo;
	private NoScrollGridView noScrollgridview;
	private EditText et_feedmobile;
	private TextView tv_submit;
	private String access_token;
	private String login_token;
	String feedType;
	int feedTypeId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mParent = inflater.inflate(R.layout.fragment_feedback, null);
		// Tokens are read before the views are set up. initView must run before initOnclick and
		// initpop, because both use the views it finds.
		getaccesstoken();
		initView();
		initOnclick();
		initpop();
		return mParent;
	}

	private void initpop() {
		// Ids 0 to 5 are paired with their strings. If the user never picks a type, feedTypeId
		// keeps its int default of 0 and that is what submit sends.
		final List<FeedBack> list = new ArrayList<FeedBack>();
		list.add(new FeedBack(0, this.mContext.getResources().getString(R.string.quality)));
		list.add(new FeedBack(1, this.mContext.getResources().getString(R.string.suggest)));
		list.add(new FeedBack(2, this.mContext.getResources().getString(R.string.bug)));
		list.add(new FeedBack(3, this.mContext.getResources().getString(R.string.openlater)));
		list.add(new FeedBack(4, this.mContext.getResources().getString(R.string.commendlater)));
		list.add(new FeedBack(5, this.mContext.getResources().getString(R.string.other)));
		tv_feedtype.initData(new MySpinnerView.SpinnerClickListener() {

			@Override
			public void clickResult(int positon) {
				// The position indexes the same list that was passed to initData, so the id and
				// the text always match.
				feedType = list.get(positon).getContent();
				feedTypeId = list.get(positon).getId();
				tv_feedtype.setText(feedType);
			}
		}, list);
	}

	private void initOnclick() {
		iv_back.setOnClickListener(this);
		rl_feedtype.setOnClickListener(this);
		iv_photo.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
	}

	private void getaccesstoken() {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		// A missing key yields an empty string, and that value is still passed on at submit.
		access_token = sharedPreferences.getString("access_token", "");
		SharedPreferences sp = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE);
		login_token = sp.getString("login_token", "");
	}

	private void initView() {
		iv_back = (TextView) mParent.findViewById(R.id.feedback_back);
		TextView tv_title = (TextView) mParent.findViewById(R.id.topTitle);
		tv_title.setText(mContext.getResources().getString(R.string.feedback));
		rl_feedtype = (RelativeLayout) mParent.findViewById(R.id.feedback_type);
		tv_feedtype = (MySpinnerView) mParent.findViewById(R.id.feed_type);
		et_feedcontent = (EditText) mParent.findViewById(R.id.et_feedcontent);
		iv_photo = (ImageView) mParent.findViewById(R.id.feedback_photo);
		noScrollgridview = (NoScrollGridView) mParent.findViewById(R.id.gridview);
		et_feedmobile = (EditText) mParent.findViewById(R.id.feedmobile_content);
		tv_submit = (TextView) mParent.findViewById(R.id.tv_submit);
		// The adapter must exist before the handler receives messages 1 or 9, since both call
		// notifyDataSetChanged on it.
		adapter = new GridAdapter(mContext);
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap opens the gallery only when at least one image is selected. The tapped
				// cell goes in as "ID", and the result returns under request code 4.
				if (Bimp.tempSelectBitmap.size() > 0) {
					Intent intent = new Intent(mContext, GalleryActivity.class);
					intent.putExtra("position", "1");
					intent.putExtra("flag", 1);
					intent.putExtras(getArguments());
					intent.putExtra("ID", position);
					// imageUrlList holds the camera paths added by message 9 plus the paths copied
					// at the last submit.
					intent.putStringArrayListExtra("imageUrlList", imageUrlList);
					startActivityForResult(intent, 4);
				}
			}
		});
	}

	ImageLoader imagerLoader;
	DisplayImageOptions options;

	@Override
	protected void initVariables() {
		imagerLoader = ImageLoader.getInstance();
		// These options are shared by every grid cell that getView loads through imagerLoader.
		options = SettingDisplayImageOptions.setNormalOptions(0, R.drawable.feedback_photo, ImageScaleType.EXACTLY, false, false);
	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onDestroyView() {
		// Bimp state is static, so it outlives this view. Clearing it here lets the next form
		// start with no images.
		if (imageUrlList != null) {
			imageUrlList.clear();
			Bimp.tempSelectBitmap.clear();
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_back:
			this.getActivity().finish();
			break;
		case R.id.feedback_type:
			tv_feedtype.setShowPara(rl_feedtype, 300, 0, 0, 0);
			tv_feedtype.showSpinner();
			break;
		case R.id.feedback_photo:
			// AlbumActivity results come back under request code 1, with result code 1 for a
			// gallery pick and 5 for a camera photo.
			Intent albumIntent = new Intent(mContext, AlbumActivity.class);
			albumIntent.putExtras(getArguments());
			startActivityForResult(albumIntent, 1);
			break;
		case R.id.tv_submit:
			String feedcontent = et_feedcontent.getText().toString().trim();
			String feedmobile = et_feedmobile.getText().toString().trim();
			// An empty mobile field falls back to the mobile number stored in the session.
			if (StringUtil.isEmpty(feedmobile)) {
				feedmobile = byklPreferenceHelper.getSession().mobile;
			}

			// The list is rebuilt from Bimp on every submit, so pressing submit again does not
			// duplicate paths.
			imageUrlList.clear();
			if (!StringUtil.isEmpty(feedcontent)) {

				JSONArray uploadImageArray = new JSONArray();
				for (ImageItem bmp : Bimp.tempSelectBitmap) {
					imageUrlList.add(bmp.getImagePath());
				}
				// More than four images shows a toast and sends nothing; for example, five
				// selected images never reach the network.
				if (imageUrlList.size() <= 4) {
					for (int i = 0; i < imageUrlList.size(); i++) {
						// Each file is read and encoded on the UI thread before the request
						// starts.
						uploadImageArray.add(ImageUtil.fileToBase64(imageUrlList.get(i)));
					}
					startProgressDialog();
					// The progress dialog started above is stopped by both the success and the
					// error listener.
					byklNetWorkHelper.addFeedback(uid, 1, feedTypeId, feedcontent, feedmobile, uploadImageArray.toString(), login_token, access_token, getSuccess(), getFailed());
				} else {
					Toast.makeText(mContext, mContext.getResources().getString(R.string.upload_num), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext, mContext.getResources().getString(R.string.feedcontent_hint), Toast.LENGTH_SHORT).show();
				// Empty content breaks out before tracking, so only submits that have content are
				// counted, including those rejected for too many images.
				break;
			}
			Utils.mtaTrack(mContext, "个人中心-关于我们-意见反馈-提交点击数", "mecenter_aboutme_fellback_submit_click");
			break;

		}
	}

	private ErrorListener getFailed() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error only the dialog is closed, and no message is shown to the
				// user.
				stopProgressDialog();
			}
		};
	}

	private Listener<JSONObject> getSuccess() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				stopProgressDialog();
				// If "code" is missing, fastjson's getIntValue returns 0, so the reply takes the
				// msg toast branch.
				int code = json.getIntValue("code");
				if (code == 200) {
					Utils.TurnToActivity(mContext, 41, "");
					getActivity().finish();
				} else {
					String msg = json.getString("msg");
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	/**
	 * Reads Bimp.tempSelectBitmap directly rather than keeping its own copy, so any change to that
	 * list needs notifyDataSetChanged.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public void update() {
			loading();
		}

		public int getCount() {
			// Both branches return the list size, so there is one cell per selected image; for
			// example, 2 images give 2 cells.
			return (Bimp.tempSelectBitmap.size() == 3) ? 3 : (Bimp.tempSelectBitmap.size());
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// The ViewHolder is cached in the view's tag, so a recycled view skips
				// findViewById.
				convertView = inflater.inflate(R.layout.item_published_grida, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			setImageParams(holder.image);
			String imageUrlPath = Bimp.tempSelectBitmap.get(position).getImagePath();
			if (StringUtil.isHttpPath(imageUrlPath)) {
				imagerLoader.displayImage(imageUrlPath, holder.image, options);
			} else {
				imagerLoader.displayImage("file://" + imageUrlPath, holder.image, options);
			}
			return convertView;
		}

		final void setImageParams(ImageView imageView) {
			LayoutParams itemparams = imageView.getLayoutParams();
			// For example, a screen 1080 px wide with 16 dp at density 3 (48 px) gives 1032. Then
			// (1032 - 105) / 4 = 231 px per square cell, which leaves room for three 35 px gaps
			// across four cells.
			int textWidth = Utils.getDisplayMetrics(getActivity())[0] - Utils.dip2px(getActivity(), 16);
			itemparams.width = (textWidth - 35 * 3) / 4;
			itemparams.height = (textWidth - 35 * 3) / 4;
			imageView.setLayoutParams(itemparams);

		}

		/**
		 * A background thread steps Bimp.max up to the list size and posts message 1 after each
		 * step, so the handler refreshes the grid on the UI thread. For example, with max 1 and
		 * size 3, it posts at max 2 and at max 3, then posts once more at the match and stops, for
		 * three messages in all.
		 */
		public void loading() {
			new Thread(new Runnable() {
				public void run() {
					while (true) {
						if (Bimp.max == Bimp.tempSelectBitmap.size()) {
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
							break;
						} else {
							Bimp.max += 1;
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}
					}
				}
			}).start();
		}

		public class ViewHolder {
			public ImageView image;

			public ViewHolder(View convertView) {
				image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				// getView calls setImageParams again, so recycled views are also resized.
				setImageParams(image);
			}
		}
	}

	ArrayList<String> imageUrlList = new ArrayList<String>();

	protected File photographFile;
	GridAdapter adapter;

	/**
	 * Handler() binds to the looper of the thread that creates the fragment. Messages sent from
	 * loading() and DegreeThread therefore run on that thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				adapter.notifyDataSetChanged();
				break;
			case 9:
				// Runs after DegreeThread has saved the processed photo. Its path is added to both
				// Bimp and imageUrlList, so the grid and the gallery both see it.
				ImageItem item = new ImageItem();
				item.setImagePath(photographFile.getPath());
				Bimp.tempSelectBitmap.add(item);
				imageUrlList.add(photographFile.getPath());
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An album pick refreshes through the handler, the same path that loading() uses.
		if (resultCode == 1 && requestCode == 1) {
			Bimp.tempSelectBitmap.size();
			handler.sendEmptyMessage(1);
		} else if (resultCode == 1 && requestCode == 4) {
			adapter.notifyDataSetChanged();
		} else if (resultCode == 5 && requestCode == 1) {
			File photoFile = (File) data.getSerializableExtra("photoFile");
			if (data.getSerializableExtra("photoFile") != null) {
				photographFile = photoFile;
				new DegreeThread().start();
			} else {
				Toast.makeText(mContext, getResources().getString(R.string.cancle_photograph), Toast.LENGTH_SHORT).show();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Runs off the UI thread. It reads the rotation from the file before overwriting that file
	 * with a copy downsized to 720 and rotated. After the bitmap is recycled, only the path is
	 * kept, through message 9. A photo that cannot be read is not added.
	 */
	class DegreeThread extends Thread {

		@Override
		public void run() {
			super.run();

			int degree = ImageUtil.readPictureDegree(photographFile.toString());
			Bitmap bitmap = null;
			try {
				bitmap = ImageUtil.revitionImageSize(photographFile.toString(), 720);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Bitmap rotaBitmap = ImageUtil.rotaingImageView(degree, bitmap);
			if (rotaBitmap == null) {
				return;
			}
			// The processed copy is written back to the same path, so the path that message 9
			// later reads from photographFile still points to the new image.
			ImageUtil.saveBitmapToPath(mContext, photographFile.toString(), rotaBitmap);
			rotaBitmap.recycle();

			handler.sendEmptyMessage(9);
		}
	}

}
