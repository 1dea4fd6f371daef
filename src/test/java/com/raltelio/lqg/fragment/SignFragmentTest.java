/*
 * Tests the signature screen. Typing updates a length counter, a blank entry is refused, and
 * submit saves the text to the server, the session and the open profile. screen builds a
 * DetailActivity through a controller, so a test can destroy it right after submit or place
 * SignFragment in it by hand.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** the signature (28), from the profile (1) */
public class SignFragmentTest extends AccountTest {

	@Test
	public void signatureChangesProfile() throws Exception {
		login("13800000041");
		DetailActivity profile = detail(1, "");
		tap(profile, R.id.re_sign);
		Activity a = next(profile);
		// A single space counts as empty and is refused with a toast.
		type(a, R.id.et_content, " ");
		tap(a, R.id.tv_submit);
		assertEquals("请输入个性签名", toast());
		type(a, R.id.et_content, "天天开心");
		// Four characters out of at most 200.
		assertEquals("4/200", text(a, R.id.tv_count));
		tap(a, R.id.tv_submit);
		assertEquals("天天开心", session().sign);
		assertEquals("天天开心", text(profile, R.id.tv_sign));
		assertTrue(a.isFinishing());
	}

	/** DetailActivity on the given clickFlag, in the test's hands to leave (destroy) */
	private static ActivityController<DetailActivity> screen(int clickFlag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		return Robolectric.buildActivity(DetailActivity.class, intent.putExtra("clickFlag", clickFlag)).setup();
	}

	@Test
	public void signatureSentAsTheScreenIsLeftIsKept() {
		login("13800000042");
		ActivityController<DetailActivity> sign = screen(28);
		type(sign.get(), R.id.et_content, "出门了");
		sign.get().findViewById(R.id.tv_submit).performClick();
		// Left before settle runs, the sent signature still reaches the session.
		sign.pause().stop().destroy();
		settle();
		assertEquals("出门了", session().sign);
	}

	@Test
	public void screenFromGetInstanceAfterANewLoginSendsThatLogin() {
		String uid = login("13800000043");
		ActivityController<DetailActivity> first = screen(-1);
		// clickFlag -1 is passed, and SignFragment is placed into the screen by hand.
		Utils.trunToDeFragment(SignFragment.getInstance(), first.get(), null);
		settle();
		server.expireLogins(uid);
		type(first.get(), R.id.et_content, "第一次");
		tap(first.get(), R.id.tv_submit);
		assertFalse(prefs().isUserLogin());
		first.pause().stop().destroy();
		// The same number logs in again, which is a new login; a screen placed after it, again
		// from getInstance, must send that login.
		login("13800000043");
		ActivityController<DetailActivity> again = screen(-1);
		Utils.trunToDeFragment(SignFragment.getInstance(), again.get(), null);
		settle();
		type(again.get(), R.id.et_content, "第二次");
		tap(again.get(), R.id.tv_submit);
		assertEquals("第二次", session().sign);
		again.pause().stop().destroy();
	}
}
