/*
 * Drives the home tab of MainActivity under Robolectric: banner ads, the category popup with its
 * sort tabs, refresh and load-more, adds to the local or server cart, and the coupon and news
 * badges. Each test launches the screen through home(), acts on views by id, settles pending work,
 * then reads titles through listed(), toasts and badges. Several tests call the PocketFragment
 * singleton from getInstance() directly (onRefresh, onLoadMore, resources, m_currentPage), so
 * MainActivity must be launched first. Server state comes from the shared test server, shaped by
 * login, recharge, pay and drawDelay.
 */
package com.raltelio.lqg.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.bean.ShoppingCartInfo;
import com.raltelio.lqg.util.ShopCartService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home tab (PocketFragment in MainActivity): ads, categories and sorts, the list, the cart. */
public class PocketFragmentTest extends ShopTest {

	/**
	 * Every test starts from a fresh MainActivity with no intent, so the home tab is the one
	 * created.
	 */
	private MainActivity home() {
		return launch(MainActivity.class, null);
	}

	/**
	 * Each list row holds two goods, read from tv_content and tv_content2, so six titles mean
	 * three rows; the cart test below maps title index i to row i / 2 and picks the left or right
	 * add button by i % 2.
	 */
	private static List<String> listed(MainActivity main) {
		return titles((ListView) main.findViewById(R.id.yklcom_listview), R.id.tv_content, R.id.tv_content2);
	}

	@Test
	public void adsOpenTheScreensTheySay() throws Exception {
		MainActivity main = home();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager_banner);
		Map<Integer, Intent> opened = new HashMap<Integer, Intent>();
		// Visits every banner page without smooth scrolling, so no animation has to finish before
		// the clicks.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i, false);
			settle();
			// The pager keeps neighbouring pages attached, so one ad can be clicked more than
			// once; keying the map by clickFlag collapses the repeats.
			for (int k = 0; k < pager.getChildCount(); k++) {
				pager.getChildAt(k).performClick();
				Intent intent = shadowOf(main).getNextStartedActivity();
				// A missing clickFlag extra maps to -1, which would add a fourth key and fail the
				// size check.
				opened.put(intent.getIntExtra("clickFlag", -1), intent);
			}
		}
		// Three distinct targets: 0 opens a good's detail, 38 a list of ad goods, 39 a web page.
		assertEquals(3, opened.size());
		assertTrue(text(launch(DetailActivity.class, opened.get(0)), R.id.tv_name).contains("苹果 iPhone 手机 64G"));
		Activity list = launch(DetailActivity.class, opened.get(38));
		assertEquals(asList("苹果 iPhone 手机 64G", "苹果 平板电脑 32G"),
				titles((ListView) list.findViewById(R.id.lv_ads_goods), R.id.alllist_tv_preiod));
		// No one is logged in here, so the web page is loaded with an empty uid parameter.
		assertEquals("http://m.shop.example/act/newuser.html?uid=",
				loaded(launch(DetailActivity.class, opened.get(39)), R.id.h5_webView));
	}

	@Test
	public void categoryPopupAndSortTabsFilterTheList() throws Exception {
		MainActivity main = home();
		// Before any category is picked the list holds six goods, three rows.
		assertEquals(6, listed(main).size());
		main.findViewById(R.id.ll_all).performClick();
		// The popup is not held by the activity, so it is taken as the latest popup window
		// Robolectric saw.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView grid = (GridView) popup.getContentView().findViewById(R.id.grid_show);
		// getView builds position 0's cell afresh; clicking its item picks the category, closes
		// the popup and writes the category name into tv_all.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.ll_popitem).performClick();
		settle();
		assertFalse(popup.isShowing());
		assertEquals("手机数码", text(main, R.id.tv_all));
		// The ll_exp sort orders the two goods in this category one way; ll_new below shows its
		// underline and reverses them.
		tap(main, R.id.ll_exp);
		assertEquals(asList("(12期)苹果 iPhone 手机 64G", "(5期)苹果 平板电脑 32G"), listed(main));
		tap(main, R.id.ll_new);
		assertEquals(View.VISIBLE, main.findViewById(R.id.new_view_line).getVisibility());
		List<String> newest = asList("(5期)苹果 平板电脑 32G", "(12期)苹果 iPhone 手机 64G");
		assertEquals(newest, listed(main));
		// pull-down refresh and load-more keep the category and the sort; a later page adds to the list
		PocketFragment.getInstance().onRefresh();
		settle();
		assertEquals(newest, listed(main));
		// This category has only two goods, so the next page brings nothing and the list stays the
		// same two in the newest-first order.
		PocketFragment.getInstance().onLoadMore();
		settle();
		assertEquals(newest, listed(main));
	}

	@Test
	public void refreshShowsTheLatestDrawOnce() throws Exception {
		// A logged-in user is needed for recharge and pay.
		String uid = login("13800000001");
		MainActivity main = home();
		assertTrue(listed(main).contains("(1期)进口坚果礼盒"));
		recharge(uid);
		// With no draw delay, the period that the payment fills is drawn straight away.
		server.drawDelay = 0;
		// Buying 5 of good 1004 fills its period 1, so the list must move to period 2.
		pay(uid, 1004, 5); // while the list is shown
		PocketFragment.getInstance().onRefresh();
		settle();
		// resources holds the winner lines; a second refresh must not add the same draw again, so
		// the count stays equal.
		int winners = PocketFragment.getInstance().resources.size();
		PocketFragment.getInstance().onRefresh();
		settle();
		assertEquals(winners, PocketFragment.getInstance().resources.size());
		assertEquals(6, listed(main).size());
		assertTrue(listed(main).contains("(2期)进口坚果礼盒"));
		// The first line of the text switcher names the winner with the phone masked to its first
		// three and last four digits.
		TextView line = (TextView) ((ViewGroup) main.findViewById(R.id.textswitchview)).getChildAt(0);
		assertEquals("恭喜138****0001 刚刚 获得了 (第1期)进口坚果礼盒", line.getText().toString());
	}

	@Test
	public void guestAddsGoIntoTheLocalCart() throws Exception {
		MainActivity main = home();
		View row = row((ListView) main.findViewById(R.id.yklcom_listview), 0);
		// Two adds of the left good (1001) and one of the right good (1002): the local cart gets
		// two lines, 1001 with 2 and 1002 with 1.
		row.findViewById(R.id.tv_add).performClick();
		row.findViewById(R.id.tv_add2).performClick();
		row.findViewById(R.id.tv_add).performClick();
		settle();
		assertEquals("已加入购物车", toast());
		// the badge counts goods, not adds
		assertEquals("2", text(main, R.id.tv_shopcartnum));
		List<ShoppingCartInfo> cart = new ShopCartService(main).findPriShopCartList();
		assertEquals(2, cart.size());
		for (ShoppingCartInfo line : cart)
			assertEquals(line.getProduceId() == 1001 ? 2 : 1, line.getProduceCurrBuy());
		// ll_item2 is the right good of the row, so the detail opened carries id 1002 and
		// clickFlag 0.
		row.findViewById(R.id.ll_item2).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(0, detail.getIntExtra("clickFlag", -1));
		assertEquals(1002, detail.getIntExtra("id", 0));
	}

	@Test
	public void loggedInAddsGoIntoTheServerCart() throws Exception {
		String uid = login("13800000002");
		MainActivity main = home();
		ListView list = (ListView) main.findViewById(R.id.yklcom_listview);
		row(list, 0).findViewById(R.id.tv_add).performClick();
		settle();
		row(list, 0).findViewById(R.id.tv_add2).performClick();
		settle();
		assertEquals("已加入购物车", toast());
		assertEquals("2", text(main, R.id.tv_shopcartnum));
		// A logged-in add goes to the server cart, so the local cart stays empty while the badge
		// still reads 2.
		assertEquals(0, new ShopCartService(main).getCount());
		// a period sold out since the list came: the server says so and the list is reloaded
		recharge(uid);
		// Another purchase of 8 fills the period of good 1003 after the list was loaded, so the
		// list still shows period 3.
		pay(uid, 1003, 8);
		// Finds the stale period among the six titles and clicks its add button: row i / 2, left
		// button for even i, right for odd.
		for (int i = 0; i < 6; i++)
			if ("(3期)智能电饭煲 4L".equals(listed(main).get(i)))
				row(list, i / 2).findViewById(i % 2 == 0 ? R.id.tv_add : R.id.tv_add2).performClick();
		settle();
		assertEquals("本期已满员，请参与下一期", toast());
		// After the refusal the list is reloaded and shows the next period.
		assertTrue(listed(main).contains("(4期)智能电饭煲 4L"));
	}

	@Test
	public void couponAndNewsMarks() throws Exception {
		MainActivity main = home();
		// No unread messages yet, so the badge is hidden but keeps its space.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_newsnum).getVisibility());
		// the first launch's red packet: log in to get it, and the home tab shows what was got
		dialog(R.id.tv_getcoupon).findViewById(R.id.tv_getcoupon).performClick();
		// The login runs on the screen the dialog opened; after it, the coupon dialog lists the
		// two packets received.
		login(next(main), "13800000004");
		assertEquals(2, ((ListView) dialog(R.id.tv_getcoupon).findViewById(R.id.listview)).getAdapter().getCount());
		// unread messages, on a later start: one a red packet
		newProcess();
		assertEquals("2", text(home(), R.id.tv_newsnum));
	}

	@Test
	public void anAddAfterALoginElsewhereGoesToTheUsersCart() {
		// The row is bound while still a guest; the add must read the login state when clicked,
		// not when bound.
		View row = row((ListView) home().findViewById(R.id.yklcom_listview), 0); // bound before the login
		login("13800002404");
		row.findViewById(R.id.tv_add).performClick();
		settle();
		assertTrue(prefs().isUserLogin());
		assertEquals("已加入购物车", toast());
	}

	@Test
	public void failedLoadMoreKeepsThePage() throws Exception {
		MainActivity main = home();
		// a load-more while the server can't be reached: the next one asks for page 2 again
		offline(PocketFragment.getInstance()::onLoadMore);
		assertEquals(1, PocketFragment.getInstance().m_currentPage);
		assertEquals(6, listed(main).size());
	}
}
