package com.raltelio.lqg.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.raltelio.lqg.bean.RedPay;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.PhoneDialog;
import com.raltelio.lqg.widget.SignCouponDialog;
import com.raltelio.lqg.widget.UserCouponDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class MeCenterFragment extends BaseFragment implements OnClickListener{
	private static MeCenterFragment centerFragment;
	private RelativeLayout rl_me,rl_commpro,rl_idea;//点击用户昵称，查看个人信息
	private ImageView iv_header,iv_news;//头像、消息中心
	private TextView tv_username,tv_gold,tv_recharge,tv_qiandao;//用户名、余额、充值
	TextView tv_signtoday;
	private RelativeLayout tv_goldrecord,tv_winrecord,tv_listrecord;//参与记录、幸运记录、我的晒单
	private TextView tv_address,tv_phone,tv_payrecord,tv_login,tv_conn,tv_aboutme,tv_red_payment;//收货地址、手机号、充值记录、登录
	private TextView tv_register,tv_logout,tv_bind;//注册，退出登录
	private View view1;
	private TextView tv_title;
	private RelativeLayout rl_conn;
	private RelativeLayout rl_top;
	private ImageLoader imagerLoader;
	private DisplayImageOptions options;
	
	public static MeCenterFragment getInstance(){
		if(centerFragment==null){
			centerFragment = new MeCenterFragment();
		}
		return centerFragment;
	}														
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getaccesstoken();
		mParent = inflater.inflate(R.layout.me_fragment, null);
		initView();
		initOnclick();
		initData();
		getNewsList(1, 10);
		return mParent;
	}
	
	private void getNewsList(int page, int row) {
		if(byklPreferenceHelper.isUserLogin()){
			byklNetWorkHelper.getMyNewsList(uid, login_token, page, row, access_token, getMyNewsSuccess(), getMyNewsFailed());
		}
	}
	private Response.ErrorListener getMyNewsFailed() {
		return new ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				
			}
		};
	}
	//获取未读新消息
	int records = 0;
	TextView tv_newsnum;
	private Response.Listener<JSONObject> getMyNewsSuccess(){
		return new Listener<JSONObject>() {

			public void onResponse(JSONObject response) {
				Log.i("json", response.toString());
				if(response.getIntValue("code")==200){
					String data = response.getString("data");
					if(data.contains("rows")){
						String rows = JSONObject.parseObject(data).getString("rows");
						JSONArray jsonArray = JSONArray.parseArray(rows);
						records = 0;
						for(int i=0;i<jsonArray.size();i++){
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							if(jsonObject.getIntValue("status") == 0){
								records = records + 1;
							}
						}
					}
				}
				if(records > 0){
					tv_newsnum.setVisibility(View.VISIBLE);
					tv_newsnum.setText(records+"");
					
				}
			}
		};
	}
	private void getaccesstoken() {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		access_token = sharedPreferences.getString("access_token", "");
		SharedPreferences sharedPreferences2 = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE);
		login_token = sharedPreferences2.getString("login_token", "");
		
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		updateUserInfo();
		//获取用户是否签到
		byklNetWorkHelper.getIsSign(uid, access_token, isSignSuccess(), isSignFailed());
	}
	final void updateUserInfo() {
		if(byklPreferenceHelper.isUserLogin()){
			ByklSession session = byklPreferenceHelper.getSession();
			uid = session.uid;//登录后回到本页时更新用户和令牌
			getaccesstoken();
			tv_login.setVisibility(View.GONE);
			tv_register.setVisibility(View.GONE);
			tv_username.setVisibility(View.VISIBLE);
			tv_gold.setVisibility(View.VISIBLE);
			tv_recharge.setVisibility(View.VISIBLE);
			tv_username.setText(session.username);
			tv_gold.setText(mContext.getResources().getString(R.string.lq_balance)+session.money.split("\\.")[0]+mContext.getResources().getString(R.string.lq_gaopengbi));
			imagerLoader.displayImage(session.img, iv_header,options);
			if(StringUtil.isEmpty(session.mobile)){
				tv_bind.setVisibility(View.VISIBLE);
			}else{
				tv_bind.setVisibility(View.GONE);
			}
			rl_logout.setVisibility(View.GONE);;
		}else{
			tv_login.setVisibility(View.VISIBLE);
			tv_register.setVisibility(View.VISIBLE);
			tv_username.setVisibility(View.GONE);
			tv_gold.setVisibility(View.GONE);
			tv_recharge.setVisibility(View.GONE);
			imagerLoader.displayImage("", iv_header,options);
			rl_logout.setVisibility(View.GONE);
		}
	}
	
	protected Response.ErrorListener error(){
		return new ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}
	protected Response.Listener<JSONObject> success(){
		return new Listener<JSONObject>() {
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				if(response.getIntValue("code")==200){
					String data = response.getString("data");
					String rows = JSONObject.parseObject(data).getString("rows");
					JSONArray jsonArray = JSONArray.parseArray(rows);
					if(jsonArray.size()>0){
						String couponids = "";
						for(int i=0;i<jsonArray.size();i++){
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							couponids = couponids +jsonObject.getIntValue("id") + ",";
						}
						couponids = couponids.substring(0, couponids.length()-1);
						new UserCouponDialog(mContext,1,access_token,mContext.getResources().getString(R.string.lq_con_getcoupon), null, couponids).showDialog();
					}
				}
			}
		};
	}
	
	/**
	 * 初始化点击事件
	 */
	private void initOnclick() {
		rl_me.setOnClickListener(this);
		tv_recharge.setOnClickListener(this);
		tv_goldrecord.setOnClickListener(this);
		tv_winrecord.setOnClickListener(this);
		tv_listrecord.setOnClickListener(this);
		tv_address.setOnClickListener(this);
		tv_phone.setOnClickListener(this);
		tv_payrecord.setOnClickListener(this);
		tv_login.setOnClickListener(this);
		tv_conn.setOnClickListener(this);
		tv_aboutme.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		tv_logout.setOnClickListener(this);
		iv_header.setOnClickListener(this);
		tv_red_payment.setOnClickListener(this);
		rl_conn.setOnClickListener(this);
		iv_news.setOnClickListener(this);
		tv_qiandao.setOnClickListener(this);
		tv_signtoday.setOnClickListener(this);
		rl_commpro.setOnClickListener(this);
		rl_idea.setOnClickListener(this);
		tv_newsnum.setOnClickListener(this);
	}

	private void initView() {
		rl_me = (RelativeLayout) mParent.findViewById(R.id.rl_me);
		rl_commpro = (RelativeLayout) mParent.findViewById(R.id.rl_commpro);
		rl_idea = (RelativeLayout) mParent.findViewById(R.id.rl_idea);
		iv_header = (ImageView) mParent.findViewById(R.id.iv_header);
		tv_username = (TextView) mParent.findViewById(R.id.tv_username);
		tv_gold = (TextView) mParent.findViewById(R.id.tv_gold);
		tv_recharge = (TextView) mParent.findViewById(R.id.tv_recharge);
		tv_goldrecord = (RelativeLayout) mParent.findViewById(R.id.tv_goldrecord);
		tv_winrecord = (RelativeLayout) mParent.findViewById(R.id.tv_winrecord);
		tv_listrecord = (RelativeLayout) mParent.findViewById(R.id.tv_listrecord);
		tv_address = (TextView) mParent.findViewById(R.id.tv_address);
		tv_phone = (TextView) mParent.findViewById(R.id.tv_phone);
		tv_payrecord = (TextView) mParent.findViewById(R.id.tv_payrecord);
		tv_login = (TextView) mParent.findViewById(R.id.tv_login);
		tv_conn = (TextView) mParent.findViewById(R.id.tv_conn);
		tv_aboutme = (TextView) mParent.findViewById(R.id.tv_aboutme);
		tv_register = (TextView) mParent.findViewById(R.id.tv_register);
		tv_logout = (TextView) mParent.findViewById(R.id.tv_logout);
		tv_red_payment=(TextView)mParent.findViewById(R.id.tv_red_payment);
		tv_bind = (TextView) mParent.findViewById(R.id.tv_bind);
		rl_logout = (RelativeLayout) mParent.findViewById(R.id.rl_logout);
		rl_conn = (RelativeLayout) mParent.findViewById(R.id.rl_conn);
		iv_news = (ImageView) mParent.findViewById(R.id.iv_news);
		tv_qiandao=(TextView)mParent.findViewById(R.id.tv_qiandao);
		tv_signtoday = (TextView) mParent.findViewById(R.id.tv_signtoday);
		tv_newsnum = (TextView) mParent.findViewById(R.id.tv_newsnum);
	}

	@Override
	protected void initVariables() {
		InitImageLoader();
		
		IntentFilter filter=new IntentFilter();
		filter.addAction("update_userinfo");
		filter.addAction("update_qquserinfo");
		filter.addAction("update_headurl");
		filter.addAction("close_shareorder");
		filter.addAction("logout");
		filter.addAction("get_newuser_coupon");
		filter.addAction("up_newsnum");
		mContext.registerReceiver(receiver, filter);
	}
	
	private void InitImageLoader(){
		imagerLoader=ImageLoader.getInstance();
		options=SettingDisplayImageOptions.setNormalOptions(100, R.drawable.default_pic_loopin, ImageScaleType.EXACTLY, true, true);
		
	}

	@Override
	protected void initActions() {
		
	}

	public void setSeletion() {
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_login://登录
			Utils.TurnToActivity(mContext, 18, "");
			break;
		case R.id.iv_header://头像
			if(!byklPreferenceHelper.isUserLogin()){
				Utils.TurnToActivity(mContext, 18, "");
			}else{
				Utils.mtaTrack(mContext,"个人中心-个人信息点击数", "mecenter_selfinfo_click");
				trunToFragment(1);
			}
			break;
		case R.id.rl_me://查看个人信息
			if(!byklPreferenceHelper.isUserLogin()){
				Utils.TurnToActivity(mContext, 18, "");
			}else{
				Utils.mtaTrack(mContext,"个人中心-个人信息点击数", "mecenter_selfinfo_click");
				trunToFragment(1);
			}
			break;
		case R.id.tv_recharge://充值中心
			Utils.mtaTrack(mContext, "个人中心-充值点击数", "mecenter_pay_click");
			Utils.TurnToActivity(mContext, 8, "");
			break;
		case R.id.tv_goldrecord://参与记录
			Utils.mtaTrack(mContext, "个人中心-参与记录点击数", "mecenter_cyrecord_click");
			trunToFragment(2);
			break;
		case R.id.tv_winrecord://幸运记录
			Utils.mtaTrack(mContext, "个人中心-幸运记录点击数", "mecenter_luckrecord_click");
			trunToFragment(3);
			break;
		case R.id.rl_commpro://常见问题
			Utils.TurnToActivity(mContext,11, "");
			break;
		case R.id.tv_red_payment://红包使用
			trunToFragment(42);
			break;
		case R.id.tv_listrecord://我的晒单
			Utils.mtaTrack(mContext, "个人中心-我的晒单点击数", "mecenter_myshare_click");
			trunToFragment(4);
			break;
		case R.id.tv_address://收货地址
			Utils.mtaTrack(mContext, "个人中心-收货地址点击数", "mecenter_address_click");
			trunToFragment(29);
			break;  
		case R.id.tv_phone://手机号
			Utils.mtaTrack(mContext, "个人中心-手机号点击数", "mecenter_mymobile_click");
			trunToFragment(6);
			break;
		case R.id.tv_payrecord://充值记录
			Utils.mtaTrack(mContext, "个人中心-充值记录点击数", "mecenter_payrecord_click");
			trunToFragment(7);
			break;
		case R.id.tv_aboutme:
			Utils.mtaTrack(mContext, "个人中心-关于我们点击数", "mecenter_aboutme_click");
			trunToFragment(22);
			break;
		case R.id.tv_logout:
			byklPreferenceHelper.clear();
			updateUserInfo();
			 //发送红点改变广播
		      Intent intent=new Intent("shopcart_main_num_add");
		      mContext.sendBroadcast(intent);
			break;
		case R.id.rl_conn://联系客服
			PhoneDialog phoneDialog = new PhoneDialog(mContext);
			phoneDialog.showDialog();
			break;
		case R.id.iv_news://消息中心
			if(byklPreferenceHelper.isUserLogin()){
				Utils.TurnToActivity(mContext, 46, "");
			}else{
				Utils.TurnToActivity(mContext, 18, "");
			}
			break;
		case R.id.tv_qiandao://签到领取红包
			if(byklPreferenceHelper.isUserLogin()){
				startProgressDialog();
				byklNetWorkHelper.postToSign(uid, access_token, login_token, signSuccess(), signFailed());
			}else{
				Utils.TurnToActivity(mContext, 18, "");
			}
			break;
		case R.id.tv_signtoday://今日签到
			if(byklPreferenceHelper.isUserLogin()){
				startProgressDialog();
				byklNetWorkHelper.postToSign(uid, access_token, login_token, signSuccess(), signFailed());
			}else{
				Utils.TurnToActivity(mContext, 18, "");
			}
			break;
		case R.id.rl_idea://意见反馈
			Utils.TurnToActivity(mContext,40, "");
			break;
		default:
			break;
		}
	}
	private Response.ErrorListener signFailed() {
		return new ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}
	private Response.Listener<JSONObject> signSuccess(){
		return new Listener<JSONObject>() {

			public void onResponse(JSONObject response) {
				stopProgressDialog();
				if(response.getIntValue("code")==200){
					tv_signtoday.setText(mContext.getResources().getString(R.string.lq_signtoday));
					tv_signtoday.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.white_bg));
					tv_signtoday.setTextColor(mContext.getResources().getColor(R.color.gray));
					
					//获取签到奖励的红包
					startProgressDialog();
					byklNetWorkHelper.getMyCouponRecord(uid, access_token, 0, 1, 100, getsuccess(), geterror());
				}else{
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
				
				
			}
		};
	}
	protected Response.ErrorListener geterror() {
		return new ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}
	protected Response.Listener<JSONObject> getsuccess() {
		return new Listener<JSONObject>() {
			public void onResponse(JSONObject response) {
			Log.i("json", response.toString());
			stopProgressDialog();
			if(response.getIntValue("code")==200){
				String data = response.getString("data");
				String rows = JSONObject.parseObject(data).getString("rows");
				JSONArray jsonArray = JSONArray.parseArray(rows);
				if(jsonArray.size()>0){
					ArrayList<RedPay> redPays = new ArrayList<RedPay>();
					String couponids = "";
					for(int i=0;i<jsonArray.size();i++){
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						RedPay redPay = new RedPay();
						redPay.setId(jsonObject.getIntValue("id"));
						redPay.setName(jsonObject.getString("name"));
						redPay.setAmount(jsonObject.getString("amount"));
						redPay.setCouponNo(jsonObject.getString("coupon_no"));
						redPay.setStartTime(jsonObject.getString("start_time"));
						redPay.setEndTime(jsonObject.getString("end_time"));
						redPay.setSid(jsonObject.getIntValue("sid"));
						redPay.setCateid(jsonObject.getIntValue("cateid"));
						redPay.setTag(jsonObject.getString("tag"));
						redPay.setUid(jsonObject.getString("uid"));
						redPay.setIsUse(jsonObject.getIntValue("is_use"));
						redPay.setIsGet(jsonObject.getIntValue("is_get"));
						redPay.setType(jsonObject.getIntValue("type"));
						redPay.setLimitAmount(jsonObject.getString("limit_amount"));
						redPay.setOrderCode(jsonObject.getString("ordercode"));
						redPay.setCfgId(jsonObject.getString("cfg_id"));
						redPay.setCreateAt(jsonObject.getString("create_at"));
						redPay.setUpdateAt(jsonObject.getString("update_at"));
						redPay.setRegKy(jsonObject.getString("reg_key"));
						redPay.setRegValue(jsonObject.getString("reg_value"));
						redPay.setHas_expire_status(jsonObject.getIntValue("has_expire_status"));
						couponids = couponids +jsonObject.getIntValue("id") + ",";
						redPays.add(redPay);
					}
					new SignCouponDialog(mContext, redPays).showDialog();
					
					couponids = couponids.substring(0, couponids.length()-1);
					byklNetWorkHelper.postUserCoupon(byklPreferenceHelper.getSession().uid, couponids, access_token, getCouponSuccess(), getCouPonFailed());
					
				}
			}
			}
		};
	}
	protected Response.Listener<JSONObject> getCouponSuccess(){
		return null;
	};
	protected Response.ErrorListener getCouPonFailed(){
		return null;
	};
	private void trunToFragment(int id) {
		if(byklPreferenceHelper.isUserLogin()){
			Utils.TurnToActivity(mContext, id, "");
		}else{
			Utils.TurnToActivity(mContext, 18, "");
		}
	}
	
	private BroadcastReceiver receiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("update_userinfo")) {
				updateUserInfo();
			}else if (intent.getAction().equals("update_qquserinfo")) {
				updateUserInfo();
			}else if(intent.getAction().equals("update_headurl")){
				updateUserInfo();
			}else if(intent.getAction().equals("close_shareorder")){
				MainTabUtil.getInstance().setSelectView(0);
			}else if(intent.getAction().equals("logout")){
				//退出掉
				byklPreferenceHelper.clear();
				updateUserInfo();
				//发送红点消隐广播
		        Intent intent2=new Intent("shopcart_main_num_add");
		        mContext.sendBroadcast(intent2);
		        tv_newsnum.setVisibility(View.INVISIBLE);
		        
			}else if(intent.getAction().equals("get_newuser_coupon")){
				if(byklPreferenceHelper.isUserLogin()){
					Thread thread = new Thread(runnable);
					thread.start();
				}
			}else if(intent.getAction().equals("up_newsnum")){
				int num = records - 1;
				if(num>0){
					tv_newsnum.setVisibility(View.VISIBLE);
					tv_newsnum.setText(num+"");
				}else{
					tv_newsnum.setVisibility(View.INVISIBLE);
				}
			}
		}
	};
	@Override
	public void onResume() {
		updateUserInfo();
		super.onResume();
		
	}
	
	@Override
	public void onDestroy() {
		if(receiver!=null){
			mContext.unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
	
	Runnable runnable = new Runnable() {
		
		
		public void run() {
		}
	};
	String access_token;
	private String login_token;
	private RelativeLayout rl_logout;
	protected Response.Listener<JSONObject> isSignSuccess(){
		return new Listener<JSONObject>() {

			public void onResponse(JSONObject response) {
				if(response.getIntValue("code")==200){
					String data = response.getString("data");
					int total_sign_status = JSONObject.parseObject(data).getIntValue("total_sign_status");
					tv_signtoday.setVisibility(View.VISIBLE);
					if(total_sign_status==0){
						tv_signtoday.setText(mContext.getResources().getString(R.string.lq_nosigntoday));
					}else{
						tv_signtoday.setText(mContext.getResources().getString(R.string.lq_signtoday));
						tv_signtoday.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.white_bg));
						tv_signtoday.setTextColor(mContext.getResources().getColor(R.color.gray));
					}
				}
			}
		};
	}
	protected Response.ErrorListener isSignFailed() {
		return null;
	}
}
