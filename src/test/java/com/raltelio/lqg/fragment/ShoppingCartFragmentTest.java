/*
 * Exercises the cart tab, as a guest and as a logged-in user, mostly through taps on MainActivity.
 * goods(id) opens a good's detail to add it, and cartRow finds a line by its title. Before reading
 * what was kept, a test switches to another tab and back. Guest lines stay on the device, and
 * login is asked for at submit. Logged-in counts go to the test server, which can also sell a
 * period out or expire a login partway through a test.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ShoppingCartFragmentTest extends ShopTest {

	/**
	 * Titles of goods 1, 3 and 4 as their cart lines show them.
	 */
	static final String PHONE = "苹果 iPhone 手机 64G", COOKER = "智能电饭煲 4L", NUTS = "进口坚果礼盒";

	static void delete(Activity main, String title) {
		cartRow(main, title).findViewById(R.id.asl_tv_delete).performClick();
		// The delete asks first; sure() answers the confirm dialog.
		sure();
	}

	@Test
	public void guestCartIsKeptOnThePhoneAndSubmitAsksForLogin() {
		MainActivity main = launch(MainActivity.class, null);
		main.findViewById(R.id.txt_discover).performClick();
		settle();
		assertTrue(main.findViewById(R.id.rl_noshopcart).isShown());
		assertEquals(6, ((LinearLayout) main.findViewById(R.id.id_gallery)).getChildCount());
		goods(1).findViewById(R.id.tv_addshopcart).performClick();
		goods(3).findViewById(R.id.tv_buynow).performClick();
		settle();
		assertEquals("共2件商品", text(main, R.id.tv_num));
		cartRow(main, COOKER).findViewById(R.id.asl_iv_add).performClick();
		settle();
		cartCount(main, PHONE, 5);
		// The phone at 5 plus the cooker at 2 after its +: 5 + 2 = 7.
		assertEquals("合计：7元", text(main, R.id.tv_goldnum));
		delete(main, COOKER);
		// Going to another tab and back makes the cart be read again, so what shows after it was
		// kept.
		main.findViewById(R.id.txt_news).performClick();
		settle();
		main.findViewById(R.id.txt_discover).performClick();
		settle();
		assertEquals("共1件商品", text(main, R.id.tv_num));
		assertEquals("5", text(cartRow(main, PHONE), R.id.asl_et_count));

		main.findViewById(R.id.tv_gotopay).performClick();
		assertEquals(18, shadowOf(main).getNextStartedActivity().getIntExtra("clickFlag", -1));
	}

	@Test
	public void userCartCountsGoToTheServerAndSubmitOpensThePayment() throws Exception {
		login("13800120001");
		MainActivity main = launch(MainActivity.class, null);
		goods(1).findViewById(R.id.tv_addshopcart).performClick();
		goods(4).findViewById(R.id.tv_buynow).performClick();
		settle();
		cartRow(main, NUTS).findViewById(R.id.asl_iv_add).performClick();
		cartRow(main, NUTS).findViewById(R.id.asl_iv_add).performClick();
		// The +, + and - leave the nuts at 1 + 2 - 1 = 2.
		cartRow(main, NUTS).findViewById(R.id.asl_iv_cut).performClick();
		settle();
		cartCount(main, PHONE, 7);
		assertEquals("共2件商品", text(main, R.id.tv_num));
		// The phone at 7 and the nuts at 2: 7 + 2 = 9.
		assertEquals("合计：9元", text(main, R.id.tv_goldnum));

		main.findViewById(R.id.tv_gotopay).performClick();
		settle();
		Activity pay = next(main);
		assertEquals("共2件商品，合计9金币", text(pay, R.id.tv_num));
		ListView lines = (ListView) pay.findViewById(R.id.shoppingcart_listview);
		// The lines keep the cart's order, with the phone first.
		assertEquals("参与了7人次", text(lines.getChildAt(0), R.id.tv_enternum));
		assertEquals("参与了2人次", text(lines.getChildAt(1), R.id.tv_enternum));
	}

	@Test
	public void emptiedCartShowsTheRecommendedGoods() throws Exception {
		login("13800120002");
		MainActivity main = launch(MainActivity.class, null);
		goods(2).findViewById(R.id.tv_addshopcart).performClick();
		goods(4).findViewById(R.id.tv_buynow).performClick();
		settle();
		delete(main, NUTS);
		assertEquals("共1件商品", text(main, R.id.tv_num));
		delete(main, "苹果 平板电脑 32G");
		assertTrue(main.findViewById(R.id.rl_noshopcart).isShown());
		assertFalse(main.findViewById(R.id.rl_pay).isShown());
		LinearLayout strip = (LinearLayout) main.findViewById(R.id.id_gallery);
		assertEquals(6, strip.getChildCount());

		String first = text(strip.getChildAt(0), R.id.tv_title);
		strip.getChildAt(0).performClick();
		// The detail opened from the strip's first item has a name that starts with that item's
		// title.
		assertTrue(text(next(main), R.id.tv_name).startsWith(first));
	}

	@Test
	public void loginFromTheCartBringsTheGuestLinesToTheServerCart() throws Exception {
		MainActivity main = launch(MainActivity.class, null);
		goods(4).findViewById(R.id.tv_buynow).performClick();
		settle();
		main.findViewById(R.id.tv_gotopay).performClick();
		login(next(main), "13800120003");
		// After the login from the cart's prompt, main starts nothing further.
		assertNull("asked to log in again", shadowOf(main).getNextStartedActivity());

		cartRow(main, NUTS).findViewById(R.id.asl_iv_add).performClick();
		settle();
		main.findViewById(R.id.tv_gotopay).performClick();
		settle();
		// The guest line of 1 nut plus the + gives 2 on the server cart, for 2 coins.
		assertEquals("共1件商品，合计2金币", text(next(main), R.id.tv_num));
	}

	@Test
	public void lineOfASoldOutPeriodMovesToTheNewOneWithANotice() throws Exception {
		login("13800120004");
		MainActivity main = launch(MainActivity.class, null);
		goods(4).findViewById(R.id.tv_addshopcart).performClick();
		settle();
		server.drawDelay = 0;
		String other = login("13800120005");
		recharge(other);
		// Another user buys all 5 shares of the period while the first is away; drawDelay was
		// zeroed before.
		buy(other, 4, 5);
		login("13800120004");
		// Read again after the tab switch, the cart shows a notice and the line moved to period 2.
		main.findViewById(R.id.txt_news).performClick();
		settle();
		main.findViewById(R.id.txt_discover).performClick();
		settle();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_iknow).isShown());
		assertEquals("[第2期进行中]", text(cartRow(main, NUTS), R.id.tv_datenum));
	}

	@Test
	public void lapsedLoginAtSubmitClearsTheSessionAndAsksForLogin() throws Exception {
		String uid = login("13800120006");
		MainActivity main = launch(MainActivity.class, null);
		goods(1).findViewById(R.id.tv_buynow).performClick();
		settle();
		// The server drops the login before submit, so submit finds it lapsed.
		server.expireLogins(uid);
		main.findViewById(R.id.tv_gotopay).performClick();
		settle();
		assertFalse(prefs().isUserLogin());
		assertEquals(18, shadowOf(main).getNextStartedActivity().getIntExtra("clickFlag", -1));
	}

	@Test
	public void cartShownMeanwhileSendsTheNextLogin() throws Exception {
		String uid = login("13800120007");
		MainActivity main = launch(MainActivity.class, null);
		goods(1).findViewById(R.id.tv_buynow).performClick();
		settle();
		server.expireLogins(uid);
		main.findViewById(R.id.tv_gotopay).performClick();
		settle();
		login(next(main), "13800120008");
		// main is resumed under the new login; the pay screen then holds only good 3's line, so
		// the lapsed user's line is not carried over.
		resume(main);
		goods(3).findViewById(R.id.tv_buynow).performClick();
		settle();
		main.findViewById(R.id.tv_gotopay).performClick();
		settle();
		assertTrue(prefs().isUserLogin());
		assertEquals("共1件商品，合计1金币", text(next(main), R.id.tv_num));
	}
}
