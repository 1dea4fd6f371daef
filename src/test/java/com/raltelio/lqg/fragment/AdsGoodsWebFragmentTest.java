/*
 * Launches DetailActivity directly with clickFlag 39 and the first seeded ad's link in urls, as a
 * link banner would. The page must load with the logged-in user's uid added as a query parameter.
 * The web view client must claim a link that no app can take, so the page stays where it is.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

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
		// The expected address is the seeded ad_link followed by ?uid= and the uid that login
		// returned.
		assertEquals(link + "?uid=" + uid, loaded(launch(DetailActivity.class, intent), R.id.h5_webView));
	}

	/** a link of a scheme that no installed app opens stays on the page */
	@Test
	public void aLinkNoAppOpensIsIgnored() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("clickFlag", 39);
		intent.putExtra("urls", server.seed.getJSONArray("ads").getJSONObject(0).getString("ad_link"));
		DetailActivity page = launch(DetailActivity.class, intent);
		// checkActivities(true) makes Robolectric refuse to start an activity that no installed
		// app resolves, as on a device without that scheme's app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		WebView web = (WebView) page.findViewById(R.id.h5_webView);
		// Returning true from shouldOverrideUrlLoading means the WebView does not load the link
		// itself.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business"));
	}
}
