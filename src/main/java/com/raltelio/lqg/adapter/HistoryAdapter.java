/*
 * Shows a list of strings as tappable rows. A tapped string goes back to the owner through its
 * Handler as message 10, with the string in obj.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltelio.lqg.R;

import java.util.List;

public class HistoryAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater layoutInflater;
    List<String> list;
    Handler handler;
	public HistoryAdapter(Context mContext, List<String> list, Handler handler) {
		this.mContext = mContext;
		this.list = list;
		this.handler = handler;
        layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int item) {
		return list.get(item);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.history_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

		holder.tv_itemname.setText(list.get(position));

		// A new listener replaces the old one on every bind, so a recycled row always reports its
		// current position.
		holder.tv_itemname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message message = new Message();
				message.what = 10;
				// The string is read from the list at tap time, so it reflects whatever sits at
				// this index then, not when the row was drawn.
				message.obj = list.get(position);
				handler.sendMessage(message);
			}
		});


		return convertView;
	}

    static class ViewHolder {
     	TextView tv_itemname;

        ViewHolder(View view) {
        	tv_itemname = (TextView) view.findViewById(R.id.tv_itemname);
        }
    }
  
}
