/*
 * Opens the about screen as DetailActivity with clickFlag 22 and taps each entry in turn, reading
 * the page or intent that the next activity received. The opinion entry must start a screen with
 * clickFlag 40.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;

import org.junit.Test;

/** about us (22): help (11) and the service agreement (14) load their pages through web_page */
public class AboutMeFragmentTest extends AccountTest {

	@Test
	public void helpAndAgreementLoadTheirPages() throws Exception {
		login("13800000061");
		DetailActivity about = detail(22, "");
		tap(about, R.id.tv_help);
		assertEquals(page(1001), loaded(next(about), R.id.webView));
		tap(about, R.id.tv_service);
		assertEquals(page(1002), loaded(next(about), R.id.commpro_webview));
		tap(about, R.id.tv_opinion);
		assertEquals(40, shadowOf(about).getNextStartedActivity().getIntExtra("clickFlag", -1));
	}
}
