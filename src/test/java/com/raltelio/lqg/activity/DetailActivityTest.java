/*
 * Checks that DetailActivity, which picks its screen from the clickFlag extra, shows the expected
 * fragment for every flag from 0 to 46 when given the extras its callers pass. It also covers the
 * close_activity broadcast and the renewal of an access token that is near its end. The tests log
 * in first where screens need a user, and every activity goes through launch(), so it is torn down
 * afterwards.
 */
package com.raltelio.lqg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.bean.PopItemInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DetailActivityTest extends ShopTest {

	/**
	 * Indexed by clickFlag: entry n plus "Fragment" is the class that flag n must show, so flag 8
	 * gives PayFragment and flag 18 gives LoginFragment; the 47 entries match the loop's 0 to 46.
	 */
	private static final String[] SCREENS = { "GoodsDetail", "UserInfo", "MyIndiana",
			"WinningRecord", "MyShareOrder", "AddAddress", "MyPhoneNumber", "PayRecord", "Pay",
			"ShopCartPay", "HomePage", "CommPro", "ApplePrefecture", "VirtualGoods",
			"ServiceAgree", "Search", "Publish", "PastAnnounced", "Login", "Register",
			"SetPassWord", "FillInfo", "AboutMe", "ShareOrderDetail", "PastShareOrder",
			"CalculateDetail", "LotteryQuery", "Nickname", "Sign", "AddressList",
			"DeliveryStatus", "PayFinsh", "AccountType", "ChangeAddress", "ChangeVirAddress",
			"PictureDetail", "AllGoods", "AllGoodsList", "AdsGoodsList", "AdsGoodsWeb",
			"Feedback", "FeedbackSuccess", "RedPayment", "ChooseRed", "RedUse",
			"PageOpenScreen", "MyNewsList" };

	/** a won period of the user, as the record lists pass it */
	private static IndianaInfo record(String uid) {
		IndianaInfo info = new IndianaInfo();
		info.setId(1);
		info.setShopid(1);
		info.setShopqishu(12);
		info.setTitle("苹果 iPhone 手机 64G");
		info.setThumb("http://img.shop.example/goods/1.png");
		info.setZongrenshu(20);
		info.setGonumber(2);
		info.setQ_uid(uid);
		return info;
	}

	/** the extras that the callers of each screen pass */
	private static Bundle extras(int flag, String uid) {
		// Every flag gets clickFlag and an empty params; a flag with no case below needs nothing
		// more.
		Bundle b = new Bundle();
		b.putInt("clickFlag", flag);
		b.putString("params", "");
		switch (flag) {
		case 0:
			b.putInt("id", 1);
			b.putInt("isRefresh", 0);
			break;
		case 5:
			b.putString("params", "0");
			b.putInt("backflag", 0);
			break;
		case 9:
			// A cart of one line, 2 shares at 1.00 each, which is why money is 2.00.
			b.putString("json", "{\"cart\":[{\"title\":\"苹果 iPhone 手机 64G\",\"thumb\":\"\","
					+ "\"issue_num\":\"12\",\"i_want\":2,\"unit_price\":\"1.00\"}],\"money\":\"2.00\"}");
			b.putString("itemStr", "1.2");
			break;
		case 10:
			b.putString("userId", uid);
			break;
		case 13:
			b.putInt("cate_id", 4);
			break;
		case 16:
			b.putSerializable("shareorder", record(uid));
			b.putInt("flag", 0);
			break;
		case 17:
		case 24:
			b.putInt("sourceId", 1);
			break;
		case 20:
			b.putString("phonenumber", "13800000082");
			b.putString("code", "123456");
			break;
		case 23:
			b.putString("sdId", "1");
			break;
		case 25:
			b.putInt("shopId", 1);
			break;
		case 26:
			b.putString("sscLink", "http://lottery.shop.example/ssc/");
			break;
		case 30:
			b.putSerializable("indianaInfo", record(uid));
			break;
		case 31:
			b.putString("params", "{\"pay_part_alert\":1,\"items\":[{\"id\":2,\"thumb\":\"\","
					+ "\"title\":\"苹果 平板电脑 32G\",\"progress\":10,\"total_units\":10,"
					+ "\"remaining_units\":9,\"joined_units\":1}]}");
			break;
		case 32:
			b.putInt("flag", 0);
			break;
		case 35:
			b.putString("customHtml", "<p>苹果手机</p>");
			break;
		case 37:
			PopItemInfo cate = new PopItemInfo();
			cate.setCateId(1);
			cate.setCateName("手机数码");
			b.putSerializable("popItemInfo", cate);
			break;
		case 38:
			b.putString("keywords", "苹果");
			break;
		case 39:
			b.putString("urls", "http://m.shop.example/act/newuser.html");
			break;
		case 43:
			b.putString("params", "1.2");
			break;
		}
		return b;
	}

	@Test
	public void everyScreenOpens() {
		String uid = login("13800000081");
		// Each pass launches a new DetailActivity, and all of them stay alive until
		// destroyActivities() ends them.
		for (int flag = 0; flag <= 46; flag++) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
			DetailActivity activity = launch(DetailActivity.class,
					intent.putExtras(extras(flag, uid)));
			Fragment screen = activity.getSupportFragmentManager().findFragmentById(
					R.id.fragment_container);
			// The fragment in fragment_container is compared by its simple class name, so a flag
			// that lands on another screen fails with that flag in the message.
			assertEquals("clickFlag " + flag, SCREENS[flag] + "Fragment",
					screen.getClass().getSimpleName());
			// the open-screen page (45) has no view of its own
			assertTrue("clickFlag " + flag, flag == 45 || screen.getView() != null);
		}
	}

	@Test
	public void closeActivityFinishesIt() {
		DetailActivity activity = detail(22, "");
		assertFalse(activity.isFinishing());
		// The broadcast is sent to the whole application; settling delivers it to the activity's
		// receiver.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("close_activity"));
		settle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void staleTokenIsRefreshedOnResume() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		String first = prefs.getString("access_token", null);
		// 2 hours' token, taken 1 h 56 min ago: within five minutes of its end
		prefs.edit().putLong("time", System.currentTimeMillis() - 116 * 60 * 1000L).commit();
		detail(22, "");
		long end = System.currentTimeMillis() + 10000;
		// The renewal is answered asynchronously, so this polls for up to 10 seconds; a missing
		// token counts as unchanged because the old value is the default.
		while (first.equals(prefs.getString("access_token", first))
				&& System.currentTimeMillis() < end) {
			Thread.sleep(20);
			settle();
		}
		assertNotEquals(first, prefs.getString("access_token", first));
		// The new token's lifetime is stored next to it.
		assertEquals(7200, prefs.getInt("expires_in", 0));
	}
}
