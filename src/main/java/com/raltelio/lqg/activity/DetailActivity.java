/*
 * Hosts a single screen picked from an integer "clickFlag" extra, and checks on each resume
 * whether a stored access token is due for renewal. onCreate reads the flag, and toFragment maps
 * it to a new fragment that turnToFrgagment places into R.id.fragment_container together with the
 * launching intent's extras. A broadcast receiver registered in onCreate and unregistered in
 * onDestroy closes the activity on either of two actions. onResume starts a background thread that
 * compares the saved token time with its lifetime and, when it is near expiry, clears the
 * "accessToken" preferences and requests a new token whose success listener writes them back.
 */
package com.raltelio.lqg.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.fragment.AboutMeFragment;
import com.raltelio.lqg.fragment.AccountTypeFragment;
import com.raltelio.lqg.fragment.AddAddressFragment;
import com.raltelio.lqg.fragment.AddressListFragment;
import com.raltelio.lqg.fragment.AdsGoodsListFragment;
import com.raltelio.lqg.fragment.AdsGoodsWebFragment;
import com.raltelio.lqg.fragment.AllGoodsFragment;
import com.raltelio.lqg.fragment.AllGoodsListFragment;
import com.raltelio.lqg.fragment.ApplePrefectureFragment;
import com.raltelio.lqg.fragment.CalculateDetailFragment;
import com.raltelio.lqg.fragment.ChangeAddressFragment;
import com.raltelio.lqg.fragment.ChangeVirAddressFragment;
import com.raltelio.lqg.fragment.ChooseRedFragment;
import com.raltelio.lqg.fragment.CommProFragment;
import com.raltelio.lqg.fragment.DeliveryStatusFragment;
import com.raltelio.lqg.fragment.FeedbackFragment;
import com.raltelio.lqg.fragment.FeedbackSuccessFragment;
import com.raltelio.lqg.fragment.FillInfoFragment;
import com.raltelio.lqg.fragment.GoodsDetailFragment;
import com.raltelio.lqg.fragment.HomePageFragment;
import com.raltelio.lqg.fragment.LoginFragment;
import com.raltelio.lqg.fragment.LotteryQueryFragment;
import com.raltelio.lqg.fragment.MyIndianaFragment;
import com.raltelio.lqg.fragment.MyNewsListFragment;
import com.raltelio.lqg.fragment.MyPhoneNumberFragment;
import com.raltelio.lqg.fragment.MyShareOrderFragment;
import com.raltelio.lqg.fragment.NicknameFragment;
import com.raltelio.lqg.fragment.PageOpenScreenFragment;
import com.raltelio.lqg.fragment.PastAnnouncedFragment;
import com.raltelio.lqg.fragment.PastShareOrderFragment;
import com.raltelio.lqg.fragment.PayFinshFragment;
import com.raltelio.lqg.fragment.PayFragment;
import com.raltelio.lqg.fragment.PayRecordFragment;
import com.raltelio.lqg.fragment.PictureDetailFragment;
import com.raltelio.lqg.fragment.PublishFragment;
import com.raltelio.lqg.fragment.RedPaymentFragment;
import com.raltelio.lqg.fragment.RedUseFragment;
import com.raltelio.lqg.fragment.RegisterFragment;
import com.raltelio.lqg.fragment.SearchFragment;
import com.raltelio.lqg.fragment.ServiceAgreeFragment;
import com.raltelio.lqg.fragment.SetPassWordFragment;
import com.raltelio.lqg.fragment.ShareOrderDetailFragment;
import com.raltelio.lqg.fragment.ShopCartPayFragment;
import com.raltelio.lqg.fragment.SignFragment;
import com.raltelio.lqg.fragment.UserInfoFragment;
import com.raltelio.lqg.fragment.VirtualGoodsFragment;
import com.raltelio.lqg.fragment.WinningRecordFragment;
import com.raltelio.lqg.network.ByklNetWorkHelper;

public class DetailActivity extends BaseActivity {
	/**
	 * Index into the toFragment switch; it stays 0 when the intent carries no extras or no
	 * "clickFlag" key, so such launches show GoodsDetailFragment.
	 */
	private int clickFlag;

	/**
	 * Lets other components close this screen by broadcast; only the two actions added in
	 * registerReceiver() reach it, and both end in finish().
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("close_activity")) {
				finish();
			}else if(intent.getAction().equals("close_qqactivity")){
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, because Android rejects window features
		// once content has been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		MainActivity.getInstance().addActivity(this);
		setContentView(R.layout.detail_activity);

		Bundle extra = getIntent().getExtras();
		if (null != extra)
			clickFlag = extra.getInt("clickFlag");
		// On recreation the fragment manager restores the fragment it already holds, so adding a
		// new one here would stack a second copy in the container.
		if (savedInstanceState == null)
			toFragment(clickFlag);
		// Paired with unregisterReceiver in onDestroy; the receiver stays live for the whole life
		// of the activity, not only while it is visible.
		registerReceiver();
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("close_activity");
		filter.addAction("close_qqactivity");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		// The field is initialised at construction, so this check always passes and the receiver
		// registered in onCreate is always removed.
		if (receiver != null) {
			this.unregisterReceiver(receiver);
		}
		super.onDestroy();
	}


	/**
	 * Maps each flag from 0 to 46 to one fragment, e.g. 18 gives LoginFragment and 29 gives
	 * AddressListFragment; any other value matches no case, so nothing is added and the container
	 * stays empty.
	 */
	private void toFragment(int flag) {
		switch (flag) {
		case 0:
			turnToFrgagment(new GoodsDetailFragment());
			break;
		case 1:
			turnToFrgagment(new UserInfoFragment());
			break;
		case 2:
			turnToFrgagment(new MyIndianaFragment());
			break;
		case 3:
			turnToFrgagment(new WinningRecordFragment());
			break;
		case 4:
			turnToFrgagment(new MyShareOrderFragment());
			break;
		case 5:
			turnToFrgagment(new AddAddressFragment());
			break;
		case 6:
			turnToFrgagment(new MyPhoneNumberFragment());
			break;
		case 7:
			turnToFrgagment(new PayRecordFragment());
			break;
		case 8:
			turnToFrgagment(new PayFragment());
			break;
		case 9:
			turnToFrgagment(new ShopCartPayFragment());
			break;
		case 10:
			turnToFrgagment(new HomePageFragment());
			break;
		case 11:
			turnToFrgagment(new CommProFragment());
			break;
		case 12:
			turnToFrgagment(new ApplePrefectureFragment());
			break;
		case 13:
			turnToFrgagment(new VirtualGoodsFragment());
			break;
		case 14:
			turnToFrgagment(new ServiceAgreeFragment());
			break;
		case 15:
			turnToFrgagment(new SearchFragment());
			break;
		case 16:
			turnToFrgagment(new PublishFragment());
			break;
		case 17:
			turnToFrgagment(new PastAnnouncedFragment());
			break;
		case 18:
			turnToFrgagment(new LoginFragment());
			break;
		case 19:
			turnToFrgagment(new RegisterFragment());
			break;
		case 20:
			turnToFrgagment(new SetPassWordFragment());
			break;
		case 21:
			turnToFrgagment(new FillInfoFragment());
			break;
		case 22:
			turnToFrgagment(new AboutMeFragment());
			break;
		case 23:
			turnToFrgagment(new ShareOrderDetailFragment());
			break;
		case 24:
			turnToFrgagment(new PastShareOrderFragment());
			break;
		case 25:
			turnToFrgagment(new CalculateDetailFragment());
			break;
		case 26:
			turnToFrgagment(new LotteryQueryFragment());
			break;
		case 27:
			turnToFrgagment(new NicknameFragment());
			break;
		case 28:
			turnToFrgagment(new SignFragment());
			break;
		case 29:
			turnToFrgagment(new AddressListFragment());
			break;
		case 30:
			turnToFrgagment(new DeliveryStatusFragment());
			break;
		case 31:
			turnToFrgagment(new PayFinshFragment());
			break;
		case 32:
			turnToFrgagment(new AccountTypeFragment());
			break;
		case 33:
			turnToFrgagment(new ChangeAddressFragment());
			break;
		case 34:
			turnToFrgagment(new ChangeVirAddressFragment());
			break;
		case 35:
			turnToFrgagment(new PictureDetailFragment());
			break;
		case 36:
			turnToFrgagment(new AllGoodsFragment());
			break;
		case 37:
			turnToFrgagment(new AllGoodsListFragment());
			break;
		case 38:
			turnToFrgagment(new AdsGoodsListFragment());
			break;
		case 39:
			turnToFrgagment(new AdsGoodsWebFragment());
			break;
		case 40:
			turnToFrgagment(new FeedbackFragment());
			break;
		case 41:
			turnToFrgagment(new FeedbackSuccessFragment());
			break;
		case 42:
			turnToFrgagment(new RedPaymentFragment());
			break;
		case 43:
			turnToFrgagment(new ChooseRedFragment());
			break;
		case 44:
			turnToFrgagment(new RedUseFragment());
			break;
		case 45:
			turnToFrgagment(new PageOpenScreenFragment());
			break;
		case 46:
			turnToFrgagment(new MyNewsListFragment());
			break;
		}
	}

	private void turnToFrgagment(Fragment frgagment) {
		// The fragment receives the whole extras bundle, "clickFlag" included, so each screen
		// reads its own parameters from the same keys the caller put on the intent; this is null
		// when the intent had no extras.
		frgagment.setArguments(getIntent().getExtras());
		// replace rather than add, so the container only ever holds the fragment chosen here.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, frgagment).commit();
	}

	protected void onResume() {
		super.onResume();
		// A new thread is started on every resume, so returning to the screen repeats the expiry
		// check, which reads SharedPreferences off the main thread.
		new Thread(runnable).start();
	}
	
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			getAccessTokenFromNet();
		}
	};
	
	/**
	 * 获取accessToken
	 */
	final void getAccessTokenFromNet(){
		// Shares the "accessToken" preference file with the success listener below, which fills
		// the "time", "expires_in" and "access_token" keys that are read here.
		SharedPreferences sp = getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		long time = sp.getLong("time", 0L);
		// expires_in is stored in seconds and converted to milliseconds; with no stored value it
		// defaults to 3600, giving 3,600,000 ms.
		long expiredTime = sp.getInt("expires_in", 3600)*1000;
		long currentTime = System.currentTimeMillis();
		// Renews 300,000 ms (five minutes) before the lifetime ends: with expires_in 7200 the
		// limit is 6,900,000 ms, so 6,900,001 ms after "time" a request is made. When nothing was
		// saved, "time" reads 0, the difference is the whole epoch time, and a request always goes
		// out.
		if(currentTime - time > expiredTime-300000){
			SharedPreferences.Editor editor=sp.edit();
            // Clearing before the request means the old token is gone from this file while the
            // request is in flight, and stays gone if it fails.
            editor.clear();
            editor.commit();
            ByklNetWorkHelper.getInstance().init(DetailActivity.this).getAccessToken("client_credentials",getSuccess(),getFailed());
		}
	}
	
	/**
	 * Ignores errors; because the preferences were already cleared, "time" then reads 0 and the
	 * next onResume tries again.
	 */
	private Response.ErrorListener getFailed() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};
	}

	/**
	 * Stores the new token and its lifetime in seconds, then stamps the current time so
	 * getAccessTokenFromNet can measure its age.
	 */
	private Response.Listener<JSONObject> getSuccess() {
		
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				SharedPreferences sp = getSharedPreferences("accessToken", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("access_token", response.getString("access_token"));
				editor.putInt("expires_in", response.getIntValue("expires_in"));
				editor.putLong("time", System.currentTimeMillis());
				editor.commit();
			}
		};
		
	}

}
