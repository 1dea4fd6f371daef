/*
 * Turns fastjson arrays and objects into app beans: one IndianaInfo per element for result data,
 * one ShareOrderInfo per element, and a ByklSession from a login object. Each parser wraps its
 * work in a single try, so a failure prints the stack trace and returns what was built so far
 * instead of throwing.
 */
package com.raltelio.lqg.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.bean.ShareOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：Json数据解析.
 */

public class JsonUtil {
    /**
     * json解析揭晓数据
     *
     * @param array json数据
     */
    public static List<IndianaInfo> getIndianaInfoToJson(JSONArray array) {
        List<IndianaInfo> list = new ArrayList<IndianaInfo>();

        // The whole loop sits in one try, so an exception on any element, such as Integer.parseInt
        // on a missing or non-numeric shopqishu or gonumber, stops parsing and returns only the
        // earlier elements; a null array returns an empty list.
        try {
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                IndianaInfo info = new IndianaInfo();
                // getIntValue fields read as 0 when absent or null, while the parseInt fields
                // below have no such default.
                info.setId(object.getIntValue("id"));
                info.setUid(object.getIntValue("uid"));
                info.setUsername(object.getString("username"));
                info.setUphoto(object.getString("uphoto"));
                info.setShopid(object.getIntValue("shopid"));
                info.setShopname(object.getString("shopname"));
                info.setShopqishu(Integer.parseInt(object.getString("shopqishu")));
                info.setGonumber(Integer.parseInt(object.getString("gonumber")));
                info.setGoucode(object.getString("goucode"));
                info.setGo_time(object.getString("go_time"));
                info.setTitle(object.getString("title"));
                info.setTitle_style(object.getString("title_style"));
                info.setTitle2(object.getString("title2"));

                // Only the integer part of shop_money is kept: 12.50 splits on the literal dot
                // into 12 and 1.00 into 1; text without a dot is parsed whole, and a value
                // StringUtil.isEmpty reports empty becomes 0.
                String shopMoney = object.getString("shop_money");
                if (StringUtil.isEmpty(shopMoney)) {
                    info.setShop_money(0);
                } else {
                    //解析后有可能是1.00，所以需要拆分
                    String[] s = shopMoney.split("\\.");
                    info.setShop_money(Integer.parseInt(s[0]));
                }

                // An empty total defaults to 1, while the participant and remaining counts below
                // default to 0.
                if (StringUtil.isEmpty(object.getString("zongrenshu"))) {
                    info.setZongrenshu(1);
                } else {
                    info.setZongrenshu(Integer.parseInt(object.getString("zongrenshu")));
                }

                if (StringUtil.isEmpty(object.getString("canyurenshu"))) {
                    info.setCanyurenshu(0);
                } else {
                    info.setCanyurenshu(Integer.parseInt(object.getString("canyurenshu")));
                }

                if (StringUtil.isEmpty(object.getString("shenyurenshu"))) {
                    info.setShenyurenshu(0);
                } else {
                    info.setShenyurenshu(Integer.parseInt(object.getString("shenyurenshu")));
                }
                
                info.setThumb(object.getString("thumb"));
                info.setQ_uid(object.getString("q_uid"));
                info.setQ_user_code(object.getString("q_user_code"));
                info.setQ_end_time(object.getString("q_end_time"));

                // These optional keys are checked with containsKey so their setters run only when
                // the key exists, leaving the bean's own values otherwise; a present key with a
                // null value still reaches the setter.
                if (object.containsKey("q_showtime")) {
                    info.setQ_showtime(object.getString("q_showtime"));
                }

                info.setQ_username(object.getString("q_username"));

                if (object.containsKey("qid_total_gonumber")) {
                    info.setQid_total_gonumber(object.getIntValue("qid_total_gonumber"));
                }

                if (object.containsKey("uid_total_gonumber")) {
                    info.setUid_total_gonumber(object.getIntValue("uid_total_gonumber"));
                }

                if (object.containsKey("sd_time")) {
                    info.setSd_time(object.getString("sd_time"));
                }

                if (object.containsKey("has_win_id")) {
                    info.setHasWinId(object.getString("has_win_id"));
                }


                list.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * json解析晒单数据
     *
     * @param array json数据
     */
    public static List<ShareOrderInfo> getShareOrderInfoToJson(JSONArray array) {
        // The result has one entry per array element, and a null array yields an empty list.
        List<ShareOrderInfo> list = new ArrayList<ShareOrderInfo>();

        try {
            for (int i = 0; i < array.size(); i++) {
                array.getJSONObject(i);
                ShareOrderInfo info = new ShareOrderInfo();

                list.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * json解析登录信息
     *
     * @param object json数据
     */
    public static ByklSession parseLogin(JSONObject object) {
        // The session exists before any field is read, so even a null object returns a session;
        // because every value is read before any is assigned, a failure while reading leaves all
        // its fields at their defaults.
        ByklSession session = null;
        try {
            session = new ByklSession();
            String uid = object.getString("uid");
            String username = object.getString("username");
            String mobile = object.getString("mobile");
            String img = object.getString("img");
            String money = object.getString("money");
            String weixinId = object.getString("weixin_id");
            String weixinUnionid = object.getString("weixin_unionid");
            String parentWeixinUnionid = object.getString("parent_weixin_unionid");
            String time = object.getString("time");
            String sex = object.getString("sex");
            String hometown = object.getString("hometown");
            String sign = object.getString("qianming");
            String birth = object.getString("birth");
            // is_first_recharge reads as 0 when absent; the qianming key fills the sign field.
            int isFirstRecharge = object.getIntValue("is_first_recharge");

            session.uid = uid;
            session.username = username;
            session.mobile = mobile;
            session.img = img;
            session.money = money;
            session.weixin_id = weixinId;
            session.weixin_unionid = weixinUnionid;
            session.parent_weixin_unionid = parentWeixinUnionid;
            session.time = time;
            session.sex = sex;
            session.hometown = hometown;
            session.sign = sign;
            session.birth = birth;
            session.is_first_recharge = isFirstRecharge;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return session;
    }

}
