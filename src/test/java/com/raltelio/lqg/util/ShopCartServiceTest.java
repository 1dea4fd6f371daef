/*
 * Checks the guest cart end to end: goods' details add to it, and the cart tab lists it, steps
 * counts with + and -, sets them through the count dialog and deletes after a confirm. stored
 * reads the lines ShopCartService keeps, so each step is checked against what is stored and not
 * only what is shown. dialog gives the latest dialog's root view.
 */
package com.raltelio.lqg.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.bean.ShoppingCartInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** the guest cart: GoodsDetailFragment adds, the cart tab lists, changes (GoodsNumChangeDialog)
 * and deletes (VerifyAddressDialog type 4) */
public class ShopCartServiceTest extends ShopTest {

	private static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** period x count, as the cart tab loads them */
	private static String stored() {
		String s = "";
		for (ShoppingCartInfo info : new ShopCartService(RuntimeEnvironment.getApplication())
				.findPriShopCartList())
			s += info.getProduceId() + "x" + info.getProduceCurrBuy() + " ";
		return s.trim();
	}

	@Test
	public void guestCartAddsChangesAndDeletes() {
		MainActivity main = launch(MainActivity.class, null);
		DetailActivity detail = goods(4);
		tap(detail, R.id.tv_addshopcart);
		tap(detail, R.id.tv_addshopcart);
		tap(goods(5), R.id.tv_addshopcart);
		// two rows of good 4 (period 1004), one of good 5: the badges count products
		assertEquals("2", text(main, R.id.tv_shopcartnum));
		assertEquals("2", text(goods(6), R.id.tv_shopcartnum));

		tap(main, R.id.txt_discover);
		ListView list = (ListView) main.findViewById(R.id.custom_list_view);
		// Both adds of good 4 went into one line with a count of 2.
		assertEquals("1004x2 1005x1", stored());
		// The counts summed: 2 + 1 = 3.
		assertEquals("合计：3元", text(main, R.id.tv_goldnum));

		// + and - step by one, not below 1
		tap(row(list, 0), R.id.asl_iv_add);
		tap(row(list, 1), R.id.asl_iv_cut);
		assertEquals("1004x3 1005x1", stored());
		assertEquals("合计：4元", text(main, R.id.tv_goldnum));

		// the count dialog: + stops at what is left (5), an empty count is refused, more is cut to 5
		tap(row(list, 0), R.id.asl_et_count);
		for (int i = 0; i < 4; i++)
			tap(dialog(), R.id.asl_iv_add);
		// From 3, the four + taps go to 4, then 5, then stop at 5.
		assertEquals("5", text(dialog(), R.id.asl_et_count));
		((EditText) dialog().findViewById(R.id.asl_et_count)).setText("");
		tap(dialog(), R.id.tv_sure);
		assertEquals("请输入购买人次", toast());
		((EditText) dialog().findViewById(R.id.asl_et_count)).setText("99");
		tap(dialog(), R.id.tv_sure);
		// The 99 is stored as 5.
		assertEquals("1004x5 1005x1", stored());
		assertEquals("5", text(row(list, 0), R.id.asl_et_count));

		// delete asks first
		tap(row(list, 0), R.id.asl_tv_delete);
		assertEquals("确定要删除该商品吗？", text(dialog(), R.id.tv_content));
		tap(dialog(), R.id.tv_sure);
		assertEquals("1005x1", stored());
		assertEquals(1, count(list));
		// The badge drops to 1 with the deleted line.
		assertEquals("1", text(main, R.id.tv_shopcartnum));
	}
}
