/*
 * Shows the detail screen for one goods item. It reads tokens from shared preferences, requests
 * the item's detail by the id passed in the arguments, and then requests a page of its buyers for
 * a pull-to-refresh, load-more list under a header of item views. The detail response is stored in
 * fields, and setView lays them out, choosing a layout by item_status: 1, 2, 3 or any other value.
 * Paging follows m_currentPage: refresh resets it, load-more raises it, and a failed detail
 * request lowers it again. Cart actions go to the server for logged-in users and to a local
 * ShopCartService otherwise. A Handler and a broadcast receiver route messages that refresh the
 * cart badge, reload the data or close the screen.
 */
package com.raltelio.lqg.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.adapter.GoodsPayInfoAdapter;
import com.raltelio.lqg.bean.ADInfo;
import com.raltelio.lqg.bean.GoodsPayInfo;
import com.raltelio.lqg.bean.ShoppingCartInfo;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.ShopCartService;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;
import com.raltelio.lqg.widget.GiftDialog;
import com.raltelio.lqg.widget.ImageCycleView;
import com.raltelio.lqg.widget.ImageCycleView.ImageCycleViewListener;
import com.raltelio.lqg.widget.TimerTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click, refresh and load-more listener, so every clickable view and the
 * list call back into this one instance.
 */
public class GoodsDetailFragment extends BaseFragment implements
		OnClickListener, OnLoadMoreListener, OnRefreshListener {
	private LinearLayout ll_shop,ll_select,ll_pay_title;
	private TextView tv_over, tv_name, tv_status, tv_detail,tv_picturelist,
			tv_winrecord,tv_jiexiao,tv_notice,
			tv_addshopcart, tv_buynow, tv_goldrecord, tv_datenum, tv_allneed, tv_enternumnotice,
			tv_enternum, tv_numlist, tv_mynum, tv_num, tv_winnername,
			tv_winnerid, tv_winnertime, tv_winnernum, tv_winneraddress, tv_allneeds,
			tv_detail2,tv_winnerqihao,tv_shopqihao,tv_goquick,tv_shopcartnum;
	private TimerTextView tv_countdown;
	private CustomListView customListView;
	private RelativeLayout rl_winner, rl_goann, rl_buynum,rl_picturelist,rl_allneed;
	private LinearLayout ll_bottom,ll_bottom2;
	private View view_line;
	private ImageCycleView mAdView;
	private ImageView iv_back,iv_top,iv_image;
	private ProgressBar pb_bar;
	GoodsPayInfoAdapter goodsPayInfoAdapter;
	/**
	 * One-based page shared by the detail and buyers requests. The buyers callback clears the list
	 * only when this is 1 and appends rows otherwise.
	 */
	int m_currentPage = 1;
	List<GoodsPayInfo> goodsPayInfoList = new ArrayList<GoodsPayInfo>();
	private String access_token;
	/**
	 * Scalars copied from the detail response in getGoodsDetailSuccess. id is the requested item
	 * from the arguments, while shopId is the id the server returns and is the one used for buyers
	 * and cart calls.
	 */
	private int id, shopId, seasonNo, totalNum, leftNum, item_status,sourceId,
			get_latest,size;
	private int width;
	/**
	 * Raw strings from the detail response. imgs, my_buy_data and winner hold JSON text that is
	 * parsed later in the setter methods. time_publish and server_time must parse as integers for
	 * the countdown.
	 */
	private String thumb,title,imgs,title2,lucknum,winner,my_buy_data,time_publish,server_time,next_id;
	private int isClick;
	String customHtml;
	/**
	 * jsonNumArray is filled by setPartViewShow only when the user is logged in and has bought
	 * tickets. The tv_mynum dialog reads it from there.
	 */
	JSONArray jsonNumArray, jsonArrays;
	JSONObject jsonData;
	private JSONArray jsonArrayImgs;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Banner entries rebuilt from imgs on every successful detail load. They are cleared first, so
	 * a reload does not duplicate images.
	 */
	private ArrayList<ADInfo> infos = new ArrayList<ADInfo>();
	
	private String login_token;
	/**
	 * 获取实例化对象，每次一个新的，各界面显示各自的商品
	 */
	public static GoodsDetailFragment getInstance(){
		// Returns a new fragment each time, so each screen keeps its own item. Callers must still
		// set arguments, because initVariables reads the id and flags from them.
		return new GoodsDetailFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated root is cached in mParent. When the view is recreated, the cached tree is
		// detached from its old parent and returned as it is, without a new view lookup or
		// request. The tokens, views, listeners and first request are set up only on the first
		// inflation.
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.fragment_goods_detail, null);
			// The tokens must be loaded before initData, because every request below sends
			// access_token and login_token. A missing preference yields an empty string, not null.
			getaccesstoken();
			initView();
			initOnclick();
			initData();
		}
		return mParent;
	}

	private void getaccesstoken() {
		access_token = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
		login_token = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
	}

	private void initData() {
		// Depends on id already being read from the arguments in initVariables; otherwise the
		// request is sent for id 0.
		setShopCartNum();
		getGoodsDetailContent(m_currentPage, id);
		Utils.mtaTrack(mContext, "商品详情点击数", "goodsdatail_click");
	}

	/**
	 *  请求购物车商品数量
	 */
	private void setShopCartNum() {
		// Logged-in users get the count from the server through getCountSuccess. Guests get it
		// from the local cart database. Both paths then post message 18 so the badge is updated on
		// the handler's thread.
		if(byklPreferenceHelper.isUserLogin()){
		byklNetWorkHelper.getShopCartCount(byklPreferenceHelper.getSession().uid,
				access_token,login_token, getCountSuccess(), getCountFailed());
		}else{
		ShopCartService service=new ShopCartService(mContext);
			size=service.getCount();
			handler.sendEmptyMessage(18);
		}
	}

	private ErrorListener getCountFailed() {

		return null;
	}

	/**
	 * Parses data only on code 200 and stores cart_nums in size. Size is also the base for the
	 * size+1 badge shown after an add.
	 */
	private Listener<JSONObject> getCountSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				if(response.getIntValue("code")==200){
				JSONObject data=JSONObject.parseObject(response.getString("data"));
				 size = data.getIntValue("cart_nums");
				handler.sendEmptyMessage(18);
				}
			}
		};
	}

	/**
	 * The request sends the m_currentPage field, not the page argument. A call with page 1 while
	 * the field is 3 still fetches page 3.
	 */
	final void getBuyersList(int page, int id, int pageSize) {
		startProgressDialog();
		byklNetWorkHelper.getBuyersList(m_currentPage, id, pageSize, access_token, get_latest,
				getBuyersListSuccess(), getBuyersListFailed());
	}

	private ErrorListener getBuyersListFailed() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}

	/**
	 * On page 1 the list is cleared before new rows are added, so a refresh replaces the rows and
	 * later pages append to them. An empty data array hides the buyers title. Any parse exception
	 * is swallowed after the progress dialog has been stopped.
	 */
	private Listener<JSONObject> getBuyersListSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
						stopProgressDialog();
						onLoad();
						if (m_currentPage == 1) {
							goodsPayInfoList.clear();
							goodsPayInfoAdapter.notifyDataSetChanged();
						}
						try {
							if(response.getIntValue("code")==200){
							String jsonstr = response.getString("data");
							jsonArrays = JSONArray.parseArray(jsonstr);
							if (jsonArrays.size() > 0) {
								for (int i = 0; i < jsonArrays.size(); i++) {
									JSONObject buyer = jsonArrays
											.getJSONObject(i);
									GoodsPayInfo goodspayinfo = new GoodsPayInfo();
									goodspayinfo.setUserid(buyer.getString("uid"));
									goodspayinfo.setUsername(buyer
											.getString("username"));
									goodspayinfo.setUserHeaderUrl(buyer
											.getString("avatar"));
									goodspayinfo.setUserPartTime(buyer
											.getString("date_time"));
									goodspayinfo.setUserPayTime(buyer
											.getString("date"));
									goodspayinfo.setUserAddress(buyer.getString("address"));
									goodspayinfo.setUserEnterNum(buyer
											.getIntValue("joined_units"));
									goodsPayInfoList.add(goodspayinfo);
								}
							} else {
								ll_pay_title.setVisibility(View.GONE);
							}
							if (jsonArrays != null) {
								// The page size is 10, as requested. A full page means more
								// rows may exist, so load-more and the footer stay on. A shorter
								// page is treated as the last one.
								if (jsonArrays.size() >= 10) {
									isRemoveFooterView(true);
								} else {
									isRemoveFooterView(false);
								}
							}
							goodsPayInfoAdapter.notifyDataSetChanged();
							}
						} catch (Exception e) {
						}

			}

		};
	}

	/**
	 * 设置点击状态
	 */
	private void initOnclick() {
		ll_shop.setOnClickListener(this);
		tv_goldrecord.setOnClickListener(this);
		tv_mynum.setOnClickListener(this);
		tv_winrecord.setOnClickListener(this);
		tv_addshopcart.setOnClickListener(this);
		tv_buynow.setOnClickListener(this);
		tv_detail.setOnClickListener(this);
		tv_detail2.setOnClickListener(this);
		tv_goquick.setOnClickListener(this);
		tv_picturelist.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		iv_top.setOnClickListener(this);
	}

	private void initView() {
		// The footer is removed first and added back only after a buyers page of 10 or more rows
		// arrives, so load-more starts disabled.
		customListView = (CustomListView) mParent.findViewById(R.id.lv_frag_shop_item);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		customListView.removeFooterView();
		// The adapter gets the handler so it can post message 2, which rebuilds the adapter and
		// reloads from page 1.
		goodsPayInfoAdapter = new GoodsPayInfoAdapter(mContext,goodsPayInfoList,handler);
		customListView.setAdapter(goodsPayInfoAdapter);
		View headView=LayoutInflater.from(mContext).inflate(R.layout.item_list_headview, null);
		customListView.addHeaderView(headView);
		View footView=LayoutInflater.from(mContext).inflate(R.layout.item_list_footerview, null);
		customListView.addFooterView(footView);
		pb_bar = (ProgressBar) mParent.findViewById(R.id.pb_bar);
		ll_shop = (LinearLayout) mParent.findViewById(R.id.ll_shop);
		tv_goldrecord = (TextView) mParent.findViewById(R.id.tv_goldrecord);
		mAdView = (ImageCycleView) mParent.findViewById(R.id.mAdView);
		iv_back = (ImageView) mParent.findViewById(R.id.iv_back);
		iv_top = (ImageView) mParent.findViewById(R.id.iv_top);
		ll_pay_title = (LinearLayout) mParent.findViewById(R.id.ll_pay_title);
		 // Picks the display metric by orientation. The banner is then sized as a square of that
		 // width, because height is width divided by 1. If the orientation is neither landscape
		 // nor portrait, width stays 0.
		 if (width == 0) {
	            Configuration mConfiguration = mContext.getResources().getConfiguration(); // 获取设置的配置信息
	            int ori = mConfiguration.orientation; // 获取屏幕方向
	            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
	                width = Utils.getDisplayMetrics(mContext)[1];
	            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
	                width = Utils.getDisplayMetrics(mContext)[0];
	            }
	        }
	        LayoutParams params = (LayoutParams) mAdView.getLayoutParams();
	        params.height = width / 1;
	        params.width = width;
	        mAdView.setLayoutParams(params);
		tv_name = (TextView) mParent.findViewById(R.id.tv_name);
		tv_status = (TextView) mParent.findViewById(R.id.tv_status);
		tv_datenum = (TextView) mParent.findViewById(R.id.tv_datenum);
		tv_allneed = (TextView) mParent.findViewById(R.id.tv_allneed);
		tv_over = (TextView) mParent.findViewById(R.id.tv_over);
		tv_enternum = (TextView) mParent.findViewById(R.id.tv_enternum);
		tv_winrecord = (TextView) mParent.findViewById(R.id.tv_winrecord);
		tv_enternumnotice = (TextView) mParent.findViewById(R.id.tv_enternumnotice);
		tv_enternum = (TextView) mParent.findViewById(R.id.tv_enternum);
		tv_numlist = (TextView) mParent.findViewById(R.id.tv_numlist);
		tv_mynum = (TextView) mParent.findViewById(R.id.tv_mynum);
		rl_winner = (RelativeLayout) mParent.findViewById(R.id.rl_winner);
		tv_num = (TextView) mParent.findViewById(R.id.tv_num);
		tv_winnername = (TextView) mParent.findViewById(R.id.tv_winnername);
		tv_winneraddress = (TextView) mParent.findViewById(R.id.tv_winneraddress);
		tv_winnerid = (TextView) mParent.findViewById(R.id.tv_winnerid);
		tv_winnernum = (TextView) mParent.findViewById(R.id.tv_winnernum);
		tv_winnerqihao = (TextView) mParent.findViewById(R.id.tv_winnerqihao);
		rl_allneed = (RelativeLayout) mParent.findViewById(R.id.rl_allneed);
		iv_image = (ImageView) mParent.findViewById(R.id.iv_image);
		tv_winnertime = (TextView) mParent.findViewById(R.id.tv_winnertime);
		rl_goann = (RelativeLayout) mParent.findViewById(R.id.rl_goann);
		rl_buynum = (RelativeLayout) mParent.findViewById(R.id.rl_buynum);
		ll_select = (LinearLayout) mParent.findViewById(R.id.ll_select);
		view_line = mParent.findViewById(R.id.view_line);
		tv_shopqihao = (TextView) mParent.findViewById(R.id.tv_shopqihao);
		tv_countdown = (TimerTextView) mParent.findViewById(R.id.tv_countdown);
		tv_addshopcart = (TextView) mParent.findViewById(R.id.tv_addshopcart);
		tv_buynow = (TextView) mParent.findViewById(R.id.tv_buynow);
		tv_detail = (TextView) mParent.findViewById(R.id.tv_detail);
		tv_detail2 = (TextView) mParent.findViewById(R.id.tv_detail2);
		ll_bottom = (LinearLayout) mParent.findViewById(R.id.ll_bottom);
		ll_bottom2 = (LinearLayout) mParent.findViewById(R.id.ll_bottom2);
		tv_goquick = (TextView) mParent.findViewById(R.id.tv_goquick);
		tv_allneeds = (TextView) mParent.findViewById(R.id.tv_allneeds);
		tv_shopcartnum = (TextView) mParent.findViewById(R.id.tv_shopcartnum);
		tv_jiexiao = (TextView) mParent.findViewById(R.id.tv_jiexiao);
		tv_notice = (TextView) mParent.findViewById(R.id.tv_notice);
		tv_picturelist = (TextView) mParent.findViewById(R.id.tv_picturelist);
		rl_picturelist = (RelativeLayout) mParent.findViewById(R.id.rl_picturelist);
	}

	/**
	 * Each detail success starts a buyers request for the same page, so refresh and load-more both
	 * go through here and reload the header as well as the list.
	 */
	final void getGoodsDetailContent(int page, int id) {
		startProgressDialog();
		byklNetWorkHelper.getGoodsDetailList(page, id, uid, access_token, login_token, get_latest,
				getGoodsDetailSuccess(), getGoodsDetailFailed());
	}

	/**
	 * Undoes the increment from onLoadMore, so the next load-more asks for the same page again.
	 * Page 1 is never lowered below 1.
	 */
	private ErrorListener getGoodsDetailFailed() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
				onLoad();
				// 加载更多失败时退回该页，下次再取同一页
				if (m_currentPage > 1) {
					m_currentPage--;
				}
			}
		};
	}

	/**
	 * On code 200 the buyers request is fired first, and then all detail fields are copied and
	 * setView draws them. Code 403 opens activity 18. Any other code only ends the loading state.
	 */
	private Listener<JSONObject> getGoodsDetailSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				onLoad();

							int code = response.getIntValue("code");
							if (code == 200) {
								jsonData = JSONObject.parseObject(response.getString("data"));
								shopId = jsonData.getIntValue("id");
								getBuyersList(m_currentPage, shopId, 10);
								sourceId = jsonData.getIntValue("source_id");
								thumb = jsonData.getString("thumb");
								imgs = jsonData.getString("imgs");
								title = jsonData.getString("title");
								title2 = jsonData.getString("title2");
								seasonNo = jsonData.getIntValue("season_no");
								totalNum = jsonData
										.getIntValue("total_units");
								leftNum = jsonData
										.getIntValue("remaining_units");
								item_status = jsonData
										.getIntValue("item_status");
								lucknum = jsonData.getString("lucky_num");
								winner = jsonData.getString("winner");
								my_buy_data = jsonData.getString("my_buy_data");
								time_publish=jsonData.getString("xsjx_time");
								server_time=jsonData.getString("server_time");
								next_id=jsonData.getString("next_id");
								customHtml=jsonData.getString("pic_description");
								setView();
							}else if(code==403){
								Utils.TurnToActivity(mContext,18,"");
							}
					
			}

		};
	}

	/**
	 * 设置广告图片
	 */
	private void setHeaderView() {
		// Each array element is used directly as an image URL. With an empty array the method
		// returns early, and the banner keeps whatever images it had before.
		jsonArrayImgs = JSONArray.parseArray(imgs);
		if (jsonArrayImgs.size() > 0) {
			infos.clear();
			for (int j = 0; j < jsonArrayImgs.size(); j++) {
				ADInfo info = new ADInfo();
				info.setAdsimgUrl(jsonArrayImgs.getString(j));
				infos.add(info);
			}
		} else {
			return;
		}
		mAdView.setImageResources(infos, mAdCycleViewListener);
	}

	/**
	 * 设置数据
	 */
	private void setDatasShow() {
		// These views are made visible for every status. The status-specific methods called after
		// this in setView hide some of them again, such as pb_bar.
		ll_select.setVisibility(View.VISIBLE);
		view_line.setVisibility(View.VISIBLE);
		rl_buynum.setVisibility(View.VISIBLE);
		pb_bar.setVisibility(View.VISIBLE);
		if(StringUtil.isEmpty(customHtml)){
			rl_picturelist.setVisibility(View.GONE);
		}
		SpannableStringBuilder stringBuilder = Utils.setStrTextColor(title+" "+title2, title2, Color.RED);
		tv_name.setText(stringBuilder);
		tv_datenum.setText(mContext.getResources().getString(R.string.str_shop_qishu)+seasonNo);
		// Progress is the sold share rounded to a whole percent. For example, totalNum 3 and
		// leftNum 1 give 2/3 = 0.667, which formats to 67 and sets the bar to 67.
		float f = (float) (totalNum - leftNum) / totalNum;
		DecimalFormat df = new DecimalFormat("0"); // 四舍五入取整
		String percent = df.format(f * 100.0F);// 返回的是String类型的
		pb_bar.setProgress(Integer.parseInt(percent));
		tv_allneed.setText(mContext.getResources().getString(R.string.str_shop_allneed)+ totalNum);
		tv_over.setText(mContext.getResources().getString(R.string.str_shop_over) + leftNum);
	}

	/**
	 * 设置我的参与信息是否显示
	 */
	private void setPartViewShow() {
		// my_num_count decides which of three states is shown. With zero tickets, a notice is
		// shown whose text depends on whether the item is announcing or announced (status 2 or 3).
		// With tickets and a login, the count and numbers are shown. With tickets but no login, a
		// notice is shown instead.
		JSONObject myBuy = JSONObject.parseObject(my_buy_data);
		int schedule = myBuy.getIntValue("my_num_count");
		if (schedule == 0) {
			tv_enternumnotice.setVisibility(View.VISIBLE);
			if (item_status == 2 || item_status == 3) {
				tv_enternumnotice.setText(mContext.getResources().getString(R.string.str_shop_notici2));
			} else {
				tv_enternumnotice.setText(mContext.getResources().getString(R.string.str_shop_notici1));
			}
			tv_enternum.setVisibility(View.GONE);
			tv_numlist.setVisibility(View.GONE);
			tv_mynum.setVisibility(View.GONE);
		} else {
			tv_mynum.setEnabled(true);
			tv_enternum.setVisibility(View.VISIBLE);
			tv_numlist.setVisibility(View.VISIBLE);
			tv_mynum.setVisibility(View.VISIBLE);
			if (byklPreferenceHelper.isUserLogin()) {
				tv_enternumnotice.setVisibility(View.GONE);
				tv_enternum.setText(mContext.getResources().getString(R.string.str_shop_enternum1)+ schedule+ mContext.getResources().getString(R.string.str_com_ticket));
				jsonNumArray = JSONArray.parseArray(myBuy.getString("my_num_arr"));
				// Numbers are joined with a trailing space each. For example, ["1001","1002"]
				// becomes "1001 1002 ".
				String numlist = "";
				for (int j = 0; j < jsonNumArray.size(); j++) {
					numlist = numlist + jsonNumArray.getString(j) + " ";
				}
				tv_numlist.setText(mContext.getResources().getString(R.string.str_shop_numlist)+ numlist);
			} else {
				tv_enternumnotice.setVisibility(View.VISIBLE);
				tv_numlist.setVisibility(View.GONE);
				tv_enternum.setVisibility(View.GONE);
				tv_mynum.setVisibility(View.GONE);
				tv_enternumnotice.setText(mContext.getResources().getString(R.string.str_shop_notici2));
			}
		}
	}

	/**
	 * 揭晓中界面
	 */
	private void setAnnounceView() {
				tv_status.setText(mContext.getResources().getString(R.string.str_shop_stat2));
				tv_status.setBackgroundResource(R.drawable.status2);
				tv_datenum.setVisibility(View.GONE);
				pb_bar.setVisibility(View.GONE);
				rl_allneed.setVisibility(View.GONE);
				rl_winner.setVisibility(View.GONE);
				tv_detail2.setVisibility(View.GONE);
				rl_goann.setVisibility(View.VISIBLE);
				tv_shopqihao.setText(mContext.getResources().getString(R.string.str_shop_qishu)+seasonNo);
				ll_bottom2.setVisibility(View.VISIBLE);
				// 根据揭晓时间与服务器时间的差值计算倒计时的分和秒
				long timeinfo=Integer.parseInt(time_publish)-Integer.parseInt(server_time);
				int min=(int)timeinfo/60;
				int mi=(int)timeinfo%60;
				if(min<0||mi<0){
					min=-min;
					mi=-mi;
				}
				int[]times={min,mi,0};
				tv_countdown.setTimes(times,handler);
				
	}

	/**
	 * 购买中
	 */
	private void setProcessView() {
		tv_status.setText(mContext.getResources().getString(R.string.str_shop_stat1));
		tv_status.setBackgroundResource(R.drawable.status1);
		ll_bottom.setVisibility(View.VISIBLE);
	}

	/**
	 * 根据商品状态设置界面
	 */
	final void setView() {
		// The header and shared data are filled first. The status branch runs last, so its
		// visibility changes override the defaults set by setDatasShow.
		setHeaderView();
		setDatasShow();
		setPartViewShow();
		if (item_status == 1) {
			setProcessView();
		} else if (item_status == 2) {
			setAnnounceView();
		} else if (item_status == 3) {
			setHadAnnounceView();
		}else {
			setSomeThingError();
		}
	}
	/**
	 * 退市或者其他错误界面
	 */
	private void setSomeThingError(){
		// Reuses the announcing status text and drawable, but hides the countdown and its label
		// and shows tv_notice instead.
		tv_status.setText(mContext.getString(R.string.str_shop_stat2));
		tv_status.setBackgroundResource(R.drawable.status2);
		tv_datenum.setVisibility(View.GONE);
		pb_bar.setVisibility(View.GONE);
		rl_allneed.setVisibility(View.GONE);
		rl_winner.setVisibility(View.GONE);
		rl_goann.setVisibility(View.VISIBLE);
		tv_shopqihao.setText(mContext.getString(R.string.str_shop_qishu)+seasonNo); 
		ll_bottom2.setVisibility(View.VISIBLE);
		tv_notice.setVisibility(View.VISIBLE);
		tv_jiexiao.setVisibility(View.GONE);
		tv_countdown.setVisibility(View.GONE);
		tv_detail2.setVisibility(View.GONE);
	}
	/**
	 * 已经揭晓
	 */
	private void setHadAnnounceView() {
		
			ll_bottom2.setVisibility(View.VISIBLE);
			tv_status.setText(mContext.getResources().getString(R.string.str_shop_stat3));
			tv_status.setBackgroundResource(R.drawable.status3);
			tv_datenum.setVisibility(View.GONE);
			pb_bar.setVisibility(View.GONE);
			rl_allneed.setVisibility(View.GONE);
			rl_winner.setVisibility(View.VISIBLE);
			rl_goann.setVisibility(View.GONE);
			tv_num.setText(lucknum);
			tv_allneeds.setText(mContext.getResources().getString(R.string.lq_allneed2)+totalNum+mContext.getResources().getString(R.string.str_com_ticket));
			// winner is parsed as a JSON object with avatar, username, address, uid and
			// join_units. Each of these feeds one line of the winner panel.
			JSONObject winnerObject = JSONObject.parseObject(winner);
			imageLoader.displayImage(winnerObject.getString("avatar"),iv_image,options);
			SpannableStringBuilder s1=Utils.setStrTextColor(mContext.getResources().getString(R.string.str_shop_winname)+winnerObject.getString("username"), winnerObject.getString("username"), 0xff1194F7);
			tv_winnername.setText(s1);
			String addr=winnerObject.getString("address");
			// When the winner has no address, a fixed text is used so the colored span still has
			// something to match.
			if(StringUtil.isEmpty(addr)){
				addr="ShenZhen 192.168.1.1";
			}
			SpannableStringBuilder s2=Utils.setStrTextColor(mContext.getString(R.string.str_shop_winaddre)+addr, addr, 0xff528C00);
			tv_winneraddress.setText(s2);
			tv_winnerid.setText(mContext.getResources().getString(R.string.str_shop_winid1)+winnerObject.getString("uid")+mContext.getResources().getString(R.string.str_shop_winid2));
			tv_winnerqihao.setText(mContext.getResources().getString(R.string.lq_datenum2)+seasonNo);
			SpannableStringBuilder s3=Utils.setStrTextColor(mContext.getResources().getString(R.string.str_shop_winpartytime)+winnerObject.getString("join_units")+mContext.getResources().getString(R.string.str_com_ticket),winnerObject.getString("join_units"), 0xffFF5000);
			tv_winnernum.setText(s3);
			// time_publish is the same value used by the countdown, here turned into a date by
			// Utils.stampToDate.
			tv_winnertime.setText(mContext.getString(R.string.str_shop_wintime)+ Utils.stampToDate(time_publish));
	}

	/**
	 * Ends both the pull-to-refresh and the load-more indicators, since a response may end either
	 * one.
	 */
	protected void onLoad() {
		if (customListView != null) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}
	}

	/**
	 * true keeps load-more and its footer on. false disables load-more and removes the footer,
	 * which marks the last page.
	 */
	protected void isRemoveFooterView(boolean isRomove) {
		if (isRomove) {
			customListView.setCanLoadMore(true);
			customListView.setAddFooterView(true);
		} else {
			customListView.setCanLoadMore(false);
			customListView.removeFooterView();
		}
	}
	/**
	 * Read from the arguments and defaults to 1. A value of 0 makes the cart and shop actions
	 * broadcast is_refrash. It is also passed on when opening the next item.
	 */
	private int isRefresh=1;
	@Override
	protected void initVariables() {
		// Only id has no default here. get_latest defaults to 0, isRefresh to 1 and isClick to 3.
		get_latest = getArguments().getInt("get_latest", 0);
		isRefresh=getArguments().getInt("isRefresh",1);
		isClick=getArguments().getInt("isClick",3);
		id = getArguments().getInt("id");
		imageLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setNormalOptions(350, R.drawable.yaoyiyao2x175, ImageScaleType.EXACTLY, true, true);
		IntentFilter filter = new IntentFilter();
		filter.addAction("goodspast_share");
		// Registered here and unregistered in onDestroy. Both must stay paired, or the receiver
		// outlives the fragment.
		mContext.registerReceiver(receiver, filter);
	}

	@Override
	protected void initActions() {
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ll_shop:
			// Closes this screen and selects tab 3 before MainActivity.exit runs.
			getActivity().finish();
			MainTabUtil.getInstance().setSelectView(3);
			MainActivity.getInstance().exit();
			if(isRefresh==0){
				Intent intent=new Intent("is_refrash");
				mContext.sendBroadcast(intent);
			}
			break;
		case R.id.tv_detail2:
			Utils.mtaTrack(mContext, "详情页-往期揭晓详情页-计算详情点击数", "goodsdetail_pastann_caldetail_click");
			Utils.TurnToActivity2(mContext,"clickFlag",25,"shopId",shopId);
			break;
		case R.id.tv_goldrecord:
			Utils.TurnToActivity2(mContext,"clickFlag",17,"sourceId",sourceId);
			break;
		case R.id.tv_winrecord:
			Utils.TurnToActivity2(mContext,"clickFlag",24,"sourceId",sourceId);
			break;
		case R.id.tv_detail:
			Utils.mtaTrack(mContext, "详情页-往期揭晓详情页-计算详情点击数", "goodsdetail_pastann_caldetail_click");
			Utils.TurnToActivity2(mContext,"clickFlag",25,"shopId",shopId);
			break;
		case R.id.tv_picturelist:
			Utils.TurnToActivity3(mContext,"clickFlag",35,"customHtml",customHtml);
			break;
		case R.id.tv_mynum:
			dialoglist.clear();
			GiftDialog giftdialog=new GiftDialog(mContext);
			// jsonNumArray is set only in setPartViewShow's logged-in, has-tickets branch, which
			// is also the only branch that shows tv_mynum.
			for(int i =0;i<jsonNumArray.size();i++){
				dialoglist.add(jsonNumArray.getString(i));
			}
			giftdialog.setBody(dialoglist);
			giftdialog.showDialog();
			break;
		case R.id.iv_back:
			Utils.mtaTrack(mContext, "详情页-返回点击数", "goodsdetail_back_click");
			getActivity().finish();
			break;
		case R.id.iv_top: 
			goodsPayInfoAdapter.notifyDataSetChanged();
			customListView.setSelection(0);
			break;
		case R.id.tv_addshopcart:
			// Logged-in users add through the server, and the badge is handled in
			// addShopCartSuccess. Guests write to the local cart with a quantity of 1. The badge
			// is bumped to size+1 only when selectProduct reports 0 for this shopId.
			if(byklPreferenceHelper.isUserLogin()){
				byklNetWorkHelper.addShopCart(shopId, uid, 1, 0, access_token,login_token, addShopCartSuccess(), addShopCartFailed());
			}else{
				ShopCartService service=new ShopCartService(mContext);
				int selectProduct = service.selectProduct(shopId);
				if(selectProduct==0){
					tv_shopcartnum.setVisibility(View.VISIBLE);
					tv_shopcartnum.setText(size+1+"");}
				ShoppingCartInfo shoppingCartInfo=new ShoppingCartInfo();
				shoppingCartInfo.setProduceId(shopId);
				shoppingCartInfo.setProduceName(title);
				shoppingCartInfo.setProduceImage(thumb);
				shoppingCartInfo.setProduceAll(totalNum);
				shoppingCartInfo.setProduceLave(leftNum);
				shoppingCartInfo.setProduceCurrBuy(1);
				shoppingCartInfo.setDateNum(seasonNo+"");
				service.addShopCart(shoppingCartInfo);
				Toast.makeText(mContext, mContext.getString(R.string.str_shop_addsuccess), Toast.LENGTH_SHORT).show();
				Intent intent=new Intent("shopcart_main_num_add");
				mContext.sendBroadcast(intent);
			}
			// The success toast below is shown on both paths, whether or not the server request
			// has finished yet.
			if(isRefresh==0){
				Intent intent=new Intent("is_refrash");
				mContext.sendBroadcast(intent);
				}
			Toast.makeText(mContext, mContext.getResources().getString(R.string.str_shop_addsuccess), Toast.LENGTH_SHORT).show();
			break;
		case R.id.tv_buynow:
			// Adds the item the same way as tv_addshopcart. It then always broadcasts is_refrash,
			// closes this screen and selects tab 3, without waiting for the server response.
			if(byklPreferenceHelper.isUserLogin()){
				byklNetWorkHelper.addShopCart(shopId, uid, 1, 0, access_token,login_token, addShopCartSuccess(), addShopCartFailed());}else{
					ShopCartService service=new ShopCartService(mContext);
					int selectProduct = service.selectProduct(shopId);
					if(selectProduct==0){
						tv_shopcartnum.setVisibility(View.VISIBLE);
						tv_shopcartnum.setText(size+1+"");}
					ShoppingCartInfo shoppingCartInfo=new ShoppingCartInfo();
					shoppingCartInfo.setProduceId(shopId);
					shoppingCartInfo.setProduceName(title);
					shoppingCartInfo.setProduceImage(thumb);
					shoppingCartInfo.setProduceAll(totalNum);
					shoppingCartInfo.setProduceLave(leftNum);
					shoppingCartInfo.setProduceCurrBuy(1);
					shoppingCartInfo.setDateNum(seasonNo+"");
					service.addShopCart(shoppingCartInfo);
					Intent intent=new Intent("shopcart_main_num_add");
					mContext.sendBroadcast(intent);
				}
			Intent intent=new Intent("is_refrash");
			mContext.sendBroadcast(intent);
			getActivity().finish();
			MainTabUtil.getInstance().setSelectView(3);
			MainActivity.getInstance().exit();
			break;
			
		case R.id.tv_goquick:
			Utils.mtaTrack(mContext, "详情页-往期揭晓详情页-立即前往点击数", "goodsdetail_pastann_gonow_click");
			// next_id must parse as an integer, and it opens the detail for that id with the same
			// isRefresh flag.
			Utils.TurnToActivity3(mContext,"clickFlag",0,"id",Integer.parseInt(next_id),"isRefresh",isRefresh);
			break;
		}
	}
	/**
	 * 请求加入购物车异常
	 */
	protected ErrorListener addShopCartFailed() {

		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		};
	}

	/**
	 * 加入购物车请求成功
	 */
	protected Listener<JSONObject> addShopCartSuccess() {

		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
						// Status 2 or 3 in the first data element means the item can no longer be
						// added, so only a toast is shown. Otherwise, a new cart entry (is_new 1)
						// bumps the badge to size+1, and the main screen is told through a
						// broadcast.
						int code = response.getIntValue("code");
						if (code == 200) {
							JSONArray dataArray = JSONArray.parseArray(response.getString("data"));
							JSONObject jsonObject = dataArray.getJSONObject(0);
							int is_new = jsonObject.getIntValue("is_new");
							int status = jsonObject.getIntValue("status");
							if (status == 2|| status == 3) {
								Toast.makeText(mContext, mContext.getResources().getString(R.string.str_shop_addfinish), Toast.LENGTH_SHORT).show();
							} else {
								if (is_new == 1) {
									tv_shopcartnum.setVisibility(View.VISIBLE);
									tv_shopcartnum.setText(size+1+"");}
								Intent intent=new Intent("shopcart_main_num_add");
								mContext.sendBroadcast(intent);
							}
						} else if (code == 403) {
							// Code 403 clears the stored preferences before opening activity 18.
							byklPreferenceHelper.clear();
							Utils.TurnToActivity(mContext,18,"");
						} else{
							Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
						}

			}
		};

	};
	
	@Override
	public void onLoadMore() {
		// The page is raised before the request. getGoodsDetailFailed lowers it again if the
		// request fails.
		m_currentPage++;
		getGoodsDetailContent(m_currentPage, id);
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes the buyers callback clear the list before adding the fresh first
		// page.
		m_currentPage = 1;
		getGoodsDetailContent(m_currentPage, id);

	}
	private BroadcastReceiver receiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// A goodspast_share broadcast is turned into message 37, so the screen closes on the
			// handler.
			if(intent.getAction().equals("goodspast_share")){
				handler.sendEmptyMessage(37);
			}
		}
	};
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Message 2 is the one posted by GoodsPayInfoAdapter. Besides the buyers request this
			// case sends, the detail success starts another one, and that second request uses
			// shopId.
			case 2:
				// The adapter is rebuilt on the same list, and then both detail and buyers are
				// fetched again from page 1.
				m_currentPage = 1;
				goodsPayInfoAdapter = new GoodsPayInfoAdapter(mContext,goodsPayInfoList, handler);
				customListView.setAdapter(goodsPayInfoAdapter);
				getGoodsDetailContent(m_currentPage, id);
				getBuyersList(m_currentPage, id, 10);
				break;
				case 18:
				// A count of 0 leaves the badge as it was rather than hiding it.
				if(size>0){
					tv_shopcartnum.setVisibility(View.VISIBLE);
					tv_shopcartnum.setText(size+"");}
				break;
				// Messages 8 and 37 both close this screen and leave through MainActivity.exit.
				// They differ only in the tab selected: 3 for message 8 and 0 for message 37.
				case 8:
				getActivity().finish();
				MainTabUtil.getInstance().setSelectView(3);
				MainActivity.getInstance().exit();
				
				break;
				case 37:
					getActivity().finish();
					MainTabUtil.getInstance().setSelectView(0);
					MainActivity.getInstance().exit();
					break;
			}
		};
	};
	/**
	 * 广告图的点击事件
	 */
	private ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
		
		}
		@Override
		public void displayImage(String imageURL, ImageView imageView,
				DisplayImageOptions options) {
			// The banner loads each image with the options the banner passes in, not this
			// fragment's own options field.
			ImageLoader.getInstance().displayImage(imageURL, imageView, options);
		}
	};
	/**
	 * Rebuilt on every tv_mynum click from jsonNumArray, so the dialog shows only the latest
	 * numbers.
	 */
	private ArrayList<String> dialoglist=new ArrayList<String>();
	@Override
	public void onDestroy() {
		// Pairs with the registration in initVariables.
		if(receiver!=null){
			mContext.unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
}
