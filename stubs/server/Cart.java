package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the shop-server stand-in: a user's cart (lines of periods and how many shares), its
 * submit, and api_pay/pay, which pays the submitted cart from the balance less a red packet and
 * buys the shares (Shop.buy: numbers, records, the draw).
 */
final class Cart {

	private Cart() {
	}

	static void add(ShopServer s) {
		s.on("api_cart/buy", Cart::buy);
		s.on("api_cart/get", Cart::get);
		s.on("api_cart/del", Cart::del);
		s.on("api_cart/cart_count", Cart::count);
		s.on("api_cart/submit", Cart::submit);
		s.on("api_pay/pay", Cart::pay);
	}

	/**
	 * Brings the lines up to date: a line whose period sold out moves to its good's open period
	 * (new_issue), a count above what is left comes down to it (i_want_updated).
	 */
	private static boolean refresh(Shop.User u) {
		boolean moved = false;
		for (Shop.CartLine line : u.cart) {
			if (line.period.soldOutAt != 0) {
				line.period = line.period.good.current;
				line.newIssue = 1;
				moved = true;
			}
			if (line.want > line.period.remaining()) {
				line.want = line.period.remaining();
				line.wantUpdated = 1;
			}
		}
		return moved;
	}

	static JSONObject json(Shop.CartLine line) {
		Shop.Period p = line.period;
		return new JSONObject().fluentPut("id", line.id).fluentPut("item_id", p.id)
				.fluentPut("source_id", p.good.id).fluentPut("title", p.good.title)
				.fluentPut("thumb", p.good.thumb).fluentPut("total_unit", p.total)
				.fluentPut("remaining_unit", p.remaining()).fluentPut("i_want", line.want)
				.fluentPut("issue_num", p.season + "").fluentPut("new_issue", line.newIssue)
				.fluentPut("i_want_updated", line.wantUpdated).fluentPut("status", 1)
				.fluentPut("unit_price", Shop.yuan(p.good.price * 100L));
	}

	/**
	 * Adds amount shares of a period to the cart, or sets the line to amount (reset_amount=1).
	 * data[0].status: 1 done, 2 fewer shares left than asked, 3 the period is sold out.
	 */
	private static Object buy(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		Shop.Period p = c.shop.period(c.num("item_id", 0), false);
		if (p == null)
			return Call.fail(404, "商品不存在");
		int amount = c.num("amount", 0);
		if (amount < 1)
			return Call.fail(400, "购买数量不正确");
		Shop.CartLine line = null;
		for (Shop.CartLine l : u.cart)
			if (l.period == p)
				line = l;
		int want = c.num("reset_amount", 0) == 1 || line == null ? amount : line.want + amount;
		int status = p.soldOutAt != 0 ? 3 : want > p.remaining() ? 2 : 1;
		boolean isNew = false;
		if (status == 1) {
			if (line == null) {
				line = new Shop.CartLine();
				line.id = c.shop.id();
				line.period = p;
				u.cart.add(line);
				isNew = true;
			}
			line.want = want;
			line.wantUpdated = 0;
		}
		JSONArray data = new JSONArray();
		data.add(new JSONObject().fluentPut("item_id", p.id).fluentPut("status", status)
				.fluentPut("is_new", isNew ? 1 : 0).fluentPut("i_want", line == null ? 0 : line.want)
				.fluentPut("cart_nums", u.cart.size()));
		return Call.ok(data);
	}

	/** the cart: data.cart, data.extra (goods to recommend when it is empty), new_issue_alert */
	private static Object get(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		boolean moved = refresh(u);
		JSONArray cart = new JSONArray();
		for (Shop.CartLine line : c.page(u.cart, "rows", 10)) {
			cart.add(json(line));
			line.newIssue = 0;
			line.wantUpdated = 0;
		}
		JSONArray extra = new JSONArray();
		if (u.cart.isEmpty()) {
			List<Shop.Period> open = new ArrayList<Shop.Period>();
			for (Shop.Good g : c.shop.goods.values())
				open.add(g.current);
			open.sort((a, b) -> Double.compare((double) b.sold() / b.total, (double) a.sold() / a.total));
			for (Shop.Period p : open.subList(0, Math.min(open.size(), 10)))
				extra.add(Goods.json(p));
		}
		return Call.ok(new JSONObject().fluentPut("new_issue_alert", moved ? 1 : 0)
				.fluentPut("cart", cart).fluentPut("extra", extra)
				.fluentPut("total", u.cart.size()));
	}

	/** deletes lines: data_id, one id or several joined by commas */
	private static Object del(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		List<String> ids = List.of(c.str("data_id").split(","));
		if (!u.cart.removeIf(line -> ids.contains(line.id + "")))
			return Call.fail(404, "购物车中没有该商品");
		return Call.ok(new JSONObject().fluentPut("cart_nums", u.cart.size()));
	}

	private static Object count(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		return Call.ok(new JSONObject().fluentPut("cart_nums", u.cart.size()));
	}

	/** checks out the cart: what api_pay/pay then pays (data.cart, data.money the total) */
	private static Object submit(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		refresh(u);
		u.cart.removeIf(line -> line.want < 1);
		if (u.cart.isEmpty())
			return Call.fail(400, "购物车是空的，先去挑选商品吧");
		JSONArray cart = new JSONArray();
		long total = 0;
		u.submitted = new ArrayList<Shop.CartLine>();
		for (Shop.CartLine line : u.cart) {
			cart.add(json(line));
			total += line.want * line.period.good.price * 100L;
			Shop.CartLine copy = new Shop.CartLine();
			copy.id = line.id;
			copy.period = line.period;
			copy.want = line.want;
			u.submitted.add(copy);
		}
		return Call.ok(new JSONObject().fluentPut("cart", cart).fluentPut("money", Shop.yuan(total))
				.fluentPut("balance", Shop.yuan(u.money)));
	}

	/**
	 * Pays the submitted cart from the balance, less a red packet (coupon_id) when it applies: each
	 * line buys what its period still has (pay_part_alert when that was less than wanted). A short
	 * balance is refused (code 402) and nothing changes.
	 */
	private static Object pay(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		if (u.submitted == null || u.submitted.isEmpty())
			return Call.fail(400, "请先提交购物车");
		List<Shop.CartLine> lines = new ArrayList<Shop.CartLine>();
		boolean part = false;
		long total = 0;
		for (Shop.CartLine s : u.submitted) {
			Shop.CartLine line = new Shop.CartLine();
			line.id = s.id;
			line.period = s.period.soldOutAt != 0 ? s.period.good.current : s.period;
			line.want = Math.min(s.want, line.period.remaining());
			part |= line.want < s.want;
			total += line.want * line.period.good.price * 100L;
			lines.add(line);
		}
		Shop.Coupon coupon = null;
		String couponId = c.str("coupon_id");
		if (!couponId.isEmpty() && !couponId.equals("0")) {
			for (Shop.Coupon k : u.coupons)
				if ((k.id + "").equals(couponId) && c.shop.usable(k) && k.limit * 100L <= total)
					coupon = k;
			if (coupon == null)
				return Call.fail(400, "该红包不能使用");
		}
		long due = Math.max(0, total - (coupon == null ? 0 : coupon.amount * 100L));
		if (due > u.money)
			return Call.fail(402, "余额不足，请先充值");
		u.money -= due;
		if (coupon != null) {
			coupon.isUse = 1;
			coupon.updated = Shop.now();
		}
		JSONArray items = new JSONArray();
		for (Shop.CartLine line : lines) {
			if (line.want < 1)
				continue;
			Shop.Period p = line.period;
			Shop.Record r = c.shop.buy(u, p, line.want, c.ip);
			items.add(Goods.json(p).fluentPut("joined_units", r.numbers.size())
					.fluentPut("numbers", r.numbers).fluentPut("goucode", Shop.join(r.numbers)));
		}
		List<Integer> paid = new ArrayList<Integer>();
		for (Shop.CartLine line : u.submitted)
			paid.add(line.id);
		u.cart.removeIf(line -> paid.contains(line.id));
		u.submitted = null;
		return Call.ok(new JSONObject().fluentPut("pay_part_alert", part ? 1 : 0)
				.fluentPut("items", items).fluentPut("total", Shop.yuan(total))
				.fluentPut("paid", Shop.yuan(due)).fluentPut("money", Shop.yuan(u.money)));
	}
}
