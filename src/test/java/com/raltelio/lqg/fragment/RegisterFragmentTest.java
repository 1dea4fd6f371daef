/*
 * Exercises registration: phone and SMS code (19), password (20), then avatar and nickname (21).
 * verify() types the phone, asks for a code, types the code the test server last sent to that
 * phone and moves on; password() fills both password fields and submits. The first test follows
 * the whole path, then logs out and logs in again to reach the same uid; the second covers the
 * checks on phone length, empty fields, mismatched passwords and a phone already registered.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.activity.MainActivity;

import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** the register job: phone and SMS code (19), password (20), then the avatar (21) */
public class RegisterFragmentTest extends AccountTest {

	/** the phone checked by its SMS code; gives the password screen */
	private Activity verify(DetailActivity register, String phone) throws Exception {
		type(register, R.id.et_phone, phone);
		tap(register, R.id.tv_code);
		// The SMS code is only known to the test server, so it is read from there.
		type(register, R.id.et_code, server.lastSmsCode(phone));
		tap(register, R.id.tv_next);
		return next(register);
	}

	private static void password(Activity set, String pass, String again) {
		type(set, R.id.setpassword_et_password, pass);
		type(set, R.id.setpassword_et_passwordagain, again);
		tap(set, R.id.setpassword_tv_submit);
	}

	@Test
	public void registerLogsInAndTheUserLogsInAgain() throws Exception {
		DetailActivity register = detail(19, "");
		Activity set = verify(register, "13800000011");
		assertEquals("已经向13800000011发送短信,请查收", text(register, R.id.tv_sendnotice));
		password(set, "abc123", "abc123");
		// registered and logged in; both screens close
		assertEquals("13800000011", session().mobile);
		// Registering also logs the user in, and both register screens close.
		assertTrue(register.isFinishing() && set.isFinishing());
		String uid = session().uid;

		// then the avatar: the album's picture, cropped, is shown
		Activity fill = next(set);
		assertEquals(21, fill.getIntent().getIntExtra("clickFlag", -1));
		tap(fill, R.id.iv_header);
		// Picking from the album starts ACTION_PICK for a result; answering with a content Uri
		// leads to a crop request, whose result carries the cropped bitmap in the data extra.
		tap(popup(), R.id.btn_pick_photo);
		ShadowActivity shadow = shadowOf(fill);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadow.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap head = Bitmap.createBitmap(25, 25, Bitmap.Config.ARGB_8888);
		shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", head));
		assertEquals(head, ((BitmapDrawable) ((ImageView) fill.findViewById(R.id.iv_header)).getDrawable()).getBitmap());
		// 完成 sends it with the nickname; the Me tab shows them
		MainActivity main = launch(MainActivity.class, null);
		tap(main, R.id.txt_me);
		type(fill, R.id.et_nickname, "小新");
		tap(fill, R.id.tv_submit);
		assertTrue(fill.isFinishing());
		assertEquals("小新", text(main, R.id.tv_username));
		assertTrue(session().img.contains("/upload/avatar/"));
		// The avatar is uploaded and served back at its 25-pixel width.
		assertEquals(25, ImageIO.read(new URL(session().img)).getWidth());

		// logged out, the phone logs in to the same user
		prefs().clear();
		assertEquals(uid, login("13800000011"));
	}

	@Test
	public void phoneCodeAndPasswordAreChecked() throws Exception {
		DetailActivity register = detail(19, "");
		// Seven digits are refused before any code is sent.
		type(register, R.id.et_phone, "1380000");
		tap(register, R.id.tv_code);
		assertEquals("手机号码为11位数字", toast());
		assertNull(server.lastSmsCode("1380000"));
		// Next with the fields still empty is refused and no screen starts.
		tap(register, R.id.tv_next);
		assertEquals("请完善您的信息!", toast());
		assertNull(shadowOf(register).getNextStartedActivity());

		// a phone that logged in before is registered already
		login("13800000012");
		prefs().clear();
		Activity set = verify(detail(19, ""), "13800000012");
		// The last toast is kept so the mismatch below can be shown to raise no new one.
		String shown = toast();
		password(set, "abc123", "abc124");
		assertEquals("nothing sent", shown, toast());
		password(set, "abc123", "abc123");
		// Matching passwords reach the server, which refuses the known phone; the user stays
		// logged out.
		assertEquals("该手机号已注册，请直接登录", toast());
		assertFalse(prefs().isUserLogin());
	}
}
