package com.switfpass.pay;

/**
 * Stand-in for the pay plug-in's constants.
 */
public class MainApplication {

	public static final String WX_APP_TYPE = "pay.weixin.app";
}
