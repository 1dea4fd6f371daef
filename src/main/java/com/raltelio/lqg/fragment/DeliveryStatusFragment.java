/*
 * Shows the delivery progress of a won item and lets the user move it along. On first view
 * creation it reads the stored tokens, requests the goods status, marks a timeline of up to five
 * step icons from the returned history array, and picks one action panel from the history length
 * and the item type (0 physical, 1 virtual). When an address is still needed, a second request
 * loads the user's first real or virtual address into a confirmation panel. Clicks open
 * DetailActivity screens or a VerifyAddressDialog that receives the shared handler, and broadcasts
 * are also turned into handler messages, so every later view change runs in handleMessage. The
 * fields type, winId, addressId and the tokens are set by responses and read by the dialogs.
 */
package com.raltelio.lqg.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.bean.AddressInfo;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.VerifyAddressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 中奖商品物流状态
 *
 */
public class DeliveryStatusFragment extends BaseFragment implements OnClickListener {

	/**
	 * Read from the arguments in initVariables and dereferenced by setView and initData, so it
	 * must be set before onCreateView runs.
	 */
	private IndianaInfo indianaInfo;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private TextView iv_back;//返回
	private LinearLayout ll_all; //正文
	RelativeLayout rl_noaddress;//没有地址时的状态
	private TextView tv_wanshan;//去完善

	RelativeLayout rl_choose;//选择区域的状态

	RelativeLayout rl_makesureadd;//默认有地址的状态

	private TextView tv_updateaddress;//修改地址
	private TextView tv_makesureaddre;//确认信息

	RelativeLayout rl_daifahuo;//待发货状态

	RelativeLayout rl_yifahuo;//已发货状态

	private TextView tv_makesurerece;//确认收货

	RelativeLayout rl_sharedorder;//已晒单状态

	RelativeLayout rl_qqbi;//选择区服币状态

	RelativeLayout rl_guoqi;//过期状态

	private RelativeLayout rl_phone;//话费

	private ImageView iv_icon,iv_icon2,iv_icon3,iv_icon4,iv_icon5;//商品状态图标
	private TextView tv_time,tv_time2,tv_time3,tv_time4;//商品物流时间
	private ImageView iv_image;//图片
	private TextView tv_name;//商品名称
	private TextView tv_datenum;//期数
	private TextView tv_allneed,tv_enter;

	String virKey;
	/**
	 * Filled by getaccesstoken on every onCreateView call; an empty string when nothing is stored.
	 * Sent with every request and dialog.
	 */
	String access_token,login_token;
	/**
	 * Assigned only when the history has three entries and type is 0, and copied when tv_danhao is
	 * clicked.
	 */
	private String deliveryNo;//物流单号

	/**
	 * Stays at its default of 0 until the status response arrives, and is passed to every
	 * VerifyAddressDialog.
	 */
	int type;//0 实物，1虚拟
	/**
	 * winId is the status record id. addressId holds the most recently shown address and is
	 * overwritten by the address responses and by handler cases 32 to 36, so the dialogs always
	 * confirm whatever address is currently displayed.
	 */
	int winId,sd_status,addressId;
	private TextView tv_makesureshare;//确认晒单
	//虚拟
	private TextView tv_wanshanquick;//选择

	private TextView tv_wanshanphone;//话费

	private TextView tv_danhao;//单号
	private TextView tv_company;//物流公司

	private TextView tv_username,tv_address,tv_phone;//真实地址
	private TextView tv_typename,tv_typevalue;//虚拟地址
	private TextView tv_updateaccount,tv_makesureaccount;

	/**
	 * Every message from the receiver and from the dialogs lands here, so panel switches and
	 * address updates share one place. Each what value touches only the panels it names.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// With arg1 0, step two is marked and both confirmation panels are swapped for the
			// pending-shipment panel. With arg1 1, steps four and five are marked and the shipped
			// panel is swapped for the shared panel. Any other arg1 changes nothing.
			case 22:
				if (msg.arg1 == 0) {
					iv_icon2.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));
					// Uses the device's current time, passed to Utils.stampToDate2 as a
					// millisecond string, because no server time is available here.
					tv_time2.setText(Utils.stampToDate2(System.currentTimeMillis()+""));
					rl_makesureadd.setVisibility(View.GONE);
					rl_choose.setVisibility(View.GONE);
					rl_daifahuo.setVisibility(View.VISIBLE);
				} else if (msg.arg1 == 1){
					rl_yifahuo.setVisibility(View.GONE);
					rl_sharedorder.setVisibility(View.VISIBLE);
					iv_icon4.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));//设置已确认收货的状态
					tv_time4.setText(Utils.stampToDate2(System.currentTimeMillis()+""));

					iv_icon5.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));//设置已确认收货的状态
				}

				break;
			// Only the text fields and addressId change; panel visibility is left as it is, since
			// this panel is already showing when the address is edited.
			case 32://修改地址
				AddressInfo addressInfo = (AddressInfo) msg.obj;
				tv_username.setText(addressInfo.getReceUsername());
				// The four parts are joined with no separator, matching the layout used in
				// getTrueSuccess.
				tv_address.setText(addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getCounty() + addressInfo.getStreet());
				tv_phone.setText(addressInfo.getMobile());
				addressId = addressInfo.getId();
				break;
			case 33://修改区服号
				AddressInfo addressInfo2 = (AddressInfo) msg.obj;
				tv_typename.setText(addressInfo2.getName());
				tv_typevalue.setText(addressInfo2.getValue());
				addressId = addressInfo2.getId();
				break;
			// First address created from the empty state: hides the no-address panel and shows the
			// confirmation panel with the new values.
			case 35://无真实地址来确认收货地址
				AddressInfo addressInfo3 = (AddressInfo) msg.obj;
				rl_noaddress.setVisibility(View.GONE);
				rl_makesureadd.setVisibility(View.VISIBLE);
				tv_username.setText(addressInfo3.getReceUsername());
				tv_address.setText(addressInfo3.getProvince() + addressInfo3.getCity() + addressInfo3.getCounty() + addressInfo3.getStreet());
				tv_phone.setText(addressInfo3.getMobile());
				addressId = addressInfo3.getId();
				break;
			// Same as case 35 for the virtual flow: the fill-in prompt is replaced by the account
			// confirmation panel.
			case 36://无虚拟地址来确认区服号
				AddressInfo addressInfo4 = (AddressInfo) msg.obj;
				rl_qqbi.setVisibility(View.GONE);
				rl_choose.setVisibility(View.VISIBLE);
				tv_typename.setText(addressInfo4.getName());
				tv_typevalue.setText(addressInfo4.getValue());
				addressId = addressInfo4.getId();
				break;
			}
		}
	};

	//获取新的实例，每个界面各用一个
	public static DeliveryStatusFragment getInstance() {
		// The arguments must carry an IndianaInfo under "indianaInfo", because initVariables reads
		// it from there.
		return new DeliveryStatusFragment();
	}

	//创建视图对象
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Runs before the cached-view check, so the tokens are re-read even when an existing view
		// is reused.
		getaccesstoken();
		// mParent is kept across calls. A reused view is detached from its old parent because a
		// view can have only one parent. Inflation, listeners and the network load therefore run
		// only on the first call.
		if(mParent != null) {
			//已有视图，从父布局中移除
			ViewGroup parent=(ViewGroup)mParent.getParent();
			if(parent != null) {
				parent.removeView(mParent);
			}
		} else {
			//映射视图，初始化views
			mParent = inflater.inflate(R.layout.fragment_delivery_status, null);
			// Order matters: initView finds the views that initOnclick and the response handlers
			// use.
			initView();//初始化view
			initOnclick();//初始化监听器
			initData();//获取数据
		}

		return mParent;
	}

	//获取accesstoken
	private void getaccesstoken() {
		// The two tokens are kept in separate preference files, each under its own key.
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		access_token = sharedPreferences.getString("access_token", "");
		SharedPreferences sharedPreferences2 = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE);
		login_token = sharedPreferences2.getString("login_token", "");
	}

	//获取物品状态信息
	private void initData() {
		// Closed again by getSuccess or getFailed, whichever runs.
		startProgressDialog();
		// The item id is sent as a string built from indianaInfo.getId().
		byklNetWorkHelper.getGoodsStatus(uid, indianaInfo.getId()+"", access_token, login_token, getSuccess(), getFailed());
	}

	//获取物品状态信息成功
	private Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Closed before the code is checked, so the dialog goes away for every code.
				stopProgressDialog();
				int code = response.getIntValue("code");
				// 200 fills the view, 403 clears the stored preferences and calls
				// Utils.TurnToActivity with 18, and any other code shows the server's msg in a
				// toast.
				if (code == 200) {
					JSONObject dataObject = JSONObject.parseObject(response.getString("data"));
					type = dataObject.getIntValue("type");//商品类型，0，实物，1，虚拟
					virKey = dataObject.getString("virKey");//虚拟商品的key
					sd_status = dataObject.getIntValue("sd_status");//是否已晒单，是1
					winId = dataObject.getIntValue("id");//中奖id
					// The history length drives both the timeline and the panel choice; the
					// timeline is set first.
					JSONArray rows = JSONArray.parseArray(dataObject.getString("history"));
					setGoodsStatus(rows);//设置商品物流状态
					setDeliveryStatusView(dataObject,rows);//设置商品发货状态
				} else if (code == 403) {
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(mContext, 18, "");
				} else {
					String msg = response.getString("msg");
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	//设置商品发货状态
	final void setDeliveryStatusView(JSONObject dataObject,JSONArray rows) {
		// Panel chosen by history length: 1 means expired (orderStatusId 11) or waiting for an
		// address, 2 pending shipment, 3 shipped. Every other length, including 0, falls through
		// to the shared panel.
		if (rows.size() == 1) {
			if (rows.getJSONObject(0).getIntValue("orderStatusId") == 11) {
				//已过期
				ll_all.setVisibility(View.VISIBLE);
				rl_guoqi.setVisibility(View.VISIBLE);
			} else {
				//待填写地址
				if (type == 0) { //实物
					// ll_all stays hidden until this address reply arrives; each branch opens a
					// progress dialog that its listeners close.
					startProgressDialog();
					byklNetWorkHelper.getTrueAddress(1, access_token, login_token, uid, "", 10, getTrueSuccess(), getTrueFailed());
				} else { //虚拟
					startProgressDialog();
					byklNetWorkHelper.getVirAddress2(1, access_token, login_token, uid, "", 10, getVirSuccess(), getVirFailed());
				}

			}
		} else if (rows.size() == 2) {//待发货
			rl_daifahuo.setVisibility(View.VISIBLE);
			ll_all.setVisibility(View.VISIBLE);
		} else if (rows.size() == 3) {//已发货
			rl_yifahuo.setVisibility(View.VISIBLE);
			ll_all.setVisibility(View.VISIBLE);

			if (type == 0) {
				// The text is built as label + number + copy label, and the number-plus-copy part
				// is passed to Utils.setStrTextColor as the part to color. For example, number
				// AB12 colors "AB12" followed by the copy label.
				deliveryNo = dataObject.getString("deliveryNo");
				String text = mContext.getResources().getString(R.string.prize_delivery_loisticsnum) + deliveryNo + mContext.getResources().getString(R.string.prize_delivery_copy);
				String colored = deliveryNo + mContext.getResources().getString(R.string.prize_delivery_copy);
				SpannableStringBuilder style = Utils.setStrTextColor(text, colored, 0xff1194f7);
				tv_danhao.setText(style);
				tv_company.setText(mContext.getResources().getString(R.string.prize_delivery_company) + dataObject.getString("deliveryName"));
			} else if (type == 1) {
				// Virtual items have no tracking number: a check prompt is shown and the company
				// line is cleared.
				tv_danhao.setText(mContext.getResources().getString(R.string.prize_delivery_plscheck));
				tv_company.setText("");
			}

		} else {//已晒单
			rl_sharedorder.setVisibility(View.VISIBLE);
			ll_all.setVisibility(View.VISIBLE);
			// With sd_status 1, the button shows the already-shared text and stops taking clicks.
			// Any other value keeps it as the entry to share.
			if (sd_status == 1) {//确认晒单状态改变
				tv_makesureshare.setText(getResources().getString(R.string.prize_delivery_isshared));
				tv_makesureshare.setClickable(false);
			}
		}
	}

	//获取虚拟地址失败
	protected ErrorListener getVirFailed() {
		// Only the progress dialog is closed; ll_all and every panel stay hidden.
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}

	//获取虚拟地址成功
	protected Listener<JSONObject> getVirSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				// Shown before the code is checked, so on a non-200 reply the content appears with
				// only the toast and no address panel.
				ll_all.setVisibility(View.VISIBLE);
				int code = response.getIntValue("code");
				if (code == 200) {
					JSONObject dataObject =JSONObject.parseObject(response.getString("data"));
					JSONArray rows = JSONArray.parseArray(dataObject.getString("rows"));
					// Only the first row is used. An empty list shows rl_qqbi so the user can fill
					// in an account.
					if (rows.size() > 0) {
						JSONObject rowsObject = rows.getJSONObject(0);
						rl_choose.setVisibility(View.VISIBLE);
						tv_typename.setText(rowsObject.getString("name"));
						tv_typevalue.setText(rowsObject.getString("value"));
						addressId = rowsObject.getIntValue("id");
					} else {
						rl_qqbi.setVisibility(View.VISIBLE);
					}
				} else {
					String msg = response.getString("msg");
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	//注销广播接收者
	@Override
	public void onDestroy() {
		// Pairs with the registerReceiver call in initVariables; receiver is a field initializer,
		// so it is non-null here.
		super.onDestroy();
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
		}
	}

	//获取实物收货地址失败
	protected ErrorListener getTrueFailed() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only the progress dialog is closed; the content stays hidden.
				stopProgressDialog();
			}
		};
	}

	//获取实物收货地址
	protected Listener<JSONObject> getTrueSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				int code = response.getIntValue("code");
				// Non-200 replies fall through silently: no toast, and ll_all stays hidden.
				if (code == 200) {
					ll_all.setVisibility(View.VISIBLE);
					JSONObject dataObject = JSONObject.parseObject(response.getString("data"));
					JSONArray rows = JSONArray.parseArray(dataObject.getString("rows"));
					if (rows.size() > 0) {
						JSONObject rowsObject = rows.getJSONObject(0);
						rl_makesureadd.setVisibility(View.VISIBLE);
						tv_username.setText(rowsObject.getString("shouhuoren"));
						// The province, city, county and street keys are joined with no separator,
						// in the same form used by handler cases 32 and 35.
						tv_address.setText(rowsObject.getString("sheng") + rowsObject.getString("shi") + rowsObject.getString("xian") + rowsObject.getString("jiedao"));
						tv_phone.setText(rowsObject.getString("mobile"));
						addressId = rowsObject.getIntValue("id");
					} else {
						rl_noaddress.setVisibility(View.VISIBLE);
					}
				}
			}
		};
	}

	//设置商品物流状态
	protected void setGoodsStatus(JSONArray rows) {
		// Case n marks the first n icons and fills the first n time views from the rows in order.
		// Case 4 also marks the fifth icon, which has no time view. Lengths 0 or above 4 leave the
		// timeline unchanged.
		switch (rows.size()) {
		case 1:
			iv_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));
			tv_time.setText(rows.getJSONObject(0).getString("createAt"));
			break;
		case 2:
			iv_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));
			tv_time.setText(rows.getJSONObject(0).getString("createAt"));
			iv_icon2.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));
			tv_time2.setText(rows.getJSONObject(1).getString("createAt"));
			break;
		case 3:
			iv_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));
			tv_time.setText(rows.getJSONObject(0).getString("createAt"));
			iv_icon2.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));
			tv_time2.setText(rows.getJSONObject(1).getString("createAt"));
			iv_icon3.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));
			tv_time3.setText(rows.getJSONObject(2).getString("createAt"));
			break;
		case 4:
			iv_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));
			tv_time.setText(rows.getJSONObject(0).getString("createAt"));
			iv_icon2.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));
			tv_time2.setText(rows.getJSONObject(1).getString("createAt"));
			iv_icon3.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));
			tv_time3.setText(rows.getJSONObject(2).getString("createAt"));
			iv_icon4.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));
			tv_time4.setText(rows.getJSONObject(3).getString("createAt"));
			iv_icon5.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.profile_radio_focus));

			break;
		default:
			break;
		}

	}

	//获取物流状态失败
	private ErrorListener getFailed() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only the progress dialog is closed, so the view stays at its initial state.
				stopProgressDialog();
			}
		};
	}

	//按钮监听器
	@Override
	public void onClick(View v) {
		// A single Intent is built per click and used only by the branches that open
		// DetailActivity.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.arrow://返回
			getActivity().finish();
			break;
		case R.id.tv_wanshan://去完善地址
			// Opens DetailActivity with clickFlag 5, params "0" and backflag 2. tv_wanshanquick
			// uses the same screen with params "1" and backflag 3, matching types 0 and 1.
			intent.setClass(mContext, DetailActivity.class);
			Bundle bundle3 = new Bundle();
			bundle3.putInt("clickFlag", 5);
			bundle3.putString("params", "0");
			bundle3.putInt("backflag", 2);
			intent.putExtras(bundle3);
			((Activity)mContext).startActivity(intent);
			break;
		case R.id.tv_updateaddress://修改地址
			Utils.TurnToActivity(mContext, 33, "");
			break;
		case R.id.tv_makesureaddre://确认订单
			// Hands over the shared handler plus the current type, addressId and winId, so those
			// must already be set by an earlier response. The second argument is 0 here and for
			// the account, and 1 for receipt.
			VerifyAddressDialog verifyAddressDialog2 = new VerifyAddressDialog(mContext, 0, handler, null, 0, login_token);
			verifyAddressDialog2.setBody(mContext.getResources().getString(R.string.address_makesure));
			verifyAddressDialog2.showDialog(mContext,uid,type,addressId,winId,access_token);
			break;
		case R.id.tv_makesurerece://确认收货
			VerifyAddressDialog verifyAddressDialog3 = new VerifyAddressDialog(mContext, 1, handler, null, 0, login_token);
			verifyAddressDialog3.setBody(mContext.getResources().getString(R.string.status_ensurereceive));
			verifyAddressDialog3.showDialog(mContext,uid,type,addressId,winId,access_token);
			break;
		case R.id.tv_danhao://复制单号
			// deliveryNo is set only by the shipped branch for physical items.
			Utils.copyToClipboard(mContext, deliveryNo);
			Toast.makeText(mContext, mContext.getResources().getString(R.string.prize_delivery_copysuccess), Toast.LENGTH_SHORT).show();
			break;
		case R.id.tv_makesureshare://确认晒单
			intent.setClass(mContext, DetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("clickFlag", 16);
			// Passes the whole IndianaInfo as a Serializable, with clickFlag 16 and flag 1.
			bundle.putSerializable("shareorder", indianaInfo);
			bundle.putInt("flag", 1);
			intent.putExtras(bundle);
			((Activity)mContext).startActivity(intent);
			break;
		case R.id.tv_wanshanquick://完善区服信息
			intent.setClass(mContext, DetailActivity.class);
			Bundle bundle2 = new Bundle();
			bundle2.putInt("clickFlag", 5);
			bundle2.putString("params", "1");
			bundle2.putInt("backflag", 3);
			intent.putExtras(bundle2);
			((Activity)mContext).startActivity(intent);
			break;
		case R.id.tv_makesureaccount://确认区服账号
			VerifyAddressDialog verifyAddressDialog4 = new VerifyAddressDialog(mContext, 0, handler, null, 0, login_token);
			verifyAddressDialog4.setBody(mContext.getResources().getString(R.string.address_reserved));
			verifyAddressDialog4.showDialog(mContext,uid,type,addressId,winId,access_token);
			break;
		case R.id.tv_updateaccount://修改区服账号
			Utils.TurnToActivity(mContext, 34, "");
			break;
		default:
			break;
		}
	}

	//初始化view
	private void initView() {
		// Every field looked up here is used by initOnclick or by the response handlers, so each
		// id must exist in fragment_delivery_status.
		TextView title = (TextView) mParent.findViewById(R.id.title);
		title.setText(mContext.getResources().getString(R.string.prize_delivery));
		iv_back = (TextView) mParent.findViewById(R.id.arrow);
		ll_all = (LinearLayout) mParent.findViewById(R.id.ll_all);
		rl_daifahuo = (RelativeLayout) mParent.findViewById(R.id.rl_daifahuo);

		rl_noaddress = (RelativeLayout) mParent.findViewById(R.id.rl_noaddress);
		tv_wanshan = (TextView) mParent.findViewById(R.id.tv_wanshan);

		rl_makesureadd = (RelativeLayout) mParent.findViewById(R.id.rl_makesureadd);
		tv_updateaddress = (TextView) mParent.findViewById(R.id.tv_updateaddress);
		tv_makesureaddre = (TextView) mParent.findViewById(R.id.tv_makesureaddre);
		tv_username = (TextView) mParent.findViewById(R.id.tv_username);
		tv_phone = (TextView) mParent.findViewById(R.id.tv_phone);
		tv_address = (TextView) mParent.findViewById(R.id.tv_address);
		rl_yifahuo = (RelativeLayout) mParent.findViewById(R.id.rl_yifahuo);
		tv_makesurerece = (TextView) mParent.findViewById(R.id.tv_makesurerece);
		tv_danhao = (TextView) mParent.findViewById(R.id.tv_danhao);
		tv_company = (TextView) mParent.findViewById(R.id.tv_company);
		rl_sharedorder = (RelativeLayout) mParent.findViewById(R.id.rl_sharedorder);
		tv_makesureshare = (TextView) mParent.findViewById(R.id.tv_makesureshare);

		//虚拟
		rl_qqbi = (RelativeLayout) mParent.findViewById(R.id.rl_qqbi);
		tv_wanshanquick = (TextView) mParent.findViewById(R.id.tv_wanshanquick);

		rl_phone = (RelativeLayout) mParent.findViewById(R.id.rl_phone);
		tv_wanshanphone = (TextView) mParent.findViewById(R.id.tv_wanshanphone);

		rl_choose = (RelativeLayout) mParent.findViewById(R.id.rl_choose);
		tv_typename = (TextView) mParent.findViewById(R.id.tv_typename);
		tv_typevalue = (TextView) mParent.findViewById(R.id.tv_typevalue);
		tv_updateaccount = (TextView) mParent.findViewById(R.id.tv_updateaccount);
		tv_makesureaccount = (TextView) mParent.findViewById(R.id.tv_makesureaccount);

		rl_guoqi = (RelativeLayout) mParent.findViewById(R.id.rl_guoqi);

		iv_icon = (ImageView) mParent.findViewById(R.id.iv_icon);
		iv_icon2 = (ImageView) mParent.findViewById(R.id.iv_icon2);
		iv_icon3 = (ImageView) mParent.findViewById(R.id.iv_icon3);
		iv_icon4 = (ImageView) mParent.findViewById(R.id.iv_icon4);
		iv_icon5 = (ImageView) mParent.findViewById(R.id.iv_icon5);
		tv_time = (TextView) mParent.findViewById(R.id.tv_time);
		tv_time2 = (TextView) mParent.findViewById(R.id.tv_time2);
		tv_time3 = (TextView) mParent.findViewById(R.id.tv_time3);
		tv_time4 = (TextView) mParent.findViewById(R.id.tv_time4);
		iv_image = (ImageView) mParent.findViewById(R.id.iv_image);
		tv_name = (TextView) mParent.findViewById(R.id.tv_name);
		tv_datenum = (TextView) mParent.findViewById(R.id.tv_datenum);
		tv_allneed = (TextView) mParent.findViewById(R.id.tv_allneed);
		tv_enter = (TextView) mParent.findViewById(R.id.tv_enter);

		// Needs indianaInfo, imageLoader and options from initVariables.
		setView();//设置view
	}

	//设置view
	private void setView() {
		String thumb = indianaInfo.getThumb();
		// For an http(s) thumb, the path is split on a doubled upload prefix. If that split yields
		// a second part, one prefix is kept; otherwise thumb is used as is. For example,
		// prefix+prefix+a.jpg becomes prefix+a.jpg.
		if (StringUtil.isHttpAndHttpsPath(thumb)) {//判断是否为正常路径
			String[] split = thumb.split("http://img.shop.example/statics/uploads/http://img.shop.example/statics/uploads/");
			imageLoader.displayImage(split.length > 1 ? "http://img.shop.example/statics/uploads/" + split[1] : thumb, iv_image, options);
		} else {
			imageLoader.displayImage(thumb, iv_image, options);
		}
		tv_name.setText(indianaInfo.getTitle());
		tv_datenum.setText(mContext.getResources().getString(R.string.address_indian)+indianaInfo.getShopqishu());
		// The full label and the bare count are passed to Utils.setStrTextColor as the text and
		// the part to color. For example, a zongrenshu of 100 styles "100" inside label + "100" +
		// suffix.
		String allNeedText = mContext.getResources().getString(R.string.index_all_need)+indianaInfo.getZongrenshu()+mContext.getResources().getString(R.string.goods_detail_renci);
		String allNeedNum = indianaInfo.getZongrenshu()+"";
		int color = 0xffff5000;	
		SpannableStringBuilder style2 = Utils.setStrTextColor(allNeedText, allNeedNum, color);
		tv_allneed.setText(style2);
		// The participation count is styled the same way as the total, using gonumber.
		String enterText = mContext.getResources().getString(R.string.prize_carryinfo_joinnum)+indianaInfo.getGonumber()+mContext.getResources().getString(R.string.goods_detail_renci);
		String enterNum = indianaInfo.getGonumber()+"";
		int color2 = 0xffff5000;	
		SpannableStringBuilder style3 = Utils.setStrTextColor(enterText, enterNum, color2);
		tv_enter.setText(style3);
	}

	//初始化监听器
	private void initOnclick() {
		iv_back.setOnClickListener(this);
		tv_wanshan.setOnClickListener(this);
		tv_updateaddress.setOnClickListener(this);
		tv_makesureaddre.setOnClickListener(this);
		tv_makesurerece.setOnClickListener(this);
		tv_danhao.setOnClickListener(this);
		tv_makesureshare.setOnClickListener(this);
		tv_wanshanquick.setOnClickListener(this);
		tv_wanshanphone.setOnClickListener(this);
		tv_makesureaccount.setOnClickListener(this);
		tv_updateaccount.setOnClickListener(this);
	}

	//初始化变量
	@Override
	protected void initVariables() {
		// getArguments must be non-null and hold "indianaInfo", or this line throws.
		indianaInfo = (IndianaInfo) getArguments().getSerializable("indianaInfo");
		imageLoader = ImageLoader.getInstance();//获取加载器对象
		// Uses default_loading as the placeholder image for iv_image.
		options = SettingDisplayImageOptions.setNormalOptions(0, R.drawable.default_loading, ImageScaleType.EXACTLY,true,true);

		IntentFilter filter = new IntentFilter();
		filter.addAction("update_delstatus");
		filter.addAction("change_address");
		filter.addAction("change_viraddress");
		filter.addAction("update_noaddress");
		filter.addAction("update_virnoaddress");
		// Registered on mContext, not on the fragment's view, so it lives until onDestroy
		// unregisters it.
		mContext.registerReceiver(receiver, filter);
	}

	//广播接受者
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each handled action wraps its AddressInfo extra in a Message and posts it to the
			// handler, so all view changes run in handleMessage. For example, change_address
			// becomes what 32.
			if (intent.getAction().equals("change_address")) {//修改真实收货地址
				Message message = new Message();
				message.what = 32;
				// The intent must carry extras with an AddressInfo under "addressInfo"; a missing
				// bundle throws here.
				Bundle extras = intent.getExtras();
				AddressInfo addressInfo = (AddressInfo) extras.getSerializable("addressInfo");
				message.obj = addressInfo;
				handler.sendMessage(message);
			} else if (intent.getAction().equals("change_viraddress")) {//修改虚拟收货地址
				Message message = new Message();
				message.what = 33;
				Bundle extras = intent.getExtras();
				AddressInfo addressInfo = (AddressInfo) extras.getSerializable("addressInfo");
				message.obj = addressInfo;
				handler.sendMessage(message);
			} else if (intent.getAction().equals("update_noaddress")) {//无真实地址来确认收货地址
				Message message = new Message();
				message.what = 35;
				Bundle extras = intent.getExtras();
				AddressInfo addressInfo = (AddressInfo) extras.getSerializable("addressInfo");
				message.obj = addressInfo;
				handler.sendMessage(message);
			} else if (intent.getAction().equals("update_virnoaddress")) {//无虚拟地址来确认区服号
				Message message = new Message();
				message.what = 36;
				Bundle extras = intent.getExtras();
				AddressInfo addressInfo = (AddressInfo) extras.getSerializable("addressInfo");
				message.obj = addressInfo;
				handler.sendMessage(message);
			}
		}
	};


	
	/**
	 * Nothing to set up: the listeners are attached in initOnclick when the view is first
	 * inflated.
	 */
	@Override
	protected void initActions() {
		
	}


}
