/*
 * Tests the my-share-orders screen (4). One tab lists won goods not yet shared and the other lists
 * the user's own share orders. publish() moves a won good from the first list to the second and
 * leaves the second tab showing. The tests also cover paging, failed loads and a share order that
 * arrives through the fragment's handler. Every list shows ten rows a page.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.bean.ShareOrderInfo;

import java.util.ArrayList;

import org.junit.Test;

/** my share orders (4): the won goods still to share (未晒单) and my own share orders (已晒单) */
public class MyShareOrderFragmentTest extends ShareOrderTest {

	@Test
	public void wonGoodsToShareAndMyOwnShareOrders() throws Exception {
		// Another user's share order is published first, so the second tab must show only the
		// logged-in user's own.
		String other = login("13800170001");
		wins(other, 1);
		publish(detail(4, ""), "别人的晒单");
		String uid = login("13800170002");
		wins(uid, 2);
		Activity mine = detail(4, "");
		ListView list = list(mine);
		// Two wins, both still to share.
		assertEquals(2, count(list));
		View won = row(list, 0);
		assertEquals("进口坚果礼盒", text(won, R.id.tv_name));
		assertEquals("获得者：138****0002", text(won, R.id.tv_username));
		assertEquals("本期参与：5人次", text(won, R.id.tv_enter));
		// 去晒单 opens PublishFragment on that good
		tap(won, R.id.tv_share);
		// The 去晒单 button starts PublishFragment's screen (clickFlag 16) with the won good as the
		// shareorder extra; its period must match the row's.
		Intent publish = shadowOf(mine).getNextStartedActivity();
		assertEquals(16, publish.getIntExtra("clickFlag", -1));
		assertEquals(text(won, R.id.tv_datenum), "期号：" + ((IndianaInfo) publish.getSerializableExtra("shareorder")).getShopqishu());

		publish(mine, "我的晒单");
		// After publishing, the second tab shows, holding only this user's order.
		assertEquals(1, count(list));
		assertEquals("我的晒单", text(row(list, 0), R.id.shareorder_item_tv_content));
		tap(mine, R.id.ll_my_shareorder_noshared);
		// One of the two won goods is left to share.
		assertEquals(1, count(list));
	}

	@Test
	public void nothingToShareNorShared() throws Exception {
		login("13800170003");
		Activity mine = detail(4, "");
		assertEquals(View.VISIBLE, mine.findViewById(R.id.my_shareorder_ll_norecord).getVisibility());
		assertEquals("您还没有可晒的商品哦~", text(mine, R.id.tv_shareorder_notice));
		tap(mine, R.id.ll_my_shareorder_hadshared);
		assertEquals("您还没有晒过单哦~", text(mine, R.id.tv_shareorder_notice));
	}

	@Test
	public void tenAPageOnEitherTab() throws Exception {
		String uid = login("13800170004");
		wins(uid, 11);
		Activity mine = detail(4, "");
		ListView list = list(mine);
		assertEquals(10, count(list));
		// The load-more footer is the adapter's last item. Its view is taken once and clicked
		// again later to load the next page.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		settle();
		assertEquals(11, count(list));
		// after the other tab, 未晒单 starts again from page 1, and its next page is page 2
		tap(mine, R.id.ll_my_shareorder_hadshared);
		tap(mine, R.id.ll_my_shareorder_noshared);
		assertEquals(10, count(list));
		footer.performClick();
		settle();
		assertEquals(11, count(list));
	}

	@Test
	public void failedAndRefusedLoadsAndANewShareOrderOnTop() throws Exception {
		String uid = login("13800170005");
		wins(uid, 11);
		// A phone's touch mode puts the pull-down header on top of the list.
		new Instrumentation().setInTouchMode(true); // a phone's: the pull-down header tops the list
		Activity mine = detail(4, "");
		ListView list = list(mine);
		assertEquals(10, count(list));
		// a load-more that fails ends its 正在加载, and the next one asks that page again
		offline(() -> loadMore(list));
		assertEquals("点击加载更多", text(footer(list), R.id.load_more));
		loadMore(list);
		assertEquals(11, count(list));

		// Each publish leaves the shared tab showing, so later rounds switch back to the to-share
		// tab before publishing; the first round is already there.
		for (int i = 0; i < 10; i++) {
			if (i > 0)
				tap(mine, R.id.ll_my_shareorder_noshared);
			publish(mine, "晒单" + i);
		}
		assertEquals(10, count(list)); // 已晒单, page 1
		// a share order that a publish broadcast brings goes on top, and the list view is told
		ShareOrderInfo item = new ShareOrderInfo();
		item.setUsername("138****0005");
		item.setAddress("");
		item.setShareContent("新晒单");
		item.setShareImgUrls(new ArrayList<String>());
		MyShareOrderFragment fragment = (MyShareOrderFragment) ((FragmentActivity) mine)
				.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		// Message 19, carrying the share order, is the one the fragment's handler takes for a
		// newly published order.
		Message.obtain(fragment.handler, 19, item).sendToTarget();
		settle();
		// The ListView's count matches its adapter only if the adapter reported the new item.
		assertEquals(list.getAdapter().getCount(), list.getCount());
		// The new order joins the ten on page 1, making eleven.
		assertEquals(11, count(list));
		// a refresh that fails ends its 正在刷新
		offline(() -> pull(list));
		assertEquals("下拉刷新", header(list));
		// a refresh that the server refuses empties the list, and the list view shows none of its rows
		expireAccess();
		pull(list);
		assertEquals(0, onScreen(list, R.id.shareorder_item_tv_content));
	}
}
