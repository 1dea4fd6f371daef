/*
 * Drives the pay screen end to end. checkout opens each good's detail to put it in the cart, sets
 * one line's count on the cart tab, taps go-to-pay and hands back the pay screen. main is kept
 * across calls, so a second checkout reuses the same main screen. The tests pay from the balance,
 * hit a short balance, pick a red packet, lose shares to another buyer, redraw a recycled packet
 * row and leave the pay screen mid-request, reading results from the finish list through joined.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.bean.RedPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ShopCartPayFragmentTest extends ShopTest {

	/**
	 * Shared by checkout and the tests; when laterStart sets it before the first checkout,
	 * checkout does not launch a second main screen.
	 */
	MainActivity main;

	/** the cart tab with the goods put in it from their details, counts set; gives the payment */
	Activity checkout(int[] goods, String title, int count) throws Exception {
		if (main == null)
			main = launch(MainActivity.class, null);
		for (int id : goods) {
			goods(id).findViewById(R.id.tv_buynow).performClick();
			settle();
		}
		// Only the line titled title gets count, and the others keep the one their detail added:
		// goods {2, 4} with the nuts at 3 cost 1 + 3 = 4 coins.
		cartCount(main, title, count);
		main.findViewById(R.id.tv_gotopay).performClick();
		settle();
		return next(main);
	}

	/** the shares each good got, as PayFinshFragment lists them */
	static String joined(Activity finish) {
		ListView list = (ListView) finish.findViewById(R.id.mList_lv);
		String joined = "";
		// Only laid-out children are read, and those without a title view are skipped.
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(R.id.tv_title) != null)
				joined += text(list.getChildAt(i), R.id.tv_title) + " " + text(list.getChildAt(i), R.id.tv_enternum) + ";";
		return joined;
	}

	@Test
	public void checkoutPaysFromTheBalanceAndShowsTheShares() throws Exception {
		recharge(login("13800090001"));
		Activity pay = checkout(new int[] { 2, 4 }, "进口坚果礼盒", 3);
		assertEquals("余额支付（余额：20金币）", text(pay, R.id.tv_over_pay));
		assertEquals("实付：4金币", text(pay, R.id.tv_amount));
		pay.findViewById(R.id.tv_submit).performClick();
		settle();
		// Built through a controller from the pay screen's started intent, so the test can
		// recreate it and later destroy it.
		ActivityController<DetailActivity> finish = Robolectric.buildActivity(DetailActivity.class,
				shadowOf(pay).getNextStartedActivity()).setup();
		settle();
		assertEquals("苹果 平板电脑 32G 参与了1人次;进口坚果礼盒 参与了3人次;", joined(finish.get()));
		assertTrue(main.findViewById(R.id.rl_noshopcart).isShown());
		// rebuilt, as on a turn of the device, it lists them once
		finish.recreate();
		settle();
		assertEquals("苹果 平板电脑 32G 参与了1人次;进口坚果礼盒 参与了3人次;", joined(finish.get()));
		finish.pause().stop().destroy();

		// The balance left after the first payment is 20 - 4 = 16 coins.
		pay = checkout(new int[] { 1 }, "苹果 iPhone 手机 64G", 16);
		assertEquals("余额支付（余额：16金币）", text(pay, R.id.tv_over_pay));
	}

	@Test
	public void shortBalanceIsToldAndLeadsToRecharge() throws Exception {
		login("13800090002");
		Activity pay = checkout(new int[] { 1 }, "苹果 iPhone 手机 64G", 2);
		pay.findViewById(R.id.tv_submit).performClick();
		settle();
		assertEquals("余额不足，请先充值", toast());
		Intent recharge = shadowOf(pay).getNextStartedActivity();
		// Without a recharge the submit is refused; the recharge screen is started and the pay
		// screen stays open.
		assertEquals(8, recharge.getIntExtra("clickFlag", -1));
		assertFalse(pay.isFinishing());
	}

	@Test
	public void chosenRedPacketLowersThePayAndIsUsedUp() throws Exception {
		recharge(login("13800090003"));
		main = laterStart();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_getcoupon).performClick();
		settle();
		Activity pay = checkout(new int[] { 1 }, "苹果 iPhone 手机 64G", 20);
		pay.findViewById(R.id.rl_red).performClick();
		Activity choose = next(pay);
		ListView reds = (ListView) choose.findViewById(R.id.clv_listview);
		View five = null;
		// Picks the packet row whose amount reads 5; if none does, five stays null and the click
		// below throws, failing the test.
		for (int i = 0; i < reds.getChildCount(); i++)
			if (reds.getChildAt(i).findViewById(R.id.tv_red_money) != null
					&& text(reds.getChildAt(i), R.id.tv_red_money).equals("5"))
				five = reds.getChildAt(i).findViewById(R.id.ll_layout);
		five.performClick();
		settle();
		assertTrue(choose.isFinishing());
		assertEquals("新人满减红包 -5金币", text(pay, R.id.tv_choosered));
		// 20 shares at a coin each, less the 5-coin packet: 20 - 5 = 15.
		assertEquals("实付：15金币", text(pay, R.id.tv_amount));
		pay.findViewById(R.id.tv_submit).performClick();
		settle();
		next(pay);

		Activity reds2 = detail(42, "");
		ListView mine = (ListView) reds2.findViewById(R.id.custom_listview);
		assertEquals("新人红包", text(mine, R.id.tv_red_type));
		assertEquals(1, count(mine));
	}

	@Test
	public void sharesSoldMeanwhileAreBoughtInPartWithANotice() throws Exception {
		recharge(login("13800090004"));
		Activity pay = checkout(new int[] { 4 }, "进口坚果礼盒", 5);
		String other = login("13800090005");
		recharge(other);
		// Another user buys 2 shares before the submit, so of the 5 asked only 3 are joined and a
		// notice dialog shows.
		buy(other, 4, 2);
		pay.findViewById(R.id.tv_submit).performClick();
		settle();
		Activity finish = next(pay);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).isShown());
		assertEquals("进口坚果礼盒 参与了3人次;", joined(finish));
	}

	@Test
	public void aRowOfAnExpiredPacketToChooseShowsTheNextAsANewRowDoes() throws Exception {
		login("13800092402");
		main = laterStart();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_getcoupon).performClick();
		settle();
		Activity pay = checkout(new int[] { 1 }, "苹果 iPhone 手机 64G", 20);
		pay.findViewById(R.id.rl_red).performClick();
		ListView reds = (ListView) next(pay).findViewById(R.id.clv_listview);
		// Items start after the header views. The first is made expired and the next is given
		// another cateid; then the next row is drawn fresh and again into the expired row's view,
		// and both must show the same.
		int first = reds.getHeaderViewsCount();
		((RedPay) reds.getAdapter().getItem(first)).setEndTime("2000-01-01 00:00:00");
		((RedPay) reds.getAdapter().getItem(first + 1)).setCateid(3);
		View expired = reds.getAdapter().getView(first, null, reds);
		assertEquals(RedPaymentFragmentTest.shown(reds.getAdapter().getView(first + 1, null, reds)),
				RedPaymentFragmentTest.shown(reds.getAdapter().getView(first + 1, expired, reds)));
	}

	@Test
	public void payLeftOnItsWayIsPaidAndShown() throws Exception {
		recharge(login("13800090006"));
		main = launch(MainActivity.class, null);
		goods(4).findViewById(R.id.tv_buynow).performClick();
		settle();
		main.findViewById(R.id.tv_gotopay).performClick();
		settle();
		// A controller is used instead of checkout so the pay screen can be destroyed right after
		// submit, before settle runs.
		ActivityController<DetailActivity> pay = Robolectric.buildActivity(DetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		settle();
		pay.get().findViewById(R.id.tv_submit).performClick();
		pay.pause().stop().destroy();
		settle();
		assertEquals(31, shadowOf(pay.get()).getNextStartedActivity().getIntExtra("clickFlag", -1));
	}
}
