package com.raltelio.lqg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.network.ByklVolley;
import com.raltelio.lqg.util.ByklPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

/**
 * Base of the app's tests: the shop-server stand-in on 127.0.0.1; launch() and next(), which start
 * activities as the system does; settle(), which runs the main looper until Volley has answered
 * every request.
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

	/** the app's start has fetched its access token, as before any screen */
	@Before
	public void fetchToken() {
		settle();
	}

	private final List<ActivityController<? extends Activity>> launched = new ArrayList<ActivityController<? extends Activity>>();

	/** starts an activity as the system does, and settles its first calls */
	protected <T extends Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		launched.add(controller);
		settle();
		return controller.get();
	}

	/** starts the activity that the given one asked for last */
	protected Activity next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(
				Activity.class), intent);
	}

	/** opens DetailActivity on the screen of the given clickFlag, as Utils.TurnToActivity does */
	protected DetailActivity detail(int clickFlag, String params) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("clickFlag", clickFlag);
		intent.putExtra("params", params);
		return launch(DetailActivity.class, intent);
	}

	/** the login job (LoginFragment, clickFlag 18): phone, the SMS code, login; gives the uid */
	protected String login(String phone) {
		DetailActivity activity = detail(18, "");
		((EditText) activity.findViewById(R.id.et_username)).setText(phone);
		activity.findViewById(R.id.tv_getcode).performClick();
		settle();
		((EditText) activity.findViewById(R.id.et_password)).setText(server.lastSmsCode(phone));
		activity.findViewById(R.id.tv_login).performClick();
		settle();
		ByklPreferenceHelper session = ByklPreferenceHelper.getInstance().init(activity);
		assertTrue("not logged in", session.isUserLogin());
		return session.getSession().uid;
	}

	/** the recharge job (PayFragment, clickFlag 8) of the amount it starts on, 20 yuan, which the test's own
	 * call to the billing stand-in then pays */
	protected void recharge(String uid) {
		DetailActivity activity = detail(8, "");
		activity.findViewById(R.id.tv_submit).performClick();
		settle();
		assertTrue("not paid", server.setPaid(server.lastChargeId(uid)));
	}

	/** buys shares of good goodsId's open period as the logged-in uid does: 立即夺宝, the count set in the cart tab, 去结算, pay from the balance (recharge first; other cart lines are paid too) */
	protected void buy(String uid, int goodsId, int shares) throws ClassNotFoundException {
		assertEquals(uid, ByklPreferenceHelper.getInstance().init(RuntimeEnvironment.getApplication()).getSession().uid);
		MainActivity main = null;
		for (ActivityController<? extends Activity> controller : launched)
			if (controller.get() instanceof MainActivity && !controller.get().isFinishing())
				main = (MainActivity) controller.get();
		if (main == null)
			main = launch(MainActivity.class, null);
		main.findViewById(R.id.txt_news).performClick(); // the cart tab then opens anew, with this user's tokens
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("clickFlag", 0);
		intent.putExtra("id", goodsId);
		launch(DetailActivity.class, intent).findViewById(R.id.tv_buynow).performClick();
		settle();
		String title = null;
		for (Object good : server.seed.getJSONArray("goods"))
			if (((JSONObject) good).getIntValue("id") == goodsId)
				title = ((JSONObject) good).getString("title");
		ListView list = (ListView) main.findViewById(R.id.custom_list_view);
		View row = null;
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_asl_name);
			if (name != null && name.getText().toString().equals(title))
				row = list.getChildAt(i);
		}
		assertNotNull("not in the cart", row);
		row.findViewById(R.id.asl_et_count).performClick();
		Dialog count = ShadowDialog.getLatestDialog();
		((EditText) count.findViewById(R.id.asl_et_count)).setText(shares + "");
		count.findViewById(R.id.tv_sure).performClick();
		settle();
		main.findViewById(R.id.tv_gotopay).performClick();
		settle();
		Activity pay = next(main);
		pay.findViewById(R.id.tv_submit).performClick();
		settle();
		assertTrue("not paid", pay.isFinishing());
		next(pay);
	}

	/** ends the test's activities, so that their fragments can join the next test's */
	@After
	public void destroyActivities() {
		for (ActivityController<? extends Activity> controller : launched)
			if (!controller.get().isDestroyed())
				controller.pause().stop().destroy();
		settle();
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
