/*
 * Reads and writes small key-value records in private SharedPreferences files named by the caller.
 * The cart methods store one PocketInfo's six fields under fixed keys, read them back into a
 * ShoppingCartInfo, or wipe the whole file, so add, get and delete see each other's data only when
 * given the same preferencesName. The other helpers hand out a SharedPreferences or Editor for any
 * name, and the login pair fixes that name to LOGIN_PARAMETER.
 */
package com.raltelio.lqg.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.raltelio.lqg.bean.PocketInfo;
import com.raltelio.lqg.bean.ShoppingCartInfo;

/**
 * 用于做sharedPreferences的工具类
 * 做功能：可添加多个相关信息以便于需要获取的时候通过SharedPreferences 类获取
 *
 */
public class PreferencesUtil {

	/**
	 * File name shared by getLoginPreferences and getLoginEditor, so values written through one
	 * are read back through the other.
	 */
	private static final String LOGIN_PARAMETER = "LOGIN_PARAMETER";//登录信息的SharedPreferences名称

	/**
	 * 将购物车的数据保存到SharedPreferences
	 * 
	 * @param context
	 * @param preferencesName
	 */
	public static void addShopCartPreferences(Context context,
			String preferencesName, PocketInfo pocketInfo) {
		// Each call overwrites the same six keys, so the file holds one cart item's values and a
		// second add replaces the first.
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				preferencesName, Activity.MODE_PRIVATE);
		// 实例化SharedPreferences.Editor对象
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		// 保存数据
		editor.putInt("id", pocketInfo.getId());
		editor.putString("articleImage", pocketInfo.getArticleImage());
		editor.putString("title", pocketInfo.getTitle());
		editor.putInt("produceAll", pocketInfo.getProduceAll());
		editor.putInt("produceLave", pocketInfo.getProduceLave());
		editor.putInt("produceCurrBuy", pocketInfo.getProduceCurrBuy());
		// 提交当前数据
		editor.commit();

	}

	/**
	 * 获取SharedPreferences中保存的购物车数据
	 * 
	 * @param context
	 * @param preferencesName
	 * @return
	 */
	public static ShoppingCartInfo getShopCartPreferences(Context context,
			String preferencesName) {
		ShoppingCartInfo cartInfo = new ShoppingCartInfo();
		// Keys map across names: title becomes produceName and articleImage becomes produceImage.
		// When nothing was saved, the ints read 0 except produceCurrBuy, which defaults to 1, and
		// the strings read empty.
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				preferencesName, Activity.MODE_PRIVATE);
		// 获得value，注意第2个参数是value的默认值
		cartInfo.setId(mySharedPreferences.getInt("id", 0));
		cartInfo.setProduceAll(mySharedPreferences.getInt("produceAll", 0));
		cartInfo.setProduceCurrBuy(mySharedPreferences.getInt(
				"produceCurrBuy", 1));
		cartInfo.setProduceImage(mySharedPreferences.getString("articleImage",
				""));
		cartInfo.setProduceName(mySharedPreferences.getString("title", ""));
		cartInfo.setProduceLave(mySharedPreferences.getInt("produceLave", 0));

		return cartInfo;

	}

	/**
	 * 删除SharedPreferences中保存的购物车数据
	 * 
	 * @param context
	 * @param preferencesName
	 */
	public static void deleteShopCartPreferences(Context context,
			String preferencesName) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				preferencesName, Activity.MODE_PRIVATE);
		// 实例化SharedPreferences.Editor对象
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		// clear() drops every key in the named file, not only the six cart keys, and commit()
		// writes the change before returning.
		editor.clear();
		// 提交当前数据
		editor.commit();

	}

	/**
	 * 获取指定名称的SharedPreferences文件的SharedPreferences对象
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static SharedPreferences getPreferences(Context context, String name) {
		SharedPreferences preferences = null;
		System.out.println("==========" + context);
		// A null context yields null rather than an exception, so callers of this method and of
		// getLoginPreferences must check the result.
		if (context == null) {
			System.out.println("==========" + context);
			preferences = null;
		} else {
			preferences = context.getSharedPreferences(name,
					Activity.MODE_PRIVATE);
		}
		return preferences;
	}

	/**
	 * 获取指定名称的SharedPreferences.Editor对象
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static SharedPreferences.Editor getEditor(Context context,
			String name) {
		// There is no null check here, unlike getPreferences: a null context throws
		// NullPointerException. Changes made through the returned editor persist only after the
		// caller commits or applies it.
		SharedPreferences.Editor editor = context.getSharedPreferences(name,
				Activity.MODE_PRIVATE).edit();
		return editor;
	}

	/**
	 * 获取登录信息的SharedPreferences对象
	 * 
	 * @param context
	 * @return
	 */
	public static SharedPreferences getLoginPreferences(Context context) {
		return getPreferences(context, LOGIN_PARAMETER);
	}

	/**
	 * 获取登录信息的SharedPreferences.Editor对象
	 * 
	 * @param context
	 * @return
	 */
	public static SharedPreferences.Editor getLoginEditor(Context context) {
		return getEditor(context, LOGIN_PARAMETER);
	}

}
