package com.raltelio.lqg.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.network.ByklNetWorkHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** the buy records of MyIndianaFragment (clickFlag 2), parsed by JsonUtil.getIndianaInfoToJson */
public class JsonUtilTest extends ShopTest {

	/** the logged-in user buys shares of goods' open periods (good, shares, ...) with the app's calls */
	public static void buy(String uid, int... goodShares) {
		Context app = RuntimeEnvironment.getApplication();
		String token = app.getSharedPreferences("accessToken", 0).getString("access_token", "");
		String login = app.getSharedPreferences("login_token", 0).getString("login_token", "");
		ByklNetWorkHelper net = ByklNetWorkHelper.getInstance().init(app);
		for (int i = 0; i < goodShares.length; i += 2) {
			net.addShopCart(goodShares[i], uid, goodShares[i + 1], 1, token, login, null, null);
			settle();
		}
		net.submitShopCart(uid, token, login, null, null);
		settle();
		net.userGoToPay(uid, token, login, "", null, null);
		settle();
	}

	private static String row(ListView list, int i, int... ids) {
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
		String s = "";
		for (int id : ids)
			s += ((TextView) row.findViewById(id)).getText() + "|";
		return s;
	}

	@Test
	public void buyRecordsShowPeriodCountsAndWinner() {
		server.drawDelay = 0;
		String uid = login("13800000008");
		recharge(uid);
		buy(uid, 1, 2, 4, 5);
		Activity activity = detail(2, "");
		ListView list = (ListView) activity.findViewById(R.id.myindiana_listview);
		assertEquals("苹果 iPhone 手机 64G|期号：12|总需：20人次|已参与：2人次|",
				row(list, 1, R.id.tv_name, R.id.tv_datenum, R.id.tv_allneed, R.id.tv_enter));

		activity.findViewById(R.id.ll_announced).performClick();
		settle();
		assertEquals("进口坚果礼盒|期号：1|我已参与：5人次|获得者：138****0008|",
				row(list, 0, R.id.tv_name, R.id.tv_datenum, R.id.tv_enter, R.id.tv_username));
	}
}
