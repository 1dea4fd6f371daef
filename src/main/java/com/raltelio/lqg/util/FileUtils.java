/*
 * Lists the image files in a directory, chosen by file extension.
 */
package com.raltelio.lqg.util;

import java.io.File;
import java.io.FileFilter;

/**
 * 文件工具
 */
public class FileUtils {

	/**
	 * 目录下的图片文件，目录不存在时为空数组
	 */
	public static File[] getFiles(File dir) {
		File[] files = dir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				String name = file.getName().toLowerCase();
				// Checks the lower-cased name, so .JPG and .Png match; directories are skipped
				// even if their names end like images.
				return file.isFile()
						&& (name.endsWith(".jpg") || name.endsWith(".jpeg")
								|| name.endsWith(".png"));
			}
		});
		// listFiles yields null for a missing path or a non-directory; callers get an empty array
		// instead.
		return files == null ? new File[0] : files;
	}
}
