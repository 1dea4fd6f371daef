/*
 * Checks the period detail page against the test server. It covers the banner and name for a
 * guest, then progress, buyers and the user's own numbers after a purchase, and paging of the
 * buyers list. It also covers the cart count and its refusal on a sold-out period, the login
 * redirect on an expired login, independent fragment instances, and the date headings of buyers.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.DetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import java.text.SimpleDateFormat;
import java.util.Date;

/** a period's detail page (clickFlag 0): progress, buyers, my numbers, the cart */
public class GoodsDetailFragmentTest extends ShopTest {

	@Test
	public void periodShowsProgressBuyersAndMyNumbers() throws Exception {
		DetailActivity guest = goods(1003);
		// Two banner pages, with one indicator in viewGroup for each page.
		assertEquals(2, ((ViewPager) guest.findViewById(R.id.pager_banner)).getAdapter().getCount());
		assertEquals(2, ((ViewGroup) guest.findViewById(R.id.viewGroup)).getChildCount());
		assertEquals("智能电饭煲 4L 预约定时", text(guest, R.id.tv_name));
		assertEquals("您还没有参与本期哦！", text(guest, R.id.tv_enternumnotice));
		assertEquals(View.GONE, guest.findViewById(R.id.tv_mynum).getVisibility());

		String uid = login("13800090001");
		recharge(uid);
		buy(uid, 3, 2);
		DetailActivity detail = goods(1003);
		assertEquals("期号：3", text(detail, R.id.tv_datenum));
		// 2 of 8 bought is 25 percent progress, and 8 − 2 leaves 6.
		assertEquals(25, ((ProgressBar) detail.findViewById(R.id.pb_bar)).getProgress());
		assertEquals("总需：8|剩余：6", text(detail, R.id.tv_allneed) + "|" + text(detail, R.id.tv_over));
		assertEquals("您已参与：2人次", text(detail, R.id.tv_enternum));
		ListView buyers = (ListView) detail.findViewById(R.id.lv_frag_shop_item);
		View row = row(buyers, 0);
		assertEquals("138****0001|参与了2人次", text(row, R.id.tv_username) + "|" + text(row, R.id.tv_enternum));

		// 查看我的号码: the numbers of the list, in the gift dialog
		detail.findViewById(R.id.tv_mynum).performClick();
		// The number grid is read from the latest dialog; the page's own list must show the same
		// numbers, each followed by a space, after its prefix.
		GridView numbers = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
		String shown = "";
		for (int i = 0; i < numbers.getAdapter().getCount(); i++)
			shown += numbers.getAdapter().getItem(i) + " ";
		assertEquals(2, numbers.getAdapter().getCount());
		assertEquals("我的号码：" + shown, text(detail, R.id.tv_numlist));
	}

	@Test
	public void buyersComeTenAPageAndTheFooterLoadsTheNext() {
		String uid = login("13800090002");
		recharge(uid);
		// Eleven single purchases make eleven buyer rows, one more than a page holds.
		for (int i = 0; i < 11; i++)
			pay(uid, 1001, 1);
		ListView buyers = (ListView) goods(1001).findViewById(R.id.lv_frag_shop_item);
		// The adapter's count includes the header views and the footer, which other subtracts.
		int other = buyers.getHeaderViewsCount() + 1; // the header views and item_list_footerview
		assertEquals(10, buyers.getAdapter().getCount() - other - 1);
		// a load that fails (no network) ends, and the footer asks for page 2 again
		View footer = footer(buyers);
		// offline runs the click with no network; the failed load must leave the footer ready for
		// another try.
		offline(footer::performClick);
		assertEquals("点击加载更多", text(footer, R.id.load_more));
		loadMore(buyers);
		// After the retry, all eleven buyers are listed.
		assertEquals(11, buyers.getAdapter().getCount() - other);
	}

	@Test
	public void addToCartCountsOnTheServerAndASoldOutPeriodIsRefused() throws Exception {
		String uid = login("13800090003");
		DetailActivity first = goods(1006);
		first.findViewById(R.id.tv_addshopcart).performClick();
		// settle lets the server's answer arrive before the count is read.
		settle();
		assertEquals("1", text(first, R.id.tv_shopcartnum));
		assertEquals("已加入购物车", toast());
		DetailActivity next = goods(1005);
		// The cart count comes from the server, so another period's page shows the same 1.
		assertEquals("1", text(next, R.id.tv_shopcartnum));

		// the period sells out while its page is open
		recharge(uid);
		// The period sells out after its page was opened, so the refusal comes from the server's
		// answer and not from the page's data.
		buy(uid, 5, 5);
		next.findViewById(R.id.tv_addshopcart).performClick();
		settle();
		assertEquals("本期已满员，请参与下一期", toast());
	}

	@Test
	public void expiredLoginOpensTheLogin() {
		String uid = login("13800090004");
		server.expireLogins(uid);
		DetailActivity detail = goods(1001);
		// An expired login makes the page start the login screen, clickFlag 18, as soon as it
		// loads.
		assertEquals(18, shadowOf(detail).getNextStartedActivity().getIntExtra("clickFlag", -1));
	}

	/** two detail screens open at once through getInstance (a period, then the next) show each their own */
	@Test
	public void eachDetailScreenShowsItsOwnPeriod() {
		Bundle first = new Bundle();
		first.putInt("id", 1003);
		Bundle second = new Bundle();
		second.putInt("id", 1004);
		// The first instance is kept and read after the second is created, so state shared between
		// instances would show the wrong name.
		DetailActivity shown = host(GoodsDetailFragment.getInstance(), first);
		assertEquals("进口坚果礼盒 1.5kg装", text(host(GoodsDetailFragment.getInstance(), second), R.id.tv_name));
		assertEquals("智能电饭煲 4L 预约定时", text(shown, R.id.tv_name));
	}

	@Test
	public void buyersComeUnderTheDayTheyPaid() {
		String uid = login("13800092401");
		recharge(uid);
		pay(uid, 1002, 1);
		pay(uid, 1002, 1);
		ListView buyers = (ListView) goods(1002).findViewById(R.id.lv_frag_shop_item);
		TextView day = (TextView) row(buyers, 0).findViewById(R.id.tv_paytime);
		assertEquals(View.VISIBLE, day.getVisibility());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), day.getText().toString());
		// Only the first row of a day carries the date heading; the second purchase on the same
		// day hides it.
		assertEquals(View.GONE, row(buyers, 1).findViewById(R.id.tv_paytime).getVisibility());
	}
}
