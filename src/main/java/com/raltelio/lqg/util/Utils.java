/*
 * A set of static helpers with no shared state. The time helpers all rest on one parser, toMillis,
 * which accepts epoch seconds, epoch milliseconds or a yyyy-MM-dd HH:mm:ss string; when parsing
 * fails they return the input unchanged. The navigation helpers each pack a Bundle and funnel
 * through startDetail into DetailActivity. The rest are small wrappers for screen size, clipboard,
 * dialogs, WebView setup, network state, device info and image download.
 */
package com.raltelio.lqg.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.bean.ShoppingCartInfo;
import com.raltelio.lqg.widget.CustomProgress;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 公用的工具方法
 */
public class Utils {

	/**
	 * 时间（秒数、毫秒数，或 yyyy-MM-dd HH:mm:ss）到现在过了多久：刚刚、N分钟前、N小时前、N天前
	 */
	public static String daysBetween(Context context, String time) {
		long then;
		try {
			then = toMillis(time);
		} catch (ParseException e) {
			return time;
		}
		// Integer division floors each unit: 90 minutes gives "1小时前" and 1500 minutes gives "1天前".
		// A time in the future gives a negative count, so it shows as "刚刚".
		long minutes = (System.currentTimeMillis() - then) / 60000;
		if (minutes < 1)
			return "刚刚";
		if (minutes < 60)
			return minutes + "分钟前";
		if (minutes < 24 * 60)
			return minutes / 60 + "小时前";
		return minutes / (24 * 60) + "天前";
	}

	/**
	 * 时间戳转毫秒：10位及以下的数字是秒，更长的是毫秒，其余按 yyyy-MM-dd HH:mm:ss 解析
	 */
	private static long toMillis(String time) throws ParseException {
		// For digit-only text, "1500000000" has 10 digits and is read as seconds, becoming
		// 1500000000000 ms. A 13-digit string is taken as milliseconds already.
		if (time.matches("\\d+")) {
			long value = Long.parseLong(time);
			return time.length() <= 10 ? value * 1000 : value;
		}
		// Any other text must match this pattern in the China locale, or ParseException reaches
		// the caller.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(
				time).getTime();
	}

	/**
	 * Shared by the three stamp helpers, so each accepts seconds, milliseconds or a date string
	 * whatever its name says. Text that cannot be parsed is returned as given.
	 */
	private static String format(String pattern, String time) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(
					toMillis(time)));
		} catch (ParseException e) {
			return time;
		}
	}

	/**
	 * 时间戳（秒）转 yyyy-MM-dd HH:mm:ss
	 */
	public static String stampToDate(String time) {
		return format("yyyy-MM-dd HH:mm:ss", time);
	}

	/**
	 * 时间戳（毫秒）转 yyyy-MM-dd HH:mm
	 */
	public static String stampToDate2(String time) {
		return format("yyyy-MM-dd HH:mm", time);
	}

	/**
	 * 揭晓时间（时间戳）转 yyyy-MM-dd HH:mm:ss
	 */
	public static String times(String time) {
		return format("yyyy-MM-dd HH:mm:ss", time);
	}

	/**
	 * 消息时间：今天、昨天、前天显示为“今天 HH:mm”等，更早的显示日期
	 */
	public static String timeStampToDates(Context context, String time) {
		long millis;
		try {
			millis = toMillis(time);
		} catch (ParseException e) {
			return time;
		}
		Calendar today = Calendar.getInstance();
		// Truncating to midnight gives the start of today. Each add(-1 day) below moves that
		// boundary one day back, across month ends too, so the checks test today, yesterday and
		// the day before in turn.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		long dayStart = today.getTimeInMillis();
		String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(
				millis));
		// Times later than now also land here and show as today.
		if (millis >= dayStart) {
			return context.getString(R.string.lq_today) + " " + hm;
		}
		today.add(Calendar.DAY_OF_MONTH, -1);
		if (millis >= today.getTimeInMillis()) {
			return context.getString(R.string.lq_yesterday) + " " + hm;
		}
		today.add(Calendar.DAY_OF_MONTH, -1);
		if (millis >= today.getTimeInMillis()) {
			return context.getString(R.string.lq_before_yesterday) + " " + hm;
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(
				millis));
	}

	/**
	 * 比较两个 yyyy-MM-dd HH:mm:ss 时间：前者晚为1，早为-1，相同或无法解析为0
	 */
	public static int compare_date(String date1, String date2) {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		try {
			long d1 = sdf.parse(date1).getTime();
			long d2 = sdf.parse(date2).getTime();
			if (d1 > d2) {
				return 1;
			} else if (d1 < d2) {
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 整段文字中 part 那一段（第一次出现处）用 color 显示
	 */
	public static SpannableStringBuilder setStrTextColor(String all,
			String part, int color) {
		SpannableStringBuilder builder = new SpannableStringBuilder(all);
		// For example, with all "共3人次" and part "3", start is 1 and the span covers index 1 up to
		// 2. A null, empty or absent part leaves the text plain.
		int start = part == null || part.length() == 0 ? -1 : all.indexOf(part);
		if (start >= 0) {
			builder.setSpan(new ForegroundColorSpan(color), start,
					start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}

	/**
	 * 打开 DetailActivity，clickFlag 选页面，params 为附带的文字
	 */
	public static void TurnToActivity(Context context, int clickFlag,
			String params) {
		// The keys "clickFlag" and "params" are fixed here; the variants below let the caller
		// choose the keys.
		Bundle bundle = new Bundle();
		bundle.putInt("clickFlag", clickFlag);
		bundle.putString("params", params);
		startDetail(context, bundle);
	}

	public static void TurnToActivity2(Context context, String key1,
			int value1, String key2, int value2) {
		Bundle bundle = new Bundle();
		bundle.putInt(key1, value1);
		bundle.putInt(key2, value2);
		startDetail(context, bundle);
	}

	public static void TurnToActivity3(Context context, String key1,
			int value1, String key2, String value2) {
		Bundle bundle = new Bundle();
		bundle.putInt(key1, value1);
		bundle.putString(key2, value2);
		startDetail(context, bundle);
	}

	/**
	 * An overload of TurnToActivity3 that carries three int extras.
	 */
	public static void TurnToActivity3(Context context, String key1,
			int value1, String key2, int value2, String key3, int value3) {
		Bundle bundle = new Bundle();
		bundle.putInt(key1, value1);
		bundle.putInt(key2, value2);
		bundle.putInt(key3, value3);
		startDetail(context, bundle);
	}

	public static void TurnToActivity4(Context context, String key1,
			int value1, String key2, String value2, String key3, String value3) {
		Bundle bundle = new Bundle();
		bundle.putInt(key1, value1);
		bundle.putString(key2, value2);
		bundle.putString(key3, value3);
		startDetail(context, bundle);
	}

	private static void startDetail(Context context, Bundle bundle) {
		Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtras(bundle);
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
		// is not an Activity, such as the application.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 在当前 DetailActivity 里换成 fragment（带上 bundle），返回键回到原来的页面
	 */
	public static void trunToDeFragment(Fragment fragment, Activity activity,
			Bundle bundle) {
		// activity must be a FragmentActivity whose layout contains R.id.fragment_container. The
		// arguments are set before the transaction so the fragment has them when it is created.
		fragment.setArguments(bundle);
		((FragmentActivity) activity).getSupportFragmentManager()
				.beginTransaction().replace(R.id.fragment_container, fragment)
				.addToBackStack(null).commit();
	}

	public static View f(int id, View parent) {
		return parent.findViewById(id);
	}

	/**
	 * 屏幕的宽和高（像素）
	 */
	public static int[] getDisplayMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel before the int cast: 3dp at density 1.5 is 4.5,
		// which becomes 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 购物车里所有商品的购买人次之和
	 */
	public static int getCurrNumAll(List<ShoppingCartInfo> list) {
		// An empty list gives 0; the list itself must not be null.
		int num = 0;
		for (ShoppingCartInfo info : list) {
			num += info.getProduceCurrBuy();
		}
		return num;
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager cm = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip has no label and replaces whatever was on the clipboard.
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	/**
	 * 显示服务器返回的提示，点确定关闭
	 */
	public static void showExitDialog(Context context, Activity activity,
			String msg) {
		// The dialog is built on activity's window, so a null or finishing activity shows nothing.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity).setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * WebView 的通用设置；加载中显示 customProgress，加载完关闭
	 */
	public static void initWebView(WebView webView,
			final CustomProgress customProgress, final Activity activity) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// One progress dialog serves every page load. It is shown while progress is below 100 and
		// dismissed at 100. The isShowing checks stop repeated progress callbacks from showing it
		// again and restarting its spin.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Callbacks can still arrive while the activity is closing; the dialog is left
				// alone then.
				if (activity == null || activity.isFinishing()) {
					return;
				}
				if (newProgress < 100) {
					if (!customProgress.isShowing()) {
						customProgress.show();
					}
				} else if (customProgress.isShowing()) {
					customProgress.dismiss();
				}
			}
		});
	}

	public static boolean hasNetWorkConection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, and that counts as
		// offline.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 是否为11位的手机号
	 */
	public static boolean isMobileNumber(String mobiles) {
		return StringUtil.isPhone(mobiles);
	}

	public static boolean isWXAppInstalledAndSupported(Context context,
			IWXAPI api) {
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}

	/**
	 * 渠道号
	 */
	public static String getResource(Context context) {
		return "official";
	}

	/**
	 * 平台
	 */
	public static String getOsResource(Context context) {
		return "android";
	}

	/**
	 * 手机的IMEI，拿不到（无权限）时为空串
	 */
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * 手机品牌、型号和系统版本
	 */
	public static String getUserPhoneInfo(Activity activity) {
		return Build.BRAND + " " + Build.MODEL + " Android "
				+ Build.VERSION.RELEASE;
	}

	/**
	 * 下载网络图片（在子线程里调用），失败时为null
	 */
	public static Bitmap getbitmap(String imageUri) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(imageUri).openConnection();
			// Connect and read each time out after 10 seconds, ending in null through the
			// IOException path.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			// decodeStream returns null for data that is not a decodable image, and that null is
			// passed on to the caller.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, on success and on failure.
				conn.disconnect();
			}
		}
	}

	/**
	 * 统计点击事件：未接入统计SDK，只记日志
	 */
	public static void mtaTrack(Context context, String desc, String eventId) {
		Log.i("mtaTrack", eventId + " " + desc);
	}
}
