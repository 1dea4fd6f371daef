/*
 * Shows the user's shopping cart and keeps its row count and gold total in step as rows are edited
 * or removed. A logged-in user's rows come from the server through getShopCartList, and
 * getShopCartSuccess rebuilds the rows, money, nums and itemStr from the response. Without a
 * login, rows are read from ShopCartService's local store. An empty cart switches to a
 * recommendation panel, shown either as two fixed tiles or as a horizontal scroll list. The
 * handler is given to ShoppingCartAdapter and also receives the reload requests from broadcasts,
 * so its message codes are the one place where rows, money and itemStr change between reloads.
 */
package com.raltelio.lqg.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.WkApplication;
import com.raltelio.lqg.adapter.HorizontalShopCartAdapter;
import com.raltelio.lqg.adapter.ShoppingCartAdapter;
import com.raltelio.lqg.bean.ShoppingCartInfo;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.ShopCartService;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.MyHorizontalShopCartScrollView;
import com.raltelio.lqg.widget.MyHorizontalShopCartScrollView.OnItemClickListener;
import com.raltelio.lqg.widget.NoticeDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself, so one onClick serves the pay button, the go-shopping text
 * and both recommendation tiles; initView must bind those views before initOnclick wires them.
 */
public class ShoppingCartFragment extends BaseFragment implements OnClickListener {
	private TextView tv_gotopay,tv_go;
	private RelativeLayout rl_item1;
	ImageView iv_image1;
	TextView tv_title1;
	private RelativeLayout rl_item2;
	ImageView iv_images;
	TextView tv_titles;
	private String access_token;
	private String login_token;
	/**
	 * Row count shown in tv_num. It is set from the server's cart size, lowered by one on each
	 * delete while rows remain, and sent out by sendBoardCast.
	 */
	int nums;
	TextView tv_num;
	TextView tv_goldnum;
	RelativeLayout rl_shopcart;
	RelativeLayout rl_noshopcart;
	RelativeLayout rl_pay;
	ProgressBar pb_bar;
	ProgressBar pb_bar2;
	/**
	 * Product ids of the two fixed recommendation tiles. They are set only when the recommendation
	 * array has exactly two entries, and they stay 0 until then.
	 */
	int id1;
	int id2;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	CustomListView customListView;
	JSONObject jsonObjectExtra1;
	JSONObject jsonObjectExtra2;
	private int isRefresh = 1;
	
	/**
	 * Lazily created shared instance. After the first call to getInstance, every call returns this
	 * same object.
	 */
	private static ShoppingCartFragment shoppingCartFragment = null;
	/**
	 * Running gold total shown in tv_goldnum. A server response rebuilds it as unit_price times
	 * i_want summed over the rows. For a local cart it is set from Utils.getCurrNumAll. Between
	 * reloads it is only moved by deltas.
	 */
	int money;
	
	/**
	 * Cart array from the latest server response. Its size picks the cart view or the
	 * recommendation panel, and decides whether more pages can load.
	 */
	JSONArray jsonArrayCart;
	public static ShoppingCartFragment getInstance() {
		if (shoppingCartFragment == null) {
			shoppingCartFragment = new ShoppingCartFragment();
		}
		return shoppingCartFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mParent = inflater.inflate(R.layout.activity_shoppingcart, null);
		// Tokens must be read before initView, because initView already calls getShoppingCart,
		// which sends both tokens with its request.
		getaccesstoken();
		initView();
		initOnclick();
		return mParent;
	}

	private void getaccesstoken() {
		// Each token comes from its own private preference file and falls back to an empty string
		// when absent. Both are passed unchanged to every network call here.
		access_token = mContext.getSharedPreferences("accessToken",Context.MODE_PRIVATE).getString("access_token", "");
		login_token=mContext.getSharedPreferences("login_token",Context.MODE_PRIVATE).getString("login_token", "");
	}

	private void initOnclick() {
		tv_gotopay.setOnClickListener(this);
		tv_go.setOnClickListener(this);
		rl_item1.setOnClickListener(this);
		rl_item2.setOnClickListener(this);
	}

	@Override
	protected void initVariables() {
		// Registers the receiver for the three broadcast actions handled below. It stays
		// registered until onDestroy unregisters it through the same context.
		imageLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setNormalOptions(0, R.drawable.icon_default_details, ImageScaleType.EXACTLY, true, true);
		IntentFilter filter = new IntentFilter();
		filter.addAction("pay_success");
		filter.addAction("login_update_cart");
		filter.addAction("is_refrash");
		mContext.registerReceiver(receiver, filter);
	}
	
	private void initView() {
		rl_item1= (RelativeLayout) mParent.findViewById(R.id.rl_item1);
		iv_image1= (ImageView) mParent.findViewById(R.id.iv_image1);
		tv_title1= (TextView) mParent.findViewById(R.id.tv_title1);
		rl_item2=(RelativeLayout) mParent.findViewById(R.id.rl_item2);
		iv_images= (ImageView) mParent.findViewById(R.id.iv_images);
		tv_titles= (TextView) mParent.findViewById(R.id.tv_titles);
		ll_item=(LinearLayout) mParent.findViewById(R.id.ll_item);
		tv_go=(TextView) mParent.findViewById(R.id.tv_go);
		mHorizontalScrollView=(MyHorizontalShopCartScrollView) mParent.findViewById(R.id.horizontalScrollView);
		rl_pay=(RelativeLayout) mParent.findViewById(R.id.rl_pay);
		customListView=(CustomListView) mParent.findViewById(R.id.custom_list_view);
		tv_goldnum=(TextView) mParent.findViewById(R.id.tv_goldnum);
		tv_num=(TextView) mParent.findViewById(R.id.tv_num);
		tv_gotopay=(TextView) mParent.findViewById(R.id.tv_gotopay);
		rl_shopcart=(RelativeLayout) mParent.findViewById(R.id.rl_shopcart);
		rl_noshopcart=(RelativeLayout) mParent.findViewById(R.id.rl_noshopcart);
		// The cart is requested before the adapter exists. For a local cart, getShoppingCart
		// replaces shoppingcartlist synchronously, so the adapter built next wraps that new list.
		getShoppingCart(1, 10);
		
		// A logged-in response is delivered later on the main thread and calls
		// notifyDataSetChanged on this adapter. This adapter holds the same list object that the
		// response clears and refills.
		shoppingCartAdapter=new ShoppingCartAdapter(mContext, shoppingcartlist, handler);

		customListView.setAdapter(shoppingCartAdapter);
		
		TextView top=(TextView) mParent.findViewById(R.id.top);
		top.setText(mContext.getResources().getString(R.string.gwc));
		pb_bar=(ProgressBar) mParent.findViewById(R.id.pb_bar);
		pb_bar2=(ProgressBar) mParent.findViewById(R.id.pb_bar2);
	}

	HorizontalShopCartAdapter mAdapter;
	// 底部ScrollView
	MyHorizontalShopCartScrollView mHorizontalScrollView;
	LinearLayout ll_item;

	// 广播接受者，重新更新购物车数目
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("pay_success")) {
				handler.sendEmptyMessage(9);

			} else if (intent.getAction().equals("login_update_cart")) {
				// 登录后令牌变了，重新取，列表的适配器也重建
				getaccesstoken();
				handler.sendEmptyMessage(29);

			} else if (intent.getAction().equals("is_refrash")) {
				handler.sendEmptyMessage(16);
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver was never registered, so this relies on
		// initVariables having run with the same context.
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
		}
	}

	ShoppingCartAdapter shoppingCartAdapter;
	/**
	 * Rows shown by ShoppingCartAdapter, indexed by msg.arg1 in the handler. A local load swaps in
	 * a new list object, which is why adapters are rebuilt around it afterwards.
	 */
	List<ShoppingCartInfo> shoppingcartlist = new ArrayList<ShoppingCartInfo>();

	/**
	 * Removes the row locally at once, whatever the server call returns, and adjusts nums, money
	 * and the cart-count broadcast from that removal. For a logged-in user, delSuccess then
	 * reloads page one, and that response rebuilds money and nums.
	 */
	final void deleteShoppingCart(ShoppingCartInfo info, int position) {
		// 判断是否登录，如果登录，删除线上商品，否则删除本地数据库中保存的商品
		if (byklPreferenceHelper.isUserLogin()) {
			byklNetWorkHelper.deleteShopCartItem(byklPreferenceHelper.getSession().uid,
					info.getId() + "", access_token, login_token, delSuccess(),delFailed());
		} else {
			new ShopCartService(mContext).deleteShopCart(info.getProduceId());
			// For the local store, nums is reset to the size before removal, so the decrement
			// below leaves it at the new size. For example, 3 rows give nums 3, which drops to 2
			// after one row is removed.
			nums = shoppingcartlist.size();
		}
		// position comes from msg.arg1. An index at or past the end skips every local update and
		// the broadcast, but the server delete above has already been sent.
		if (shoppingcartlist.size() > position) {
			shoppingcartlist.remove(position);
			shoppingCartAdapter.notifyDataSetChanged();
			// When the last row goes, nums and money are left unchanged and recommendations are
			// requested instead; getRecommSuccess then hides the cart and pay views.
			if (shoppingcartlist.size() > 0) {
				nums--;
				tv_num.setText(mContext.getResources().getString(R.string.common)
						+ nums + mContext.getResources().getString(R.string.dcp));
				// The total is adjusted here instead of recomputed, by the row's count times its
				// price, as money was built for this list.
				money-=info.getProduceCurrBuy()*price(info);
				tv_goldnum.setText(mContext.getResources().getString(R.string.gold) + money+mContext.getResources().getString(R.string.gb));
			} else {
				byklNetWorkHelper.getRecommandData(10, access_token,
						getRecommSuccess(), getRecommFailed());
			}

			// 发出广播，购物车数目更新
			Intent send_intent = new Intent("shopcart_main_num_delete");
			Bundle bundle = new Bundle();
			bundle.putInt("cartNum", shoppingcartlist.size());
			send_intent.putExtras(bundle);
			mContext.sendBroadcast(send_intent);
		}
	}
	
	private ErrorListener delFailed() {
		return null;
	}

	/**
	 * A successful delete fetches page one again. m_currentPage is reset first so the response
	 * clears the list before refilling it.
	 */
	private Listener<JSONObject> delSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				m_currentPage = 1;
				getShoppingCart(1, 10);
			}
		};
	}

	/**
	 * 获取购物车内商品列表，获取推荐商品列表
	 * */
	final void getShoppingCart(int pager, int num) {
		// Without a network, only a toast is shown. When logged in, loading is asynchronous
		// through getShopCartSuccess. Otherwise the rows are read synchronously and the views are
		// updated right here.
		if (Utils.hasNetWorkConection(mContext)) {
			if (byklPreferenceHelper.isUserLogin()) {
				// This dialog is closed by either the success listener or the failure listener.
				startProgressDialog();
				// pager and num are the page and its size. Every caller in this class asks for
				// page 1 with 10 rows.
				byklNetWorkHelper.getShopCartList(pager,
						byklPreferenceHelper.getSession().uid, num, 1, access_token,
						login_token, getShopCartSuccess(),
						getShopCartFailed());
			} else {
				// Assigns a new list object instead of refilling the old one, so an adapter built
				// on the old list no longer sees the rows; an adapter is rebuilt below.
				shoppingcartlist = new ShopCartService(mContext)
						.findPriShopCartList();
				if (shoppingcartlist.size() > 0) {
					rl_shopcart.setVisibility(View.VISIBLE);
					rl_noshopcart.setVisibility(View.GONE);
					rl_pay.setVisibility(View.VISIBLE);
					
					// money takes whatever Utils.getCurrNumAll returns for these rows, so later
					// handler deltas start from it. tv_num shows the number of rows.
					int gold = Utils.getCurrNumAll(shoppingcartlist);
					tv_num.setText(mContext.getResources().getString(R.string.common)
							+ shoppingcartlist.size() + mContext.getResources().getString(R.string.dcp));
					tv_goldnum.setText(mContext.getResources()
							.getString(R.string.gold) + gold+mContext.getResources().getString(R.string.gb));
					money=gold;
				} else {
					rl_shopcart.setVisibility(View.GONE);
					rl_noshopcart.setVisibility(View.VISIBLE);
					rl_pay.setVisibility(View.GONE);
					// The dialog opens only for the recommendation request, and the getRecomm
					// listeners close it.
					startProgressDialog();
					byklNetWorkHelper.getRecommandData(10, access_token,
							getRecommSuccess(), getRecommFailed());
				}
				shoppingCartAdapter = new ShoppingCartAdapter(mContext,
						shoppingcartlist, handler);
				customListView.setAdapter(shoppingCartAdapter);
			}
		} else {
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.net_fail), Toast.LENGTH_SHORT)
					.show();
		}
	}

	private ErrorListener getRecommFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				stopProgressDialog();
			}
		};
	}

	/**
	 * Switches to the empty-cart panel and clears itemInfoList before parsing, so a non-200 code
	 * leaves that panel shown but empty. Exactly two entries fill the fixed tiles; any other size
	 * goes to the scroll list.
	 */
	private Listener<JSONObject> getRecommSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsonObject) {
				stopProgressDialog();
				rl_noshopcart.setVisibility(View.VISIBLE);
				rl_shopcart.setVisibility(View.GONE);
				rl_pay.setVisibility(View.GONE);
				itemInfoList.clear();
				if (jsonObject.getIntValue("code") == 200) {
					JSONArray jsonArray = JSONArray.parseArray(jsonObject
							.getString("data"));
					// For example, 2 entries set id1 and id2 for the tiles, while 5 entries build
					// 5 scroll-list rows.
					if (jsonArray.size() == 2) {// 底部布局
						mHorizontalScrollView.setVisibility(View.GONE);
						ll_item.setVisibility(View.VISIBLE);
						jsonObjectExtra1=jsonArray.getJSONObject(0);
						id1=jsonObjectExtra1.getIntValue("id");
						imageLoader.displayImage(jsonObjectExtra1.getString("thumb"), iv_image1,options);
						tv_title1.setText(jsonObjectExtra1.getString("title"));
						jsonObjectExtra2=jsonArray.getJSONObject(1);
						imageLoader.displayImage(jsonObjectExtra2.getString("thumb"), iv_images,options);
						tv_titles.setText(jsonObjectExtra2.getString("title"));
						id2=jsonObjectExtra2.getIntValue("id");

					} else {
						ll_item.setVisibility(View.GONE);
						mHorizontalScrollView.setVisibility(View.VISIBLE);
						mHorizontalScrollView.setVisibility(View.VISIBLE);
						ShoppingCartInfo itemInfo = null;
						for (int i = 0; i < jsonArray.size(); i++) {
							JSONObject jsonObject_k = jsonArray.getJSONObject(i);
							itemInfo = new ShoppingCartInfo();
							itemInfo.setProduceId(jsonObject_k.getIntValue("id"));
							itemInfo.setProduceName(jsonObject_k.getString("title"));
							itemInfo.setProduceImage(jsonObject_k.getString("thumb"));
							// progress is a fraction scaled to a percent and rounded by
							// DecimalFormat, whose default mode is half-even, so 0.456 gives 46.
							// Exactly 100 is lowered to 99, so a bar is never shown full.
							int progress=Integer.valueOf(new DecimalFormat("0").format(jsonObject_k.getDouble("progress") * 100));
							if(progress==100){
								progress=99;
							}
							itemInfo.setProgress(progress);
							itemInfoList.add(itemInfo);
							
							// The adapter and click listener are built again on each pass. The
							// last pass leaves an adapter over the whole itemInfoList.
							mAdapter=new HorizontalShopCartAdapter(mContext, itemInfoList);
							mHorizontalScrollView.initDatas(mAdapter);
							
							mHorizontalScrollView.setOnItemClickListener(new OnItemClickListener() {
								
								@Override
								public void onClick(View view, int index) {
									if(itemInfoList!=null&&itemInfoList.size()>0){
										// Setting REFRESH to 0 before leaving makes onResume
										// reload the cart when the user returns.
										WkApplication.REFRESH=0;
										Utils.TurnToActivity2(mContext, "clickFlag", 0,"id", itemInfoList.get(index).getProduceId());
									}
								}
							});
						}
					}
				}
			}
		};
	}

	private ErrorListener getShopCartFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				stopProgressDialog();
			}
		};
	}

	/**
	 * money and itemStr are reset because both are rebuilt by summing over the returned rows. The
	 * list is cleared only for page 1, so any later page would append to it.
	 */
	private Listener<JSONObject> getShopCartSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				stopProgressDialog();
				money=0;
				itemStr="";
				// Ends the list's refresh and load-more states before the response is parsed,
				// whatever its code.
				onLoad();
				if(m_currentPage==1){
					shoppingcartlist.clear();
				}
				int code=jsonObject.getIntValue("code");
				if (code == 200) {
					JSONObject jsonObject_all = JSONObject.parseObject(jsonObject.getString("data"));
					int newIssue = jsonObject_all.getIntValue("new_issue_alert");// 是否有新一期
					String cart = jsonObject_all.getString("cart");
					String extra = jsonObject_all.getString("extra");
					jsonArrayCart = JSONArray.parseArray(cart);
					JSONArray jsonArrayshop=JSONArray.parseArray(extra);
					if (jsonArrayCart.size() > 0) {
						ShoppingCartInfo itemInfo = null;
						if (newIssue == 1) {// 如果有新一期剩余商品开始售卖，弹出弹框提示消息
							new NoticeDialog(mContext).showDialog();
						}
						nums=jsonArrayCart.size();
						rl_shopcart.setVisibility(View.VISIBLE);
						rl_noshopcart.setVisibility(View.GONE);
						rl_pay.setVisibility(View.VISIBLE);
						for (int i = 0; i < jsonArrayCart.size(); i++) {
							JSONObject jsonObject_k = jsonArrayCart.getJSONObject(i);
							itemInfo = new ShoppingCartInfo();
							itemInfo.setId(jsonObject_k.getIntValue("id"));// 购物车商品id
							itemInfo.setProduceId(jsonObject_k.getIntValue("item_id"));// 商品id
							itemInfo.setProduceImage(jsonObject_k.getString("thumb"));
							itemInfo.setProduceName(jsonObject_k.getString("title"));
							itemInfo.setProduceAll(jsonObject_k.getIntValue("total_unit"));// 这期分配的总量
							itemInfo.setProduceLave(jsonObject_k.getIntValue("remaining_unit"));// 剩余商品数量
							itemInfo.setProduceCurrBuy(jsonObject_k.getIntValue("i_want"));// 我想买多少份
							itemInfo.setDateNum(jsonObject_k.getString("issue_num"));
							itemInfo.setNewIssue(jsonObject_k.getIntValue("new_issue"));
							itemInfo.setiWantUpdated(jsonObject_k.getIntValue("i_want_updated"));
							itemInfo.setStatus(jsonObject_k.getIntValue("status"));
							// Only the integer part of unit_price is kept: the string is split at
							// its first dot, so "12.50" gives 12. With 3 wanted shares, that row
							// adds 36 to money.
							String unitPrice=jsonObject_k.getString("unit_price").split("\\.")[0];
							money+=Integer.parseInt(unitPrice)*jsonObject_k.getIntValue("i_want");
							itemInfo.setUnitPrice(Integer.parseInt(unitPrice));
							// itemStr gets one entry per row, made of item_id, a dot, i_want and a
							// trailing comma. For example, item 7 with 4 shares adds "7.4,". The
							// handler rewrites entries in this exact form.
							String key=jsonObject_k.getIntValue("item_id")+"."+jsonObject_k.getIntValue("i_want")+",";
							itemStr+=key;
							shoppingcartlist.add(itemInfo);
						}
						tv_num.setText(mContext.getResources().getString(R.string.common)
								+ nums + mContext.getResources().getString(R.string.dcp));
						tv_goldnum.setText(mContext.getResources().getString(R.string.gold) + money+mContext.getResources().getString(R.string.gb));

						// A full page of 10 rows turns on load-more and the footer; fewer rows
						// mean no further page is offered.
						if(jsonArrayCart.size()>=10){
							isRemoveFooterView(true);
						}else{
							isRemoveFooterView(false);
						}
						
						// The adapter is notified once, after every row has been added.
						shoppingCartAdapter.notifyDataSetChanged();
					} else {
						// The empty-cart case reads the recommendations from the same response's
						// extra array instead of making a separate request, and follows the same
						// two-tile or scroll-list split.
						rl_noshopcart.setVisibility(View.VISIBLE);
						rl_shopcart.setVisibility(View.GONE);
						rl_pay.setVisibility(View.GONE);
						itemInfoList.clear();
						if (jsonArrayshop.size() == 2) {// 底部布局
							ll_item.setVisibility(View.VISIBLE);
							mHorizontalScrollView.setVisibility(View.GONE);
							jsonObjectExtra1=jsonArrayshop.getJSONObject(0);
							id1=jsonObjectExtra1.getIntValue("id");
							imageLoader.displayImage(jsonObjectExtra1.getString("thumb"), iv_image1,options);
							tv_title1.setText(jsonObjectExtra1.getString("title"));
							jsonObjectExtra2=jsonArrayshop.getJSONObject(1);
							imageLoader.displayImage(jsonObjectExtra2.getString("thumb"), iv_images,options);
							tv_titles.setText(jsonObjectExtra2.getString("title"));
							// The tile bars get the same percent rounding and the same cap at 99
							// as the scroll rows.
							int progress=Integer.valueOf(new DecimalFormat("0").format(jsonObjectExtra1.getDouble("progress") * 100));
							int progress2=Integer.valueOf(new DecimalFormat("0").format(jsonObjectExtra2.getDouble("progress") * 100));
							if(progress==100){
								progress=99;
							}
							pb_bar.setProgress(progress);
							if(progress2==100){
								progress2=99;
							}
							pb_bar2.setProgress(progress2);
							id2=jsonObjectExtra2.getIntValue("id");

						} else {
							ll_item.setVisibility(View.GONE);
							mHorizontalScrollView.setVisibility(View.VISIBLE);
							ShoppingCartInfo itemInfo = null;
							for (int i = 0; i < jsonArrayshop.size(); i++) {
								JSONObject jsonObject_k = jsonArrayshop.getJSONObject(i);
								itemInfo = new ShoppingCartInfo();
								itemInfo.setProduceId(jsonObject_k.getIntValue("id"));
								itemInfo.setProduceName(jsonObject_k.getString("title"));
								itemInfo.setProduceImage(jsonObject_k.getString("thumb"));
								int progress=Integer.valueOf(new DecimalFormat("0").format(jsonObject_k.getDouble("progress") * 100));
								if(progress==100){
									progress=99;
								}
								itemInfo.setProgress(progress);
								itemInfoList.add(itemInfo);
								
								mAdapter=new HorizontalShopCartAdapter(mContext, itemInfoList);
								mHorizontalScrollView.initDatas(mAdapter);
								
								mHorizontalScrollView.setOnItemClickListener(new OnItemClickListener() {
									
									@Override
									public void onClick(View view, int index) {
										if(itemInfoList!=null&&itemInfoList.size()>0){
											WkApplication.REFRESH=0;
											Utils.TurnToActivity2(mContext, "clickFlag", 0,"id", itemInfoList.get(index).getProduceId());
										}
									}
								});
							}
						}
					}
				} else if(code==403){
					// A 403 code calls Utils.TurnToActivity with 18, the same call checkout makes
					// for a user who is not logged in.
					Utils.TurnToActivity(mContext, 18, "");
				}else{
					Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
	
	/**
	 * true enables load-more and adds the list footer; false disables load-more and removes the
	 * footer.
	 */
	protected void isRemoveFooterView(boolean flag){
		if(flag){
			customListView.setCanLoadMore(true);
			customListView.setAddFooterView(true);
		}else{
			customListView.setCanLoadMore(false);
			customListView.removeFooterView();
		}
	}

	/**
	 * Page of the latest cart request. The response clears the list only when this is 1, and every
	 * reload here sets it back to 1.
	 */
	int m_currentPage=1;
	// 更新购物车列表
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			// Sent by the is_refrash broadcast. It resets the page and reloads the cart.
			case 16:
				m_currentPage = 1;
				getShoppingCart(m_currentPage, 10);
				break;

			case 0://删除
				if (msg.obj != null) {

					deleteShoppingCart((ShoppingCartInfo) msg.obj, msg.arg1);
				}
				break;
			
			case 1://加
				if (msg.obj != null) {
					ShoppingCartInfo info=(ShoppingCartInfo) msg.obj;
					// key is built before the row changes and key2 after, so when msg.obj is the
					// row object itself, the pair holds the old entry and the new one.
					String key=info.getProduceId()+"."+info.getProduceCurrBuy()+",";
					// The row at arg1 changes only if it holds the same product as msg.obj, and
					// then gets msg.obj's count plus one. get(arg1) throws if arg1 is past the
					// end.
					if (((ShoppingCartInfo)msg.obj).getProduceId() == shoppingcartlist.get(msg.arg1).getProduceId()) {
						shoppingcartlist.get(msg.arg1).setProduceCurrBuy(((ShoppingCartInfo)msg.obj).getProduceCurrBuy() + 1);
					}
					// money moves by the row's price per step, as it was built.
					money+=price(info);
					tv_goldnum.setText(mContext.getResources()
							.getString(R.string.gold) + money+mContext.getResources().getString(R.string.gb));
					shoppingCartAdapter.notifyDataSetChanged();
					// itemStr is only filled by the server response, so a local cart has nothing
					// to update. An entry is matched with the comma before it, so that key "35.2,"
					// leaves the entry "135.2," alone.
					if(!StringUtil.isEmpty(itemStr)){
						String key2=info.getProduceId()+"."+info.getProduceCurrBuy()+",";
						// The leading comma lets the first entry match as well; substring(1)
						// strips that comma again. replace rewrites every matching entry.
						itemStr=(","+itemStr).replace(","+key, ","+key2).substring(1);
					}
				}
				break;
			case 2://减
				if (msg.obj != null) {
					// Mirrors case 1 with one share fewer. For example, at price 5 the total drops
					// from 25 to 20.
					ShoppingCartInfo info=(ShoppingCartInfo) msg.obj;
					String key=info.getProduceId()+"."+info.getProduceCurrBuy()+",";
					if (((ShoppingCartInfo)msg.obj).getProduceId() == shoppingcartlist.get(msg.arg1).getProduceId()) {
						shoppingcartlist.get(msg.arg1).setProduceCurrBuy(((ShoppingCartInfo)msg.obj).getProduceCurrBuy() - 1);
					}
					money-=price(info);
					tv_goldnum.setText(mContext.getResources()
							.getString(R.string.gold) + money+mContext.getResources().getString(R.string.gb));
					shoppingCartAdapter.notifyDataSetChanged();
					if(!StringUtil.isEmpty(itemStr)){
						String key2=info.getProduceId()+"."+info.getProduceCurrBuy()+",";
						itemStr=(","+itemStr).replace(","+key, ","+key2).substring(1);
					}
				}
				break;
			case 3:
				// Unlike 1 and 2, this case needs no msg.obj: it reads and writes only the row at
				// arg1, and arg2 is the new count.
				String key=shoppingcartlist.get(msg.arg1).getProduceId()+"."+shoppingcartlist.get(msg.arg1).getProduceCurrBuy()+",";
				int old=shoppingcartlist.get(msg.arg1).getProduceCurrBuy();
				shoppingcartlist.get(msg.arg1).setProduceCurrBuy(msg.arg2);
				// money moves by the difference times the price, e.g. count 2 set to 5 adds 3 shares.
				money+=(msg.arg2-old)*price(shoppingcartlist.get(msg.arg1));
				tv_goldnum.setText(mContext.getResources()
						.getString(R.string.gold) + money+mContext.getResources().getString(R.string.gb));
				shoppingCartAdapter.notifyDataSetChanged();
				if(!StringUtil.isEmpty(itemStr)){
					String key2=shoppingcartlist.get(msg.arg1).getProduceId()+"."+shoppingcartlist.get(msg.arg1).getProduceCurrBuy()+",";
					itemStr=(","+itemStr).replace(","+key, ","+key2).substring(1);
				}
				break;
			// Message 9 comes from the pay broadcast.
			case 9:
				m_currentPage = 1;
				getShoppingCart(m_currentPage, 10);
				break;
			case 14:
				// Sets the count to arg2 like case 3, but takes the old count and the price from
				// msg.obj. For example, a count of 2 set to 6 at price 5 adds 20. itemStr is left
				// unchanged here.
				if (msg.obj != null) {
					int key_=((ShoppingCartInfo) msg.obj).getProduceId();
					int key_2=shoppingcartlist.get(msg.arg1).getProduceId();
					// money swaps the old count for arg2, at the row's price, even when the row at
					// arg1 has a different product id; only the row update depends on the match.
					money= money+(msg.arg2-((ShoppingCartInfo) msg.obj).getProduceCurrBuy())*price((ShoppingCartInfo) msg.obj);
					if(key_==key_2){
						shoppingcartlist.get(msg.arg1).setProduceCurrBuy(msg.arg2);
					}
					tv_goldnum.setText(mContext.getResources().getString(R.string.gold) + money+ mContext.getResources().getString(R.string.gb));
					shoppingCartAdapter.notifyDataSetChanged();
				}
				break;
			
			case 29:
				
				// Reloads, then wraps shoppingcartlist in a new adapter. For a local cart the list
				// was already replaced synchronously; a logged-in response later refills this same
				// list.
				getShoppingCart(1, 10);
				shoppingCartAdapter=new ShoppingCartAdapter(mContext, shoppingcartlist, handler);

				customListView.setAdapter(shoppingCartAdapter);
				break;
				
			case 27:
				// Performs the same count and money update as case 14.
				if (msg.obj != null) {
					int key_=((ShoppingCartInfo) msg.obj).getProduceId();
					int key_2=shoppingcartlist.get(msg.arg1).getProduceId();
					money= money+(msg.arg2-((ShoppingCartInfo) msg.obj).getProduceCurrBuy())*price((ShoppingCartInfo) msg.obj);
					if(key_==key_2){
						shoppingcartlist.get(msg.arg1).setProduceCurrBuy(msg.arg2);
					}
					tv_goldnum.setText(mContext.getResources().getString(R.string.gold) + money+ mContext.getResources().getString(R.string.gb));
					shoppingCartAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void initActions() {

	}

	ArrayList<ShoppingCartInfo> itemInfoList = new ArrayList<ShoppingCartInfo>();

	public void setSeletion() {
		
	}

	@Override
	public void onClick(View v) {
		// The tiles open the product id saved from the recommendation data, which is 0 if no
		// two-item recommendation has arrived. They also set REFRESH to 0 so onResume reloads on
		// return.
		switch (v.getId()) {
		
		case R.id.rl_item1:
			WkApplication.REFRESH=0;
			Utils.TurnToActivity3(mContext, "clickFlag", 0, "id", id1,"isRefresh",0);
			break;
			
		case R.id.rl_item2:
			WkApplication.REFRESH=0;
			Utils.TurnToActivity3(mContext, "clickFlag", 0, "id", id2,"isRefresh",0);
			break;
			
		case R.id.tv_go:
			// Switches the main tabs to index 0 through MainTabUtil.
			MainTabUtil.getInstance().setSelectView(0);
			break;
		case R.id.tv_gotopay:
			Utils.mtaTrack(mContext, "购物车-去结算点击数", "shopcart_gobuy_click");
			// 提交数据，跳转页面
			if (byklPreferenceHelper.isUserLogin()) {
				startProgressDialog();
				byklNetWorkHelper.submitShopCart(byklPreferenceHelper
						.getSession().uid, access_token,
						login_token, getSuccess(), getFailed());
			} else {
				Utils.mtaTrack(mContext, "购物车-去结算-登录页展示次数", "shopcart_gobuy_loginpage");
				Utils.TurnToActivity(mContext, 18, "");

			}
			break;
		default:
			break;
		}
	}

	private ErrorListener getFailed() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				stopProgressDialog();
			}
		};
	}

	/**
	 * Checkout passes this string on only when it is non-empty, so it must hold at least one entry
	 * from a server response.
	 */
	String itemStr="";
	/**
	 * Login is checked again when the response arrives. On 200, the data object and itemStr go to
	 * the next screen, but only if itemStr is non-empty. 507 shows an exit dialog with the server
	 * message, and 403 clears stored preferences first. Any exception is caught and only printed.
	 */
	private Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsonObject) {
				stopProgressDialog();
				try {
					int code=jsonObject.getIntValue("code");
					
					if (code==200) {
						JSONObject json = JSONObject.parseObject(jsonObject.getString("data"));
						if (byklPreferenceHelper.isUserLogin()) {
							if(!StringUtil.isEmpty(itemStr))
							Utils.TurnToActivity4(mContext, "clickFlag", 9, "json", json.toString(),"itemStr",itemStr);
						}else{
							Utils.TurnToActivity(mContext, 18, "");

						}
					}else if(code==507){
						Utils.showExitDialog(mContext, getActivity(),jsonObject.getString("msg"));
					}else if(code==403){
						byklPreferenceHelper.clear();
						Utils.TurnToActivity(mContext, 18, "");
					} else {
						Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}

	@Override
	public void onResume() {
		super.onResume();
		// The tokens are read again on each resume, before any reload, e.g. after logging in as
		// another user while this fragment stayed alive.
		getaccesstoken();
		// REFRESH is 0 only after a click here that leaves for a product screen. Every resume
		// resets it to 1, so only the first return after such a click reloads.
		if(WkApplication.REFRESH==0){
			getShoppingCart(1, 10);
		}
		WkApplication.REFRESH=1;
	}
	
	protected void sendBoardCast() {
		// Sends nums as cartNum under the shopcart_main_num action, which is separate from the
		// shopcart_main_num_delete action sent after a delete.
		Intent send_intent = new Intent("shopcart_main_num");
		Bundle bundle = new Bundle();
		bundle.putInt("cartNum", nums);
		send_intent.putExtras(bundle);
		mContext.sendBroadcast(send_intent);
	}

	protected void onLoad() {
		// Ends both the refresh and the load-more indicators, and does nothing while
		// customListView is unset.
		if (customListView != null) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}
	}

	/**
	 * A row's price per share: the server's unit price, or 1 for a row of the local cart, whose
	 * total counts the shares alone.
	 */
	final int price(ShoppingCartInfo info) {
		// Any value of 0 or below gives 1, so 8 gives 8 and 0 gives 1.
		return info.getUnitPrice() > 0 ? info.getUnitPrice() : 1;
	}
	
}
