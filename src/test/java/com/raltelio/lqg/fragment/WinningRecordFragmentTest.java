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
}
