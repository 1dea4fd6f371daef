package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the shop-server stand-in: categories, goods lists and search, a period's detail and its
 * buyers, the draws (get_finished) and how a lucky number came about, ads and the common calls.
 */
final class Goods {

	private Goods() {
	}

	static void add(ShopServer s) {
		s.on("api_item/category", c -> Call.ok(c.shop.seed.getJSONArray("categories")));
		s.on("api_item/get_by_cate", c -> list(c, g -> c.num("cate_id", 0) == 0
				|| g.cateId == c.num("cate_id", 0), "rows"));
		s.on("api_item/get_by_brand", c -> list(c, g -> g.brandId == c.num("brand_id", 0), "rows"));
		s.on("api_item/items", Goods::search);
		s.on("api_item/hotkeys", c -> Call.ok(c.shop.seed.getJSONArray("hot_keywords")));
		s.on("api_item/detail", Goods::detail);
		s.on("api_item/get_buy_record", Goods::buyers);
		s.on("api_item/get_finished", Goods::finished);
		s.on("api_item/get_lucky_num_creation", Goods::luckyNum);
		s.on("api_ad/get", Goods::ads);
		s.on("api_common/recommend", Goods::recommend);
		s.on("api_common/get_broadcast", Goods::broadcast);
		s.on("api_common/web_page", Goods::webPage);
		s.on("api_common/app_version", c -> Call.ok(c.shop.seed.getJSONObject("app_version")));
	}

	/** a period in a goods list; progress is the part sold, 0 to 1 */
	static JSONObject json(Shop.Period p) {
		Shop.Good g = p.good;
		return new JSONObject().fluentPut("id", p.id).fluentPut("source_id", g.id)
				.fluentPut("title", g.title).fluentPut("title2", g.title2)
				.fluentPut("thumb", g.thumb).fluentPut("progress", (double) p.sold() / p.total)
				.fluentPut("total_units", p.total).fluentPut("remaining_units", p.remaining())
				.fluentPut("qishu", p.season).fluentPut("season_no", p.season)
				.fluentPut("unit_price", Shop.yuan(g.price * 100L)).fluentPut("cate_id", g.cateId)
				.fluentPut("brand_id", g.brandId);
	}

	/** the open periods of the goods that match, in order_type's order, one page */
	private static Object list(Call c, Predicate<Shop.Good> match, String rowsName) {
		List<Shop.Period> list = new ArrayList<Shop.Period>();
		for (Shop.Good g : c.shop.goods.values())
			if (match.test(g))
				list.add(g.current);
		Comparator<Shop.Period> order;
		switch (c.num("order_type", 2)) {
		case 1: // 人气
			order = Comparator.comparingInt(p -> p.good.sold);
			break;
		case 3: // 最新
			order = Comparator.comparingInt(p -> p.id);
			break;
		case 4: // 价值
			order = Comparator.comparingInt(p -> p.total * p.good.price);
			break;
		default: // 即将揭晓
			order = Comparator.comparingDouble(p -> (double) p.sold() / p.total);
		}
		Collections.sort(list, c.str("order_direct").equals("asc") ? order : order.reversed());
		JSONArray data = new JSONArray();
		for (Shop.Period p : c.page(list, rowsName, 10))
			data.add(json(p));
		return Call.ok(data);
	}

	private static Object search(Call c) {
		String keyword = c.str("keyword").trim().toLowerCase();
		return list(c, g -> (g.title + " " + g.title2).toLowerCase().contains(keyword), "perpage");
	}

	private static Shop.Period period(Call c, String name) {
		return c.shop.period(c.num(name, 0), c.num("get_latest", 0) == 1);
	}

	/** the winner of a drawn period, as the detail shows it */
	private static JSONObject winner(Shop.Period p) {
		Shop.User w = p.winner;
		String ip = "";
		for (Shop.Record r : p.records)
			if (r.user == w)
				ip = r.ip;
		return new JSONObject().fluentPut("uid", w.uid + "").fluentPut("username", w.username)
				.fluentPut("avatar", w.img).fluentPut("address", ip)
				.fluentPut("join_units", p.countOf(w));
	}

	/** a period (id; a good's id, or get_latest=1, names its open period) and the user's numbers */
	private static Object detail(Call c) {
		Shop.Period p = period(c, "id");
		if (p == null)
			return Call.fail(404, "商品不存在");
		Shop.User u = null;
		if (c.hasUid() && (u = c.user()) == null)
			return Call.relogin();
		long now = Shop.now();
		int status = p.status(now);
		List<Integer> mine = u == null ? new ArrayList<Integer>() : p.numbersOf(u);
		JSONObject data = json(p).fluentPut("imgs", p.good.imgs)
				.fluentPut("pic_description", p.good.picDescription).fluentPut("item_status", status)
				.fluentPut("lucky_num", status == 3 ? p.lucky + "" : "")
				.fluentPut("winner", status == 3 ? winner(p) : null)
				.fluentPut("my_buy_data", new JSONObject().fluentPut("my_num_count", mine.size())
						.fluentPut("my_num_arr", mine))
				.fluentPut("xsjx_time", status == 1 ? 0 : p.publishAt / 1000)
				.fluentPut("server_time", now / 1000).fluentPut("next_id", p.good.current.id + "");
		return Call.ok(data);
	}

	/** a period's buy records, newest first */
	private static Object buyers(Call c) {
		Shop.Period p = period(c, "item_id");
		if (p == null)
			return Call.fail(404, "商品不存在");
		List<Shop.Record> list = new ArrayList<Shop.Record>(p.records);
		Collections.reverse(list);
		JSONArray data = new JSONArray();
		for (Shop.Record r : c.page(list, "rows", 10))
			data.add(new JSONObject().fluentPut("id", r.id).fluentPut("uid", r.user.uid + "")
					.fluentPut("username", r.user.username).fluentPut("avatar", r.user.img)
					.fluentPut("date_time", Shop.timeMs(r.time)).fluentPut("date", Shop.day(r.time))
					.fluentPut("address", r.ip).fluentPut("joined_units", r.numbers.size()));
		return Call.ok(data);
	}

	/** a sold-out period: counting down (2) or drawn (3), with its winner once drawn */
	static JSONObject finishedJson(Shop.Period p, long now) {
		int status = p.status(now);
		boolean drawn = status == 3;
		return json(p).fluentPut("item_status", status).fluentPut("xsjx_time", p.publishAt / 1000)
				.fluentPut("server_time", now / 1000).fluentPut("time_publish", p.publishAt / 1000 + "")
				.fluentPut("lucky_num", drawn ? p.lucky + "" : "")
				.fluentPut("winner_id", drawn ? p.winner.uid + "" : "")
				.fluentPut("winner_name", drawn ? p.winner.username : "")
				.fluentPut("winner_avatar", drawn ? p.winner.img : "")
				.fluentPut("winner_address", drawn ? winner(p).getString("address") : "")
				.fluentPut("winner_joined_unit", drawn ? p.countOf(p.winner) + "" : "");
	}

	/** the sold-out periods, newest first: all goods (source_id 0) or one good's past periods */
	private static Object finished(Call c) {
		int source = c.num("source_id", 0);
		List<Shop.Period> list = new ArrayList<Shop.Period>();
		for (Shop.Period p : c.shop.allPeriods())
			if (p.soldOutAt != 0 && (source == 0 || p.good.id == source))
				list.add(p);
		list.sort(Comparator.comparingLong((Shop.Period p) -> p.soldOutAt).reversed());
		long now = Shop.now();
		JSONArray data = new JSONArray();
		for (Shop.Period p : c.page(list, c.params.containsKey("amount") ? "amount" : "rows", 10))
			data.add(finishedJson(p, now));
		return Call.ok(data);
	}

	/**
	 * How the lucky number came about: num_A the sum of the hhmmssSSS times of the records before
	 * the draw, num_B the lottery's number (shown with the result), lucky_num
	 * (num_A + num_B) % total + 10000001.
	 */
	private static Object luckyNum(Call c) {
		Shop.Period p = c.shop.periods.get(c.num("item_id", 0));
		if (p == null)
			return Call.fail(404, "商品不存在");
		if (p.soldOutAt == 0)
			return Call.fail(400, "本期尚未满员，还没有开始计算");
		boolean drawn = p.status(Shop.now()) == 3;
		JSONArray records = new JSONArray();
		for (Shop.Record r : p.calc)
			records.add(new JSONObject().fluentPut("uid", r.user.uid).fluentPut("username", r.user.username)
					.fluentPut("number", String.format("%09d", Shop.hhmmssSSS(r.time)))
					.fluentPut("date_time", Shop.timeMs(r.time)).fluentPut("shopid", r.period.id)
					.fluentPut("shopname", "(第" + r.period.season + "期)" + r.period.good.title));
		return Call.ok(new JSONObject().fluentPut("num_A", p.numA + "")
				.fluentPut("num_B", drawn ? p.numB + "" : "")
				.fluentPut("ssc_issue_num", Lottery.issue(p.id))
				.fluentPut("lucky_num", drawn ? p.lucky + "" : "")
				.fluentPut("ssc_link", c.shop.seed.getString("lottery_link"))
				.fluentPut("total_units", p.total).fluentPut("item_status", drawn ? 3 : 2)
				.fluentPut("relative_record_count", p.calc.size())
				.fluentPut("relative_records", records));
	}

	private static Object ads(Call c) {
		JSONArray data = new JSONArray();
		for (Object o : c.shop.seed.getJSONArray("ads"))
			if (((JSONObject) o).getString("ad_pos").equals(c.str("ad_pos")))
				data.add(o);
		return Call.ok(data);
	}

	/** open periods closest to their draw */
	private static Object recommend(Call c) {
		List<Shop.Period> list = new ArrayList<Shop.Period>();
		for (Shop.Good g : c.shop.goods.values())
			list.add(g.current);
		list.sort(Comparator.comparingDouble((Shop.Period p) -> (double) p.sold() / p.total)
				.reversed());
		JSONArray data = new JSONArray();
		for (Shop.Period p : list.subList(0, Math.min(list.size(), c.num("num", 10))))
			data.add(json(p));
		return Call.ok(data);
	}

	/** the latest winners */
	private static Object broadcast(Call c) {
		long now = Shop.now();
		List<Shop.Period> list = new ArrayList<Shop.Period>();
		for (Shop.Period p : c.shop.allPeriods())
			if (p.soldOutAt != 0 && p.status(now) == 3)
				list.add(p);
		list.sort(Comparator.comparingLong((Shop.Period p) -> p.publishAt).reversed());
		JSONArray data = new JSONArray();
		for (Shop.Period p : list.subList(0, Math.min(list.size(), 10))) {
			long minutes = (now - p.publishAt) / 60000;
			data.add(new JSONObject().fluentPut("uid", p.winner.uid + "")
					.fluentPut("username", p.winner.username)
					.fluentPut("item_name", "(第" + p.season + "期)" + p.good.title)
					.fluentPut("time_str", minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前"
							: minutes < 1440 ? minutes / 60 + "小时前" : Shop.day(p.publishAt)));
		}
		return Call.ok(data);
	}

	private static Object webPage(Call c) {
		JSONObject page = c.shop.seed.getJSONObject("web_pages").getJSONObject(c.str("id"));
		return page == null ? Call.fail(404, "页面不存在") : Call.ok(page);
	}
}
