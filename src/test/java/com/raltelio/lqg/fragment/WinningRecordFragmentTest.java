/*
 * Checks the won-periods list. winner gives a user two wins, shown newest first with the winner's
 * masked phone and shares, and each row's button opens that win's prize with the win's data. The
 * second test wins 11 periods so a second page exists, then checks that a load-more that failed
 * can be tapped again.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.IndianaInfo;

import org.junit.Test;

/** the won periods (WinningRecordFragment, clickFlag 3) */
public class WinningRecordFragmentTest extends MeTest {

	@Test
	public void listsTheWinsNewestFirstEachWithItsPrize() throws Exception {
		winner("13800130021");
		Activity wins = detail(3, "");
		ListView list = (ListView) wins.findViewById(R.id.lv_result_list);
		assertEquals(2, count(list));
		assertEquals("手机话费 50元", text(row(list, 0), R.id.tv_name));
		assertEquals("获得者：138****0021", text(row(list, 1), R.id.tv_username));
		assertEquals("本期参与：5人次", text(row(list, 1), R.id.tv_userenternum));
		// 查看奖品: the prize's state of the win
		row(list, 1).findViewById(R.id.tv_detail).performClick();
		Intent prize = shadowOf(wins).getNextStartedActivity();
		assertEquals(30, prize.getIntExtra("clickFlag", -1));
		assertEquals("进口坚果礼盒", ((IndianaInfo) prize.getSerializableExtra("indianaInfo")).getTitle());
	}

	@Test
	public void loadMoreThatFailedIsAskedForAgain() throws Exception {
		String uid = login("13800130022");
		server.drawDelay = 0;
		for (int i = 0; i < 11; i++) {
			// A recharge before each four periods, at i = 0, 4, 8: three recharges for 11 periods.
			if (i % 4 == 0)
				recharge(uid);
			pay(uid, 4, 5);
		}
		ListView list = (ListView) detail(3, "").findViewById(R.id.lv_result_list);
		// The first page holds 10, so the 11th needs a load-more.
		assertEquals(10, count(list));
		// the server can't be reached for the footer's load-more, then can
		System.setProperty("lqg.api", "http://127.0.0.1:1");
		// The last adapter position is the footer; clicking its view asks for more.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		settle();
		System.setProperty("lqg.api", "http://127.0.0.1:" + server.port());
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		settle();
		assertEquals(11, count(list));
	}
}
