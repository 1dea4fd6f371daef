/*
 * Keeps shopping-cart items as rows of the shopCartInfo table, built from and turned back into
 * ShoppingCartInfo objects. Adding the same product twice creates two rows with the same
 * productid, so findShopCart and findShopCartList work on rows while findPriShopCartList, getCount
 * and selectProduct group or count by productid. updateShopCartList first collapses a product's
 * rows to one so the per-product total equals the new quantity. All methods share one DbOpenhelper
 * until closeDb.
 */
package com.raltelio.lqg.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raltelio.lqg.bean.ShoppingCartInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车的相关操作
 *
 * 操作方式：调用此类中相关的方法对数据库进行相应的操作
 *
 */
public class ShopCartService {

	private DbOpenhelper dbOpenHelper;

	public ShopCartService(Context context) {
		dbOpenHelper = new DbOpenhelper(context);
	}

	/**
	 * 添加商品的到购物车数据库
	 */
	public void addShopCart(ShoppingCartInfo cartInfo) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
		// No duplicate check: a product already in the cart gets a second row, and its quantities
		// are later summed per productid.
		database.execSQL(
				"insert into shopCartInfo(productid,productname,produceImage,produceall,producelave,producecurrbuy,datenum) values(?,?,?,?,?,?,?)",
				new Object[] { cartInfo.getProduceId(),cartInfo.getProduceName(),
						cartInfo.getProduceImage(), cartInfo.getProduceAll(),
						cartInfo.getProduceLave(),cartInfo.getProduceCurrBuy(),cartInfo.getDateNum()});
	}

	/**
	 * 更新购物车
	 */
	public void modifyShopCart(ShoppingCartInfo cartInfo) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
		// Renames every row with this productid; quantities and the other columns are unchanged.
		database.execSQL("update shopCartInfo set productname=? where productid=?",
				new Object[] { cartInfo.getProduceName(),
						cartInfo.getProduceId() });
	}

	/**
	 * 从购物车删除商品
	 */
	public void deleteShopCart(Integer id) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
		// Removes all rows for the product, however many adds created them; a null id throws
		// NullPointerException at toString().
		database.execSQL("delete from shopCartInfo where productid=?",
				new Object[] { id.toString() });
	}

	/**
	 * 查询指定某个商品的所有信息
	 */
	public ShoppingCartInfo findShopCart(Integer id) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.query("shopCartInfo", new String[] { "productid",
				"productname", "produceImage", "produceall", "producelave","producecurrbuy",
				"datenum" },
				"productid=?",
				new String[] { id.toString() }, null, null,
				null);
		// Returns only the first matching row, so with duplicate rows producecurrbuy is that row's
		// quantity, not the total; returns null when the product is absent.
		if (cursor.moveToFirst()) {
			int produceId = cursor.getInt(cursor.getColumnIndex("productid"));
			String produceName = cursor.getString(cursor
					.getColumnIndex("productname"));
			String produceImage = cursor.getString(cursor
					.getColumnIndex("produceImage"));
			int  produceAll = cursor.getInt(cursor
					.getColumnIndex("produceall"));
			int produceLave=cursor.getInt(cursor.getColumnIndex("producelave"));
			int produceCurrBuy=cursor.getInt(cursor.getColumnIndex("producecurrbuy"));
			String dateNum=cursor.getString(cursor.getColumnIndex("datenum"));
			ShoppingCartInfo shopCartInfo = new ShoppingCartInfo(produceId,produceName,
					produceImage, produceAll, produceLave, produceCurrBuy, dateNum);
			return shopCartInfo;
		}
		return null;
	}

	/**
	 * 查询购物车的所有商品
	 * @return List<ShoppingCartInfo> 商品列表
	 */
	public List<ShoppingCartInfo> findShopCartList() {
		List<ShoppingCartInfo> cartList = new ArrayList<ShoppingCartInfo>();
		SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
		String sql = "select * from shopCartInfo";
		database.rawQuery(sql, null);
		// Lists every row, so a product added twice appears twice; findPriShopCartList gives one
		// entry per product.
		Cursor cursor = database.query("shopCartInfo", null, null, null, null,
				null, null);
		while (cursor.moveToNext()) {
			int produceId = cursor.getInt(cursor.getColumnIndex("productid"));
			String produceName = cursor.getString(cursor.getColumnIndex("productname"));
			String produceImage = cursor.getString(cursor.getColumnIndex("produceImage"));
			int  produceAll = cursor.getInt(cursor.getColumnIndex("produceall"));
			int produceLave=cursor.getInt(cursor.getColumnIndex("producelave"));
			int produceCurrBuy=cursor.getInt(cursor.getColumnIndex("producecurrbuy"));
			String dateNum=cursor.getString(cursor.getColumnIndex("datenum"));
			ShoppingCartInfo shopCartInfo = new ShoppingCartInfo(produceId,produceName,
					produceImage, produceAll, produceLave, produceCurrBuy, dateNum);
			cartList.add(shopCartInfo);
		}
		return cartList;
	}

	/**
	 * 返回购物车的数据库中总的记录数
	 *
	 * @return int类型的总的记录条数
	 */
	public int getCount() {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// Counts distinct products, not rows: two rows for product 5 plus one for product 8 give
		// 2.
		String sql = "select count(distinct productid) from shopCartInfo ";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();// 将指针移到第一条记录
		// count() returns exactly one row even on an empty table, so moveToFirst succeeds and an
		// empty cart gives 0.
		return Integer.parseInt(cursor.getLong(0) + "");// 总记录条数
	}

	/**
	 * 不区分时间查询购物车商品
	 *
	 * @return List<ShoppingCartInfo>
	 */
	public List<ShoppingCartInfo> findPriShopCartList() {
		List<ShoppingCartInfo> cartList = new ArrayList<ShoppingCartInfo>();
		SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
		// One row per productid with producecurrbuy summed, e.g. rows with quantities 2 and 1 for
		// product 5 give 3; the other columns come from one row of the group as SQLite picks it.
		String sql = "select sum(producecurrbuy)"
				+ " as producecurrbuy,productid,productname,produceImage,produceall,producelave,datenum from shopCartInfo group by productid";
		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			int produceId = cursor.getInt(cursor.getColumnIndex("productid"));
			String produceName = cursor.getString(cursor
					.getColumnIndex("productname"));
			String produceImage = cursor.getString(cursor
					.getColumnIndex("produceImage"));
			int produceAll = cursor.getInt(cursor.getColumnIndex("produceall"));
			int produceLave = cursor.getInt(cursor
					.getColumnIndex("producelave"));
			int produceCurrBuy = cursor.getInt(cursor
					.getColumnIndex("producecurrbuy"));
			String dateNum = cursor.getString(cursor.getColumnIndex("datenum"));
			ShoppingCartInfo shopCartInfo = new ShoppingCartInfo(produceId,
					produceName, produceImage, produceAll, produceLave,
					produceCurrBuy, dateNum);
			cartList.add(shopCartInfo);
		}
		return cartList;
	}

	
	/**
	 * 更改购物车商品数量
	 */
	public void updateShopCartList(int productId,int producecurrBuy) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
		// 同一商品的多行先并成一行，findPriShopCartList 的合计才是新数量
		database.execSQL("delete from shopCartInfo where productid=? and id>(select min(id) from shopCartInfo where productid=?)",
				new Object[] {productId,productId});
		// Example: rows id 3 (quantity 2) and id 7 (quantity 1) for product 5;
		// updateShopCartList(5, 4) deletes row 7, then this sets row 3 to 4, so
		// findPriShopCartList reports 4 rather than 8.
		database.execSQL("update shopCartInfo set producecurrbuy = ? where productid=?",
				new Object[] {producecurrBuy,productId});
	}
	
	/**
	 * 查询购物车中该商品的记录数
	 */
	public int selectProduct(int productId) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// The filter leaves one productid, so the result is 1 when the product has any row and 0
		// otherwise, however many duplicate rows exist.
		String sql = "select count(distinct productid) from shopCartInfo where productid = ?";
		Cursor cursor = db.rawQuery(sql, new String[]{productId+""});
		cursor.moveToFirst();// 将指针移到第一条记录
		return Integer.parseInt(cursor.getLong(0) + "");// 总记录条数
	}
	
	/**
	 * 关闭数据库
	 */
	public void closeDb() {
		if (dbOpenHelper != null) {
			// Closes the shared helper; any later call on this instance reopens the database
			// through it.
			dbOpenHelper.close();
		}
	}

}
