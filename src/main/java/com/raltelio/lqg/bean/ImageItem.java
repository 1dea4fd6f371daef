/*
 * One picked image: a path, a long time and a selected flag. PublishFragment keeps these in
 * Bimp.tempSelectBitmap and reads only the path, which may be a local file or an http URL.
 */
package com.raltelio.lqg.bean;

/**
 * 相册里的一张图片：路径、修改时间、是否选中
 */
public class ImageItem {
	private String imagePath;
	private long time;
	private boolean selected;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
