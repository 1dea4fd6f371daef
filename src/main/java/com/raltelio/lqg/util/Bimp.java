/*
 * Static state shared between screens: the list of picked images and a counter, both kept until
 * the process ends or some code resets them.
 */
package com.raltelio.lqg.util;

import com.raltelio.lqg.bean.ImageItem;

import java.util.ArrayList;

/**
 * 已选的图片，相册、预览和反馈页共用
 */
public class Bimp {

	/** 反馈页的图片格子已显示到第几张 */
	public static int max = 0;

	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
