/*
 * Base screen with no title bar, plus status bar helpers. One static helper sets a vendor-specific
 * dark status bar flag through reflection. Another reads the status bar height from internal
 * resources and makes a body layout taller by that amount.
 */
package com.raltelio.lqg.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.raltelio.lqg.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int sdkInt = Build.VERSION.SDK_INT;
	}

	public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
		boolean ret = true;
		Class<? extends Window> clazz = activity.getWindow().getClass();
		try {
			Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			int darkModeFlag = field.getInt(layoutParams);
			Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
			// setExtraFlags takes a value and a mask; the mask is always the dark-mode bit, so
			// only that bit is set (darkmode true) or cleared (passing 0).
			extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * 加上系统的状态栏
	 * 
	 */
	protected void setStatusBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			final ViewGroup llBody = (ViewGroup) findViewById(R.id.activity_login_main_ll);
			final int statusBarHeight = getStatusBarHeight();
			// Posted so the height is read after layout; e.g. a body measured at 1000 px with a 50
			// px status bar becomes 1050 px.
			llBody.post(new Runnable() {

				@Override
				public void run() {
					int bodyHeight = llBody.getHeight();
					// The cast requires the body's parent to be a LinearLayout.
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llBody.getLayoutParams();
					params.height = bodyHeight + statusBarHeight;
					llBody.setLayoutParams(params);
				}
			});

		}
	}

	protected int getStatusBarHeight() {
		int result = 0;
		try {
			// Gets the resource id of the internal status_bar_height dimension through reflection;
			// on any error the method returns 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			result = getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return result;
	}
}
