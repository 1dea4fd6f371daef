/*
 * Reuses NoticeDialog with the pay-finish layout and its own button id.
 */
package com.raltelio.lqg.widget;

import android.content.Context;

import com.raltelio.lqg.R;

/**
 * 支付完成页提示：部分商品人次不足，只买到了一部分
 */
public class PayFinishNoticeDialog extends NoticeDialog {

	public PayFinishNoticeDialog(Context context) {
		super(context, R.layout.finishnotice_dialog, R.id.tv_know);
	}
}
