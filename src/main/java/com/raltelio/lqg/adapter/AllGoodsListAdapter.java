/*
 * Binds PocketInfo items to rows showing an image, text, a bought count, a progress bar and total
 * and remaining figures. Each row has two taps. The add button checks the login state: a logged-in
 * user's item goes to the server through ByklNetWorkHelper behind a progress dialog. A guest's
 * item is saved locally through ShopCartService, followed by a toast and message 30 to the
 * handler. The server's answer comes back through the listeners built by addShopCartSuccess and
 * addShopCartFailed. A tap on the rest of the row calls Utils.TurnToActivity2 with the item id.
 * The single CustomProgress dialog and the token fields are shared by all rows.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.PocketInfo;
import com.raltelio.lqg.bean.ShoppingCartInfo;
import com.raltelio.lqg.network.ByklNetWorkHelper;
import com.raltelio.lqg.util.ByklPreferenceHelper;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.ShopCartService;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomProgress;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.DecimalFormat;
import java.util.List;

public class AllGoodsListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<PocketInfo> articlelist;
	Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	Handler handler;
	ByklNetWorkHelper byklNetWorkHelper;
	/**
	 * One dialog for the whole list; both server listeners dismiss it.
	 */
	CustomProgress customProgress;
	ByklPreferenceHelper byklPreferenceHelper;
	ByklSession byklSession;
	String accesstoken,login_token;
	
	public AllGoodsListAdapter(Context context, List<PocketInfo> pockets, Handler handler) {

		this.context = context;
		this.articlelist = pockets;
		this.handler = handler;
		layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setNormalOptions(0, R.drawable.landingdefault, ImageScaleType.EXACTLY, true, true);
		byklNetWorkHelper = ByklNetWorkHelper.getInstance().init(context);
		customProgress = new CustomProgress(context, R.style.waiting_dialog);
		byklPreferenceHelper = ByklPreferenceHelper.getInstance().init(context);
		byklSession = byklPreferenceHelper.getSession();
		// Both tokens default to "" if they are absent. The add-to-cart tap reads them and the
		// uid again, so a login since the adapter was built is seen.
		accesstoken = context.getSharedPreferences("accessToken",Context.MODE_PRIVATE).getString("access_token","");
		login_token = context.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return articlelist.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return articlelist.get(position);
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
	public View getView(int position, View convertView, ViewGroup parent) {

		// Captured as final so the listeners below act on the item this row shows at this bind.
		final PocketInfo info = articlelist.get(position);
		ViewHolder viewHolder = null;
		
		if (convertView == null) {
			
			convertView = layoutInflater.inflate(R.layout.alllist_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		imageLoader.displayImage(info.getArticleImage(), viewHolder.iv_image, options);
		viewHolder.tv_content.setText(info.getContent());
		// Each label is a string resource with the item's value appended.
		viewHolder.tv_num.setText(context.getResources().getString(R.string.buy_numbers) + info.getDateNum());
		// The progress is a fraction scaled to a percent. The "0" pattern rounds it to a
		// whole-number string that parseInt can read. For example, 0.456 becomes 45.6, which
		// formats as "46" and sets the bar to 46.
		DecimalFormat df = new DecimalFormat("0");
		String string = df.format(info.getProgress()*100.0);
		int process = Integer.parseInt(string);
		viewHolder.pb_bar.setProgress(process);
		viewHolder.tv_all.setText(context.getResources().getString(R.string.buy_gooads)+info.getProduceAll());
		viewHolder.tv_lave.setText(context.getResources().getString(R.string.buy_lave)+info.getProduceLave());
		
		viewHolder.tv_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Checked at tap time rather than at bind time, so logging in or out later changes
				// which path a tap takes.
				if (byklPreferenceHelper.isUserLogin()) {
					
					customProgress.show();
					accesstoken = context.getSharedPreferences("accessToken",Context.MODE_PRIVATE).getString("access_token","");
					login_token = context.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
					// The uid comes from a fresh session read, not from the byklSession field. The
					// listeners are created for this item so that a success message can carry it.
					byklNetWorkHelper.addShopCart(info.getId(), byklPreferenceHelper.getSession().uid,1, 0, accesstoken, login_token,
							addShopCartSuccess(info), addShopCartFailed());
				} else {
					
					// The guest path never touches the network. It builds a local cart record from
					// the row's fields with a current purchase count of 1.
					ShopCartService shopCartService = new ShopCartService(context);
					ShoppingCartInfo shoppingCartInfo = new ShoppingCartInfo();
					info.getId();
					shoppingCartInfo.setProduceId(info.getId());
					shoppingCartInfo.setProduceName(info.getContent());
					shoppingCartInfo.setProduceImage(info.getArticleImage());
					shoppingCartInfo.setDateNum(info.getDateNum());
					shoppingCartInfo.setProduceAll(info.getProduceAll());
					shoppingCartInfo.setProduceLave(info.getProduceLave());
					shoppingCartInfo.setProduceCurrBuy(1);
					shopCartService.addShopCart(shoppingCartInfo);
					
					Toast.makeText(context, context.getResources().getString(R.string.addshopcartsuccess), Toast.LENGTH_SHORT).show();;
					
					// Uses the same what value and obj as a server success with status 1, so the
					// handler gets one kind of message from either path.
					Message msg = new Message();
					msg.what = 30;
					msg.obj =  info;
					handler.sendMessage(msg);
				}
			}
		});
		
		viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Passes clickFlag 0 and the item id.
				Utils.TurnToActivity2(context, "clickFlag", 0, "id", info.getId());
			}
		});
		
		return convertView;
	}

	/**
	 * Caches the row's views; ll_item is a RelativeLayout despite its name.
	 */
	class ViewHolder {

		ImageView iv_image;
		TextView tv_content,tv_add,tv_num,tv_all,tv_lave;
		ProgressBar pb_bar;
		RelativeLayout ll_item;
		
		public ViewHolder(View view){
			iv_image = (ImageView) view.findViewById(R.id.alllist_iv_product);
			tv_content = (TextView) view.findViewById(R.id.alllist_tv_preiod);
			tv_add = (TextView) view.findViewById(R.id.alllist_tv_add);
			tv_num = (TextView) view.findViewById(R.id.alllist_tv_number);
			pb_bar = (ProgressBar) view.findViewById(R.id.alllist_pb_buy);
			tv_all = (TextView) view.findViewById(R.id.alllist_tv_all);
			tv_lave = (TextView) view.findViewById(R.id.alllist_tv_lave);
			ll_item = (RelativeLayout) view.findViewById(R.id.alllist_ll_item);
		}
	}
	/**
	 * On a network or server error only the dialog is dismissed; no toast or handler message
	 * follows.
	 */
	protected Response.ErrorListener addShopCartFailed() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				customProgress.dismiss();
			}
		};
	}
	
	/**
	 * The returned listener dismisses the dialog first, whatever the reply. It then branches on
	 * the reply's code field: 200, 403 or anything else.
	 */
	protected Response.Listener<JSONObject> addShopCartSuccess(final PocketInfo info) {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsonObject) {
				customProgress.dismiss();
				int code = jsonObject.getIntValue("code");
				if (code == 200) {
					// The data field is parsed as an array and only its first element's status is
					// read. Only status 1 sends message 30 and the success toast; any other status
					// leaves the screen unchanged.
					JSONArray jSONArray = JSONArray.parseArray(jsonObject.getString("data"));
					JSONObject jsonData = jSONArray.getJSONObject(0);
					int status = jsonData.getIntValue("status");
					switch (status) {
						case 1:
							Message msg = new Message();
							msg.what = 30;
							msg.obj =  info;
							handler.sendMessage(msg);
							Toast.makeText(context, context.getResources().getString(R.string.addshopcartsuccess), Toast.LENGTH_SHORT).show();
							break;
					}
				} else if(code == 403){
					// A 403 clears the stored preferences and hands off through
					// Utils.TurnToActivity with 18.
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(context, 18, "");
				}else {
					// Any other code shows the failure toast and sends an empty message 15.
					Toast.makeText(context, context.getResources().getString(R.string.addshopcartfailed), Toast.LENGTH_SHORT).show();
					handler.sendEmptyMessage(15);
					return;
				}
			}
		};
	}
}
