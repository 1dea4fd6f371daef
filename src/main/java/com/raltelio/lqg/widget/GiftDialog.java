/*
 * Shows a list of number strings in a grid inside a dialog that only has a close button. Call
 * setBody before showDialog, because the grid adapter is built from the list the field holds at
 * that moment.
 */
package com.raltelio.lqg.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.raltelio.lqg.R;

import java.util.ArrayList;

/**
 * 显示用户本期参与的全部号码
 */
public class GiftDialog {

	private Context context;
	/**
	 * Starts empty, so showDialog without setBody shows an empty grid rather than failing.
	 */
	private ArrayList<String> numbers = new ArrayList<String>();
	private Dialog dialog;

	public GiftDialog(Context context) {
		this.context = context;
	}

	/**
	 * Only the reference is stored. Later changes the caller makes to the list are not pushed to a
	 * grid that is already showing.
	 */
	public void setBody(ArrayList<String> numbers) {
		this.numbers = numbers;
	}

	public void showDialog() {
		// Each call builds a new Dialog. The field keeps the latest one so the close listener
		// dismisses the dialog it belongs to.
		dialog = new Dialog(context, R.style.Dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.gift_lqdb_dialog, null);
		GridView gridView = (GridView) view.findViewById(R.id.gridview);
		gridView.setAdapter(new ArrayAdapter<String>(context,
				R.layout.number_list, numbers));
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
}
