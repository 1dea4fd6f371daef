package com.raltelio.lqg.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 公用的工具方法
 */
public class Utils {

	/**
	 * 时间（毫秒数，或 yyyy-MM-dd HH:mm:ss）到现在过了多久：刚刚、N分钟前、N小时前、N天前
	 */
	public static String daysBetween(Context context, String time) {
		long then;
		try {
			then = time.matches("\\d+") ? Long.parseLong(time)
					: new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
							.parse(time).getTime();
		} catch (ParseException e) {
			return time;
		}
		long minutes = (System.currentTimeMillis() - then) / 60000;
		if (minutes < 1)
			return "刚刚";
		if (minutes < 60)
			return minutes + "分钟前";
		if (minutes < 24 * 60)
			return minutes / 60 + "小时前";
		return minutes / (24 * 60) + "天前";
	}
}
