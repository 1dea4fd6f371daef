/*
 * The main screen hosts a five-tab bottom bar whose views are handed to MainTabUtil, and it drives
 * a chain of startup network calls. onCreate reads the cached access and login tokens from
 * SharedPreferences before any request, because every request passes them. It then loads the cart
 * badge, checks for an update, registers a broadcast receiver, refreshes the saved session and
 * coupons, and sends the client id. The access token is re-checked on every resume (on a
 * background thread) and on every tab click. A successful refresh stores the token, its expiry and
 * a timestamp for the next check. The "first"/"isfrist" preference is read in onCreate and cleared
 * in onStart.
 */
package com.raltelio.lqg.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.RedPay;
import com.raltelio.lqg.network.ByklNetWorkHelper;
import com.raltelio.lqg.util.ByklPreferenceHelper;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.SearchService;
import com.raltelio.lqg.util.ShopCartService;
import com.raltelio.lqg.util.UpdateManager;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.HomeCouponDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Cart-count badge; it is made visible only when the count is above zero.
	 */
	TextView tv_shopcartnum;
	SearchService searchService;
	private ShopCartService shopCartService;
	/**
	 * Filled only by getInstance; onCreate never assigns it.
	 */
	private static MainActivity mInstance = null;
	/**
	 * Static views assigned by initView each time onCreate runs.
	 */
	public static LinearLayout layoutTab, layout_txtNews, layout_txtRead,
			layout_txtListener, layout_txtDiscover, layout_txtMe;
	private static final int REQUEST_PERMISSION = 0;
	private TextView txtNews, txtRead, txtListener, txtDiscover, txtMe;
	/**
	 * Time of the last back press on tab 0 that showed the toast. It starts at 0, so the first
	 * press always shows the toast.
	 */
	private long firstPressTime;
	private UpdateManager updateManager;
	/**
	 * Activities added through addActivity and finished together by exit.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// For this action a count of zero leaves the badge as it was, unlike the delete action
			// below, which hides it.
			if (intent.getAction().equals("shopcart_main_num")) {
				int i = intent.getExtras().getInt("cartNum");
				if (i > 0) {
					tv_shopcartnum.setVisibility(View.VISIBLE);
					tv_shopcartnum.setText(i + "");
				}
			} else if (intent.getAction().equals("shopcart_main_num_delete")) {
				int i = intent.getExtras().getInt("cartNum");
				if (i > 0) {
					tv_shopcartnum.setVisibility(View.VISIBLE);
					tv_shopcartnum.setText(i + "");
				} else {
					tv_shopcartnum.setVisibility(View.INVISIBLE);
				}
			} else if (intent.getAction().equals("shopcart_main_num_add")) {
				// 登录后令牌变了，先重新取
				getaccesstoken();
				setShopCartNum();
			} else if (intent.getAction().equals(
					Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra("reason");
				// A "homekey" reason means the system dialogs closed because Home was pressed, so
				// the tab selection is reset through MainTabUtil.
				if ("homekey".equals(reason)) {
					MainTabUtil.getInstance().setselectIndex();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or it throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Both helpers must be set before initView, whose setShopCartNum uses them.
		byklNetWorkHelper = ByklNetWorkHelper.getInstance().init(this);
		byklPreferenceHelper = ByklPreferenceHelper.getInstance().init(this);
		getaccesstoken();
		initView();
		initOnclick();
		Utils.mtaTrack(this, "\u4e00\u7ea7\u9875\u9762-\u5e95\u90e8\u5bfc\u822a-\u9996\u9875\u70b9\u51fb(\u5c55\u793a)",
				"firstpage_bottom_home");
		// This runs after initView because the tab views it receives are null before then.
		MainTabUtil.getInstance().init(this, layoutTab, txtNews, txtRead,
				txtListener, txtDiscover, txtMe);
		checkUpdate();
		// Registered here and unregistered in onDestroy.
		registerRecevier();
		getTheLasterUserInfo();
		getUserCoupon();
		updateClientId();
	}

	private ByklNetWorkHelper byklNetWorkHelper;
	ByklPreferenceHelper byklPreferenceHelper;
	String access_token, login_token;

	private void updateClientId() {
		// Only a logged-in user has a uid to send; WkApplication.cid is passed as the client id.
		if (byklPreferenceHelper.isUserLogin()) {
			byklNetWorkHelper.updateClientId(byklPreferenceHelper.getSession().uid,
					Utils.getOsResource(MainActivity.this), WkApplication.cid, access_token,
					login_token, success(), error());
		}
	}

	private ErrorListener error() {
		return null;
	}

	private Listener<JSONObject> success() {
		return null;
	}

	/**
	 * On first launch ("isfrist" is missing or true) this shows the coupon dialog with empty ids,
	 * no list and mode 0. On later launches it fetches the logged-in user's coupon records with
	 * the arguments 0, 1 and 100, and the dialog appears only from the response.
	 */
	private void getUserCoupon() {
		SharedPreferences sp = getSharedPreferences("first", MODE_PRIVATE);
		if (sp.getBoolean("isfrist", true)) {
			HomeCouponDialog dialog = new HomeCouponDialog(MainActivity.this,
					"", null, login_token, access_token, 0);
			dialog.showDialog();
		} else {
			if (byklPreferenceHelper.isUserLogin()) {
				byklNetWorkHelper.getMyCouponRecord(
						byklPreferenceHelper.getSession().uid, access_token, 0,
						1, 100, getsuccess(), geterror());
			}

		}
	}

	private ErrorListener geterror() {
		return null;
	}

	private Listener<JSONObject> getsuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// "data" and then "rows" are each read as strings and parsed again into JSON.
				if (response.getIntValue("code") == 200) {
					JSONObject data = JSONObject.parseObject(response
							.getString("data"));
					JSONArray mJSONArray = JSONArray.parseArray(data
							.getString("rows"));
					ArrayList<RedPay> mRedPays = new ArrayList<RedPay>();
					// An empty rows array shows no dialog.
					if (mJSONArray.size() > 0) {
						String couponIds = "";
						for (int i = 0; i < mJSONArray.size(); i++) {
							JSONObject item = mJSONArray.getJSONObject(i);
							RedPay pay = new RedPay();
							pay.setId(item.getIntValue("id"));
							pay.setName(item.getString("name"));
							pay.setAmount(item.getString("amount"));
							pay.setCouponNo(item.getString("coupon_no"));
							pay.setStartTime(item.getString("start_time"));
							pay.setEndTime(item.getString("end_time"));
							pay.setSid(item.getIntValue("sid"));
							pay.setCateid(item.getIntValue("cateid"));
							pay.setTag(item.getString("tag"));
							pay.setUid(item.getString("uid"));
							pay.setIsUse(item.getIntValue("is_use"));
							pay.setIsGet(item.getIntValue("is_get"));
							pay.setType(item.getIntValue("type"));
							pay.setLimitAmount(item.getString("limit_amount"));
							pay.setOrderCode(item.getString("ordercode"));
							pay.setCfgId(item.getString("cfg_id"));
							pay.setCreateAt(item.getString("create_at"));
							pay.setUpdateAt(item.getString("update_at"));
							pay.setRegKy(item.getString("reg_key"));
							pay.setRegValue(item.getString("reg_value"));
							pay.setHas_expire_status(item
									.getIntValue("has_expire_status"));
							mRedPays.add(pay);
							// Ids 3 and 7 build "3,7,", and the substring below trims it to "3,7".
							// The loop has run at least once, so the string is never empty there.
							couponIds += (item.getIntValue("id")) + ",";
						}
						couponIds = couponIds.substring(0,
								couponIds.length() - 1);
						// Mode 1 carries the parsed coupons and their joined ids.
						HomeCouponDialog dialog = new HomeCouponDialog(
								MainActivity.this, couponIds, mRedPays,
								login_token, access_token, 1);
						dialog.showDialog();
					}
				}
			}
		};
	}

	private void getTheLasterUserInfo() {
		// When the response code is 200, the success listener overwrites the saved session with
		// the server's latest user data.
		if (byklPreferenceHelper.isUserLogin()) {
			byklNetWorkHelper.getUserInfo(byklPreferenceHelper.getSession().uid,
					access_token, login_token, getInfoSuccess(),
					getInfoFailed());
		}
	}

	private ErrorListener getInfoFailed() {
		return null;
	}

	private Listener<JSONObject> getInfoSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				if (response.getIntValue("code") == 200) {

					JSONObject data = JSONObject.parseObject(response
							.getString("data"));
					ByklSession user = JsonUtil.parseLogin(data);
					byklPreferenceHelper.saveSession(user);
				}
			}
		};
	}

	private void getaccesstoken() {
		// Missing keys yield empty strings. This runs in onCreate and again on
		// "shopcart_main_num_add".
		SharedPreferences sp = getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		access_token = sp.getString("access_token", "");
		SharedPreferences sp_login = getSharedPreferences("login_token",
				Context.MODE_PRIVATE);
		login_token = sp_login.getString("login_token", "");
	}

	public static MainActivity getInstance() {
		// Created with new on the first call; every later call returns the same object.
		if (mInstance == null) {
			mInstance = new MainActivity();
		}
		return mInstance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	// 关闭每一个list内的activity
	public void exit() {
		// exitApp reaches this through getInstance, so it finishes the activities in that
		// instance's list.
		for (Activity activity : activityList) {
			activity.finish();
		}
	}

	private void registerRecevier() {
		// The same receiver handles all of these actions, and onReceive branches on the action
		// string.
		IntentFilter filter = new IntentFilter();
		filter.addAction("shopcart_main_num");
		filter.addAction("shopcart_main_num_delete");
		filter.addAction("shopcart_main_num_add");
		filter.addAction("shopcart_main_goods_add");
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		MainActivity.this.registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// receiver is set when the field is declared. Each service is closed only if it was
		// created: searchService after a token refresh, shopCartService when the cart was counted
		// while logged out.
		if (receiver != null) {
			MainActivity.this.unregisterReceiver(receiver);
		}
		if (searchService != null) {
			searchService.closeDb();
		}
		if (shopCartService != null) {
			shopCartService.closeDb();
		}
	}

	private void checkUpdate() {
		// The update check uses the tokens loaded earlier in onCreate.
		updateManager = new UpdateManager(MainActivity.this,
				Utils.getResource(MainActivity.this),
				Utils.getOsResource(MainActivity.this), login_token,
				access_token);
		updateManager.checkUpdateInfo();
	}

	private void initOnclick() {
		layout_txtNews.setOnClickListener(this);
		layout_txtRead.setOnClickListener(this);
		layout_txtListener.setOnClickListener(this);
		layout_txtDiscover.setOnClickListener(this);
		layout_txtMe.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		SharedPreferences sp = getSharedPreferences("first", MODE_PRIVATE);
		// Reads the same "first"/"isfrist" flag as getUserCoupon, which onCreate ran before; it is
		// cleared here, once both have read it, so the dialog and the shortcut come once.
		if (sp.getBoolean("isfrist", true)) {
			createDeskShortCut();
			Editor editor = sp.edit();
			// commit writes synchronously, so the flag is stored before super.onStart runs.
			editor.putBoolean("isfrist", false);
			editor.commit();
		}
		super.onStart();
	}

	public void createDeskShortCut() {
		// Launcher shortcut broadcast. "duplicate" false asks for no second copy, and the shortcut
		// opens StartActivity as a main/launcher intent.
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		Parcelable icon = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.logo);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		Intent intent = new Intent(getApplicationContext(), StartActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		sendBroadcast(shortcut);
	}

	private void initView() {
		layoutTab = (LinearLayout) findViewById(R.id.tab_main);
		// 首页
		layout_txtNews = (LinearLayout) this.findViewById(R.id.txt_news);
		// 最近揭晓
		layout_txtRead = (LinearLayout) this.findViewById(R.id.txt_read);
		// 晒单
		layout_txtListener = (LinearLayout) this.findViewById(R.id.txt_listen);
		// 购物车
		layout_txtDiscover = (LinearLayout) this
				.findViewById(R.id.txt_discover);
		// 我
		layout_txtMe = (LinearLayout) this.findViewById(R.id.txt_me);
		// 首页
		txtNews = (TextView) this.findViewById(R.id.txtNews);
		// 最近揭晓
		txtRead = (TextView) this.findViewById(R.id.txtRead);
		// 晒单
		txtListener = (TextView) this.findViewById(R.id.txtListener);
		// 购物车
		txtDiscover = (TextView) this.findViewById(R.id.txt_shopcart);
		// 我
		txtMe = (TextView) this.findViewById(R.id.txtMe);
		tv_shopcartnum = (TextView) this.findViewById(R.id.tv_shopcartnum);

		// Called last because it writes to tv_shopcartnum, which is found just above.
		setShopCartNum();
	}

	final void setShopCartNum() {
		// A logged-in user gets the server's cart count. Otherwise the local ShopCartService
		// database is counted, and a new service instance replaces the field on each call.
		if (byklPreferenceHelper.isUserLogin()) {
			byklNetWorkHelper.getShopCartCount(byklPreferenceHelper.getSession().uid,
					access_token, login_token, getCountSuccess(),
					getCountFailed());
		} else {
			shopCartService = new ShopCartService(MainActivity.this);
			int cartNum = shopCartService.getCount();
			if (cartNum > 0) {
				tv_shopcartnum.setVisibility(View.VISIBLE);
				tv_shopcartnum.setText(cartNum + "");
			} else {
				tv_shopcartnum.setVisibility(View.INVISIBLE);
			}
		}
	}

	private ErrorListener getCountFailed() {
		return null;
	}

	private Listener<JSONObject> getCountSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				if (response.getIntValue("code") == 200) {

					JSONObject data = JSONObject.parseObject(response
							.getString("data"));
					// The badge shows the count in "cart_nums" and hides when it is zero or less.
					int cartNum = data.getIntValue("cart_nums");
					if (cartNum > 0) {
						tv_shopcartnum.setVisibility(View.VISIBLE);
						tv_shopcartnum.setText(cartNum + "");
					} else {
						tv_shopcartnum.setVisibility(View.INVISIBLE);
					}
				}
			}
		};
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean b;
		// Back is always consumed, on both down and up. Only the first down event (repeat count 0)
		// acts, so holding the key does not repeat it.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				exitApp();
			}
			b = true;
		} else {
			b = super.dispatchKeyEvent(event);
		}

		return b;
	}

	private void exitApp() {
		// On tab 0 a second press within 2000 ms exits. A press at t=10000 shows the toast and
		// stores 10000; a press at 11500 gives 1500 ≤ 2000 and exits, while one at 12500 gives
		// 2500 > 2000 and shows the toast again. On any other tab, back switches to tab 0.
		if (MainTabUtil.selectIndex == 0) {
			if (System.currentTimeMillis() - firstPressTime > 2000) {
				Toast.makeText(MainActivity.this,
						getResources().getString(R.string.click_twice),
						Toast.LENGTH_SHORT).show();
				firstPressTime = System.currentTimeMillis();
			} else {
				// Resets the tab selection, closes this screen and the listed activities, then
				// ends the process with System.exit.
				MainTabUtil.getInstance().setselectIndex();
				finish();
				MainActivity.getInstance().exit();
				System.exit(0);
			}
		} else {
			MainTabUtil.getInstance().setSelectView(0);
		}
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		// Every tab click checks the token's age first, so a stale token is refreshed while the
		// user navigates.
		getAccessTokenFromNet();
		if (i == R.id.txt_news) {
			MainTabUtil.getInstance().setSelectView(0);
			Utils.mtaTrack(this,
					"\u4e00\u7ea7\u9875\u9762-\u5e95\u90e8\u5bfc\u822a-\u9996\u9875\u70b9\u51fb(\u5c55\u793a)",
					"firstpage_bottom_home");
		} else if (i == R.id.txt_read) {
			MainTabUtil.getInstance().setSelectView(1);
			Utils.mtaTrack(this,
					"\u4e00\u7ea7\u9875\u9762-\u5e95\u90e8\u5bfc\u822a-\u6700\u8fd1\u63ed\u6653\u70b9\u51fb\u6570",
					"firstpage_bottom_ann");
		} else if (i == R.id.txt_listen) {
			MainTabUtil.getInstance().setSelectView(2);
			Utils.mtaTrack(this,
					"\u4e00\u7ea7\u9875\u9762-\u5e95\u90e8\u5bfc\u822a-\u6652\u5355\u70b9\u51fb\u6570",
					"firstpage_bottom_shareorder");
		} else if (i == R.id.txt_discover) {
			MainTabUtil.getInstance().setSelectView(3);
			Utils.mtaTrack(this,
					"\u4e00\u7ea7\u9875\u9762-\u5e95\u90e8\u5bfc\u822a-\u8d2d\u7269\u8f66\u70b9\u51fb\u6570",
					"firstpage_bottom_shopcart");
		} else if (i == R.id.txt_me) {
			MainTabUtil.getInstance().setSelectView(4);
			Utils.mtaTrack(this,
					"\u4e00\u7ea7\u9875\u9762-\u5e95\u90e8\u5bfc\u822a-\u6211\u7684\u70b9\u51fb\u6570",
					"firstpage_bottom_me");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The check reads preferences and queues a request off the UI thread on every resume.
		new Thread(runnable).start();

	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getAccessTokenFromNet();
		}
	};

	final void getAccessTokenFromNet() {
		// 检测有效期
		SharedPreferences sp = getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		// With no stored token, time defaults to 0 and expires_in to 3600, so the elapsed time is
		// huge and a refresh always starts.
		long lastTime = sp.getLong("time", 0);
		long presentTime = System.currentTimeMillis();
		// second表示服务器返回的缓存时长
		int second = sp.getInt("expires_in", 3600);
		// 在token过期前5分钟，去获取最新的access_token
		long allTime = presentTime - lastTime;
		// The refresh starts 5 minutes early. With expires_in 3600 the limit is 3600000 − 300000 =
		// 3300000 ms (55 minutes), so a token stored 56 minutes ago is refreshed.
		if (allTime > second * 1000 - 5 * 60 * 1000) {
			Editor editor = sp.edit();
			// Clearing removes the stored token, expiry and time, so until a response arrives any
			// caller reading the preferences gets an empty token.
			editor.clear();
			editor.commit();
			byklNetWorkHelper.getAccessToken("client_credentials", getSuccess(),
					getFailed());
		}
	}

	private ErrorListener getFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};
	}

	private Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				// This value is stored alongside the token in the search database row below.
				String time = Utils.daysBetween(MainActivity.this, System.currentTimeMillis() + "");
				SharedPreferences sp = getSharedPreferences("accessToken",
						Context.MODE_PRIVATE);
				Editor editor = sp.edit();
				// The field is updated too, so later requests from this screen use the new token
				// without rereading preferences.
				access_token = response.getString("access_token");
				editor.putString("access_token", access_token);
				editor.putInt("expires_in", response.getIntValue("expires_in"));
				// This timestamp is the "time" that getAccessTokenFromNet measures the token's age
				// from.
				editor.putLong("time", System.currentTimeMillis());
				editor.commit();
				// A new SearchService is made on each success, and onDestroy closes only the most
				// recent one.
				searchService = new SearchService(getApplicationContext());
				searchService.insertInto(access_token, time,
						response.getString("expires_in"));
			}
		};
	}
}
