/*
 * Shared setup for the Me-tab tests: winner() builds a user whose purchases leave two drawn wins
 * and one open period, and saveAddress() fills and submits the address form through its three
 * spinners. Subclasses call winner() before opening their screen, so the records, messages and
 * prizes they check already exist on the server.
 */
package com.raltelio.lqg.fragment;

import android.app.Activity;
import android.widget.Spinner;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;

/** helpers of the tests of the Me tab, the records, the messages and the addresses */
public abstract class MeTest extends ShopTest {

	/** a user who won goods 4 (real) and 5 (virtual), 5 shares each, and holds 2 shares of good 1 */
	String winner(String phone) throws ClassNotFoundException {
		// Zero first, so the two 5-share buys below are drawn at once and become wins; the 2-share
		// buy of good 1 stays in progress.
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
		// The spinners are set in order, province first. Each later one is set to index 1, and
		// settle() after each selection lets it take effect before the next spinner is set.
		int[] spinners = { R.id.spinner1, R.id.spinner2, R.id.spinner3 };
		for (int i = 0; i < 3; i++) {
			((Spinner) activity.findViewById(spinners[i])).setSelection(i == 0 ? province : 1);
			settle();
		}
		tap(activity, R.id.tv_submit);
	}
}
