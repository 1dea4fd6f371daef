package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.raltelio.lqg.R;

import org.junit.Test;

/** the buy records (MyIndianaFragment, clickFlag 2) by state */
public class MyIndianaFragmentTest extends MeTest {

	private static String titles(ListView list) {
		String titles = "";
		for (int i = 0; i < count(list); i++)
			titles += text(row(list, i), R.id.tv_name) + ";";
		return titles;
	}

	@Test
	public void listsTheBuysAllGoingOnAndDrawn() throws Exception {
		winner("13800130011");
		Activity records = detail(2, "");
		ListView list = (ListView) records.findViewById(R.id.myindiana_listview);
		assertEquals("苹果 iPhone 手机 64G;手机话费 50元;进口坚果礼盒;", titles(list));
		tap(view(records), R.id.ll_inprogress);
		assertEquals("苹果 iPhone 手机 64G;", titles(list));
		tap(view(records), R.id.ll_announced);
		assertEquals("手机话费 50元;进口坚果礼盒;", titles(list));
	}
}
