package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

/**
 * Stand-in for the pay plug-in. The WeChat client it hands the payment to is not installed here,
 * so nothing is paid: the order stays unpaid at the server.
 */
public class PayPlugin {

	public static boolean unifiedAppPay(Activity activity, RequestMsg msg) {
		return false;
	}
}
