/*
 * Tests the recharge screen (8) and the recharge records (7). Amount cells show their red-packet
 * offers. Custom amounts are checked, and a custom-row view reused for a fixed amount shows that
 * amount. A submitted charge stays unpaid until the test marks it paid with server.setPaid(), and
 * paid() reads the records screen to tell the two apart. The records test covers paging, a failed
 * load-more and a reload on the update_record broadcast.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;

import org.junit.Test;

public class PayFragmentTest extends ShopTest {

	/** the last charge paid, as PayRecordFragment (clickFlag 7) lists the charges; "" for none */
	String paid() {
		// Opens the records screen afresh, so it reflects the server at the time of the call.
		Activity records = detail(7, "");
		if (records.findViewById(R.id.ll_norecord).isShown())
			return "";
		// findViewById returns the first matching view, so this reads the first record row: its
		// channel, a space, then its amount.
		return text(records, R.id.tv_paychannel) + " " + text(records, R.id.tv_paymoney);
	}

	@Test
	public void amountsShowTheirRedPacketsAndThePlugInPayStaysUnpaid() {
		String uid = login("13800080001");
		Activity pay = detail(8, "");
		GridView grid = (GridView) pay.findViewById(R.id.gridview);
		// Six amount cells. The third is 50 with a 2-yuan red packet, and the sixth is the custom
		// amount.
		assertEquals(6, grid.getChildCount());
		assertEquals("50元", text(grid.getChildAt(2), R.id.pay_amount));
		assertEquals("送2元红包", text(grid.getChildAt(2), R.id.pay_coupon));
		assertEquals("多充多送", text(grid.getChildAt(5), R.id.pay_coupon));
		// With nothing chosen, the button names the 20-yuan default.
		assertEquals("立即充值(20元)", text(pay, R.id.tv_submit));
		grid.getChildAt(2).findViewById(R.id.pay_goods_ll_item).performClick();
		settle();
		assertEquals("立即充值(50元)", text(pay, R.id.tv_submit));
		pay.findViewById(R.id.tv_submit).performClick();
		settle();
		// Submitting creates a charge but no payment, so nothing is listed yet.
		assertEquals("", paid());

		assertTrue(server.setPaid(server.lastChargeId(uid)));
		// Once marked paid, the charge is listed with its channel and 50.0.
		assertEquals("微信支付(威富通) 50.0", paid());
	}

	@Test
	public void weChatPayGoesToItsStandInAndStaysUnpaid() {
		String uid = login("13800080002");
		Activity pay = detail(8, "");
		pay.findViewById(R.id.tv_wechat_pay).performClick();
		// Choosing WeChat moves the selected mark off the other channel.
		assertEquals(View.VISIBLE, pay.findViewById(R.id.iv_wechatpay_selected).getVisibility());
		assertEquals(View.INVISIBLE, pay.findViewById(R.id.iv_zx_selected).getVisibility());
		pay.findViewById(R.id.tv_submit).performClick();
		settle();
		assertEquals("", paid());

		assertTrue(server.setPaid(server.lastChargeId(uid)));
		// The amount was never changed, so the 20-yuan default was charged.
		assertEquals("微信支付 20.0", paid());
	}

	@Test
	public void customAmountMustBeAboveTheMinimum() {
		String uid = login("13800080003");
		Activity pay = detail(8, "");
		GridView grid = (GridView) pay.findViewById(R.id.gridview);
		EditText other = (EditText) grid.getChildAt(5).findViewById(R.id.otheramount);
		other.setText("300");
		settle();
		pay.findViewById(R.id.tv_submit).performClick();
		settle();
		// 300 is refused and creates no charge on the server.
		assertEquals("请输入正确的充值金额", toast());
		assertNull(server.lastChargeId(uid));

		other.setText("500");
		settle();
		// 500 is accepted, and its cell shows a first-charge bonus of 50.0.
		assertEquals("首冲送50.0元", text(grid.getChildAt(5), R.id.pay_coupon));
		assertEquals("立即充值(500元)", text(pay, R.id.tv_submit));
		pay.findViewById(R.id.tv_submit).performClick();
		settle();
		assertTrue(server.setPaid(server.lastChargeId(uid)));
		assertEquals("微信支付(威富通) 500.0", paid());
	}

	@Test
	public void aCustomAmountTooLargeForAnIntIsRefused() {
		String uid = login("13800082401");
		Activity pay = detail(8, "");
		GridView grid = (GridView) pay.findViewById(R.id.gridview);
		((EditText) grid.getChildAt(5).findViewById(R.id.otheramount)).setText("99999999999");
		settle();
		// The button shows 0 for that amount, and submitting it is refused without a charge.
		assertEquals("立即充值(0元)", text(pay, R.id.tv_submit));
		pay.findViewById(R.id.tv_submit).performClick();
		settle();
		assertEquals("请输入正确的充值金额", toast());
		assertNull(server.lastChargeId(uid));
	}

	@Test
	public void eachChangeOfTheCustomAmountIsReportedOnce() {
		login("13800082402");
		Activity pay = detail(8, "");
		GridView grid = (GridView) pay.findViewById(R.id.gridview);
		// A one-element array, so the anonymous observer can count into it.
		final int[] changes = { 0 };
		grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		EditText other = (EditText) grid.getChildAt(5).findViewById(R.id.otheramount);
		for (String amount : new String[] { "5", "50", "500", "5000" }) {
			changes[0] = 0;
			other.setText(amount);
			settle();
			// The amount is the assertion message, so a failure names the text whose change was
			// reported other than once.
			assertEquals(amount, 1, changes[0]);
		}
		assertEquals("立即充值(5000元)", text(pay, R.id.tv_submit));
	}

	@Test
	public void aFixedAmountBoundToTheCustomRowsViewShowsItsAmount() {
		login("13800082403");
		GridView grid = (GridView) detail(8, "").findViewById(R.id.gridview);
		// The custom row's view is passed as convertView for position 0, so the adapter must turn
		// it back into a fixed-amount view: amount shown, input hidden.
		View row = grid.getAdapter().getView(0, grid.getAdapter().getView(5, null, grid), grid);
		assertEquals(View.VISIBLE, row.findViewById(R.id.pay_amount).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.otheramount).getVisibility());
	}

	@Test
	public void recordsLoadAgainAfterAFailureAndReloadFromPageOne() {
		String uid = login("13800080004");
		for (int i = 0; i < 11; i++)
			recharge(uid);
		Activity records = detail(7, "");
		ListView list = (ListView) records.findViewById(R.id.custom_listview);
		// Eleven charges; page 1 holds ten.
		assertEquals(10, count(list));
		// a load-more while the server can't be reached; the next one gets page 2
		offline(() -> loadMore(list));
		loadMore(list);
		// The failed load didn't advance the page, so this one brings in the 11th.
		assertEquals(11, count(list));
		// a recharge from the records screen reloads them from page 1
		records.sendBroadcast(new Intent("update_record"));
		settle();
		// The broadcast reloads page 1 only.
		assertEquals(10, count(list));
	}
}
