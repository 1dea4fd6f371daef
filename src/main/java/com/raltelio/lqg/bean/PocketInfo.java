/*
 * One product in its current round, as shown on list screens: image, content, title, a double
 * progress, three int counts and a dateNum string. Unset ints and progress read as 0, and unset
 * strings as null.
 */
package com.raltelio.lqg.bean;

/**
 * 首页等列表中的一件商品（当前一期）
 */
public class PocketInfo {
	private int id;
	private String articleImage;
	private String content;
	/**
	 * progress is a double, so fractional values are kept.
	 */
	private double progress;
	private int produceAll;
	private int produceLave;
	private String dateNum;
	private int produceCurrBuy;
	private String title;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getArticleImage() {
		return articleImage;
	}

	public void setArticleImage(String articleImage) {
		this.articleImage = articleImage;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double progress) {
		this.progress = progress;
	}

	public int getProduceAll() {
		return produceAll;
	}

	public void setProduceAll(int produceAll) {
		this.produceAll = produceAll;
	}

	public int getProduceLave() {
		return produceLave;
	}

	public void setProduceLave(int produceLave) {
		this.produceLave = produceLave;
	}

	public String getDateNum() {
		return dateNum;
	}

	public void setDateNum(String dateNum) {
		this.dateNum = dateNum;
	}

	public int getProduceCurrBuy() {
		return produceCurrBuy;
	}

	public void setProduceCurrBuy(int produceCurrBuy) {
		this.produceCurrBuy = produceCurrBuy;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
