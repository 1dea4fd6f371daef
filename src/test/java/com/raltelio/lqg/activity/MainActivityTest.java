/*
 * Exercises MainActivity's five-tab shell: switching tabs with their text colours and icons, the
 * back and home keys and exit, the cart badge driven by broadcasts and the local cart, renewal of
 * a stale access token, and the first-launch and update dialogs. main() imitates a fresh process
 * by resetting the app's statics and Robolectric's record of dialogs before it launches, so
 * dialog() sees only the dialogs of that start. Tests that need a user log in through the harness
 * and then start the main screen again.
 */
package com.raltelio.lqg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.bean.ShoppingCartInfo;
import com.raltelio.lqg.fragment.AnnounceFragment;
import com.raltelio.lqg.fragment.MeCenterFragment;
import com.raltelio.lqg.fragment.PocketFragment;
import com.raltelio.lqg.fragment.ShareOrderFragment;
import com.raltelio.lqg.fragment.ShoppingCartFragment;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.ShopCartService;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends ShopTest {

	/** MainActivity as a new process starts it */
	private MainActivity main() throws Exception {
		// Clears the tab state and the singletons, so this start behaves like the first in a
		// process.
		newProcess();
		// Without this reset, dialog() could return a dialog left over from an earlier start.
		ShadowDialog.reset();
		return launch(MainActivity.class, null);
	}

	private static void send(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		settle();
	}

	private static void back(MainActivity main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
	}

	/**
	 * The five arrays run in parallel by tab index: tab i is tapped through TABS[i] and labelled
	 * by TEXTS[i], shows ICONS[i] when selected and SMALL[i] otherwise, and hosts a SCREENS[i]
	 * fragment.
	 */
	private static final int[] TABS = { R.id.txt_news, R.id.txt_read, R.id.txt_listen,
			R.id.txt_discover, R.id.txt_me };
	private static final int[] TEXTS = { R.id.txtNews, R.id.txtRead, R.id.txtListener,
			R.id.txt_shopcart, R.id.txtMe };
	private static final int[] ICONS = { R.drawable.icon_btm_news, R.drawable.icon_btm_read,
			R.drawable.icon_btm_listener, R.drawable.icon_btm_discover, R.drawable.icon_btm_me };
	private static final int[] SMALL = { R.drawable.icon_btm_news_small,
			R.drawable.icon_btm_read_small, R.drawable.icon_btm_listener_small,
			R.drawable.icon_btm_discover_small, R.drawable.icon_btm_me_small };
	private static final Class<?>[] SCREENS = { PocketFragment.class, AnnounceFragment.class,
			ShareOrderFragment.class, ShoppingCartFragment.class, MeCenterFragment.class };

	private static void assertTab(MainActivity main, int tab) {
		assertEquals(tab, MainTabUtil.selectIndex);
		Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
		assertTrue(SCREENS[tab].isInstance(shown));
		ViewGroup container = (ViewGroup) main.findViewById(R.id.main_container);
		// Exactly one child, the shown fragment's view, proves that a switch replaces the previous
		// tab's view instead of stacking it.
		assertEquals(1, container.getChildCount());
		assertSame(shown.getView(), container.getChildAt(0));
		for (int i = 0; i < 5; i++) {
			TextView text = (TextView) main.findViewById(TEXTS[i]);
			assertEquals(main.getResources().getColor(i == tab ? R.color.btmBlue : R.color.btmTxt),
					text.getCurrentTextColor());
			// Index 1 of getCompoundDrawables is the top drawable; drawables are compared by
			// constant state because each getDrawable call returns a new object.
			assertSame(main.getResources().getDrawable(i == tab ? ICONS[i] : SMALL[i])
					.getConstantState(), text.getCompoundDrawables()[1].getConstantState());
		}
	}

	@Test
	public void tabsBackHomeKeyAndExit() {
		// Built directly instead of through launch(), so the test can destroy it partway through
		// and then launch a second main screen.
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class)
				.setup();
		settle();
		MainActivity main = first.get();
		assertTab(main, 0);
		for (int tab = 1; tab < 5; tab++) {
			main.findViewById(TABS[tab]).performClick();
			settle();
			assertTab(main, tab);
		}
		back(main);
		assertTab(main, 0);

		// the home key: a later start of the main screen shows its first tab anew
		send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		// The home key by itself resets the selected index to -1.
		assertEquals(-1, MainTabUtil.selectIndex);
		first.pause().stop().destroy();
		main = launch(MainActivity.class, null);
		assertTab(main, 0);

		back(main);
		// On the first tab, one back press only warns with the click_twice toast.
		assertEquals(main.getString(R.string.click_twice), toast());
		assertFalse(main.isFinishing());
		SecurityManager before = System.getSecurityManager();
		// The second back press calls System.exit(0); this manager turns that call into a
		// SecurityException so the JVM keeps running, and its empty checkPermission lets every
		// other check pass, including putting the old manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			back(main);
			fail("no exit");
		} catch (SecurityException e) {
			// The message carries the exit status, which must be 0.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(main.isFinishing());
		// Exiting also leaves no tab selected.
		assertEquals(-1, MainTabUtil.selectIndex);
	}

	private static void guestCart(int goodsId) {
		// Adds a line for goodsId to the cart kept on the device, the one used when no user is
		// logged in.
		ShoppingCartInfo info = new ShoppingCartInfo(goodsId, "", "", 20, 20, 1, "");
		new ShopCartService(RuntimeEnvironment.getApplication()).addShopCart(info);
	}

	@Test
	public void aTabTappedAfterTheHomeKeyShowsItsContent() throws Exception {
		MainActivity main = main();
		Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
		send(home);
		tap(main, TABS[0]);
		assertTab(main, 0);
		tap(main, TABS[4]);
		assertTab(main, 4);
		send(home);
		tap(main, TABS[0]);
		assertTab(main, 0);
	}

	@Test
	public void cartBadge() throws Exception {
		guestCart(1);
		guestCart(2);
		MainActivity main = main();
		TextView badge = (TextView) main.findViewById(R.id.tv_shopcartnum);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// Two guest lines give a badge of 2.
		assertEquals("2", badge.getText().toString());
		// A count of 0 in the delete broadcast hides the badge; INVISIBLE keeps its space.
		send(new Intent("shopcart_main_num_delete").putExtra("cartNum", 0));
		assertEquals(View.INVISIBLE, badge.getVisibility());
		send(new Intent("shopcart_main_num").putExtra("cartNum", 3));
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("3", badge.getText().toString());
		// The add broadcast carries no count; the badge goes back to 2, the number of lines the
		// local cart holds.
		send(new Intent("shopcart_main_num_add"));
		assertEquals("2", badge.getText().toString());

		// logging in moves the guest cart to the user's; a later start counts that one
		login("13800000071");
		main = main();
		badge = (TextView) main.findViewById(R.id.tv_shopcartnum);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());
		guestCart(3); // not the user's
		send(new Intent("shopcart_main_num_add"));
		// The recount ignores the new guest line, so the badge still shows the two lines moved at
		// login.
		assertEquals("2", badge.getText().toString());
	}

	@Test
	public void staleTokenIsRefreshedAndRecorded() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		String first = prefs.getString("access_token", null);
		MainActivity main = main();
		main.findViewById(R.id.txt_read).performClick();
		settle();
		// While the token is still fresh, a tab switch must not renew it.
		assertEquals(first, prefs.getString("access_token", null));

		// 2 hours' token, taken 1 h 56 min ago: within five minutes of its end
		prefs.edit().putLong("time", System.currentTimeMillis() - 116 * 60 * 1000L).commit();
		main.findViewById(R.id.txt_listen).performClick();
		settle();
		String second = prefs.getString("access_token", null);
		assertNotEquals(first, second);
		assertEquals(second, main.access_token); // what the screen's later calls send
		assertEquals(7200, prefs.getInt("expires_in", 0));
		// The renewed token is also written to the app's lqg.db database, in its accessToken
		// table, with the lifetime stored as text.
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("lqg.db",
				Context.MODE_PRIVATE, null);
		Cursor cursor = db.rawQuery("select expires_in from accessToken where access_token=?",
				new String[] { second });
		assertTrue(cursor.moveToFirst());
		assertEquals("7200", cursor.getString(0));
		cursor.close();
	}

	/** the desktop shortcuts the app asked the launcher for */
	private static int shortcuts() {
		int n = 0;
		// Robolectric keeps every broadcast the application sent during the test, so this counts
		// all of them, not only those of the latest start.
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction()))
				n++;
		return n;
	}

	@Test
	public void firstLaunchOffersCouponsThenShowsUsersCoupons() throws Exception {
		MainActivity main = main();
		// The first launch asks the launcher for exactly one shortcut.
		assertEquals(1, shortcuts());
		Dialog dialog = dialog(R.id.tv_getcoupon);
		// Taking the coupon offer as a guest closes the dialog and starts the login screen,
		// clickFlag 18, with params "1".
		dialog.findViewById(R.id.tv_getcoupon).performClick();
		assertFalse(dialog.isShowing());
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(18, login.getIntExtra("clickFlag", -1));
		assertEquals("1", login.getStringExtra("params"));

		login("13800000072");
		main = main();
		// the new user's red packets, offered to take
		dialog = dialog(R.id.listview);
		ListView list = (ListView) dialog.findViewById(R.id.listview);
		// The list has one row for each new_user coupon in the server's seed.
		assertEquals(server.seed.getJSONObject("coupons").getJSONArray("new_user").size(),
				list.getAdapter().getCount());
		dialog.findViewById(R.id.tv_getcoupon).performClick();
		settle();
		assertEquals("领取成功，可在我的红包中查看", toast());
		// The second start asks for no further shortcut, so the total stays at 1.
		assertEquals(1, shortcuts());
	}

	@Test
	public void updateCheck() throws Exception {
		// a later launch of a guest: no coupon dialog
		RuntimeEnvironment.getApplication().getSharedPreferences("first", Context.MODE_PRIVATE)
				.edit().putBoolean("isfrist", false).commit();
		main();
		assertNull(dialog(R.id.tv_version));
		assertNull(dialog(R.id.tv_getcoupon));
		com.alibaba.fastjson.JSONObject version = server.seed.getJSONObject("app_version");
		// Raising the seed's version to 1.1 makes the next start's check find an update; with the
		// seed at 1.0 the first start showed no update dialog.
		version.put("version", "1.1");
		try {
			main();
		} finally {
			// Restored in finally, so the later tests of the class, which share the server, see
			// 1.0 again even if this start fails.
			version.put("version", "1.0");
		}
		// The dialog was built during that start, so it is still found after the seed has been
		// restored.
		Dialog dialog = dialog(R.id.tv_version);
		assertEquals("最新版本：1.1", ((TextView) dialog.findViewById(R.id.tv_version)).getText()
				.toString());
	}
}
