/*
 * Checks the single share order screen (23) opened from a row of the share tab: a winner publishes
 * with two photos, and the detail row shows the user, text, good name, period, participant count,
 * lucky number, draw time and both photos, compared with the row in my share orders.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.MainActivity;

import org.junit.Test;

/** one share order (23), from a row of the 晒单 tab */
public class ShareOrderDetailFragmentTest extends ShareOrderTest {

	@Test
	public void theTappedShareOrderWithItsGoodAndPhotos() throws Exception {
		photo("a");
		photo("b");
		String uid = login("13800160001");
		wins(uid, 1);
		Activity mine = detail(4, "");
		// The row is taken before publishing so its period and lucky number can be compared after.
		View won = row(list(mine), 0);
		publish(mine, "中了一箱坚果", 1, 2);

		MainActivity main = shareTab();
		tap(row((ListView) main.findViewById(R.id.listView), 0), R.id.shareorder_item);
		Activity detail = next(main);
		ListView list = (ListView) detail.findViewById(R.id.fragment_sharelist_lv);
		assertEquals(1, count(list));
		View row = row(list, 0);
		assertEquals("138****0001", text(row, R.id.shareorder_item_tv_username));
		assertEquals("中了一箱坚果", text(row, R.id.shareorder_item_tv_content));
		assertEquals("商品名称：进口坚果礼盒", text(row, R.id.shareorder_tv_name));
		assertEquals(text(won, R.id.tv_datenum), text(row, R.id.shareorder_tv_datenum));
		assertEquals("本期参与：5人次", text(row, R.id.shareorder_tv_enternum));
		assertEquals(text(won, R.id.tv_lucknum), text(row, R.id.shareorder_tv_lucknum));
		assertEquals("揭晓时间：刚刚", text(row, R.id.shareorder_tv_anntime));
		assertEquals(2, ((GridView) row.findViewById(R.id.shareorder_item_noScrollgridview)).getAdapter().getCount());
	}
}
