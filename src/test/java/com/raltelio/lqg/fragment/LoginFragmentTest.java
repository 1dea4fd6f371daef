/*
 * Checks the login screen (clickFlag 18). A login saves the session and hands the guest's cart
 * line to the account. The phone and SMS code checks answer with toasts, and a refused code
 * request shows the server's message. The last test listens to the shared ByklVolley queue during
 * a login to catch the access_app request and checks it goes over HTTPS.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.util.ShopCartService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.raltelio.lqg.network.ByklVolley;

public class LoginFragmentTest extends AccountTest {

	@Test
	public void loginSavesSessionAndMovesGuestCart() {
		// As a guest, good 4 is added, and ShopCartService keeps it on the phone.
		tap(goods(4), R.id.tv_addshopcart);
		ShopCartService guestCart = new ShopCartService(RuntimeEnvironment.getApplication());
		assertEquals(1, guestCart.findPriShopCartList().size());

		String uid = login("13800000001");
		assertEquals("13800000001", session().mobile);
		assertEquals(uid, session().uid);
		// the guest line is now the account's (the server counts it), and gone from the phone
		assertEquals(0, guestCart.findPriShopCartList().size());
		// Another good's page reads the cart count from the server after login.
		assertEquals("1", text(goods(6), R.id.tv_shopcartnum));
	}

	@Test
	public void codeAndPhoneAreChecked() {
		DetailActivity a = detail(18, "");
		type(a, R.id.et_username, "13800000002");
		type(a, R.id.et_password, "123456");
		tap(a, R.id.tv_login);
		// Logging in before asking for a code is refused, even with a valid phone.
		assertEquals("请先获取验证码", toast());

		// A seven-digit phone is refused, both for the code and for login.
		type(a, R.id.et_username, "1380000");
		tap(a, R.id.tv_getcode);
		assertEquals("请输入正确的手机号码", toast());
		tap(a, R.id.tv_login);
		assertEquals("请输入正确的手机号码和验证码", toast());

		type(a, R.id.et_username, "13800000002");
		tap(a, R.id.tv_getcode);
		assertEquals("验证码已发送，请查收短信", toast());
		// The send button stays disabled once a code has been sent.
		assertFalse(a.findViewById(R.id.tv_getcode).isEnabled());
		String code = server.lastSmsCode("13800000002");
		// The wrong code is whichever of 000000 and 111111 differs from the real one.
		type(a, R.id.et_password, code.equals("000000") ? "111111" : "000000");
		tap(a, R.id.tv_login);
		assertEquals("验证码错误或已过期", toast());
		// each answer asks for a new code
		type(a, R.id.et_password, code);
		tap(a, R.id.tv_login);
		assertEquals("请先获取验证码", toast());
		// QQ and WeChat: no client app here, their sign-in ends in the stand-ins
		tap(a, R.id.iv_qqlogin);
		tap(a, R.id.iv_wecahtlogin);
		assertFalse(prefs().isUserLogin());
		// No screen was started, and the login screen is still open.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	@Test
	public void aRefusedCodeRequestIsNotSaidToBeSent() throws Exception {
		DetailActivity a = detail(18, "");
		expireAccess();
		type(a, R.id.et_username, "13800000003");
		tap(a, R.id.tv_getcode);
		// The server's own message is shown instead of the sent notice.
		assertEquals("access_token无效或已过期", toast());
	}

	@Test
	public void theStartReportIsSentOverHttps() {
		final List<Request<?>> sent = new ArrayList<Request<?>>();
		// The listener collects every request that finishes on the queue.
		RequestQueue.RequestFinishedListener<Object> listener = new RequestQueue.RequestFinishedListener<Object>() {
			@Override
			public void onRequestFinished(Request<Object> request) {
				sent.add(request);
			}
		};
		RequestQueue queue = ByklVolley.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
		queue.addRequestFinishedListener(listener);
		try {
			login("13800000005");
		} finally {
			// Removed in finally, so the listener does not outlive the test if login throws.
			queue.removeRequestFinishedListener(listener);
		}
		Request<?> report = null;
		// The last matching request is kept, in case the report is sent more than once.
		for (Request<?> request : sent)
			if (request.getUrl().endsWith("/api_receiver/access_app"))
				report = request;
		// the phone, username and device id go encrypted, and the stand-in still answers
		assertTrue(report.getUrl(), report.getUrl().startsWith("https://"));
		assertTrue(report.hasHadResponseDelivered());
	}
}
