/*
 * Opens the top-up zone from the home screen and checks its list. Each row holds two goods, each
 * with its own add button, and both adds land in the guest cart and on the home badge. Tapping the
 * row's item opens a good's detail.
 */
package com.raltelio.lqg.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.util.ShopCartService;

import org.junit.Test;

/** The top-up zone (VirtualGoodsFragment, clickFlag 13): the home tab's fourth category. */
public class VirtualGoodsFragmentTest extends ShopTest {

	@Test
	public void listsTheCategorysGoodsToAddAndOpen() throws Exception {
		MainActivity main = launch(MainActivity.class, null);
		main.findViewById(R.id.tv_pay).performClick();
		Activity zone = next(main);
		ListView list = (ListView) zone.findViewById(R.id.lv_virtualgoods_list);
		assertEquals(asList("(8期)手机话费 50元", "(2期)QQ币 30个"),
				titles(list, R.id.tv_content, R.id.tv_content2));
		row(list, 0).findViewById(R.id.tv_add).performClick();
		row(list, 0).findViewById(R.id.tv_add2).performClick();
		settle();
		assertEquals(2, new ShopCartService(zone).getCount());
		assertEquals("2", text(main, R.id.tv_shopcartnum));
		row(list, 0).findViewById(R.id.ll_item).performClick();
		Intent detail = shadowOf(zone).getNextStartedActivity();
		assertEquals(0, detail.getIntExtra("clickFlag", -1));
		// The detail is opened with clickFlag 0 and the good's id.
		assertEquals(1005, detail.getIntExtra("id", 0));
	}
}
