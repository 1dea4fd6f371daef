/*
 * Lists the user's delivery addresses and lets them either edit an address or pick one. The edit
 * link opens UpdateAddFragment with the address and the isClick value given to the constructor.
 * Tapping a row broadcasts the chosen address under the "change_address" action and then sends
 * message 23 to the caller's Handler.
 */
package com.raltelio.lqg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.AddressInfo;
import com.raltelio.lqg.fragment.UpdateAddFragment;
import com.raltelio.lqg.util.Utils;

import java.util.List;

public class ChangeAddreAdapter extends BaseAdapter {
	Context mContext;
	private List<AddressInfo> addressInfolist;
	private LayoutInflater layoutInflater;
	Handler handler;
	/**
	 * Passed unchanged into the edit fragment's bundle under "isClick". This adapter does not use
	 * it in any other way.
	 */
	int isClick;

	public ChangeAddreAdapter(Context mContext,
			List<AddressInfo> addressInfolist, Handler handler, int isClick) {
		super();
		this.mContext = mContext;
		this.addressInfolist = addressInfolist;
		this.handler = handler;
		this.layoutInflater = LayoutInflater.from(mContext);
		this.isClick = isClick;
	}

	@Override
	public int getCount() {
		return addressInfolist.size();
	}

	@Override
	public Object getItem(int position) {
		return addressInfolist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.change_address_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final AddressInfo info = addressInfolist.get(position);
		 holder.tv_username.setText(info.getReceUsername());
		 holder.tv_phone.setText(info.getMobile());
		 // getFlag() must not be null here. Only "Y" shows the default-address label. Any other
		 // value clears the label, which also resets a recycled row.
		 if (info.getFlag().equals("Y")) {
			 holder.tv_flag.setText(mContext.getResources().getString(R.string.default_address));
		 } else {
			 holder.tv_flag.setText("");
		 }
		 // The province, city, county and street are joined with no separator between them.
		 holder.tv_address.setText(info.getProvince() + info.getCity()+ info.getCounty()+ info.getStreet());
		 holder.tv_update.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The bundle also sets "backflag" to 0. mContext is cast to Activity, so this
				// adapter must be built with an Activity context for the edit link to work.
				Bundle bundle=new Bundle();
				bundle.putInt("isClick", isClick);
				bundle.putInt("backflag",0);
				bundle.putSerializable("addressInfo", info);
				Utils.trunToDeFragment(new UpdateAddFragment(),(Activity) mContext, bundle);
			}
		});
		 holder.rl_item.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The broadcast goes out before message 23, so receivers registered for
				// "change_address" get the selected address whatever the handler then does.
				Intent intent = new Intent("change_address");
				intent.putExtra("addressInfo", info);
				mContext.sendBroadcast(intent);
				handler.sendEmptyMessage(23);
			}
		});


		return convertView;
	}

	class ViewHolder {
		RelativeLayout rl_item;
		TextView tv_username, tv_phone, tv_address, tv_flag, tv_update;

		public ViewHolder(View view)
		{

			rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
			tv_username = (TextView) view.findViewById(R.id.tv_username);
			tv_phone = (TextView) view.findViewById(R.id.tv_phone);
			tv_address = (TextView) view.findViewById(R.id.tv_address);
			tv_flag = (TextView) view.findViewById(R.id.tv_flag);
			tv_update = (TextView) view.findViewById(R.id.tv_update);
		}
	}
}
