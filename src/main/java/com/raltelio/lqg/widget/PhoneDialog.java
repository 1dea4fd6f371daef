/*
 * Dialog showing the service phone number. Confirming opens the system dialer with that number
 * filled in.
 */
package com.raltelio.lqg.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.raltelio.lqg.R;

/**
 * 联系客服：显示客服电话，确定后打开拨号
 */
public class PhoneDialog {

	private Context context;
	private Dialog dialog;

	public PhoneDialog(Context context) {
		this.context = context;
	}

	public void showDialog() {
		dialog = new Dialog(context, R.style.Dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.phone_dialog, null);
		// The number is read from the label when confirm is tapped, so it comes from the layout.
		final TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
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
						// ACTION_DIAL only fills in the dialer. The user still places the call.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri
								.parse("tel:" + tv_phone.getText().toString()));
						context.startActivity(intent);
					}
				});
		dialog.setContentView(view);
		dialog.show();
	}
}
