/*
 * Binds a list of RedPay packets to rows of layout_redpay_item for a ListView. Each row view is
 * recycled through a ViewHolder stored as the view's tag. getView fills in the amount, name,
 * scope, spending limit and validity dates, then styles the whole row as normal or gray according
 * to has_expire_status. A recycled row keeps whatever style the previous packet gave it, so each
 * branch resets every background, colour and icon that the other branch changes. The list is held
 * by reference, so edits to it appear once notifyDataSetChanged is called.
 */
package com.raltelio.lqg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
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

public class RedPayAdapter extends BaseAdapter{

	private Context context;
	private List<RedPay> redPayList;
	private LayoutInflater layoutInflater;
	private Handler handler;
	public RedPayAdapter(Context context, List<RedPay> redPayList,Handler handler) {
		super();
		this.context = context;
		this.redPayList = redPayList;
		this.handler=handler;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count follows the shared list directly, so the list must not be null.
		return redPayList.size();
	}

	@Override
	public Object getItem(int position) {
		return redPayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not stable when items are inserted or removed.
		return position;
	}


	/**
	 * ListView中item的缓存
	 */
	class ViewHolder{
		/**
		 * These views are looked up once per inflated row, not on every bind.
		 */
		TextView tv_red_money,tv_red_type,tv_all_type,tv_type_use,tv_type_date,tv_money_icon;
		LinearLayout ll_layout;
		ColorStateList moneyColor,typeColor,textColor;
		
		public ViewHolder(View view){

			tv_red_money = (TextView)view.findViewById(R.id.tv_red_money);
			tv_red_type = (TextView) view.findViewById(R.id.tv_red_type);
			tv_all_type = (TextView) view.findViewById(R.id.tv_all_type);
			tv_type_use = (TextView )view.findViewById(R.id.tv_type_use);
			tv_type_date = (TextView)view.findViewById(R.id.tv_type_date);
			tv_money_icon=(TextView)view.findViewById(R.id.tv_money_icon);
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
		// A new row is inflated only when the ListView has no recycled view to offer.
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.layout_redpay_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			// A recycled row reuses the holder that was attached when that row was first inflated.
			holder = (ViewHolder)convertView.getTag();
		}
		// Only the integer part of the amount string is shown, so "128.50" shows as "128". A
		// string with no dot is shown whole.
		holder.tv_red_money.setText(redPay.getAmount().split("\\.")[0]);
		holder.tv_red_type.setText(redPay.getName());
		if(redPay.getCateid()==0){
			String cate=context.getResources().getString(R.string.red_value_all);
			holder.tv_all_type.setText(cate);
		}else{
			// The text is blanked explicitly so that a recycled row does not keep the label from
			// an earlier packet.
			holder.tv_all_type.setText("");
		}
		if(redPay.getType()==1){
			// Type 1 formats the integer part of the limit into red_value_limit, so "50.00"
			// becomes 50. A limit that is not numeric before the dot throws NumberFormatException.
			holder.tv_type_use.setText(String.format(context.getResources().getString(R.string.red_value_limit), Integer.parseInt(redPay.getLimitAmount().split("\\.")[0])));
		}else{
			holder.tv_type_use.setText(context.getResources().getString(R.string.red_limit_no));
		}
		// Each time is split at its first space, so only the part before it (the date) appears in
		// the range.
		holder.tv_type_date.setText(context.getResources().getString(R.string.red_user_date)+redPay.getStartTime().split("\\ ")[0]+"-"+redPay.getEndTime().split("\\ ")[0]);
		//过期和已经使用的
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			int time = Utils.compare_date(redPay.getEndTime(),sdf.format(new Date()));

			// The style is chosen by has_expire_status alone. 0 gets the normal background, the
			// layout's text colours and no icons, and any other value gets the gray background, gray
			// text and gray icons.
			if(redPay.getHas_expire_status()==0){
				// The normal style restores the colours the holder saved from the layout and
				// removes the gray icons that setLeftDrawable may have added to this recycled row.
				holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_hongbao));
				holder.tv_red_money.setTextColor(holder.moneyColor);
				holder.tv_red_type.setTextColor(holder.typeColor);
				holder.tv_all_type.setTextColor(holder.textColor);
				holder.tv_all_type.setCompoundDrawables(null, null, null, null);
				holder.tv_type_use.setTextColor(holder.textColor);
				holder.tv_type_use.setCompoundDrawables(null, null, null, null);
				holder.tv_type_date.setTextColor(holder.textColor);
				holder.tv_type_date.setCompoundDrawables(null, null, null, null);
				holder.tv_money_icon.setTextColor(holder.moneyColor);
			}else{
				//过期或者已经使用
				holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_hongbao_hui));
				
				// The amount and the money icon use line_gray, while the other texts use
				// text_gray.
				holder.tv_red_money.setTextColor(context.getResources().getColor(R.color.line_gray));
				holder.tv_red_type.setTextColor(context.getResources().getColor(R.color.text_gray));
				holder.tv_all_type.setTextColor(context.getResources().getColor(R.color.text_gray));
				setLeftDrawable(holder.tv_all_type);
				holder.tv_type_use.setTextColor(context.getResources().getColor(R.color.text_gray));
				setLeftDrawable(holder.tv_type_use);
				
				holder.tv_type_date.setTextColor(context.getResources().getColor(R.color.text_gray));
				setLeftDrawable(holder.tv_type_date);
				holder.tv_money_icon.setTextColor(context.getResources().getColor(R.color.line_gray));
			}
			
		return convertView;
	}
	/**
	 * Adds the gray icon to the left of the text. A fresh drawable is fetched from resources on
	 * each call.
	 */
	private void setLeftDrawable(TextView textView){
		Drawable drawable=context.getResources().getDrawable(R.drawable.nav_icon_gray);
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight()); 
		// setCompoundDrawables draws the drawable with the bounds it already has, unlike
		// setCompoundDrawablesWithIntrinsicBounds, which is why the bounds are set first.
		textView.setCompoundDrawables(drawable, null, null, null);
	}

}
