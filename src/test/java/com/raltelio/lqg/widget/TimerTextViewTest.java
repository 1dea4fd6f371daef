/*
 * Sells out a period so that its draw is still pending, then checks that the detail page shows a
 * count-down of at most six seconds. It then lets both the wall clock and the looper's clock pass,
 * and expects the winner panel in place of the count-down.
 */
package com.raltelio.lqg.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;

import java.time.Duration;

import org.junit.Test;

/** the draw's count-down on GoodsDetailFragment, which reloads the page at its end */
public class TimerTextViewTest extends ShopTest {

	@Test
	public void countdownEndsInTheDrawnPage() throws Exception {
		server.drawDelay = 6;
		String uid = login("13800000007");
		recharge(uid);
		buy(uid, 4, 5);
		// The draw is expected about 6000 ms from now, the same wait as the drawDelay set above.
		long drawn = System.currentTimeMillis() + 6000;
		Activity detail = goods(1004); // the period of good 4 just sold out
		TextView timer = (TextView) detail.findViewById(R.id.tv_countdown);
		assertTrue(timer.getText().toString(), timer.getText().toString().matches("00:0[1-6]:\\d\\d"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_goann).getVisibility());

		// the server draws in real time, the count-down runs on the looper's clock
		Thread.sleep(Math.max(0, drawn - System.currentTimeMillis()) + 100);
		// Sleeping moves only the wall clock. The main looper's clock must be advanced as well,
		// and 7 s passes the largest start the pattern above allows (00:06).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		settle();
		assertEquals("00:00:00", timer.getText().toString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_winner).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.rl_goann).getVisibility());
	}
}
