package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.bean.RedPay;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RedPaymentFragmentTest extends ShopTest {

	@Test
	public void listsTheRedPacketsReceived() {
		login("13800060001");
		assertTrue(detail(42, "").findViewById(R.id.ll_norecord).isShown());
		laterStart();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_getcoupon).performClick();
		settle();
		Activity reds = detail(42, "");
		assertEquals("您有0个红包即将过期", text(reds, R.id.tv_notice));
		ListView list = (ListView) reds.findViewById(R.id.custom_listview);
		String shown = "";
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(R.id.tv_red_money) != null)
				shown += text(list.getChildAt(i), R.id.tv_red_money) + " " + text(list.getChildAt(i), R.id.tv_red_type)
						+ " " + text(list.getChildAt(i), R.id.tv_type_use) + ";";
		assertEquals("5 新人满减红包 满20元可用;2 新人红包 无门槛使用;", shown);
	}

	/** the texts of a packet's row, each with its colour and whether a left icon shows */
	static String shown(View row) {
		String s = "";
		for (int id : new int[] { R.id.tv_money_icon, R.id.tv_red_money, R.id.tv_red_type, R.id.tv_all_type,
				R.id.tv_type_use, R.id.tv_type_date }) {
			TextView text = (TextView) row.findViewById(id);
			s += text.getText() + " " + Integer.toHexString(text.getCurrentTextColor()) + " "
					+ (text.getCompoundDrawables()[0] != null) + ";";
		}
		return s;
	}

	@Test
	public void aRowOfAnExpiredPacketShowsTheNextPacketAsANewRowDoes() {
		login("13800062401");
		laterStart();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_getcoupon).performClick();
		settle();
		ListView list = (ListView) detail(42, "").findViewById(R.id.custom_listview);
		int first = list.getHeaderViewsCount();
		((RedPay) list.getAdapter().getItem(first)).setHas_expire_status(1);
		((RedPay) list.getAdapter().getItem(first + 1)).setCateid(3);
		View expired = list.getAdapter().getView(first, null, list);
		assertEquals(shown(list.getAdapter().getView(first + 1, null, list)),
				shown(list.getAdapter().getView(first + 1, expired, list)));
	}
}
