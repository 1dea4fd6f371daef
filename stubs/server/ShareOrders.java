package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the shop-server stand-in: share orders (晒单) of won goods: all of them, a user's, a
 * good's, one in detail, and a new one, only for a period the user won.
 */
final class ShareOrders {

	private ShareOrders() {
	}

	static void add(ShopServer s) {
		s.on("api_user/get_showwin", c -> list(c, x -> true));
		s.on("api_user/get_showmywin", ShareOrders::mine);
		s.on("api_user/get_shop_showwin", c -> list(c, x -> x.period.good.id == c.num("shopid", 0)
				|| x.period.id == c.num("shopid", 0)));
		s.on("api_user/get_showmywindesc", ShareOrders::detail);
		s.on("api_user/add_showmywin", ShareOrders::publish);
	}

	static JSONObject json(Shop shop, Shop.ShareOrder s) {
		Shop.Period p = s.period;
		return new JSONObject().fluentPut("sd_id", s.id).fluentPut("id", s.id)
				.fluentPut("shopid", p.id).fluentPut("uid", s.user.uid + "")
				.fluentPut("sd_userid", s.user.uid + "").fluentPut("username", s.user.username)
				.fluentPut("uphoto", s.user.img).fluentPut("sd_ip", s.ip)
				.fluentPut("sd_content", s.content).fluentPut("sd_time", Shop.time(s.time))
				.fluentPut("sd_photolist", s.photos)
				.fluentPut("share_link", shop.seed.getString("share_link") + s.id)
				.fluentPut("logo_link", p.good.thumb).fluentPut("title", p.good.title)
				.fluentPut("shopqishu", p.season + "").fluentPut("q_user_code", p.lucky + "")
				.fluentPut("q_end_time", Shop.timeMs(p.publishAt));
	}

	/** share orders, newest first */
	private static Object list(Call c, Predicate<Shop.ShareOrder> match) {
		List<Shop.ShareOrder> list = new ArrayList<Shop.ShareOrder>();
		for (int i = c.shop.shareOrders.size() - 1; i >= 0; i--)
			if (match.test(c.shop.shareOrders.get(i)))
				list.add(c.shop.shareOrders.get(i));
		JSONArray rows = new JSONArray();
		for (Shop.ShareOrder s : c.page(list, "rows", 10))
			rows.add(json(c.shop, s));
		return Call.rows(rows, list.size());
	}

	/** type 1: the won periods still to share (IndianaInfo rows); otherwise the user's share orders */
	private static Object mine(Call c) {
		Shop.User u = c.uidUser();
		if (u == null)
			return Call.fail(404, "用户不存在");
		if (c.num("type", 2) == 1)
			return Records.rows(c, Records.wins(c.shop, u, true), u);
		return list(c, s -> s.user == u);
	}

	private static Object detail(Call c) {
		for (Shop.ShareOrder s : c.shop.shareOrders)
			if ((s.id + "").equals(c.str("sd_id")))
				return Call.ok(json(c.shop, s).fluentPut("q_user", new JSONObject()
						.fluentPut("uid", s.user.uid + "").fluentPut("username", s.user.username)
						.fluentPut("qid_total_gonumber", s.period.countOf(s.user))));
		return Call.fail(404, "晒单不存在");
	}

	/** a share order of a period the user won (shopid): content, and photolist a JSON array */
	private static Object publish(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		Shop.Period p = c.shop.periods.get(c.num("shopid", 0));
		if (p == null || p.winner != u || p.status(Shop.now()) != 3)
			return Call.fail(400, "只能为自己获得的商品晒单");
		if (Records.shareOrder(c.shop, p) != null)
			return Call.fail(400, "该商品已经晒过单了");
		if (c.str("content").trim().isEmpty())
			return Call.fail(400, "请填写晒单内容");
		Shop.ShareOrder s = new Shop.ShareOrder();
		s.id = c.shop.id();
		s.user = u;
		s.period = p;
		s.content = c.str("content").trim();
		s.ip = c.str("sd_ip").isEmpty() ? c.ip : c.str("sd_ip");
		s.time = Shop.now();
		s.photos = c.shop.images("share", c.str("photolist"));
		c.shop.shareOrders.add(s);
		return Call.ok(new JSONObject().fluentPut("sd_id", s.id));
	}
}
