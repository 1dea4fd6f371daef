/*
 * Exercises the search screen (clickFlag 15): hot keywords, search history and paged results with
 * their cart adds. A hot keyword tapped fills the search box and searches; the next search screen
 * lists earlier keywords in a strip and a history list. results() reads one title per row here,
 * unlike the two-good rows of the home tab. Some tests reach into SearchFragment's m_currentPage
 * and handler to drive paging directly.
 */
package com.raltelio.lqg.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.util.SearchService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** The search screen (SearchFragment, clickFlag 15): hot keywords, history, results. */
public class SearchFragmentTest extends ShopTest {

	private static List<String> results(DetailActivity search) {
		return titles((ListView) search.findViewById(R.id.customListView), R.id.tv_content);
	}

	@Test
	public void hotKeywordHistoryAndResults() throws Exception {
		login("13800000011");
		DetailActivity search = detail(15, "");
		ViewGroup hot = (ViewGroup) search.findViewById(R.id.randomGridView);
		List<String> keywords = new ArrayList<String>();
		for (int i = 0; i < hot.getChildCount(); i++)
			keywords.add(((TextView) hot.getChildAt(i)).getText().toString());
		// The hot keywords appear in this order, and the history panel stays hidden before any
		// search.
		assertEquals(asList("苹果", "话费", "电饭煲", "坚果"), keywords);
		assertEquals(View.GONE, search.findViewById(R.id.ll_searchlist).getVisibility());
		hot.getChildAt(0).performClick();
		settle();
		assertEquals("苹果", text(search, R.id.et_search));
		assertEquals(asList("苹果 iPhone 手机 64G", "苹果 平板电脑 32G"), results(search));
		ListView list = (ListView) search.findViewById(R.id.customListView);
		// Each add is settled before the next, so both reach the cart.
		row(list, 0).findViewById(R.id.tv_add).performClick();
		settle();
		row(list, 1).findViewById(R.id.tv_add).performClick();
		settle();
		assertEquals("已加入购物车", toast());
		// Tapping row 1 opens the detail of good 1002 with clickFlag 0.
		row(list, 1).findViewById(R.id.ll_item).performClick();
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(0, detail.getIntExtra("clickFlag", -1));
		assertEquals(1002, detail.getIntExtra("id", 0));

		// the next search screen lists the keyword, and a tap searches it again
		DetailActivity again = detail(15, "");
		ViewGroup strip = (ViewGroup) ((ViewGroup) again.findViewById(R.id.mHorizontalScrollView)).getChildAt(0);
		// The third hot keyword finds a single good.
		strip.getChildAt(2).performClick();
		settle();
		assertEquals(asList("智能电饭煲 4L"), results(again));
		ListView history = (ListView) again.findViewById(R.id.lv_searchlist);
		// Only the keyword from the earlier screen is in the history list; tapping it fills the
		// box and finds its two goods again.
		assertEquals(asList("苹果"), titles(history, R.id.tv_itemname));
		row(history, 0).findViewById(R.id.tv_itemname).performClick();
		settle();
		assertEquals("苹果", text(again, R.id.et_search));
		assertEquals(2, results(again).size());
	}

	@Test
	public void typedKeywords() throws Exception {
		DetailActivity search = detail(15, "");
		// an empty box searches its hint text, which finds nothing
		search(search, " ");
		assertEquals(View.VISIBLE, search.findViewById(R.id.relativeLayout1).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.customListView).getVisibility());

		// a search that finds goods after one that found none shows them without the notice
		search(search, "话费");
		assertEquals(asList("手机话费 50元"), results(search));
		assertEquals(View.GONE, search.findViewById(R.id.relativeLayout1).getVisibility());
		// History now holds the hint text and the typed keyword; sets are compared, so order is
		// ignored.
		assertEquals(new HashSet<String>(asList("输入商品名称", "话费")),
				new HashSet<String>(new SearchService(search).findPriSearchList()));
	}

	@Test
	public void anAddAfterALoginElsewhereGoesToTheUsersCart() {
		DetailActivity search = detail(15, "");
		((ViewGroup) search.findViewById(R.id.randomGridView)).getChildAt(0).performClick();
		settle();
		// The results were loaded as a guest; the add after the login must still succeed for the
		// logged-in user.
		login("13800002403");
		row((ListView) search.findViewById(R.id.customListView), 0).findViewById(R.id.tv_add).performClick();
		settle();
		assertTrue(prefs().isUserLogin());
		assertEquals("已加入购物车", toast());
	}

	@Test
	public void newSearchesAndRerunsStartAtPageOne() throws Exception {
		DetailActivity search = detail(15, "");
		// The fragment is fetched from the container so its page counter and handler can be used
		// directly.
		SearchFragment fragment = (SearchFragment) search.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		// a space in the keyword
		search(search, "iPhone 手机");
		assertEquals(asList("苹果 iPhone 手机 64G"), results(search));
		// a load-more while the server can't be reached: the next one asks for page 2 again
		offline(fragment::onLoadMore);
		assertEquals(1, fragment.m_currentPage);
		// after page 2 (nothing more), the adapter's rerun (message 15) shows page 1 once
		fragment.onLoadMore();
		settle();
		// Message 15 reruns the search; the single good shows once, not added to the earlier page.
		fragment.handler.sendEmptyMessage(15);
		settle();
		assertEquals(asList("苹果 iPhone 手机 64G"), results(search));
		// after page 2, a hot keyword picked shows its own results only
		fragment.onLoadMore();
		settle();
		((ViewGroup) search.findViewById(R.id.randomGridView)).getChildAt(0).performClick();
		settle();
		assertEquals(asList("苹果 iPhone 手机 64G", "苹果 平板电脑 32G"), results(search));
	}
}
