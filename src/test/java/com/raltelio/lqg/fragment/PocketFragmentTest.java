package com.raltelio.lqg.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.bean.ShoppingCartInfo;
import com.raltelio.lqg.network.ByklNetWorkHelper;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.ShopCartService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab (PocketFragment in MainActivity): ads, categories and sorts, the list, the cart. */
public class PocketFragmentTest extends ShopTest {

	/** a new process's start: the home tab and the tab switcher are made anew */
	static void freshStart() throws Exception {
		for (Field f : new Field[] { PocketFragment.class.getDeclaredField("headLinesFragment"),
				MainTabUtil.class.getDeclaredField("util") }) {
			f.setAccessible(true);
			f.set(null, null);
		}
		MainTabUtil.selectIndex = -1;
	}

	/** the row that the list shows for item i */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	/** the shown texts of the given views of every row (both cells of a two-cell row) */
	static List<String> titles(ListView list, int... ids) {
		List<String> titles = new ArrayList<String>();
		int rows = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		for (int i = 0; i < rows; i++)
			for (int id : ids) {
				TextView title = (TextView) row(list, i).findViewById(id);
				if (((View) title.getParent()).getVisibility() == View.VISIBLE)
					titles.add(title.getText().toString());
			}
		return titles;
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** leaves no home tab behind for a later test's start */
	@After
	public void leaveFresh() throws Exception {
		freshStart();
	}

	private MainActivity home() throws Exception {
		freshStart();
		return launch(MainActivity.class, null);
	}

	private static List<String> goods(MainActivity main) {
		return titles((ListView) main.findViewById(R.id.yklcom_listview), R.id.tv_content, R.id.tv_content2);
	}

	/** the user buys all shares of an open period, which is drawn at once */
	private void buyOut(String uid, int period, int shares) {
		recharge(uid);
		server.drawDelay = 0;
		Context app = RuntimeEnvironment.getApplication();
		String access = app.getSharedPreferences("accessToken", 0).getString("access_token", "");
		String login = app.getSharedPreferences("login_token", 0).getString("login_token", "");
		ByklNetWorkHelper net = ByklNetWorkHelper.getInstance().init(app);
		net.addShopCart(period, uid, shares, 0, access, login, null, null);
		settle();
		net.submitShopCart(uid, access, login, null, null);
		settle();
		net.userGoToPay(uid, access, login, "", null, null);
		settle();
	}

	@Test
	public void adsOpenTheScreensTheySay() throws Exception {
		MainActivity main = home();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager_banner);
		Map<Integer, Intent> opened = new HashMap<Integer, Intent>();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i, false);
			settle();
			for (int k = 0; k < pager.getChildCount(); k++) {
				pager.getChildAt(k).performClick();
				Intent intent = shadowOf(main).getNextStartedActivity();
				opened.put(intent.getIntExtra("clickFlag", -1), intent);
			}
		}
		assertEquals(3, opened.size());
		assertTrue(text(launch(DetailActivity.class, opened.get(0)), R.id.tv_name).contains("苹果 iPhone 手机 64G"));
		Activity list = launch(DetailActivity.class, opened.get(38));
		assertEquals(asList("苹果 iPhone 手机 64G", "苹果 平板电脑 32G"),
				titles((ListView) list.findViewById(R.id.lv_ads_goods), R.id.alllist_tv_preiod));
		WebView web = (WebView) launch(DetailActivity.class, opened.get(39)).findViewById(R.id.h5_webView);
		assertEquals("http://m.shop.example/act/newuser.html?uid=", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void categoryPopupAndSortTabsFilterTheList() throws Exception {
		MainActivity main = home();
		assertEquals(6, goods(main).size());
		main.findViewById(R.id.ll_all).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView grid = (GridView) popup.getContentView().findViewById(R.id.grid_show);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.ll_popitem).performClick();
		settle();
		assertFalse(popup.isShowing());
		assertEquals("手机数码", text(main, R.id.tv_all));
		tap(main, R.id.ll_exp);
		assertEquals(asList("(12期)苹果 iPhone 手机 64G", "(5期)苹果 平板电脑 32G"), goods(main));
		tap(main, R.id.ll_new);
		assertEquals(View.VISIBLE, main.findViewById(R.id.new_view_line).getVisibility());
		List<String> newest = asList("(5期)苹果 平板电脑 32G", "(12期)苹果 iPhone 手机 64G");
		assertEquals(newest, goods(main));
		// pull-down refresh and load-more keep the category and the sort; a later page adds to the list
		PocketFragment.getInstance().onRefresh();
		settle();
		assertEquals(newest, goods(main));
		PocketFragment.getInstance().onLoadMore();
		settle();
		assertEquals(newest, goods(main));
	}

	@Test
	public void refreshShowsTheLatestDrawOnce() throws Exception {
		String uid = login("13800000001");
		MainActivity main = home();
		assertTrue(goods(main).contains("(1期)进口坚果礼盒"));
		buyOut(uid, 1004, 5);
		PocketFragment.getInstance().onRefresh();
		settle();
		int winners = PocketFragment.getInstance().resources.size();
		PocketFragment.getInstance().onRefresh();
		settle();
		assertEquals(winners, PocketFragment.getInstance().resources.size());
		assertEquals(6, goods(main).size());
		assertTrue(goods(main).contains("(2期)进口坚果礼盒"));
		TextView line = (TextView) ((ViewGroup) main.findViewById(R.id.textswitchview)).getChildAt(0);
		assertEquals("恭喜138****0001 刚刚 获得了 (第1期)进口坚果礼盒", line.getText().toString());
	}

	@Test
	public void guestAddsGoIntoTheLocalCart() throws Exception {
		MainActivity main = home();
		View row = row((ListView) main.findViewById(R.id.yklcom_listview), 0);
		row.findViewById(R.id.tv_add).performClick();
		row.findViewById(R.id.tv_add2).performClick();
		row.findViewById(R.id.tv_add).performClick();
		settle();
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		// the badge counts goods, not adds
		assertEquals("2", text(main, R.id.tv_shopcartnum));
		List<ShoppingCartInfo> cart = new ShopCartService(main).findPriShopCartList();
		assertEquals(2, cart.size());
		for (ShoppingCartInfo line : cart)
			assertEquals(line.getProduceId() == 1001 ? 2 : 1, line.getProduceCurrBuy());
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
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		assertEquals("2", text(main, R.id.tv_shopcartnum));
		assertEquals(0, new ShopCartService(main).getCount());
		// a period sold out since the list came: the server says so and the list is reloaded
		buyOut(uid, 1003, 8);
		for (int i = 0; i < 6; i++)
			if ("(3期)智能电饭煲 4L".equals(goods(main).get(i)))
				row(list, i / 2).findViewById(i % 2 == 0 ? R.id.tv_add : R.id.tv_add2).performClick();
		settle();
		assertEquals("本期已满员，请参与下一期", ShadowToast.getTextOfLatestToast());
		assertTrue(goods(main).contains("(4期)智能电饭煲 4L"));
	}

	@Test
	public void couponAndNewsMarks() throws Exception {
		MainActivity main = home();
		assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_newsnum).getVisibility());
		// the first launch's red packet: log in to get it, and the home tab shows what was got
		coupons().findViewById(R.id.tv_getcoupon).performClick();
		Activity login = next(main);
		((EditText) login.findViewById(R.id.et_username)).setText("13800000004");
		tap(login, R.id.tv_getcode);
		((EditText) login.findViewById(R.id.et_password)).setText(server.lastSmsCode("13800000004"));
		tap(login, R.id.tv_login);
		assertEquals(2, ((ListView) coupons().findViewById(R.id.listview)).getAdapter().getCount());
		// unread messages: one a red packet
		assertEquals("2", text(home(), R.id.tv_newsnum));
	}

	private static Dialog coupons() {
		Dialog shown = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && dialog.findViewById(R.id.tv_getcoupon) != null)
				shown = dialog;
		return shown;
	}
}
