/*
 * Checks that ImagePagerActivity reports a failed photo load only while it is open. pager builds
 * the activity on one URL, and loading runs the main looper for about a second so the image
 * loader's callbacks are delivered. The first load asks the test server for a missing upload. The
 * second goes to a local socket that accepts the connection and closes it only after the screen is
 * destroyed.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.activity.ImagePagerActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** a photo in the pager (ImagePagerActivity, an ImageDetailFragment a page), as a share order's photo opens it */
public class ImageDetailFragmentTest extends ShopTest {

	/** the pager on one photo */
	private static ActivityController<ImagePagerActivity> pager(String url) {
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(url);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class);
		intent.putStringArrayListExtra("image_urls", urls);
		return Robolectric.buildActivity(ImagePagerActivity.class, intent).setup();
	}

	/** runs the main looper while the image loader's threads work */
	private static void loading() throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void aFailedLoadIsToldOnlyWhileTheScreenIsOpen() throws Exception {
		// The server has no such file, so the load fails and the toast appears while the screen is
		// open.
		ActivityController<ImagePagerActivity> open = pager("http://127.0.0.1:" + server.port() + "/upload/none.png");
		loading();
		assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
		open.pause().stop().destroy();
		// The toast record is cleared so the final check sees only what comes after.
		ShadowToast.reset();
		// the user leaves while a slow host still sends the photo, then its connection breaks
		try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			// accept gives up after 5 seconds if the pager never connects.
			slow.setSoTimeout(5000);
			ActivityController<ImagePagerActivity> left = pager("http://127.0.0.1:" + slow.getLocalPort() + "/a.png");
			// Accepting without answering keeps the load pending while the screen is destroyed.
			Socket sending = slow.accept();
			left.pause().stop().destroy();
			// Closing only after destroy makes the load fail once the screen is gone.
			sending.close();
			loading();
		}
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
