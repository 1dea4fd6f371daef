package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the shop-server stand-in: its whole state in memory (seeded from seed.json) and the rules
 * that several areas share: users and login tokens, buying shares, the draw when a period sells
 * out, coupons offered and messages. Money is kept in fen (1/100 yuan).
 */
class Shop {

	static class User {
		int uid;
		String mobile = "", password = "", username = "", img, sex = "", hometown = "",
				qianming = "", birth = "", regType = "mobile", openid = "", unionid = "",
				clientid = "";
		long money, time;
		int firstRecharge = 1;
		boolean oldPhoneChecked;
		String signedDay = "";
		final List<CartLine> cart = new ArrayList<CartLine>();
		List<CartLine> submitted;
		final List<Address> addrs = new ArrayList<Address>();
		final List<VirAddress> virAddrs = new ArrayList<VirAddress>();
		final List<Coupon> coupons = new ArrayList<Coupon>();
		final List<Msg> msgs = new ArrayList<Msg>();
	}

	static class Good {
		int id, cateId, brandId, price, total, sold;
		boolean virtual;
		String title, title2, thumb, picDescription, virKey;
		JSONArray imgs;
		Period current;
		final List<Period> periods = new ArrayList<Period>();
	}

	static class Period {
		int id, season, total, next;
		Good good;
		int[] pool;
		final List<Record> records = new ArrayList<Record>();
		// the draw
		long soldOutAt, publishAt, numA;
		int numB, lucky;
		User winner;
		List<Record> calc;
		boolean published;
		// the won good's order: address confirmed, shipped, received
		int addrType, addrId;
		long confirmedAt, receivedAt;
		boolean shipNoticed;

		int sold() {
			return next;
		}

		int remaining() {
			return total - next;
		}

		/** 1 buying, 2 sold out and counting down to its draw, 3 drawn */
		int status(long now) {
			if (soldOutAt == 0)
				return 1;
			return now < publishAt ? 2 : 3;
		}

		int countOf(User u) {
			int n = 0;
			for (Record r : records)
				if (r.user == u)
					n += r.numbers.size();
			return n;
		}

		List<Integer> numbersOf(User u) {
			List<Integer> list = new ArrayList<Integer>();
			for (Record r : records)
				if (r.user == u)
					list.addAll(r.numbers);
			return list;
		}
	}

	static class Record {
		int id;
		User user;
		Period period;
		List<Integer> numbers;
		long time;
		String ip;
	}

	static class CartLine {
		int id, want, newIssue, wantUpdated;
		Period period;
	}

	static class Coupon {
		int id, amount, limit, cateid, isGet, isUse;
		User user;
		String name, cfgId;
		long start, end, created, updated;
	}

	static class Msg {
		int id, type, status;
		User user;
		String title, content, link = "";
		JSONObject extra;
		long created, updated;
	}

	static class Address {
		int id;
		String sheng, shi, xian, jiedao, youbian = "", shouhuoren, mobile, tell = "", dflt;
		long time;
	}

	/** a virtual goods' account (addr_type/key/value); the first api version keeps mobile and qqid */
	static class VirAddress {
		int id;
		String type = "", key = "", value = "", value2 = "", name = "", mobile = "", qqid = "",
				dflt = "N";
		long time;
		boolean v1;
	}

	static class ShareOrder {
		int id;
		User user;
		Period period;
		String content, ip;
		List<String> photos;
		long time;
	}

	final ShopServer server;
	final JSONObject seed;
	final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	final Map<String, User> tokens = new HashMap<String, User>();
	final Map<Integer, Good> goods = new LinkedHashMap<Integer, Good>();
	final Map<Integer, Period> periods = new HashMap<Integer, Period>();
	final List<Record> records = new ArrayList<Record>();
	final List<ShareOrder> shareOrders = new ArrayList<ShareOrder>();
	final List<JSONObject> feedback = new ArrayList<JSONObject>();
	final List<JSONObject> opens = new ArrayList<JSONObject>();
	/** the uploaded images by their path on this server */
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private int nextUid = 100001, nextPeriod = 1001, nextId = 1;
	private final Random random = new Random();

	Shop(ShopServer server, JSONObject seed) {
		this.server = server;
		this.seed = seed;
		for (Object o : seed.getJSONArray("goods")) {
			JSONObject g = (JSONObject) o;
			Good good = new Good();
			good.id = g.getIntValue("id");
			good.cateId = g.getIntValue("cate_id");
			good.brandId = g.getIntValue("brand_id");
			good.title = g.getString("title");
			good.title2 = g.getString("title2");
			good.thumb = g.getString("thumb");
			good.imgs = g.getJSONArray("imgs");
			good.picDescription = g.getString("pic_description");
			good.price = g.getIntValue("unit_price");
			good.total = g.getIntValue("total_units");
			good.virtual = g.getIntValue("virtual") == 1;
			good.virKey = g.getString("vir_key") == null ? "" : g.getString("vir_key");
			goods.put(good.id, good);
			openPeriod(good, g.getIntValue("season_no"));
		}
	}

	static long now() {
		return System.currentTimeMillis();
	}

	int id() {
		return nextId++;
	}

	String token() {
		return Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
	}

	int random(int bound) {
		return random.nextInt(bound);
	}

	// ---- formats

	private static final ZoneId ZONE = ZoneId.systemDefault();

	static String format(String pattern, long ms) {
		return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(ms).atZone(ZONE));
	}

	static String time(long ms) {
		return format("yyyy-MM-dd HH:mm:ss", ms);
	}

	static String timeMs(long ms) {
		return format("yyyy-MM-dd HH:mm:ss.SSS", ms);
	}

	static String day(long ms) {
		return format("yyyy-MM-dd", ms);
	}

	/** a record's time as the draw counts it: hhmmssSSS */
	static long hhmmssSSS(long ms) {
		return Long.parseLong(format("HHmmssSSS", ms));
	}

	static String yuan(long fen) {
		return (fen / 100) + "." + String.format("%02d", Math.abs(fen % 100));
	}

	static String join(List<Integer> numbers) {
		StringBuilder b = new StringBuilder();
		for (Integer n : numbers)
			b.append(b.length() == 0 ? "" : ",").append(n);
		return b.toString();
	}

	// ---- users

	User newUser(String mobile) {
		User u = new User();
		u.uid = nextUid++;
		u.mobile = mobile;
		u.username = mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7)
				: "用户" + u.uid;
		u.img = seed.getString("default_avatar");
		u.time = now();
		users.put(u.uid, u);
		for (Object o : seed.getJSONObject("coupons").getJSONArray("new_user"))
			offerCoupon(u, (JSONObject) o);
		return u;
	}

	User byMobile(String mobile) {
		for (User u : users.values())
			if (!mobile.isEmpty() && u.mobile.equals(mobile))
				return u;
		return null;
	}

	String login(User u) {
		String token = token();
		tokens.put(token, u);
		return token;
	}

	// ---- goods and periods

	final Period openPeriod(Good good, int season) {
		Period p = new Period();
		p.id = nextPeriod++;
		p.good = good;
		p.season = season;
		p.total = good.total;
		p.pool = new int[p.total];
		for (int i = 0; i < p.total; i++)
			p.pool[i] = 10000001 + i;
		// numbers are handed out in an order shuffled from the period's id
		Random r = new Random(p.id);
		for (int i = p.total - 1; i > 0; i--) {
			int j = r.nextInt(i + 1), t = p.pool[i];
			p.pool[i] = p.pool[j];
			p.pool[j] = t;
		}
		good.current = p;
		good.periods.add(p);
		periods.put(p.id, p);
		return p;
	}

	/**
	 * The period an id names: a period id, or a good's id (its open period); getLatest moves a
	 * period id to the open period of its good.
	 */
	Period period(int id, boolean getLatest) {
		Period p = periods.get(id);
		if (p != null)
			return getLatest ? p.good.current : p;
		Good g = goods.get(id);
		return g == null ? null : g.current;
	}

	/** buys count shares of an open period: the numbers, the record, the draw when it sells out */
	Record buy(User u, Period p, int count, String ip) {
		Record r = new Record();
		r.id = id();
		r.user = u;
		r.period = p;
		r.time = now();
		r.ip = ip;
		r.numbers = new ArrayList<Integer>();
		for (int i = 0; i < count; i++)
			r.numbers.add(p.pool[p.next++]);
		p.records.add(r);
		records.add(r);
		p.good.sold += count;
		if (p.remaining() == 0)
			draw(p, r.time);
		return r;
	}

	/**
	 * The draw: num_A is the sum of the hhmmssSSS times of the last records of the whole shop up to
	 * the sell-out, num_B the lottery's number for the period; the lucky number is
	 * (num_A + num_B) % total + 10000001. It shows once the draw delay has passed; the good's next
	 * period opens at once.
	 */
	private void draw(Period p, long now) {
		p.soldOutAt = now;
		p.publishAt = now + server.drawDelay * 1000L;
		int n = Math.min(seed.getIntValue("calc_records"), records.size());
		p.calc = new ArrayList<Record>(records.subList(records.size() - n, records.size()));
		Collections.reverse(p.calc);
		for (Record r : p.calc)
			p.numA += hhmmssSSS(r.time);
		p.numB = Lottery.number(p.id);
		p.lucky = (int) ((p.numA + p.numB) % p.total) + 10000001;
		for (Record r : p.records)
			if (r.numbers.contains(p.lucky))
				p.winner = r.user;
		openPeriod(p.good, p.season + 1);
	}

	/** what time brings: draws shown (the winner's message), won goods shipped */
	void tick() {
		long now = now();
		for (Period p : periods.values()) {
			if (p.soldOutAt != 0 && !p.published && now >= p.publishAt) {
				p.published = true;
				message(p.winner, 2, "恭喜您获得商品", "您参与的(第" + p.season + "期)" + p.good.title
						+ "已揭晓，幸运号码：" + p.lucky + "，请尽快确认收货地址",
						new JSONObject().fluentPut("goods_id", p.id).fluentPut("order_itemid", p.id));
			}
			if (p.confirmedAt != 0 && !p.shipNoticed && now >= shippedAt(p)) {
				p.shipNoticed = true;
				message(p.winner, 3, "商品已发货", "您获得的(第" + p.season + "期)" + p.good.title
						+ "已发货，请注意查收",
						new JSONObject().fluentPut("goods_id", p.id).fluentPut("order_itemid", p.id));
			}
		}
	}

	long shippedAt(Period p) {
		return p.confirmedAt + server.shipDelay * 1000L;
	}

	List<Period> allPeriods() {
		List<Period> list = new ArrayList<Period>();
		for (Good g : goods.values())
			list.addAll(g.periods);
		return list;
	}

	// ---- coupons and messages

	/** offers the user a coupon from a config (name, amount, limit_amount, days, cateid) */
	Coupon offerCoupon(User u, JSONObject cfg) {
		Coupon c = new Coupon();
		c.id = id();
		c.user = u;
		c.name = cfg.getString("name");
		c.amount = cfg.getIntValue("amount");
		c.limit = cfg.getIntValue("limit_amount");
		c.cateid = cfg.getIntValue("cateid");
		c.cfgId = cfg.getString("cfg_id");
		c.start = c.created = c.updated = now();
		c.end = c.start + cfg.getIntValue("days") * 86400000L;
		u.coupons.add(c);
		message(u, 4, "您获得了一个红包", c.name + "，面值" + c.amount + "元，点击领取",
				new JSONObject().fluentPut("coupon_id", c.id));
		return c;
	}

	boolean expired(Coupon c) {
		return now() > c.end;
	}

	/** a received, unused coupon that has not expired */
	boolean usable(Coupon c) {
		return c.isGet == 1 && c.isUse == 0 && !expired(c);
	}

	Msg message(User u, int type, String title, String content, JSONObject extra) {
		Msg m = new Msg();
		m.id = id();
		m.user = u;
		m.type = type;
		m.title = title;
		m.content = content;
		m.extra = extra;
		m.created = m.updated = now();
		u.msgs.add(m);
		return m;
	}

	/**
	 * The images of a JSON array the app sent (photolist, avatar): each uploaded one (base64 text) is
	 * kept and gets an address on this server (ShopServer answers it); an address stays as it is.
	 */
	List<String> images(String kind, String array) {
		JSONArray sent;
		try {
			sent = JSON.parseArray(array);
		} catch (RuntimeException e) {
			sent = null;
		}
		List<String> images = new ArrayList<String>();
		for (int i = 0; sent != null && i < sent.size(); i++) {
			String data = sent.getString(i);
			if (!data.startsWith("http://") && !data.startsWith("https://")) {
				String path = "/upload/" + kind + "/" + id() + "_" + i + ".png";
				uploads.put(path, Base64.getMimeDecoder().decode(data));
				data = "http://127.0.0.1:" + server.port() + path;
			}
			images.add(data);
		}
		return images;
	}
}
