package com.raltelio.lqg.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.bean.MyListItem;
import com.raltelio.lqg.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** the places: res/raw/city (DBManager) in AddAddressFragment, assets/province_data.xml in the
 * hometown wheels of UserInfoFragment */
public class DBManagerTest extends ShopTest {

	private static String names(Spinner spinner) {
		String s = "";
		for (int i = 0; i < spinner.getAdapter().getCount(); i++)
			s += ((MyListItem) spinner.getAdapter().getItem(i)).getName() + " ";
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
		select(provinces, 3);
		assertEquals("选择城市 广州市 深圳市", names(cities));
		select(cities, 2);
		assertEquals("选择地区 福田区 南山区", names(districts));
	}

	@Test
	public void hometownWheelsFollowProvince() {
		login("13800000005");
		Activity activity = detail(1, "");
		activity.findViewById(R.id.re_home).performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) pop.findViewById(R.id.id_province)).setCurrentItem(1);
		((WheelView) pop.findViewById(R.id.id_city)).setCurrentItem(1);
		pop.findViewById(R.id.bt_home_yes).performClick();
		settle();
		assertEquals("广东省深圳市", ((TextView) activity.findViewById(R.id.tv_home)).getText().toString());
		// the server has it, and the saved session with it
		assertEquals("广东省深圳市", new ByklPreferenceHelper().init(
				RuntimeEnvironment.getApplication()).getSession().hometown);
	}
}
