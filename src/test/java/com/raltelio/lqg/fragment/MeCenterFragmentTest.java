/*
 * Checks the Me tab of the main screen on a later launch. It covers what a guest sees and where
 * its entries lead, how a login updates the tab, the daily sign-in with its red packets, and the
 * clickFlag each entry starts. opened clicks a view and reads the clickFlag of the intent it
 * started, without launching it.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** the Me tab (MeCenterFragment) */
public class MeCenterFragmentTest extends MeTest {

	/** the main screen of a later launch (no first-launch dialog) on its Me tab */
	private MainActivity meTab() {
		MainActivity main = laterStart();
		tap(main, R.id.txt_me);
		return main;
	}

	private static int opened(MainActivity main, int id) {
		main.findViewById(id).performClick();
		// -1 is returned when the started intent carries no clickFlag.
		return shadowOf(main).getNextStartedActivity().getIntExtra("clickFlag", -1);
	}

	@Test
	public void aGuestLogsInFromTheTabAndSignsInForRedPackets() throws Exception {
		MainActivity main = meTab();
		assertTrue(main.findViewById(R.id.tv_login).isShown());
		assertFalse(main.findViewById(R.id.tv_username).isShown());
		// Both the login button and the gold record send a guest to the login screen, clickFlag
		// 18.
		assertEquals(18, opened(main, R.id.tv_login));
		assertEquals(18, opened(main, R.id.tv_goldrecord));
		login("13800130001");
		assertFalse(main.findViewById(R.id.tv_login).isShown());
		assertEquals("138****0001", text(main, R.id.tv_username));
		// A new account starts with a balance of 0.
		assertEquals("余额：0元", text(main, R.id.tv_gold));

		// the sign-in offers its red packet; the dialog shows what is offered (the new user's two too)
		tap(main, R.id.tv_signtoday);
		ListView offered = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// Three packets are offered: the sign-in's and the new user's two.
		assertEquals(3, count(offered));
		assertEquals("已签到", text(main, R.id.tv_signtoday));
		main.findViewById(R.id.tv_red_payment).performClick();
		assertEquals(3, count((ListView) next(main).findViewById(R.id.custom_listview)));

		// the tab anew: the mark counts the unread messages (the three red packets'); signed today
		tap(main, R.id.txt_news);
		tap(main, R.id.txt_me);
		// The unread count shows 3 only after the tab is left and shown again.
		assertEquals("3", text(main, R.id.tv_newsnum));
		assertEquals("已签到", text(main, R.id.tv_signtoday));
		tap(main, R.id.tv_signtoday);
		// A second sign-in on the same day is refused.
		assertEquals("今天已经签到过了，明天再来吧", toast());
	}

	@Test
	public void eachEntryOpensItsScreen() {
		login("13800130002");
		MainActivity main = meTab();
		int[][] entries = { { R.id.rl_me, 1 }, { R.id.iv_header, 1 }, { R.id.tv_recharge, 8 },
				{ R.id.tv_goldrecord, 2 }, { R.id.tv_winrecord, 3 }, { R.id.tv_listrecord, 4 },
				{ R.id.tv_red_payment, 42 }, { R.id.tv_address, 29 }, { R.id.tv_phone, 6 },
				{ R.id.tv_payrecord, 7 }, { R.id.rl_commpro, 11 }, { R.id.rl_idea, 40 },
				{ R.id.tv_aboutme, 22 }, { R.id.iv_news, 46 } };
		for (int[] entry : entries)
			assertEquals(main.getResources().getResourceEntryName(entry[0]), entry[1],
					opened(main, entry[0]));
		// 联系客服: the service phone, dialled on 呼叫
		main.findViewById(R.id.rl_conn).performClick();
		String phone = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_phone);
		sure();
		// Confirming the dialog dials a tel: URI carrying the phone number the dialog showed.
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phone, dial.getData().toString());
	}
}
