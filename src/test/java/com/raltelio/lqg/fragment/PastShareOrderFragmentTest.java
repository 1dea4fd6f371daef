/*
 * Tests the share-order list of a good (24) and the picture pager it opens. Each test sets up a
 * share order by winning a period and uploading it through ByklNetWorkHelper with the stored
 * access and login tokens. It then opens the list from the good's detail screen. The picture test
 * waits for the pager's image load, which fails because the picture host can't be reached, and
 * checks the failure message.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.network.ByklNetWorkHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 晒单分享 of a good (clickFlag 24, from its detail), and a share order's pictures in ImageDetailFragment */
public class PastShareOrderFragmentTest extends ShopTest {

	/**
	 * Both picture URLs of the uploaded share order start with this prefix.
	 */
	static final String PHOTO = "http://img.shop.example/share/";

	@Test
	public void listsTheGoodsShareOrdersAndOpensAPicture() throws Exception {
		server.drawDelay = 0;
		String uid = login("13800090041");
		recharge(uid);
		buy(uid, 4, 5);
		Context app = RuntimeEnvironment.getApplication();
		// The pictures go up as a JSON array string of two URLs for period 1004, the one just won.
		ByklNetWorkHelper.getInstance().init(app).upLoadSharePhoto(uid, "1004", "1", "", "坚果很好吃",
				"[\"" + PHOTO + "1.png\",\"" + PHOTO + "2.png\"]", 1,
				app.getSharedPreferences("accessToken", 0).getString("access_token", ""),
				app.getSharedPreferences("login_token", 0).getString("login_token", ""), null, null);
		settle();
		Activity detail = goods(4);
		detail.findViewById(R.id.tv_winrecord).performClick();
		Activity orders = next(detail);
		ListView list = (ListView) orders.findViewById(R.id.article_list);
		// The first row after the header views is the uploaded order.
		View row = list.getChildAt(list.getHeaderViewsCount());
		assertEquals("138****0041|坚果很好吃", text(row, R.id.shareorder_item_tv_username) + "|"
				+ text(row, R.id.shareorder_item_tv_content));

		// the second picture, in ImageDetailFragment: the picture host can't be had here
		GridView pictures = (GridView) row.findViewById(R.id.shareorder_item_noScrollgridview);
		// Position 1 is the second picture.
		pictures.performItemClick(pictures.getChildAt(1), 1, 1);
		Activity pager = next(orders);
		ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
		// instantiateItem returns the fragment already made for the current page, so its url
		// argument is the picture opened.
		Fragment shown = (Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
		assertEquals(PHOTO + "2.png", shown.getArguments().getString("url"));
		View loading = shown.getView().findViewById(R.id.loading);
		// The load doesn't end within one settle. This waits up to 200 rounds of 10 ms, about two
		// seconds, settling each time, and stops once the spinner is gone.
		for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(10);
			settle();
		}
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals("图片读取失败", toast());
	}

	@Test
	public void goodWithoutShareOrdersShowsNoRecord() throws Exception {
		// Good 6 has no share orders.
		Activity detail = goods(6);
		detail.findViewById(R.id.tv_winrecord).performClick();
		assertEquals(View.VISIBLE, next(detail).findViewById(R.id.ll_norecord).getVisibility());
	}

	@Test
	public void failedAndEmptyLoadsKeepTheListRight() throws Exception {
		// good 5's first period, won and shared
		server.drawDelay = 0;
		String uid = login("13800090042");
		recharge(uid);
		// Five shares with drawDelay 0 win period 1005, which is then shared with no pictures
		// ("[]").
		pay(uid, 1005, 5);
		Context app = RuntimeEnvironment.getApplication();
		ByklNetWorkHelper.getInstance().init(app).upLoadSharePhoto(uid, "1005", "1", "", "话费到了", "[]", 1,
				app.getSharedPreferences("accessToken", 0).getString("access_token", ""),
				app.getSharedPreferences("login_token", 0).getString("login_token", ""), null, null);
		settle();
		Activity detail = goods(5);
		detail.findViewById(R.id.tv_winrecord).performClick();
		Activity orders = next(detail);
		final ListView list = (ListView) orders.findViewById(R.id.article_list);
		final PastShareOrderFragment fragment = (PastShareOrderFragment) ((FragmentActivity) orders)
				.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		assertEquals(1, onScreen(list, R.id.shareorder_item_tv_username));

		// the server can't be reached: a refresh ends and is told; a load-more asks for page 2 again
		offline(() -> pull(list));
		// The failed refresh hides the header's progress bar and shows the network-error toast.
		assertEquals(View.GONE, list.findViewById(R.id.head_progressBar).getVisibility());
		assertEquals("网络异常，请检查网络连接", toast());
		offline(fragment::onLoadMore);
		// The failed load-more leaves the current page at 1, so the next call asks for page 2
		// again.
		assertEquals(1, fragment.m_currentPage);
		// an empty page 2 keeps page 1 on show
		fragment.onLoadMore();
		settle();
		// Page 2 comes back empty; the no-record view stays hidden and page 1's row stays.
		assertEquals(View.GONE, orders.findViewById(R.id.ll_norecord).getVisibility());
		assertEquals(1, onScreen(list, R.id.shareorder_item_tv_username));
	}
}
