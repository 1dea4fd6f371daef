/*
 * Checks a user's page opened with clickFlag 10 and a userId: the header, the tabs of buys, wins
 * and share orders, and how refreshes end when they fail or are refused. page builds the same
 * intent that the first test builds inline. Data comes from ShareOrderTest's winner, wins and
 * publish helpers, which set up won periods and share orders on the test server.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.bean.IndianaInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** a user's page (HomePageFragment, clickFlag 10): buys, wins and share orders */
public class HomePageFragmentTest extends ShareOrderTest {

	@Test
	public void showsTheUsersBuysWinsAndShareOrders() throws Exception {
		String uid = winner("13800130041");
		// Each of the two wins gets a share order from the won list, with row i publishing the
		// text 晒单i.
		for (int i = 0; i < 2; i++) { // 晒单 of each win
			Activity wins = detail(3, "");
			row((ListView) wins.findViewById(R.id.lv_result_list), i).findViewById(R.id.tv_share)
					.performClick();
			Activity publish = next(wins);
			type(publish, R.id.et_content, "晒单" + i);
			tap(publish, R.id.tv_submit);
		}
		// opened as a share order's or buyer's row does (Utils.TurnToActivity3)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("clickFlag", 10);
		intent.putExtra("userId", uid);
		Activity page = launch(DetailActivity.class, intent);
		assertEquals("138****0041", text(page, R.id.tv_username));
		assertEquals("ID:" + uid, text(page, R.id.tv_userid));
		ListView list = (ListView) page.findViewById(R.id.customlistview);
		// The buys tab is shown first and lists 3 rows here, against 2 wins and 2 share orders.
		assertEquals(3, count(list));
		tap(page, R.id.ll_winrecord);
		assertEquals(2, count(list));
		tap(page, R.id.ll_sharerecord);
		assertEquals(2, count(list));
		// The share order published last, 晒单1, is row 0, so share orders are listed newest first.
		assertEquals("晒单1", text(row(list, 0), R.id.tv_content));
	}

	/** the user's page, as a share order's or buyer's row opens it */
	private Activity page(String uid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("clickFlag", 10);
		intent.putExtra("userId", uid);
		return launch(DetailActivity.class, intent);
	}

	@Test
	public void failedAndRefusedReloads() throws Exception {
		String uid = login("13800130042");
		wins(uid, 10);
		Activity mine = detail(4, "");
		// Each of the ten wins gets a share order from the user's own share-order screen; tapping
		// the not-shared tab after each one brings up the next win.
		for (int i = 0; i < 10; i++) {
			publish(mine, "晒单" + i);
			tap(mine, R.id.ll_my_shareorder_noshared);
		}
		new Instrumentation().setInTouchMode(true); // a phone's: the pull-down header tops the list
		Activity shares = page(uid);
		ListView shared = (ListView) shares.findViewById(R.id.customlistview);
		tap(shares, R.id.ll_sharerecord);
		assertEquals(10, count(shared));
		Activity buys = page(uid);
		ListView bought = (ListView) buys.findViewById(R.id.customlistview);
		assertEquals(10, count(bought));
		// a refresh that fails ends its 正在刷新
		offline(() -> pull(bought));
		assertEquals("下拉刷新", header(bought));

		// refreshes that the server refuses empty the lists, and the list views show none of their rows
		expireAccess();
		pull(shared);
		// onScreen counts rows that have this text view laid out; zero means the view drew none of
		// the old rows.
		assertEquals(0, onScreen(shared, R.id.tv_content));
		pull(bought);
		assertEquals(0, onScreen(bought, R.id.tv_name));
	}

	@Test
	public void aThumbOnAnotherUploadHostShowsInTheBuysAndWins() {
		server.drawDelay = 0;
		String uid = login("13800132401");
		recharge(uid);
		// Buying all 6 places with no draw delay makes the period a win, so it appears on both
		// tabs.
		pay(uid, 1006, 6);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("clickFlag", 10);
		intent.putExtra("userId", uid);
		Activity page = launch(DetailActivity.class, intent);
		ListView list = (ListView) page.findViewById(R.id.customlistview);
		for (int tab : new int[] { R.id.ll_indiana, R.id.ll_winrecord }) {
			tap(page, tab);
			((IndianaInfo) list.getAdapter().getItem(list.getHeaderViewsCount()))
					.setThumb("http://img.shop.example/statics/uploads/http://img.shop.example/goods/6.png");
			assertEquals("QQ币 30个", text(row(list, 0), R.id.tv_name));
		}
	}
}
