/*
 * Exercises the goods lists reached from the main screen: the all-goods categories, a category's
 * goods and an ad's keyword goods. The first test walks from MainActivity to the category list and
 * into one category, adds two goods to the cart and opens a detail. The second launches the
 * category list and the ad list straight into DetailActivity and drives their refresh and
 * load-more, once with the network off and once with a spoiled token. The third logs in after the
 * list is open and checks that the add follows the new login.
 */
package com.raltelio.lqg.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.bean.PopItemInfo;
import com.raltelio.lqg.util.ShopCartService;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** All goods (AllGoodsFragment, clickFlag 36), a category's goods (AllGoodsListFragment, 37) and an ad's
 * (AdsGoodsListFragment, 38). */
public class AllGoodsFragmentTest extends ShopTest {

	@Test
	public void aCategoryListsItsGoodsToAddAndOpen() throws Exception {
		MainActivity main = launch(MainActivity.class, null);
		// tv_record on the main screen opens the all-goods screen as the next activity.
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
		// With nobody logged in, both adds go to the local cart that ShopCartService counts, and
		// the main screen's badge shows the same 2.
		assertEquals(2, new ShopCartService(goods).getCount());
		assertEquals("2", text(main, R.id.tv_shopcartnum));
		row(list, 1).findViewById(R.id.alllist_ll_item).performClick();
		Intent detail = shadowOf(goods).getNextStartedActivity();
		// A goods row opens a detail with clickFlag 0 and that goods' id, here 1002 for the second
		// row.
		assertEquals(0, detail.getIntExtra("clickFlag", -1));
		assertEquals(1002, detail.getIntExtra("id", 0));
	}

	/** a refresh or load-more that fails ends its indicator and gives the page back; a refresh that the shop
	 * refuses (the screen's access token has run out) empties the list and tells it so */
	@Test
	public void aFailedLoadEndsAndARefusedRefreshEmptiesTheList() throws Exception {
		PopItemInfo category = new PopItemInfo();
		category.setCateId(1);
		category.setCateName("手机数码");
		Intent byCategory = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
				.putExtra("clickFlag", 37).putExtra("popItemInfo", category);
		Intent byAd = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
				.putExtra("clickFlag", 38).putExtra("keywords", "苹果");
		for (Intent intent : new Intent[] { byCategory, byAd }) {
			DetailActivity goods = launch(DetailActivity.class, intent);
			// The two screens keep their list under different ids, so the lookup follows which
			// intent was launched.
			ListView list = (ListView) goods.findViewById(intent == byAd ? R.id.lv_ads_goods : R.id.listview);
			Fragment fragment = goods.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			assertEquals(2, count(list));
			// With the network off, the pull must still end, leaving the header back on its idle
			// 下拉刷新 text.
			offline(() -> pull(list));
			assertEquals("下拉刷新", header(list));
			offline(((OnLoadMoreListener) fragment)::onLoadMore);
			// m_currentPage is read by reflection and must still be 1, so the failed page is asked
			// for again next time.
			assertEquals(1, field(fragment, "m_currentPage").getInt(fragment));
			// An access_token the server will not accept, set by reflection, makes the next
			// refresh fail as an expired one would.
			field(fragment, "access_token").set(fragment, "expired");
			// changes(list) starts counting before the pull, so changed[0] counts only the notices
			// that the refused refresh sends.
			int[] changed = changes(list);
			pull(list);
			assertEquals(0, count(list));
			assertTrue(changed[0] > 0);
		}
	}

	@Test
	public void anAddAfterALoginElsewhereGoesToTheUsersCart() throws Exception {
		MainActivity main = launch(MainActivity.class, null);
		main.findViewById(R.id.tv_record).performClick();
		Activity all = next(main);
		row((ListView) all.findViewById(R.id.listview), 0).findViewById(R.id.rl_item).performClick();
		Activity goods = next(all);
		// The login happens after the goods screen is already open, so the add must read the login
		// state at the moment of the tap.
		login("13800002402");
		row((ListView) goods.findViewById(R.id.listview), 0).findViewById(R.id.alllist_tv_add).performClick();
		settle();
		assertTrue(prefs().isUserLogin());
		assertEquals("已加入购物车", toast());
		// The local cart stays at 0, which shows the add went to the user's cart rather than the
		// device's.
		assertEquals(0, new ShopCartService(goods).getCount());
	}
}
