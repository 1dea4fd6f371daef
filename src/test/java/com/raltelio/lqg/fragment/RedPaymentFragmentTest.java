package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;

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
}
