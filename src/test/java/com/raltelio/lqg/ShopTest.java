package com.raltelio.lqg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.raltelio.lqg.network.ByklVolley;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

/**
 * Base of the app's tests: the shop-server stand-in on 127.0.0.1, and settle(), which runs the
 * main looper until Volley has answered every request.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

	protected static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopServer.start(0);
		System.setProperty("lqg.api", "http://127.0.0.1:" + server.port());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	protected static void settle() {
		RequestQueue queue = ByklVolley.getInstance(RuntimeEnvironment.getApplication())
				.getRequestQueue();
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			final int[] pending = { 0 };
			queue.cancelAll(request -> pending[0]++ < 0);
			if (pending[0] == 0 || System.currentTimeMillis() > end)
				break;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
