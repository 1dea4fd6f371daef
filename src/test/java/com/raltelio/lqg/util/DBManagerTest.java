/*
 * Checks the address form's three spinners against the places data. Picking a province fills the
 * cities, and picking a city fills the districts. select settles after each choice, so the next
 * spinner is filled before it is read.
 */
package com.raltelio.lqg.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.bean.MyListItem;

import org.junit.Test;

/** the places of res/raw/city (DBManager) in AddAddressFragment's spinners */
public class DBManagerTest extends ShopTest {

	private static String names(Spinner spinner) {
		String s = "";
		for (int i = 0; i < spinner.getAdapter().getCount(); i++)
			s += ((MyListItem) spinner.getAdapter().getItem(i)).getName() + " ";
		// The names are joined by spaces, and trim drops the last one.
		return s.trim();
	}

	private static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		settle();
	}

	@Test
	public void addressSpinnersFollowProvinceAndCity() {
		Activity activity = detail(5, "0");
		Spinner provinces = (Spinner) activity.findViewById(R.id.spinner1);
		Spinner cities = (Spinner) activity.findViewById(R.id.spinner2);
		Spinner districts = (Spinner) activity.findViewById(R.id.spinner3);
		assertEquals("选择省份 北京市 浙江省 广东省", names(provinces));
		// Position 3 counts the placeholder at 0, so it is 广东省; city position 2 is likewise 深圳市.
		select(provinces, 3);
		assertEquals("选择城市 广州市 深圳市", names(cities));
		select(cities, 2);
		assertEquals("选择地区 福田区 南山区", names(districts));
	}
}
