/*
 * One-button notice dialog that inflates a given layout and closes when the given button is
 * tapped. The public constructor picks the cart's "new round" notice, and subclasses pass their
 * own layout and button.
 */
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
	private int layout, button;

	public NoticeDialog(Context context) {
		// The default notice layout paired with its "got it" button id.
		this(context, R.layout.notice_dialog, R.id.tv_iknow);
	}

	/** 只有一个“知道了”按钮的提示：布局和按钮 */
	protected NoticeDialog(Context context, int layout, int button) {
		this.context = context;
		this.layout = layout;
		this.button = button;
	}

	public void showDialog() {
		// Each call builds a new Dialog, and the field tracks the latest for dismissal.
		dialog = new Dialog(context, R.style.Dialog);
		View view = LayoutInflater.from(context).inflate(layout, null);
		view.findViewById(button).setOnClickListener(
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
