package com.raltelio.lqg.fragment;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;

import org.robolectric.shadows.ShadowDialog;

/** helpers of the tests of the Me tab, the records, the messages and the addresses */
public abstract class MeTest extends ShopTest {

	static int count(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static View row(ListView list, int i) {
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	static View view(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void tap(View view, int id) {
		view.findViewById(id).performClick();
		settle();
	}

	/** answers the dialog shown last with its 确定 */
	static void sure() {
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
	}

	/** the activity comes back to the front, as after a screen it opened has finished */
	static void resume(Activity activity) {
		Instrumentation instrumentation = new Instrumentation();
		instrumentation.callActivityOnPause(activity);
		instrumentation.callActivityOnResume(activity);
		settle();
	}

	/** a user who won goods 4 (real) and 5 (virtual), 5 shares each, and holds 2 shares of good 1 */
	String winner(String phone) throws ClassNotFoundException {
		server.drawDelay = 0;
		String uid = login(phone);
		recharge(uid);
		buy(uid, 4, 5);
		buy(uid, 5, 5);
		buy(uid, 1, 2);
		return uid;
	}

	/** fills AddAddressFragment's real-address form (the first city and district of a province) and saves it */
	static void saveAddress(Activity activity, String name, int province) {
		type(activity, R.id.et_username, name);
		type(activity, R.id.et_phone, "13900000000");
		type(activity, R.id.et_address, name + "路1号");
		int[] spinners = { R.id.spinner1, R.id.spinner2, R.id.spinner3 };
		for (int i = 0; i < 3; i++) {
			((Spinner) activity.findViewById(spinners[i])).setSelection(i == 0 ? province : 1);
			settle();
		}
		tap(view(activity), R.id.tv_submit);
	}
}
