/*
 * Shows the items submitted from the cart with their subtotals and coin total, lets the user pick
 * a red packet that lowers the amount due, and pays from the coin balance. initData parses the
 * json argument into list rows and the total money. The receiver registered in initVariables sets
 * couponId and redMoney, and showAmount recomputes the amount due from both. The balance starts
 * from the saved session and is refreshed from the server on every onResume, then saved back.
 * Submitting compares the balance with getPayMoney and either opens another screen or calls
 * userGoToPay, whose listener handles success, code 403 and other codes.
 */
package com.raltelio.lqg.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.GoodsPayInfoAdapter;
import com.raltelio.lqg.bean.GoodsPayInfo;
import com.raltelio.lqg.bean.RedPay;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车结算：提交的商品、合计、红包，余额支付后到支付完成
 * 参数 json：提交购物车返回的 data，其 cart 为各行（item_id, title, thumb, issue_num, i_want, unit_price）；
 * itemStr："商品id.数量," 各一段，选红包时用
 */
public class ShopCartPayFragment extends BaseFragment implements OnClickListener {

	private TextView iv_back;
	private TextView tv_num, tv_choosered, tv_over_pay, tv_amount, tv_submit;
	private RelativeLayout rl_red;
	private ListView listView;
	GoodsPayInfoAdapter goodsPayInfoAdapter;
	List<GoodsPayInfo> goodsPayInfoList = new ArrayList<GoodsPayInfo>();

	private String access_token, login_token;
	String json;
	String itemStr;
	/**
	 * Total in whole coins, rebuilt from zero on each initData call.
	 */
	int money;// 合计金币
	/**
	 * Whole-coin part of the chosen red packet's amount; zero until a packet is chosen.
	 */
	int redMoney;// 红包抵扣
	/**
	 * Stays empty until a red packet is picked, so the payment is then sent with an empty coupon
	 * id.
	 */
	String couponId = "";
	/**
	 * Kept as a double and compared as one in onClick, but showBalance truncates it to an int for
	 * display.
	 */
	double balance;// 余额

	Handler handler = new Handler();

	// 选红包页选中后发回的红包
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("choose_reditem")) {
				RedPay redPay = (RedPay) intent.getSerializableExtra("redPay");
				if (redPay != null) {
					couponId = redPay.getId() + "";
					// Only the integer part counts: an amount of "5.00" splits to "5", so redMoney
					// becomes 5; a value with no dot is parsed whole.
					redMoney = Integer.parseInt(redPay.getAmount().split("\\.")[0]);
					tv_choosered.setText(redPay.getName() + " -" + redMoney + "金币");
					// Recomputes the amount due with the new discount; the total itself does not
					// change.
					showAmount();
				}
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mParent = inflater.inflate(R.layout.shopcartpay_fragment, null);
		// The order matters: the views must exist before initOnclick and initData touch them.
		getaccesstoken();
		initView();
		initOnclick();
		initData();
		return mParent;
	}

	private void getaccesstoken() {
		SharedPreferences sp = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		access_token = sp.getString("access_token", "");
		// Both tokens default to empty strings when nothing is saved; they go with every request
		// from this screen.
		login_token = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
	}

	private void initView() {
		iv_back = (TextView) mParent.findViewById(R.id.tv_back);
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText("支付订单");
		tv_num = (TextView) mParent.findViewById(R.id.tv_num);
		listView = (ListView) mParent.findViewById(R.id.shoppingcart_listview);
		rl_red = (RelativeLayout) mParent.findViewById(R.id.rl_red);
		tv_choosered = (TextView) mParent.findViewById(R.id.tv_choosered);
		tv_over_pay = (TextView) mParent.findViewById(R.id.tv_over_pay);
		tv_amount = (TextView) mParent.findViewById(R.id.tv_amount);
		tv_submit = (TextView) mParent.findViewById(R.id.tv_submit);
		goodsPayInfoAdapter = new GoodsPayInfoAdapter(mContext, goodsPayInfoList, handler);
		listView.setAdapter(goodsPayInfoAdapter);
	}

	private void initOnclick() {
		iv_back.setOnClickListener(this);
		rl_red.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
	}

	/**
	 * 各行：商品图、标题、期数、份数和小计；合计同购物车，按单价整数部分乘份数
	 */
	private void initData() {
		// Resets the total and the rows so a repeated call does not count them twice.
		money = 0;
		goodsPayInfoList.clear();
		JSONObject data = JSONObject.parseObject(json);
		// If json yields no object or has no cart, the list stays empty and the total stays zero.
		JSONArray cart = data == null ? null : JSONArray.parseArray(data.getString("cart"));
		if (cart != null) {
			for (int i = 0; i < cart.size(); i++) {
				JSONObject object = cart.getJSONObject(i);
				int num = object.getIntValue("i_want");
				// Uses only the integer part of the unit price: "1.00" with i_want 3 gives 1 * 3 =
				// 3 coins; a missing i_want counts as 0.
				int sum = Integer.parseInt(object.getString("unit_price").split("\\.")[0]) * num;
				GoodsPayInfo info = new GoodsPayInfo();
				info.setUserid(uid);
				info.setUsername(object.getString("title"));
				info.setUserHeaderUrl(StringUtil.isEmpty(object.getString("thumb")) ? "" : object.getString("thumb"));
				// The bean's name and address fields carry the title and the issue label, e.g.
				// issue_num 12 shows as 第12期.
				info.setUserAddress("第" + object.getString("issue_num") + "期");
				info.setUserEnterNum(num);
				info.setUserPartTime("小计：" + sum + "金币");
				info.setUserPayTime("");
				goodsPayInfoList.add(info);
				money += sum;
			}
		}
		goodsPayInfoAdapter.notifyDataSetChanged();
		tv_num.setText("共" + goodsPayInfoList.size() + "件商品，合计" + money + "金币");
		// Shows the balance first, then the amount due, which already includes any discount chosen
		// before this call.
		showBalance();
		showAmount();
	}

	final int getPayMoney() {
		// Never negative: a total of 30 with a 50-coin packet gives 0, and a total of 80 gives 30.
		return money > redMoney ? money - redMoney : 0;
	}

	final void showAmount() {
		tv_amount.setText("实付：" + getPayMoney() + "金币");
	}

	final void showBalance() {
		tv_over_pay.setText("余额支付（余额：" + (int) balance + "金币）");
	}

	/**
	 * Turns the session's money text into a number; empty, missing or malformed text counts as 0,
	 * so "12.5" gives 12.5 and "abc" gives 0.
	 */
	final double getMoney(ByklSession session) {
		try {
			return StringUtil.isEmpty(session.money) ? 0 : Double.parseDouble(session.money);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Reads the arguments and the cached balance, then registers the receiver; this registration
	 * is paired with the unregister in onDestroy.
	 */
	@Override
	protected void initVariables() {
		json = getArguments().getString("json");
		itemStr = getArguments().getString("itemStr");
		balance = getMoney(byklPreferenceHelper.getSession());
		IntentFilter filter = new IntentFilter();
		filter.addAction("choose_reditem");
		mContext.registerReceiver(receiver, filter);
	}

	@Override
	protected void initActions() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// 充值回来后余额要重新取
		byklNetWorkHelper.getUserInfo(uid, access_token, login_token, getUserInfoSuccess(), getUserInfoFailed());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			getActivity().finish();
			break;
		case R.id.rl_red:
			// The chosen packet comes back through the choose_reditem broadcast handled by the
			// receiver.
			Utils.TurnToActivity(mContext, 43, itemStr);
			break;
		case R.id.tv_submit:
			// The fractional balance is compared with the whole-coin amount due: a balance of 9.5
			// against 10 is short, and 10.0 against 10 pays.
			if (balance < getPayMoney()) {
				// 余额不足，去充值
				Toast.makeText(mContext, "余额不足，请先充值", Toast.LENGTH_SHORT).show();
				Utils.TurnToActivity(mContext, 8, "shopcartpay");
			} else {
				startProgressDialog();
				// The dialog opened here is closed by both paySuccess and payFailed.
				byklNetWorkHelper.userGoToPay(uid, access_token, login_token, couponId, paySuccess(), payFailed());
			}
			break;
		default:
			break;
		}
	}

	private ErrorListener getUserInfoFailed() {
		return null;
	}

	private Listener<JSONObject> getUserInfoSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Any other code leaves the shown balance and the saved session unchanged.
				if (response.getIntValue("code") == 200) {
					// Saving the fresh session lets later screens and the next initVariables read
					// the new money.
					ByklSession session = JsonUtil.parseLogin(JSONObject.parseObject(response.getString("data")));
					byklPreferenceHelper.saveSession(session);
					balance = getMoney(session);
					showBalance();
				}
			}
		};
	}

	private ErrorListener payFailed() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only closes the dialog; no message is shown for a network error.
				stopProgressDialog();
			}
		};
	}

	/**
	 * 成功后 data 交给支付完成页（pay_part_alert, items），购物车和角标随之刷新
	 */
	private Listener<JSONObject> paySuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				int code = response.getIntValue("code");
				if (code == 200) {
					mContext.sendBroadcast(new Intent("pay_success"));
					mContext.sendBroadcast(new Intent("shopcart_main_num_add"));
					// The data string is passed on as received, without parsing.
					Utils.TurnToActivity(mContext, 31, response.getString("data"));
					// 支付途中离开了本页时 getActivity() 为 null
					if (getActivity() != null) {
						getActivity().finish();
					}
				} else if (code == 403) {
					// On 403 all saved login data is wiped, so isUserLogin turns false, before
					// another screen opens.
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(mContext, 18, "");
				} else {
					// Any other code shows the server's msg text and keeps the user on this page.
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
}
