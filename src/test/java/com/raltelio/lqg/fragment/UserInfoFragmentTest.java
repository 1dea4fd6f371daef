/*
 * Walks the profile screen through each editor. popup() gives the picker just shown, and its
 * confirm button writes the choice to the profile text, the server and the session. The avatar
 * goes through a camera request that is answered with a small bitmap.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.DatePicker;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.widget.WheelView;

import org.junit.Test;

/** the profile (1): avatar, sex, hometown, birth date */
public class UserInfoFragmentTest extends AccountTest {

	@Test
	public void profileChangesReachServerAndSession() {
		String uid = login("13800000021");
		DetailActivity a = detail(1, "");
		assertEquals(uid, text(a, R.id.tv_id));
		assertEquals("13800000021", text(a, R.id.tv_phone));

		// sex: the picker's first choice
		tap(a, R.id.re_sex);
		tap(popup(), R.id.bt_yes);
		assertEquals("男", text(a, R.id.tv_sex));
		assertEquals("男", session().sex);

		// hometown: province and city on the wheels of the province data
		tap(a, R.id.re_home);
		View home = popup();
		((WheelView) home.findViewById(R.id.id_province)).setCurrentItem(1);
		((WheelView) home.findViewById(R.id.id_city)).setCurrentItem(1);
		tap(home, R.id.bt_home_yes);
		assertEquals("广东省深圳市", text(a, R.id.tv_home));
		assertEquals("广东省深圳市", session().hometown);

		// birth date: the picked one, also on the next profile screen
		tap(a, R.id.re_birth);
		View birth = popup();
		((DatePicker) birth.findViewById(R.id.dpPicker)).updateDate(1990, 4, 6);
		tap(birth, R.id.set_birth);
		assertEquals("1990-5-6", text(a, R.id.tv_birth));
		assertEquals("1990-5-6", session().birth);
		assertEquals("1990-5-6", text(detail(1, ""), R.id.tv_birth));

		// avatar: the camera's photo is uploaded
		String img = session().img;
		tap(a, R.id.re_user);
		tap(popup(), R.id.item_popupwindows_camera);
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// The result carries the photo under "data", as a camera thumbnail does; after settle the
		// session's image has changed.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
		settle();
		assertNotEquals(img, session().img);
	}
}
