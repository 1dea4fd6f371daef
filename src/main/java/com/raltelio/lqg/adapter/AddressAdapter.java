/*
 * Backs a list of a user's addresses in one of two modes fixed by isClick: 0 shows postal
 * addresses from the first list with address_item rows, and 1 shows name/value entries from the
 * second list with virtual_address_item rows. getView binds each row and wires its delete and edit
 * buttons. A delete calls the network helper with the session uid and the two tokens read at
 * construction. A response with code 200 is passed to the caller's Handler as message 11 (postal)
 * or 12 (other), carrying the deleted AddressInfo. Edit opens UpdateAddFragment with the mode and
 * the item in a Bundle.
 */
package com.raltelio.lqg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.AddressInfo;
import com.raltelio.lqg.fragment.UpdateAddFragment;
import com.raltelio.lqg.network.ByklNetWorkHelper;
import com.raltelio.lqg.util.ByklPreferenceHelper;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomProgress;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Rows for mode 0, kept as the caller's own list reference, so changes the caller makes show
	 * after notifyDataSetChanged.
	 */
	private List<AddressInfo> addressInfolist;
	/**
	 * Rows for mode 1, likewise held by reference.
	 */
	private List<AddressInfo> addressVirInfolist;
	/**
	 * Receives what 11 or 12, with the deleted AddressInfo in obj, after a delete the server
	 * accepts.
	 */
	Handler handler;
	Context mContext;
	ByklNetWorkHelper byklNetWorkHelper;
	private ByklPreferenceHelper byklPreferenceHelper;
	ByklSession byklSession;
	/**
	 * Both tokens are read from SharedPreferences once, in the constructor, so a token stored
	 * later is not seen by this adapter instance.
	 */
	String accesstoken;
	String login_token;
	/**
	 * The display mode never changes after construction: 0 selects the postal list and layout, and
	 * 1 selects the other list and layout.
	 */
	int isClick;
	/**
	 * A single progress dialog, shown before a postal delete and dismissed by every delete
	 * listener on success or on error.
	 */
	CustomProgress customProgress;

	public AddressAdapter(Context c, List<AddressInfo> data,
			List<AddressInfo> vData, Handler handler, int isClick) {
		this.mContext = c;
		this.addressInfolist = data;
		this.addressVirInfolist = vData;
		this.handler = handler;
		layoutInflater = LayoutInflater.from(c);
		this.isClick = isClick;
		byklNetWorkHelper = ByklNetWorkHelper.getInstance().init(c);
		customProgress = new CustomProgress(c, R.style.dialoginstyle);
		byklPreferenceHelper = ByklPreferenceHelper.getInstance().init(c);
		byklSession = byklPreferenceHelper.getSession();
		SharedPreferences sp_token = mContext.getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		accesstoken = sp_token.getString("access_token", "");
		SharedPreferences sp_login = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE);
		login_token = sp_login.getString("login_token", "");
	}

	@Override
	public int getCount() {
		int i = 0;
		switch (isClick) {
		case 0:
			i = addressInfolist.size();
			break;
		case 1:
			i = addressVirInfolist.size();
			break;
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		// Any non-zero mode reads from the second list.
		Object obj = null;
		if (isClick == 0) {
			obj = addressInfolist.get(position);
		} else {
			obj = addressVirInfolist.get(position);
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only the holder for the current mode is filled. A recycled view's tag is cast to that
		// mode's holder type, which matches because the mode is fixed for the adapter.
		ViewHolder holder = null;
		ViewVirHolder virHolder = null;
		if (convertView == null) {
			switch (isClick) {
			case 0:
				convertView = layoutInflater.inflate(R.layout.address_item,
						null);
				holder = new ViewHolder(this, convertView);
				convertView.setTag(holder);
				break;
			case 1:
				convertView = layoutInflater
						.inflate(R.layout.virtual_address_item, null);
				virHolder = new ViewVirHolder(this, convertView);
				convertView.setTag(virHolder);
				break;
			}
		} else {
			switch (isClick) {
			case 0:
				holder = (ViewHolder) convertView.getTag();
				break;
			case 1:
				virHolder = (ViewVirHolder) convertView.getTag();
				break;
			}
		}
		switch (isClick) {
		case 0:
			final AddressInfo info = addressInfolist.get(position);
			holder.tv_username.setText(info.getReceUsername());
			holder.tv_mobile.setText(info.getMobile());
			// Default addresses (flag "Y") get the localized address label prepended, and that
			// label is coloured. getFlag() must not return null, since equals is called on it.
			if (info.getFlag().equals("Y")) {
				String name = mContext.getResources().getString(
						R.string.address);
				SpannableStringBuilder style = Utils.setStrTextColor(name + info.getProvince()
						+ info.getCity() + info.getCounty() + info.getStreet(), mContext
						.getResources().getString(R.string.address), 0xFF1A97F7);
				holder.tv_address.setText(style);
			} else {
				holder.tv_address.setText(info.getProvince() + info.getCity()
						+ info.getCounty() + info.getStreet());
			}
			// Listeners are set again on every bind, so a recycled row acts on the item it now
			// shows, captured as the final info.
			holder.tv_delete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The progress dialog appears before the request and is dismissed in both
					// delAddSuccess and delAdderror.
					customProgress.show();
					byklNetWorkHelper.deleteTrueAddress(byklSession.uid,
							info.getId(), accesstoken, login_token,
							delAddSuccess(info), delAdderror());
				}
			});
			holder.tv_update.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt("isClick", isClick);
					// The item is passed as a Serializable together with the mode, under the keys
					// isClick and addressInfo. mContext must be an Activity, or the cast throws
					// ClassCastException.
					bundle.putSerializable("addressInfo", info);
					Utils.trunToDeFragment(new UpdateAddFragment(),
							(Activity) mContext, bundle);
				}
			});
			break;
		case 1:
			final AddressInfo virInfo = addressVirInfolist.get(position);
			virHolder.tv_virmobile.setText(virInfo.getName());
			virHolder.tv_virqq.setText(virInfo.getValue());
			virHolder.tv_virdelete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					byklNetWorkHelper.deleteVirAddress2(byklSession.uid,
							virInfo.getId(), accesstoken,login_token, delVirAddSuccess(virInfo),
							delVirAddError());
				}
			});
			virHolder.tv_virupdate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt("isClick", isClick);
					bundle.putSerializable("addressInfo", virInfo);
					Utils.trunToDeFragment(new UpdateAddFragment(),
							(Activity) mContext, bundle);
				}
			});
			break;

		}
		return convertView;
	}

	/**
	 * A network error only dismisses the progress dialog: the row stays and no message reaches the
	 * handler.
	 */
	protected Response.ErrorListener delAdderror() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				customProgress.dismiss();
			}
		};
	}

	/**
	 * Only code 200 in the JSON reply counts as deleted, and then the handler gets what 11 with
	 * the captured info. Any other code shows the server's msg text as a toast and leaves the list
	 * unchanged.
	 */
	protected Response.Listener<JSONObject> delAddSuccess(
			final AddressInfo info) {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				customProgress.dismiss();
				if (arg0.getIntValue("code") == 200) {
					Message msg = new Message();
					msg.what = 11;
					msg.obj = info;
					handler.sendMessage(msg);
				} else {
					Toast.makeText(mContext, arg0.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	final Response.ErrorListener delVirAddError() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				customProgress.dismiss();
			}
		};
	}

	/**
	 * Follows the same contract as delAddSuccess but posts what 12 for the name/value entry.
	 */
	final Response.Listener<JSONObject> delVirAddSuccess(
			final AddressInfo virinfo) {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				customProgress.dismiss();
				if (response.getIntValue("code") == 200) {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = virinfo;
					handler.sendMessage(msg);
				} else {
					Toast.makeText(mContext, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	/**
	 * Looks up a postal row's views once per inflated row, so rebinding a recycled row skips
	 * findViewById.
	 */
	static class ViewHolder {
		TextView tv_username;
		TextView tv_mobile;
		TextView tv_address;
		TextView tv_delete;
		TextView tv_update;
		private TextView tv_flag;
		final AddressAdapter adapter;

		public ViewHolder(AddressAdapter adapter, View convertView) {
			this.adapter = adapter;
			tv_username = (TextView) convertView.findViewById(R.id.tv_username);
			tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
			tv_flag = (TextView) convertView.findViewById(R.id.tv_flag);
			tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
			tv_update = (TextView) convertView.findViewById(R.id.tv_update);
		}

	}

	/**
	 * Holder for the name/value layout, whose two texts take AddressInfo.getName and getValue.
	 */
	static class ViewVirHolder {
		TextView tv_virmobile;
		private TextView tv_virflag;
		TextView tv_virqq;
		TextView tv_virupdate;
		TextView tv_virdelete;
		final AddressAdapter adapter;

		public ViewVirHolder(AddressAdapter adapter, View convertView) {
			this.adapter = adapter;
			tv_virmobile = (TextView) convertView
					.findViewById(R.id.tv_virmobile);
			tv_virflag = (TextView) convertView.findViewById(R.id.tv_virflag);
			tv_virqq = (TextView) convertView.findViewById(R.id.tv_virqq);
			tv_virupdate = (TextView) convertView
					.findViewById(R.id.tv_virupdate);
			tv_virdelete = (TextView) convertView
					.findViewById(R.id.tv_virdelete);
		}

	}
}
