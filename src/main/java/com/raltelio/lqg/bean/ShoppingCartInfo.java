/*
 * Holds one cart entry: product id, name and image, total and remaining units, the amount the user
 * is buying now, round number, unit price, progress and status values, plus an entry id and two
 * int flags.
 */
package com.raltelio.lqg.bean;

public class ShoppingCartInfo {
	private int id;
	private int produceId;
	private String produceName;
	private String produceImage;
	private int produceAll;
	/**
	 * produceAll and produceLave are independent fields; nothing here keeps the remaining count
	 * within the total or the buy amount within the remaining count.
	 */
	private int produceLave;
	private int produceCurrBuy;
	/**
	 * dateNum is a string here, unlike the int round numbers in AnnounceInfo and WinRecordInfo.
	 */
	private String dateNum;
	private int newIssue;
	private int iWantUpdated;
	private int unitPrice;
	private int progress;
	private int status;
	
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public int getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(int unitPrice) {
		this.unitPrice = unitPrice;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Fills only the product fields and the current buy amount; id, newIssue, iWantUpdated,
	 * unitPrice, progress and status stay 0 until their setters run.
	 */
	public ShoppingCartInfo(int produceId, String produceName, String produceImage,
			int produceAll, int produceLave, int produceCurrBuy, String dateNum) {
		super();
		this.produceId = produceId;
		this.produceName = produceName;
		this.produceImage = produceImage;
		this.produceAll = produceAll;
		this.produceLave = produceLave;
		this.produceCurrBuy = produceCurrBuy;
		this.dateNum = dateNum;
	}
	/**
	 * Leaves every string field null and every int 0.
	 */
	public ShoppingCartInfo() {
		super();
	}
	public int getProduceCurrBuy() {
		return produceCurrBuy;
	}
	public void setProduceCurrBuy(int produceCurrBuy) {
		this.produceCurrBuy = produceCurrBuy;
	}
	public String getProduceName() {
		return produceName;
	}
	public void setProduceName(String produceName) {
		this.produceName = produceName;
	}
	public int getProduceId() {
		return produceId;
	}
	public void setProduceId(int produceId) {
		this.produceId = produceId;
	}
	public String getProduceImage() {
		return produceImage;
	}
	public void setProduceImage(String produceImage) {
		this.produceImage = produceImage;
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
	public int getNewIssue() {
		return newIssue;
	}
	public void setNewIssue(int newIssue) {
		this.newIssue = newIssue;
	}
	public int getiWantUpdated() {
		return iWantUpdated;
	}
	public void setiWantUpdated(int iWantUpdated) {
		this.iWantUpdated = iWantUpdated;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
