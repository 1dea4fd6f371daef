/*
 * A plain holder for the logged-in user's profile, all text except the first-recharge flag; money
 * is kept as text and parsed by callers.
 */
package com.raltelio.lqg.util;

/**
 * 登录用户的信息，由 JsonUtil.parseLogin 填入，ByklPreferenceHelper 保存
 */
public class ByklSession {
	public String uid;
	public String username;
	public String mobile;
	public String img;
	public String money;
	public String weixin_id;
	public String weixin_unionid;
	public String parent_weixin_unionid;
	public String time;
	public String sex;
	public String hometown;
	public String sign;
	public String birth;
	/** 是否首次充值，1为是 */
	public int is_first_recharge;
}
