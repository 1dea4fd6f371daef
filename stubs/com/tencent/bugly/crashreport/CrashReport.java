package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the crash-report SDK: reports go nowhere.
 */
public class CrashReport {

	public static void initCrashReport(Context context, String appId, boolean debug) {
	}
}
