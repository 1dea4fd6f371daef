/*
 * Handles uncaught exceptions for the whole process. It logs the exception, appends a millisecond
 * timestamp, the thread name and the stack trace to crash.log in the app's files directory, then
 * passes the exception to the handler that was installed before. init must be called with a
 * context before any crash, because uncaughtException uses it.
 */
package com.raltelio.lqg.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 未捕获的异常：写入应用目录下的 crash.log，再交给系统默认的处理
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static final ExceptionHandler INSTANCE = new ExceptionHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;

	private Context context;

	public static ExceptionHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// Stops a second init from storing this handler as its own predecessor, which would make
		// it call itself endlessly.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("ExceptionHandler", "uncaught in " + thread.getName(), ex);
		// Opened in append mode, so earlier crashes stay in the file.
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(
				context.getFilesDir(), "crash.log"), true))) {
			out.println(System.currentTimeMillis() + " " + thread.getName());
			ex.printStackTrace(out);
		} catch (IOException e) {
			Log.e("ExceptionHandler", "crash.log", e);
		}
		if (defaultHandler != null) {
			// Passing the exception on keeps the platform's default behaviour, such as ending the
			// process.
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
