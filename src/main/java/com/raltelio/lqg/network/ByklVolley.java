/*
 * Holds one Volley RequestQueue for the process, backed by a disk cache in the app's cache
 * directory and an HTTP stack with a URL rewriter. When the system property lqg.api is set, any
 * URL that begins with one of HOSTS has that prefix replaced by the property value; otherwise URLs
 * pass through unchanged.
 */
package com.raltelio.lqg.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 全局唯一的请求队列。系统属性 lqg.api（如 http://127.0.0.1:8090）设置时，
 * 请求发往该地址而不是商城的地址（https://api.shop.example、https://data.shop.example）
 */
public class ByklVolley {

	/** 商城的接口和数据上报两个地址 */
	public static final String[] HOSTS = { "https://api.shop.example",
			"https://data.shop.example" };

	private static ByklVolley instance;

	private RequestQueue requestQueue;

	private ByklVolley(Context context) {
		HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {

			@Override
			public String rewriteUrl(String originalUrl) {
				// The property is read on every request, so changing it affects later requests
				// without rebuilding the queue.
				String api = System.getProperty("lqg.api");
				for (String host : HOSTS) {
					if (api != null && originalUrl.startsWith(host))
						return api + originalUrl.substring(host.length());
				}
				return originalUrl;
			}
		});
		requestQueue = new RequestQueue(new DiskBasedCache(new File(
				context.getCacheDir(), "volley")), new BasicNetwork(stack));
		requestQueue.start();
	}

	/**
	 * Synchronized so two threads cannot build two queues; the context from the first call is the
	 * one whose cache directory is used.
	 */
	public static synchronized ByklVolley getInstance(Context context) {
		if (instance == null) {
			instance = new ByklVolley(context);
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
