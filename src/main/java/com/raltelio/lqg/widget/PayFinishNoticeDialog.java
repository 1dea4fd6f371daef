package com.raltelio.lqg.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.raltelio.lqg.R;

/**
 * 支付完成页提示：部分商品人次不足，只买到了一部分
 */
public class PayFinishNoticeDialog {

	private Context context;
	private Dialog dialog;

	public PayFinishNoticeDialog(Context context) {
		this.context = context;
	}

	public void showDialog() {
		dialog = new Dialog(context, R.style.Dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.finishnotice_dialog, null);
		view.findViewById(R.id.tv_know).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.setContentView(view);
		dialog.show();
	}
}
