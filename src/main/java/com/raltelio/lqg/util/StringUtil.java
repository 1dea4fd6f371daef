/*
 * Static string checks plus a full-width to half-width conversion, all stateless. Null input never
 * throws: each check answers for null directly, and ToDBC returns null.
 */
package com.raltelio.lqg.util;

import java.util.regex.Pattern;

/**
 * 字符串的判断与转换
 */
public class StringUtil {

	/**
	 * Compiled once and shared by all calls. It needs exactly 11 digits, a leading 1 and a second
	 * digit from 3 to 9, so 13800000000 passes and 12800000000 fails.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * null、空串或字符串"null"都算空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0 || str.equals("null");
	}

	/**
	 * null或只有空白
	 */
	public static boolean nullOrBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 是否为11位的手机号
	 */
	public static boolean isPhone(String str) {
		return str != null && PHONE.matcher(str).matches();
	}

	/**
	 * 是否为http开头的网络地址
	 */
	public static boolean isHttpPath(String path) {
		return path != null && path.startsWith("http://");
	}

	/**
	 * 是否为套了两层的网络地址：上传前缀后面又是一个 http/https 地址（调用处去掉重复的前缀）
	 */
	public static boolean isHttpAndHttpsPath(String path) {
		return path != null
				&& (path.startsWith("http://") || path.startsWith("https://"))
				&& (path.indexOf("http://", 1) > 0 || path.indexOf("https://", 1) > 0);
	}

	/**
	 * 全角转半角（DBC）：全角空格和全角的字母、数字、符号换成半角
	 */
	public static String ToDBC(String input) {
		if (input == null)
			return null;
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}
}
