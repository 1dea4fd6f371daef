/*
 * Lists payment amounts from PayItem, with the last row holding an editable custom amount instead
 * of a fixed one. isClick holds the highlighted position and payClick the last amount worked out.
 * A tap on a row, or any edit of the custom field, goes through setBgColor. setBgColor stores the
 * position in isClick and sends message 42 with the position and amount to the handler.
 * Highlighting is only redrawn when getView runs again.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.PayItem;
import com.raltelio.lqg.util.ByklPreferenceHelper;
import com.raltelio.lqg.util.StringUtil;

import java.util.ArrayList;

public class AmountConfigAdapter extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater inflater;
	private ByklPreferenceHelper byklPreferenceHelper;
	ArrayList<PayItem> payitemlist;
	private Handler handler;
	private int minPay;
	private double multi;
	/**
	 * Starts at 1, so the second row is highlighted before any choice; with fewer than two items
	 * no row starts highlighted.
	 */
	private int isClick = 1;
	/**
	 * Shared by every row's listeners; each tap or edit overwrites it before reporting.
	 */
	int payClick = 0;
	private String info = "";
	
	public AmountConfigAdapter(Context context, ArrayList<PayItem> payitemlist,
			Handler handler,int minPay,double multi) {

		this.mContext = context;
		this.payitemlist = payitemlist;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
		this.minPay = minPay;
		this.multi = multi;
		byklPreferenceHelper = ByklPreferenceHelper.getInstance().init(context);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return payitemlist.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return payitemlist.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final PayItem payItem = payitemlist.get(position);
		ViewHolder viewHolder = null;
		
		if (view == null) {
			
			view = inflater.inflate(R.layout.configamounts_item, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		// The selected row gets the alyz_bg background and white text; every other row gets
		// alyz_bgno and orange text, so a recycled row never keeps a stale highlight.
		if (position == isClick) {
			
			viewHolder.ll_item.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.alyz_bg));
			viewHolder.tv_amount.setTextColor(mContext.getResources().getColor(R.color.white));
			viewHolder.tv_coupon.setTextColor(mContext.getResources().getColor(R.color.white));
			viewHolder.et_otheramount.setTextColor(mContext.getResources().getColor(R.color.white)); 
			// The custom field takes focus only when it is in the selected row. Unselected rows
			// lose focusability just below.
			if (isClick == payitemlist.size()-1) {
				viewHolder.et_otheramount.setFocusable(true);
				viewHolder.et_otheramount.setFocusableInTouchMode(true);
				viewHolder.et_otheramount.requestFocus();
			}
		}else {
			viewHolder.ll_item.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.alyz_bgno));
			viewHolder.tv_amount.setTextColor(mContext.getResources().getColor(R.color.value_orange));
			viewHolder.tv_coupon.setTextColor(mContext.getResources().getColor(R.color.value_orange));
			viewHolder.et_otheramount.setTextColor(mContext.getResources().getColor(R.color.value_orange));
			viewHolder.et_otheramount.setFocusable(false);
		}
		
		// The last item lets the user type a custom amount; every other row, recycled ones too, shows its fixed amount
		if (position == payitemlist.size()-1) {
			viewHolder.tv_amount.setVisibility(View.GONE);
			viewHolder.et_otheramount.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv_amount.setVisibility(View.VISIBLE);
			viewHolder.et_otheramount.setVisibility(View.GONE);
		}
		
		// The amount text is the pay string followed by the 元 suffix.
		viewHolder.tv_amount.setText(payItem.getPay() + "元");
		viewHolder.tv_coupon.setText(payItem.getInfo());

		// A final copy of the holder, so both listeners can reach this row's views.
		final ViewHolder viewHolder2 = viewHolder;
		viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (position != payitemlist.size()-1) {
					// Fixed rows must hold a whole-number pay string; for example "50" reports 50.
					payClick = Integer.parseInt(payItem.getPay());
					setBgColor(viewHolder2, position, payClick);
				} else {
					String otherString = viewHolder2.et_otheramount.getText().toString().trim();
					// An empty custom field, or one too large for an int, is reported as an amount of 0.
					if (StringUtil.isEmpty(otherString)) {
						payClick = 0;
					} else {
						try {
							payClick = Integer.parseInt(otherString);
						} catch (NumberFormatException e) {
							payClick = 0;
						}
					}
					setBgColor(viewHolder2, position, payClick);
				}
			}
		});
		
		// The watcher of the row's last bind goes, so each change is reported once, for this position
		viewHolder.et_otheramount.removeTextChangedListener(viewHolder.watcher);
		viewHolder.watcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Unlike the click path, the text is not trimmed here, so " 12" fails to parse and
				// is reported as 0. Plain "12" reports 12.
				String otherString = s.toString();
				if (StringUtil.isEmpty(otherString)) {
					payClick = 0;
				} else {
					try {
						payClick = Integer.parseInt(otherString);
					} catch (NumberFormatException e) {
						payClick = 0;
					}
				}
				// Every edit selects the custom row and reports the new amount, even if the user
				// never tapped the row.
				setBgColor(viewHolder2, position, payClick);
			}
		};
		viewHolder.et_otheramount.addTextChangedListener(viewHolder.watcher);
		
		return view;
	}

	/**
	 * Only stores the position and sends the message. The amount parameter goes out as it is, in
	 * arg2, with the position in arg1.
	 */
	protected void setBgColor(ViewHolder otherHolder,int isCurrClick,int payClick) {
		
		isClick = isCurrClick;
		
		Message msg = new Message();
		msg.what = 42;
		msg.arg1 = isClick;
		msg.arg2 = payClick;
		handler.sendMessage(msg);
	}
	
	class ViewHolder {
		
		TextView tv_amount,tv_coupon;
		EditText et_otheramount;
		LinearLayout ll_item;
		/**
		 * The watcher attached at the last bind, kept so the next bind can remove it. It is null
		 * before the first bind, when there is nothing to remove.
		 */
		TextWatcher watcher;
		
		public ViewHolder(View view) {
			
			tv_amount = (TextView) view.findViewById(R.id.pay_amount);
			tv_coupon = (TextView) view.findViewById(R.id.pay_coupon);
			et_otheramount = (EditText) view.findViewById(R.id.otheramount);
			ll_item = (LinearLayout) view.findViewById(R.id.pay_goods_ll_item);  
		}
	}
}
