/*
 * Sends a blocking GET with 10-second connect and read timeouts, reads the whole body into memory
 * and decodes it as UTF-8; any IOException yields an empty string.
 */
package com.raltelio.lqg.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 简单的 HTTP 请求（在子线程里调用）
 */
public class HttpUtil {

	/**
	 * GET 请求，返回应答的文本；失败时为空串
	 */
	public static String getToServer(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// getInputStream throws for error status codes, so those also end in the empty string.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (conn != null) {
				// Disconnects on both success and failure.
				conn.disconnect();
			}
		}
	}
}
