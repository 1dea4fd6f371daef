/*
 * Opens or creates the local lqg.db and defines its three tables. Version 1 creates them; any
 * version change drops all three and creates them again, which discards saved search history,
 * tokens and cart rows.
 */
package com.raltelio.lqg.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：搜索历史（searchList）、access_token（accessToken）和未登录时的购物车（shopCartInfo）
 */
public class DbOpenhelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "lqg.db";

	private static final int VERSION = 1;

	public DbOpenhelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table searchList(id integer primary key autoincrement,productname varchar(100))");
		db.execSQL("create table accessToken(id integer primary key autoincrement,access_token varchar(100),insert_time varchar(50),expires_in varchar(20))");
		db.execSQL("create table shopCartInfo(id integer primary key autoincrement,productid integer,productname varchar(200),produceImage varchar(500),produceall integer,producelave integer,producecurrbuy integer,datenum varchar(50))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// drop table if exists keeps the upgrade from failing when a table was never created.
		db.execSQL("drop table if exists searchList");
		db.execSQL("drop table if exists accessToken");
		db.execSQL("drop table if exists shopCartInfo");
		onCreate(db);
	}
}
