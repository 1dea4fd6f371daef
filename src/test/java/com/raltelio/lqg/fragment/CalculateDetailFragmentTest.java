/*
 * Drives a sold-out period end to end against the test server with draws made at once, then checks
 * the calculation screen against the lucky number the detail page shows. The first test buys the
 * period's 5 places in two purchases and reads the winner block. It follows 立即前往 to the new
 * period, then rebuilds value A from the listed records and the result from A, B and the total of
 * 5. The second test opens calculation screens for two periods and checks each one matches a
 * directly launched detail screen for the same period.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.DetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** a sold-out period is drawn: its winner, and how the lucky number came about (clickFlag 25, 26) */
public class CalculateDetailFragmentTest extends ShopTest {

	@Test
	public void soldOutPeriodIsDrawnAndItsCalculationAddsUp() throws Exception {
		// Zero draw delay makes the server draw as soon as the last place sells, so the detail
		// page opened next already shows a winner.
		server.drawDelay = 0;
		String uid = login("13800090011");
		recharge(uid);
		// Purchases of 2 and 3 make the 5 participations that the winner block reports below.
		buy(uid, 4, 2);
		buy(uid, 4, 3);
		Activity detail = goods(1004);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_winner).getVisibility());
		assertEquals("获得者：138****0011", text(detail, R.id.tv_winnername));
		assertEquals("本期参与：5人次", text(detail, R.id.tv_winnernum));
		String lucky = text(detail, R.id.tv_num);
		// With a single buyer holding every number, the lucky number must be among that buyer's
		// own numbers.
		assertTrue(text(detail, R.id.tv_numlist).contains(lucky));
		// 立即前往: the good's new period
		detail.findViewById(R.id.tv_goquick).performClick();
		// The new period's id is read from the intent the click started, without starting that
		// activity.
		assertEquals(1007, shadowOf(detail).getNextStartedActivity().getIntExtra("id", 0));

		detail.findViewById(R.id.tv_detail).performClick();
		Activity calc = next(detail);
		calc.findViewById(R.id.tv_listrecord).performClick();
		ListView list = (ListView) calc.findViewById(R.id.customListView);
		long sum = 0;
		int records = count(list);
		for (int i = 0; i < records; i++) {
			View record = row(list, i);
			// 时分秒毫秒: 2016-01-02 12:34:56.789 counts 123456789
			assertEquals(text(record, R.id.tv_time).substring(11).replaceAll("\\D", ""), text(record, R.id.tv_num));
			sum += Long.parseLong(text(record, R.id.tv_num));
		}
		// The two purchases are the only participation records on the server, so the list holds
		// exactly two.
		assertEquals(2, records);
		assertEquals("=截止该商品揭晓时间点前最后2条全站参与记录", text(calc, R.id.tv_lastnum));
		long a = Long.parseLong(text(calc, R.id.tv_numa).substring(1));
		String numb = text(calc, R.id.tv_numb);
		// B is the digits between the leading sign and the opening parenthesis of the shown text.
		long b = Long.parseLong(numb.substring(1, numb.indexOf('(')));
		assertEquals(sum, a);
		// [(数值A + 数值B) ÷ 商品总需人次]取余数 + 10000001
		assertEquals("幸运号码：" + ((a + b) % 5 + 10000001), text(calc, R.id.tv_result));
		assertEquals("幸运号码：" + lucky, text(calc, R.id.tv_result));

		calc.findViewById(R.id.tv_listrecord2).performClick();
		// The second tab reuses the same list view, which then holds no rows.
		assertEquals(0, count(list));

		// 开奖查询 opens the lottery's page
		calc.findViewById(R.id.tv_query).performClick();
		// The query page's address is read from the web view of the activity the click started.
		assertEquals("http://lottery.shop.example/ssc/", loaded(next(calc), R.id.web));
	}

	/** calculation screens opened through getInstance, one a period, then another, show each their own */
	@Test
	public void eachCalculationScreenShowsItsOwnPeriod() {
		server.drawDelay = 0;
		String uid = login("13800090012");
		recharge(uid);
		pay(uid, 5, 5);
		pay(uid, 6, 6);
		// Each period is shown twice, once by launching DetailActivity with clickFlag 25 and once
		// by hosting a fresh getInstance fragment with the same extras; equal value A means each
		// fragment shows its own period and not an earlier one's.
		for (int period : new int[] { 1005, 1006 }) {
			Intent opened = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
					.putExtra("clickFlag", 25).putExtra("shopId", period);
			String numA = text(launch(DetailActivity.class, opened), R.id.tv_numa);
			// Value A is shown as "=" followed only by digits.
			assertTrue(numA.matches("=\\d+"));
			assertEquals(numA, text(host(CalculateDetailFragment.getInstance(), opened.getExtras()), R.id.tv_numa));
		}
	}
}
