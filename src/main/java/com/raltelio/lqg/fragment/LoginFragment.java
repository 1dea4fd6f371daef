/*
 * Runs a login screen that signs in with a phone number and SMS code, or through WeChat or QQ
 * authorization. The phone path calls login3 from onClick; the WeChat path goes from onResume
 * through two background threads to the handler; the QQ path goes from the SDK callbacks to the
 * handler, which calls registerQQAndWeChat. All three end in getSuccess, which saves login_token
 * and requests the user profile. getUserInfoSuccess then stores the session, sends broadcasts and
 * uploads locally saved cart items, and each upload's callback deletes the local copies. The
 * instance fields carry state between these asynchronous steps, and the static mTencent is shared
 * by every instance.
 */
package com.raltelio.lqg.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.activity.WkApplication;
import com.raltelio.lqg.bean.ShoppingCartInfo;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.DaojishiUtil;
import com.raltelio.lqg.util.HttpUtil;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.ShopCartService;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.MyEditText;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

/**
 * 登录
 * 
 */
public class LoginFragment extends BaseFragment implements OnClickListener {

	private MyEditText et_username, et_pass;
	private TextView tv_register, tv_login, tv_forget, iv_back, tv_title, tv_service;
	private ImageView iv_wecahtlogin, iv_qqlogin;
	private String weixinCode;
	private Bitmap bitmap = null;
	String username;
	/**
	 * Set to 1 on every tap of tv_getcode, even when the phone check then fails, and reset to 0 by
	 * every login response, so tv_login proceeds only if a code was requested since the last
	 * response.
	 */
	int getcode = 0;
	String password;
	private InputMethodManager imm;
	/**
	 * Both are read from their own preference files in getaccesstoken; login_token is replaced and
	 * saved again after a successful login.
	 */
	String access_token, login_token;
	private IWXAPI WXapi;
	private Button tv_getcode;
	/**
	 * Written by the QQ login callback and read later by the handler's QQ branch, so that callback
	 * must run before the profile message arrives.
	 */
	String openid;// qq登录返回的参数
	UserInfo mInfo;// qq用户信息
	/**
	 * Filled from the "params" argument; empty means a successful login broadcasts
	 * close_qqactivity, otherwise the host activity is finished.
	 */
	String backflag;// 回退标记

	/**
	 * A new fragment on each call, so each opening builds its own view for its own activity.
	 */
	public static LoginFragment getInstance() {
		return new LoginFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A second call reuses the cached view, detaching it from its previous parent so it can be
		// attached again; setup runs only on the first inflate, so tokens and listeners are not
		// reloaded.
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.loginfragment_item, null);
			// Tokens are loaded before any click can send a request, and initView must run before
			// initOnclick because the listeners are attached to the fields it assigns.
			getaccesstoken();
			initView();
			initOnclick();
			initData();
		}
		return mParent;
	}

	private void getaccesstoken() {
		// Each token defaults to an empty string when nothing has been stored yet.
		access_token = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
		login_token = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
	}

	protected ErrorListener getFailed() {

		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				stopProgressDialog();

			}
		};
	}

	protected Listener<JSONObject> getSuccess() {

		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// Any response, accepted or not, requires a new code request before the next phone
				// login.
				getcode = 0;
				stopProgressDialog();
				int code = response.getIntValue("code");
				// Both 200 and 201 count as success here, unlike the profile response, which
				// accepts only 200.
				if (code == 201 || code == 200) {
					// Runs before the new session is saved, so it reports whatever session was
					// stored before, or empty identifiers if there was none.
					appOpenUpload();
					// The data member is re-parsed as its own JSON object before uid and
					// login_token are read.
					JSONObject json = JSONObject.parseObject(response.getString("data"));
					String uid = json.getString("uid");
					login_token = json.getString("login_token");
					SharedPreferences sharedPreferences = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE);
					Editor editor = sharedPreferences.edit();
					editor.putString("login_token", login_token);
					// commit writes synchronously, so the new token is stored before the profile
					// request below is sent.
					editor.commit();
					// The dialog stopped above is shown again to cover the second request.
					startProgressDialog();
					byklNetWorkHelper.getUserInfo(uid, access_token, login_token, getUserInfoSuccess(),
							getUserInfoFailed());
				} else {
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}

			}
		};

	}

	protected ErrorListener getUserInfoFailed() {

		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				stopProgressDialog();

			}
		};
	}

	protected Listener<JSONObject> getUserInfoSuccess() {

		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Log.i("Login", response.toString());
				stopProgressDialog();
				int code = response.getIntValue("code");

				if (code == 200) {
					// 统计：购物车-去结算-登录页-登录成功次数
					Utils.mtaTrack(mContext, "购物车-去结算-登录页-登录成功次数", "shopcart_gobuy_loginsuccess");

					JSONObject json = JSONObject.parseObject(response.getString("data"));
					ByklSession byklSession = JsonUtil.parseLogin(json);
					byklPreferenceHelper.saveSession(byklSession);
					// backflag decides between broadcasting to close the login activity and
					// finishing the host activity then selecting tab 0.
					if (StringUtil.isEmpty(backflag)) {
						Intent hide = new Intent("close_qqactivity");
						mContext.sendBroadcast(hide);
					} else {
						Intent show = new Intent("show_dialog");
						mContext.sendBroadcast(show);
						getActivity().finish();
						MainTabUtil.getInstance().setSelectView(0);
					}
					Intent update = new Intent("update_qquserinfo");
					mContext.sendBroadcast(update);
					ShopCartService shopCartService = new ShopCartService(mContext);
					List<ShoppingCartInfo> prishopcart = shopCartService.findPriShopCartList();
					// Each local item is sent as its own request with its product id and quantity,
					// so N items produce N requests and N success callbacks.
					if (prishopcart.size() > 0) {
						for (int i = 0; i < prishopcart.size(); i++) {
							ShoppingCartInfo scinfo = prishopcart.get(i);
							byklNetWorkHelper.addShopCart(scinfo.getProduceId(), byklPreferenceHelper.getSession().uid,
									scinfo.getProduceCurrBuy(), 0, access_token, login_token, addShopCartSuccess(),
									addShopCartFailed());
						}

					}
					// These broadcasts go out right after the requests are queued, before any cart
					// request has answered.
					Intent shopcart = new Intent("shopcart_main_num_add");
					mContext.sendBroadcast(shopcart);
					Intent getNewuser = new Intent("get_newuser_coupon");
					mContext.sendBroadcast(getNewuser);

				} else {
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}

			}
		};
	}

	/**
	 * Reports an app-open event with the stored user identity, or empty strings when no user is
	 * logged in, plus device and source details.
	 */
	final void appOpenUpload() {
		String userid = "";
		String username = "";
		String phoneNum = "";
		if (byklPreferenceHelper.isUserLogin()) {
			userid = byklPreferenceHelper.getSession().uid;
			username = byklPreferenceHelper.getSession().username;
			phoneNum = byklPreferenceHelper.getSession().mobile;
		}
		String resource = Utils.getResource(mContext);
		String serve_type = "10002";
		String operate_type = "10008";
		// The time is whole seconds: 5,000 ms divides to 5, and the int cast cuts off any
		// fraction.
		String operate_time = new StringBuilder(String
				.valueOf((int) (System.currentTimeMillis() / 1000)))
				.toString();
		String version = "1.3.0";
		String imei = Utils.getIMEI(mContext);
		String address = Utils.getUserPhoneInfo(getActivity());
		String env_flag = "production";
		byklNetWorkHelper.appOpenUpload(userid, username, phoneNum, resource, serve_type, operate_type, operate_time,
				version, imei, address, env_flag, updateSuccess(), updateFailed());
	}

	private ErrorListener updateFailed() {
		return null;
	}

	private Listener<JSONObject> updateSuccess() {
		return null;
	}

	/**
	 * 合并购物车失败
	 * 
	 * @return
	 */
	protected ErrorListener addShopCartFailed() {
		return null;
	}

	/**
	 * 合并购物车成功
	 * 
	 * @return
	 */

	protected Listener<JSONObject> addShopCartSuccess() {
		// Each successful merge broadcasts login_update_cart and then deletes every locally saved
		// item, so after the first success the later callbacks find the list empty.
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				Intent login_update_cart = new Intent("login_update_cart");
				mContext.sendBroadcast(login_update_cart);
				ShopCartService shopCartService = new ShopCartService(mContext);
				List<ShoppingCartInfo> prishopcart = shopCartService.findPriShopCartList();
				if (prishopcart.size() > 0) {
					for (int i = 0; i < prishopcart.size(); i++) {
						shopCartService.deleteShopCart(prishopcart.get(i).getProduceId());
					}
				}
			}

		};
	}

	@Override
	public void onResume() {
		// 有微信登录信息时进行微信登录
		super.onResume();
		// 类型1为微信授权登录的返回
		if (WkApplication.resp != null && WkApplication.resp.getType() == 1) {
			// The authorization code comes from the response kept in WkApplication, which the
			// WeChat SDK flow fills in after the request sent from onClick.
			weixinCode = ((SendAuth.Resp) WkApplication.resp).code;
			if (!StringUtil.nullOrBlank(weixinCode)) {
				// The token exchange is a blocking HTTP call, so it runs on a new thread rather
				// than the main thread.
				new Thread(new WxRunnable(weixinCode)).start();
			}
		}
	}

	private void initData() {
	}

	private void initOnclick() {
		tv_register.setOnClickListener(this);
		tv_login.setOnClickListener(this);
		tv_forget.setOnClickListener(this);
		iv_wecahtlogin.setOnClickListener(this);
		iv_qqlogin.setOnClickListener(this);
		tv_getcode.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		tv_service.setOnClickListener(this);
	}

	private void initView() {
		// The back control is a TextView even though the field name starts with iv.
		iv_back = (TextView) mParent.findViewById(R.id.tv_back);
		tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getText(R.string.login_fragment_title));
		tv_service = (TextView) mParent.findViewById(R.id.tv_face_service);
		et_username = (MyEditText) mParent.findViewById(R.id.et_username);
		et_pass = (MyEditText) mParent.findViewById(R.id.et_password);
		tv_register = (TextView) mParent.findViewById(R.id.tv_register);
		tv_login = (TextView) mParent.findViewById(R.id.tv_login);
		tv_forget = (TextView) mParent.findViewById(R.id.tv_forgetpass);
		iv_wecahtlogin = (ImageView) mParent.findViewById(R.id.iv_wecahtlogin);
		iv_qqlogin = (ImageView) mParent.findViewById(R.id.iv_qqlogin);
		tv_getcode = (Button) mParent.findViewById(R.id.tv_getcode);
		// These listeners keep the username and password fields up to date, but tv_login reads the
		// text from the views directly instead.
		et_username.setEditChangeListener(new MyEditText.EditChangeListener() {
			@Override
			public void changeListener(String string) {
				username = string;
			}
		});
		et_pass.setEditChangeListener(new MyEditText.EditChangeListener() {
			@Override
			public void changeListener(String string) {
				password = string;
			}
		});

	}

	@SuppressLint("NewApi")
	@Override
	protected void initVariables() {
		// getArguments must not be null here; a missing "params" key gives an empty string.
		backflag = getArguments().getString("params", "");
	}

	@Override
	protected void initActions() {
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_face_service:
			Utils.TurnToActivity(mContext, 14, "");
			break;
		case R.id.tv_back:
			getActivity().finish();
			break;
		case R.id.tv_getcode:
			// 获取验证码
			getcode = 1;
			String phone = et_username.getText().toString();
			// The toast shows and nothing is sent when the text fails the phone check.
			if (!StringUtil.isPhone(phone) || StringUtil.isEmpty(phone)) {

				Toast.makeText(mContext, mContext.getResources().getString(R.string.mobile_number), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Counts down 60 000 ms in 1 000 ms ticks, so tv_getcode goes through 60 ticks before
			// it resets.
			DaojishiUtil daojishiUtil = new DaojishiUtil(mContext, 60000L, 1000L, tv_getcode);
			daojishiUtil.start();
			byklNetWorkHelper.getSmsCode(phone, access_token, getSmsSuccess(), getSmsFailed());
			break;
		case R.id.tv_register:
			// 跳转到注册页面
			intent = new Intent(mContext ,DetailActivity.class);
			Bundle bundle=new Bundle();
			bundle.putInt("clickFlag", 19);
			intent.putExtras(bundle);
			((Activity)mContext).startActivity(intent);
			break;
		case R.id.iv_wecahtlogin:
			// 调用微信登录
			WXapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
			WXapi.registerApp("YOUR_WECHAT_APP_ID");
			if (Utils.isWXAppInstalledAndSupported(mContext, WXapi)) {
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_demo";
				WXapi.sendReq(req);
			}
			break;
		case R.id.iv_qqlogin:
			// 调用qq登录
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());
			if (!mTencent.isSessionValid()) {
				mTencent.login((Activity) mContext, "all", loginListener);
			}
			break;
		case R.id.tv_login:
			// 登录
			String username = et_username.getText().toString();
			String password = et_pass.getText().toString();
			// Empty fields or a number that fails the phone check stop the request, and then the
			// code-request flag is checked.
			if (username.equals("") || password.equals("") || !StringUtil.isPhone(username)) {
				Toast.makeText(mContext, mContext.getResources().getString(R.string.error_name_password),
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (getcode != 1) {
				Toast.makeText(mContext, mContext.getResources().getString(R.string.verity_code), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// The password field's text is sent together with source, IMEI, OS and push cid, and
			// "mobile" is passed as the login type.
			byklNetWorkHelper.login3(username, password, Utils.getResource(mContext), Utils.getIMEI(mContext),
					Utils.getOsResource(mContext), access_token, login_token, "mobile", WkApplication.cid, "",
					getSuccess(), getFailed());

			break;
		default:
			break;
		}

	}

	private ErrorListener getSmsFailed() {

		return null;
	}

	private Listener<JSONObject> getSmsSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// The code was sent only on 200; otherwise the server's message shows.
				if (response.getIntValue("code") == 200)
					Toast.makeText(mContext, mContext.getResources().getString(R.string.info_verity), Toast.LENGTH_SHORT)
							.show();
				else
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
			}

		};
	}

	/**
	 * 登录回调
	 */
	IUiListener loginListener = new IUiListener() {
		@Override
		public void onError(UiError e) {
		}

		@Override
		public void onComplete(Object response) {
			// The SDK's result is an org.json object; openid is kept in the field so the handler's
			// QQ branch can send it.
			org.json.JSONObject jsonObject = (org.json.JSONObject) response;
			try {
				openid = jsonObject.getString("openid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Gives the shared Tencent instance its token and openid, which UserInfo then uses to
			// request the QQ profile.
			initOpenidAndToken((org.json.JSONObject) response);
			mInfo = new UserInfo(mContext, mTencent.getQQToken());
			mInfo.getUserInfo(listener);
		}

		@Override
		public void onCancel() {
		}

	};

	/**
	 * Applies the token only when access_token, expires_in and openid are all non-empty; a missing
	 * key throws, and the exception is silently dropped.
	 */
	public static void initOpenidAndToken(org.json.JSONObject jsonObject) {
		try {
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openId);
			}
		} catch (Exception e) {
		}
	}

	static Tencent mTencent;
	/**
	 * 获取用户信息的回调
	 */
	IUiListener listener = new IUiListener() {
		@Override
		public void onError(UiError e) {
		}

		@Override
		public void onComplete(final Object obj) {
			// 发送消息 让handler获取信息
			Message msg = new Message();
			msg.obj = obj;
			msg.what = 2;
			handler.sendMessage(msg);
			new Thread() {
				@Override
				public void run() {
					org.json.JSONObject json = (org.json.JSONObject) obj;
					// The avatar is fetched only when the profile has a figureurl entry; a JSON
					// failure posts a null bitmap.
					if (json.has("figureurl")) {
						Bitmap bitmap;
						try {
							bitmap = Utils.getbitmap(json.getString("figureurl_qq_2"));// 获取图片信息
						} catch (JSONException e) {
							e.printStackTrace();
							bitmap = null;
						}
						Message msg = new Message();
						msg.obj = bitmap;
						msg.what = 3;
						handler.sendMessage(msg);
					}
				}
			}.start();
		}

		@Override
		public void onCancel() {
		}
	};

	/**
	 * 获取微信的用户信息
	 */
	class MyRunnable implements Runnable {
		String token;
		String openid;

		public MyRunnable(String openid, String access_token) {
			this.token = access_token;
			this.openid = openid;
		}

		@Override
		public void run() {
			try {
				// Blocking GET of the WeChat profile; a successful parse posts it to the handler
				// as message 1, and a parse error posts nothing.
				String jsonstr = HttpUtil.getToServer("https://api.weixin.qq.com/sns/userinfo?access_token=" + token
						+ "&openid=" + openid);
				org.json.JSONObject json = new org.json.JSONObject(jsonstr);
				Message msg = new Message();
				msg.obj = json;
				msg.what = 1;
				handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 用授权码换取微信的access_token和openid
	 */
	class WxRunnable implements Runnable {
		String code;

		public WxRunnable(String code) {
			this.code = code;
		}

		@Override
		public void run() {
			// Trades the authorization code for an openid and access token; only a non-blank
			// openid starts the profile fetch, otherwise the error toast branch runs.
			String jsonstr = HttpUtil.getToServer("https://api.weixin.qq.com/sns/oauth2/access_token?appid="
					+ "YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code
					+ "&grant_type=authorization_code");
			org.json.JSONObject json;
			try {
				json = new org.json.JSONObject(jsonstr);
				String openid = json.getString("openid");
				String access_token = json.getString("access_token");
				if (!StringUtil.nullOrBlank(openid)) {
					new Thread(new MyRunnable(openid, access_token)).start();
				} else {
					Toast.makeText(mContext, mContext.getResources().getString(R.string.verifel_error),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 用于用户信息获取的handler
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Both branches run on the handler's thread and start the progress dialog that
			// getSuccess or getFailed later stops.
			if (msg.what == 1) { // 微信数据处理
				org.json.JSONObject userInfo = (org.json.JSONObject) msg.obj;
				try {
					// Only the WeChat nickname is URL-encoded as UTF-8, so a space becomes "+";
					// the QQ nickname is sent as it is.
					String nickname = URLEncoder.encode(userInfo.getString("nickname"), "UTF-8");
					String imgurl = userInfo.getString("headimgurl");
					String openid = userInfo.getString("openid");
					String unionid = userInfo.getString("unionid");
					startProgressDialog();
					byklNetWorkHelper.registerQQAndWeChat("weixin", nickname, openid, unionid, imgurl,
							Utils.getResource(mContext), Utils.getIMEI(mContext), Utils.getOsResource(mContext),
							access_token, getSuccess(), getFailed());
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (msg.what == 2) { // qq处理
				org.json.JSONObject json = (org.json.JSONObject) msg.obj;
				try {
					String nickname = json.getString("nickname");
					String imgurl = json.getString("figureurl_qq_2");
					startProgressDialog();
					// QQ passes the openid saved by the login callback and an empty unionid, then
					// logs the SDK session out so the next tap runs a full login again.
					byklNetWorkHelper.registerQQAndWeChat("qq", nickname, openid, "", imgurl,
							Utils.getResource(mContext), Utils.getIMEI(mContext), Utils.getOsResource(mContext),
							access_token, getSuccess(), getFailed());
					if (null != mTencent) {
						mTencent.logout(mContext);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this request code and result code are passed to the QQ SDK, which then calls
		// loginListener; super runs only for this request code.
		if (requestCode == 10100) {
			if (resultCode == 10101) {
				Tencent.handleResultData(data, loginListener);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
