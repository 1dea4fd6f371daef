/*
 * One album's images as AlbumHelper groups them; the list is public and filled in place.
 */
package com.raltelio.lqg.util;

import com.raltelio.lqg.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册（同一目录）里的图片
 */
public class ImageBucket {

	public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
