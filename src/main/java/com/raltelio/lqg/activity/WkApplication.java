/*
 * Runs once when the app process starts and holds app-wide static values that other classes read
 * and write, such as cid, which PushReceiver sets. onCreate records the instance, configures the
 * image loader, installs the exception handler, initialises the network helper and then checks the
 * stored access token, in that order. The token check depends on the helper field being set first.
 * A fetched token is written both to the "accessToken" preferences and through SearchService.
 */
package com.raltelio.lqg.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.network.ByklNetWorkHelper;
import com.raltelio.lqg.util.ExceptionHandler;
import com.raltelio.lqg.util.SearchService;
import com.raltelio.lqg.util.Utils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WkApplication extends Application {

	public static BaseResp resp = null;

	public static int pay_result = 4;

	public static Fragment oldFragment;
	static WkApplication mInstance = null;
	public static int REFRESH = 1;

	public static String cid = "";

	/**
	 * Three shared worker threads for the whole app. Nothing in the app shuts them down.
	 */
	public static final ExecutorService executorForDealData = Executors
			.newFixedThreadPool(3);

	@Override
	public void onCreate() {
		// This is set first because the token success listener passes mInstance to
		// Utils.daysBetween.
		mInstance = this;
		initImageLoader(getApplicationContext());

		ExceptionHandler.getInstance().init(getApplicationContext());

		// This must come before getToken, which sends its request through this field.
		byklNetWorkHelper = ByklNetWorkHelper.getInstance().init(this);

		getToken();

		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID",
				false);
	}

	private ByklNetWorkHelper byklNetWorkHelper;

	// fetches a new access token once the stored one is within five minutes of expiry
	private void getToken() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		long time = sharedPreferences.getLong("time", 0);
		// expires_in is in seconds and is turned into milliseconds minus a five-minute margin; the
		// default 3600 gives 3,600,000 - 300,000 = 3,300,000 ms. On a first launch the stored time
		// is 0, so the elapsed value is the full epoch time and a fetch always happens.
		int maxAge = sharedPreferences.getInt("expires_in", 3600) * 1000
				- 5 * 60 * 1000;
		if (System.currentTimeMillis() - time > maxAge) {

			SharedPreferences.Editor edPreferencesUtil = sharedPreferences.edit();
			// The whole preferences file is emptied before the request, so while it is in flight,
			// or if it fails, no token is stored at all.
			edPreferencesUtil.clear();
			edPreferencesUtil.commit();

			byklNetWorkHelper.getAccessToken("client_credentials",
					getSuccess(), getFailed());
		}

	}

	private Response.ErrorListener getFailed() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {

			}

		};
	}

	private Response.Listener<JSONObject> getSuccess() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// nowDate is derived from the current time in milliseconds and is stored by
				// SearchService next to the token.
				String nowDate = Utils.daysBetween(mInstance,
						System.currentTimeMillis() + "");
				SharedPreferences sharedPreferences = getSharedPreferences(
						"accessToken", Context.MODE_PRIVATE);
				SharedPreferences.Editor edPreferencesUtil = sharedPreferences.edit();
				edPreferencesUtil.putString("access_token",
						response.getString("access_token"));
				edPreferencesUtil.putInt("expires_in",
						response.getIntValue("expires_in"));
				// The stored time is when the response arrived; the next getToken measures token
				// age from it.
				edPreferencesUtil.putLong("time", System.currentTimeMillis());
				edPreferencesUtil.commit();
				SearchService searchService = new SearchService(
						getApplicationContext());
				searchService.insertInto(response.getString("access_token"),
						nowDate, response.getString("expires_in"));

			}

		};
	}

	public static void initImageLoader(Context context) {
		// One eighth of the maximum heap; for example, a 256 MB heap gives a 32 MB image memory
		// cache.
		int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);

		// LIFO processing loads the most recently requested images first; loading uses three
		// threads below normal priority.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(memoryCacheSize))
				.memoryCacheSize(memoryCacheSize).build();
		ImageLoader.getInstance().init(config);
	}
}
