package com.raltelio.lqg.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.bean.ShoppingCartInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** the guest cart: GoodsDetailFragment adds, the cart tab lists, changes (GoodsNumChangeDialog)
 * and deletes (VerifyAddressDialog type 4) */
public class ShopCartServiceTest extends ShopTest {

	/** a good's detail page, as Utils.TurnToActivity2 opens it */
	private View goods(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("clickFlag", 0);
		intent.putExtra("id", id);
		return launch(DetailActivity.class, intent).getWindow().getDecorView();
	}

	private static View row(ListView list, int i) {
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	private static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void tap(View view, int id) {
		view.findViewById(id).performClick();
		settle();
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
		View main = launch(MainActivity.class, null).getWindow().getDecorView();
		View detail = goods(4);
		tap(detail, R.id.tv_addshopcart);
		tap(detail, R.id.tv_addshopcart);
		tap(goods(5), R.id.tv_addshopcart);
		// two rows of good 4 (period 1004), one of good 5: the badges count products
		assertEquals("2", text(main, R.id.tv_shopcartnum));
		assertEquals("2", text(goods(6), R.id.tv_shopcartnum));

		tap(main, R.id.txt_discover);
		ListView list = (ListView) main.findViewById(R.id.custom_list_view);
		assertEquals("1004x2 1005x1", stored());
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
		assertEquals("5", text(dialog(), R.id.asl_et_count));
		((EditText) dialog().findViewById(R.id.asl_et_count)).setText("");
		tap(dialog(), R.id.tv_sure);
		assertEquals("请输入购买人次", ShadowToast.getTextOfLatestToast());
		((EditText) dialog().findViewById(R.id.asl_et_count)).setText("99");
		tap(dialog(), R.id.tv_sure);
		assertEquals("1004x5 1005x1", stored());
		assertEquals("5", text(row(list, 0), R.id.asl_et_count));

		// delete asks first
		tap(row(list, 0), R.id.asl_tv_delete);
		assertEquals("确定要删除该商品吗？", text(dialog(), R.id.tv_content));
		tap(dialog(), R.id.tv_sure);
		assertEquals("1005x1", stored());
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount()
				- list.getFooterViewsCount());
		assertEquals("1", text(main, R.id.tv_shopcartnum));
	}
}
