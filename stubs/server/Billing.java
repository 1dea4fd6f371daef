package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the payment gateway behind the shop server: api_user/charge and
 * api_pay/unified_order open a charge that stays unpaid; only a test's own call
 * (ShopServer.setPaid with the order id) sets it paid, which credits the user's balance, gives the
 * recharge's red packet and lists the charge in get_chargerecord.
 */
class Billing {

	static class Charge {
		int n;
		String id, payType;
		Shop.User user;
		long money, created, paidAt;
		boolean paid;
	}

	private final Shop shop;

	private final Map<String, Charge> charges = new LinkedHashMap<String, Charge>();

	private int next = 1;

	Billing(Shop shop) {
		this.shop = shop;
	}

	void add(ShopServer s) {
		s.on("api_user/charge", c -> open(c, "money"));
		s.on("api_pay/unified_order", c -> open(c, "order_price"));
		s.on("api_user/get_chargerecord", this::records);
	}

	/** a new unpaid charge of the amount in the parameter named */
	private Object open(Call c, String amountName) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		long money;
		try {
			money = new BigDecimal(c.str(amountName).trim()).movePointRight(2).longValueExact();
		} catch (RuntimeException e) {
			money = 0;
		}
		if (money <= 0)
			return Call.fail(400, "充值金额不正确");
		Charge charge = new Charge();
		charge.n = next++;
		charge.id = String.format("LQ%08d", charge.n);
		charge.user = u;
		charge.money = money;
		charge.payType = c.str("pay_type");
		charge.created = Shop.now();
		charges.put(charge.id, charge);
		// what the WeChat SDK (wxapp) or the pay plug-in (token_id) would take
		return Call.ok(new JSONObject().fluentPut("order_id", charge.id)
				.fluentPut("money", Shop.yuan(money)).fluentPut("status", 0)
				.fluentPut("appid", "YOUR_WECHAT_APP_ID").fluentPut("partnerid", "stand-in")
				.fluentPut("prepayid", charge.id).fluentPut("package", "Sign=WXPay")
				.fluentPut("noncestr", shop.token()).fluentPut("timestamp", charge.created / 1000 + "")
				.fluentPut("sign", Integer.toHexString(charge.id.hashCode()))
				.fluentPut("token_id", charge.id));
	}

	String last(String uid) {
		String id = null;
		for (Charge charge : charges.values())
			if ((charge.user.uid + "").equals(uid))
				id = charge.id;
		return id;
	}

	/** the gateway's notice that a charge was paid */
	boolean setPaid(String orderId) {
		Charge charge = charges.get(orderId);
		if (charge == null || charge.paid)
			return false;
		charge.paid = true;
		charge.paidAt = Shop.now();
		Shop.User u = charge.user;
		u.money += charge.money;
		u.firstRecharge = 0;
		// the recharge's red packet: the listed amount's coupon_money, else the amount times multi
		JSONObject recharge = shop.seed.getJSONObject("recharge");
		long yuan = charge.money / 100;
		int bonus = -1;
		for (Object o : recharge.getJSONArray("list"))
			if (((JSONObject) o).getString("pay").equals(yuan + "") && charge.money % 100 == 0)
				bonus = ((JSONObject) o).getIntValue("coupon_money");
		if (bonus < 0)
			bonus = yuan > recharge.getIntValue("min_pay")
					? (int) (yuan * recharge.getDoubleValue("multi")) : 0;
		if (bonus > 0)
			shop.offerCoupon(u, new JSONObject().fluentPut("name", "充值送红包")
					.fluentPut("amount", bonus).fluentPut("limit_amount", 0).fluentPut("cateid", 0)
					.fluentPut("cfg_id", "recharge").fluentPut("days", 30));
		return true;
	}

	private static String channel(String payType) {
		switch (payType) {
		case "wxapp":
			return "微信支付";
		case "wxappsp":
		case "wxappsp2":
			return "微信支付(威富通)";
		default:
			return payType;
		}
	}

	/** the user's paid charges, newest first */
	private Object records(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		List<Charge> list = new ArrayList<Charge>();
		for (Charge charge : charges.values())
			if (charge.user == u && charge.paid)
				list.add(0, charge);
		JSONArray rows = new JSONArray();
		for (Charge charge : c.page(list, "rows", 10))
			rows.add(new JSONObject().fluentPut("id", charge.n)
					.fluentPut("order_id", charge.id).fluentPut("pay_type", channel(charge.payType))
					.fluentPut("time", Shop.time(charge.paidAt))
					.fluentPut("money", charge.money / 100.0));
		return Call.rows(rows, list.size());
	}
}
