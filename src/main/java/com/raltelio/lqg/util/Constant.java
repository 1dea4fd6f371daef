/*
 * Shared paths under external storage for the photo folders, and the limit on how many images can
 * be picked.
 */
package com.raltelio.lqg.util;

import android.os.Environment;

/**
 * 公用常量：图片目录、可选图片的张数
 */
public class Constant {

	/**
	 * Computed once, when the class loads, from the external storage root at that moment.
	 */
	private static final String IMGPATH = Environment
			.getExternalStorageDirectory() + "/img";

	/** 拍照得到的原图 */
	public static final String DISCORIGIMAGEPATH = IMGPATH + "/orig";

	/** 反馈、晒单用的图片，相册里和系统图片一起列出 */
	public static final String DISCUSSIONPATH = IMGPATH + "/discussion";

	/** 头像 */
	public static final String HEADPATH = IMGPATH + "/head";

	/** 最多可选的图片张数 */
	public static int num = 3;
}
