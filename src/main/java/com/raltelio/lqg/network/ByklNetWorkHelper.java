/*
 * Builds and enqueues the app's HTTP calls to its shop API, plus one reverse-geocoding lookup and
 * one app-open report sent to a separate host. getInstance hands out one shared object, and init
 * must be called on it before any request method, because init supplies the Context and the
 * RequestQueue that every method uses. Each public method either concatenates a GET address from
 * its arguments or gathers POST form pairs through a private helper. It then wraps the result in a
 * ByklPostRequest with the caller's Listener and ErrorListener and adds it to the Volley queue.
 * Volley runs the request off the calling thread, so the methods return at once and results arrive
 * only through those two callbacks. Apart from context and requestQueue the class keeps no state,
 * so request calls do not depend on one another or on their order.
 */
package com.raltelio.lqg.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.raltelio.lqg.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 网络请求管理
 */
public class ByklNetWorkHelper {
	/**
	 * Set by init and handed to every ByklPostRequest. The Context is stored exactly as passed, so
	 * whichever Context the last init received stays referenced by the static shared instance
	 * until init runs again.
	 */
	private Context context;

	/**
	 * Taken from ByklVolley in init and null before that. Every request method calls add on it
	 * with no null check, so calling any of them before init throws NullPointerException.
	 */
	private RequestQueue requestQueue;

	/**
	 * The single shared instance. getInstance creates it lazily on first use, and no code in this
	 * class replaces it afterwards.
	 */
	private static ByklNetWorkHelper defaultInstance;

	/**
	 * Returns the shared instance and creates it on first use. The returned object cannot send
	 * anything until init has given it a Context and a queue, so callers normally chain
	 * getInstance().init(context) before the first request.
	 */
	public static ByklNetWorkHelper getInstance() {
		// The outer null test lets every call after creation skip the lock. The inner test, inside
		// the synchronized block, stops two threads that both saw null from each building an
		// instance.
		if (defaultInstance == null) {
			synchronized (ByklNetWorkHelper.class) {
				if (defaultInstance == null) {
					defaultInstance = new ByklNetWorkHelper();
				}
			}
		}
		return defaultInstance;
	}

	/**
	 * 获取首页的轮播广告
	 * 
	 * @param width
	 * @param height
	 * @param type
	 * @param adpos
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getAdsImages(int width, int height, int type, String adpos,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Home-page ad carousel. Only the access token and the ad position come from the
		// arguments; the type and screen-size pairs are written into the literal, so they read the
		// same on every call.
		String url = "https://api.shop.example/api/api_ad/get?type=1&s_width=800&s_height=1280&access_token="
				+ accessToken + "&ad_pos=" + adpos;
		// GET requests pass null where POST requests pass a form list. The Context and both
		// callbacks are handed through unchanged, so the caller's listener receives whatever
		// ByklPostRequest delivers for this address.
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		// Nothing is sent until the request is added to the queue. The method then returns without
		// waiting, so the caller must not expect a result when this call ends.
		requestQueue.add(request);
	}

	/**
	 * 获取首页的左侧分类列表
	 * 
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getPopItemList(String accessToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Category list for the home page. As with every GET address in this class, argument
		// values are concatenated without escaping, so a value containing & or = would split into
		// extra query fields. Callers must therefore pass text that is already safe inside a query
		// string.
		String url = "https://api.shop.example/api/api_item/category?access_token="
				+ accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Must run once before any request method, and returns this so the call can chain. Calling it
	 * again replaces both the stored Context and the queue reference for all later requests.
	 */
	public ByklNetWorkHelper init(Context context) {
		// The Context kept for requests is the caller's own, not the application Context used on
		// the next step.
		this.context = context;
		// The queue is obtained from ByklVolley using the application Context rather than the
		// caller's, so the queue is not tied to the screen that called init.
		this.requestQueue = ByklVolley.getInstance(
				context.getApplicationContext()).getRequestQueue();
		return this;
	}

	/**
	 * 获取首页的商品列表
	 * 
	 * @param page
	 * @param cateId
	 * @param orderType
	 * @param orderDirection
	 * @param rows
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getHeadLinesList(int page, int cateId, int orderType,
			String orderDirection, int rows, String accessToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Goods list for one category, paged and ordered. With cateId 5, orderType 1,
		// orderDirection "desc", page 2 and rows 20, the query reads
		// cate_id=5&order_type=1&order_direct=desc&page=2&rows=20 followed by the access token.
		// Note that the key is order_direct.
		String url = "https://api.shop.example/api/api_item/get_by_cate?cate_id=" + cateId
				+ "&order_type=" + orderType + "&order_direct="
				+ orderDirection + "&page=" + page + "&rows=" + rows
				+ "&access_token=" + accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	public void getShopCartCount(String uid, String accessToken,
			String loginToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {

		// Cart item count. It sends the uid and the login token as well as the access token, so it
		// needs a logged-in user, unlike the anonymous home-page lists above.
		String url = "https://api.shop.example/api/api_cart/cart_count?uid=" + uid
				+ "&access_token=" + accessToken + "&login_token=" + loginToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 查看用户的充值记录 (我的首页进入)
	 * 
	 * @param page
	 * @param uid
	 * @param rows
	 * @param accessToken
	 * @param loginToken
	 * @param listener
	 * @param errorListener
	 */

	public void getPayRecordList(int page, String uid, int rows,
			String accessToken, String loginToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {

		// Recharge history, paged. The fixed order=id%20desc is already percent-encoded, so the
		// value arriving at the server is id desc. Encoding this string a second time would turn
		// %20 into %2520.
		String url = "https://api.shop.example/api/api_user/get_chargerecord/?uid=" + uid
				+ "&access_token=" + accessToken + "&page=" + page + "&rows="
				+ rows + "&login_token=" + loginToken + "&order=id%20desc";
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取用户的购买记录
	 * 
	 * @param page
	 * @param uid
	 * @param rows
	 * @param type
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getIndianaAllList(int page, String uid, int rows, int type,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Purchase records for one user, paged and filtered by the integer type. The path ends in
		// a slash before the question mark, and the keys follow the order uid, page, rows, type,
		// access_token.
		String url = "https://api.shop.example/api/api_user/get_mybuyrecord/?uid=" + uid
				+ "&page=" + page + "&rows=" + rows + "&type=" + type
				+ "&access_token=" + accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取用户自己的晒单列表
	 * 
	 * @param page
	 * @param uid
	 * @param rows
	 * @param type
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getMyShareOrderList(int page, String uid, int rows, int type,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Same arguments and key order as the purchase-record call, but sent to get_showmywin for
		// the user's own share-order posts.
		String url = "https://api.shop.example/api/api_user/get_showmywin/?uid=" + uid
				+ "&page=" + page + "&rows=" + rows + "&type=" + type
				+ "&access_token=" + accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取晒单列表
	 * 
	 * @param page
	 * @param rows
	 * @param source
	 * @param platform
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getShareOrderList(int page, int rows, String source,
			String platform, String accessToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Public share-order feed. No uid is sent; source and platform go at the end of the query
		// exactly as given.
		String url = "https://api.shop.example/api/api_user/get_showwin/?page=" + page
				+ "&rows=" + rows + "&access_token=" + accessToken
				+ "&source=" + source + "&platform=" + platform;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 查看商品的详情页面
	 * 
	 * @param itemType
	 * @param itemId
	 * @param uid
	 * @param accessToken
	 * @param loginToken
	 * @param isGetLatest
	 * @param listener
	 * @param errorListener
	 */

	public void getGoodsDetailList(int itemType, int itemId, String uid,
			String accessToken, String loginToken, int isGetLatest,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Item detail by id. The uid and the login token travel in the address with the access
		// token, and get_latest carries the integer flag unchanged, so 1 gives get_latest=1.
		String url = "https://api.shop.example/api/api_item/detail?id=" + itemId + "&access_token="
				+ accessToken + "&uid=" + uid + "&login_token=" + loginToken
				+ "&get_latest=" + isGetLatest;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取首页的消息列表
	 * 
	 * @param page
	 * @param sourceId
	 * @param amount
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getAnnounceList(int page, int sourceId, int amount,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Finished-item list that sends the page size under amount. getPassAnnList calls the same
		// get_finished path but sends the size under rows, so the two calls send different query
		// keys for the same path.
		String url = "https://api.shop.example/api/api_item/get_finished?source_id=" + sourceId
				+ "&page=" + page + "&amount=" + amount + "&access_token="
				+ accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取苹果的商品列表
	 * 
	 * @param page
	 * @param brandId
	 * @param orderType
	 * @param orderDirection
	 * @param rows
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getApplePreList(int page, int brandId, int orderType,
			String orderDirection, int rows, String accessToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Same shape as the category goods list, but keyed by brand_id against get_by_brand. The
		// ordering and paging keys and their order are identical, so the two calls can share
		// caller code apart from the id.
		String url = "https://api.shop.example/api/api_item/get_by_brand?brand_id=" + brandId
				+ "&order_type=" + orderType + "&order_direct="
				+ orderDirection + "&page=" + page + "&rows=" + rows
				+ "&access_token=" + accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取用户的中奖记录
	 * 
	 * @param page
	 * @param uid
	 * @param rows
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */

	public void getWinnRecordList(int page, String uid, int rows,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {

		// Winning records for one user, paged. Only the access token is sent with the uid; no
		// login token is included.
		String url = "https://api.shop.example/api/api_user/get_mywinrecord?uid=" + uid + "&page=" + page
				+ "&rows=" + rows + "&access_token=" + accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取最新的中奖信息
	 * 
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getLasterWinnersList(String accessToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {

		// Latest-winners broadcast. Only the access token goes in the address, so the call needs
		// no user identity.
		String url = "https://api.shop.example/api/api_common/get_broadcast?access_token=" + accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 修改个人信息的接口
	 * 
	 * @param uid
	 * @param access_token
	 * @param loginToken
	 * @param avatar
	 * @param osType
	 * @param nickname
	 * @param sex
	 * @param hometown
	 * @param qianming
	 * @param birth
	 * @param listener
	 * @param errorListener
	 */
	public void uploadHead(String uid, String access_token, String loginToken,
			String avatar, int osType, String nickname, String sex,
			String hometown, String qianming, String birth,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Profile update sent as a POST to users_info. The form comes from getUploadHead, which
		// leaves out any optional field passed as an empty string, so the server receives only the
		// non-empty ones.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/users_info"
				,getUploadHead(uid, access_token, loginToken, avatar,
						osType, nickname, sex, hometown, qianming, birth)
				,context, listener, errorListener);
		requestQueue.add(request);
	}

	// 只提交非空的个人信息字段
	private List<BasicNameValuePair> getUploadHead(String uid,
			String access_token, String loginToken, String avatar,
			int osType, String nickname, String sex, String hometown,
			String qianming, String birth) {
		// The uid, both tokens and os_type go into every form this helper builds. The six profile
		// fields after them are added only when they are non-empty.
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", loginToken));
		// Concatenating with the empty string turns osType into decimal text, so 2 becomes "2".
		postList.add(new BasicNameValuePair("os_type", osType + ""));
		// Each optional field is dereferenced through isEmpty, so a caller must pass an empty
		// string, not null, to leave a field out; null throws NullPointerException here before any
		// request is built. For example, nickname "Ann" with every other optional field empty
		// yields five pairs: uid, access_token, login_token, os_type and nickname.
		if (!avatar.isEmpty()) {
			postList.add(new BasicNameValuePair("avatar", avatar));
		}
		if (!nickname.isEmpty()) {
			postList.add(new BasicNameValuePair("nickname", nickname));
		}
		if (!sex.isEmpty()) {
			postList.add(new BasicNameValuePair("sex", sex));
		}
		if (!hometown.isEmpty()) {
			postList.add(new BasicNameValuePair("hometown", hometown));
		}
		if (!qianming.isEmpty()) {
			postList.add(new BasicNameValuePair("qianming", qianming));
		}
		if (!birth.isEmpty()) {
			postList.add(new BasicNameValuePair("birth", birth));
		}

		return postList;
	}

	/**
	 * 查看商品幸运号码的计算详情
	 * 
	 * @param itemId
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getGoodsCalculateDetail(int itemId, String accessToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Lucky-number calculation detail for one item. It is keyed by item_id, not the id key the
		// item detail call uses.
		String url = "https://api.shop.example/api/api_item/get_lucky_num_creation?item_id=" + itemId
				+ "&access_token=" + accessToken;

		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取往期分享列表
	 * 
	 * @param page
	 * @param rows
	 * @param shopId
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getPastShareOrder(int page, int rows, int shopId,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Past share orders for one shop. The key is shopid without an underscore, and page and
		// rows follow the access token.
		String url = "https://api.shop.example/api/api_user/get_shop_showwin/?shopid=" + shopId
				+ "&access_token=" + accessToken + "&page=" + page + "&rows="
				+ rows;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取热门搜索词
	 */
	public void getHotSearchList(String accessToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Hot search keywords. Only the access token is sent.
		String url = "https://api.shop.example/api/api_item/hotkeys?access_token=" + accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 用户充值接口
	 * 
	 * @param uid
	 * @param access_token
	 * @param login_token
	 * @param moneyImp
	 * @param payType
	 * @param payStatus
	 * @param listener
	 * @param errorListener
	 */
	public void userPay(String uid, String access_token, String login_token,
			String moneyImp, String payType, String payStatus,
			Listener<JSONObject> listener, ErrorListener errorListener) {

		// Account recharge POST to charge. The amount travels as caller-supplied text, so its
		// formatting, such as decimal places, is whatever the caller passes.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/charge", getUserPayParam(uid,
						access_token, login_token, moneyImp, payType,
						payStatus), context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Builds six pairs in a fixed order. moneyImp is sent under the key money and the payStatuss
	 * argument under the key status.
	 */
	private List<BasicNameValuePair> getUserPayParam(String uid,
			String access_token, String login_token, String moneyImp,
			String payType, String payStatuss) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));
		// The amount string is added unchanged, with no parsing or range check in this class.
		postList.add(new BasicNameValuePair("money", moneyImp));
		postList.add(new BasicNameValuePair("pay_type", payType));
		postList.add(new BasicNameValuePair("status", payStatuss));

		return postList;
	}

	/**
	 * 搜索商品. keyword goes into the address as given: every caller (SearchFragment,
	 * AdsGoodsListFragment) has percent-encoded it as UTF-8 once.
	 */
	public void searchKeyWord(String keyword, int page, int perpage,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Paged by page and perpage; this is the one list call here that uses perpage instead of
		// rows for the page size.
		String url = "https://api.shop.example/api/api_item/items?keyword=" + keyword + "&page=" + page
				+ "&perpage=" + perpage + "&access_token=" + accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 用户支付接口
	 * 
	 * @param uid
	 * @param access_token
	 * @param login_token
	 * @param couponId
	 * @param listener
	 * @param errorListener
	 */
	public void userGoToPay(String uid, String access_token,
			String login_token, String couponId, Listener<JSONObject> listener,
			ErrorListener errorListener) {

		// Payment POST to the pay path. Apart from the coupon id it carries only user identity, so
		// no amount is sent by this call.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_pay/pay", getUserToPayParam(uid,
						access_token, login_token, couponId), context,
				listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * couponId is added as given, so an empty string still produces a coupon_id pair with an empty
	 * value.
	 */
	private List<BasicNameValuePair> getUserToPayParam(String uid,
			String access_token, String login_token, String couponId) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));
		postList.add(new BasicNameValuePair("coupon_id", couponId));

		return postList;
	}

	/**
	 * 删除用户的真实收货地址接口
	 * 
	 * @param uid
	 * @param addId
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void deleteTrueAddress(String uid, int addId, String access_token,
			String login_token, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Deletes a real address by id. The form comes from the private overload with the same
		// name, which differs only in having no listener parameters.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/delete_addr/", deleteTrueAddress(
						uid, addId, access_token, login_token), context,
				listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Overload of the public deleteTrueAddress that only builds the form. addId becomes decimal
	 * text, so 12 is sent as "12".
	 */
	private List<BasicNameValuePair> deleteTrueAddress(String uid, int addId,
			String access_token, String login_token) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("id", addId + ""));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));

		return postList;
	}

	/**
	 * 删除用户的虚拟收货地址接口
	 * 
	 * @param uid
	 * @param id
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void deleteVirAddress(String uid, int id, String access_token,
			String login_token, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Deletes a virtual address. The form has the same four pairs as the real-address delete,
		// but it is posted to delete_viraddr.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/delete_viraddr/", deleteVirAddress(
						uid, id, access_token, login_token), context, listener,
				errorListener);
		requestQueue.add(request);
	}

	/**
	 * Form builder overloading the public deleteVirAddress. id is converted to decimal text, and
	 * the tokens follow it.
	 */
	private List<BasicNameValuePair> deleteVirAddress(String uid, int id,
			String access_token, String login_token) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("id", id + ""));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));

		return postList;
	}

	/**
	 * 删除用户的虚拟收货地址接口2
	 * 
	 * @param uid
	 * @param id
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void deleteVirAddress2(String uid, int id, String access_token,
			String login_token, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Same form again, posted to delete_viraddr2. The three delete calls differ only in their
		// path.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/delete_viraddr2/", deleteVirAddress2(
						uid, id, access_token, login_token), context, listener,
				errorListener);
		requestQueue.add(request);
	}

	/**
	 * Overload of the public deleteVirAddress2. It builds the same four pairs as the other delete
	 * helpers.
	 */
	private List<BasicNameValuePair> deleteVirAddress2(String uid, int id,
			String access_token, String login_token) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("id", id + ""));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));

		return postList;
	}

	/**
	 * 修改用户的实际收货地址接口
	 * 
	 * @param uid
	 * @param id
	 * @param shouhuoren
	 * @param mobile
	 * @param sheng
	 * @param shi
	 * @param xian
	 * @param jiedao
	 * @param definded
	 * @param youbian
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void updateTrueAddress(String uid, int id, String shouhuoren,
			String mobile, String sheng, String shi, String xian,
			String jiedao, String definded, String youbian,
			String access_token, String login_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Full rewrite of a real address. Every field is sent whether empty or not, unlike the
		// profile update, so blank values reach the server as empty pairs.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/update_addr", updateTrueAddress(uid,
						id, shouhuoren, mobile, sheng, shi, xian, jiedao,
						definded, youbian, access_token, login_token), context,
				listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Twelve pairs in a fixed order: identity and id, the address parts, youbian, and then the two
	 * tokens at the end.
	 */
	private List<BasicNameValuePair> updateTrueAddress(String uid, int id,
			String shouhuoren, String mobile, String sheng, String shi,
			String xian, String jiedao, String definded, String youbian,
			String access_token, String login_token) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("id", id + ""));
		postList.add(new BasicNameValuePair("shouhuoren", shouhuoren));
		postList.add(new BasicNameValuePair("mobile", mobile));
		postList.add(new BasicNameValuePair("sheng", sheng));
		postList.add(new BasicNameValuePair("shi", shi));
		postList.add(new BasicNameValuePair("xian", xian));
		postList.add(new BasicNameValuePair("jiedao", jiedao));
		// The definded argument is sent under the key default. default is a reserved word in Java
		// and cannot itself name a parameter.
		postList.add(new BasicNameValuePair("default", definded));
		postList.add(new BasicNameValuePair("youbian", youbian));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));

		return postList;
	}

	/**
	 * 修改用户的虚拟收货地址接口
	 * 
	 * @param uid
	 * @param id
	 * @param mobile
	 * @param qqid
	 * @param definded
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void updateVirAddress(String uid, String id, String mobile,
			String qqid, String definded, String access_token,
			String login_token, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Virtual-address update. Here id is a String, while the real-address update takes an int.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/update_viraddr", updateVirAddress(
						uid, id, mobile, qqid, definded, access_token,
						login_token), context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Seven pairs. qqid is added before mobile even though the method receives mobile first; the
	 * server reads them by key, not by position.
	 */
	private List<BasicNameValuePair> updateVirAddress(String uid, String id,
			String mobile, String qqid, String definded, String access_token,
			String login_token) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		// Concatenating the empty string leaves a non-null id unchanged and turns null into the
		// four-letter text null.
		postList.add(new BasicNameValuePair("id", id + ""));
		postList.add(new BasicNameValuePair("qqid", qqid));
		postList.add(new BasicNameValuePair("mobile", mobile));
		postList.add(new BasicNameValuePair("default", definded));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));

		return postList;
	}

	/**
	 * 修改用户的虚拟收货地址接口2
	 * 
	 * @param uid
	 * @param id
	 * @param addr_type
	 * @param key
	 * @param value
	 * @param definded
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void updateVirAddress2(String uid, String id, String addr_type,
			String key, String value, String definded, String access_token,
			String login_token, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Key/value form of the virtual-address update, tagged with addr_type and posted to
		// update_viraddr2.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/update_viraddr2", updateVirAddress2(uid, id,
						addr_type, key, value, definded, access_token,
						login_token), context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Pairs follow the order uid, id, addr_type, key, value, default, and then the two tokens.
	 */
	private List<BasicNameValuePair> updateVirAddress2(String uid, String id,
			String addr_type, String key, String value, String definded,
			String access_token, String login_token) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("id", id + ""));
		postList.add(new BasicNameValuePair("addr_type", addr_type));
		postList.add(new BasicNameValuePair("key", key));
		postList.add(new BasicNameValuePair("value", value));
		postList.add(new BasicNameValuePair("default", definded));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));

		return postList;
	}

	/**
	 * 获取用户的实际收货地址信息的接口
	 * 
	 * @param addrType
	 * @param access_token
	 * @param login_token
	 * @param uid
	 * @param loginToken
	 * @param isGetLatest
	 * @param listener
	 * @param errorListener
	 */
	public void getTrueAddress(int addrType, String access_token,
			String login_token, String uid, String loginToken, int isGetLatest,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Real-address fetch. The query carries the uid, the access token and the login_token
		// argument, and nothing else.
		String url = "https://api.shop.example/api/api_user/getaddr/?uid=" + uid
				+ "&access_token=" + access_token + "&login_token="
				+ login_token;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取用户的虚拟收货地址信息的接口
	 * 
	 * @param addrType
	 * @param access_token
	 * @param uid
	 * @param loginToken
	 * @param isGetLatest
	 * @param listener
	 * @param errorListener
	 */
	public void getVirAddress(int addrType, String access_token, String uid,
			String loginToken, int isGetLatest,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Virtual-address fetch. Here the login_token query key takes its value from the
		// loginToken argument.
		String url = "https://api.shop.example/api/api_user/getviraddr/?uid=" + uid
				+ "&access_token=" + access_token + "&login_token="
				+ loginToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取用户的虚拟收货地址信息的接口2
	 * 
	 * @param addrType
	 * @param access_token
	 * @param login_token
	 * @param uid
	 * @param loginToken
	 * @param isGetLatest
	 * @param listener
	 * @param errorListener
	 */
	public void getVirAddress2(int addrType, String access_token,
			String login_token, String uid, String loginToken, int isGetLatest,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Second virtual-address fetch, against getviraddr2. Like the real-address fetch, it fills
		// the login_token key from the login_token argument.
		String url = "https://api.shop.example/api/api_user/getviraddr2/?uid=" + uid
				+ "&access_token=" + access_token + "&login_token="
				+ login_token;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 添加用户添加的实际收货地址接口
	 * 
	 * @param uid
	 * @param access_token
	 * @param login_token
	 * @param shouhuoren
	 * @param mobile
	 * @param sheng
	 * @param shi
	 * @param xian
	 * @param jiedao
	 * @param definded
	 * @param listener
	 * @param errorListener
	 */
	public void addTrueAddress(String uid, String access_token,
			String login_token, String shouhuoren, String mobile, String sheng,
			String shi, String xian, String jiedao, String definded,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Adds a real address. Unlike updateTrueAddress, the form has no id and no youbian field.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/add_addr", getAddTrueAddress(
						uid, access_token, login_token, shouhuoren, mobile,
						sheng, shi, xian, jiedao, definded), context, listener,
				errorListener);
		requestQueue.add(request);
	}

	/**
	 * Ten pairs in a fixed order: identity first, then the address parts, then default. No field
	 * is skipped when empty.
	 */
	private List<BasicNameValuePair> getAddTrueAddress(String uid,
			String access_token, String login_token, String shouhuoren,
			String mobile, String sheng, String shi, String xian,
			String jiedao, String definded) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));
		postList.add(new BasicNameValuePair("shouhuoren", shouhuoren));
		postList.add(new BasicNameValuePair("mobile", mobile));
		postList.add(new BasicNameValuePair("sheng", sheng));
		postList.add(new BasicNameValuePair("shi", shi));
		postList.add(new BasicNameValuePair("xian", xian));
		postList.add(new BasicNameValuePair("jiedao", jiedao));
		postList.add(new BasicNameValuePair("default", definded));

		return postList;
	}

	/**
	 * 添加用户添加的虚拟收货地址接口
	 * 
	 * @param uid
	 * @param access_token
	 * @param login_token
	 * @param mobile
	 * @param qqid
	 * @param listener
	 * @param errorListener
	 */
	public void addVirAddress(String uid, String access_token,
			String login_token, String mobile, String qqid,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Adds a virtual address carrying only mobile and qqid beyond user identity.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/add_viraddr", getAddVirAddress(uid,
						access_token, login_token, mobile, qqid), context,
				listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Five pairs, all added as given.
	 */
	private List<BasicNameValuePair> getAddVirAddress(String uid,
			String access_token, String login_token, String mobile, String qqid) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));
		postList.add(new BasicNameValuePair("mobile", mobile));
		postList.add(new BasicNameValuePair("qqid", qqid));

		return postList;
	}

	/**
	 * 添加用户添加的虚拟收货地址接口
	 * 
	 * @param uid
	 * @param access_token
	 * @param login_token
	 * @param addr_type
	 * @param key
	 * @param value
	 * @param definded
	 * @param listener
	 * @param errorListener
	 */
	public void addVirAddress2(String uid, String access_token,
			String login_token, String addr_type, String key, String value,
			String definded, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Adds an entry through the key/value form at add_viraddr2. It is the counterpart of
		// updateVirAddress2, minus the id.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/add_viraddr2",
				getAddVirAddress2(uid, access_token, login_token, addr_type,
						key, value, definded), context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Seven pairs; the definded argument goes out under default, as in the other address forms.
	 */
	private List<BasicNameValuePair> getAddVirAddress2(String uid,
			String access_token, String login_token, String addr_type,
			String key, String value, String definded) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));
		postList.add(new BasicNameValuePair("addr_type", addr_type));
		postList.add(new BasicNameValuePair("key", key));
		postList.add(new BasicNameValuePair("value", value));
		postList.add(new BasicNameValuePair("default", definded));

		return postList;
	}

	/**
	 * 绑定手机接口
	 * 
	 * @param uid
	 * @param access_token
	 * @param login_token
	 * @param vcode
	 * @param new_mobile
	 * @param listener
	 * @param errorListener
	 */
	public void bindMobile(String uid, String access_token,
			String login_token, String vcode, String new_mobile,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Binds a new phone number using a verification code. It posts to updatephone, the same
		// path updatePhone uses, but sends vcode where updatePhone sends old_mobile.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/updatephone", getBindMobileParam(
						uid, access_token, login_token, vcode, new_mobile),
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Five pairs: uid, both tokens, vcode and new_mobile.
	 */
	private List<BasicNameValuePair> getBindMobileParam(String uid,
			String access_token, String login_token, String vcode,
			String new_mobile) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));
		postList.add(new BasicNameValuePair("vcode", vcode));
		postList.add(new BasicNameValuePair("new_mobile", new_mobile));

		return postList;
	}

	/**
	 * 验证原绑定手机接口
	 * 
	 * @param uid
	 * @param access_token
	 * @param login_token
	 * @param vcode
	 * @param old_mobile
	 * @param listener
	 * @param errorListener
	 */
	public void verOldMobile(String uid, String access_token,
			String login_token, String vcode, String old_mobile,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Checks the current phone number with a code, posting old_mobile and vcode to
		// check_oldphone.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/check_oldphone",
				getOldBindMobileParam(uid, access_token, login_token, vcode,
						old_mobile), context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Same layout as the bind form, with old_mobile in place of new_mobile.
	 */
	private List<BasicNameValuePair> getOldBindMobileParam(String uid,
			String access_token, String login_token, String vcode,
			String old_mobile) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));
		postList.add(new BasicNameValuePair("vcode", vcode));
		postList.add(new BasicNameValuePair("old_mobile", old_mobile));

		return postList;
	}

	/**
	 * 微信支付接口
	 * 
	 * @param uid
	 * @param pay_type
	 * @param order_price
	 * @param login_token
	 * @param access_token
	 * @param couponId
	 * @param platformId
	 * @param listener
	 * @param errorListener
	 */
	public void wechatPay(String uid, String pay_type, String order_price,
			String login_token, String access_token, String couponId,
			int platformId, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Creates a unified payment order. The price is text from the caller, and platformId is
		// the only int in the form.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_pay/unified_order", wechatPayParam(uid,
						pay_type, order_price, login_token, access_token,
						couponId, platformId), context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * access_token is added before login_token, although the method receives them the other way
	 * round; the keys, not the positions, carry them.
	 */
	private List<BasicNameValuePair> wechatPayParam(String uid,
			String pay_type, String order_price, String login_token,
			String access_token, String couponId, int platformId) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("pay_type", pay_type));
		postList.add(new BasicNameValuePair("order_price", order_price));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));
		postList.add(new BasicNameValuePair("coupon_id", couponId));
		// platformId becomes decimal text at the end, so 1 is sent as "1".
		postList.add(new BasicNameValuePair("platform_id", platformId + ""));

		return postList;
	}

	/**
	 * 修改手机的接口
	 * 
	 * @param uid
	 * @param access_token
	 * @param login_token
	 * @param old_mobile
	 * @param new_mobile
	 * @param listener
	 * @param errorListener
	 */
	public void updatePhone(String uid, String access_token,
			String login_token, String old_mobile, String new_mobile,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Posts the old and the new phone number to updatephone, the path bindMobile also uses
		// with a different set of fields.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/updatephone", getUpdatePhone(uid,
						access_token, login_token, old_mobile, new_mobile),
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Five pairs: identity, then old_mobile and new_mobile.
	 */
	private List<BasicNameValuePair> getUpdatePhone(String uid,
			String access_token, String login_token, String old_mobile,
			String new_mobile) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));
		postList.add(new BasicNameValuePair("old_mobile", old_mobile));
		postList.add(new BasicNameValuePair("new_mobile", new_mobile));

		return postList;
	}

	/**
	 * 登录接口2
	 * 
	 * @param mobile
	 * @param vcode
	 * @param source
	 * @param imei
	 * @param platformId
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void login2(String mobile, String vcode, String source, String imei,
			String platformId, String access_token, String login_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Posts the phone number, code and device details to before_buy_bind_phone. The platformId
		// argument goes out under the key platform.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/before_buy_bind_phone",
				login2Param(mobile, vcode, source, imei, platformId,
						access_token, login_token), context, listener,
				errorListener);
		requestQueue.add(request);
	}

	/**
	 * Seven pairs, all added unchanged, so an empty imei is sent as an empty value.
	 */
	private List<BasicNameValuePair> login2Param(String mobile, String vcode,
			String source, String imei, String platform, String access_token,
			String login_token) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("vcode", vcode));
		params.add(new BasicNameValuePair("source", source));
		params.add(new BasicNameValuePair("imei", imei));
		params.add(new BasicNameValuePair("platform", platform));
		params.add(new BasicNameValuePair("access_token", access_token));
		params.add(new BasicNameValuePair("login_token", login_token));
		return params;
	}

	/**
	 * 登录接口，注册接口
	 * 
	 * @param mobile
	 * @param vcode
	 * @param source
	 * @param imei
	 * @param platformId
	 * @param access_token
	 * @param login_token
	 * @param regType
	 * @param clientId
	 * @param track
	 * @param listener
	 * @param errorListener
	 */
	public void login3(String mobile, String vcode, String source, String imei,
			String platformId, String access_token, String login_token,
			String regType, String clientId, String track,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Login-or-register POST to new_users. login3Param takes regType right after the platform,
		// while this method takes it after the tokens, and the call reorders the arguments to
		// match the helper. Any change to either parameter list must keep this call in step.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/new_users", login3Param(
						mobile, vcode, source, imei, platformId, regType,
						access_token, login_token, clientId, track), context, listener,
				errorListener);
		requestQueue.add(request);
	}

	private List<BasicNameValuePair> login3Param(String mobile, String vcode,
			String source, String imei, String platform, String regType,
			String access_token, String login_token, String clientid,
			String track) {
		// Any imei that StringUtil.isEmpty treats as empty is replaced with the empty string
		// before it is added.
		if (StringUtil.isEmpty(imei))
			imei = ""; // 获取不到imei的情况下传空
		// clientid gets the same treatment, so both device-dependent values always produce a pair.
		if (StringUtil.isEmpty(clientid))
			clientid = ""; // 获取不到clientid的情况下传空
		// Ten pairs in a fixed order. track is added last and is not checked.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("vcode", vcode));
		params.add(new BasicNameValuePair("source", source));
		params.add(new BasicNameValuePair("imei", imei));
		params.add(new BasicNameValuePair("platform", platform));
		params.add(new BasicNameValuePair("access_token", access_token));
		params.add(new BasicNameValuePair("login_token", login_token));
		params.add(new BasicNameValuePair("reg_type", regType));
		params.add(new BasicNameValuePair("clientid", clientid));
		params.add(new BasicNameValuePair("track", track));
		return params;
	}

	/**
	 * 添加意见反馈接口
	 * 
	 * @param uid
	 * @param ostype
	 * @param feedtype
	 * @param content
	 * @param mobile
	 * @param photoList
	 * @param login_token
	 * @param access_token
	 * @param listener
	 * @param errorListener
	 */
	public void addFeedback(String uid, int ostype, int feedtype,
			String content, String mobile, String photoList,
			String login_token, String access_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Feedback POST. ostype and feedtype are ints converted to text, and photoList is sent as
		// a single string.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/add_feedback", addFeedbackParam(
						uid, ostype, feedtype, content, mobile, photoList,
						login_token, access_token), context, listener,
				errorListener);
		requestQueue.add(request);
	}

	/**
	 * The keys here are spelled ostype and photolist, while the share-photo form uses os_type.
	 */
	private List<BasicNameValuePair> addFeedbackParam(String uid, int ostype,
			int feedtype, String content, String mobile, String photoList,
			String login_token, String access_token) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		// Both ints become decimal text, so feedtype 3 is sent as "3".
		params.add(new BasicNameValuePair("ostype", ostype + ""));
		params.add(new BasicNameValuePair("feedtype", feedtype + ""));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("photolist", photoList));
		params.add(new BasicNameValuePair("access_token", access_token));
		params.add(new BasicNameValuePair("login_token", login_token));
		return params;
	}

	/**
	 * 获取虚拟收货地址的账号类型
	 * 
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void getAccountType(String access_token, String login_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Account types for virtual addresses. No uid is sent, only the two tokens.
		String url = "https://api.shop.example/api/api_user/getviraddr_type?access_token="
				+ access_token + "&login_token=" + login_token;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 查看商品订单的状态
	 * 
	 * @param uid
	 * @param order_itemid
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void getGoodsStatus(String uid, String order_itemid,
			String access_token, String login_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Status of one ordered item. order_itemid is a String and is appended without conversion.
		String url = "https://api.shop.example/api/api_order/order_status?order_itemid="
				+ order_itemid + "&uid=" + uid + "&access_token="
				+ access_token + "&login_token=" + login_token;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);

	}

	/**
	 * 申请完成确认地址
	 * 
	 * @param uid
	 * @param addrType
	 * @param addrId
	 * @param currentId
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void confirmAddress(String uid, int addrType, int addrId,
			int currentId, String access_token, String login_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Confirms the delivery address for a win. currentId is sent under has_win_id.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_order/address_check", confirmAddressParam(
						uid, addrType, addrId, currentId, access_token,
						login_token), context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * addrType, addrId and currentId become address_type, address_id and has_win_id as decimal
	 * text; for example, addrType 2 gives "2".
	 */
	private List<BasicNameValuePair> confirmAddressParam(String uid,
			int addrType, int addrId, int currentId, String access_token,
			String login_token) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("address_type", addrType + ""));
		params.add(new BasicNameValuePair("address_id", addrId + ""));
		params.add(new BasicNameValuePair("has_win_id", currentId + ""));
		params.add(new BasicNameValuePair("access_token", access_token));
		params.add(new BasicNameValuePair("login_token", login_token));
		return params;
	}

	/**
	 * 确认领取商品
	 * 
	 * @param uid
	 * @param currentId
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void confirmGetGoods(String uid, int currentId,
			String access_token, String login_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Confirms receipt of a won item. The item is identified by has_win_id, as in the address
		// confirmation.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_order/order_check", confirmGoodsParam(
						uid, currentId, access_token, login_token), context,
				listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Four pairs: uid, has_win_id and the two tokens.
	 */
	private List<BasicNameValuePair> confirmGoodsParam(String uid,
			int currentId, String access_token, String login_token) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("has_win_id", currentId + ""));
		params.add(new BasicNameValuePair("access_token", access_token));
		params.add(new BasicNameValuePair("login_token", login_token));
		return params;
	}

	/**
	 * 获取Access_token
	 * 
	 * @param grantType
	 * @param listener
	 * @param errorListener
	 */
	public void getAccessToken(String grantType, Listener<JSONObject> listener,
			ErrorListener errorListener) {

		// Requests the access token. This is the only shop API call here that sends no
		// access_token, and the listener receives the token reply.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/apibase/token", getAccessTokenParam(grantType),
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * A single grant_type pair holding the caller's value.
	 */
	private List<BasicNameValuePair> getAccessTokenParam(String grantType) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("grant_type", grantType));

		return postList;
	}

	/**
	 * 获取商品的购买记录
	 * 
	 * @param page
	 * @param itemId
	 * @param rows
	 * @param accessToken
	 * @param isGetLatest
	 * @param listener
	 * @param errorListener
	 */
	public void getBuyersList(int page, int itemId, int rows,
			String accessToken, int isGetLatest,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Purchase records for one item, paged. get_latest carries the integer flag unchanged.
		String url = "https://api.shop.example/api/api_item/get_buy_record?item_id=" + itemId + "&page="
				+ page + "&rows=" + rows + "&access_token=" + accessToken
				+ "&get_latest=" + isGetLatest;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 根据经纬度反查地址
	 * 
	 * @param latitude
	 * @param longitude
	 * @param listener
	 * @param errorListener
	 */
	public void getLocalAddress(double latitude, double longitude,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Reverse geocoding through the Google Maps geocode endpoint. It uses a different host
		// from the shop API and sends no app token.
		StringBuilder params = new StringBuilder();
		params.append("http://maps.google.cn/maps/api/geocode/json?latlng=");
		// append(double) formats through Double.toString, so 31.23 appears as 31.23. A coordinate
		// whose magnitude is below 0.001 appears in E notation, such as 1.0E-4.
		params.append(latitude);
		params.append(",");
		params.append(longitude);
		// The query ends with fixed sensor and zh-CN language parameters.
		params.append("&sensor=true&language=zh-CN");

		// This goes through the same ByklPostRequest and queue, so the reply reaches the listener
		// typed as a fastjson JSONObject, like the shop replies.
		ByklPostRequest request = new ByklPostRequest(Method.GET,
				params.toString(), null, context, listener, errorListener);

		requestQueue.add(request);
	}

	/**
	 * 获取往期揭晓列表
	 * 
	 * @param page
	 * @param sourceId
	 * @param rows
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getPassAnnList(int page, int sourceId, int rows,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Past announced items. It uses the same get_finished path as getAnnounceList, but the
		// page size travels under rows instead of amount.
		String url = "https://api.shop.example/api/api_item/get_finished?source_id=" + sourceId
				+ "&page=" + page + "&rows=" + rows + "&access_token="
				+ accessToken;

		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取晒单的详情
	 * 
	 * @param sdId
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getShareOrderDetail(String sdId, String accessToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Share-order detail by sd_id. sdId is a String appended raw.
		String url = "https://api.shop.example/api/api_user/get_showmywindesc/?sd_id="
				+ sdId + "&access_token=" + accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 提交获奖的图片
	 * 
	 * @param uid
	 * @param shopId
	 * @param shopNo
	 * @param sd_ip
	 * @param content
	 * @param photoList
	 * @param ostype
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void upLoadSharePhoto(String uid, String shopId, String shopNo,
			String sd_ip, String content, String photoList, int ostype,
			String access_token, String login_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Posts a share order with photos to add_showmywin. photoList is a single string, so any
		// joining of several photos is done by the caller.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/add_showmywin", getUpLoadParam(
						uid, shopId, shopNo, sd_ip, content, photoList, ostype,
						access_token, login_token), context, listener,
				errorListener);
		requestQueue.add(request);

	}

	/**
	 * shopId and shopNo go out as shopid and shopno, and sd_ip is passed through unchanged.
	 */
	private List<BasicNameValuePair> getUpLoadParam(String uid, String shopId,
			String shopNo, String sd_ip, String content, String photoList,
			int ostype, String access_token, String login_token) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("shopid", shopId));
		postList.add(new BasicNameValuePair("shopno", shopNo));
		postList.add(new BasicNameValuePair("sd_ip", sd_ip));
		postList.add(new BasicNameValuePair("content", content));
		postList.add(new BasicNameValuePair("photolist", photoList));
		// ostype becomes decimal text under os_type.
		postList.add(new BasicNameValuePair("os_type", ostype + ""));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));

		return postList;
	}

	/*
	 * ******************************************************************
	 * *******************购物车相关接口**************************************
	 * ******************************************************************
	 * ********************************
	 */

	/**
	 * 获取购物车列表
	 * 
	 * @param page
	 * @param uid
	 * @param rows
	 * @param getTotal
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void getShopCartList(int page, String uid, int rows, int getTotal,
			String access_token, String login_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Cart list, paged. get_total takes the integer as given, and the address is built inline
		// inside the constructor call.
		ByklPostRequest request = new ByklPostRequest(Method.GET,
				"https://api.shop.example/api/api_cart/get?uid=" + uid + "&page=" + page
						+ "&rows=" + rows + "&get_total=" + getTotal
						+ "&access_token=" + access_token + "&login_token="
						+ login_token, null, context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Removes cart entries. dataId is sent unchanged under data_id.
	 */
	public void deleteShopCartItem(String uid, String dataId,
			String access_token, String login_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_cart/del", geDeleteParams(uid, dataId,
						access_token, login_token), context, listener,
				errorListener);
		requestQueue.add(request);
	}

	/**
	 * Four pairs: uid, data_id and then the two tokens.
	 */
	private List<BasicNameValuePair> geDeleteParams(String uid, String dataId,
			String access_token, String login_token) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("data_id", dataId));
		params.add(new BasicNameValuePair("access_token", access_token));
		params.add(new BasicNameValuePair("login_token", login_token));
		return params;
	}

	/**
	 * 购物车结算
	 * 
	 * @param uid
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void submitShopCart(String uid, String access_token,
			String login_token, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Cart checkout. It posts only the uid and the two tokens.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_cart/submit", getSubmitData(uid,
						access_token, login_token), context, listener,
				errorListener);
		requestQueue.add(request);
	}

	private List<BasicNameValuePair> getSubmitData(String uid,
			String access_token, String login_token) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		// Concatenating the empty string leaves a non-null uid unchanged and turns null into the
		// text null.
		postList.add(new BasicNameValuePair("uid", uid + ""));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("login_token", login_token));

		return postList;
	}

	/**
	 * 添加购物车项目
	 * 
	 * @param itemId
	 * @param uid
	 * @param amount
	 * @param repeatNum
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void addShopCart(int itemId, String uid, int amount, int repeatNum,
			String access_token, String login_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Adds an item to the cart through the buy path. repeatNum is sent under reset_amount next
		// to amount.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_cart/buy", getaddShopCartPara(itemId,
						uid, amount, repeatNum, access_token, login_token),
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * itemId and amount are converted to decimal text, and login_token is added before
	 * access_token.
	 */
	private List<BasicNameValuePair> getaddShopCartPara(int itemId, String uid,
			int amount, int repeatNum, String access_token, String login_token) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("item_id", itemId + ""));
		postList.add(new BasicNameValuePair("uid", uid + ""));
		postList.add(new BasicNameValuePair("login_token", login_token));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("amount", amount + ""));
		// repeatNum becomes decimal text, so 0 is sent as "0".
		postList.add(new BasicNameValuePair("reset_amount", repeatNum + ""));

		return postList;
	}

	/**
	 * 获取推荐商品
	 * 
	 * @param num
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getRecommandData(int num, String accessToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Recommended goods. num is appended as given, so 6 gives num=6.
		String url = "https://api.shop.example/api/api_common/recommend?num=" + num
				+ "&access_token=" + accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取活动信息
	 * 
	 * @param id
	 * @param platform
	 * @param channelId
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getUrl(int id, String platform, String channelId,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Activity page by id, with platform and channel. The key here is channelid with no
		// underscore, while the version check uses channel_id.
		String url = "https://api.shop.example/api/api_common/web_page?id=" + id
				+ "&access_token=" + accessToken + "&platform=" + platform
				+ "&channelid=" + channelId;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取短信验证码
	 * 
	 * @param mobile
	 * @param access_token
	 * @param listener
	 * @param errorListener
	 */
	public void getSmsCode(String mobile, String access_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Requests an SMS code. The mobile number goes into the GET address without escaping.
		ByklPostRequest request = new ByklPostRequest(Method.GET,
				"https://api.shop.example/api/api_user/get_new_sms/?mobile=" + mobile
						+ "&access_token=" + access_token, null, context,
				listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 注册接口
	 * 
	 * @param mobile
	 * @param password
	 * @param vcode
	 * @param source
	 * @param access_token
	 * @param listener
	 * @param errorListener
	 */
	public void register(String mobile, String password, String vcode,
			String source, String access_token, Listener<JSONObject> listener,
			ErrorListener errorListener) {

		// Registration with a password, posted to users.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/users", getRegisterParams(mobile,
						password, vcode, source, access_token), context,
				listener, errorListener);
		requestQueue.add(request);

	}

	/**
	 * Five pairs; access_token is added before source.
	 */
	private List<BasicNameValuePair> getRegisterParams(String mobile,
			String password, String vcode, String source, String access_token) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("mobile", mobile));
		postList.add(new BasicNameValuePair("password", password));
		postList.add(new BasicNameValuePair("vcode", vcode));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("source", source));

		return postList;
	}

	/**
	 * 第三方登录接口
	 * 
	 * @param type
	 * @param nickname
	 * @param openid
	 * @param unionid
	 * @param avator
	 * @param source
	 * @param imei
	 * @param platform
	 * @param access_token
	 * @param listener
	 * @param errorListener
	 */
	public void registerQQAndWeChat(String type, String nickname, String openid,
			String unionid, String avator, String source, String imei,
			String platform, String access_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Third-party account registration. type goes out as reg_type and the avator argument as
		// avatar.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/third_users", getQQParams(type,
						nickname, openid, unionid, avator, source, imei, platform,
						access_token), context, listener, errorListener);
		requestQueue.add(request);

	}

	/**
	 * Nine pairs, none skipped when empty.
	 */
	private List<BasicNameValuePair> getQQParams(String type, String nickname,
			String openid, String unionid, String avator, String source,
			String imei, String platform, String access_token) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("reg_type", type));
		postList.add(new BasicNameValuePair("nickname", nickname));
		postList.add(new BasicNameValuePair("openid", openid));
		postList.add(new BasicNameValuePair("unionid", unionid));
		postList.add(new BasicNameValuePair("avatar", avator));
		postList.add(new BasicNameValuePair("access_token", access_token));
		postList.add(new BasicNameValuePair("source", source));
		postList.add(new BasicNameValuePair("imei", imei));
		postList.add(new BasicNameValuePair("platform", platform));

		return postList;
	}

	/**
	 * 登录接口
	 * 
	 * @param type
	 * @param openid
	 * @param mobile
	 * @param password
	 * @param access_token
	 * @param listener
	 * @param errorListener
	 */
	public void login(String type, String openid, String mobile,
			String password, String access_token,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Login to users_login. type travels as reg_type, and openid, mobile and password are all
		// sent on every call.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/users_login", geLoginParams(
						type, openid, mobile, password, access_token), context,
				listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Five pairs added in argument order, with no emptiness checks.
	 */
	private List<BasicNameValuePair> geLoginParams(String type, String openid,
			String mobile, String password, String access_token) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("reg_type", type));
		postList.add(new BasicNameValuePair("openid", openid));
		postList.add(new BasicNameValuePair("mobile", mobile));
		postList.add(new BasicNameValuePair("password", password));
		postList.add(new BasicNameValuePair("access_token", access_token));

		return postList;
	}

	/**
	 * 获取用户的完整信息的统一接口
	 * 
	 * @param uid
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void getUserInfo(String uid, String access_token,
			String login_token, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Full user info. It takes the same arguments as getBaseUserInfo but queries get_userinfo.
		String url = "https://api.shop.example/api/api_user/get_userinfo/?uid=" + uid
				+ "&access_token=" + access_token + "&login_token="
				+ login_token;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取用户的基础信息的统一接口
	 * 
	 * @param uid
	 * @param access_token
	 * @param login_token
	 * @param listener
	 * @param errorListener
	 */
	public void getBaseUserInfo(String uid, String access_token,
			String login_token, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Basic user info, with the same query keys as the full-info call but sent to
		// get_baseuserinfo.
		String url = "https://api.shop.example/api/api_user/get_baseuserinfo/?uid=" + uid
				+ "&access_token=" + access_token + "&login_token="
				+ login_token;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取用户的领取的优惠券的记录
	 * 
	 * @param uid
	 * @param accessToken
	 * @param typeById
	 * @param page
	 * @param rows
	 * @param listener
	 * @param errorListener
	 */
	public void getMyCouponRecord(String uid, String accessToken, int typeById,
			int page, int rows, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Coupon records. typeById is sent under is_get, followed by page and rows.
		String url = "https://api.shop.example/api/api_user/get_mycoupon_record/?uid=" + uid
				+ "&access_token=" + accessToken + "&is_get=" + typeById
				+ "&page=" + page + "&rows=" + rows;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取用户的可用的领取的优惠券的记录
	 * 
	 * @param uid
	 * @param itemId
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getMyCouponUseable(String uid, String itemId,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Usable coupons for the items in itemId, sent under item_str. platform_id and rows come
		// from the literal rather than from arguments, so rows is 100 on every call.
		String url = "https://api.shop.example/api/api_user/get_mycoupon_usable_record/?uid=" + uid
				+ "&item_str=" + itemId + "&access_token=" + accessToken
				+ "&platform_id=1,2&rows=100";
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 会员充值选择项
	 * 
	 * @param uid
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getMoneyConfig(String uid, String accessToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Recharge options. Only the uid and the access token are sent.
		String url = "https://api.shop.example/api/api_user/get_recharge_coupon_list/?uid=" + uid
				+ "&access_token=" + accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 领取客服提供的红包
	 * 
	 * @param uid
	 * @param coupon_id
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void postUserCoupon(String uid, String coupon_id,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Claims a coupon by id. No login token is included in the form.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/receive_coupon/", postUserCouponParams(
						uid, coupon_id, accessToken), context, listener,
				errorListener);
		requestQueue.add(request);
	}

	/**
	 * Three pairs: uid, coupon_id and access_token.
	 */
	private List<BasicNameValuePair> postUserCouponParams(String uid,
			String coupon_id, String accessToken) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("coupon_id", coupon_id));
		postList.add(new BasicNameValuePair("access_token", accessToken));
		return postList;

	}

	/**
	 * 获取用户的消息列表
	 * 
	 * @param uid
	 * @param loginToken
	 * @param page
	 * @param rows
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getMyNewsList(String uid, String loginToken, int page,
			int rows, String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// The user's message list, paged. It uses the same pre-encoded order=id%20desc as the
		// recharge history.
		String url = "https://api.shop.example/api/api_user/get_msg_notice_record?uid="
				+ uid + "&login_token=" + loginToken + "&page=" + page
				+ "&rows=" + rows + "&order=id%20desc" + "&access_token="
				+ accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 删除自己的消息列表
	 * 
	 * @param uid
	 * @param msgId
	 * @param loginToken
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void postDelMsg(String uid, int msgId, String loginToken,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Deletes one message. msgId is converted to text under msg_id.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/delmsg", postDelMsgParams(uid,
						msgId, loginToken, accessToken), context, listener,
				errorListener);
		requestQueue.add(request);
	}

	/**
	 * Four pairs: uid, msg_id, login_token and access_token.
	 */
	private List<BasicNameValuePair> postDelMsgParams(String uid, int msgId,
			String loginToken, String accessToken) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("msg_id", msgId + ""));
		postList.add(new BasicNameValuePair("login_token", loginToken));
		postList.add(new BasicNameValuePair("access_token", accessToken));

		return postList;

	}

	/**
	 * 阅读后的消息
	 * 
	 * @param uid
	 * @param msgId
	 * @param loginToken
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void postReadMsg(String uid, int msgId, String loginToken,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Marks a message as read. It sends the same four pairs as the delete, posted to readmsg.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/readmsg", postReadMsgParams(uid,
						msgId, loginToken, accessToken), context, listener,
				errorListener);
		requestQueue.add(request);
	}

	/**
	 * Builds the same pairs as postDelMsgParams.
	 */
	private List<BasicNameValuePair> postReadMsgParams(String uid, int msgId,
			String loginToken, String accessToken) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("msg_id", msgId + ""));
		postList.add(new BasicNameValuePair("login_token", loginToken));
		postList.add(new BasicNameValuePair("access_token", accessToken));

		return postList;

	}

	/**
	 * 用户签到
	 * 
	 * @param uid
	 * @param accessToken
	 * @param loginToken
	 * @param listener
	 * @param errorListener
	 */
	public void postToSign(String uid, String accessToken, String loginToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Daily sign-in POST to to_sign, with the uid and both tokens.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_taskcenter/to_sign", postSignParams(
						uid, accessToken, loginToken), context, listener,
				errorListener);
		requestQueue.add(request);
	}

	/**
	 * Three pairs; login_token is added before access_token.
	 */
	private List<BasicNameValuePair> postSignParams(String uid,
			String accessToken, String loginToken) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("login_token", loginToken));
		postList.add(new BasicNameValuePair("access_token", accessToken));

		return postList;

	}

	/**
	 * Posts the caller's clientId under clientid, together with the platform and user identity.
	 */
	public void updateClientId(String uid, String platform, String clientId,
			String accessToken, String loginToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://api.shop.example/api/api_user/clientid", updateClientIdParams(
						uid, platform, clientId, accessToken, loginToken),
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Five pairs, all passed through unchanged.
	 */
	private List<BasicNameValuePair> updateClientIdParams(String uid,
			String platform, String clientId, String accessToken,
			String loginToken) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("platform", platform));
		postList.add(new BasicNameValuePair("clientid", clientId));
		postList.add(new BasicNameValuePair("login_token", loginToken));
		postList.add(new BasicNameValuePair("access_token", accessToken));

		return postList;
	}

	/**
	 * 获取用户今日是否已签到
	 * 
	 * @param uid
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getIsSign(String uid, String accessToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Sign-in status. Only the uid and the access token are sent.
		String url = "https://api.shop.example/api/api_taskcenter/get_signin_status?uid=" + uid
				+ "&access_token=" + accessToken;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 统计APP打开次数
	 * 
	 * @param uid
	 * @param username
	 * @param mobile
	 * @param source
	 * @param platformId
	 * @param channelId
	 * @param start_time
	 * @param appVersion
	 * @param device_id
	 * @param mobileInfo
	 * @param environment
	 * @param listener
	 * @param errorListener
	 */
	public void appOpenUpload(String uid, String username, String mobile,
			String source, String platformId, String channelId,
			String start_time, String appVersion, String device_id,
			String mobileInfo, String environment,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// App-open report sent to a host different from every other call. All eleven values are
		// strings passed straight through.
		ByklPostRequest request = new ByklPostRequest(Method.POST,
				"https://data.shop.example/api/api_receiver/access_app",
				appOpenUploadParam(uid, username, mobile, source, platformId,
						channelId, start_time, appVersion, device_id,
						mobileInfo, environment), context, listener,
				errorListener);
		requestQueue.add(request);
	}

	/**
	 * Keys use underscores, so platformId becomes platform_id and appVersion becomes app_version.
	 */
	private List<BasicNameValuePair> appOpenUploadParam(String uid,
			String username, String mobile, String source, String platformId,
			String channelId, String start_time, String appVersion,
			String device_id, String mobileInfo, String environment) {
		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("uid", uid));
		postList.add(new BasicNameValuePair("username", username));
		postList.add(new BasicNameValuePair("mobile", mobile));
		postList.add(new BasicNameValuePair("source", source));
		postList.add(new BasicNameValuePair("platform_id", platformId));
		postList.add(new BasicNameValuePair("channel_id", channelId));
		postList.add(new BasicNameValuePair("start_time", start_time));
		postList.add(new BasicNameValuePair("app_version", appVersion));
		postList.add(new BasicNameValuePair("device_id", device_id));
		postList.add(new BasicNameValuePair("mobile_info", mobileInfo));
		postList.add(new BasicNameValuePair("environment", environment));
		return postList;
	}

	/**
	 * 获取服务器上的版本号
	 * 
	 * @param channelId
	 * @param platform
	 * @param version
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getServerVersionCode(String channelId, String platform,
			String version, String accessToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// App version check. The query carries the access token, channel_id and platform.
		String url = "https://api.shop.example/api/api_common/app_version?access_token="
				+ accessToken + "&channel_id=" + channelId + "&platform="
				+ platform;
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * 获取广告页面的内容
	 * 
	 * @param uid
	 * @param channelId
	 * @param platform
	 * @param updateimgaddrurl
	 * @param accessToken
	 * @param listener
	 * @param errorListener
	 */
	public void getAdsWebContent(String uid, String channelId, String platform,
			String updateimgaddrurl, String accessToken,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// The base address comes from the caller and a question mark is appended directly, so the
		// base must not already hold a query string. A base ending in /page gives
		// /page?access_token= followed by the remaining keys.
		String url = updateimgaddrurl + "?access_token=" + accessToken
				+ "&uid=" + uid + "&channel_id=" + channelId + "&platform="
				+ platform;

		// The caller-built address goes through the same request type and queue as the fixed API
		// addresses.
		ByklPostRequest request = new ByklPostRequest(Method.GET, url, null,
				context, listener, errorListener);
		requestQueue.add(request);
	}
}
