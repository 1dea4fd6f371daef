/*
 * Covers the share tab, which lists every user's share orders newest first, ten a page, with a
 * footer that loads the next page. One test checks two users' orders, the photo pager and the QQ
 * share ending in an error; the other checks paging, page one again after leaving and returning to
 * the tab, and load-more with no network, an unreachable server or a lapsed token. Tab switches
 * rebuild the list, so shown() looks it up each time.
 */
package com.raltelio.lqg.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.ImagePagerActivity;
import com.raltelio.lqg.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** the 晒单 tab (ShareOrderFragment): every user's share orders, newest first, ten a page */
public class ShareOrderFragmentTest extends ShareOrderTest {

	static ListView shown(MainActivity main) {
		return (ListView) main.findViewById(R.id.listView);
	}

	@Test
	public void everyonesShareOrdersTheirPhotosAndTheQQShare() throws Exception {
		photo("a");
		photo("b");
		// Two users each win and publish; the second order is newer and so comes first.
		String first = login("13800150001");
		wins(first, 1);
		publish(detail(4, ""), "第一个晒单", 1, 2);
		String second = login("13800150002");
		wins(second, 1);
		publish(detail(4, ""), "第二个晒单");

		MainActivity main = shareTab();
		ListView list = shown(main);
		assertEquals("第二个晒单", text(row(list, 0), R.id.shareorder_item_tv_content));
		View row = row(list, 1);
		assertEquals("138****0001", text(row, R.id.shareorder_item_tv_username));
		// a photo opens the pager on it
		GridView photos = (GridView) row.findViewById(R.id.shareorder_item_noScrollgridview);
		assertEquals(2, photos.getAdapter().getCount());
		// Position 1 opens the pager on the second of two photos, with both addresses passed and
		// the indicator at 2/2.
		photos.performItemClick(null, 1, 1);
		Activity pager = next(main);
		assertTrue(pager instanceof ImagePagerActivity);
		assertEquals(asList(photos.getAdapter().getItem(0), photos.getAdapter().getItem(1)),
				pager.getIntent().getStringArrayListExtra("image_urls"));
		assertEquals("2/2", text(pager, R.id.indicator));
		// 分享, QQ好友: no QQ here, the share ends in the listener's onError
		tap(row, R.id.shareorder_item_tv_share);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		// With no QQ present the share fails; the dialog closes and no activity starts.
		tap(share.getWindow().getDecorView(), R.id.tv_qq);
		assertFalse(share.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void tenAPageAndPageOneAgainOnReturn() throws Exception {
		String uid = login("13800150003");
		wins(uid, 11);
		Activity mine = detail(4, "");
		// Eleven wins give eleven orders; after each publish the not-shared tab is tapped to reach
		// the next won good.
		for (int i = 1; i <= 11; i++) {
			publish(mine, "晒单" + i);
			tap(mine, R.id.ll_my_shareorder_noshared);
		}
		MainActivity main = shareTab();
		ListView list = shown(main);
		assertEquals(10, count(list));
		assertEquals("晒单11", text(row(list, 0), R.id.shareorder_item_tv_content));
		// the footer loads the next page, the last (with the class's other share orders)
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		settle();
		assertEquals("晒单1", text(row(list, 10), R.id.shareorder_item_tv_content));
		// Page 2 is the last, so fewer than twenty rows show and the footer is removed.
		assertTrue(count(list) < 20);
		assertEquals(0, list.getFooterViewsCount());
		// back on the tab from another: page 1 again
		tap(main, R.id.txt_news);
		tap(main, R.id.txt_listen);
		list = shown(main);
		assertEquals(10, count(list));
		assertEquals(1, list.getFooterViewsCount());

		// no network for the load-more: told; the next one brings page 2
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the load-more is refused; once restored, the next one brings page
		// 2.
		shadowOf(cm).setActiveNetworkInfo(null);
		loadMore(shown(main));
		shadowOf(cm).setActiveNetworkInfo(network);
		loadMore(shown(main));
		assertEquals("晒单1", text(row(shown(main), 10), R.id.shareorder_item_tv_content));
		// page 1 again; the server can't be reached for the load-more, then can
		tap(main, R.id.txt_news);
		tap(main, R.id.txt_listen);
		// The lqg.api property points the requests at a port nothing listens on, then back at the
		// test server's port.
		System.setProperty("lqg.api", "http://127.0.0.1:1");
		loadMore(shown(main));
		System.setProperty("lqg.api", "http://127.0.0.1:" + server.port());
		loadMore(shown(main));
		assertEquals("晒单1", text(row(shown(main), 10), R.id.shareorder_item_tv_content));
		// page 1 again, answered 401 (the access token lapsed): the rows stay
		tap(main, R.id.txt_news);
		// A lapsed token makes the reload answer 401; the rows already shown, down to the
		// eleventh, stay.
		RuntimeEnvironment.getApplication().getSharedPreferences("accessToken", 0).edit()
				.putString("access_token", "lapsed").commit();
		tap(main, R.id.txt_listen);
		assertEquals("晒单1", text(row(shown(main), 10), R.id.shareorder_item_tv_content));
	}
}
