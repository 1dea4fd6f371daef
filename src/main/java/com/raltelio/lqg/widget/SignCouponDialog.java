/*
 * Shows the given red-packet list in a styled Dialog through RedPayAdapter, with one button that
 * only closes it. Each showDialog call inflates a new layout and Dialog, and the button dismisses
 * the one from the latest call.
 */
package com.raltelio.lqg.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.RedPayAdapter;
import com.raltelio.lqg.bean.RedPay;

import java.util.ArrayList;

/**
 * 签到成功后显示得到的红包（领取由调用方去做）
 */
public class SignCouponDialog {

	private Context context;
	private ArrayList<RedPay> redPays;
	private Dialog dialog;

	public SignCouponDialog(Context context, ArrayList<RedPay> redPays) {
		this.context = context;
		this.redPays = redPays;
	}

	public void showDialog() {
		dialog = new Dialog(context, R.style.Dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.sign_coupon_dialog, null);
		ListView listView = (ListView) view.findViewById(R.id.listview);
		// The list is handed to the adapter as given; this class never changes it.
		listView.setAdapter(new RedPayAdapter(context, redPays, null));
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
