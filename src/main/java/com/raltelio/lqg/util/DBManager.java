/*
 * Gives read-only access to a prebuilt city database that ships as a raw resource. openDatabase
 * copies the resource to the app's database path when that file is missing, then opens it.
 * getDatabase returns null until openDatabase has run, and closeDatabase releases the database.
 */
package com.raltelio.lqg.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raltelio.lqg.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 省市区数据库：第一次用时从 res/raw/city 复制到应用的数据库目录，再打开
 */
public class DBManager {

	private static final String DB_NAME = "city.db";

	private Context context;

	private SQLiteDatabase database;

	public DBManager(Context context) {
		this.context = context;
	}

	public void openDatabase() {
		File file = context.getDatabasePath(DB_NAME);
		// Copies only when the file is missing, so a file from an earlier run is reused even if
		// the raw resource has changed.
		if (!file.exists()) {
			copyDatabase(file);
		}
		database = SQLiteDatabase.openDatabase(file.getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void closeDatabase() {
		if (database != null) {
			database.close();
		}
	}

	private void copyDatabase(File file) {
		// The database directory may not exist yet on the first run.
		file.getParentFile().mkdirs();
		InputStream in = context.getResources().openRawResource(R.raw.city);
		try {
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int count;
			// Reads in 8 KB chunks until read reports the end of the stream.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
