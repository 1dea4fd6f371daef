/*
 * A singleton over a private SharedPreferences file that stores each field of the logged-in user
 * under its own key. init must run before any other method, because sp stays null until then.
 * getSession and saveSession map the same keys both ways, and clear wipes the file so isUserLogin
 * reports false.
 */
package com.raltelio.lqg.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录信息的保存（SharedPreferences），uid 不为空即为已登录
 */
public class ByklPreferenceHelper {

	private static final String SESSION = "bykl_session";

	private static ByklPreferenceHelper defaultInstance;

	private SharedPreferences sp;

	public static ByklPreferenceHelper getInstance() {
		// Created lazily once; init still has to be called to bind the preferences.
		if (defaultInstance == null) {
			synchronized (ByklPreferenceHelper.class) {
				if (defaultInstance == null) {
					defaultInstance = new ByklPreferenceHelper();
				}
			}
		}
		return defaultInstance;
	}

	public ByklPreferenceHelper init(Context context) {
		// Uses the application context, so holding the helper does not keep an activity alive.
		sp = context.getApplicationContext().getSharedPreferences(SESSION,
				Context.MODE_PRIVATE);
		return this;
	}

	public boolean isUserLogin() {
		// Only the uid key decides login state.
		return !StringUtil.isEmpty(sp.getString("uid", null));
	}

	/**
	 * 保存的登录信息；未登录时各项为null（is_first_recharge为0）
	 */
	public ByklSession getSession() {
		ByklSession session = new ByklSession();
		session.uid = sp.getString("uid", null);
		session.username = sp.getString("username", null);
		session.mobile = sp.getString("mobile", null);
		session.img = sp.getString("img", null);
		session.money = sp.getString("money", null);
		session.weixin_id = sp.getString("weixin_id", null);
		session.weixin_unionid = sp.getString("weixin_unionid", null);
		session.parent_weixin_unionid = sp.getString("parent_weixin_unionid",
				null);
		session.time = sp.getString("time", null);
		session.sex = sp.getString("sex", null);
		session.hometown = sp.getString("hometown", null);
		session.sign = sp.getString("sign", null);
		session.birth = sp.getString("birth", null);
		session.is_first_recharge = sp.getInt("is_first_recharge", 0);
		return session;
	}

	public void saveSession(ByklSession session) {
		SharedPreferences.Editor editor = sp.edit();
		// Each key here must match the one read in getSession, or the value is not read back.
		editor.putString("uid", session.uid);
		editor.putString("username", session.username);
		editor.putString("mobile", session.mobile);
		editor.putString("img", session.img);
		editor.putString("money", session.money);
		editor.putString("weixin_id", session.weixin_id);
		editor.putString("weixin_unionid", session.weixin_unionid);
		editor.putString("parent_weixin_unionid", session.parent_weixin_unionid);
		editor.putString("time", session.time);
		editor.putString("sex", session.sex);
		editor.putString("hometown", session.hometown);
		editor.putString("sign", session.sign);
		editor.putString("birth", session.birth);
		editor.putInt("is_first_recharge", session.is_first_recharge);
		// commit writes synchronously, so callers see the new values as soon as it returns.
		editor.commit();
	}

	/**
	 * 退出登录：清除保存的登录信息
	 */
	public void clear() {
		// Removes every key, including is_first_recharge, so getSession afterwards returns nulls
		// and 0.
		sp.edit().clear().commit();
	}
}
