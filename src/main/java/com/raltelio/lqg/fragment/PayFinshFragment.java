/*
 * Shows the result of a finished payment. The JSON string from the "params" argument is parsed
 * into PocketInfo rows for a list, and a notice dialog opens when its pay_part_alert is 1. Unlike
 * the list screens, onCreateView inflates a new view each time and runs initView, initOnClick and
 * then initData. initData has to run after initView, because it notifies the adapter that initView
 * creates. The three buttons either finish the screen, open another screen through
 * Utils.TurnToActivity, or go back to the first main tab.
 */
package com.raltelio.lqg.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.adapter.PayFinishAdapter;
import com.raltelio.lqg.bean.PocketInfo;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.PayFinishNoticeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付完成
 */
public class PayFinshFragment extends BaseFragment implements OnClickListener {

	private CustomListView customListView;
	private TextView iv_back;// 点击返回
	private TextView tv_select;// 查看已选商品
	private TextView tv_goon;// 继续购买

	private List<PocketInfo> articlelist = new ArrayList<>();
	private PayFinishAdapter payFinishAdapter;

	/**
	 * Raw JSON string set by initVariables and parsed again by initData each time the view is
	 * built.
	 */
	private String params;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mParent = inflater.inflate(R.layout.fragment_pay_finish, null);
		initView();
		initOnClick();
		initData();
		return mParent;
	}

	private void initOnClick() {
		tv_select.setOnClickListener(this);
		tv_goon.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	private void initData() {
		PocketInfo pocketInfo = null;
		// params has to be a JSON object with an items array; each item becomes one row.
		JSONObject objects = JSONObject.parseObject(params);
		// getIntValue gives 0 for a missing key, so the dialog opens only when the value is
		// exactly 1.
		if (objects.getIntValue("pay_part_alert") == 1) {
			new PayFinishNoticeDialog(mContext).showDialog();
		}
		JSONArray items = JSONArray.parseArray(objects.getString("items"));
		// A rebuilt view lists the items anew, not after the ones it listed before.
		articlelist.clear();
		for (int i = 0; i < items.size(); i++) {

			JSONObject object = items.getJSONObject(i);

			pocketInfo = new PocketInfo();
			pocketInfo.setId(object.getIntValue("id"));
			pocketInfo.setArticleImage(object.getString("thumb"));
			pocketInfo.setTitle(object.getString("title"));
			pocketInfo.setProgress(object.getDouble("progress"));
			pocketInfo.setProduceAll(object.getIntValue("total_units"));
			pocketInfo.setProduceLave(object.getIntValue("remaining_units"));
			pocketInfo.setProduceCurrBuy(object.getIntValue("joined_units"));
			articlelist.add(pocketInfo);

		}
		// One notify after the loop redraws every row added above.
		payFinishAdapter.notifyDataSetChanged();

	}

	private void initView() {
		customListView = (CustomListView) mParent.findViewById(R.id.mList_lv);
		View header = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_pay_finish, null);
		customListView.addHeaderView(header);
		customListView.removeHeaderView();
		customListView.removeFooterView();
		payFinishAdapter = new PayFinishAdapter(mContext, articlelist, handler);
		customListView.setAdapter(payFinishAdapter);
		tv_select = (TextView) mParent.findViewById(R.id.tv_select);
		tv_goon = (TextView) mParent.findViewById(R.id.tv_goon);
		iv_back = (TextView) mParent.findViewById(R.id.tv_back);
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(
				R.string.titile_pay_finish));

	}

	@Override
	protected void initVariables() {
		params = getArguments().getString("params");
	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:// 点击返回
			getActivity().finish();
			break;
		case R.id.tv_select:// 查看已选商品
			// Opens the screen that Utils.TurnToActivity picks for 2, with an empty extra string,
			// and leaves this screen open.
			Utils.TurnToActivity(mContext, 2, "");
			break;
		case R.id.tv_goon:// 继续购买
			// Finishes this screen, selects the first main tab, then calls exit on the
			// MainActivity instance.
			getActivity().finish();
			MainTabUtil.getInstance().setSelectView(0);
			MainActivity.getInstance().exit();
			break;
		default:
			break;
		}
	}
}
