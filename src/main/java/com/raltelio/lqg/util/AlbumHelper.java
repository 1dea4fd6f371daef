/*
 * Queries MediaStore for external images and groups their paths by bucket id into ImageBucket
 * lists, each item carrying its path and modified time. The result is kept in bucketList and
 * reused until a refresh is asked for, so callers share the same list object between calls.
 */
package com.raltelio.lqg.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.raltelio.lqg.bean.ImageItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 从 MediaStore 读取手机里的图片，按相册分组
 */
public class AlbumHelper {

	private ContentResolver cr;

	private List<ImageBucket> bucketList;

	public AlbumHelper(Context context) {
		cr = context.getContentResolver();
	}

	/**
	 * 相册列表，refresh 为 true 时重新查询，否则用上次的结果
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || bucketList == null) {
			// Each rebuild copies the map's values into a new list; lists returned earlier keep
			// their old contents.
			bucketList = new ArrayList<ImageBucket>(buildBuckets());
		}
		return bucketList;
	}

	private Collection<ImageBucket> buildBuckets() {
		// The linked map keeps buckets in the order their first image appears in the cursor.
		LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		String[] columns = new String[] { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.DATE_MODIFIED };
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, null);
		// A null cursor gives an empty bucket list instead of an error.
		if (cur == null) {
			return buckets.values();
		}
		try {
			int dataIndex = cur.getColumnIndex(MediaStore.Images.Media.DATA);
			int bucketIndex = cur
					.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
			int timeIndex = cur
					.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
			while (cur.moveToNext()) {
				String path = cur.getString(dataIndex);
				// Rows without a file path are skipped, so no item has a null path.
				if (path == null) {
					continue;
				}
				String bucketId = cur.getString(bucketIndex);
				// Images with a null bucket id all land in one bucket under the null key.
				ImageBucket bucket = buckets.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					buckets.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.setImagePath(path);
				// DATE_MODIFIED 是秒，和文件的 lastModified 一样换成毫秒
				item.setTime(cur.getLong(timeIndex) * 1000);
				bucket.imageList.add(item);
			}
		} finally {
			cur.close();
		}
		return buckets.values();
	}
}
