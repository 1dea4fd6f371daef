/*
 * Confirms and performs the deletion of one message. showDialog builds a dialog whose confirm
 * button closes it and posts the delete request with the stored user id, message id and tokens.
 * The success listener either notifies the handler or toasts the server's msg, and a network
 * failure toasts a fixed error. Call setBody before showDialog, since the text is read only when
 * the dialog is built.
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
import com.raltelio.lqg.network.ByklNetWorkHelper;

/**
 * 删除消息的确认框。删除成功后给 handler 发 44，arg1 是该行的位置
 */
public class DeleteNewsDialog {

	private Context context;
	private String uid;
	private Handler handler;
	private String access_token;
	private int msgId;
	private String login_token;
	private int position;
	private String body;
	/**
	 * Assigned in showDialog and read by the button listeners; each call to showDialog makes a new
	 * one.
	 */
	private Dialog dialog;

	public DeleteNewsDialog(Context context, String uid, Handler handler,
			String access_token, int msgId, String login_token, int position) {
		this.context = context;
		this.uid = uid;
		this.handler = handler;
		this.access_token = access_token;
		this.msgId = msgId;
		this.login_token = login_token;
		this.position = position;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void showDialog() {
		dialog = new Dialog(context, R.style.Dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.delete_news_dialog, null);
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
						// The dialog closes before the request is sent, so the user sees nothing
						// more until the response or the error toast.
						dialog.dismiss();
						ByklNetWorkHelper.getInstance().init(context)
								.postDelMsg(uid, msgId, login_token,
										access_token, delSuccess(), delFailed());
					}
				});
		dialog.setContentView(view);
		dialog.show();
	}

	private Listener<JSONObject> delSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (response.getIntValue("code") == 200) {
					// 通知列表删掉这一行
					Message msg = new Message();
					msg.what = 44;
					msg.arg1 = position;
					// Only code 200 reaches the handler. position is the value given at
					// construction and is not updated afterwards.
					handler.sendMessage(msg);
				} else {
					Toast.makeText(context, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private ErrorListener delFailed() {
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
