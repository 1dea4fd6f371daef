/*
 * Base class for the account-screen tests, adding a lookup of page addresses from the server's
 * seed data.
 */
package com.raltelio.lqg.fragment;

import com.raltelio.lqg.ShopTest;

/** helpers of the account jobs' tests (login, register, profile, pages, feedback) */
public abstract class AccountTest extends ShopTest {

	/** the address of a page of the server's web_page */
	static String page(int id) {
		// The seed keys its pages by id as a string, so id 1001 is looked up as "1001".
		return server.seed.getJSONObject("web_pages").getJSONObject(id + "").getString("url");
	}
}
