/*
 * Holds one announcement entry for a product round: product id, image and name, round number,
 * total units, publish time, winner id and name, a status code and countdown text, as plain fields
 * with getters and setters.
 */
package com.raltelio.lqg.bean;

public class AnnounceInfo {
	private int produceId;
	private String produceImage;
	private String produceName;
	private int dateNum;
	/**
	 * countDown and second are kept as text, so any timer logic must parse them; no field here is
	 * validated or derived from another.
	 */
	private String countDown;
	private int totalUnit;
	private String timePublish;
	private String winnerId;
	private String winnerName;
	/**
	 * An int status that defaults to 0 until set; its meaning is decided by the code that reads
	 * it.
	 */
	private int itemStatus;
	private String second;
	
	public String getSecond() {
		return second;
	}
	public void setSecond(String second) {
		this.second = second;
	}
	public int getItemStatus() {
		return itemStatus;
	}
	public void setItemStatus(int itemStatus) {
		this.itemStatus = itemStatus;
	}
	public String getWinnerId() {
		return winnerId;
	}
	public void setWinnerId(String winnerId) {
		this.winnerId = winnerId;
	}
	public String getWinnerName() {
		return winnerName;
	}
	public void setWinnerName(String winnerName) {
		this.winnerName = winnerName;
	}
	public String getTimePublish() {
		return timePublish;
	}
	public void setTimePublish(String timePublish) {
		this.timePublish = timePublish;
	}
	public int getTotalUnit() {
		return totalUnit;
	}
	public void setTotalUnit(int totalUnit) {
		this.totalUnit = totalUnit;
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
	public String getProduceName() {
		return produceName;
	}
	public void setProduceName(String produceName) {
		this.produceName = produceName;
	}
	public int getDateNum() {
		return dateNum;
	}
	public void setDateNum(int dateNum) {
		this.dateNum = dateNum;
	}
	public String getCountDown() {
		return countDown;
	}
	public void setCountDown(String countDown) {
		this.countDown = countDown;
	}
}
