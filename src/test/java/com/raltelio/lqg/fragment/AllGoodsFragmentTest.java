package com.raltelio.lqg.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.util.ShopCartService;

import org.junit.Test;

/** All goods (AllGoodsFragment, clickFlag 36) and a category's goods (AllGoodsListFragment, 37). */
public class AllGoodsFragmentTest extends ShopTest {

	@Test
	public void aCategoryListsItsGoodsToAddAndOpen() throws Exception {
		MainActivity main = launch(MainActivity.class, null);
		main.findViewById(R.id.tv_record).performClick();
		Activity all = next(main);
		ListView categories = (ListView) all.findViewById(R.id.listview);
		assertEquals(asList("手机数码", "家用电器", "食品饮料", "话费充值"), titles(categories, R.id.tv_title));
		row(categories, 0).findViewById(R.id.rl_item).performClick();
		Activity goods = next(all);
		assertEquals("手机数码", text(goods, R.id.tv_title));
		ListView list = (ListView) goods.findViewById(R.id.listview);
		assertEquals(asList("苹果 iPhone 手机 64G", "苹果 平板电脑 32G"), titles(list, R.id.alllist_tv_preiod));
		row(list, 0).findViewById(R.id.alllist_tv_add).performClick();
		row(list, 1).findViewById(R.id.alllist_tv_add).performClick();
		settle();
		assertEquals(2, new ShopCartService(goods).getCount());
		assertEquals("2", text(main, R.id.tv_shopcartnum));
		row(list, 1).findViewById(R.id.alllist_ll_item).performClick();
		Intent detail = shadowOf(goods).getNextStartedActivity();
		assertEquals(0, detail.getIntExtra("clickFlag", -1));
		assertEquals(1002, detail.getIntExtra("id", 0));
	}

	@Test
	public void anAddAfterALoginElsewhereGoesToTheUsersCart() throws Exception {
		MainActivity main = launch(MainActivity.class, null);
		main.findViewById(R.id.tv_record).performClick();
		Activity all = next(main);
		row((ListView) all.findViewById(R.id.listview), 0).findViewById(R.id.rl_item).performClick();
		Activity goods = next(all);
		login("13800002402");
		row((ListView) goods.findViewById(R.id.listview), 0).findViewById(R.id.alllist_tv_add).performClick();
		settle();
		assertTrue(prefs().isUserLogin());
		assertEquals("已加入购物车", toast());
		assertEquals(0, new ShopCartService(goods).getCount());
	}
}
