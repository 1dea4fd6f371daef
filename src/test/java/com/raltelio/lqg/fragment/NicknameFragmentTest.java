/*
 * Tests the nickname screen (27) opened from the profile (1). A saved nickname updates the session
 * and the profile, and the screen closes. The length rules are checked, and a login the server no
 * longer accepts logs the user out.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** the nickname (27), from the profile (1) */
public class NicknameFragmentTest extends AccountTest {

	@Test
	public void nicknameChangesProfile() throws Exception {
		login("13800000031");
		DetailActivity profile = detail(1, "");
		tap(profile, R.id.re_nickname);
		Activity a = next(profile);
		type(a, R.id.et_nickname, "小明");
		tap(a, R.id.tv_submit);
		// Saving updates the session and the profile screen underneath, then closes the nickname
		// screen.
		assertEquals("小明", session().username);
		assertEquals("小明", text(profile, R.id.tv_nickname));
		assertTrue(a.isFinishing());
	}

	@Test
	public void lengthAndLoginAreChecked() throws Exception {
		login("13800000032");
		DetailActivity a = detail(27, "");
		// Spaces alone count as no nickname.
		type(a, R.id.et_nickname, "  ");
		tap(a, R.id.tv_submit);
		assertEquals("请输入昵称", toast());
		// One character is below the 2-to-10 range.
		type(a, R.id.et_nickname, "明");
		tap(a, R.id.tv_submit);
		assertEquals("昵称长度为2到10个字符", toast());

		// a login the server no longer knows: logged out, to the login screen
		RuntimeEnvironment.getApplication().getSharedPreferences("login_token", 0).edit()
				.putString("login_token", "expired").commit();
		a = detail(27, "");
		type(a, R.id.et_nickname, "小红");
		tap(a, R.id.tv_submit);
		assertFalse(prefs().isUserLogin());
		assertEquals(18, next(a).getIntent().getIntExtra("clickFlag", -1));
	}
}
