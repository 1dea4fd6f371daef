package com.raltelio.lqg.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.raltelio.lqg.R;

/**
 * 购物车提示：有商品进入新一期
 */
public class NoticeDialog {

	private Context context;
	private Dialog dialog;

	public NoticeDialog(Context context) {
		this.context = context;
	}

	public void showDialog() {
		dialog = new Dialog(context, R.style.Dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.notice_dialog, null);
		view.findViewById(R.id.tv_iknow).setOnClickListener(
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
