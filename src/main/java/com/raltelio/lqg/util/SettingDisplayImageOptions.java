package com.raltelio.lqg.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.raltelio.lqg.R;

/**
 * 
 * 用于配置Universal-Image-Loader异步加载图片时就行缓存等配置的工具类 可通过此类中的静态方法直接获取相应的对象进行使用
 * 
 * 操作方式：调用此类中的方法（正常情况下直接获取需要的对象 然后进行使用）*
 * 
 */
public class SettingDisplayImageOptions {
	/**
	 * 配置图片异步加载的相关信息
	 * 
	 * @param roundLev
	 *            设置圆角等级（0 不变圆角默认为直角，根据需要可设置不同的圆角等级）
	 * @param loadImage
	 *            加载图片时显示的图片id 以及Uri为空、加载失败时的显示图片id
	 * @param imageScaleType
	 *            图片的缩放类型
	 * @param memoryCache
	 *            是否对图片异步加载的图片进行缓存 加载到内存
	 * @param diskCache
	 *            是否对异步加载的图片进行缓存 保存到sd卡上
	 * @return DisplayImageOptions 配置好的对象
	 */
	public static DisplayImageOptions setNormalOptions(int roundLev,
			int loadImage, ImageScaleType imageScaleType, boolean memoryCache,
			boolean diskCache) {

		// 做DisplayImageOptions的配置
		DisplayImageOptions.Builder build = new DisplayImageOptions.Builder()
				.showImageOnLoading(loadImage)
				// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(loadImage)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(loadImage)
				// 设置图片加载/解码过程中错误时候显示的图片
				.considerExifParams(true)
				.imageScaleType(imageScaleType)
				.bitmapConfig(Bitmap.Config.RGB_565);
		// A roundLev of 0 or less keeps square corners. A positive value is used as the corner
		// radius in pixels.
		if (roundLev > 0) {
			build.displayer(new RoundedBitmapDisplayer(roundLev));// 保存效果的圆角
		}
		// Both caches are off unless requested, because the builder leaves them disabled by
		// default.
		if (memoryCache) {
			build.cacheInMemory(true);// 是否放到内存缓存
		}
		if (diskCache) {
			build.cacheOnDisk(true);// 是否放到本地缓存
		}
		DisplayImageOptions options = build.build();

		return options;
	}

	/**
	 * 配置图片异步加载的相关信息
	 * 
	 * @param rounded
	 *            是否设置图片圆角
	 * @param cacheInMemory
	 *            是否将加载到的图片放入缓存
	 * @param diskCache
	 *            是否将加载到的图片放入本地缓存
	 * @return DisplayImageOptions 配置好的对象
	 */
	public static DisplayImageOptions setOptions(boolean rounded,
			boolean cacheInMemory, boolean diskCache) {
		// This is the same setup as setNormalOptions with a fixed placeholder, EXACTLY scaling and
		// a radius of 10. RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. A 200x200
		// image takes 80,000 bytes instead of 160,000.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_find_small_product)
				// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.no_find_small_product)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.no_find_small_product)
				// 设置图片加载/解码过程中错误时候显示的图片
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565);
		if (rounded) {
			builder.displayer(new RoundedBitmapDisplayer(10));// 保存效果的圆角
		}
		if (cacheInMemory) {
			builder.cacheInMemory(true);// 是否放到内存缓存
		}
		if (diskCache) {
			builder.cacheOnDisk(true);// 是否放到本地缓存
		}

		DisplayImageOptions options = builder.build();

		return options;
	}
	
	/**
	 * 配置商品图片异步加载的相关信息
	 * 
	 * @param rounded
	 *            是否设置图片圆角
	 * @param cacheInMemory
	 *            是否将加载到的图片放入内存缓存和本地缓存
	 * @return DisplayImageOptions 配置好的对象
	 */
	public static DisplayImageOptions setImageShowOptions(boolean rounded,
			boolean cacheInMemory) {
		// Nothing is shown while loading. The placeholder appears only for an empty URI or a
		// failed load.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageOnLoading(null)
				// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.no_find_small_product)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.no_find_small_product)
				// 设置图片加载/解码过程中错误时候显示的图片
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565);
		if (rounded) {
			builder.displayer(new RoundedBitmapDisplayer(10));// 保存效果的圆角
		}
		if (cacheInMemory) {
			// One flag turns on memory and disk caching together. Neither can be enabled alone
			// here.
			builder.cacheInMemory(true).cacheOnDisk(true);// 是否放到内存缓存和本地缓存中
		}

		DisplayImageOptions options = builder.build();

		return options;
	}
}
