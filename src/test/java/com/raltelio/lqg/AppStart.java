/*
 * Walks the app from its launcher activity to MainActivity as a user would, and captures every
 * screen it passes. start() loops over the activities: on a welcome screen it pages through the
 * pager and presses the button, then it builds the activity the current one last started, settles
 * its requests and hands it to show(). show() draws the window's decor view into a bitmap, writes
 * it as a PNG and calls print(), which walks the view tree depth first. The server and the
 * per-test resets come from ShopTest, so they are in place before the first activity is built.
 */
package com.raltelio.lqg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.activity.StartActivity;
import com.raltelio.lqg.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, the host's part only: with the shop server started (ShopTest), it
 * runs the launcher activity, follows the activities it opens to MainActivity (through the welcome
 * pages and their button, as a user would), saves a PNG of each screen under target/screens and
 * prints the texts it shows. Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ShopTest {

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		show(activity, "start");
		while (!(activity instanceof MainActivity)) {
			if (activity instanceof WelcomeActivity) {
				ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
				// Page 0 was already captured when the welcome activity itself was shown, so
				// paging starts at 1; a pager of 3 pages gives welcome1 and welcome2.
				for (int page = 1; page < pager.getAdapter().getCount(); page++) {
					// Passing false turns off the smooth scroll, so the page is in place before it
					// is drawn.
					pager.setCurrentItem(page, false);
					show(activity, "welcome" + page);
				}
				pager.findViewById(R.id.btn_experience).performClick();
			}
			Intent next = shadowOf(activity).getNextStartedActivity();
			activity = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
					next).setup().get();
			settle();
			show(activity, activity.getClass().getSimpleName());
		}
	}

	private static void show(Activity activity, String name) throws Exception {
		// Runs the main looper's pending work, so layout and posted updates are done before
		// drawing.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; the class's qualifiers fix the screen
		// at 360 by 640 dp, which is 720 by 1280 pixels at xhdpi's factor of two.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens, relative to the working directory, on the first call; later
		// calls find it already there.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
		print(root);
	}

	private static void print(View view) {
		// isShown() is false when this view or any of its ancestors is hidden, so a hidden subtree
		// is skipped whole.
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
