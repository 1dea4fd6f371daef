/*
 * Drives the app's push receiver the way the push service would, by broadcasting intents straight
 * to PushReceiver, and checks where each message leads. A message's JSON payload travels as UTF-8
 * bytes. The helper then takes the next activity the application was asked to start, checks that
 * it asked for a new task, launches DetailActivity from that intent and returns the fragment in
 * its container. A client-id broadcast is checked only after MainActivity has started, when the
 * server must hold that id for the logged-in user.
 */
package com.raltelio.lqg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.fragment.AdsGoodsListFragment;
import com.raltelio.lqg.fragment.AdsGoodsWebFragment;
import com.raltelio.lqg.fragment.GoodsDetailFragment;
import com.raltelio.lqg.fragment.MyNewsListFragment;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushReceiverTest extends ShopTest {

	/** the push service's broadcast to the app's receiver */
	private static void push(Intent extras) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(extras.setClass(app, PushReceiver.class));
		// The receiver is reached through a real broadcast, so settle() runs before any caller
		// looks for what it started.
		settle();
	}

	/** a message (action 10001) with the given payload; the screen it opens, or null */
	private Object message(String payload) {
		push(new Intent().putExtra("action", 10001).putExtra("taskid", "t1")
				.putExtra("messageid", "m1")
				.putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity();
		// No started activity means the message has no screen; the type 7 message and the
		// extra_info of type 4 rely on this null.
		if (intent == null)
			return null;
		// A receiver starts activities from outside any activity, so the intent has to carry
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		return ((DetailActivity) launch(DetailActivity.class, intent)).getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
	}

	@Test
	public void messagesOpenTheirScreens() {
		GoodsDetailFragment goods = (GoodsDetailFragment) message("{\"type\":1,\"goods_id\":3}");
		assertEquals(3, goods.getArguments().getInt("id"));
		for (int type = 2; type <= 4; type++)
			assertTrue(message("{\"type\":" + type + "}") instanceof MyNewsListFragment);

		// Type 5 carries a second JSON document as a string in extra_info, hence the double
		// escaping. Its inner type picks the screen: 1 a keyword list from tag_name, 2 and 5 a web
		// page from value, and 3 a goods detail with value as its id.
		AdsGoodsListFragment list = (AdsGoodsListFragment) message(
				"{\"type\":5,\"extra_info\":\"{\\\"type\\\":1,\\\"tag_name\\\":\\\"苹果\\\"}\"}");
		assertEquals("苹果", list.getArguments().getString("keywords"));
		for (int type : new int[] { 2, 5 }) {
			AdsGoodsWebFragment web = (AdsGoodsWebFragment) message("{\"type\":5,\"extra_info\":"
					+ "\"{\\\"type\\\":" + type + ",\\\"value\\\":\\\"http://m.shop.example/act/"
					+ "newuser.html\\\"}\"}");
			assertEquals("http://m.shop.example/act/newuser.html",
					web.getArguments().getString("urls"));
		}
		goods = (GoodsDetailFragment) message(
				"{\"type\":5,\"extra_info\":\"{\\\"type\\\":3,\\\"value\\\":4}\"}");
		assertEquals(4, goods.getArguments().getInt("id"));

		assertNull(message("{\"type\":7}"));
		assertNull(message("{\"type\":5,\"extra_info\":\"{\\\"type\\\":4}\"}"));
	}

	@Test
	public void clientIdIsSentByMainActivity() {
		String uid = login("13800000073");
		// Action 10002 hands over the client id, which the server is expected to hold once
		// MainActivity has started.
		push(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-73"));
		launch(MainActivity.class, null);
		assertEquals("cid-73", server.clientId(uid));
	}
}
