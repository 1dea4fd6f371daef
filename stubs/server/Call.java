package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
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

	final Shop shop;

	final Map<String, String> params;

	/** the caller's address, as the records show it */
	final String ip;

	Call(ShopServer server, Map<String, String> params, String ip) {
		this.server = server;
		this.shop = server.shop;
		this.params = params;
		this.ip = ip;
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

	/** the user of the call's login_token, who must be the uid it names; null otherwise */
	Shop.User user() {
		Shop.User u = shop.tokens.get(str("login_token"));
		if (u == null || params.containsKey("uid") && !str("uid").equals(u.uid + ""))
			return null;
		return u;
	}

	/** whether the call names a user: a guest sends an empty uid */
	boolean hasUid() {
		return !str("uid").isEmpty() && !str("uid").equals("null");
	}

	/** the user that the uid parameter names, for calls that send no login_token */
	Shop.User uidUser() {
		return shop.users.get(num("uid", 0));
	}

	/** one page of a list: page from 1, rows a page */
	<T> List<T> page(List<T> all, String rowsName, int rows) {
		int size = Math.max(1, num(rowsName, rows));
		int from = (Math.max(1, num("page", 1)) - 1) * size;
		if (from >= all.size())
			return new ArrayList<T>();
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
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

	/** a missing or stale login_token: the app logs the user out */
	static JSONObject relogin() {
		return fail(403, "登录已失效，请重新登录");
	}

	static JSONObject ok(Object data) {
		JSONObject body = fail(200, "ok");
		body.put("data", data);
		return body;
	}

	/** a list answer: data.rows and data.total */
	static JSONObject rows(Collection<?> rows, int total) {
		return ok(new JSONObject().fluentPut("rows", rows).fluentPut("total", total));
	}
}
