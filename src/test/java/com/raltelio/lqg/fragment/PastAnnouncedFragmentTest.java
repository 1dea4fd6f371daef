/*
 * Tests the past-draws list of a good (17): only drawn periods appear, a row opens its period, and
 * paging, failures and refused reloads behave as the other lists do. past() reaches the list by
 * the detail screen's link. The paging test instead launches DetailActivity with clickFlag 17 and
 * the good's id as sourceId.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 往期揭晓 of a good (clickFlag 17, from its detail): its drawn periods */
public class PastAnnouncedFragmentTest extends ShareOrderTest {

	/** 往期揭晓 of the good whose detail shows the given period */
	Activity past(int period) throws Exception {
		// Opens the detail of the given period, taps its past-draws link and returns the screen
		// that link starts.
		Activity detail = goods(period);
		detail.findViewById(R.id.tv_goldrecord).performClick();
		return next(detail);
	}

	@Test
	public void listsTheDrawnPeriodsOnly() throws Exception {
		String uid = login("13800090031");
		recharge(uid);
		server.drawDelay = 0;
		buy(uid, 5, 5); // period 1005, season 8: drawn
		server.drawDelay = 600;
		buy(uid, 5, 5); // season 9, the next period (1007): counting down
		// Opened from period 1008 of the same good: the drawn 1005 is listed, and the
		// counting-down 1007 is not.
		Activity past = past(1008);
		ListView list = (ListView) past.findViewById(R.id.article_list);
		assertEquals(1, count(list));
		View row = row(list, 0);
		assertEquals("获得者：138****0031", text(row, R.id.tv_username));
		// The first four characters are the period label and its number, 8; the rest of the text
		// follows them.
		assertEquals("期号：8", text(row, R.id.tv_datenum_time).substring(0, 4));
		row.findViewById(R.id.ll_item).performClick();
		// Tapping the row starts period 1005's detail, passed as the id extra.
		assertEquals(1005, shadowOf(past).getNextStartedActivity().getIntExtra("id", 0));
	}

	@Test
	public void goodWithoutDrawsShowsNoRecord() throws Exception {
		// Period 1006's good has no drawn period.
		Activity past = past(1006);
		assertEquals(View.VISIBLE, past.findViewById(R.id.ll_norecord).getVisibility());
		assertEquals(View.GONE, past.findViewById(R.id.article_list).getVisibility());
	}

	@Test
	public void pagesFailuresAndRefusedReloads() throws Exception {
		String uid = login("13800090032");
		wins(uid, 10); // good 4's periods, drawn
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("clickFlag", 17);
		intent.putExtra("sourceId", 4);
		new Instrumentation().setInTouchMode(true); // a phone's: the pull-down header tops the list
		Activity past = launch(DetailActivity.class, intent);
		ListView list = (ListView) past.findViewById(R.id.article_list);
		assertEquals(10, count(list));
		// page 2 is empty: the drawn periods stay on show
		loadMore(list);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(10, count(list));

		// a load-more that fails ends its 正在加载, and the next one asks that page again
		pay(uid, 4, 5);
		pull(list);
		offline(() -> loadMore(list));
		assertEquals("点击加载更多", text(footer(list), R.id.load_more));
		loadMore(list);
		assertEquals(11, count(list));

		// a refresh that the server refuses empties the list, and the list view shows none of its rows
		expireAccess();
		pull(list);
		assertEquals("access_token无效或已过期", toast());
		// The refused refresh empties the list: no winner text is left on screen.
		assertEquals(0, onScreen(list, R.id.tv_username));
	}
}
