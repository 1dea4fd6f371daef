package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the shop-server stand-in: a user's messages (read, deleted) and red packets (coupons):
 * offered ones (is_get 0) are received through receive_coupon, by their ids or by the ids of their
 * messages (type 4); the recharge choices.
 */
final class Messages {

	private Messages() {
	}

	static void add(ShopServer s) {
		s.on("api_user/get_msg_notice_record", Messages::list);
		s.on("api_user/readmsg", Messages::read);
		s.on("api_user/delmsg", Messages::delete);
		s.on("api_user/get_mycoupon_record", Messages::coupons);
		s.on("api_user/get_mycoupon_usable_record", Messages::usableCoupons);
		s.on("api_user/receive_coupon", Messages::receive);
		s.on("api_user/get_recharge_coupon_list", c -> Call.ok(c.shop.seed.getJSONObject("recharge")));
	}

	/** messages newest first; status 0 unread, 1 read; time in seconds */
	private static Object list(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		List<Shop.Msg> all = new ArrayList<Shop.Msg>(u.msgs);
		Collections.reverse(all);
		JSONArray rows = new JSONArray();
		int unread = 0;
		for (Shop.Msg m : all)
			unread += m.status == 0 ? 1 : 0;
		for (Shop.Msg m : c.page(all, "rows", 10))
			rows.add(new JSONObject().fluentPut("id", m.id).fluentPut("uid", u.uid + "")
					.fluentPut("title", m.title).fluentPut("content", m.content)
					.fluentPut("type", m.type).fluentPut("extra_info", m.extra.toJSONString())
					.fluentPut("link", m.link).fluentPut("status", m.status)
					.fluentPut("create_at", Shop.time(m.created)).fluentPut("update_at", Shop.time(m.updated))
					.fluentPut("time", m.created / 1000 + ""));
		return Call.ok(new JSONObject().fluentPut("rows", rows).fluentPut("total", all.size())
				.fluentPut("unread", unread));
	}

	private static Shop.Msg message(Shop.User u, Call c) {
		for (Shop.Msg m : u.msgs)
			if ((m.id + "").equals(c.str("msg_id")))
				return m;
		return null;
	}

	private static Object read(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		Shop.Msg m = message(u, c);
		if (m == null)
			return Call.fail(404, "消息不存在");
		m.status = 1;
		m.updated = Shop.now();
		return Call.ok(new JSONObject().fluentPut("id", m.id));
	}

	private static Object delete(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		Shop.Msg m = message(u, c);
		if (m == null)
			return Call.fail(404, "消息不存在");
		u.msgs.remove(m);
		return Call.ok(new JSONObject().fluentPut("id", m.id));
	}

	static JSONObject json(Shop shop, Shop.Coupon k) {
		return new JSONObject().fluentPut("id", k.id).fluentPut("name", k.name)
				.fluentPut("amount", Shop.yuan(k.amount * 100L))
				.fluentPut("coupon_no", String.format("HB%08d", k.id))
				.fluentPut("start_time", Shop.time(k.start)).fluentPut("end_time", Shop.time(k.end))
				.fluentPut("sid", 0).fluentPut("cateid", k.cateid).fluentPut("tag", "")
				.fluentPut("uid", k.user.uid + "").fluentPut("is_use", k.isUse)
				.fluentPut("is_get", k.isGet).fluentPut("type", k.limit > 0 ? 1 : 0)
				.fluentPut("limit_amount", Shop.yuan(k.limit * 100L)).fluentPut("ordercode", "")
				.fluentPut("cfg_id", k.cfgId).fluentPut("create_at", Shop.time(k.created))
				.fluentPut("update_at", Shop.time(k.updated)).fluentPut("reg_key", "")
				.fluentPut("reg_value", "")
				.fluentPut("has_expire_status", k.isUse == 1 || shop.expired(k) ? 1 : 0);
	}

	private static Object couponRows(Call c, Shop.User u, List<Shop.Coupon> list) {
		long warn = c.shop.seed.getJSONObject("coupons").getIntValue("expire_warn_days") * 86400000L;
		int expiring = 0;
		for (Shop.Coupon k : u.coupons)
			if (c.shop.usable(k) && k.end - Shop.now() < warn)
				expiring++;
		JSONArray rows = new JSONArray();
		for (Shop.Coupon k : c.page(list, "rows", 10))
			rows.add(json(c.shop, k));
		return Call.ok(new JSONObject().fluentPut("rows", rows).fluentPut("total", list.size())
				.fluentPut("will_expire_num", expiring));
	}

	/** is_get 0: the red packets offered and not received yet; 1: those received; newest first */
	private static Object coupons(Call c) {
		Shop.User u = c.uidUser();
		if (u == null)
			return Call.fail(404, "用户不存在");
		int isGet = c.num("is_get", 1);
		List<Shop.Coupon> list = new ArrayList<Shop.Coupon>();
		for (int i = u.coupons.size() - 1; i >= 0; i--) {
			Shop.Coupon k = u.coupons.get(i);
			if (k.isGet == isGet && (isGet == 1 || !c.shop.expired(k)))
				list.add(k);
		}
		return couponRows(c, u, list);
	}

	/**
	 * The received red packets usable for the goods of item_str ("periodId.count," each): unused,
	 * not expired, for all goods or their category, with a limit the sum reaches.
	 */
	private static Object usableCoupons(Call c) {
		Shop.User u = c.uidUser();
		if (u == null)
			return Call.fail(404, "用户不存在");
		long total = 0;
		Set<Integer> cates = new HashSet<Integer>();
		for (String item : c.str("item_str").split(",")) {
			String[] parts = item.split("\\.");
			Shop.Period p;
			try {
				p = c.shop.periods.get(Integer.parseInt(parts[0].trim()));
				if (p != null) {
					total += Integer.parseInt(parts[1].trim()) * p.good.price * 100L;
					cates.add(p.good.cateId);
				}
			} catch (RuntimeException e) {
			}
		}
		List<Shop.Coupon> list = new ArrayList<Shop.Coupon>();
		for (int i = u.coupons.size() - 1; i >= 0; i--) {
			Shop.Coupon k = u.coupons.get(i);
			if (c.shop.usable(k) && k.limit * 100L <= total && (k.cateid == 0 || cates.contains(k.cateid)))
				list.add(k);
		}
		return couponRows(c, u, list);
	}

	/** receives offered red packets: coupon_id, ids of coupons or of their messages, by commas */
	private static Object receive(Call c) {
		Shop.User u = c.uidUser();
		if (u == null)
			return Call.fail(404, "用户不存在");
		Set<String> ids = new HashSet<String>(Arrays.asList(c.str("coupon_id").split(",")));
		for (Shop.Msg m : u.msgs)
			if (m.type == 4 && ids.contains(m.id + ""))
				ids.add(m.extra.getString("coupon_id"));
		JSONArray got = new JSONArray();
		for (Shop.Coupon k : u.coupons)
			if (ids.contains(k.id + "") && k.isGet == 0 && !c.shop.expired(k)) {
				k.isGet = 1;
				k.updated = Shop.now();
				got.add(k.id);
			}
		if (got.isEmpty())
			return Call.fail(400, "红包已经领过了");
		return Call.ok(new JSONObject().fluentPut("ids", got));
	}
}
