/*
 * Exercises the feedback screen: the empty-message check, the type popup, adding a photo through
 * the album, and sending, plus two edge cases of the photo flow. Photos are written as real PNG or
 * JPEG files under the Constant paths, so the album and the decoding threads have something to
 * read. The camera case calls the fragment's onActivityResult directly with a file that does not
 * exist, waits for every FeedbackFragment.DegreeThread, and collects their uncaught exceptions
 * through a swapped default handler. The last test drives AlbumActivity by hand between the
 * feedback screen's request and its result, and uses opened to count the process's descriptors
 * that still point at the camera file.
 */
package com.raltelio.lqg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.AlbumActivity;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** feedback (40), from about us (22): type, text, a photo from the album; then 41 */
public class FeedbackFragmentTest extends AccountTest {

	@Test
	public void feedbackIsSent() throws Exception {
		// A 30×30 PNG in the discussion folder gives the album one photo to list.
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
		// Index 2 of the popup list is 程序错误; the same index is passed as the view's position and
		// as its id.
		types.performItemClick(types.getChildAt(2), 2, 2);
		assertEquals("程序错误", text(a, R.id.feed_type));

		// the album lists the photo after its camera tile; the chosen one comes back to the grid
		pick(a, album(a, R.id.feedback_photo), 1);
		assertEquals(1, ((GridView) a.findViewById(R.id.gridview)).getAdapter().getCount());

		type(a, R.id.et_feedcontent, "页面打不开");
		tap(a, R.id.tv_submit);
		// Sent feedback finishes the form and opens the 反馈成功 screen.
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
		// The default handler is swapped so that an exception in a DegreeThread is collected
		// instead of ending the run; the finally block restores the previous handler.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
		try {
			// The result goes straight to the fragment, naming a photo file that was never
			// written.
			a.getSupportFragmentManager().findFragmentById(R.id.fragment_container).onActivityResult(1, 5,
					new Intent().putExtra("photoFile", new File(Constant.DISCORIGIMAGEPATH, "none.jpg")));
			// Every live DegreeThread is joined, so any exception it throws is collected before
			// the handler is restored.
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t instanceof FeedbackFragment.DegreeThread)
					t.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		settle();
		// Comparing against an empty list puts any collected exception into the failure message.
		assertEquals(new ArrayList<Throwable>(), thrown);
		assertEquals(0, ((GridView) a.findViewById(R.id.gridview)).getAdapter().getCount());
	}

	@Test
	public void backFromThePreviewBeforeTheAlbumIsFilled() throws Exception {
		File photo = new File(Constant.DISCUSSIONPATH, "b.png");
		photo.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		DetailActivity about = detail(22, "");
		tap(about, R.id.tv_opinion);
		Activity a = next(about);
		pick(a, album(a, R.id.feedback_photo), 1);
		// the album again: 预览 opened and left before its grid is filled
		tap(a, R.id.feedback_photo);
		// The request intent is kept so the album's result can be routed back to the feedback
		// screen under the same request.
		Intent started = shadowOf(a).getNextStartedActivity(); // the album's 预览 changes its own copy
		ActivityController<AlbumActivity> album = Robolectric.buildActivity(AlbumActivity.class,
				new Intent(started)).create().start().resume();
		GridView grid = (GridView) album.get().findViewById(R.id.activity_image_album_gridview);
		album.get().findViewById(R.id.activity_image_album_preview).performClick();
		// The preview is opened while the grid has no adapter yet, which is the state under test.
		assertNull(grid.getAdapter());
		// Returning from the preview with AlbumActivity.PHOTO and no data must not finish the
		// album.
		shadowOf(album.get()).receiveResult(shadowOf(album.get()).getNextStartedActivity(),
				AlbumActivity.PHOTO, null);
		// Polls up to 100 times at 20 ms, about two seconds, for the grid to be filled off the
		// main thread.
		for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
			Thread.sleep(20);
			settle();
		}
		assertFalse(album.get().isFinishing());
		// More than one tile means the camera tile plus at least the saved photo.
		assertTrue(grid.getAdapter().getCount() > 1);

		// then its camera tile: the photo comes back downsized, and no file of it stays open
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		grid.getAdapter().getView(0, null, grid).performClick();
		settle();
		Intent camera = shadowOf(album.get()).getNextStartedActivity();
		// The photo is written where EXTRA_OUTPUT points, as a camera app would, as a 30×40 JPEG.
		File taken = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(taken)) {
			Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(album.get()).receiveResult(camera, Activity.RESULT_OK, null);
		// The album's result code and intent are handed back to the feedback screen as the answer
		// to its original request.
		shadowOf(a).receiveResult(started, shadowOf(album.get()).getResultCode(),
				shadowOf(album.get()).getResultIntent());
		GridView photos = (GridView) a.findViewById(R.id.gridview);
		for (int i = 0; i < 100 && photos.getAdapter().getCount() < 2; i++) {
			Thread.sleep(20);
			settle();
		}
		// Two photos: the one picked earlier and the camera's.
		assertEquals(2, photos.getAdapter().getCount());
		// Once the photo has been added, no descriptor of the process still points at the taken
		// file.
		assertEquals(0, opened(taken));
		album.pause().stop().destroy();
	}

	/** how many times the process has the file open (Linux lists the open files in /proc/self/fd) */
	private static int opened(File file) throws Exception {
		int n = 0;
		// Each entry is a symbolic link whose target is the opened path; a prefix match on the
		// canonical path also counts files beneath it.
		for (File fd : new File("/proc/self/fd").listFiles())
			try {
				if (Files.readSymbolicLink(fd.toPath()).toString().startsWith(file.getCanonicalPath()))
					n++;
			} catch (IOException e) { // closed meanwhile
			}
		return n;
	}
}
