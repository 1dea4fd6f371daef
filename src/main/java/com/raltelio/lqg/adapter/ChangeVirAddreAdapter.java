/*
 * Binds a list of AddressInfo entries to rows that show a name, a value and a default marker, and
 * gives each row two click paths. The edit link opens UpdateAddFragment with the entry and the
 * constructor's isClick value. A tap elsewhere on the row broadcasts the entry under the action
 * "change_viraddress" and then sends message 24 to the caller's handler. The list is kept as
 * passed in, and getCount and getView read it directly on every call.
 */
package com.raltelio.lqg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.AddressInfo;
import com.raltelio.lqg.fragment.UpdateAddFragment;
import com.raltelio.lqg.util.Utils;

import java.util.List;

public class ChangeVirAddreAdapter extends BaseAdapter{


	Context mContext;

	private LayoutInflater layoutInflater;

	private List<AddressInfo> addressVirInfolist;

	Handler handler;

	/**
	 * Only copied into each edit Bundle; the adapter never reads it for anything else.
	 */
	int isClick;

	public ChangeVirAddreAdapter(Context mContext, List<AddressInfo> addressVirInfolist, Handler handler,int isClick) {
        this.mContext = mContext;
        this.addressVirInfolist = addressVirInfolist;
        this.handler = handler;
        layoutInflater = LayoutInflater.from(mContext);
        this.isClick = isClick;
	}

	@Override
	public int getCount() {
		return addressVirInfolist.size();
	}

	@Override
	public Object getItem(int item) {
		return addressVirInfolist.get(item);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag, so the findViewById lookups run
        // once per inflated row.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.changeviraddre_fragment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AddressInfo info = addressVirInfolist.get(position);

    	holder.tv_typename.setText(info.getName());
		holder.tv_phone.setText(info.getValue());

		// Only the exact string "Y" marks the default entry. Any other value clears the label,
		// which a recycled row needs so an earlier row's marker does not linger.
		if(info.getFlag().equals("Y")){
			holder.tv_flag.setText(mContext.getResources().getString(R.string.lq_default));
		}else{
			holder.tv_flag.setText("");
		}

		holder.tv_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putInt("isClick",isClick);
				b.putInt("backflag", 1);
				b.putSerializable("addressInfo", info);
				// The cast means mContext must be an Activity, or this click throws
				// ClassCastException.
				Utils.trunToDeFragment(new UpdateAddFragment(), (Activity) mContext, b);
			}
		});

		holder.rl_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each row tap sends both this broadcast and the handler message. The handler gets
				// only the bare code 24, with no entry attached.
				Intent i = new Intent("change_viraddress");
				i.putExtra("addressInfo", info);
				mContext.sendBroadcast(i);
				handler.sendEmptyMessage(24);
			}
		});



        return convertView;
	}

	static class ViewHolder {
		RelativeLayout rl_item;

		TextView
		tv_typename,

		tv_phone,

		tv_flag,

		tv_update;

        ViewHolder(View view) {
        	rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);

        	tv_typename  = (TextView) view.findViewById(R.id.tv_typename);

			tv_phone  = (TextView) view.findViewById(R.id.tv_phone);

			tv_flag  = (TextView) view.findViewById(R.id.tv_flag);

			tv_update = (TextView) view.findViewById(R.id.tv_update);

        }
    }


}
