/*
 * Implements Logger by forwarding every call, with the same arguments, to the matching
 * android.util.Log method and returning its result.
 */
package com.raltelio.lqg.util;

import android.util.Log;

/**
 * 默认的 Logger：交给 android.util.Log
 */
public class LoggerDefault implements Logger {

	@Override
	public int d(String tag, String msg) {
		// Returns what Log returns, the number of bytes written.
		return Log.d(tag, msg);
	}

	@Override
	public int e(String tag, String msg) {
		return Log.e(tag, msg);
	}

	@Override
	public int i(String tag, String msg) {
		return Log.i(tag, msg);
	}

	@Override
	public int w(String tag, String msg) {
		return Log.w(tag, msg);
	}

	@Override
	public int v(String tag, String msg) {
		return Log.v(tag, msg);
	}

	@Override
	public int d(String tag, String msg, Throwable throwable) {
		return Log.d(tag, msg, throwable);
	}

	@Override
	public int e(String tag, String msg, Throwable throwable) {
		return Log.e(tag, msg, throwable);
	}

	@Override
	public int i(String tag, String msg, Throwable throwable) {
		return Log.i(tag, msg, throwable);
	}

	@Override
	public int w(String tag, String msg, Throwable throwable) {
		return Log.w(tag, msg, throwable);
	}

	@Override
	public int v(String tag, String msg, Throwable throwable) {
		return Log.v(tag, msg, throwable);
	}
}
