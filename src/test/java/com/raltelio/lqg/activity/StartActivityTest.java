/*
 * Follows the first run from StartActivity through the three-page welcome pager into MainActivity,
 * then checks that a second start skips the welcome. The second launch depends on state left by
 * the first run in the same test, so the two halves must stay in this order.
 */
package com.raltelio.lqg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;
import com.raltelio.lqg.fragment.PocketFragment;

import org.junit.Test;

public class StartActivityTest extends ShopTest {

	@Test
	public void firstLaunchShowsWelcomePagesThenMain() throws Exception {
		Activity welcome = next(launch(StartActivity.class, null));
		assertTrue(welcome instanceof WelcomeActivity);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewPager);
		assertEquals(3, pager.getAdapter().getCount());
		// The experience button sits on the last page, index 2, so the pager moves there without
		// animation before the click.
		pager.setCurrentItem(2, false);
		pager.findViewById(R.id.btn_experience).performClick();
		assertTrue(welcome.isFinishing());

		MainActivity main = (MainActivity) next(welcome);
		assertEquals(5, ((LinearLayout) main.findViewById(R.id.tab_main)).getChildCount());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof PocketFragment);

		// the second launch goes straight to the main screen
		assertTrue(next(launch(StartActivity.class, null)) instanceof MainActivity);
	}
}
