/*
 * Groups top-up settings: a minimum amount, a double multiplier, a first-charge flag as an int,
 * and the list of PayItem choices.
 */
package com.raltelio.lqg.bean;

import java.util.ArrayList;

public class PayConfig {
	private int minPay;
	private double multi;
	private int isFirstCharge;
	private ArrayList<PayItem> payitemList;
	public int getMinPay() {
		return minPay;
	}
	public void setMinPay(int minPay) {
		this.minPay = minPay;
	}
	public double getMulti() {
		return multi;
	}
	public void setMulti(double multi) {
		this.multi = multi;
	}
	public int getIsFirstCharge() {
		return isFirstCharge;
	}
	public void setIsFirstCharge(int isFirstCharge) {
		this.isFirstCharge = isFirstCharge;
	}
	/**
	 * Returns the stored list itself, so changes made by a caller affect this config; it is null
	 * until the setter runs.
	 */
	public ArrayList<PayItem> getPayitemList() {
		return payitemList;
	}
	public void setPayitemList(ArrayList<PayItem> payitemList) {
		this.payitemList = payitemList;
	}
}
