/*
 * Shows and edits the signed-in user's profile: the avatar, nickname, sex, hometown, birth date
 * and sign, plus logout and back. onCreateView inflates the layout once, reads the two tokens,
 * fills the rows and builds four popups. Each popup's confirm sends one changed field through
 * uploadHead. On code 200 the reply's uid is used to call getUserInfo again, and the returned
 * session is saved; on code 403 the preferences are cleared. Avatar changes run camera (101) or
 * gallery (102), then crop (103), then a base64 upload, then a session refresh that redraws the
 * image and broadcasts "update_headurl". A receiver registered in initVariables and unregistered
 * in onDestroy refreshes nickname and sign edited on other screens.
 */
package com.raltelio.lqg.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.ArrayWheelAdapter;
import com.raltelio.lqg.bean.Pickers;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.ImageUtil;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.OnWheelChangedListener;
import com.raltelio.lqg.widget.PickerScrollView;
import com.raltelio.lqg.widget.PickerScrollView.onSelectListener;
import com.raltelio.lqg.widget.VerifyAddressDialog;
import com.raltelio.lqg.widget.WheelView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * The user's profile. getInstance() gives a new instance on each call.
 */
public class UserInfoFragment extends BaseFragment implements OnClickListener {

	/**
	 * Clickable rows of the profile screen; initOnclick routes them all to this fragment's
	 * onClick, which dispatches by view id.
	 */
	private RelativeLayout re_user, re_nickname, re_id, re_sex, re_phone,
			re_home, re_sign, re_birth, re_logout;

	/**
	 * tv_nickname and tv_sign are also rewritten by the receiver when another screen broadcasts an
	 * edit.
	 */
	TextView tv_nickname, tv_sex, tv_sign, tv_home, tv_birth;

	private TextView tv_id, tv_phone;

	private Button bt_yes, bt_no, bt_home_yes, bt_home_no;

	private TextView iv_back;

	/**
	 * Holds the cropped avatar returned under request code 103 before it is encoded and uploaded.
	 */
	private Bitmap head;// 头像Bitmap
	ImageView iv_headImage;
	/**
	 * Sex picker; its scroll selection is copied into changeSex by the onSelect listener set in
	 * initSexPop.
	 */
	PickerScrollView pickerscrlllview;

	private RelativeLayout picker_rel, picker_home_rel;

	/**
	 * Built once per inflated view in onCreateView and only shown later from onClick, so each
	 * keeps its widget state between openings.
	 */
	PopupWindow pop, popSex, popHome, popBirth;

	ImageLoader imagerLoader;

	DisplayImageOptions options;

	/**
	 * Tokens are read by getaccesstoken and sent with every upload and user-info request.
	 * changeSex stays null until the sex picker reports a selection, and it then keeps that value
	 * across later openings of the popup.
	 */
	String access_token, login_token, changeSex;

	/**
	 * Updates the two rows from the saved session rather than from the intent, so the other screen
	 * must have saved the session before broadcasting.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("nickname_update")) {
				tv_nickname.setText(byklPreferenceHelper.getSession().username);
			} else if (intent.getAction().equals("sign_update")) {
				tv_sign.setText(byklPreferenceHelper.getSession().sign);
			}

		}
	};

	/**
	 * Returns a new instance on each call, so each opening reads the tokens and session anew.
	 */
	public static UserInfoFragment getInstance() {
		return new UserInfoFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view can have only one parent, so on reuse the cached view is detached from its old
		// container before being returned. Setup runs only on the first inflate of this instance.
		if (mParent != null) {// 判断mParent是否为Null以减少subView的加载
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.activity_user_information, null);
			// Tokens are read before any popup is built because every confirm handler passes them.
			// initView must run before initOnclick and initData, which use the views it assigns.
			getaccesstoken();
			initView();
			initOnclick();
			initData();
			initPop();
			initSexPop();
			initHomeTownPop();
			initBirthPop();
		}
		return mParent;
	}

	/**
	 * Each token lives in its own preferences file; a missing key yields an empty string rather
	 * than null.
	 */
	private void getaccesstoken() {
		final SharedPreferences share = mContext.getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		access_token = share.getString("access_token", "");
		final SharedPreferences sharedPreferences = mContext
				.getSharedPreferences("login_token", Context.MODE_PRIVATE);
		login_token = sharedPreferences.getString("login_token", "");
	}

	/**
	 * Birth popup: a DatePicker with set and cancel buttons; set closes the popup, shows the date
	 * and uploads it.
	 */
	private void initBirthPop() {
		popBirth = new PopupWindow(mContext);
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.datepicket, null);
		popBirth.setWidth(LayoutParams.MATCH_PARENT);
		popBirth.setHeight(LayoutParams.WRAP_CONTENT);
		// A non-null background together with focusable and outside-touchable lets a touch outside
		// the popup close it.
		popBirth.setBackgroundDrawable(new BitmapDrawable());
		popBirth.setFocusable(true);
		popBirth.setOutsideTouchable(true);
		popBirth.setContentView(view);
		popBirth.setAnimationStyle(R.style.AnimationPreview2);

		Button bt1 = (Button) view.findViewById(R.id.set_birth);
		Button bt2 = (Button) view.findViewById(R.id.cancel_date);
		final DatePicker picker = (DatePicker) view
				.findViewById(R.id.dpPicker);

		bt1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popBirth.dismiss();
				int year = picker.getYear();
				int month = picker.getMonth();
				int day = picker.getDayOfMonth();
				// DatePicker months are zero-based, hence the +1. Nothing is zero-padded, so year
				// 2000, month index 0, day 5 becomes "2000-1-5".
				String date = year + "-" + (month + 1) + "-" + day;
				tv_birth.setText(date);
				// The same uploadHead call serves every profile field; here only the date argument
				// is filled and the image argument is empty.
				byklNetWorkHelper.uploadHead(uid, access_token, login_token,
						"", 1, "", "", "", "", date, getSexSuccess(), getSexFailed());
			}
		});

		bt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popBirth.dismiss();
			}
		});
		popBirth.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				popBirth.dismiss();
			}
		});
	}

	/**
	 * Hometown popup with three linked wheels: a province change reloads the cities, and a city
	 * change reloads the districts.
	 */
	private void initHomeTownPop() {
		popHome = new PopupWindow(mContext);
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.homepicker, null);
		popHome.setWidth(LayoutParams.MATCH_PARENT);
		popHome.setHeight(LayoutParams.WRAP_CONTENT);
		popHome.setBackgroundDrawable(new BitmapDrawable());
		popHome.setFocusable(true);
		popHome.setOutsideTouchable(true);
		popHome.setContentView(view);
		popHome.setAnimationStyle(R.style.AnimationPreview2);
		popHome.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				popHome.dismiss();
			}
		});
		picker_home_rel = (RelativeLayout) view
				.findViewById(R.id.picker_home_rel);
		bt_home_yes = (Button) view.findViewById(R.id.bt_home_yes);
		bt_home_no = (Button) view.findViewById(R.id.bt_home_no);

		mViewProvince = (WheelView) view.findViewById(R.id.id_province);
		mViewCity = (WheelView) view.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) view.findViewById(R.id.id_district);

		// setUpData needs the three wheel fields assigned just above, since it sets their adapters
		// and visible counts.
		setUpData();
		picker_home_rel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popHome.dismiss();
			}
		});
		bt_home_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popHome.dismiss();
				// Only province and city are concatenated and uploaded, for example "A" + "B"
				// gives "AB"; the district and zip code chosen on the third wheel are not sent.
				tv_home.setText(mCurrentProviceName + mCurrentCityName);
				byklNetWorkHelper.uploadHead(uid, access_token, login_token,
						"", 1, "", "", mCurrentProviceName + mCurrentCityName,
						"", "", getSexSuccess(), getSexFailed());
			}
		});
		bt_home_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popHome.dismiss();
			}
		});
		mViewProvince.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateCities();
			}
		});

		mViewCity.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateAreas();
			}
		});

		mViewDistrict.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Looks up the district by the current city's array and the new index, then maps
				// that district name to its zip code.
				mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
				mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
			}
		});
	}

	/**
	 * Resolves the city name from the current province's array at the city wheel's index, then
	 * loads that city's districts. A missing entry becomes a single empty string, so the wheel is
	 * never given a null array; the selection resets to the first district.
	 */
	final void updateAreas() {
		int pCurrent = mViewCity.getCurrentItem();
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		String[] areas = mDistrictDatasMap.get(mCurrentCityName);

		if (areas == null) {
			areas = new String[] { "" };
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				areas));
		mViewDistrict.setCurrentItem(0);
	}

	/**
	 * Maps the province wheel's index into mProvinceDatas, loads that province's cities (or one
	 * empty entry when none exist) and resets to the first city. It then calls updateAreas so the
	 * district wheel matches the new city.
	 */
	final void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(mContext, cities));
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	/**
	 * initProvinceDatas must fill mProvinceDatas and the maps before the adapters and updateCities
	 * use them. Seven rows are visible per wheel. Because updateCities already ends with
	 * updateAreas, the final call repeats that step.
	 */
	private void setUpData() {
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
		updateAreas();
	}

	/**
	 * Sex popup: a scroll picker with yes/no buttons; the outer layout also closes it.
	 */
	private void initSexPop() {
		popSex = new PopupWindow(mContext);
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.activity_prepartion_pic, null);
		popSex.setWidth(LayoutParams.MATCH_PARENT);
		popSex.setHeight(LayoutParams.WRAP_CONTENT);
		popSex.setBackgroundDrawable(new BitmapDrawable());
		popSex.setFocusable(true);
		popSex.setOutsideTouchable(true);
		popSex.setContentView(view);
		popSex.setAnimationStyle(R.style.AnimationPreview2);
		popSex.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				popSex.dismiss();
			}
		});
		pickerscrlllview = (PickerScrollView) view
				.findViewById(R.id.pickerscrlllview);
		bt_yes = (Button) view.findViewById(R.id.bt_yes);
		bt_no = (Button) view.findViewById(R.id.bt_no);
		picker_rel = (RelativeLayout) view.findViewById(R.id.picker_rel);
		initSexData();
		picker_rel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popSex.dismiss();
			}
		});
		bt_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popSex.dismiss();
				// If changeSex is empty (no selection reported yet), the picker's current item is
				// read instead; initSexData preselects index 0, so that is the first label.
				// Otherwise the last reported selection is shown and uploaded.
				if (StringUtil.isEmpty(changeSex)) {
					Pickers pickers = pickerscrlllview.getCurrentSelected();
					String sex = pickers.getShowConetnt();
					byklNetWorkHelper.uploadHead(uid, access_token, login_token,
							"", 1, "", sex, "", "", "", getSexSuccess(),
							getSexFailed());
					tv_sex.setText(sex);
				} else {
					tv_sex.setText(changeSex);
					byklNetWorkHelper.uploadHead(uid, access_token, login_token,
							"", 1, "", changeSex, "", "", "", getSexSuccess(),
							getSexFailed());
				}
			}
		});
		bt_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popSex.dismiss();
			}
		});

		pickerscrlllview.setOnSelectListener(new onSelectListener() {
			@Override
			public void onSelect(Pickers pickers) {
				changeSex = pickers.getShowConetnt();
			}
		});
	}

	protected ErrorListener getSexFailed() {
		return null;
	}

	/**
	 * Shared success listener for the sex, hometown and birth uploads. On 200 it parses the "data"
	 * string as JSON, takes its uid and refetches the user info; on 403 it clears the stored
	 * preferences and turns to screen 18.
	 */
	protected Listener<JSONObject> getSexSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject result) {
				int code = result.getIntValue("code");
				if (code == 200) {
					String data = result.getString("data");
					JSONObject json = JSONObject.parseObject(data);
					String newUid = json.getString("uid");
					byklNetWorkHelper.getUserInfo(newUid, access_token,
							login_token, getUserInfoSuccess(),
							getUserInfoFailed());
				} else if (code == 403) {
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(mContext, 18, "");
				}
			}
		};
	}

	protected ErrorListener getUserInfoFailed() {
		return null;
	}

	/**
	 * Only stores the refreshed session; the rows were already updated locally before the upload
	 * was sent.
	 */
	protected Listener<JSONObject> getUserInfoSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject result) {
				int code = result.getIntValue("code");
				if (code == 200) {
					String data = result.getString("data");
					JSONObject json = JSONObject.parseObject(data);
					ByklSession session = JsonUtil.parseLogin(json);
					byklPreferenceHelper.saveSession(session);
				}
			}
		};
	}

	/**
	 * Avatar source menu: camera starts request 101, gallery starts 102, and cancel or a tap on
	 * the outer layout just closes it.
	 */
	private void initPop() {
		pop = new PopupWindow(mContext);
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.popupwindow_camera_need, null);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		pop.setAnimationStyle(R.style.AnimationPreview2);
		pop.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				pop.dismiss();
			}
		});
		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent getImageByCamera = new Intent(
						"android.media.action.IMAGE_CAPTURE");
				startActivityForResult(getImageByCamera, 101);
				pop.dismiss();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the image loader's memory cache before the gallery opens.
				ImageLoader.getInstance().clearMemoryCache();
				Intent getImage = new Intent(
						"android.intent.action.PICK",
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(getImage, 102);
				pop.dismiss();
			}
		});
		bt3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

	private void initOnclick() {
		re_user.setOnClickListener(this);
		re_nickname.setOnClickListener(this);
		re_id.setOnClickListener(this);
		re_sex.setOnClickListener(this);
		re_phone.setOnClickListener(this);
		re_home.setOnClickListener(this);
		re_sign.setOnClickListener(this);
		re_birth.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		re_logout.setOnClickListener(this);
	}

	/**
	 * Flow by request code: 102 (gallery) hands the picked URI to cropPhoto, which returns as 103;
	 * 103 reads the cropped bitmap from the extras and uploads it; 101 (camera) uploads the
	 * returned bitmap directly without cropping. Results other than RESULT_OK only reach super.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK && requestCode == 102) {
			cropPhoto(data.getData());
			// 选择照片的数据
		} else if (resultCode == Activity.RESULT_OK && requestCode == 103) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				head = extras.get("data") == null ? null : (Bitmap) extras
						.get("data");
				if (head != null) {
					// The bitmap is encoded with bitmapToBase64 (argument 1000) and sent as a
					// one-element JSON array string in the image argument, with every text
					// argument empty.
					String iamge = ImageUtil.bitmapToBase64(head, 1000);
					JSONArray images = new JSONArray();
					images.add(iamge);
					// The progress dialog opened here is closed by uploadSuccess or uploadFailed.
					startProgressDialog();
					byklNetWorkHelper.uploadHead(uid, access_token, login_token,
							images.toString(), 1, "", "", "", "", "",
							uploadSuccess(), uploadFailed());
				}
			}

		} else if (resultCode == Activity.RESULT_OK && requestCode == 101) {
			Bundle extras = data.getExtras();
			// Without an output URI, the platform camera returns only a small thumbnail in the
			// "data" extra, and that thumbnail is what gets uploaded.
			Bitmap photo = (Bitmap) extras.get("data"); // 获取相机返回的数据，并转换为Bitmap图片格式
			String iamge = ImageUtil.bitmapToBase64(photo, 1000);
			JSONArray images = new JSONArray();
			images.add(iamge);
			startProgressDialog();
			byklNetWorkHelper.uploadHead(uid, access_token, login_token,
					images.toString(), 1, "", "", "", "", "", uploadSuccess(),
					uploadFailed());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Closes the progress dialog on a network error so it does not stay open.
	 */
	private ErrorListener uploadFailed() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				stopProgressDialog();
			}
		};
	}

	/**
	 * The dialog is stopped before the code is checked, so it closes on every reply. On 200 the
	 * new uid triggers getUserInfo with getSuccess, which redraws the avatar; 403 clears
	 * preferences and turns to screen 18.
	 */
	private Listener<JSONObject> uploadSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject result) {
				stopProgressDialog();
				int code = result.getIntValue("code");
				if (code == 200) {
					String data = result.getString("data");
					JSONObject json = JSONObject.parseObject(data);
					String newUid = json.getString("uid");
					byklNetWorkHelper.getUserInfo(newUid, access_token,
							login_token, getSuccess(), getFailed());
				} else if (code == 403) {
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(mContext, 18, "");
				}
			}
		};
	}

	protected ErrorListener getFailed() {
		return null;
	}

	/**
	 * Saves the new session, shows its img in the header view and broadcasts "update_headurl" so
	 * other screens can reload the avatar.
	 */
	protected Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject result) {
				int code = result.getIntValue("code");
				if (code == 200) {
					String data = result.getString("data");
					JSONObject json = JSONObject.parseObject(data);
					ByklSession session = JsonUtil.parseLogin(json);
					byklPreferenceHelper.saveSession(session);
					imagerLoader.displayImage(session.img, iv_headImage,
							options);
					Intent intent = new Intent("update_headurl");
					mContext.sendBroadcast(intent);
				}
			}
		};
	}

	/**
	 * Requests a 1:1 crop scaled to 250x250. return-data true puts the bitmap in the "data" extra
	 * that the 103 branch reads. A null URI starts nothing, so no 103 result follows.
	 */
	public void cropPhoto(Uri uri) {
		if (uri != null) {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1); // 裁剪框比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 250); // 输出图片大小
			intent.putExtra("outputY", 250);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 103);

		}
	}

	/**
	 * Needs mParent already inflated; it assigns every row and text view and sets the title text.
	 */
	private void initView() {

		re_user = (RelativeLayout) mParent.findViewById(R.id.re_user);
		iv_headImage = (ImageView) mParent.findViewById(R.id.iv_headImage);
		re_nickname = (RelativeLayout) mParent.findViewById(R.id.re_nickname);
		re_id = (RelativeLayout) mParent.findViewById(R.id.re_id);
		re_sex = (RelativeLayout) mParent.findViewById(R.id.re_sex);
		re_phone = (RelativeLayout) mParent.findViewById(R.id.re_phone);
		re_home = (RelativeLayout) mParent.findViewById(R.id.re_home);
		re_sign = (RelativeLayout) mParent.findViewById(R.id.re_sign);
		re_logout = (RelativeLayout) mParent.findViewById(R.id.re_logout);

		tv_nickname = (TextView) mParent.findViewById(R.id.tv_nickname);
		tv_id = (TextView) mParent.findViewById(R.id.tv_id);
		tv_phone = (TextView) mParent.findViewById(R.id.tv_phone);
		re_birth = (RelativeLayout) mParent.findViewById(R.id.re_birth);
		tv_sign = (TextView) mParent.findViewById(R.id.tv_sign);
		tv_sex = (TextView) mParent.findViewById(R.id.tv_sex);
		tv_home = (TextView) mParent.findViewById(R.id.tv_home);
		tv_birth = (TextView) mParent.findViewById(R.id.tv_birth);

		iv_back = (TextView) mParent.findViewById(R.id.iv_back);

		TextView text = (TextView) mParent.findViewById(R.id.title);
		text.setText(mContext.getResources().getString(R.string.string_user_personal));
	}

	/**
	 * Fills the rows from the uid, headUrl, nickname, phone, sign, hometown, birth and sex fields.
	 * It relies on imagerLoader and options having been set in initVariables.
	 */
	private void initData() {
		imagerLoader.displayImage(headUrl, iv_headImage, options);
		tv_nickname.setText(nickname);
		tv_id.setText(uid);
		tv_phone.setText(phone);
		tv_sign.setText(sign);
		tv_home.setText(hometown);
		tv_birth.setText(birth);
		tv_sex.setText(sex);

	}

	/**
	 * Pairs each localized label with the code "1", "2" or "3" by index and selects the first
	 * entry.
	 */
	private void initSexData() {
		ArrayList<Pickers> list = new ArrayList<Pickers>();
		list.clear();
		String[] num = new String[] { "1", "2", "3" };
		String[] words = new String[] {
				mContext.getResources().getString(R.string.string_sex_male),
				mContext.getResources().getString(R.string.string_sex_woman),
				mContext.getResources().getString(R.string.string_sex_adapt_to),
		};
		for (int i = 0; i < words.length; i++) {
			list.add(new Pickers(words[i], num[i]));
		}
		pickerscrlllview.setData(list);
		pickerscrlllview.setSelected(0);
	}

	/**
	 * Creates the image options (350, default drawable, EXACTLY scaling) and registers the
	 * receiver for the two edit broadcasts that onDestroy later unregisters.
	 */
	@Override
	protected void initVariables() {
		imagerLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setNormalOptions(350,
				R.drawable.bg_default, ImageScaleType.EXACTLY, true, true);

		IntentFilter filter = new IntentFilter();
		filter.addAction("nickname_update");
		filter.addAction("sign_update");
		mContext.registerReceiver(receiver, filter);
	}

	@Override
	protected void initActions() {

	}

	/**
	 * The birth popup opens at the bottom and the others centered. Nickname, phone and sign open
	 * other screens (27, 6 and 28) instead of popups. re_id does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_user:
			Utils.mtaTrack(mContext, "个人中心-个人信息-头像更换点击数",
					"mecenter_selfinfo_header_click");
			pop.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;
		case R.id.re_nickname:
			Utils.mtaTrack(mContext, "个人中心-个人信息-昵称点击数",
					"mecenter_selfinfo_nickname_click");
			Utils.TurnToActivity(mContext, 27, "");
			break;
		case R.id.re_id:

			break;
		case R.id.re_sex:
			Utils.mtaTrack(mContext, "个人中心-个人信息-性别点击数",
					"mecenter_selfinfo_sex_click");
			popSex.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;
		case R.id.re_phone:
			Utils.mtaTrack(mContext, "个人中心-个人信息-手机号点击数",
					"mecenter_selfinfo_mobile_click");
			Utils.TurnToActivity(mContext, 6, "");
			break;
		case R.id.re_home:
			Utils.mtaTrack(mContext, "个人中心-个人信息-家乡点击数",
					"mecenter_selfinfo_hometown_click");
			popHome.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;
		case R.id.re_sign:
			Utils.mtaTrack(mContext, "个人中心-个人信息-个性签名点击数",
					"mecenter_selfinfo_sign_click");
			Utils.TurnToActivity(mContext, 28, "");
			break;
		case R.id.re_birth:
			popBirth.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.re_logout:
			// The dialog is given this fragment's handler, which reacts to message 26 from it.
			VerifyAddressDialog dialog = new VerifyAddressDialog(mContext, 3,
					handler, null, 0, login_token);
			dialog.setBody(mContext.getResources().getString(R.string.string_dialog_exit));
			dialog.showDialog(mContext, uid, 3, 0, 0, access_token);
			break;
		case R.id.iv_back:
			getActivity().finish();
			break;

		default:
			break;
		}

	}

	/**
	 * On message 26 it broadcasts "logout" and finishes the host activity; other messages are
	 * ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 26:
				Intent logout = new Intent("logout");
				mContext.sendBroadcast(logout);
				getActivity().finish();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Unregisters the receiver registered in initVariables.
	 */
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
		}
	}

	/**
	 * The three hometown wheels, assigned in initHomeTownPop and read by updateCities and
	 * updateAreas.
	 */
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
}
