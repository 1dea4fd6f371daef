/*
 * Orders image items by their time value, largest first, so the album grid lists the newest images
 * at the top; equal times compare as zero.
 */
package com.raltelio.lqg.activity;

import com.raltelio.lqg.bean.ImageItem;

import java.util.Comparator;

class DateTimeComparator implements Comparator<ImageItem> {
	private final AlbumActivity activity;
	DateTimeComparator(AlbumActivity ac){
		activity=ac;
	}
	// 按修改时间倒序排列
	@Override
	public int compare(ImageItem image1, ImageItem image2) {
		if (image1.getTime() > image2.getTime()) {
			return -1;
		} else if (image1.getTime() < image2.getTime()) {
			return 1;
		} else {
			return 0;
		}
	}

}
