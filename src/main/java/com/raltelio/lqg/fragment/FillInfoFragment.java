/*
 * Lets the user choose a head picture from the camera or gallery, crop it to a square and submit
 * it with a typed nickname. Tapping the header opens a popup whose buttons start the camera
 * (request 101) or the gallery (request 102). onActivityResult sends both results to cropPhoto,
 * whose result (request 103) fills the head bitmap and the header view. Submitting uploads the
 * picture and nickname; on success the user info is fetched again, saved to preferences and
 * broadcast, and the host activity finishes.
 */
package com.raltelio.lqg.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.Constant;
import com.raltelio.lqg.util.ImageUtil;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.SDcardUtils;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

@SuppressLint("SdCardPath") public class FillInfoFragment extends BaseFragment implements OnClickListener {
	/**
	 * Returns a new fragment on each call, so no screen keeps another's view, popup or activity.
	 */
	public static FillInfoFragment getInstance(){
		return new FillInfoFragment();
	}
	
	/**
	 * The cropped picture. It is null until a crop result arrives, and a crop result without a
	 * bitmap resets it to null.
	 */
	private Bitmap head;
	private RoundImageView iv_header;
	private EditText et_nickname;
	private TextView tv_submit;
	PopupWindow pop;
	LinearLayout ll_popup;
	private ImageLoader imageLoader; // 初始化图片加载类
	private DisplayImageOptions options;
	/**
	 * Read once in initData; each is an empty string when its preference was never written.
	 */
	String access_token, login_token;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built only once. On later calls it is detached from its old parent, because
		// a view can have only one parent, and the same instance is returned.
		if (mParent != null) {
			ViewGroup vg = (ViewGroup) mParent.getParent();
			if (vg != null) {
				vg.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.fragment_fill_info, null);
			// initView must run before initOnclick, since the listeners are attached to the views
			// it looks up.
			initView();
			initOnclick();
			initData();

			initPop();
		}
		return mParent;
	}

	private void initPop() {
		pop = new PopupWindow(mContext);		
		View view = getActivity().getLayoutInflater().inflate(R.layout.select_head_popupwindow, null);		
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);  
	    
        pop.setWidth(LayoutParams.MATCH_PARENT);  
        pop.setHeight(LayoutParams.WRAP_CONTENT);  
        // A non-null background lets the focusable and outside-touch settings dismiss the popup
        // when the user taps outside it.
        pop.setBackgroundDrawable(new BitmapDrawable());  
        pop.setFocusable(true);  
        pop.setOutsideTouchable(true);  
        pop.setContentView(view);  
        
        pop.setAnimationStyle(R.style.AnimationPreview);
        
        pop.setOnDismissListener(new OnDismissListener() {		
			@Override
			public void onDismiss() {
				pop.dismiss();
			}
		});
        
        
        // The root of the popup layout fills the popup, so a tap anywhere not taken by a button
        // closes it.
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.pop_layout);  
        Button btn_take_photo = (Button) view.findViewById(R.id.btn_take_photo);  
        Button btn_pick_photo = (Button) view.findViewById(R.id.btn_pick_photo);  
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);  
        // 点击弹出框外部区域  
        parent.setOnClickListener(new OnClickListener() {  
            public void onClick(View v) {  
                // 销毁弹出框  
                pop.dismiss();  
            }  
        });  
        // 拍照  
        btn_take_photo.setOnClickListener(new OnClickListener() {  
  
            @Override  
            public void onClick(View v) {  
            	// The memory cache is emptied before the camera opens; the photo comes back
            	// through onActivityResult with request code 101.
            	ImageLoader.getInstance().clearMemoryCache();
            	Intent intent = new Intent(  
            			MediaStore.ACTION_IMAGE_CAPTURE);
            	startActivityForResult(intent, 101);
                pop.dismiss();
                ll_popup.clearAnimation();  
            }  
        });  
        btn_pick_photo.setOnClickListener(new OnClickListener() {  
  
            @Override  
            public void onClick(View v) {  
            	// The gallery result comes back with request code 102 and carries the chosen
            	// image's URI.
            	ImageLoader.getInstance().clearMemoryCache();
            	/*包括全部照片*/
            	Intent local = new Intent(  
                        Intent.ACTION_PICK,  
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
                startActivityForResult(local, 102); 
                pop.dismiss();  
                ll_popup.clearAnimation();  
            }  
        });  
        // 取消按钮  
        btn_cancel.setOnClickListener(new OnClickListener() {  
  
            @Override  
            public void onClick(View v) {  
                // 销毁弹出框  
                pop.dismiss();  
      
            }  
        });  
	}

	private void initData() {
		// Each token is kept in its own preferences file under a key of the same name.
		access_token = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
		login_token = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
	}

	private void initOnclick() {
		tv_submit.setOnClickListener(this);
		iv_header.setOnClickListener(this);
	}

	private void initView() {
		TextView tv = (TextView) mParent.findViewById(R.id.tv_head);
		tv.setText(mContext.getResources().getString(R.string.tv_info_head));
		iv_header = (RoundImageView) mParent.findViewById(R.id.iv_header);
		et_nickname = (EditText) mParent.findViewById(R.id.et_nickname);
		tv_submit = (TextView) mParent.findViewById(R.id.tv_submit);
	}

	@Override
	protected void initVariables() {
		imageLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setNormalOptions(350,
				R.drawable.ic_launcher, ImageScaleType.EXACTLY, true, true);
	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header:
			// Shows the popup centred in the window that holds the tapped header.
			pop.showAtLocation(v, Gravity.CENTER,0,0);
			break;
		case R.id.tv_submit:
			// The picked head goes as UserInfoFragment sends it, with the typed nickname.
			String avatar = "";
			// Without a cropped picture the avatar stays an empty string, so only the nickname is
			// sent. Otherwise it becomes a one-element JSON array such as ["<base64>"].
			if (head != null) {
				JSONArray images = new JSONArray();
				images.add(ImageUtil.bitmapToBase64(head, 1000));
				avatar = images.toString();
			}
			// Both upload listeners close this dialog, so it does not stay open after a failed
			// request.
			startProgressDialog();
			byklNetWorkHelper.uploadHead(uid, access_token, login_token, avatar, 1,
					et_nickname.getText().toString().trim(), "", "", "", "", uploadSuccess(),
					uploadFailed());
			break;
		default:
			break;
		}
	}
	
	private Response.ErrorListener uploadFailed() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}

	/** 上传成功后重新取个人信息 */
	private Response.Listener<JSONObject> uploadSuccess() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				// Code 200 starts the user-info refresh, 403 clears the stored preferences and
				// opens another screen, and any other code shows the server's msg text.
				int code = response.getIntValue("code");
				if (code == 200) {
					// The refresh request is given no error listener, so a failed refresh leaves
					// the screen open with no message.
					byklNetWorkHelper.getUserInfo(uid, access_token, login_token,
							getUserInfoSuccess(), null);
				} else if (code == 403) {
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(mContext, 18, "");
				} else {
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	/** 保存个人信息，通知我的页面刷新，关闭 */
	private Response.Listener<JSONObject> getUserInfoSuccess() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (response.getIntValue("code") == 200) {
					// The data field is read as a string and parsed again into an object before it
					// is turned into a session.
					ByklSession session = JsonUtil.parseLogin(JSONObject.parseObject(response.getString("data")));
					byklPreferenceHelper.saveSession(session);
					// Other screens listening for update_userinfo can reload the saved session
					// before this activity closes.
					mContext.sendBroadcast(new Intent("update_userinfo"));
					getActivity().finish();
				} else {
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result matches none of the branches, so the current head picture
		// stays. Both the gallery and camera paths end in cropPhoto, whose result returns here as
		// 103.
		if (resultCode == Activity.RESULT_OK && requestCode == 102) {  
		    cropPhoto(data.getData());// 裁剪图片  
		    
		} else if (resultCode == Activity.RESULT_OK && requestCode == 103) {  
			Bundle extras = data.getExtras();  
		    if (extras != null) {  
		        Bitmap photo = null;  
		        // A crop result without a "data" bitmap sets head to null, which drops any picture
		        // cropped earlier.
		        photo = extras.get("data") == null ? null : (Bitmap) extras.get("data");  
		        head = photo;
		        if (head != null) {  
		            iv_header.setImageBitmap(head);
		        }  
		    }  
		} else if (resultCode == Activity.RESULT_OK && requestCode == 101) { 
			Bundle extras = data.getExtras();    
		    // With no output file requested, the camera returns only a small bitmap in "data". It
		    // is written to head.png so the crop screen can be given a file URI.
		    Bitmap photo = (Bitmap) extras.get("data");   
		    SDcardUtils.saveFile(photo, Constant.HEADPATH, "/head.png");
			cropPhoto(Uri.fromFile(new File(Constant.HEADPATH+"/head.png")));// 裁剪图片  
		}         
		// The base class sees every result after this fragment has handled it.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void cropPhoto(Uri uri) {  
	    // Asks the system crop screen for a 1:1 crop scaled to 250 by 250. return-data makes the
	    // bitmap come back in the "data" extra under request 103.
	    Intent cropintent = new Intent("com.android.camera.action.CROP");  
	    cropintent.setDataAndType(uri, "image/*");  
	    cropintent.putExtra("crop", "true");  

	    // aspectX aspectY 截取框比例  
	    cropintent.putExtra("aspectX", 1);  
	    cropintent.putExtra("aspectY", 1);
	    // outputX outputY 输出图片大小  
	    cropintent.putExtra("outputX", 250);  
	    cropintent.putExtra("outputY", 250);  
	    cropintent.putExtra("return-data", true);  
	    startActivityForResult(cropintent, 103);  
	}  

}
