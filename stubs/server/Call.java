package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * Part of the shop-server stand-in: one call's parameters (query and form together) and the
 * shapes of its answers.
 */
public class Call {

	/** an answer sent with another HTTP status than 200 */
	static class Status {
		final int status;
		final Object body;

		Status(int status, Object body) {
			this.status = status;
			this.body = body;
		}
	}

	final ShopServer server;

	final Map<String, String> params;

	Call(ShopServer server, Map<String, String> params) {
		this.server = server;
		this.params = params;
	}

	String str(String name) {
		String value = params.get(name);
		return value == null ? "" : value;
	}

	int num(String name, int fallback) {
		try {
			return Integer.parseInt(str(name).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** whether the call carries an access token that the server gave and that has not expired */
	boolean hasAccess() {
		Long expires = server.tokens.get(str("access_token"));
		return expires != null && expires > System.currentTimeMillis();
	}

	static Status status(int status, String name, Object value) {
		JSONObject body = new JSONObject();
		body.put(name, value);
		return new Status(status, body);
	}

	static JSONObject fail(int code, String msg) {
		JSONObject body = new JSONObject();
		body.put("code", code);
		body.put("msg", msg);
		return body;
	}

	static JSONObject ok(Object data) {
		JSONObject body = fail(200, "ok");
		body.put("data", data);
		return body;
	}

	static JSONObject rows(Collection<?> rows, int total) {
		JSONObject body = fail(200, "ok");
		body.put("rows", rows);
		body.put("total", total);
		return body;
	}
}
