package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.widget.CustomListView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;

/** the 最新揭晓 tab (get_finished): a period counting down to its draw turns into its result */
public class AnnounceFragmentTest extends ShopTest {

	@Test
	public void countdownTurnsIntoTheResult() throws Exception {
		server.drawDelay = 5;
		String uid = login("13800090021");
		recharge(uid);
		MainActivity main = buy(uid, 4, 5);
		long drawn = System.currentTimeMillis() + 5000;
		main.findViewById(R.id.txt_read).performClick();
		settle();
		ListView list = (ListView) main.findViewById(R.id.lv_list_container);
		View row = list.getChildAt(list.getHeaderViewsCount());
		assertEquals("进口坚果礼盒", text(row, R.id.tv_content));
		assertEquals(View.VISIBLE, row.findViewById(R.id.ll_time).getVisibility());
		assertTrue(text(row, R.id.tv_countdown).matches("00:0[0-5]:\\d\\d"));
		assertEquals(View.INVISIBLE, row.findViewById(R.id.ll_item2).getVisibility());

		// the server draws in real time, the count-down runs on the looper's clock
		Thread.sleep(Math.max(0, drawn - System.currentTimeMillis()) + 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		settle();
		row = list.getChildAt(list.getHeaderViewsCount());
		assertEquals(View.GONE, row.findViewById(R.id.ll_time).getVisibility());
		assertEquals("获得者：138****0021|本期参与：5", text(row, R.id.tv_winner) + "|"
				+ text(row, R.id.tv_totalunit));
		row.findViewById(R.id.ll_item).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(1004, detail.getIntExtra("id", 0));
	}

	/** pulls the list down far enough to refresh it, from its top (a window in touch mode keeps it there) */
	private static void pull(ListView list) {
		((CustomListView) list).onScroll(list, 0, list.getChildCount(), list.getAdapter().getCount());
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 30 },
				{ MotionEvent.ACTION_MOVE, 3000 }, { MotionEvent.ACTION_UP, 3000 } }) {
			long now = SystemClock.uptimeMillis();
			MotionEvent event = MotionEvent.obtain(now, now, step[0], 10, step[1], 0);
			list.onTouchEvent(event);
			event.recycle();
		}
		settle();
	}

	/** the text of the list's pull-down header */
	private static String header(ListView list) {
		return text(list.getAdapter().getView(0, null, list), R.id.head_tipsTextView);
	}

	/** counts the times the list's adapter tells the list that its rows changed */
	private static int[] changes(ListView list) {
		int[] changes = { 0 };
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		return changes;
	}

	/** runs the job while the shop's host cannot be reached */
	private static void offline(Runnable job) {
		String api = System.getProperty("lqg.api");
		System.setProperty("lqg.api", "http://127.0.0.1:1");
		try {
			job.run();
			settle();
		} finally {
			System.setProperty("lqg.api", api);
		}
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
		AnnounceFragment tab = AnnounceFragment.getInstance();
		assertEquals(1, count(list));
		offline(() -> pull(list));
		assertEquals("下拉刷新", header(list));
		offline(tab::onLoadMore);
		assertEquals(1, tab.m_currentPage);
		Field token = AnnounceFragment.class.getDeclaredField("access_token");
		token.setAccessible(true);
		token.set(tab, "expired");
		int[] changed = changes(list);
		pull(list);
		assertEquals(0, count(list));
		assertTrue(changed[0] > 0);
	}
}
