/*
 * Covers the messages list: a message's text colour marks it read or unread, and tapping or
 * long-pressing a row acts on it. Paging works as in the other lists. Each test opens the list
 * with detail(46, ""). It then taps or long-presses a row and opens the list again to see whether
 * the message was marked read.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltelio.lqg.R;

import org.junit.Test;
import java.time.Duration;

/** the messages (MyNewsListFragment, clickFlag 46) */
public class MyNewsListFragmentTest extends ShareOrderTest {

	private static ListView messages(Activity activity) {
		return (ListView) activity.findViewById(R.id.lv_infodata);
	}

	/**
	 * Read and unread messages differ only by the name's colour: color_1d1d1d unread, color_8a8a8a
	 * read.
	 */
	private static int color(View row) {
		return ((TextView) row.findViewById(R.id.tv_name)).getCurrentTextColor();
	}

	@Test
	public void openingARedPacketsMessageReadsItAndReceivesThePacket() {
		login("13800130051");
		Activity news = detail(46, "");
		ListView list = messages(news);
		// A new user starts with two red-packet messages.
		assertEquals(2, count(list));
		int unread = news.getResources().getColor(R.color.color_1d1d1d);
		assertEquals("您获得了一个红包", text(row(list, 0), R.id.tv_name));
		assertEquals(unread, color(row(list, 0)));
		tap(row(list, 0), R.id.rl_item);
		// The tap starts the red-packets screen (clickFlag 42).
		assertEquals(42, shadowOf(news).getNextStartedActivity().getIntExtra("clickFlag", -1));
		// The list is opened afresh to see the state saved by the tap: row 0 read, row 1 still
		// unread.
		list = messages(detail(46, ""));
		assertEquals(news.getResources().getColor(R.color.color_8a8a8a), color(row(list, 0)));
		assertEquals(unread, color(row(list, 1)));
		// The packet from the opened message is now among the user's red packets.
		assertEquals(1, count((ListView) detail(42, "").findViewById(R.id.custom_listview)));
	}

	@Test
	public void aWonGoodsMessageOpensItsPrize() throws Exception {
		server.drawDelay = 0;
		String uid = login("13800130052");
		recharge(uid);
		// With drawDelay 0, five shares win good 4 at once, and the win message tops the list.
		buy(uid, 4, 5);
		Activity news = detail(46, "");
		View won = row(messages(news), 0);
		assertEquals("恭喜您获得商品", text(won, R.id.tv_name));
		tap(won, R.id.rl_item);
		Activity prize = next(news);
		assertEquals("进口坚果礼盒", text(prize, R.id.tv_name));
		// No address has been saved, so the prize screen shows its no-address prompt.
		assertTrue(prize.findViewById(R.id.rl_noaddress).isShown());
	}

	@Test
	public void moreAfterAFailureThenAReadMessageGivesPageOneAgain() throws Exception {
		String uid = login("13800130053");
		wins(uid, 9); // with the two red packets', 11 messages
		Activity news = detail(46, "");
		ListView list = messages(news);
		// Eleven messages; page 1 shows ten.
		assertEquals(10, count(list));
		// a load-more that fails ends its 正在加载, and the next one asks that page again
		offline(() -> loadMore(list));
		assertEquals("点击加载更多", text(footer(list), R.id.load_more));
		loadMore(list);
		assertEquals(11, count(list));
		// opening a message reloads page 1 in place of the list
		tap(row(list, 0), R.id.rl_item);
		// The reload replaces the 11 rows with page 1's ten.
		assertEquals(10, count(list));
	}

	@Test
	public void aLongPressAsksToDeleteAndOpensNothing() {
		login("13800132404");
		Activity news = detail(46, "");
		ListView list = messages(news);
		// The ListView's children start with its header views, so the first message row is child
		// getHeaderViewsCount().
		View item = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.rl_item);
		long down = SystemClock.uptimeMillis();
		item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Idling the main looper for a second lets the long-press timeout run out before ACTION_UP
		// is sent at the same point.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		item.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
		settle();
		assertEquals(news.getString(R.string.is_delete_message),
				text(dialog(R.id.tv_sure).getWindow().getDecorView(), R.id.tv_content));
		// The long press opened no screen.
		assertNull(shadowOf(news).getNextStartedActivity());
		// The message stays unread after the list is opened again.
		assertEquals(news.getResources().getColor(R.color.color_1d1d1d), color(row(messages(detail(46, "")), 0)));
	}
}
