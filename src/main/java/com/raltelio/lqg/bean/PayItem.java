/*
 * One top-up choice: the amount as text, an int coupon amount and an info string.
 */
package com.raltelio.lqg.bean;

public class PayItem {
	private String pay;
	private int couponMoney;
	private String info;
	
	
	public PayItem(String pay, int couponMoney, String info) {
		super();
		this.pay = pay;
		this.couponMoney = couponMoney;
		this.info = info;
	}
	/**
	 * Leaves pay and info null and couponMoney 0 until setters run.
	 */
	public PayItem() {
		super();
	}
	public String getPay() {
		return pay;
	}
	public void setPay(String pay) {
		this.pay = pay;
	}
	public int getCouponMoney() {
		return couponMoney;
	}
	public void setCouponMoney(int couponMoney) {
		this.couponMoney = couponMoney;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
}
