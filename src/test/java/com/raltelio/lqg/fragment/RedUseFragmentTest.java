/*
 * Checks that the rules link on the red packet screen opens a screen whose web view loads the
 * rules page, page(1003).
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;

import org.junit.Test;

/** the red packets' rules (44), from the red packets (42), load through web_page */
public class RedUseFragmentTest extends AccountTest {

	@Test
	public void rulesPageLoads() throws Exception {
		login("13800000071");
		DetailActivity coupons = detail(42, "");
		tap(coupons, R.id.tv_rule);
		assertEquals(page(1003), loaded(next(coupons), R.id.wv_promotion));
	}
}
