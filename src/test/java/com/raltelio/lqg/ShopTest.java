/*
 * Supplies the shared harness for the app's Robolectric tests. A class-wide ShopServer is started
 * first, and its address is published in the lqg.api system property; before each test the statics
 * the app keeps are reset and pending requests are answered. Screens open through launch(), which
 * records each controller so that destroyActivities() can tear it down after the test. Nearly
 * every helper that clicks ends with settle(), which alternates idling the main looper with
 * waiting on Volley's queue, so callers can read the outcome at once. The job helpers (login,
 * recharge, buy, pay) chain these and rely on the server to give out SMS codes and to mark charges
 * paid.
 */
package com.raltelio.lqg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.activity.WkApplication;
import com.raltelio.lqg.fragment.AnnounceFragment;
import com.raltelio.lqg.fragment.LoginFragment;
import com.raltelio.lqg.fragment.MeCenterFragment;
import com.raltelio.lqg.fragment.PocketFragment;
import com.raltelio.lqg.fragment.ShareOrderFragment;
import com.raltelio.lqg.fragment.ShoppingCartFragment;
import com.raltelio.lqg.network.ByklNetWorkHelper;
import com.raltelio.lqg.network.ByklVolley;
import com.raltelio.lqg.util.Bimp;
import com.raltelio.lqg.util.ByklPreferenceHelper;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.widget.CustomListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/**
 * Base of the app's tests: the shop-server stand-in on 127.0.0.1; launch() and next(), which start
 * activities as the system does; settle(), which runs the main looper until Volley has answered
 * every request; the jobs that tests build on and the helpers to read and work the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

	/**
	 * Shared by every test of a class and by the static helpers; startServer sets it before any
	 * test runs.
	 */
	protected static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The port the server reports through port() is what goes into lqg.api, so no test
		// hard-codes it.
		server = ShopServer.start(0);
		// offline() swaps this property to cut the app off, and afterwards puts this value back.
		System.setProperty("lqg.api", "http://127.0.0.1:" + server.port());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** the app's start has fetched its access token, as before any screen */
	@Before
	public void fetchToken() {
		// settle() waits until Volley's queue is empty, so the token answer is stored before a
		// test touches a screen.
		settle();
	}

	/** as in a new process (Robolectric keeps the statics): no tab shown; the tab switcher, the tabs, the
	 * activity list, the QQ session and the picked photos made anew; a test calls it again before a later
	 * start of the app */
	@Before
	public void newProcess() throws Exception {
		// Robolectric reuses the JVM between tests, so these static fields would carry one test's
		// tab switcher, main activity and fragments into the next; setting each to null makes the
		// app build them again. getDeclaredField throws when a field is renamed, and then every
		// test fails at this point.
		for (Field f : new Field[] { MainTabUtil.class.getDeclaredField("util"),
				MainActivity.class.getDeclaredField("mInstance"),
				PocketFragment.class.getDeclaredField("pocketFragment"),
				AnnounceFragment.class.getDeclaredField("announceFragment"),
				ShareOrderFragment.class.getDeclaredField("shareOrderFragment"),
				ShoppingCartFragment.class.getDeclaredField("shoppingCartFragment"),
				MeCenterFragment.class.getDeclaredField("centerFragment"),
				LoginFragment.class.getDeclaredField("mTencent") }) {
			f.setAccessible(true);
			f.set(null, null);
		}
		// -1 is the selected-tab value for no tab shown; MainActivityTest expects it after the
		// home key and after exit.
		MainTabUtil.selectIndex = -1;
		// Picked photos are kept in static state too; clearing them and zeroing max keeps one
		// test's picks out of the next.
		Bimp.tempSelectBitmap.clear();
		Bimp.max = 0;
		WkApplication.cid = "";
		WkApplication.REFRESH = 1;
	}

	/**
	 * Every activity opened through launch() or next() is added here, so destroyActivities() can
	 * pause, stop and destroy it; activities built straight through Robolectric are not listed.
	 */
	private final List<ActivityController<? extends Activity>> launched = new ArrayList<ActivityController<? extends Activity>>();

	/** starts an activity as the system does, and settles its first calls */
	protected <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume until it is visible, so it
		// is on screen before its first requests are settled.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		launched.add(controller);
		settle();
		return controller.get();
	}

	/** starts the activity that the given one asked for last */
	protected Activity next(Activity from) throws ClassNotFoundException {
		// Robolectric records each activity start on the shadow; a null means the screen started
		// nothing, and the assertion reports that instead of a NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		// The class is loaded by the name in the intent's component and built with that same
		// intent, so its extras reach the new screen.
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

	/** the detail page (clickFlag 0) of a good's open period or of a period, as the goods lists open it */
	protected DetailActivity goods(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("clickFlag", 0);
		intent.putExtra("id", id);
		return launch(DetailActivity.class, intent);
	}

	/** a detail screen (DetailActivity) that shows the given fragment with the given arguments */
	protected DetailActivity host(Fragment fragment, Bundle arguments) {
		// -1 lies outside the 0 to 46 that DetailActivityTest covers; whatever DetailActivity puts
		// in fragment_container is replaced next.
		DetailActivity activity = launch(DetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("clickFlag", -1));
		fragment.setArguments(arguments);
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
		// commit() only queues the transaction; settling runs it on the main looper and answers
		// the requests the fragment makes once its view is built.
		settle();
		return activity;
	}

	/** MainActivity on a later launch of the app: no first launch's coupon offer */
	protected MainActivity laterStart() {
		// commit() writes synchronously, so the flag is stored before MainActivity is built;
		// "isfrist" is spelled as the app's key has it.
		RuntimeEnvironment.getApplication().getSharedPreferences("first", 0).edit()
				.putBoolean("isfrist", false).commit();
		return launch(MainActivity.class, null);
	}

	/** the login job (LoginFragment, clickFlag 18): phone, the SMS code, login; gives the uid */
	protected String login(String phone) {
		return login(detail(18, ""), phone);
	}

	/** the login job on a login screen the app opened */
	protected static String login(Activity screen, String phone) {
		// The steps follow a user's order: the code is read from the server only after the tap on
		// tv_getcode has been settled, because only then has the server recorded it for this
		// phone.
		type(screen, R.id.et_username, phone);
		tap(screen, R.id.tv_getcode);
		type(screen, R.id.et_password, server.lastSmsCode(phone));
		tap(screen, R.id.tv_login);
		// Fails here rather than later on a missing uid.
		assertTrue("not logged in", prefs().isUserLogin());
		return session().uid;
	}

	protected static ByklPreferenceHelper prefs() {
		return ByklPreferenceHelper.getInstance().init(RuntimeEnvironment.getApplication());
	}

	protected static ByklSession session() {
		return prefs().getSession();
	}

	/** the recharge job (PayFragment, clickFlag 8) of the amount it starts on, 20 yuan, which the test's own
	 * call to the billing stand-in then pays */
	protected void recharge(String uid) {
		DetailActivity activity = detail(8, "");
		activity.findViewById(R.id.tv_submit).performClick();
		settle();
		// The server marks the charge it last recorded for uid as paid; the assertion fails when
		// setPaid returns false.
		assertTrue("not paid", server.setPaid(server.lastChargeId(uid)));
	}

	/** buys shares of good goodsId's open period as the logged-in uid does: 立即夺宝, the count set in the cart tab, 去结算, pay from the balance (recharge first; other cart lines are paid too); gives the main screen used */
	protected MainActivity buy(String uid, int goodsId, int shares) throws ClassNotFoundException {
		// The buy runs as the user of the stored session; a different uid would mean another
		// account's tokens.
		assertEquals(uid, session().uid);
		MainActivity main = null;
		// The loop keeps the last live MainActivity in launch order, so the newest is reused; a
		// new one is launched only when none is live.
		for (ActivityController<? extends Activity> controller : launched)
			if (controller.get() instanceof MainActivity && !controller.get().isFinishing())
				main = (MainActivity) controller.get();
		if (main == null)
			main = launch(MainActivity.class, null);
		main.findViewById(R.id.txt_news).performClick(); // the cart tab then opens anew, with this user's tokens
		goods(goodsId).findViewById(R.id.tv_buynow).performClick();
		settle();
		String title = null;
		// The cart line is found by its title, so the title is looked up in the server's seed; an
		// id missing from the seed leaves title null, and cartRow then fails with "null not in the
		// cart".
		for (Object good : server.seed.getJSONArray("goods"))
			if (((JSONObject) good).getIntValue("id") == goodsId)
				title = ((JSONObject) good).getString("title");
		cartCount(main, title, shares);
		main.findViewById(R.id.tv_gotopay).performClick();
		settle();
		// The pay screen is the activity that the tv_gotopay click started; next() fails if the
		// click started none.
		Activity pay = next(main);
		pay.findViewById(R.id.tv_submit).performClick();
		settle();
		// The pay screen finishing after submit is what counts as a successful payment from the
		// balance.
		assertTrue("not paid", pay.isFinishing());
		// Opens the screen the pay screen started, so that it too is tracked and destroyed after
		// the test.
		next(pay);
		return main;
	}

	/** setup, not the buy job: the logged-in uid buys shares of a good's open period (or of a period) in one
	 * order paid from the balance, by the app's network calls without a screen: for many orders, or a sale
	 * while a screen stays as it was */
	protected static void pay(String uid, int item, int shares) {
		Context app = RuntimeEnvironment.getApplication();
		// The tokens come from the preference files the app writes; a missing one is sent as an
		// empty string.
		String access = app.getSharedPreferences("accessToken", 0).getString("access_token", "");
		String login = app.getSharedPreferences("login_token", 0).getString("login_token", "");
		ByklNetWorkHelper net = ByklNetWorkHelper.getInstance().init(app);
		// The three calls are settled one at a time, in order: the cart must hold the line before
		// it is submitted, and the order must exist before it is paid.
		net.addShopCart(item, uid, shares, 1, access, login, null, null);
		settle();
		net.submitShopCart(uid, access, login, null, null);
		settle();
		net.userGoToPay(uid, access, login, "", null, null);
		settle();
	}

	/** the cart tab's line of a good */
	protected static View cartRow(Activity main, String title) {
		ListView list = (ListView) main.findViewById(R.id.custom_list_view);
		// getChildCount counts only the rows the list has laid out, so a line scrolled out of view
		// is not found.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_asl_name);
			if (name != null && name.getText().toString().equals(title))
				return list.getChildAt(i);
		}
		throw new AssertionError(title + " not in the cart");
	}

	/** sets a cart line's count in GoodsNumChangeDialog */
	protected static void cartCount(Activity main, String title, int count) {
		cartRow(main, title).findViewById(R.id.asl_et_count).performClick();
		// The tap opened the count dialog, the latest one Robolectric saw; its own asl_et_count
		// field takes the new count, and tv_sure applies it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.asl_et_count)).setText(count + "");
		dialog.findViewById(R.id.tv_sure).performClick();
		settle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** clicks the view and settles what it started */
	protected static void tap(View parent, int id) {
		parent.findViewById(id).performClick();
		settle();
	}

	protected static void tap(Activity activity, int id) {
		tap(activity.getWindow().getDecorView(), id);
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** the content of the popup window on show, or null */
	protected static View popup() {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return pop.isShowing() ? pop.getContentView() : null;
	}

	/** the dialog on show that holds the view of the given id, or null */
	protected static Dialog dialog(int viewId) {
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && dialog.findViewById(viewId) != null)
				return dialog;
		return null;
	}

	/** answers the dialog shown last with its 确定 */
	protected static void sure() {
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
	}

	/** the rows of a list, less its header and footer views */
	protected static int count(ListView list) {
		// With one header and one footer, an adapter of 12 positions gives 10 rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** the row that the list shows for item i */
	protected static View row(ListView list, int i) {
		// The header count shifts i to its adapter position; a null convertView makes the adapter
		// build a fresh row, not the one on screen.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	/** the shown texts of the given views of every row (both cells of a two-cell row) */
	protected static List<String> titles(ListView list, int... ids) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < count(list); i++)
			for (int id : ids) {
				TextView title = (TextView) row(list, i).findViewById(id);
				// Only cells whose parent is visible count, so a row with its second cell hidden
				// adds one text, not two.
				if (((View) title.getParent()).getVisibility() == View.VISIBLE)
					titles.add(title.getText().toString());
			}
		return titles;
	}

	/** the row views that the list view has laid out which hold the given view */
	protected static int onScreen(ListView list, int id) {
		int n = 0;
		// Unlike count(), this sees only laid-out rows, so it tells how many rows are actually on
		// screen.
		for (int i = 0; i < list.getChildCount(); i++)
			n += list.getChildAt(i).findViewById(id) != null ? 1 : 0;
		return n;
	}

	/** the list's load-more footer */
	protected static View footer(ListView list) {
		// The footer is the adapter's last position, built fresh.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	/** taps the load-more footer of the list */
	protected static void loadMore(ListView list) {
		footer(list).performClick();
		settle();
	}

	/** pulls the list down far enough to refresh it, from its top (in a window in touch mode or not) */
	protected static void pull(ListView list) {
		((CustomListView) list).onScroll(list, 0, list.getChildCount(), list.getAdapter().getCount());
		// Touches down at y 0, moves 30, then moves to 3000 and lifts there, all at x 10; the
		// onScroll call before it reports first visible item 0, so the list counts as being at its
		// top when the touch arrives.
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 30 },
				{ MotionEvent.ACTION_MOVE, 3000 }, { MotionEvent.ACTION_UP, 3000 } }) {
			long now = SystemClock.uptimeMillis();
			// Each event is stamped with the current uptime and is recycled after use, as
			// MotionEvent.obtain requires.
			MotionEvent event = MotionEvent.obtain(now, now, step[0], 10, step[1], 0);
			list.onTouchEvent(event);
			event.recycle();
		}
		settle();
	}

	/** the text of the list's pull-down header */
	protected static String header(ListView list) {
		return text(list.getAdapter().getView(0, null, list), R.id.head_tipsTextView);
	}

	/** counts the times the list's adapter tells the list that its rows changed */
	protected static int[] changes(ListView list) {
		// A one-element array lets the anonymous observer raise the count and lets the caller read
		// it later; the observer stays registered on the adapter.
		int[] changes = { 0 };
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		return changes;
	}

	/** runs the job, and settles what it started, while the shop server can't be reached */
	protected static void offline(Runnable job) {
		String api = System.getProperty("lqg.api");
		// Requests made inside the job go to another port on the same host, so they fail instead
		// of reaching the server.
		System.setProperty("lqg.api", "http://127.0.0.1:1");
		try {
			job.run();
			// Settling before the finally lets every request the job started fail before the real
			// address comes back.
			settle();
		} finally {
			// Restores the address even when the job throws.
			System.setProperty("lqg.api", api);
		}
	}

	/** the server's access tokens run out, as after their expires_in */
	protected static void expireAccess() throws Exception {
		((Map<?, ?>) field(server, "tokens").get(server)).clear();
	}

	/** the declared field of the object's class of the given name, made accessible */
	protected static Field field(Object object, String name) throws Exception {
		// getDeclaredField sees only fields declared on the object's own class, not on its
		// superclasses.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** the address a WebView of the activity loaded last */
	protected static String loaded(Activity activity, int id) {
		return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
	}

	/** the activity comes back to the front, as after a screen it opened has finished */
	protected static void resume(Activity activity) {
		Instrumentation instrumentation = new Instrumentation();
		// Pausing and then resuming runs the paths of a screen coming back to the front; settling
		// answers what onResume requested.
		instrumentation.callActivityOnPause(activity);
		instrumentation.callActivityOnResume(activity);
		settle();
	}

	/** a search on SearchFragment (clickFlag 15) */
	protected static void search(Activity activity, String keyword) {
		type(activity, R.id.et_search, keyword);
		tap(activity, R.id.tv_search);
	}

	/** the album (AlbumActivity) that the button opens, once its grid is filled */
	protected Activity album(Activity from, int button) throws Exception {
		tap(from, button);
		Activity album = next(from);
		GridView grid = (GridView) album.findViewById(R.id.activity_image_album_gridview);
		// The grid's adapter arrives after the screen opens, so this polls: up to 100 rounds of a
		// 20 ms sleep and a settle, at least 2 seconds, after which the album is returned even if
		// the grid is still empty.
		for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
			Thread.sleep(20);
			settle();
		}
		return album;
	}

	/** taps the album's cells, then 发送, which brings them back to the screen that opened it */
	protected static void pick(Activity to, Activity album, int... cells) {
		GridView grid = (GridView) album.findViewById(R.id.activity_image_album_gridview);
		for (int cell : cells)
			grid.getAdapter().getView(cell, null, grid).performClick();
		tap(album, R.id.activity_image_album_send_button);
		// Robolectric does not pass the result back by itself; this gives the opener the album's
		// result code, matched through the album's intent, with no data intent.
		shadowOf(to).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), null);
		settle();
	}

	/** ends the test's activities */
	@After
	public void destroyActivities() {
		for (ActivityController<? extends Activity> controller : launched)
			if (!controller.get().isDestroyed())
				controller.pause().stop().destroy();
		// Lets requests started during teardown finish before the next test.
		settle();
	}

	protected static void settle() {
		// The queue watched is the one held by ByklVolley's instance for the application.
		RequestQueue queue = ByklVolley.getInstance(RuntimeEnvironment.getApplication())
				.getRequestQueue();
		// The wait is capped at 10 seconds; past that the loop stops even if requests remain.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first delivers responses already posted to the main thread, and these may
			// queue new requests for the next count.
			shadowOf(Looper.getMainLooper()).idle();
			final int[] pending = { 0 };
			// cancelAll with a filter is used only to count: the filter sees each request still in
			// the queue and always returns false, since pending starts at 0; with three in flight
			// it is called at 0, 1 and 2, returns false each time, cancels none and leaves pending
			// at 3.
			queue.cancelAll(request -> pending[0]++ < 0);
			if (pending[0] == 0 || System.currentTimeMillis() > end)
				break;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt ends the wait at once, without the final idle.
				return;
			}
		}
		// A last idle runs the callbacks that the final responses posted.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
