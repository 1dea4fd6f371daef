/*
 * Coupon-offer dialog. It shows body, and its claim button posts every id in ids for the session's
 * user with the given token through ByklNetWorkHelper; the success and failure callbacks only
 * toast. Both buttons dismiss the dialog and call finishPay, which, for type 0 only, sends message
 * 43 to the handler.
 */
package com.raltelio.lqg.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.network.ByklNetWorkHelper;
import com.raltelio.lqg.util.ByklPreferenceHelper;

/**
 * 获得优惠券的弹框，显示 body，按钮领取 ids 里的全部优惠券。type 0（充值页）关掉后给 handler 发 43
 */
public class UserCouponDialog {

	private Context context;
	private int type;
	private String access_token;
	private String body;
	private Handler handler;
	private String ids;
	private Dialog dialog;

	public UserCouponDialog(Context context, int type, String access_token,
			String body, Handler handler, String ids) {
		this.context = context;
		this.type = type;
		this.access_token = access_token;
		this.body = body;
		this.handler = handler;
		this.ids = ids;
	}

	public void showDialog() {
		dialog = new Dialog(context, R.style.Dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.user_coupon_dialog, null);
		((TextView) view.findViewById(R.id.tv_content)).setText(body);
		view.findViewById(R.id.tv_getcoupon).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The uid comes from the stored session; ids is passed through unchanged
						// as one string.
						ByklNetWorkHelper.getInstance().init(context)
								.postUserCoupon(ByklPreferenceHelper.getInstance()
										.init(context).getSession().uid, ids,
										access_token, getSuccess(), getFailed());
						// finishPay runs right after the request is sent, without waiting for its
						// result.
						finishPay();
					}
				});
		view.findViewById(R.id.tv_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						finishPay();
					}
				});
		dialog.setContentView(view);
		dialog.show();
	}

	// 充值页的弹框关掉后，通知充值页结束
	private void finishPay() {
		// Any type other than 0, or a null handler, sends nothing.
		if (type == 0 && handler != null) {
			handler.sendEmptyMessage(43);
		}
	}

	private Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Only code 200 counts as claimed; any other code shows the server's msg text.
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
				// Network or Volley failures show the generic network-error string.
				Toast.makeText(context,
						context.getResources().getString(R.string.lq_network_error),
						Toast.LENGTH_SHORT).show();
			}
		};
	}
}
