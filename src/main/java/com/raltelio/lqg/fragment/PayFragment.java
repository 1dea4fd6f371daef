/*
 * Runs the recharge screen: it reads the stored tokens, asks the server for the amount options,
 * and fills a grid with them plus a trailing "other amount" entry. Picks made in the grid come
 * back through the handler as messages, which set the amount to pay and the item picked. Submit
 * sends a pay request with the chosen method, and a successful reply hands off either to the
 * WeChat SDK or to the pay plugin. When the fragment resumes, it reads the static pay result; a
 * success refreshes the user session on a new thread, then loads coupon records and may show a
 * coupon dialog.
 */
package com.raltelio.lqg.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.WkApplication;
import com.raltelio.lqg.adapter.AmountConfigAdapter;
import com.raltelio.lqg.bean.PayItem;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.UserCouponDialog;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class PayFragment extends BaseFragment implements OnClickListener {

	/**
	 * Each call gives a new fragment, with its own fields and payItemList.
	 */
	public static PayFragment getInstance() {
		return new PayFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view already built is reused, and it is detached from its old parent so it can be
		// attached again. Otherwise it is inflated once, with tokens read first because the config
		// request sends access_token, and views bound before initData because that writes to
		// tv_submit.
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.activity_pay_fragment, null);
			getaccesstoken();
			initView();
			initOnclick();
			initData();
		}
		return mParent;
	}

	private void getaccesstoken() {
		// Missing keys give an empty string, and that empty string is what the later requests
		// send.
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		access_token = sharedPreferences.getString("access_token", "");
		SharedPreferences logintoken = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE);
		login_token = logintoken.getString("login_token", "");
	}

	private void initData() {
		getMoneyConfig();
		// 充值额度、支付方式点击数
		Utils.mtaTrack(mContext, "个人中心-充值-额度1点击数",
				"mecenter_pay_credit1_click");
		Utils.mtaTrack(mContext, "个人中心-充值-微信支付点击数",
				"mecenter_pay_credit1_click");
		// The default amount is 20, so the button reads the submit text followed by "(20元)" until
		// the grid posts a pick.
		payMoney = 20;
		tv_submit.setText(this.mContext.getResources().getString(
				R.string.public_submit)
				+ "(" + payMoney + "元)");
	}

	private void getMoneyConfig() {
		// The progress dialog opened here is closed by both the success and the error listener.
		this.startProgressDialog();
		this.byklNetWorkHelper.getMoneyConfig(this.uid, this.access_token,
				getConfigSuccess(), getConfigFailed());
	}

	private ErrorListener getConfigFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}

	private Listener<JSONObject> getConfigSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				int code = response.getIntValue("code");
				// Only code 200 counts as success and reveals ll_parent. Any other code shows the
				// server's msg and leaves the list empty.
				if (code == 200) {
					ll_parent.setVisibility(View.VISIBLE);
					JSONObject data = JSONObject.parseObject(response
							.getString("data"));
					min_pay = data.getIntValue("min_pay");
					multi = data.getDouble("multi");
					// Each entry in list becomes one PayItem, appended after whatever payItemList
					// already holds.
					JSONArray array = JSONArray.parseArray(data
							.getString("list"));
					for (int i = 0; i < array.size(); i++) {
						PayItem p = new PayItem();
						JSONObject o = array.getJSONObject(i);
						p.setPay(o.getString("pay"));
						p.setCouponMoney(o.getIntValue("coupon_money"));
						p.setInfo(o.getString("info"));
						payItemList.add(p);
					}
					// This entry always sits at the last index, and onClick and the handler treat
					// that index as the user-typed amount.
					payItemList.add(new PayItem("其他金额", 0, "多充多送"));
					amountConfigAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(mContext, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
				

			}
		};
	}

	private void initOnclick() {
		tv_submit.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		tv_zx_pay.setOnClickListener(this);
		tv_wechat_pay.setOnClickListener(this);
	}

	private void initView() {
		ll_parent = (LinearLayout) mParent.findViewById(R.id.ll_parent);
		tv_submit = (TextView) mParent.findViewById(R.id.tv_submit);
		iv_back = (TextView) mParent.findViewById(R.id.iv_back);
		TextView tv_taptext = (TextView) mParent.findViewById(R.id.tv_taptext);
		tv_taptext.setText(mContext.getResources().getString(
				R.string.me_center_chong_zhi));
		iv_wechatpay_selected = (ImageView) mParent
				.findViewById(R.id.iv_wechatpay_selected);
		tv_wechat_pay = (TextView) mParent.findViewById(R.id.tv_wechat_pay);
		iv_zx_selected = (ImageView) mParent.findViewById(R.id.iv_zx_selected);
		tv_zx_pay = (TextView) mParent.findViewById(R.id.tv_zx_pay);
		gridView = (GridView) mParent.findViewById(R.id.gridview);
		// The adapter shares payItemList and handler with this fragment. min_pay and multi are
		// still 0 here, because the config reply has not arrived yet.
		amountConfigAdapter = new AmountConfigAdapter(mContext, payItemList,
				handler, min_pay, multi);
		gridView.setAdapter(amountConfigAdapter);
	}

	@SuppressLint("NewApi")
	@Override
	protected void initVariables() {
		// getArguments() must not be null. A flag of 1 makes getSuccess send the "update_record"
		// broadcast, and params "shopcartpay" lets message 43 close the activity.
		flag = getArguments().getInt("flag", 0);
		params = getArguments().getString("params", "");
	}

	@Override
	protected void initActions() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			getActivity().finish();
			break;
		case R.id.tv_submit:
			Utils.mtaTrack(mContext, "个人中心-充值-立即充值点击数",
					"mecenter_pay_gobuy_click");
			// The API is created and registered on every submit, before the request, so paySuccess
			// finds msgApi ready for the "wxapp" branch.
			msgApi = WXAPIFactory.createWXAPI(mContext, null);
			msgApi.registerApp("YOUR_WECHAT_APP_ID");

			// isClick is the index of the grid item picked. Indices below the last are preset
			// amounts and are sent unchecked, while the last one is a typed amount that must be
			// above min_pay and at most 10000.
			if (isClick < payItemList.size() - 1) {
				this.startProgressDialog();
				this.byklNetWorkHelper.wechatPay(this.uid, payMethod,
						String.valueOf(payMoney), login_token, access_token, "",
						1, paySuccess(), payFailed());
			} else {
				// For example, with min_pay 300: 300 is rejected, 301 is sent, and 10001 is
				// rejected.
				if (payMoney > 10000 || payMoney <= min_pay) {
					Toast.makeText(
							mContext,
							mContext.getResources().getString(
									R.string.pay_error), Toast.LENGTH_SHORT)
							.show();
				} else {
					this.startProgressDialog();
					this.byklNetWorkHelper.wechatPay(this.uid, payMethod,
							String.valueOf(payMoney), login_token, access_token,
							"", 1, paySuccess(), payFailed());
				}

			}

			break;
		case R.id.tv_wechat_pay:
			// Picking this option sets "wxapp", which routes a successful pay reply to the WeChat
			// SDK branch in paySuccess.
			isSelected = 1;
			payMethod = "wxapp";
			iv_zx_selected.setVisibility(View.INVISIBLE);
			iv_wechatpay_selected.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_zx_pay:
			isSelected = 2;
			// Any payMethod other than "wxapp" goes to the PayPlugin branch in paySuccess.
			payMethod = "wxappsp";
			iv_zx_selected.setVisibility(View.VISIBLE);
			iv_wechatpay_selected.setVisibility(View.INVISIBLE);
			break;
		}
	}

	private ErrorListener payFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}

	private Listener<JSONObject> paySuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				int code = response.getIntValue("code");
				if (code == 200) {
					JSONObject data = JSONObject.parseObject(response
							.getString("data"));
					// payMethod is read when the reply arrives, not when the request was sent, so
					// switching the method in between changes the branch taken.
					if (payMethod.equals("wxapp")) {
						if (msgApi != null) {
							PayReq req = new PayReq();
							req.appId = data.getString("appid");
							req.partnerId = data.getString("partnerid");
							req.prepayId = data.getString("prepayid");
							req.packageValue = data.getString("package");
							req.nonceStr = data.getString("noncestr");
							req.timeStamp = data.getString("timestamp");
							req.sign = data.getString("sign");
							msgApi.sendReq(req);
						}
					} else {
						// This branch reads only token_id and passes it to the plugin with the
						// WeChat app trade type.
						if (!StringUtil.isEmpty(data.toString())) {
							String tokenId = data.getString("token_id");
							RequestMsg msg = new RequestMsg();
							msg.setTokenId(tokenId);
							msg.setTradeType(MainApplication.WX_APP_TYPE);
							msg.setAppId("YOUR_WECHAT_APP_ID");
							PayPlugin.unifiedAppPay(getActivity(), msg);
						}
					}
				}
			}
		};
	}
	
	protected Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				int code = response.getIntValue("code");
				// On success the session from data is saved. When the fragment was opened with
				// flag 1, other listeners are told through the "update_record" broadcast.
				if (code == 200) {
					ByklSession session = JsonUtil.parseLogin(JSONObject
							.parseObject(response.getString("data")));
					byklPreferenceHelper.saveSession(session);
					if (flag == 1) {
						Intent intent = new Intent("update_record");
						mContext.sendBroadcast(intent);
					}
				} else {
					Toast.makeText(mContext, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	protected Response.ErrorListener getFailed() {
		return null;
	}

	// 定义Handler对象
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// This handler is given to the adapter and the coupon dialog. Message 41 redraws the
			// label from payMoney; 42 carries the item index in arg1 and the amount in arg2; 43
			// closes the activity for the shop-cart entry.
			switch (msg.what) {
			case 41:
				tv_submit.setText(mContext.getResources().getString(
						R.string.public_submit)
						+ "(" + payMoney + "元)");
				break;
			case 42:
				tv_submit.setText(mContext.getResources().getString(
						R.string.public_submit)
						+ "(" + msg.arg2 + "元)");
				// Only the trailing "other amount" item gets its info rewritten, with a bonus of
				// arg2 * multi. For example, 500 with multi 0.1 shows "首冲送50.0元" on a first
				// recharge, and otherwise "送50元" after the int cast.
				if (msg.arg1 == payItemList.size() - 1) {
					if (msg.arg2 * multi > 0) {
						if (byklPreferenceHelper.getSession().is_first_recharge == 1) {
							payItemList.get(msg.arg1).setInfo(
									"首冲送" + (msg.arg2 * multi) + "元");
						} else {
							payItemList.get(msg.arg1).setInfo(
									"送" + (int) (msg.arg2 * multi) + "元");
						}

					} else {
						// A product of zero or less, such as when multi is 0, falls back to the
						// fixed hint.
						payItemList.get(msg.arg1).setInfo("不小于300元");
					}
				}
				// These are stored only after the info text is built, so onClick then sends this
				// amount and applies the range check to this index.
				payMoney = msg.arg2;
				isClick = msg.arg1;
				amountConfigAdapter.notifyDataSetChanged();
				break;
			case 43:
				if(params.equals("shopcartpay")) {
					getActivity().finish();
				}
				break;
				
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// pay_result is a static value on WkApplication: 0 means success, -1 cancel and -2
		// failure.
		if (WkApplication.pay_result == 0) {
			Utils.mtaTrack(mContext, "支付-支付成功",
					"user_pay_success");
			// On success the user info refresh is started on a new thread instead of being called
			// inline.
			new Thread(runnable).start();
		} else if (WkApplication.pay_result == -1) {
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.pay_error_cancel), Toast.LENGTH_SHORT)
					.show();
		} else if (WkApplication.pay_result == -2) {
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.pay_failed), Toast.LENGTH_SHORT)
					.show();
		}
		// Resetting it to 4, which matches no branch, stops a later resume from handling the same
		// result again.
		WkApplication.pay_result = 4;
	}

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			byklNetWorkHelper.getUserInfo(uid, access_token, login_token,
					getUserInfoSuccess(), getUserInfoFailed());

		}
	};

	protected ErrorListener getUserInfoFailed() {
		return null;
	}

	protected Listener<JSONObject> getUserInfoSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				int code = response.getIntValue("code");
				if (code == 200) {
					ByklSession session = JsonUtil.parseLogin(JSONObject
							.parseObject(response.getString("data")));
					byklPreferenceHelper.saveSession(session);
					// After the refreshed session is saved, the coupon records are requested, and
					// success() closes the dialog opened here.
					startProgressDialog();
					byklNetWorkHelper.getMyCouponRecord(uid, access_token, 0, 1,
							100, success(), error());
				} else {
					Toast.makeText(mContext, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	protected ErrorListener error() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}

	protected Listener<JSONObject> success() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				int code = response.getIntValue("code");
				if (code == 200) {
					// The ids are joined with commas, and the trailing comma is cut off. For
					// example, rows with ids 3 and 7 build "3,7," and then "3,7".
					String ids = "";
					JSONObject data = JSONObject.parseObject(response.getString("data"));
					JSONArray array = JSONArray.parseArray(data.getString("rows"));
					// The size check keeps substring from running on an empty string; with no
					// rows, no dialog is shown.
					if(array.size()>0) {
						JSONObject object = null;
						for(int i=0;i<array.size();i++) {
							object = array.getJSONObject(i);
							ids = ids + object.getIntValue("id") + ",";
						}
						ids = ids.substring(0, ids.length() - 1);
						UserCouponDialog userCouponDialog = new UserCouponDialog(mContext, 0, access_token, mContext.getResources().getString(R.string.lingquyouhuiquan), handler,ids);
						userCouponDialog.showDialog();
					}
					
				}
				
			}
		};
	}
	

	private GridView gridView;
	private TextView iv_back;
	private TextView tv_zx_pay;
	private TextView tv_wechat_pay;
	private ImageView iv_zx_selected;
	private ImageView iv_wechatpay_selected;
	AmountConfigAdapter amountConfigAdapter;
	/**
	 * This list is shared with the adapter: the config entries come first and the "other amount"
	 * entry is last.
	 */
	ArrayList<PayItem> payItemList = new ArrayList<PayItem>();
	/**
	 * The amount to pay in whole yuan, sent as a string by onClick.
	 */
	int payMoney;
	/**
	 * The index of the grid item picked; 0 selects the first preset.
	 */
	int isClick = 0;
	int flag;
	String params;
	/**
	 * The bonus ratio from the config, applied to a typed amount in message 42.
	 */
	double multi;
	/**
	 * A typed amount must be strictly greater than this value.
	 */
	int min_pay;

	IWXAPI msgApi;
	LinearLayout ll_parent;
	TextView tv_submit;
	String access_token,login_token;
	/*
	 * 1选中微信支付，2选中zx支付
	 */
	private int isSelected = 2;

	/**
	 * This starting value is neither "wxapp" nor "wxappsp", so until a method is tapped, replies
	 * take the PayPlugin branch.
	 */
	String payMethod = "wxappsp2";
}
