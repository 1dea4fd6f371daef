/*
 * Buys a period so that it draws, then follows it on the 最新揭晓 tab of MainActivity: first as a row
 * counting down, then, once the server has drawn it and the tab's clock has passed zero, as the
 * winner's row. Two clocks must move: a real sleep lets the server's delay pass, and idleFor
 * advances the main looper that drives the count-down. The second test checks the tab's refresh
 * and load-more against a dead network and a spoiled token.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;

/** the 最新揭晓 tab (get_finished): a period counting down to its draw turns into its result */
public class AnnounceFragmentTest extends ShopTest {

	@Test
	public void countdownTurnsIntoTheResult() throws Exception {
		// A drawDelay of 5 gives the draw five seconds, matching the 5000 ms added to drawn and
		// the 00:0[0-5] range the count-down may show.
		server.drawDelay = 5;
		String uid = login("13800090021");
		recharge(uid);
		MainActivity main = buy(uid, 4, 5);
		long drawn = System.currentTimeMillis() + 5000;
		main.findViewById(R.id.txt_read).performClick();
		settle();
		ListView list = (ListView) main.findViewById(R.id.lv_list_container);
		// getChildAt skips the list's header views to reach the first data row. The row is fetched
		// again after the draw, so the later checks read the view as it is then.
		View row = list.getChildAt(list.getHeaderViewsCount());
		assertEquals("进口坚果礼盒", text(row, R.id.tv_content));
		assertEquals(View.VISIBLE, row.findViewById(R.id.ll_time).getVisibility());
		assertTrue(text(row, R.id.tv_countdown).matches("00:0[0-5]:\\d\\d"));
		assertEquals(View.INVISIBLE, row.findViewById(R.id.ll_item2).getVisibility());

		// the server draws in real time, the count-down runs on the looper's clock
		Thread.sleep(Math.max(0, drawn - System.currentTimeMillis()) + 100);
		// Six seconds of looper time covers the five-second count-down with a second to spare.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		settle();
		row = list.getChildAt(list.getHeaderViewsCount());
		assertEquals(View.GONE, row.findViewById(R.id.ll_time).getVisibility());
		// The winner's phone is shown masked, keeping its first three and last four digits, and
		// the units count the 5 bought.
		assertEquals("获得者：138****0021|本期参与：5", text(row, R.id.tv_winner) + "|"
				+ text(row, R.id.tv_totalunit));
		row.findViewById(R.id.ll_item).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(1004, detail.getIntExtra("id", 0));
	}

	/** a refresh or load-more that fails ends its indicator and gives the page back; a refresh that the shop
	 * refuses (the tab's access token has run out) empties the list and tells it so */
	@Test
	public void aFailedLoadEndsAndARefusedRefreshEmptiesTheList() throws Exception {
		String uid = login("13800090022");
		recharge(uid);
		pay(uid, 5, 5);
		MainActivity main = launch(MainActivity.class, null);
		main.findViewById(R.id.txt_read).performClick();
		settle();
		ListView list = (ListView) main.findViewById(R.id.lv_list_container);
		// The tab is reached through AnnounceFragment.getInstance(). Its m_currentPage is read
		// directly, while access_token needs reflection.
		AnnounceFragment tab = AnnounceFragment.getInstance();
		// After this single payment the tab lists exactly one row, which the refused refresh later
		// empties.
		assertEquals(1, count(list));
		offline(() -> pull(list));
		assertEquals("下拉刷新", header(list));
		offline(tab::onLoadMore);
		assertEquals(1, tab.m_currentPage);
		field(tab, "access_token").set(tab, "expired");
		int[] changed = changes(list);
		pull(list);
		assertEquals(0, count(list));
		assertTrue(changed[0] > 0);
	}
}
