/*
 * Stores search history and access-token rows in the SQLite database opened through DbOpenhelper,
 * with one helper created per instance and shared by every method until closeDb closes it.
 */
package com.raltelio.lqg.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于对数据库进行操作，实现对搜索历史的添加 删除。
 *
 * 操作方式：调用此类中相关的方法对数据库进行相应的操作
 *
 */
public class SearchService {

	private DbOpenhelper dbOpenHelper;

	public SearchService(Context context) {
		dbOpenHelper = new DbOpenhelper(context);
	}

	/**
	 * 添加搜索项到历史记录数据库
	 */
	public void addSearchItem(String productName) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
		// Each call inserts a new row, so repeating a search stores it again; findPriSearchList
		// folds the repeats together.
		database.execSQL("insert into searchList(productname) values(?)",
				new Object[] { productName });
	}

	/**
	 * 查询所有的搜索记录
	 * 
	 * @return
	 */
	public List<String> findPriSearchList() {
		List<String> searchList = new ArrayList<String>();
		SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
		// Grouping by productname returns each distinct term once; with no ORDER BY, the list
		// order is whatever SQLite produces.
		String sql = "select sum(productname)"
				+ " as productnamenum,productname from searchList group by productname";
		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			int _id = cursor.getInt(cursor.getColumnIndex("productnamenum"));
			String productName = cursor.getString(cursor
					.getColumnIndex("productname"));
			searchList.add(productName);
		}
		return searchList;
	}

	/**
	 * 清空搜索记录
	 */
	public void deleteHistory() {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Removes every history row but leaves the accessToken table untouched.
		db.execSQL("delete from searchList");
	}
	
	/**
	 * 将取到的信息存入数据库
	 * 
	 * @param accessToken
	 *            返回的值
	 * @param expiresIn
	 *            存活的时间
	 */
	public void insertInto(String accessToken, String insertTime,
			String expiresIn) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL(
				"insert into accessToken(access_token,insert_time,expires_in) values(?,?,?)",
				new Object[] { accessToken, insertTime, expiresIn });
	}


	/**
	 * 关闭数据库
	 */
	public void closeDb() {
		if (dbOpenHelper != null) {
			// Any later call on this instance reopens the database through the helper.
			dbOpenHelper.close();
		}
	}

}
