package server;

import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Part of the shop-server stand-in: SMS codes, register and login (login_token), user info, the
 * phone, the push client id, the app's starts (access_app), feedback and the daily sign-in.
 */
final class Users {

	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	private Users() {
	}

	static void add(ShopServer s) {
		s.on("api_user/get_new_sms", Users::sms);
		s.on("api_user/users", Users::register);
		s.on("api_user/users_login", Users::login);
		s.on("api_user/new_users", Users::smsLogin);
		s.on("api_user/third_users", Users::thirdLogin);
		s.on("api_user/before_buy_bind_phone", Users::bindBeforeBuy);
		s.on("api_user/get_userinfo", Users::info);
		s.on("api_user/get_baseuserinfo", Users::baseInfo);
		s.on("api_user/users_info", Users::setInfo);
		s.on("api_user/check_oldphone", Users::checkOldPhone);
		s.on("api_user/updatephone", Users::updatePhone);
		s.on("api_user/clientid", Users::clientId);
		s.on("api_receiver/access_app", Users::appOpen);
		s.on("api_user/add_feedback", Users::feedback);
		s.on("api_taskcenter/get_signin_status", Users::signStatus);
		s.on("api_taskcenter/to_sign", Users::sign);
	}

	static boolean phone(String mobile) {
		return PHONE.matcher(mobile).matches();
	}

	/** the user as get_userinfo gives it (JsonUtil.parseLogin reads it) */
	static JSONObject json(Shop.User u) {
		return new JSONObject().fluentPut("uid", u.uid + "").fluentPut("username", u.username)
				.fluentPut("mobile", u.mobile).fluentPut("img", u.img)
				.fluentPut("money", Shop.yuan(u.money))
				.fluentPut("weixin_id", u.regType.equals("weixin") ? u.openid : "")
				.fluentPut("weixin_unionid", u.regType.equals("weixin") ? u.unionid : "")
				.fluentPut("parent_weixin_unionid", "").fluentPut("time", Shop.time(u.time))
				.fluentPut("sex", u.sex).fluentPut("hometown", u.hometown)
				.fluentPut("qianming", u.qianming).fluentPut("birth", u.birth)
				.fluentPut("is_first_recharge", u.firstRecharge);
	}

	/** a login's answer: 200, or 201 for a user just made */
	private static JSONObject loggedIn(Call c, Shop.User u, boolean made) {
		JSONObject answer = Call.ok(new JSONObject().fluentPut("uid", u.uid + "")
				.fluentPut("login_token", c.shop.login(u)));
		if (made) {
			answer.put("code", 201);
			answer.put("msg", "注册成功");
		}
		return answer;
	}

	private static Object sms(Call c) {
		String mobile = c.str("mobile");
		if (!phone(mobile))
			return Call.fail(400, "手机号码格式不正确");
		c.server.sms.send(mobile);
		return Call.ok(new JSONObject().fluentPut("mobile", mobile));
	}

	/** register with an SMS code and a password */
	private static Object register(Call c) {
		String mobile = c.str("mobile");
		if (!phone(mobile))
			return Call.fail(400, "手机号码格式不正确");
		if (c.shop.byMobile(mobile) != null)
			return Call.fail(400, "该手机号已注册，请直接登录");
		if (c.str("password").isEmpty())
			return Call.fail(400, "请设置密码");
		if (!c.server.sms.check(mobile, c.str("vcode")))
			return Call.fail(400, "验证码错误或已过期");
		Shop.User u = c.shop.newUser(mobile);
		u.password = c.str("password");
		return loggedIn(c, u, true);
	}

	/** login with the phone and password, or with a QQ/WeChat openid */
	private static Object login(Call c) {
		for (Shop.User u : c.shop.users.values()) {
			boolean match = c.str("reg_type").equals("mobile")
					? u.mobile.equals(c.str("mobile")) && !u.password.isEmpty()
							&& u.password.equals(c.str("password"))
					: u.regType.equals(c.str("reg_type")) && !u.openid.isEmpty()
							&& u.openid.equals(c.str("openid"));
			if (match)
				return loggedIn(c, u, false);
		}
		return Call.fail(400, "手机号或密码错误");
	}

	/** login with the phone and an SMS code; a new phone registers */
	private static Object smsLogin(Call c) {
		String mobile = c.str("mobile");
		if (!phone(mobile))
			return Call.fail(400, "手机号码格式不正确");
		if (!c.server.sms.check(mobile, c.str("vcode")))
			return Call.fail(400, "验证码错误或已过期");
		Shop.User u = c.shop.byMobile(mobile);
		boolean made = u == null;
		if (made)
			u = c.shop.newUser(mobile);
		if (!c.str("clientid").isEmpty())
			u.clientid = c.str("clientid");
		return loggedIn(c, u, made);
	}

	/** login with the id that QQ or WeChat sign-in gave; a new id registers */
	private static Object thirdLogin(Call c) {
		String type = c.str("reg_type"), openid = c.str("openid");
		if (!type.equals("qq") && !type.equals("weixin") || openid.isEmpty())
			return Call.fail(400, "登录信息不完整");
		for (Shop.User u : c.shop.users.values())
			if (u.regType.equals(type) && u.openid.equals(openid))
				return loggedIn(c, u, false);
		Shop.User u = c.shop.newUser("");
		u.regType = type;
		u.openid = openid;
		u.unionid = c.str("unionid");
		String nickname = c.str("nickname");
		try {
			// WeChat's nickname comes URL-encoded
			nickname = URLDecoder.decode(nickname, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
		}
		if (!nickname.isEmpty())
			u.username = nickname;
		if (c.str("avatar").startsWith("http"))
			u.img = c.str("avatar");
		return loggedIn(c, u, true);
	}

	/** binds a phone (with its SMS code) to the logged-in user before buying */
	private static Object bindBeforeBuy(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		Object refused = newPhone(c, u, c.str("mobile"));
		if (refused != null)
			return refused;
		if (!c.server.sms.check(c.str("mobile"), c.str("vcode")))
			return Call.fail(400, "验证码错误或已过期");
		u.mobile = c.str("mobile");
		return Call.ok(new JSONObject().fluentPut("uid", u.uid + "")
				.fluentPut("login_token", c.str("login_token")));
	}

	private static Object info(Call c) {
		Shop.User u = c.user();
		return u == null ? Call.relogin() : Call.ok(json(u));
	}

	/** another user's page: name and avatar */
	private static Object baseInfo(Call c) {
		Shop.User u = c.uidUser();
		if (u == null)
			return Call.fail(404, "用户不存在");
		return Call.ok(new JSONObject().fluentPut("uid", u.uid + "")
				.fluentPut("username", u.username).fluentPut("img", u.img));
	}

	/** changes the fields sent: avatar (a JSON array of one image), nickname, sex, hometown... */
	private static Object setInfo(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		if (c.params.containsKey("nickname")) {
			String nickname = c.str("nickname").trim();
			if (nickname.isEmpty() || nickname.length() > 20)
				return Call.fail(400, "昵称长度为1-20个字");
			u.username = nickname;
		}
		if (c.params.containsKey("avatar")) {
			List<String> images = c.shop.images("avatar", c.str("avatar"));
			if (images.isEmpty())
				return Call.fail(400, "头像上传失败");
			u.img = images.get(0);
		}
		if (c.params.containsKey("sex"))
			u.sex = c.str("sex");
		if (c.params.containsKey("hometown"))
			u.hometown = c.str("hometown");
		if (c.params.containsKey("qianming"))
			u.qianming = c.str("qianming");
		if (c.params.containsKey("birth"))
			u.birth = c.str("birth");
		return Call.ok(new JSONObject().fluentPut("uid", u.uid + ""));
	}

	/** the phone a user changes to: well formed and no other user's */
	private static Object newPhone(Call c, Shop.User u, String mobile) {
		if (!phone(mobile))
			return Call.fail(400, "手机号码格式不正确");
		Shop.User other = c.shop.byMobile(mobile);
		if (other != null && other != u)
			return Call.fail(400, "该手机号已被其他账号绑定");
		return null;
	}

	/** the old phone's SMS code, before the phone changes */
	private static Object checkOldPhone(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		if (u.mobile.isEmpty())
			return Call.fail(400, "您还没有绑定手机号");
		if (!u.mobile.equals(c.str("old_mobile")))
			return Call.fail(400, "原手机号不正确");
		if (!c.server.sms.check(u.mobile, c.str("vcode")))
			return Call.fail(400, "验证码错误或已过期");
		u.oldPhoneChecked = true;
		return Call.ok(new JSONObject().fluentPut("uid", u.uid + ""));
	}

	/**
	 * Binds a phone (new_mobile with its SMS code vcode); a user who has a phone checks the old
	 * one first (check_oldphone).
	 */
	private static Object updatePhone(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		String mobile = c.str("new_mobile");
		Object refused = newPhone(c, u, mobile);
		if (refused != null)
			return refused;
		if (!u.mobile.isEmpty() && !u.oldPhoneChecked)
			return Call.fail(400, "请先验证原手机号");
		if (c.params.containsKey("old_mobile") && !u.mobile.equals(c.str("old_mobile")))
			return Call.fail(400, "原手机号不正确");
		if (c.params.containsKey("vcode") && !c.server.sms.check(mobile, c.str("vcode")))
			return Call.fail(400, "验证码错误或已过期");
		if (!c.params.containsKey("vcode") && u.mobile.isEmpty())
			return Call.fail(400, "请输入验证码");
		u.mobile = mobile;
		u.oldPhoneChecked = false;
		return Call.ok(new JSONObject().fluentPut("uid", u.uid + "").fluentPut("mobile", mobile));
	}

	private static Object clientId(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		u.clientid = c.str("clientid");
		return Call.ok(new JSONObject().fluentPut("uid", u.uid + ""));
	}

	/** the data host's part: each start of the app is recorded, with the user when one is logged in */
	private static Object appOpen(Call c) {
		c.shop.opens.add(new JSONObject(new HashMap<String, Object>(c.params)));
		return Call.ok(new JSONObject().fluentPut("opens", c.shop.opens.size()));
	}

	/** a guest's feedback has no uid; a user's needs the login */
	private static Object feedback(Call c) {
		if (c.hasUid() && c.user() == null)
			return Call.relogin();
		if (c.str("content").trim().isEmpty())
			return Call.fail(400, "请填写反馈内容");
		JSONObject f = new JSONObject().fluentPut("id", c.shop.id()).fluentPut("uid", c.str("uid"))
				.fluentPut("feedtype", c.num("feedtype", 0)).fluentPut("ostype", c.num("ostype", 0))
				.fluentPut("content", c.str("content")).fluentPut("mobile", c.str("mobile"))
				.fluentPut("photos", c.shop.images("feedback", c.str("photolist")))
				.fluentPut("time", Shop.time(Shop.now()));
		c.shop.feedback.add(f);
		return Call.ok(new JSONObject().fluentPut("id", f.get("id")));
	}

	private static boolean signedToday(Shop.User u) {
		return u != null && u.signedDay.equals(Shop.day(Shop.now()));
	}

	private static Object signStatus(Call c) {
		return Call.ok(new JSONObject().fluentPut("total_sign_status",
				signedToday(c.uidUser()) ? 1 : 0));
	}

	/** the daily sign-in: offers the sign-in red packets (get_mycoupon_record is_get=0) */
	private static Object sign(Call c) {
		Shop.User u = c.user();
		if (u == null)
			return Call.relogin();
		if (signedToday(u))
			return Call.fail(400, "今天已经签到过了，明天再来吧");
		u.signedDay = Shop.day(Shop.now());
		for (Object o : c.shop.seed.getJSONObject("coupons").getJSONArray("sign"))
			c.shop.offerCoupon(u, (JSONObject) o);
		return Call.ok(new JSONObject().fluentPut("total_sign_status", 1));
	}
}
