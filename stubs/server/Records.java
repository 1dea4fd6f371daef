package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the shop-server stand-in: a user's buy records and won periods, and the won good's order
 * (its address confirmed, shipped after the ship delay, received). A won period's id is also the
 * id of its win (has_win_id, order_itemid).
 */
final class Records {

	private Records() {
	}

	static void add(ShopServer s) {
		s.on("api_user/get_mybuyrecord", Records::bought);
		s.on("api_user/get_mywinrecord", Records::won);
		s.on("api_order/order_status", Records::orderStatus);
		s.on("api_order/address_check", Records::confirmAddress);
		s.on("api_order/order_check", Records::confirmReceived);
	}

	static Shop.ShareOrder shareOrder(Shop shop, Shop.Period p) {
		for (Shop.ShareOrder s : shop.shareOrders)
			if (s.period == p)
				return s;
		return null;
	}

	/** a user's part in a period, as JsonUtil.getIndianaInfoToJson reads it */
	static JSONObject indiana(Shop shop, Shop.Period p, Shop.User u, long now) {
		int status = p.status(now);
		boolean drawn = status == 3;
		List<Integer> mine = p.numbersOf(u);
		long last = 0;
		for (Shop.Record r : p.records)
			if (r.user == u)
				last = r.time;
		Shop.ShareOrder sd = shareOrder(shop, p);
		Shop.Good g = p.good;
		return new JSONObject().fluentPut("id", p.id).fluentPut("uid", u.uid + "")
				.fluentPut("username", u.username).fluentPut("uphoto", u.img).fluentPut("shopid", p.id)
				.fluentPut("shopname", g.title).fluentPut("shopqishu", p.season + "")
				.fluentPut("gonumber", mine.size() + "").fluentPut("goucode", Shop.join(mine))
				.fluentPut("go_time", last == 0 ? "" : Shop.time(last)).fluentPut("title", g.title)
				.fluentPut("title_style", "").fluentPut("title2", g.title2).fluentPut("thumb", g.thumb)
				.fluentPut("shop_money", Shop.yuan(p.total * g.price * 100L))
				.fluentPut("zongrenshu", p.total + "").fluentPut("canyurenshu", p.sold() + "")
				.fluentPut("shenyurenshu", p.remaining() + "").fluentPut("item_status", status)
				.fluentPut("q_uid", drawn ? p.winner.uid + "" : "")
				.fluentPut("q_username", drawn ? p.winner.username : "")
				.fluentPut("q_user_code", drawn ? p.lucky + "" : "")
				.fluentPut("q_end_time", drawn ? Shop.timeMs(p.publishAt) : "")
				.fluentPut("q_showtime", drawn ? "Y" : "N")
				.fluentPut("qid_total_gonumber", drawn ? p.countOf(p.winner) : 0)
				.fluentPut("uid_total_gonumber", mine.size())
				.fluentPut("sd_time", sd == null ? "" : Shop.time(sd.time))
				.fluentPut("has_win_id", drawn && p.winner == u ? p.id + "" : "");
	}

	/** the drawn periods a user won, newest first; unshared only, when asked */
	static List<Shop.Period> wins(Shop shop, Shop.User u, boolean unshared) {
		long now = Shop.now();
		List<Shop.Period> list = new ArrayList<Shop.Period>();
		for (Shop.Period p : shop.allPeriods())
			if (p.winner == u && p.status(now) == 3 && (!unshared || shareOrder(shop, p) == null))
				list.add(p);
		list.sort(Comparator.comparingLong((Shop.Period p) -> p.publishAt).reversed());
		return list;
	}

	static Object rows(Call c, List<Shop.Period> list, Shop.User u) {
		long now = Shop.now();
		JSONArray rows = new JSONArray();
		for (Shop.Period p : c.page(list, "rows", 10))
			rows.add(indiana(c.shop, p, u, now));
		return Call.rows(rows, list.size());
	}

	/** the periods a user bought into, latest first; type 1 all, 2 not drawn yet, 3 drawn */
	private static Object bought(Call c) {
		Shop.User u = c.uidUser();
		if (u == null)
			return Call.fail(404, "用户不存在");
		int type = c.num("type", 1);
		long now = Shop.now();
		List<Shop.Period> list = new ArrayList<Shop.Period>();
		for (int i = c.shop.records.size() - 1; i >= 0; i--) {
			Shop.Record r = c.shop.records.get(i);
			int status = r.period.status(now);
			if (r.user == u && !list.contains(r.period)
					&& (type == 2 ? status != 3 : type != 3 || status == 3))
				list.add(r.period);
		}
		return rows(c, list, u);
	}

	private static Object won(Call c) {
		Shop.User u = c.uidUser();
		if (u == null)
			return Call.fail(404, "用户不存在");
		return rows(c, wins(c.shop, u, false), u);
	}

	/** the user's won period that the call names (order_itemid or has_win_id), or null */
	private static Shop.Period win(Call c, Shop.User u, String name) {
		Shop.Period p = c.shop.periods.get(c.num(name, 0));
		return p != null && p.winner == u && p.status(Shop.now()) == 3 ? p : null;
	}

	private static JSONObject step(int id, String name, long time) {
		return new JSONObject().fluentPut("orderStatusId", id).fluentPut("name", name)
				.fluentPut("createAt", Shop.time(time));
	}

	/**
	 * A won good's order: type 0 a real good, 1 a virtual one (virKey its account type); history,
	 * one step each: won, address confirmed, shipped (deliveryNo, deliveryName), received.
	 */
	private static Object orderStatus(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		Shop.Period p = win(c, u, "order_itemid");
		if (p == null)
			return Call.fail(404, "没有找到该中奖记录");
		long now = Shop.now();
		JSONArray history = new JSONArray();
		history.add(step(1, "获得商品", p.publishAt));
		if (p.confirmedAt != 0)
			history.add(step(2, "确认收货地址", p.confirmedAt));
		if (p.confirmedAt != 0 && now >= c.shop.shippedAt(p))
			history.add(step(3, "商品已发货", c.shop.shippedAt(p)));
		if (p.receivedAt != 0)
			history.add(step(4, "已签收", p.receivedAt));
		return Call.ok(new JSONObject().fluentPut("id", p.id).fluentPut("type", p.good.virtual ? 1 : 0)
				.fluentPut("virKey", p.good.virKey)
				.fluentPut("sd_status", shareOrder(c.shop, p) == null ? 0 : 1)
				.fluentPut("history", history).fluentPut("address_type", p.addrType)
				.fluentPut("address_id", p.addrId)
				.fluentPut("deliveryNo", history.size() >= 3 ? String.format("SF%010d", p.id * 7919L) : "")
				.fluentPut("deliveryName", history.size() >= 3
						? c.shop.seed.getString("delivery_company") : ""));
	}

	/** confirms where a won good goes: a real address (address_type 0) or an account (1) */
	private static Object confirmAddress(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		Shop.Period p = win(c, u, "has_win_id");
		if (p == null)
			return Call.fail(404, "没有找到该中奖记录");
		if (p.confirmedAt != 0)
			return Call.fail(400, "收货信息已确认，不能再修改");
		int type = c.num("address_type", 0), id = c.num("address_id", 0);
		boolean found = false;
		for (Shop.Address a : u.addrs)
			found |= type == 0 && a.id == id;
		for (Shop.VirAddress a : u.virAddrs)
			found |= type == 1 && a.id == id;
		if (!found)
			return Call.fail(404, "请先选择收货信息");
		p.addrType = type;
		p.addrId = id;
		p.confirmedAt = Shop.now();
		return Call.ok(new JSONObject().fluentPut("id", p.id));
	}

	private static Object confirmReceived(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		Shop.Period p = win(c, u, "has_win_id");
		if (p == null)
			return Call.fail(404, "没有找到该中奖记录");
		if (p.confirmedAt == 0 || Shop.now() < c.shop.shippedAt(p))
			return Call.fail(400, "商品还没有发货");
		if (p.receivedAt != 0)
			return Call.fail(400, "已经确认收货了");
		p.receivedAt = Shop.now();
		return Call.ok(new JSONObject().fluentPut("id", p.id));
	}
}
