/*
 * Creates and writes image files on external storage and does nothing when storage is not mounted.
 * saveDiscussImageFile only names a new file for the camera to write into, while saveFile writes a
 * bitmap as PNG.
 */
package com.raltelio.lqg.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * SD卡上的图片文件
 */
public class SDcardUtils {

	private static boolean hasSDcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * 在目录下建一个新的图片文件（按时间命名），给相机写入；没有SD卡或建不了目录时为null
	 */
	public static File saveDiscussImageFile(String dirPath) {
		if (!hasSDcard()) {
			return null;
		}
		File dir = new File(dirPath);
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		// The file is only named here; nothing is created on disk.
		return new File(dir, System.currentTimeMillis() + ".jpg");
	}

	/**
	 * 把图片存为 dirPath + fileName（PNG）
	 */
	public static void saveFile(Bitmap bitmap, String dirPath, String fileName) {
		if (bitmap == null || !hasSDcard()) {
			return;
		}
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			// dirPath and fileName are joined as given, so dirPath must end with its own
			// separator.
			out = new FileOutputStream(dirPath + fileName);
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
