/*
 * Binds a list of PayRecord objects to list rows, each row showing one record's channel, time and
 * amount in three text views. getView inflates a row only when no recycled view is supplied. It
 * keeps that row's text views in a ViewHolder stored as the view's tag, so later binds only reset
 * the text.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.PayRecord;

import java.util.List;

public class PayRecordAdapter extends BaseAdapter{
	private Context mContext;
	private List<PayRecord> payRecordList;
	private Handler handler;
	private LayoutInflater layoutInflater;
	
	public PayRecordAdapter(Context context, List<PayRecord> payRecordList, Handler handler) {
		super();
		this.mContext = context;
		this.payRecordList = payRecordList;
		this.handler = handler;
		layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return payRecordList.size();
	}

	@Override
	public Object getItem(int position) {
		return payRecordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		PayRecord payRecord = payRecordList.get(position);
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.pay_record_newitem, null);
			holder = new ViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_paychannel.setText(payRecord.getPayChannel());
		holder.tv_paytime.setText(payRecord.getPayTime());
		// Appending an empty string turns the amount into text, so setText receives a String
		// whatever type the getter returns.
		holder.tv_paymoney.setText(payRecord.getPayMoney()+"");
		return convertView;
	}
	
	/**
	 * Caches the three text views found once per inflated row, so recycled rows skip the
	 * findViewById searches.
	 */
	static class ViewHolder {
		final PayRecordAdapter adapter;
		TextView tv_paychannel;
		TextView tv_paytime;
		TextView tv_paymoney;
		public ViewHolder(PayRecordAdapter adapter, View rootView) {
			this.adapter = adapter;
			tv_paychannel = (TextView) rootView.findViewById(R.id.tv_paychannel);
			tv_paytime = (TextView) rootView.findViewById(R.id.tv_paytime);
			tv_paymoney = (TextView) rootView.findViewById(R.id.tv_paymoney);
		}
	}

}
