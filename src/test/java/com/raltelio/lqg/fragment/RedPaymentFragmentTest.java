/*
 * Covers the red packet list (clickFlag 42): packets received from a later start's coupon dialog,
 * reuse of a row that showed an expired packet, and paging after a failed load-more and a rebuilt
 * screen. recharges50 drives ByklNetWorkHelper directly with the tokens saved at login, so a user
 * can own enough packets for more than one page. Each test logs in first, since the list belongs
 * to a user.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.bean.RedPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import com.alibaba.fastjson.JSONObject;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.network.ByklNetWorkHelper;

public class RedPaymentFragmentTest extends ShopTest {

	@Test
	public void listsTheRedPacketsReceived() {
		// A new user has no packets, so the empty notice shows.
		login("13800060001");
		assertTrue(detail(42, "").findViewById(R.id.ll_norecord).isShown());
		// On a later start the coupon dialog appears; its tv_getcoupon receives the packets
		// offered.
		laterStart();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_getcoupon).performClick();
		settle();
		Activity reds = detail(42, "");
		assertEquals("您有0个红包即将过期", text(reds, R.id.tv_notice));
		ListView list = (ListView) reds.findViewById(R.id.custom_listview);
		// Rows without tv_red_money, such as header or footer rows, are skipped; each packet adds
		// its amount, type and usage text ending in a semicolon.
		String shown = "";
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(R.id.tv_red_money) != null)
				shown += text(list.getChildAt(i), R.id.tv_red_money) + " " + text(list.getChildAt(i), R.id.tv_red_type)
						+ " " + text(list.getChildAt(i), R.id.tv_type_use) + ";";
		assertEquals("5 新人满减红包 满20元可用;2 新人红包 无门槛使用;", shown);
	}

	/** the texts of a packet's row, each with its colour and whether a left icon shows */
	static String shown(View row) {
		// For each of six ids, appends the text, the text colour in hex and whether a left
		// compound drawable is set, so two rows compare on all three.
		String s = "";
		for (int id : new int[] { R.id.tv_money_icon, R.id.tv_red_money, R.id.tv_red_type, R.id.tv_all_type,
				R.id.tv_type_use, R.id.tv_type_date }) {
			TextView text = (TextView) row.findViewById(id);
			s += text.getText() + " " + Integer.toHexString(text.getCurrentTextColor()) + " "
					+ (text.getCompoundDrawables()[0] != null) + ";";
		}
		return s;
	}

	@Test
	public void aRowOfAnExpiredPacketShowsTheNextPacketAsANewRowDoes() {
		login("13800062401");
		laterStart();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_getcoupon).performClick();
		settle();
		ListView list = (ListView) detail(42, "").findViewById(R.id.custom_listview);
		// Header rows come first in the adapter, so packet positions are offset by the header
		// count.
		int first = list.getHeaderViewsCount();
		((RedPay) list.getAdapter().getItem(first)).setHas_expire_status(1);
		((RedPay) list.getAdapter().getItem(first + 1)).setCateid(3);
		View expired = list.getAdapter().getView(first, null, list);
		// A row first bound to an expired packet and then reused for the next packet must look
		// like a row built new for it, with nothing kept from the expired styling.
		assertEquals(shown(list.getAdapter().getView(first + 1, null, list)),
				shown(list.getAdapter().getView(first + 1, expired, list)));
	}

	/** setup: the user's recharges of 50 yuan, paid, then every red packet offered received */
	private static void recharges50(String uid, int count) {
		// The tokens are read from the preferences written at login; an empty string is used when
		// none is saved.
		Context app = RuntimeEnvironment.getApplication();
		final String access = app.getSharedPreferences("accessToken", 0).getString("access_token", "");
		String login = app.getSharedPreferences("login_token", 0).getString("login_token", "");
		ByklNetWorkHelper net = ByklNetWorkHelper.getInstance().init(app);
		for (int i = 0; i < count; i++) {
			// Each pass starts a 50 yuan recharge, then marks the user's latest charge paid on the
			// test server; setPaid must return true.
			net.userPay(uid, access, login, "50", "wxappsp", "1", null, null);
			settle();
			assertTrue(server.setPaid(server.lastChargeId(uid)));
		}
		final StringBuilder ids = new StringBuilder();
		// Collects the id of every packet row in the response's data into a comma-separated list,
		// trailing comma included, which postUserCoupon then claims in one call.
		net.getMyCouponRecord(uid, access, 0, 1, 100, response -> {
			for (Object row : JSONObject.parseObject(response.getString("data")).getJSONArray("rows"))
				ids.append(((JSONObject) row).getString("id")).append(',');
		}, null);
		settle();
		net.postUserCoupon(uid, ids.toString(), access, null, null);
		settle();
	}

	@Test
	public void failedLoadMoreIsToldAndTriedAgainAndARebuiltScreenStartsAtPageOne() {
		String uid = login("13800060002");
		// Nine recharges give more packets than one page: ten show at first and eleven after the
		// second page.
		recharges50(uid, 9);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("clickFlag", 42);
		// An ActivityController is built so the screen can be recreated and then torn down at the
		// end.
		ActivityController<DetailActivity> screen = Robolectric.buildActivity(DetailActivity.class, intent).setup();
		settle();
		ListView list = (ListView) screen.get().findViewById(R.id.custom_listview);
		assertEquals(10, count(list));
		// a load-more while the server can't be reached is told; the next one gets page 2
		offline(() -> loadMore(list));
		assertEquals("网络异常，请检查网络连接", toast());
		loadMore(list);
		assertEquals(11, count(list));
		// the screen rebuilt, as on a turn of the device: page 1 again
		screen.recreate();
		settle();
		assertEquals(10, count((ListView) screen.get().findViewById(R.id.custom_listview)));
		screen.pause().stop().destroy();
	}
}
