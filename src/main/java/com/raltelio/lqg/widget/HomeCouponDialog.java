/*
 * Shows the home-page red-packet popup in one of two layouts, chosen by type. Type 0 sends the
 * user to login, so the home page can fetch and show packets afterward. Any other type lists the
 * given packets and claims all of them with one request using the ids string. Both layouts must
 * contain tv_getcoupon and tv_close.
 */
package com.raltelio.lqg.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.RedPayAdapter;
import com.raltelio.lqg.bean.RedPay;
import com.raltelio.lqg.network.ByklNetWorkHelper;
import com.raltelio.lqg.util.ByklPreferenceHelper;
import com.raltelio.lqg.util.Utils;

import java.util.ArrayList;

/**
 * 首页红包弹框。type 0：首次启动，新人红包，去登录后领取；type 1：列出待领取的红包，一键领取
 */
public class HomeCouponDialog {

	private Context context;
	private String ids;
	private ArrayList<RedPay> pays;
	private String access_token;
	/**
	 * Only 0 is tested. Every other value takes the list branch.
	 */
	private int type;
	private Dialog dialog;

	public HomeCouponDialog(Context context, String ids, ArrayList<RedPay> pays,
			String login_token, String access_token, int type) {
		this.context = context;
		this.ids = ids;
		this.pays = pays;
		this.access_token = access_token;
		this.type = type;
	}

	public void showDialog() {
		dialog = new Dialog(context, R.style.Dialog);
		View view;
		// In the type 0 branch, pays and ids are not read.
		if (type == 0) {
			view = LayoutInflater.from(context).inflate(
					R.layout.home_nocoupon_dialog, null);
			// 登录带上回退标记，登录成功后首页会取红包再弹出来
			view.findViewById(R.id.tv_getcoupon).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// The "1" argument is the back flag described in the class note.
							Utils.TurnToActivity(context, 18, "1");
						}
					});
		} else {
			view = LayoutInflater.from(context).inflate(
					R.layout.home_coupon_dialog, null);
			ListView listView = (ListView) view.findViewById(R.id.listview);
			// pays goes straight to the adapter, so it must be non-null for type values other than
			// 0.
			listView.setAdapter(new RedPayAdapter(context, pays, null));
			view.findViewById(R.id.tv_getcoupon).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The dialog closes before the claim request. The outcome is reported
							// only by toast.
							dialog.dismiss();
							// uid is read from the stored session at click time, not at
							// construction. ids is passed through unchanged as the list of packets
							// to claim.
							ByklNetWorkHelper.getInstance().init(context)
									.postUserCoupon(ByklPreferenceHelper.getInstance()
											.init(context).getSession().uid, ids,
											access_token, getSuccess(), getFailed());
						}
					});
		}
		view.findViewById(R.id.tv_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.setContentView(view);
		dialog.show();
	}

	private Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Code 200 means claimed. Otherwise the server msg is shown.
				if (response.getIntValue("code") == 200) {
					Toast.makeText(context, "领取成功，可在我的红包中查看",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private ErrorListener getFailed() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context,
						context.getResources().getString(R.string.lq_network_error),
						Toast.LENGTH_SHORT).show();
			}
		};
	}
}
