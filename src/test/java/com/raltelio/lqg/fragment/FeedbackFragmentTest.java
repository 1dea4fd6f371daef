package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** feedback (40), from about us (22): type, text, a photo from the album; then 41 */
public class FeedbackFragmentTest extends AccountTest {

	@Test
	public void feedbackIsSent() throws Exception {
		File photo = new File(Constant.DISCUSSIONPATH, "a.png");
		photo.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		login("13800000091");
		DetailActivity about = detail(22, "");
		tap(about, R.id.tv_opinion);
		Activity a = next(about);
		tap(a, R.id.tv_submit);
		assertEquals("请填写反馈内容", toast());

		tap(a, R.id.feedback_type);
		ListView types = (ListView) popup();
		types.performItemClick(types.getChildAt(2), 2, 2);
		assertEquals("程序错误", text(a, R.id.feed_type));

		// the album lists the photo after its camera tile; the chosen one comes back to the grid
		pick(a, album(a, R.id.feedback_photo), 1);
		assertEquals(1, ((GridView) a.findViewById(R.id.gridview)).getAdapter().getCount());

		type(a, R.id.et_feedcontent, "页面打不开");
		tap(a, R.id.tv_submit);
		assertTrue(a.isFinishing());
		Activity done = next(a);
		assertEquals("反馈成功", text(done, R.id.topTitle));
	}

	/** the camera answers without having saved the photo: nothing is added, and nothing stops */
	@Test
	public void aCameraPhotoNotSavedAddsNothing() throws Exception {
		login("13800000092");
		DetailActivity a = detail(40, "");
		List<Throwable> thrown = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
		try {
			a.getSupportFragmentManager().findFragmentById(R.id.fragment_container).onActivityResult(1, 5,
					new Intent().putExtra("photoFile", new File(Constant.DISCORIGIMAGEPATH, "none.jpg")));
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t instanceof FeedbackFragment.DegreeThread)
					t.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		settle();
		assertEquals(new ArrayList<Throwable>(), thrown);
		assertEquals(0, ((GridView) a.findViewById(R.id.gridview)).getAdapter().getCount());
	}
}
