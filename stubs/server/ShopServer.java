package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the shop server https://api.shop.example, which can't be had here: a small working
 * replacement on the JDK's HTTP server, its state in memory, seeded from stubs/server/seed.json.
 * Start it alone with: java -cp target/classes:<deps> server.ShopServer [port] (README).
 */
public class ShopServer {

	/** one endpoint under /api/: answers the call's parameters with a JSON value */
	public interface Endpoint {
		Object answer(Call call);
	}

	private final HttpServer http;

	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();

	public final JSONObject seed;

	/** the access tokens given out, with the time each expires */
	final Map<String, Long> tokens = new HashMap<String, Long>();

	/** grant types the token endpoint accepts */
	public final Set<String> grantTypes = new HashSet<String>();

	/** seconds from a period's sell-out to its draw being shown (seed: draw_delay) */
	public volatile int drawDelay;

	/** seconds from a won good's confirmed address to its shipping (seed: ship_delay) */
	public volatile int shipDelay;

	final Shop shop;

	final Sms sms = new Sms();

	final Billing billing;

	private ShopServer(int port, String seedFile) throws IOException {
		seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)),
				StandardCharsets.UTF_8));
		grantTypes.addAll(seed.getJSONArray("grant_types").toJavaList(String.class));
		drawDelay = seed.getIntValue("draw_delay");
		shipDelay = seed.getIntValue("ship_delay");
		shop = new Shop(this, seed);
		billing = new Billing(shop);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/api/", this::handle);
		http.createContext("/upload/", this::upload);
		on("apibase/token", this::token);
		Users.add(this);
		Goods.add(this);
		Cart.add(this);
		Records.add(this);
		Addresses.add(this);
		ShareOrders.add(this);
		Messages.add(this);
		billing.add(this);
	}

	void on(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	public static ShopServer start(int port) throws IOException {
		ShopServer server = new ShopServer(port, "stubs/server/seed.json");
		server.http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** the SMS gateway's part: the last code sent to a phone, or null */
	public synchronized String lastSmsCode(String mobile) {
		return sms.last(mobile);
	}

	/** the payment gateway's part: the id of the last charge (charge, unified_order) of a user */
	public synchronized String lastChargeId(String uid) {
		return billing.last(uid);
	}

	/** a user's logins run out (as on the shop): their login tokens answer 403 from now on */
	public synchronized void expireLogins(String uid) {
		shop.tokens.values().removeIf(u -> (u.uid + "").equals(uid));
	}

	/** the push service's part: the client id that a user's app last sent (api_user/clientid) */
	public synchronized String clientId(String uid) {
		Shop.User u = shop.users.get(Integer.valueOf(uid));
		return u == null ? null : u.clientid;
	}

	/**
	 * The payment gateway's part: sets a charge paid, which credits the user's balance (and the
	 * recharge's red packet); false when there is no such unpaid charge.
	 */
	public synchronized boolean setPaid(String orderId) {
		return billing.setPaid(orderId);
	}

	private Object token(Call call) {
		if (!grantTypes.contains(call.str("grant_type")))
			return Call.status(400, "error", "unsupported_grant_type");
		String token = shop.token();
		int expiresIn = seed.getIntValue("token_expires_in");
		synchronized (this) {
			tokens.put(token, System.currentTimeMillis() + expiresIn * 1000L);
		}
		JSONObject answer = new JSONObject();
		answer.put("access_token", token);
		answer.put("expires_in", expiresIn);
		return answer;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
		String path = exchange.getRequestURI().getPath().substring("/api/".length());
		if (path.endsWith("/"))
			path = path.substring(0, path.length() - 1);
		Endpoint endpoint = endpoints.get(path);
		int status = 200;
		Object answer;
		if (endpoint == null) {
			status = 404;
			answer = Call.fail(404, "no such call: " + path);
		} else {
			synchronized (this) {
				Call call = new Call(this, params,
						exchange.getRemoteAddress().getAddress().getHostAddress());
				if (!path.equals("apibase/token") && !path.equals("api_receiver/access_app")
						&& !call.hasAccess()) {
					answer = Call.fail(401, "access_token无效或已过期");
				} else {
					shop.tick();
					answer = endpoint.answer(call);
				}
			}
			if (answer instanceof Call.Status) {
				status = ((Call.Status) answer).status;
				answer = ((Call.Status) answer).body;
			}
		}
		send(exchange, status, "application/json; charset=utf-8",
				JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
	}

	/** a GET of an uploaded image's address (Shop.images gives it): its bytes */
	private void upload(HttpExchange exchange) throws IOException {
		byte[] image;
		synchronized (this) {
			image = shop.uploads.get(exchange.getRequestURI().getPath());
		}
		if (image == null) {
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image));
		send(exchange, 200, type == null ? "image/png" : type, image);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static void parse(String query, Map<String, String> params) {
		if (query == null || query.isEmpty())
			return;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	public static void main(String[] args) throws IOException {
		ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("shop server on http://127.0.0.1:" + server.port());
	}
}
