/*
 * Checks that the session saved at login is read back by a fresh ByklPreferenceHelper and lasts
 * until a confirmed logout from the profile. fresh builds a new helper each time, so each check
 * reads what was stored, not an object held from before. logout opens the profile, taps logout,
 * checks the dialog's text and answers with the given button.
 */
package com.raltelio.lqg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** the saved session: the login's user (JsonUtil.parseLogin), kept until the logout of UserInfoFragment */
public class ByklPreferenceHelperTest extends ShopTest {

	private static ByklPreferenceHelper fresh() {
		return new ByklPreferenceHelper().init(RuntimeEnvironment.getApplication());
	}

	/** taps 退出登录 on the user's page and answers the dialog */
	private Activity logout(int button) {
		Activity info = detail(1, "");
		info.findViewById(R.id.re_logout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_dialog_exit),
				text(dialog.getWindow().getDecorView(), R.id.tv_content));
		dialog.findViewById(button).performClick();
		settle();
		return info;
	}

	@Test
	public void sessionOutlivesItsInstanceUntilLogout() {
		String uid = login("13800000006");
		ByklSession session = fresh().getSession();
		assertEquals(uid, session.uid);
		assertEquals("13800000006", session.mobile);
		// The phone is masked, with its middle four digits shown as stars.
		assertEquals("138****0006", session.username);
		assertEquals("0.00", session.money);

		// the me tab listens for the logout
		launch(MainActivity.class, null).findViewById(R.id.txt_me).performClick();
		settle();
		// Cancel leaves the profile open and the session in place; sure closes the profile and
		// ends the session.
		assertFalse(logout(R.id.tv_cancle).isFinishing());
		assertTrue(fresh().isUserLogin());
		assertTrue(logout(R.id.tv_sure).isFinishing());
		assertFalse(fresh().isUserLogin());
	}
}
