package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the shop-server stand-in: a user's real addresses and the accounts that virtual goods go
 * to (the second api: addr_type, key, value; the first: mobile, qqid), and the account types.
 * Lists give the default first, then the newest.
 */
final class Addresses {

	private Addresses() {
	}

	static void add(ShopServer s) {
		s.on("api_user/getaddr", Addresses::list);
		s.on("api_user/add_addr", c -> save(c, false));
		s.on("api_user/update_addr", c -> save(c, true));
		s.on("api_user/delete_addr", Addresses::delete);
		s.on("api_user/getviraddr", c -> virList(c, true));
		s.on("api_user/add_viraddr", c -> virSave(c, true, false));
		s.on("api_user/update_viraddr", c -> virSave(c, true, true));
		s.on("api_user/delete_viraddr", c -> virDelete(c, true));
		s.on("api_user/getviraddr2", c -> virList(c, false));
		s.on("api_user/add_viraddr2", c -> virSave(c, false, false));
		s.on("api_user/update_viraddr2", c -> virSave(c, false, true));
		s.on("api_user/delete_viraddr2", c -> virDelete(c, false));
		s.on("api_user/getviraddr_type", Addresses::types);
	}

	private static JSONObject json(Shop.User u, Shop.Address a) {
		return new JSONObject().fluentPut("id", a.id).fluentPut("uid", u.uid + "")
				.fluentPut("shouhuoren", a.shouhuoren).fluentPut("mobile", a.mobile)
				.fluentPut("tell", a.tell).fluentPut("sheng", a.sheng).fluentPut("shi", a.shi)
				.fluentPut("xian", a.xian).fluentPut("jiedao", a.jiedao).fluentPut("youbian", a.youbian)
				.fluentPut("default", a.dflt).fluentPut("time", Shop.time(a.time));
	}

	private static JSONObject json(Shop.User u, Shop.VirAddress a) {
		JSONObject o = new JSONObject().fluentPut("id", a.id).fluentPut("uid", u.uid + "")
				.fluentPut("default", a.dflt).fluentPut("time", Shop.time(a.time));
		if (a.v1)
			return o.fluentPut("mobile", a.mobile).fluentPut("qqid", a.qqid);
		return o.fluentPut("type", a.type).fluentPut("key", a.key).fluentPut("value", a.value)
				.fluentPut("value2", a.value2).fluentPut("name", a.name);
	}

	/** the default ("Y") first, then the newest */
	private static <T> List<T> ordered(List<T> all, Predicate<T> isDefault) {
		List<T> list = new ArrayList<T>();
		for (int i = all.size() - 1; i >= 0; i--)
			if (isDefault.test(all.get(i)))
				list.add(all.get(i));
		for (int i = all.size() - 1; i >= 0; i--)
			if (!isDefault.test(all.get(i)))
				list.add(all.get(i));
		return list;
	}

	private static Object list(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		JSONArray rows = new JSONArray();
		for (Shop.Address a : ordered(u.addrs, a -> a.dflt.equals("Y")))
			rows.add(json(u, a));
		return Call.rows(rows, rows.size());
	}

	/** adds a real address, or changes one (id); refused when a field is empty or it exists */
	private static Object save(Call c, boolean update) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		String[] fields = { "shouhuoren", "mobile", "sheng", "shi", "xian", "jiedao" };
		for (String f : fields)
			if (c.str(f).trim().isEmpty())
				return Call.fail(400, "请填写完整的收货信息");
		Shop.Address a = null;
		for (Shop.Address x : u.addrs) {
			if (update && x.id == c.num("id", 0))
				a = x;
			else if (x.shouhuoren.equals(c.str("shouhuoren")) && x.mobile.equals(c.str("mobile"))
					&& (x.sheng + x.shi + x.xian + x.jiedao).equals(c.str("sheng") + c.str("shi")
							+ c.str("xian") + c.str("jiedao")))
				return Call.fail(400, "该地址已存在");
		}
		if (update && a == null)
			return Call.fail(404, "地址不存在");
		if (a == null) {
			a = new Shop.Address();
			a.id = c.shop.id();
			a.time = Shop.now();
			u.addrs.add(a);
		}
		a.shouhuoren = c.str("shouhuoren").trim();
		a.mobile = c.str("mobile").trim();
		a.sheng = c.str("sheng");
		a.shi = c.str("shi");
		a.xian = c.str("xian");
		a.jiedao = c.str("jiedao").trim();
		if (c.params.containsKey("youbian"))
			a.youbian = c.str("youbian");
		a.dflt = c.str("default").equals("Y") || u.addrs.size() == 1 ? "Y" : "N";
		if (a.dflt.equals("Y"))
			for (Shop.Address x : u.addrs)
				if (x != a)
					x.dflt = "N";
		return Call.ok(json(u, a));
	}

	private static Object delete(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		if (!u.addrs.removeIf(a -> a.id == c.num("id", 0)))
			return Call.fail(404, "地址不存在");
		return Call.ok(new JSONObject().fluentPut("id", c.num("id", 0)));
	}

	private static Object virList(Call c, boolean v1) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		List<Shop.VirAddress> mine = new ArrayList<Shop.VirAddress>();
		for (Shop.VirAddress a : u.virAddrs)
			if (a.v1 == v1)
				mine.add(a);
		JSONArray rows = new JSONArray();
		for (Shop.VirAddress a : ordered(mine, a -> a.dflt.equals("Y")))
			rows.add(json(u, a));
		return Call.rows(rows, rows.size());
	}

	/** the name of an account type (getviraddr_type), or null */
	private static String typeName(Call c, String key) {
		for (Object o : c.shop.seed.getJSONArray("account_types"))
			if (((JSONObject) o).getString("key").equals(key))
				return ((JSONObject) o).getString("name");
		return null;
	}

	/** adds or changes (id) an account: addr_type/key/value, or mobile/qqid for the first api */
	private static Object virSave(Call c, boolean v1, boolean update) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		String name = v1 ? "" : typeName(c, c.str("key"));
		if (v1 ? c.str("mobile").trim().isEmpty() && c.str("qqid").trim().isEmpty()
				: c.str("value").trim().isEmpty())
			return Call.fail(400, "请填写账号");
		if (name == null)
			return Call.fail(400, "请选择账号类型");
		Shop.VirAddress a = null;
		for (Shop.VirAddress x : u.virAddrs) {
			if (x.v1 != v1)
				continue;
			if (update && x.id == c.num("id", 0))
				a = x;
			else if (!v1 && x.key.equals(c.str("key")) && x.value.equals(c.str("value").trim()))
				return Call.fail(400, "该账号已存在");
		}
		if (update && a == null)
			return Call.fail(404, "账号不存在");
		if (a == null) {
			a = new Shop.VirAddress();
			a.id = c.shop.id();
			a.v1 = v1;
			a.time = Shop.now();
			u.virAddrs.add(a);
		}
		if (v1) {
			a.mobile = c.str("mobile").trim();
			a.qqid = c.str("qqid").trim();
		} else {
			a.type = c.str("addr_type");
			a.key = c.str("key");
			a.value = c.str("value").trim();
			a.name = name;
		}
		if (c.params.containsKey("default"))
			a.dflt = c.str("default").equals("Y") ? "Y" : "N";
		if (a.dflt.equals("Y"))
			for (Shop.VirAddress x : u.virAddrs)
				if (x != a && x.v1 == v1)
					x.dflt = "N";
		return Call.ok(json(u, a));
	}

	private static Object virDelete(Call c, boolean v1) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		if (!u.virAddrs.removeIf(a -> a.v1 == v1 && a.id == c.num("id", 0)))
			return Call.fail(404, "账号不存在");
		return Call.ok(new JSONObject().fluentPut("id", c.num("id", 0)));
	}

	/** the account types a virtual good can go to */
	private static Object types(Call c) {
		if (c.user() == null)
			return Call.relogin();
		return Call.ok(c.shop.seed.getJSONArray("account_types"));
	}
}
