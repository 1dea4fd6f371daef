/*
 * Confirm/cancel dialog whose confirm action depends on type. Types 0 and 1 send a network request
 * and report success to the handler as message 22 with the step in arg1. Types 3 and 4 only post a
 * message. Cancel, and any other type, just dismiss. The body text must be set with setBody before
 * showDialog, and the handler must be non-null for every path that sends a message.
 */
package com.raltelio.lqg.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.ShoppingCartInfo;
import com.raltelio.lqg.network.ByklNetWorkHelper;

/**
 * 确认框，按 type 做不同的事：
 * 0 确认中奖商品的收货地址（区服账号），成功后 handler 收到 22，arg1 为 0；
 * 1 确认收货，成功后 handler 收到 22，arg1 为 1；
 * 3 退出登录，handler 收到 26；
 * 4 删除购物车的一行，handler 收到 34，obj 为该行，arg1 为位置。
 */
public class VerifyAddressDialog {

	private Context context;
	private int type;
	private Handler handler;
	private ShoppingCartInfo shoppingCartInfo;
	private int position;
	private String login_token;
	private String body;
	private Dialog dialog;

	public VerifyAddressDialog(Context context, int type, Handler handler,
			ShoppingCartInfo shoppingCartInfo, int position, String login_token) {
		this.context = context;
		this.type = type;
		this.handler = handler;
		this.shoppingCartInfo = shoppingCartInfo;
		this.position = position;
		this.login_token = login_token;
	}

	/**
	 * Read when showDialog inflates the layout; setting it afterwards does not change a dialog
	 * already shown.
	 */
	public void setBody(String body) {
		this.body = body;
	}

	public void showDialog(final Context mContext, final String uid,
			final int addrType, final int addrId, final int currentId,
			final String access_token) {
		// The dialog and requests use the mContext argument, while the toasts in the callbacks use
		// the context given to the constructor.
		dialog = new Dialog(mContext, R.style.Dialog);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.verifyaddre_loopin_dialog, null);
		((TextView) view.findViewById(R.id.tv_content)).setText(body);
		view.findViewById(R.id.tv_cancle).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		view.findViewById(R.id.tv_sure).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The dialog is already dismissed here, so the network callbacks run
						// without it.
						switch (type) {
						case 0:
							ByklNetWorkHelper.getInstance().init(mContext)
									.confirmAddress(uid, addrType, addrId,
											currentId, access_token, login_token,
											confirmSuccess(0), confirmFailed());
							break;
						case 1:
							ByklNetWorkHelper.getInstance().init(mContext)
									.confirmGetGoods(uid, currentId, access_token,
											login_token, confirmSuccess(1),
											confirmFailed());
							break;
						case 3:
							// Logout only signals the handler; nothing is sent from this class.
							handler.sendEmptyMessage(26);
							break;
						case 4:
							// Carries the cart row and its list position so the receiver can
							// remove that row.
							Message msg = new Message();
							msg.what = 34;
							msg.obj = shoppingCartInfo;
							msg.arg1 = position;
							handler.sendMessage(msg);
							break;
						}
					}
				});
		dialog.setContentView(view);
		dialog.show();
	}

	private Listener<JSONObject> confirmSuccess(final int step) {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Only code 200 notifies the handler; other codes show the server's msg and send
				// nothing.
				if (response.getIntValue("code") == 200) {
					Message msg = new Message();
					msg.what = 22;
					// arg1 tells the receiver which confirmation succeeded: 0 for address, 1 for
					// receipt.
					msg.arg1 = step;
					handler.sendMessage(msg);
				} else {
					Toast.makeText(context, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private ErrorListener confirmFailed() {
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
