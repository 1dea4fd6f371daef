/*
 * Builds up one user's recharge records and checks the list after each gesture. One record gives
 * one row and no footer. A 30 px drag changes nothing. A drag on to 3000 px reloads a full first
 * page with the footer, and clicking the footer brings in the rest.
 */
package com.raltelio.lqg.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;

import org.junit.Test;

/** the pull-down and the load-more footer of PayRecordFragment's list (clickFlag 7), 10 a page */
public class CustomListViewTest extends ShopTest {

	/**
	 * Down time and event time are both now. obtain takes the event from Android's pool, so it is
	 * recycled once the list has handled it.
	 */
	private static void touch(ListView list, int action, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
		list.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void pullDownRefreshesAndFooterLoadsMore() {
		String uid = login("13800000009");
		recharge(uid);
		Activity activity = detail(7, "");
		ListView list = (ListView) activity.findViewById(R.id.custom_listview);
		assertEquals(1, count(list));
		assertEquals(0, list.getFooterViewsCount());

		for (int i = 0; i < 10; i++)
			recharge(uid);
		// a short pull springs back; a long one reloads page 1, now full, with the footer
		touch(list, MotionEvent.ACTION_DOWN, 0);
		touch(list, MotionEvent.ACTION_MOVE, 30);
		touch(list, MotionEvent.ACTION_UP, 30);
		settle();
		assertEquals(1, count(list));
		touch(list, MotionEvent.ACTION_DOWN, 0);
		touch(list, MotionEvent.ACTION_MOVE, 30);
		touch(list, MotionEvent.ACTION_MOVE, 3000);
		touch(list, MotionEvent.ACTION_UP, 3000);
		settle();
		// Eleven records exist (1 + 10) and a page holds ten, so page 1 comes back full and the
		// footer appears.
		assertEquals(10, count(list));
		assertEquals(1, list.getFooterViewsCount());

		// the footer fetches page 2, the last
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		settle();
		// Page 2 holds only the eleventh record, fewer than ten, so the footer is taken away.
		assertEquals(11, count(list));
		assertEquals(0, list.getFooterViewsCount());
	}
}
