/*
 * Tests the picture-description link on a good's detail screen. A good with a description opens a
 * WebView loaded with that HTML; a good without one has the link hidden.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;

import org.junit.Test;

/** 图文详情 of a good (clickFlag 35, from its detail): its picture description */
public class PictureDetailFragmentTest extends ShopTest {

	@Test
	public void showsTheGoodsPictureDescription() throws Exception {
		Activity detail = goods(1002);
		detail.findViewById(R.id.tv_picturelist).performClick();
		WebView web = (WebView) next(detail).findViewById(R.id.wv_simple_js_invoke);
		// The description reaches the WebView through loadDataWithBaseURL, as this exact HTML.
		assertEquals("<p>苹果平板电脑，32G</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void goodWithoutDescriptionHasNoEntry() {
		// Period 1003's good has no description, so its entry is gone.
		assertEquals(View.GONE, goods(1003).findViewById(R.id.rl_picturelist).getVisibility());
	}
}
