/*
 * Checks the buy-records screen: its three tabs (all, in progress, drawn), the row texts, paging,
 * and which rows link to a prize. Each test logs in a fresh phone number and makes purchases
 * through the server helpers. It then opens the screen with detail(2, "") and reads the ListView's
 * rows. Paging tests rely on ten rows a page: eleven records give 10 rows, then 11 after one
 * load-more.
 */
package com.raltelio.lqg.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.IndianaInfo;

import org.junit.Test;

/** the buy records (MyIndianaFragment, clickFlag 2) by state, parsed by JsonUtil.getIndianaInfoToJson */
public class MyIndianaFragmentTest extends MeTest {

	/** the texts of the given views of row i */
	private static String shown(ListView list, int i, int... ids) {
		// Joins each text followed by "|", so three ids give "a|b|c|", trailing bar included; the
		// expected strings below end in "|" for that reason.
		String s = "";
		for (int id : ids)
			s += text(row(list, i), id) + "|";
		return s;
	}

	@Test
	public void listsTheBuysAllGoingOnAndDrawn() throws Exception {
		winner("13800130011");
		Activity records = detail(2, "");
		ListView list = (ListView) records.findViewById(R.id.myindiana_listview);
		// The all tab holds the open good 1 and the two drawn goods from winner(), with the open
		// one first.
		assertEquals(asList("苹果 iPhone 手机 64G", "手机话费 50元", "进口坚果礼盒"), titles(list, R.id.tv_name));
		// Row 0 is good 1: 2 of its 20 shares bought.
		assertEquals("期号：12|总需：20人次|已参与：2人次|",
				shown(list, 0, R.id.tv_datenum, R.id.tv_allneed, R.id.tv_enter));
		tap(records, R.id.ll_inprogress);
		// Only good 1 is still undrawn.
		assertEquals(asList("苹果 iPhone 手机 64G"), titles(list, R.id.tv_name));
		tap(records, R.id.ll_announced);
		assertEquals(asList("手机话费 50元", "进口坚果礼盒"), titles(list, R.id.tv_name));
		// Row 1 is good 4, won in its period 1 with 5 shares; the winner's phone is masked to
		// 138****0011.
		assertEquals("期号：1|我已参与：5人次|获得者：138****0011|",
				shown(list, 1, R.id.tv_datenum, R.id.tv_enter, R.id.tv_username));
	}

	/** the logged-in user wins n periods of good 6 (6 shares each; good 4 keeps its first period here) */
	private void wins(String uid, int n) {
		server.drawDelay = 0;
		for (int i = 0; i < n; i++) {
			// A recharge every third pay: for n = 11 that is at i = 0, 3, 6 and 9, four in all.
			if (i % 3 == 0)
				recharge(uid);
			pay(uid, 6, 6);
		}
	}

	@Test
	public void moreAfterAFailureOrAnotherTabGivesTheNextPage() throws Exception {
		String uid = login("13800130012");
		wins(uid, 11);
		new Instrumentation().setInTouchMode(true); // a phone's: the pull-down header tops the list
		Activity records = detail(2, "");
		ListView list = (ListView) records.findViewById(R.id.myindiana_listview);
		// 11 won periods, but page 1 holds 10.
		assertEquals(10, count(list));
		// a load-more that fails ends its 正在加载, and the next one asks that page again
		offline(() -> loadMore(list));
		assertEquals("点击加载更多", text(footer(list), R.id.load_more));
		loadMore(list);
		assertEquals(11, count(list));
		// another tab starts again from its page 1, and its next page is page 2
		tap(records, R.id.ll_announced);
		// All 11 records are drawn, so this tab's page 1 is 10 rows as well.
		assertEquals(10, count(list));
		loadMore(list);
		assertEquals(11, count(list));

		// a refresh that the server refuses empties the list, and the list view shows none of its rows
		pull(list);
		assertEquals(10, count(list));
		expireAccess();
		pull(list);
		// expireAccess() makes the server refuse the refresh, so no row view with a name is left
		// on screen.
		assertEquals(0, onScreen(list, R.id.tv_name));
	}

	@Test
	public void aThumbOnAnotherUploadHostShows() {
		String uid = login("13800132402");
		recharge(uid);
		// Two of the 20 shares, so period 1001 stays open.
		pay(uid, 1001, 2);
		ListView list = (ListView) detail(2, "").findViewById(R.id.myindiana_listview);
		((IndianaInfo) list.getAdapter().getItem(list.getHeaderViewsCount()))
				.setThumb("http://img.shop.example/statics/uploads/http://img.shop.example/goods/1.png");
		// The row is built again with that thumb and still shows its name.
		assertEquals("苹果 iPhone 手机 64G", text(row(list, 0), R.id.tv_name));
	}

	@Test
	public void onlyTheWinnersRecordLinksToItsPrize() {
		server.drawDelay = 0;
		String uid = login("13800132403");
		recharge(uid);
		// Six shares with drawDelay 0 win period 1006 outright; the 2 shares of 1001 leave that
		// period open.
		pay(uid, 1006, 6);
		pay(uid, 1001, 2);
		Activity records = detail(2, "");
		ListView list = (ListView) records.findViewById(R.id.myindiana_listview);
		for (int tab : new int[] { R.id.ll_all, R.id.ll_announced }) {
			tap(records, tab);
			// The won record sorts last in the all and drawn tabs.
			int last = count(list) - 1;
			assertEquals(View.VISIBLE, row(list, last).findViewById(R.id.tv_detail).getVisibility());
			// The drawn tab has only the won row (last = 0), so only the all tab has an open
			// record at row 0 to check.
			if (last > 0)
				assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tv_detail).getVisibility());
		}
		tap(records, R.id.ll_inprogress);
		// The in-progress tab's one row is the open purchase, which never shows the prize link.
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tv_detail).getVisibility());
	}
}
