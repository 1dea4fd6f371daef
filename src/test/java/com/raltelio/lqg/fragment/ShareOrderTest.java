/*
 * Provides fixtures for the share order tests. A media store provider kept in memory is registered
 * anew before each test; it keeps every inserted image row and returns all of them to any query.
 * photo writes a real PNG and inserts its row as the scanner would, so photo must run after the
 * provider is registered. wins buys out periods for a user, and publish walks from the share order
 * list through the publish screen, which needs a list with at least one row.
 */
package com.raltelio.lqg.fragment;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** helpers of the share order tests: photos in the media store, wins, publishing, the 晒单 tab */
public abstract class ShareOrderTest extends MeTest {

	/** the media store's part (MediaProvider): the images put in, as AlbumHelper reads them */
	public static class MediaImages extends ContentProvider {
		/**
		 * Rows stay in insertion order and nothing removes them; the provider is set up again
		 * before each test, so each test starts with none.
		 */
		private final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// Every row is returned whatever the selection, arguments or order; each requested
			// column is looked up by name, and a column the row never got comes back null.
			MatrixCursor cursor = new MatrixCursor(columns);
			for (ContentValues row : rows) {
				Object[] values = new Object[columns.length];
				for (int i = 0; i < columns.length; i++)
					values[i] = row.get(columns[i]);
				cursor.addRow(values);
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			rows.add(values);
			// The id is the row's 1-based position: the third insert gives id 3.
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	@Before
	public void mediaStore() {
		Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
	}

	/** a PNG in the camera folder, put in the media store as its scanner does; newest first in the album */
	static void photo(String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getPath());
		values.put(MediaStore.Images.Media.BUCKET_ID, "camera");
		// Seconds, an hour past the clock: at 5000 ms the stored value is 5 + 3600 = 3605.
		values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000 + 3600);
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/** the logged-in user wins n periods of good 4 (5 shares each): recharges, buys each out */
	void wins(String uid, int n) {
		server.drawDelay = 0;
		for (int i = 0; i < n; i++) {
			// One recharge before each run of four periods, at i = 0, 4, 8; so n = 5 recharges
			// twice.
			if (i % 4 == 0)
				recharge(uid);
			pay(uid, 4, 5);
		}
	}

	/** 去晒单 on the first row of my share orders (4), then PublishFragment with the text and the album's cells */
	Activity publish(Activity mine, String text, int... cells) throws Exception {
		tap(row(list(mine), 0), R.id.tv_share);
		Activity publish = next(mine);
		type(publish, R.id.et_content, text);
		// With no cells the album is never opened and only the text is submitted.
		if (cells.length > 0)
			pick(publish, album(publish, R.id.tv_add), cells);
		tap(publish, R.id.tv_submit);
		return publish;
	}

	static ListView list(Activity mine) {
		return (ListView) mine.findViewById(R.id.myshareorder_listview);
	}

	/** MainActivity on its 晒单 tab */
	MainActivity shareTab() {
		MainActivity main = launch(MainActivity.class, null);
		tap(main, R.id.txt_listen);
		return main;
	}
}
