/*
 * Opens the message list, long-presses the first message and answers the dialog twice. Cancelling
 * leaves both messages, and confirming leaves one.
 */
package com.raltelio.lqg.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.ShopTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** deleting a message of MyNewsListFragment (clickFlag 46) by a long press on it */
public class DeleteNewsDialogTest extends ShopTest {

	/** long-presses the first message and answers the dialog */
	private static void delete(ListView list, int button) {
		row(list, 0).findViewById(R.id.rl_item).performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要删除这条消息吗？", text(dialog.getWindow().getDecorView(), R.id.tv_content));
		dialog.findViewById(button).performClick();
		settle();
	}

	@Test
	public void confirmedDeleteRemovesTheMessage() {
		login("13800000010");
		// a new user has the messages of the two new-user red packets
		Activity activity = detail(46, "");
		ListView list = (ListView) activity.findViewById(R.id.lv_infodata);
		assertEquals(2, count(list));
		delete(list, R.id.tv_cancle);
		assertEquals(2, count(list));
		delete(list, R.id.tv_sure);
		assertEquals(1, count(list));
		// Opening the screen again shows that the deletion outlived the list it was made in.
		assertEquals(1, count((ListView) detail(46, "").findViewById(R.id.lv_infodata)));
	}
}
