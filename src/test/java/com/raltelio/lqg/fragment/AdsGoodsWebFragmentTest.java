package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** an ad's web page (39), as a banner of link type opens it, with the user's uid */
public class AdsGoodsWebFragmentTest extends AccountTest {

	@Test
	public void adPageLoadsWithUid() {
		String uid = login("13800000081");
		String link = server.seed.getJSONArray("ads").getJSONObject(0).getString("ad_link");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("clickFlag", 39);
		intent.putExtra("urls", link);
		assertEquals(link + "?uid=" + uid, loaded(launch(DetailActivity.class, intent), R.id.h5_webView));
	}
}
