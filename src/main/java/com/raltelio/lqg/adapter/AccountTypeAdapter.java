/*
 * Fills a list of account types grouped by their getIsRegularName value, showing a group title
 * only above the first row of each group. Tapping a row's name reports the choice to the handler
 * given by the caller, in one of two ways chosen by flag.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.AccountType;
import com.raltelio.lqg.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountTypeAdapter extends BaseAdapter {

	private List<AccountType> accountTypeList;
	private LayoutInflater layoutInflater;
	private Context mContext;
	Handler handler;
	SharedPreferences.Editor edPreferencesUtil;
	/**
	 * When flag is 0, a tap saves the name and key to the login preferences and sends message 20.
	 * Any other value sends message 21 with the AccountType as its obj.
	 */
	int flag;

	public AccountTypeAdapter(Context mContext,
			ArrayList<AccountType> accountTypeList, Handler handler, int flag) {
		this.mContext = mContext;
		this.accountTypeList = accountTypeList;
		this.handler = handler;
		this.layoutInflater = LayoutInflater.from(mContext);
		edPreferencesUtil = PreferencesUtil.getLoginEditor(mContext);
		this.flag = flag;

	}

	@Override
	public int getCount() {
		return accountTypeList.size();
	}

	@Override
	public Object getItem(int position) {
		return accountTypeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AccountType type = accountTypeList.get(position);
		ViewHolder holder = null;
		// New rows are inflated once and tagged with a ViewHolder; recycled rows reuse the holder,
		// so findViewById is not repeated.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.activity_accounttype,
					null);
			convertView.setTag(new ViewHolder(convertView));
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// show the group title only on the first item of each group
		if (position > 0
				&& type.getIsRegularName().equals(
						accountTypeList.get(position - 1).getIsRegularName())) {
			// Titles depend on list order: rows in one group must be adjacent. For example, the
			// groups A, A, B, A show the A title twice.
			holder.tv_title.setVisibility(View.GONE);
			holder.tv_accountname.setText(type.getName());
		} else {
			holder.tv_title.setVisibility(View.VISIBLE);
			holder.tv_title.setText(type.getIsRegularName());
			holder.tv_accountname.setText(type.getName());
		}

		// A fresh listener is set on every bind and captures this position's type, so a recycled
		// row never acts on the item it showed before.
		holder.tv_accountname.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (flag == 0) {
					edPreferencesUtil.putString("type", type.getName());
					edPreferencesUtil.putString("key", type.getKey());
					// commit writes synchronously, so the type and key are saved before message 20
					// is sent.
					edPreferencesUtil.commit();
					handler.sendEmptyMessage(20);

				} else {
					Message message = new Message();
					message.what = 21;
					message.obj = type;
					handler.sendMessage(message);
				}

			}

		});

		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_accountname;

		public ViewHolder(View view) {
			tv_title = (TextView) view.findViewById(R.id.tv_title);
			tv_accountname = (TextView) view.findViewById(R.id.tv_accountname);
		}
	}
}
