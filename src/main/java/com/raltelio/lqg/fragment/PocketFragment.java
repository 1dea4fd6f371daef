/*
 * Shows a paged, pull-to-refresh product list under a header with an ad carousel, a horizontal
 * banner strip, a rotating winners ticker, four sort tabs and a category popup. onCreateView
 * inflates the layout once and starts the ad, winners, banner and first-page list requests; later
 * calls reuse the cached view and reload only when the list is empty. The fields isClick (sort
 * type), isClickAll (category id) and m_currentPage are the state that tabs, the popup, refresh,
 * load-more and the Handler read to build list requests. getPocketContentSuccess replaces
 * articlelist on page 1 and appends to it on later pages. A Handler and a BroadcastReceiver let
 * adapters and other screens trigger reloads, a cart-count broadcast, the category label and a
 * coupon dialog.
 */
package com.raltelio.lqg.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.adapter.HorizontalHomeAdapter;
import com.raltelio.lqg.adapter.PocketAdapter;
import com.raltelio.lqg.bean.ADInfo;
import com.raltelio.lqg.bean.AnnounceInfo;
import com.raltelio.lqg.bean.PocketInfo;
import com.raltelio.lqg.bean.PopItemInfo;
import com.raltelio.lqg.bean.RedPay;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.ShoppingCartAnim;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;
import com.raltelio.lqg.widget.HomeCouponDialog;
import com.raltelio.lqg.widget.ImageCycleView;
import com.raltelio.lqg.widget.ImageCycleView.ImageCycleViewListener;
import com.raltelio.lqg.widget.MyHorizontalShopCartScrollView;
import com.raltelio.lqg.widget.TextSwitchView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener for the header controls, and its own refresh and
 * load-more listener for customListView.
 */
@SuppressLint("ResourceAsColor")
public class PocketFragment extends BaseFragment implements OnClickListener,
		OnLoadMoreListener,OnRefreshListener{
	/**
	 * Holder for the shared instance returned by getInstance.
	 */
	private static PocketFragment pocketFragment;
	private RelativeLayout tv_apple;
	private RelativeLayout tv_pay;
	private RelativeLayout tv_record;
	private RelativeLayout tv_question;
	private LinearLayout ll_hot;
	private ImageView iv_search;
	private LinearLayout ll_new;
	private LinearLayout ll_exp;
	private LinearLayout ll_quick;
	private LinearLayout ll_all;
	private RelativeLayout rl_canvers;
	ImageCycleView mAdView;
	MyHorizontalShopCartScrollView mHorizontalScrollView;
	ShoppingCartAnim cartAnimation;
	private TextView hot_tv;
	private View hot_view_line;
	private TextView quick_tv;
	private View quick_view_line;
	private TextView exp_tv;
	View view_scroview_top;
	private View exp_view_line;
	private TextView new_tv;
	private View new_view_line;
	TextView tv_all;
	PocketAdapter pocketAdapter;
	PopupWindow popupWindow;
	TextSwitchView textSwitchView;
	private LinearLayout ll_popup;
	CustomListView customListView;
	JSONArray jsonArray;
	/**
	 * List that is shared with every PocketAdapter created here. It is cleared and refilled in
	 * place, so adapters see changes after notifyDataSetChanged.
	 */
	List<PocketInfo> articlelist=new ArrayList<PocketInfo>();
	/**
	 * Page number, starting at 1. onLoadMore raises it. Refresh, tab, category and Handler reloads
	 * reset it to 1, and a failed load-more lowers it by one.
	 */
	int m_currentPage=1;
	/**
	 * Sort type sent as the list request's type argument: 2 is the default (quick tab), 1 is hot,
	 * 3 is new and 4 is exp.
	 */
	int isClick=2;
	/**
	 * Category id sent with list requests. It starts at 0 and is replaced by the cate_id of the
	 * popup item the user picks.
	 */
	int isClickAll=0;
	ArrayList<ADInfo> infos=new ArrayList<ADInfo>();
	List<PopItemInfo> list=new ArrayList<PopItemInfo>();
	/**
	 * The cate_id of the fourth popup category, sent when tv_pay is clicked; it stays 0 until a
	 * reply with more than three categories arrives.
	 */
	int cate_id;
	
	private ImageView iv_news;
	/**
	 * Number of messages with status 0 found in the last news-list reply; it drives the tv_newsnum
	 * badge.
	 */
	int records=0;
	TextView tv_newsnum;
	String access_token;
	String login_token;
	/**
	 * Screen width for the current orientation, computed once in initView and used to size the
	 * carousel.
	 */
	private int width;
	ArrayList<AnnounceInfo> resources = new ArrayList<AnnounceInfo>();
	ArrayList<ADInfo> itemInfoList = new ArrayList<ADInfo>();
	/**
	 * Read from MainActivity's static field when the fragment is constructed, and passed to every
	 * PocketAdapter.
	 */
	LinearLayout layout_txtNews = MainActivity.layout_txtDiscover;
	/**
	 * Position of the highlighted popup category. It defaults to 0, so the first item is shown
	 * highlighted until the user picks another.
	 */
	int popisClick;
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static PocketFragment getInstance() {
		if (pocketFragment == null) {
			pocketFragment = new PocketFragment();
		}
		
		return pocketFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Tokens are reloaded first so that every request started below carries the current stored
		// values.
		getaccesstoken();
        if (mParent == null) {
        	// First creation: the view is inflated and bound, the click listeners are attached,
        	// and all four requests start with page 1, category 0 and sort 2.
        	mParent = inflater.inflate(R.layout.pocket_fragment, null);
        	initView();
			initAds();
			getLasterWinner(access_token);
			getCenterBanner();
			getPocketContent(m_currentPage, 0, 2, "desc",10, access_token);
			initOnclick();
		} else {
			// The cached view may still belong to the previous container, and a view can have only
			// one parent, so it is detached before being returned again.
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
			// An empty list, for example after a first load that failed, triggers the same reloads
			// as first creation.
			if(articlelist!=null&&articlelist.size()==0){
				m_currentPage=1;
				initAds();
				getLasterWinner(access_token);
				getCenterBanner();
				getPocketContent(m_currentPage, 0, 2, "desc",10, access_token);
			}
		}

		return mParent;
    }
	/**
	 * Runs only for a logged-in user, and uses uid together with both tokens.
	 */
	private void getNewsList(int currentPage,int rows){
		if(byklPreferenceHelper.isUserLogin()){
			byklNetWorkHelper.getMyNewsList(uid,login_token, currentPage, rows, access_token, getMyNewsSuccess(),
					getMyNewsFailed());
		}
	}
	private ErrorListener getMyNewsFailed() {
		
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};
	}
	/**
	 * Counts rows whose status is 0. For example, statuses [0, 1, 0] give records = 2, and the
	 * badge shows "2". If code is not 200 or the data has no "rows", records keeps its old value
	 * and the badge reflects that value.
	 */
	private Listener<JSONObject> getMyNewsSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Log.i("json", response.toString());
				int code=response.getIntValue("code");
				if(code==200){
					String data=response.getString("data");
					// A plain substring test on the raw data text, done before the text is parsed
					// as an object.
					if(data.contains("rows")){
						JSONObject json=JSONObject.parseObject(data);
						JSONArray array=JSONArray.parseArray(json.getString("rows"));
						records=0;
						for (int i = 0; i < array.size(); i++) {
							JSONObject json2=array.getJSONObject(i);
							int status=json2.getIntValue("status");
							if(status==0){
								records++;
							}
						}
					}
				}
				if(records>0){
					tv_newsnum.setVisibility(View.VISIBLE);
					tv_newsnum.setText(records+"");
				}else{
					tv_newsnum.setVisibility(View.INVISIBLE);
				}
			}
		};
	}
	/**
	 * Both tokens come from private SharedPreferences files and fall back to an empty string when
	 * no value is stored.
	 */
	private void getaccesstoken() {
		SharedPreferences settings = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		access_token = settings.getString("access_token", "");
		SharedPreferences settings1 = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE);
		login_token = settings1.getString("login_token", "");
	}
	private void initOnclick() {
		ll_hot.setOnClickListener(this);
		ll_new.setOnClickListener(this);
		ll_exp.setOnClickListener(this);
		ll_quick.setOnClickListener(this);
		tv_apple.setOnClickListener(this);
		tv_pay.setOnClickListener(this);
		tv_record.setOnClickListener(this);
		tv_question.setOnClickListener(this);
		iv_search.setOnClickListener(this);
		ll_all.setOnClickListener(this);
		iv_news.setOnClickListener(this);
	}
	final ErrorListener getPocketContentFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				// Closes the progress dialog and ends both the refresh and the load-more
				// indicators, whichever one started the request.
				stopProgressDialog();
				// A failed load-more asks for the same page next time.
				onLoad();
				// For example, if load-more for page 3 fails, the counter goes back to 2 and the
				// next load-more asks for 3 again. Page 1 is never lowered, so the counter stays
				// at 1 or above.
				if (m_currentPage > 1)
					m_currentPage--;

			}
		};
	}

	/**
	 * On page 1 the list is emptied before the code is checked. A non-200 reply therefore leaves
	 * the list empty and shows the server's msg in a toast.
	 */
	final Listener<JSONObject> getPocketContentSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				stopProgressDialog();
				onLoad();
				if(m_currentPage==1){
					articlelist.clear();
					pocketAdapter.notifyDataSetChanged();
				}
				int code = response.getIntValue("code");
				if (code == 200) {
					String data1 = response.getString("data");
					jsonArray = JSONArray.parseArray(data1);
					// Each row becomes a PocketInfo. The title is passed through StringUtil.ToDBC,
					// and the adapter is notified after every added row.
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						PocketInfo datainfo = new PocketInfo();
						datainfo.setId(json.getIntValue("id"));
						datainfo.setArticleImage(json.getString("thumb"));
						datainfo.setTitle(StringUtil.ToDBC(json
								.getString("title")));
						datainfo.setProgress(json.getDouble("progress"));
						datainfo.setProduceAll(json.getIntValue("total_units"));
						datainfo.setProduceLave(json.getIntValue("remaining_units"));
						datainfo.setDateNum(json.getString("qishu"));
						articlelist.add(datainfo);
							pocketAdapter.notifyDataSetChanged();
					}
					// Every request asks for 10 rows, so a shorter page is treated as the last
					// one. For example, 7 rows remove the footer and turn off load-more, while 10
					// rows keep load-more on.
					if(jsonArray.size() < 10){
						isRemoveFooterView(false);
					}else{
					isRemoveFooterView(true);
					}
				} else {
					String msg = response.getString("msg");
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

				}
			}
		};
	}

	/**
	 * With no network, no request is sent. A toast is shown and both list indicators are ended so
	 * the list does not stay in a loading state.
	 */
	final void getPocketContent(int currentPage, int categoryId, int type, String order, int rows, String access_token) {
		if (Utils.hasNetWorkConection(mContext)) {
			startProgressDialog();
			byklNetWorkHelper.getHeadLinesList(currentPage, categoryId, type, order, rows,
					access_token, getPocketContentSuccess(),
					getPocketContentFailed());
		} else {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.lq_network_error),
					Toast.LENGTH_SHORT).show();
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}
	}

	/**
	 * true turns on load-more and adds the footer; false turns off load-more and removes the
	 * footer.
	 */
	final void isRemoveFooterView(boolean isLoadMore) {
		if (isLoadMore == true) {
			customListView.setCanLoadMore(true);
			customListView.setAddFooterView(true);
		} else {
			customListView.setCanLoadMore(false);
			customListView.removeFooterView();
		}
	}
	/**
	 * Requests the carousel images with slot "1-1" and the two display-metric values from
	 * Utils.getDisplayMetrics.
	 */
	private void initAds() {
		byklNetWorkHelper.getAdsImages(1, Utils.getDisplayMetrics(mContext)[0], Utils.getDisplayMetrics(mContext)[1], "1-1", access_token, getAdsImagesSuccess(), getAdsImagesFailed());
	}
	private ErrorListener getAdsImagesFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				
			}
		};
	}
	
	/**
	 * infos and the carousel are replaced only when the reply is 200 and non-empty, so an empty or
	 * failed reply keeps the banners already shown.
	 */
	private Listener<JSONObject> getAdsImagesSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				int code =response.getIntValue("code");
				if(code==200){
					String data=response.getString("data");
					JSONArray adsArray=JSONArray.parseArray(data);
					if(adsArray.size()>0){
						infos.clear();
						for (int i = 0; i < adsArray.size(); i++) {
							ADInfo info=new ADInfo();
							JSONObject json = adsArray.getJSONObject(i);
							info.setAdsId(json.getString("ad_id"));
							info.setAdsType(json.getString("ad_type"));
							info.setAdsimgUrl(json.getString("ad_img"));
							info.setAdsText(json.getString("ad_text"));
							info.setAdsLink(json.getString("ad_link"));
							info.setProduceId(json.getString("ad_goodid"));
							info.setKeyWord(json.getString("ad_keyword"));
							info.setAdjumptype(json.getIntValue("ad_jump_type"));
							infos.add(info);
						}
						mAdView.setImageResources(infos, mAdCycleViewListener);
					}
				}
				
			}
		};
	}

	/**
	 * Logs the click as banner position+1, so the first banner is reported as 1. Jump type 1 opens
	 * ad_link with flag 39 if the link is not empty, type 2 opens keyword search with flag 38, and
	 * type 3 opens flag 0 with the product id and get_latest 1. Any other type does nothing.
	 */
	ImageCycleViewListener mAdCycleViewListener=new ImageCycleViewListener() {

		

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			Utils.mtaTrack(mContext, "首页-banner"+(position+1)+"点击数", "homepage_banner_click"+(position+1));
			int jumpType=info.getAdjumptype();
			if(jumpType==1){
				//跳网页
				if(!StringUtil.isEmpty(info.getAdsLink())){
					Utils.TurnToActivity3(mContext, "clickFlag", 39,"urls", info.getAdsLink());
				}
			}else if(jumpType==2){
				//跳搜索页面
				Utils.TurnToActivity3(mContext, "clickFlag", 38, "keywords", info.getKeyWord());
			}else if(jumpType==3){
				//跳详情
				Utils.TurnToActivity3(mContext, "clickFlag", 0, "id",
						Integer.parseInt(info.getProduceId()), "get_latest", 1);
			}
			
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView,
				DisplayImageOptions options) {
			ImageLoader.getInstance().displayImage(imageURL, imageView, options);
		}
		
	};
    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that builds
     * the fragment. Messages 15 and 39 reload page 1 with the current category and sort, without
     * the network check or progress dialog that getPocketContent adds. Message 25 stores the cart
     * animation, 4 broadcasts "shopcart_main_num_add", and 5 shows the chosen category name.
     */
    Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 15:
				m_currentPage=1;
				byklNetWorkHelper.getHeadLinesList(m_currentPage,isClickAll, isClick, "desc",10, access_token,
						getPocketContentSuccess(),
						getPocketContentFailed());
				break;
			case 25:
				cartAnimation = (ShoppingCartAnim)msg.obj;
				break;
			case 39:
				m_currentPage=1;
				byklNetWorkHelper.getHeadLinesList(m_currentPage,isClickAll, isClick, "desc",10, access_token,
						getPocketContentSuccess(),
						getPocketContentFailed());
				break;
			case 4:
				Intent intent=new Intent("shopcart_main_num_add");
				mContext.sendBroadcast(intent);
				break;
			case 5:
				PopItemInfo info=(PopItemInfo) msg.obj;
				tv_all.setText(info.getCateName());
				break;
				
			}
		};
	};
	/**
	 * "refrash_home" is routed through Handler message 39. "up_newsnum" shows one less than
	 * records without changing it: for example, 3 shows "2", and 1 or 0 hides the badge.
	 * "show_dialog" fetches coupon records for the session uid.
	 */
	BroadcastReceiver receiver=new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("refrash_home")){
				handler.sendEmptyMessage(39);
			}else if(intent.getAction().equals("up_newsnum")){
				int num=records-1;
				if(num>0){
					tv_newsnum.setVisibility(View.VISIBLE);
					tv_newsnum.setText(num+"");
				}else{
					tv_newsnum.setVisibility(View.INVISIBLE);
				}
			}else if(intent.getAction().equals("show_dialog")){
				byklNetWorkHelper.getMyCouponRecord(byklPreferenceHelper.getSession().uid, access_token, 0, 1, 100, getsuccess(), geterror());
			}
		}
		
	};
	@Override
	protected void initVariables() {
		// Registers on mContext for the three actions handled by receiver; onDestroy unregisters
		// it.
		IntentFilter filter=new IntentFilter();
		filter.addAction("refrash_home");
		filter.addAction("up_newsnum");
		filter.addAction("show_dialog");
		mContext.registerReceiver(receiver, filter);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Carousel cycling is paused here and restarted by startImageCycle in onResume.
		mAdView.pushImageCycle();
	}
	final ErrorListener geterror() {
		return null;
	}

	/**
	 * Builds a RedPay for each row and joins their ids. For example, ids 7 and 9 give "7,9," and
	 * substring drops the trailing comma to give "7,9". This runs only when rows is non-empty, so
	 * the substring always has a comma to cut; the dialog then shows the coupons and ids.
	 */
	final Listener<JSONObject> getsuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				int code=response.getIntValue("code");
				if(code==200){
					JSONObject json1=JSONObject.parseObject(response.getString("data"));
					JSONArray array=JSONArray.parseArray(json1.getString("rows"));
					ArrayList<RedPay> pays=new ArrayList<RedPay>();
					if(array.size()>0){
						String str="";
						for (int i = 0; i < array.size(); i++) {
							JSONObject json=array.getJSONObject(i);
							RedPay pay=new RedPay();
							pay.setId(json.getIntValue("id"));
							pay.setName(json.getString("name"));
							pay.setAmount(json.getString("amount"));
							pay.setCouponNo(json.getString("coupon_no"));
							pay.setStartTime(json.getString("start_time"));
							pay.setEndTime(json.getString("end_time"));
							pay.setSid(json.getIntValue("sid"));
							pay.setCateid(json.getIntValue("cateid"));
							pay.setTag(json.getString("tag"));
							pay.setUid(json.getString("uid"));
							pay.setIsUse(json.getIntValue("is_use"));
							pay.setIsGet(json.getIntValue("is_get"));
							pay.setType(json.getIntValue("type"));
							pay.setLimitAmount(json.getString("limit_amount"));
							pay.setOrderCode(json.getString("ordercode"));
							pay.setCfgId(json.getString("cfg_id"));
							pay.setCreateAt(json.getString("create_at"));
							pay.setUpdateAt(json.getString("update_at"));
							pay.setRegKy(json.getString("reg_key"));
							pay.setRegValue(json.getString("reg_value"));
							pay.setHas_expire_status(json.getIntValue("has_expire_status"));
							str=str+json.getIntValue("id")+",";
							pays.add(pay);
						}
						String ids=str.substring(0, str.length()-1);
						
						new HomeCouponDialog(mContext, ids, pays, login_token, access_token, 1).showDialog();
						
					}
				}
				
			}
		};
	}
	/**
	 * Restarts the carousel and rereads the tokens. A logged-out user's badge is hidden; for a
	 * logged-in user the first 10 messages are fetched to recount unread ones.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mAdView.startImageCycle();
		getaccesstoken();
		if(!byklPreferenceHelper.isUserLogin()){
			tv_newsnum.setVisibility(View.INVISIBLE);
		}else{
			getNewsList(1,10);
		}
	}

	/**
	 * Stops the carousel and unregisters the receiver that initVariables registered on mContext.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mAdView.pushImageCycle();
		super.onDestroy();
		if(receiver!=null){
			mContext.unregisterReceiver(receiver);
		}
	}
	/**
	 * Moves to the next page and also reissues the carousel, winners and banner requests alongside
	 * the list request.
	 */
	@Override
	public void onLoadMore() {
		m_currentPage++;
		initAds();
		getLasterWinner(access_token);
		getCenterBanner();
		getPocketContent(m_currentPage,isClickAll, isClick, "desc",10,access_token);
	}
	/**
	 * Goes back to page 1, reloads the header content, and requests the list with the current
	 * category and sort.
	 */
	@Override
	public void onRefresh() {
		m_currentPage = 1;
		initAds();
		getLasterWinner(access_token);
		getCenterBanner();
		getPocketContent(1,isClickAll, isClick, "desc", 10,access_token);
	}

	/**
	 * Ends both indicators, because a single callback may close either a refresh or a load-more.
	 * The null check covers calls made before initView has bound the list.
	 */
	final void onLoad() {
		if (customListView != null) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}

	}
	/**
	 * Each sort tab sets isClick, highlights its tab, empties the list, installs a fresh
	 * PocketAdapter and requests page 1. The isClick values are quick 2, hot 1, new 3 and exp 4;
	 * the setColor indexes are 0, 1, 2 and 3. Other controls pass fixed destination codes to the
	 * Utils navigation helpers.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//点击弹出全部目录
		case R.id.ll_all:
			popupWindow.showAsDropDown(v);
			break;
		case R.id.tv_apple:
			Utils.TurnToActivity(mContext, 12, "");
			break;
		case R.id.tv_pay:
			Utils.TurnToActivity2(mContext, "clickFlag", 13, "cate_id",cate_id);
			break;
		case R.id.tv_record:
			Utils.TurnToActivity(mContext, 36, "");
			break;
		case R.id.tv_question:
			Utils.TurnToActivity(mContext, 11, "");
			break;
		//点击筛选项
		case R.id.ll_quick:
			isClick = 2;
			setColor(0);
			articlelist.clear();
			// The footer is hidden until the new reply decides through isRemoveFooterView whether
			// more pages exist.
			customListView.removeFooterView();
			pocketAdapter=new PocketAdapter(mContext,articlelist,handler,layout_txtNews);
			customListView.setAdapter(pocketAdapter);
			m_currentPage=1;
			getPocketContent(m_currentPage,isClickAll, 2, "desc", 10,access_token);
			break;
		case R.id.ll_hot:
			isClick = 1;
			setColor(1);
			articlelist.clear();
			customListView.removeFooterView();
			pocketAdapter=new PocketAdapter(mContext,articlelist,handler,layout_txtNews);
			customListView.setAdapter(pocketAdapter);
			m_currentPage=1;
			getPocketContent(m_currentPage,isClickAll, 1, "desc", 10,access_token);
			break;
		case R.id.ll_new:
			isClick = 3;
			setColor(2);
			articlelist.clear();
			customListView.removeFooterView();
			pocketAdapter=new PocketAdapter(mContext,articlelist,handler,layout_txtNews);
			customListView.setAdapter(pocketAdapter);
			m_currentPage=1;
			getPocketContent(m_currentPage,isClickAll, 3, "desc", 10,access_token);
			break;
		case R.id.ll_exp:
			isClick = 4;
			setColor(3);
			articlelist.clear();
			customListView.removeFooterView();
			pocketAdapter=new PocketAdapter(mContext,articlelist,handler,layout_txtNews);
			customListView.setAdapter(pocketAdapter);
			m_currentPage=1;
			getPocketContent(m_currentPage,isClickAll, 4, "desc", 10,access_token);
			break;
		case R.id.iv_search:
			Utils.mtaTrack(mContext, "首页-搜索框点击数", "homepage_search_click");
			Utils.TurnToActivity(mContext, 15, "");
			break;
		case R.id.iv_news:
			// The destination code depends on login state: 46 when logged in, 18 otherwise.
			if(byklPreferenceHelper.isUserLogin()){
				Utils.TurnToActivity(mContext, 46, "");
			}else{
				Utils.TurnToActivity(mContext, 18, "");
			}
			
			break;
		default:
			break;
		}
	}
	/**
	 * Binds the list before the header. The adapter is built on the shared articlelist, and the
	 * header view is added to the list; the header's controls are then found through mParent.
	 */
	private void initView() {
		customListView = (CustomListView) mParent.findViewById(R.id.yklcom_listview);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		customListView.removeFooterView();
		pocketAdapter=new PocketAdapter(mContext,articlelist,handler,layout_txtNews);
		customListView.setAdapter(pocketAdapter);
		View view = LayoutInflater.from(mContext)
				.inflate(R.layout.view_pocket_header, null);
		customListView.addHeaderView(view);
		customListView.setFooterDividersEnabled(false);
		textSwitchView = (TextSwitchView) mParent
				.findViewById(R.id.textswitchview);
		ll_hot = (LinearLayout) mParent.findViewById(R.id.ll_hot);
		ll_new = (LinearLayout) mParent.findViewById(R.id.ll_new);
		ll_quick = (LinearLayout) mParent.findViewById(R.id.ll_quick);
		ll_exp = (LinearLayout) mParent.findViewById(R.id.ll_exp);
		hot_view_line = mParent.findViewById(R.id.hot_view_line);
		quick_view_line = mParent.findViewById(R.id.quick_view_line);
		exp_view_line = mParent.findViewById(R.id.exp_view_line);
		new_view_line = mParent.findViewById(R.id.new_view_line);
		hot_tv = (TextView) mParent.findViewById(R.id.hot_tv);
		quick_tv = (TextView) mParent.findViewById(R.id.quick_tv);
		exp_tv = (TextView) mParent.findViewById(R.id.exp_tv);
		new_tv = (TextView) mParent.findViewById(R.id.new_tv);
		rl_canvers = (RelativeLayout) mParent.findViewById(R.id.rl_canvers);
		tv_apple = (RelativeLayout) mParent.findViewById(R.id.tv_apple);
		tv_pay = (RelativeLayout) mParent.findViewById(R.id.tv_pay);
		tv_record = (RelativeLayout) mParent.findViewById(R.id.tv_record);
		tv_question = (RelativeLayout) mParent.findViewById(R.id.tv_question);
		iv_search=(ImageView) mParent.findViewById(R.id.iv_search);
		ll_all = (LinearLayout) mParent.findViewById(R.id.ll_all);
		tv_all=(TextView) mParent.findViewById(R.id.tv_all);
		mAdView = (ImageCycleView) mParent.findViewById(R.id.ad_view);
		// In landscape the width comes from the second display-metric value, and in portrait from
		// the first. The carousel height is width / 2.5, so a width of 1080 gives 432.
		if(width==0){
			if(mContext.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE){
				 width=Utils.getDisplayMetrics(mContext)[1];
			}else if (mContext.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
				 width=Utils.getDisplayMetrics(mContext)[0];
			}
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAdView.getLayoutParams();
		params.height = (int) (width/2.5);
		params.width = width;
		mAdView.setLayoutParams(params);
		tv_all.setText(mContext.getResources().getString(R.string.lq_allgoods));
		mHorizontalScrollView = (MyHorizontalShopCartScrollView) mParent.findViewById(R.id.shopcart_horizontal);
		view_scroview_top = mParent.findViewById(R.id.view_scroview_top);
		iv_news=(ImageView) mParent.findViewById(R.id.iv_news);
		tv_newsnum=(TextView) mParent.findViewById(R.id.tv_newsnum);
		// Called last so that the popup's grid can receive the Handler and the category list.
		initPop();
	}
	/**
	 * Same ad request as initAds but with slot "1-2"; its reply fills the horizontal strip.
	 */
	private void getCenterBanner() {
		byklNetWorkHelper.getAdsImages(1, Utils.getDisplayMetrics(mContext)[0], Utils.getDisplayMetrics(mContext)[1], "1-2", access_token, getAdsSuccess(), getAdsFailed());
	}
	private ErrorListener getAdsFailed() {
		return null;
	}

	/**
	 * A non-empty 200 reply shows the strip and rebuilds its adapter from itemInfoList. An empty
	 * reply hides the strip and view_scroview_top. The item click listener does nothing.
	 */
	private Listener<JSONObject> getAdsSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				int code =response.getIntValue("code");
				if(code==200){
					String data=response.getString("data");
					JSONArray adsArray=JSONArray.parseArray(data);
					if(adsArray.size()>0){
						mHorizontalScrollView.setVisibility(View.VISIBLE);
						itemInfoList.clear();
							for (int i = 0; i < adsArray.size(); i++) {
								ADInfo info=new ADInfo();
								JSONObject json = adsArray.getJSONObject(i);
								info.setAdsId(json.getString("ad_id"));
								info.setAdsType(json.getString("ad_type"));
								info.setAdsimgUrl(json.getString("ad_img"));
								info.setAdsText(json.getString("ad_text"));
								info.setAdsLink(json.getString("ad_link"));
								info.setProduceId(json.getString("ad_goodid"));
								info.setKeyWord(json.getString("ad_keyword"));
								info.setAdjumptype(json.getIntValue("ad_jump_type"));
								itemInfoList.add(info);
							}
							if(itemInfoList.size()>0){
								HorizontalHomeAdapter adapter=new HorizontalHomeAdapter(mContext, itemInfoList);
								mHorizontalScrollView.initDatas(adapter);
								mHorizontalScrollView.setOnItemClickListener(new MyHorizontalShopCartScrollView.OnItemClickListener() {
									@Override
									public void onClick(View view, int pos) {
									}
								});
							}
					}else{
						mHorizontalScrollView.setVisibility(View.GONE);
						view_scroview_top.setVisibility(View.GONE);
					}
				}
			}
		};
	}
	/**
	 * Fetches the recent-winners list that feeds textSwitchView.
	 */
	private void getLasterWinner(String access_token) {
		byklNetWorkHelper.getLasterWinnersList(access_token, getLasterWinnersSuccess(), getLasterWinnersFailed());
	}

	private ErrorListener getLasterWinnersFailed() {
		return new ErrorListener() {
			

			@Override
			public void onErrorResponse(VolleyError error) {
				
			}
		};
	}
	/**
	 * Replaces resources with one AnnounceInfo per row and hands them to the ticker with a still
	 * time of 5000. A non-200 reply shows the server msg in a toast.
	 */
	private Listener<JSONObject> getLasterWinnersSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				int code = response.getIntValue("code");
				if(code ==200){
					JSONArray dataArray = JSONArray.parseArray(response.getString("data")); 
					resources.clear();
					for (int i = 0; i < dataArray.size(); i++) {
						AnnounceInfo info = new AnnounceInfo();
						JSONObject object = dataArray.getJSONObject(i);
						String winnerName = object.getString("username");
						String timePublish = object.getString("time_str");
						String produceName = object.getString("item_name");
						String winnerId = object.getString("uid");
						info.setWinnerName(winnerName);
						info.setTimePublish(timePublish);
						info.setProduceName(produceName);
						info.setWinnerId(winnerId);
						resources.add(info);
					}
					textSwitchView.setResources(resources);
					textSwitchView.setTextStillTime(5000);
				}else{
					String msg = response.getString("msg");
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
				
				
			}
		};
	}
	/**
	 * Index 0 highlights quick, 1 hot, 2 new and 3 exp: that tab gets red text and a visible
	 * underline, and the rest get gray text and no underline. Index 4 dims all four tabs.
	 */
	@SuppressWarnings("deprecation")
	private void setColor(int type) {
		switch (type) {
		case 0:
			quick_view_line.setVisibility(View.VISIBLE);
			quick_tv.setTextColor(mContext.getResources().getColor(R.color.top_red));
			hot_view_line.setVisibility(View.GONE);
			hot_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
			exp_view_line.setVisibility(View.GONE);
			exp_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
			new_view_line.setVisibility(View.GONE);
			new_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
			break;
		case 1:
			quick_view_line.setVisibility(View.GONE);
			quick_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
			hot_view_line.setVisibility(View.VISIBLE);
			hot_tv.setTextColor(mContext.getResources().getColor(R.color.top_red));
			new_view_line.setVisibility(View.GONE);
			new_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
			exp_view_line.setVisibility(View.GONE);
			exp_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
			break;
		case 2:
			quick_view_line.setVisibility(View.GONE);
			quick_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
			hot_view_line.setVisibility(View.GONE);
			hot_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
			exp_view_line.setVisibility(View.GONE);
			exp_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
			new_view_line.setVisibility(View.VISIBLE);
			new_tv.setTextColor(mContext.getResources().getColor(R.color.top_red));
			break;
			case 3:
				hot_view_line.setVisibility(View.GONE);
				hot_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
				quick_view_line.setVisibility(View.GONE);
				quick_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
				exp_view_line.setVisibility(View.VISIBLE);
				exp_tv.setTextColor(mContext.getResources().getColor(R.color.top_red));
				new_view_line.setVisibility(View.GONE);
				new_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
				break;
				case 4:
					hot_view_line.setVisibility(View.GONE);
					hot_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
					quick_view_line.setVisibility(View.GONE);
					quick_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
					exp_view_line.setVisibility(View.GONE);
					exp_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
					new_view_line.setVisibility(View.GONE);
					new_tv.setTextColor(mContext.getResources().getColor(R.color.d7_gray));
					break;

		default:
			break;
		}
	}
	/**
	 * Scrolls back to the first row, and does so only when the list holds items.
	 */
	public void setSeletion(){
		if(articlelist!=null&&articlelist.size()>0){
			customListView.setSelection(0);
		}
	}
	//弹pop
	private void initPop() {
		// Builds the full-width category popup. The grid adapter is bound to the list field before
		// any data arrives, and getPopItemSuccess later fills that same list in place.
		popupWindow=new PopupWindow(mContext);
		View view=getActivity().getLayoutInflater().inflate(R.layout.lq_popupgridview, null);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);
		GridView grid=(GridView) view.findViewById(R.id.grid_show);
		grid.setAdapter(new PopAdapter(mContext,list,handler));
		byklNetWorkHelper.getPopItemList(access_token, getPopItemSuccess(), getPopItemFailed());
	}
	private ErrorListener getPopItemFailed() {
		return null;
	}
	private Listener<JSONObject> getPopItemSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				int code=response.getIntValue("code");
				// The list is cleared before the code check, so a non-200 reply leaves the popup
				// without categories.
				list.clear();
				if(code==200){
					String data=response.getString("data");
					JSONArray arrays=JSONArray.parseArray(data);
					for (int i = 0; i < arrays.size(); i++) {
						// the fourth category's id is what the tv_pay shortcut opens
						if (arrays.size() > 3) {
							JSONObject object = arrays.getJSONObject(3);
							cate_id = object.getIntValue("cate_id");
						}
						JSONObject object2=arrays.getJSONObject(i);
						PopItemInfo info=new PopItemInfo();
						info.setCateId(object2.getIntValue("cate_id"));
						info.setCateName(object2.getString("cate_name"));
						info.setCateIcon(object2.getString("cate_icon"));
						list.add(info);
					}
				}else{
					String msg=response.getString("msg");
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
	@Override
	protected void initActions() {
		
	}
	
	/**
	 * Grid adapter for the category popup. It reads the fragment's list and popisClick, and
	 * changes the fragment's list state when an item is tapped.
	 */
	class PopAdapter extends BaseAdapter{
		private Context context;
		private List<PopItemInfo> list;
		private LayoutInflater layoutInflater;
		private ImageLoader imageLoader;
		private DisplayImageOptions options;
		 Handler handler;
    	public PopAdapter(Context context,List list,Handler handler) {
    		this.context=context;
    		this.list=list;
    		this.handler=handler;	
    		layoutInflater=LayoutInflater.from(mContext);
    		imageLoader=ImageLoader.getInstance();
    		// Items show an icon_stub placeholder image and use EXACTLY scaling.
    		options=SettingDisplayImageOptions.setNormalOptions(0, R.drawable.icon_stub, ImageScaleType.EXACTLY, true, true);
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final PopItemInfo info=list.get(position);
			ViewHolder holder=null;
			if(convertView==null){
				convertView=layoutInflater.inflate(R.layout.lq_popupwindows, null);
				holder=new ViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			// Both colors are set because rows are recycled: a reused row that was once
			// highlighted must be turned back to gray.
			if(position==popisClick){
				holder.tv_popitem.setTextColor(getResources().getColor(R.color.top_red));
			}
			if(position!=popisClick){
				holder.tv_popitem.setTextColor(getResources().getColor(R.color.g79_gray));
			}
			
				holder.tv_popitem.setText(info.getCateName());
				imageLoader.displayImage(info.getCateIcon(), holder.iv_popimage, options);
			// A tap sends message 5 so the Handler shows the category name. It then records the
			// position and category, closes the popup, and reloads page 1 with a fresh adapter,
			// keeping the current sort.
			holder.ll_popitem.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					Message msg=new Message();
					msg.what=5;
					msg.obj=info;
					handler.sendMessage(msg);
					popisClick=position;
					isClickAll=info.getCateId();
					popupWindow.dismiss();
					articlelist.clear();
					customListView.removeFooterView();
					pocketAdapter=new PocketAdapter(mContext,articlelist,handler,layout_txtNews);
					customListView.setAdapter(pocketAdapter);
					m_currentPage=1;
					getPocketContent(1,isClickAll, isClick, "desc", 10,access_token);
				}
			});
			return convertView;
		}
		class ViewHolder{
			LinearLayout ll_popitem;
			ImageView iv_popimage;
			TextView tv_popitem;
			public ViewHolder(View convertView) {
				ll_popitem=(LinearLayout) convertView.findViewById(R.id.ll_popitem);
				tv_popitem=(TextView) convertView.findViewById(R.id.tv_popitem);
				iv_popimage=(ImageView) convertView.findViewById(R.id.iv_popimage);
			}
		}
	}

	@Override
	public void onLowMemory() {
		// cartAnimation is set only by Handler message 25. Its root's child views are cleared, and
		// any exception is printed and ignored.
		if(cartAnimation != null){
			try {
				cartAnimation.root.removeAllViews();
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onLowMemory();
		}
		
	}
	
}
