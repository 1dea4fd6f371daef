/*
 * One recharge record with a channel, a time and an amount. payid can be set but not read.
 */
package com.raltelio.lqg.bean;

/**
 * 一条充值记录
 */
public class PayRecord {
	private int payid;
	private String payChannel;
	private String payTime;
	/**
	 * payMoney is a boxed Double, so an amount that was never set reads as null, and unboxing it
	 * into a double would throw.
	 */
	private Double payMoney;

	public void setPayid(int payid) {
		this.payid = payid;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public Double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(Double payMoney) {
		this.payMoney = payMoney;
	}
}
