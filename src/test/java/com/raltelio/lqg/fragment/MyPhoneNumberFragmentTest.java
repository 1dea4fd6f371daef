/*
 * Tests the change-phone flow: the old number is confirmed by its SMS code, then the new number by
 * its own. Each code() call requests a code and types the one the server last sent to that phone.
 * Checks cover the session's saved mobile, the messages for empty or wrong input, and a refused
 * code request.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;

import org.junit.Test;

/** the phone (6), from the profile (1): the old phone's code, then the new phone's */
public class MyPhoneNumberFragmentTest extends AccountTest {

	/**
	 * The code must be requested before lastSmsCode() can return it.
	 */
	private static void code(Activity a, String phone) {
		tap(a, R.id.activity_register_getcode);
		type(a, R.id.activity_myphone_code, server.lastSmsCode(phone));
	}

	@Test
	public void phoneChanges() throws Exception {
		login("13800000051");
		DetailActivity profile = detail(1, "");
		tap(profile, R.id.re_phone);
		Activity a = next(profile);
		assertEquals("13800000051", text(a, R.id.activity_myphone_telnumber));
		tap(a, R.id.activity_myphone_change);
		code(a, "13800000051");
		tap(a, R.id.activity_myphone_submit_change0);
		// Once the old phone is confirmed, the number field is cleared for the new one.
		assertEquals("", text(a, R.id.activity_myphone_telnumber));
		type(a, R.id.activity_myphone_telnumber, "13900000051");
		code(a, "13900000051");
		tap(a, R.id.activity_myphone_submit_change);
		// The session is updated as soon as the new phone's code is accepted.
		assertEquals("13900000051", session().mobile);
		assertEquals("13900000051", text(a, R.id.activity_myphone_telnumber));
		assertEquals(View.VISIBLE, a.findViewById(R.id.activity_myphone_change).getVisibility());
	}

	@Test
	public void phoneAndCodeAreChecked() {
		login("13800000052");
		DetailActivity a = detail(6, "");
		tap(a, R.id.activity_myphone_change);
		tap(a, R.id.activity_myphone_submit_change0);
		assertEquals("手机号码和验证码不能为空", toast());
		type(a, R.id.activity_myphone_code, "000000");
		tap(a, R.id.activity_myphone_submit_change0);
		assertEquals("验证码错误或已过期", toast());
		// Three digits are refused before any code is sent; the session still holds the old
		// number.
		type(a, R.id.activity_myphone_telnumber, "139");
		tap(a, R.id.activity_register_getcode);
		assertEquals("请输入正确的手机号码", toast());
		assertEquals("13800000052", session().mobile);
	}

	@Test
	public void aRefusedCodeRequestIsNotSaidToBeSent() throws Exception {
		login("13800000053");
		DetailActivity a = detail(6, "");
		// With access expired, the server refuses the code request, and its error is shown as the
		// toast.
		expireAccess();
		tap(a, R.id.activity_myphone_change);
		tap(a, R.id.activity_register_getcode);
		assertEquals("access_token无效或已过期", toast());
	}
}
