/*
 * Shows RedPay packets for selection, reusing the same row layout as the plain packet list. Each
 * row's style comes from comparing the packet's end time with the current time, not from a status
 * field. Tapping a row hands that packet to the Handler passed in. Rows are recycled through a
 * tag-stored ViewHolder, so both style branches reset the background and every text colour. The
 * click listener is replaced on every bind, so it always carries the packet at the current
 * position.
 */
package com.raltelio.lqg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.RedPay;
import com.raltelio.lqg.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RedPayChooseAdapter extends BaseAdapter{

	private Context context;
	private List<RedPay> redPayList;
	private LayoutInflater layoutInflater;
	/**
	 * Receives the chosen packet. It must be non-null before any row is tapped.
	 */
	Handler handler;

	public RedPayChooseAdapter(Context context, List<RedPay> redPayList,Handler handler) {
		super();
		this.context = context;
		this.redPayList = redPayList;
		this.handler=handler;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return redPayList.size();
	}

	@Override
	public Object getItem(int position) {
		return redPayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift when the list changes.
		return position;
	}


	/**
	 * ListView中item的缓存
	 */
	class ViewHolder{
		TextView tv_red_money,tv_red_type,tv_all_type,tv_type_use,tv_type_date;
		LinearLayout ll_layout;
		ColorStateList moneyColor,typeColor,textColor;

		public ViewHolder(View view){

			tv_red_money = (TextView)view.findViewById(R.id.tv_red_money);
			tv_red_type = (TextView) view.findViewById(R.id.tv_red_type);
			tv_all_type = (TextView) view.findViewById(R.id.tv_all_type);
			tv_type_use = (TextView )view.findViewById(R.id.tv_type_use);
			tv_type_date = (TextView)view.findViewById(R.id.tv_type_date);
			ll_layout = (LinearLayout)view.findViewById(R.id.ll_layout);
			// The layout's colours, which a row of a valid packet shows again after a gray one
			moneyColor = tv_red_money.getTextColors();
			typeColor = tv_red_type.getTextColors();
			textColor = tv_all_type.getTextColors();
		}
	}
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final RedPay redPay = redPayList.get(position);
		ViewHolder holder = null;
		if(convertView == null){
			// A new row is inflated only when there is no recycled view to reuse.
			convertView = layoutInflater.inflate(R.layout.layout_redpay_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Only the integer part of the amount is shown, so "20.00" shows as "20".
		holder.tv_red_money.setText(redPay.getAmount().split("\\.")[0]);
		holder.tv_red_type.setText(redPay.getName());
		if(redPay.getCateid()==0){
			String cate=context.getResources().getString(R.string.red_value_all);
			holder.tv_all_type.setText(cate);
		}else{
			// The text is blanked explicitly so that a recycled row drops the label from an
			// earlier packet.
			holder.tv_all_type.setText("");
		}
		if(redPay.getType()==1){
			// The integer part of the limit is parsed and formatted into red_value_limit. A
			// non-numeric value throws.
			holder.tv_type_use.setText(String.format(context.getResources().getString(R.string.red_value_limit), Integer.parseInt(redPay.getLimitAmount().split("\\.")[0])));
		}else{
			holder.tv_type_use.setText(context.getResources().getString(R.string.red_limit_no));
		}
		// Only the text before the first space of each time (the date) is shown.
		holder.tv_type_date.setText(context.getResources().getString(R.string.red_user_date)+redPay.getStartTime().split("\\ ")[0]+"-"+redPay.getEndTime().split("\\ ")[0]);
		//过期和已经使用的
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The end time is compared with the current time, formatted in 24-hour "yyyy-MM-dd
		// HH:mm:ss". Only a result of 1 keeps the normal style, with the layout's text colours.
		// Any other result grays the row.
		int time = Utils.compare_date(redPay.getEndTime(),sdf.format(new Date()));
		if(time==1){
			// This adapter never sets compound drawables, so only the background and the text
			// colours need restoring.
			holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_hongbao));
			holder.tv_red_money.setTextColor(holder.moneyColor);
			holder.tv_red_type.setTextColor(holder.typeColor);
			holder.tv_all_type.setTextColor(holder.textColor);
			holder.tv_type_use.setTextColor(holder.textColor);
			holder.tv_type_date.setTextColor(holder.textColor);
		}else{
			holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_hongbao_hui));

			// Unlike the plain list, the amount also turns text_gray here rather than line_gray.
			holder.tv_red_money.setTextColor(context.getResources().getColor(R.color.text_gray));
			holder.tv_red_type.setTextColor(context.getResources().getColor(R.color.text_gray));
			holder.tv_all_type.setTextColor(context.getResources().getColor(R.color.text_gray));

			holder.tv_type_use.setTextColor(context.getResources().getColor(R.color.text_gray));
			holder.tv_type_date.setTextColor(context.getResources().getColor(R.color.text_gray));

		}

		// A new listener is set on every bind, so a recycled row does not report the packet it
		// showed earlier.
		holder.ll_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new Message with what 40 and the packet in obj is posted to the Handler's
				// thread for each tap.
				Message msg=new Message();
				msg.what=40;
				msg.obj=redPay;
				handler.sendMessage(msg);				
			}
		});

		return convertView;
	}


}
