/*
 * Logging contract with five levels, each taking a tag and message with an optional Throwable, and
 * returning an int.
 */
package com.raltelio.lqg.util;

public  interface Logger {
    int   d(String tag, String msg);
    int   e(String tag, String msg);
    int   i(String tag, String msg);
    int   w(String tag, String msg);
    int   v(String tag, String msg);
    int   d(String tag, String msg, Throwable throwable);
    int   e(String tag, String msg, Throwable throwable);
    int   i(String tag, String msg, Throwable throwable);
    int   w(String tag, String msg, Throwable throwable);
    int   v(String tag, String msg, Throwable throwable);
}
