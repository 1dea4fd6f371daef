package com.raltelio.lqg.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.util.ByklPreferenceHelper;
import com.raltelio.lqg.util.ByklSession;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** helpers of the account jobs' tests (login, register, profile, pages, feedback) */
public abstract class AccountTest extends ShopTest {

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void tap(Activity activity, int id) {
		tap(activity.getWindow().getDecorView(), id);
	}

	static void tap(View view, int id) {
		view.findViewById(id).performClick();
		settle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** the content of the popup window shown last */
	static View popup() {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return pop.isShowing() ? pop.getContentView() : null;
	}

	/** the address of a page of the server's web_page */
	static String page(int id) {
		return server.seed.getJSONObject("web_pages").getJSONObject(id + "").getString("url");
	}

	/** the address a WebView of the activity loaded last */
	static String loaded(Activity activity, int id) {
		return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
	}

	static ByklPreferenceHelper prefs() {
		return ByklPreferenceHelper.getInstance().init(RuntimeEnvironment.getApplication());
	}

	static ByklSession session() {
		return prefs().getSession();
	}
}
