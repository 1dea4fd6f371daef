/*
 * Checks the access-token fetch made when the application starts, whose result is kept in the
 * accessToken preferences as access_token, expires_in and time.
 */
package com.raltelio.lqg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltelio.lqg.ShopTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WkApplicationTest extends ShopTest {

	private SharedPreferences tokenPrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
	}

	@Test
	public void startFetchesAccessToken() {
		settle();
		assertNotNull(tokenPrefs().getString("access_token", null));
		assertEquals(7200, tokenPrefs().getInt("expires_in", 0));
		assertFalse(tokenPrefs().getLong("time", 0) == 0);
	}

	@Test
	public void refusedTokenLeavesPreferencesEmpty() {
		settle();
		// a later start with an expired token, which the server now refuses
		tokenPrefs().edit().putLong("time", 1).commit();
		// The finally block puts client_credentials back, so the refusing server does not leak
		// into later tests.
		server.grantTypes.clear();
		try {
			((WkApplication) RuntimeEnvironment.getApplication()).onCreate();
			settle();
		} finally {
			server.grantTypes.add("client_credentials");
		}
		assertFalse(tokenPrefs().contains("access_token"));
		assertFalse(tokenPrefs().contains("time"));
	}
}
