/*
 * A Volley request whose body is built from name-value pairs. The reply is decoded with the
 * charset named in Content-Type, or UTF-8 when none is named, and fastjson parses it into a
 * JSONObject. parseNetworkResponse produces the result and deliverResponse hands it to the
 * listener. Decode and parse failures become a ParseError for the error listener.
 */
package com.raltelio.lqg.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * GET 时只用 url，POST 时把参数列表作为表单提交；返回的内容解析为 JSONObject
 */
public class ByklPostRequest extends Request<JSONObject> {

	private List<BasicNameValuePair> params;

	private Context context;

	private Listener<JSONObject> listener;

	public ByklPostRequest(int method, String url,
			List<BasicNameValuePair> params, Context context,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		super(method, url, errorListener);
		this.params = params;
		this.context = context;
		this.listener = listener;
		// Responses are never read from or written to the cache, so each request goes to the
		// network.
		setShouldCache(false);
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> map = new HashMap<String, String>();
		if (params != null) {
			for (BasicNameValuePair pair : params) {
				// Null values are sent as empty strings; when two pairs share a name, the last one
				// wins because the map keeps one value per key.
				map.put(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
			}
		}
		return map;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			String type = response.headers == null ? null : response.headers
					.get("Content-Type");
			// Takes everything after charset=: "application/json; charset=utf-8" gives "utf-8".
			String charset = type != null && type.contains("charset=") ? type
					.substring(type.indexOf("charset=") + 8).trim() : "UTF-8";
			String json = new String(response.data, charset);
			// 不缓存：应答总是新取的
			return Response.success(JSON.parseObject(json), null);
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (RuntimeException e) {
			// Malformed JSON and similar runtime failures are reported as ParseError instead of
			// escaping the parse step.
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
