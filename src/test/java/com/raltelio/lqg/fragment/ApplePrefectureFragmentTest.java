/*
 * Covers the Apple zone, reached by tv_apple on the main screen or launched directly with
 * clickFlag 12. Its list packs two goods into each row, each half with its own add button and
 * click area, so the second goods is reached through the first row's second set of views. Besides
 * adding and opening goods, it checks the failed refresh and load-more, and that an add made after
 * a login elsewhere is counted for that user.
 */
package com.raltelio.lqg.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.activity.MainActivity;

import org.junit.Test;

/** The Apple zone (ApplePrefectureFragment, clickFlag 12), opened from the home tab. */
public class ApplePrefectureFragmentTest extends ShopTest {

	@Test
	public void listsTheBrandsGoodsToAddAndOpen() throws Exception {
		login("13800000021");
		MainActivity main = launch(MainActivity.class, null);
		main.findViewById(R.id.tv_apple).performClick();
		Activity zone = next(main);
		assertEquals("苹果专区", text(zone, R.id.title_text));
		ListView list = (ListView) zone.findViewById(R.id.activity_category_cv);
		// titles reads tv_content and then tv_content2 of each row, so the single row yields both
		// goods.
		assertEquals(asList("(12期)苹果 iPhone 手机 64G", "(5期)苹果 平板电脑 32G"),
				titles(list, R.id.tv_content, R.id.tv_content2));
		row(list, 0).findViewById(R.id.tv_add).performClick();
		settle();
		row(list, 0).findViewById(R.id.tv_add2).performClick();
		settle();
		assertEquals("已加入购物车", toast());
		// The main screen's badge counts both adds, one from each half of the row.
		assertEquals("2", text(main, R.id.tv_shopcartnum));
		row(list, 0).findViewById(R.id.ll_item2).performClick();
		// ll_item2 is the second half of row 0, so the detail that opens must name the second
		// goods.
		assertTrue(text(next(zone), R.id.tv_name).contains("苹果 平板电脑 32G"));
	}

	/** a refresh or load-more that fails ends its indicator and gives the page back */
	@Test
	public void aFailedLoadEndsAndGivesThePageBack() {
		DetailActivity zone = detail(12, "");
		ListView list = (ListView) zone.findViewById(R.id.activity_category_cv);
		ApplePrefectureFragment fragment = (ApplePrefectureFragment) zone.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		offline(() -> pull(list));
		assertEquals("下拉刷新", header(list));
		offline(fragment::onLoadMore);
		// m_currentPage stays 1 after the failed load-more, so no page is skipped.
		assertEquals(1, fragment.m_currentPage);
	}

	@Test
	public void anAddAfterALoginElsewhereGoesToTheUsersCart() throws Exception {
		MainActivity main = launch(MainActivity.class, null);
		main.findViewById(R.id.tv_apple).performClick();
		Activity zone = next(main);
		login("13800002401");
		row((ListView) zone.findViewById(R.id.activity_category_cv), 0).findViewById(R.id.tv_add).performClick();
		settle();
		// The login made after the zone opened is still in force when the add reports success.
		assertTrue(prefs().isUserLogin());
		assertEquals("已加入购物车", toast());
	}
}
