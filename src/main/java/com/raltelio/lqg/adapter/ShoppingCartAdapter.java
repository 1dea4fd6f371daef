/*
 * Binds a list of ShoppingCartInfo items to rows of a list view and turns each row's taps into
 * cart changes. The minus, plus and trailer buttons send the new count to the server through
 * ByklNetWorkHelper when the user is logged in, or to the local ShopCartService when not. They
 * then rewrite the row's count text and post a message to the owner's Handler: what 2 for minus, 1
 * for plus, 3 for trailer. The delete and count dialogs report back through the inner handlers,
 * which relays their results to the same owner Handler. The access token, login token and session
 * are read once in the constructor and reused for every request.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.ShoppingCartInfo;
import com.raltelio.lqg.network.ByklNetWorkHelper;
import com.raltelio.lqg.util.ByklPreferenceHelper;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.ShopCartService;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.GoodsNumChangeDialog;
import com.raltelio.lqg.widget.VerifyAddressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes the owner makes to this list show up in the next getCount and
	 * getView calls.
	 */
	List<ShoppingCartInfo> shoppingCartList;
	Handler handler;
	private LayoutInflater layoutInflater;
	private ImageLoader imageLoader;
	Context mContext;
	private DisplayImageOptions options;
	ByklNetWorkHelper byklNetWorkHelper;
	ByklPreferenceHelper byklPreferenceHelper;
	ByklSession byklSession;
	/**
	 * Both tokens are read once in the constructor, so a token saved later is not seen by this
	 * adapter instance.
	 */
	String accesstoken;
	String login_token;

	// Forwards the results of the item dialogs to the owner's handler
	Handler handlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A new Message is built because the received one is still being dispatched and cannot
			// be sent again. Code 34 reaches the owner as what 0 with the same obj and arg1, code
			// 28 becomes an empty 29, and any other code is dropped.
			switch (msg.what) {
			case 34:
				Message message = new Message();
				message.obj = msg.obj;
				message.what = 0;
				message.arg1 = msg.arg1;
				handler.sendMessage(message);
				break;
			case 28:
				handler.sendEmptyMessage(29);
				break;
			}
		}
	};

	public ShoppingCartAdapter(Context mContext,
			List<ShoppingCartInfo> shoppingCartList, Handler handler) {
		super();
		this.mContext = mContext;
		this.shoppingCartList = shoppingCartList;
		this.handler = handler;
		this.layoutInflater = LayoutInflater.from(mContext);
		imageLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setNormalOptions(0, R.drawable.icon_stub, ImageScaleType.EXACTLY, true, true);
		byklNetWorkHelper = ByklNetWorkHelper.getInstance();
		byklNetWorkHelper = byklNetWorkHelper.init(mContext);
		byklPreferenceHelper = ByklPreferenceHelper.getInstance();
		byklPreferenceHelper = byklPreferenceHelper.init(mContext);
		byklSession = byklPreferenceHelper.getSession();
		SharedPreferences useTokenSP = this.mContext.getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		// Falls back to an empty string when no token has been stored, and that value is still
		// passed to every request.
		accesstoken = useTokenSP.getString("access_token", "");
		SharedPreferences useTokenLOGIN = this.mContext.getSharedPreferences(
				"login_token", Context.MODE_PRIVATE);
		login_token = useTokenLOGIN.getString("login_token", "");
		
	}

	@Override
	public int getCount() {
		// The list must not be null, since its size is read directly.
		return shoppingCartList.size();
	}

	@Override
	public Object getItem(int position) {
		return shoppingCartList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself is the id, so ids follow list order, not the items.
		return position;
	}
	int click=-1;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ShoppingCartInfo shoppingCart = shoppingCartList.get(position);
		final ShoppingCartViewHolder holder;
		// A row is inflated only when there is no recycled view. The holder is kept in the view's
		// tag so that reused rows skip the findViewById lookups.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.item_shoppingcart_adapter, null);
			holder = new ShoppingCartViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ShoppingCartViewHolder) convertView.getTag();
		}
		holder.tv_goldanme.setText(shoppingCart.getProduceName());
		String tv = mContext.getResources().getString(R.string.tv_item_status);
		String tv7 = mContext.getResources().getString(R.string.tv_gold_store);
		// The status line is the tv_item_status text, then the produceLave value, then the
		// tv_gold_store text.
		holder.tv_status.setText(tv + shoppingCart.getProduceLave() + tv7);
		if (StringUtil.isHttpPath(shoppingCart.getProduceImage().trim())) {
			imageLoader.displayImage(shoppingCart.getProduceImage().trim()
					.replace(" ", ""), holder.iv_image, options);
		} else {
			imageLoader.displayImage("file://"
					+ shoppingCart.getProduceImage().trim().replace(" ", ""),
					holder.iv_image, options);
		}

		holder.et_count
				.setText(shoppingCart.getProduceCurrBuy() + "");
		String tv4 =mContext.getResources().getString(R.string.tv_Periodsdateofproduction);
		String tv5 =mContext.getResources().getString(R.string.tv_buyweudeunit);
		holder.tv_datenum.setText("["+tv4+shoppingCart.getDateNum()+tv5+"]");
		final int getiWantUpdated = shoppingCart.getiWantUpdated();
		final int status =shoppingCart.getStatus();

		// Only a value of exactly 1 shows the intro line. It is hidden again for any other value
		// because recycled rows keep their old visibility.
		if (getiWantUpdated == 1) {
			holder.tv_intro.setVisibility(View.VISIBLE);
			String tv1 = mContext.getResources().getString(
					R.string.tv_not_buy_up);
			String tv2 = mContext.getResources().getString(
					R.string.tv_gold_store);
			holder.tv_intro.setText(tv1 + shoppingCart.getProduceLave() + tv2);
		} else {
			holder.tv_intro.setVisibility(View.GONE);
		}
		// Status 2 and 3 hide the quantity and trailer controls and show a notice instead. Every
		// other status restores the controls, which a recycled row may have hidden earlier.
		if (status == 2) {
 		  	holder.iv_cut.setVisibility(View.GONE);
 		  	holder.et_count.setVisibility(View.GONE);
 		  	holder.iv_add.setVisibility(View.GONE);
 		  	holder.tv_trailer.setVisibility(View.GONE);
 		  	holder.tv_notice.setVisibility(View.VISIBLE);
 			String dowm =mContext.getResources().getString(R.string.notice_rob_not_up_shelf_);
 			holder.tv_notice.setText(dowm);
 		} else if(status == 3) {
 		  	holder.iv_cut.setVisibility(View.GONE);
 		  	holder.et_count.setVisibility(View.GONE);
 		  	holder.iv_add.setVisibility(View.GONE);
 		  	holder.tv_trailer.setVisibility(View.GONE);
 		  	holder.tv_notice.setVisibility(View.VISIBLE);
 			String dowm1 =mContext.getResources().getString(R.string.notice_rob_salls_ok);
 			holder.tv_notice.setText(dowm1);
 		}else{
 			holder.iv_cut.setVisibility(View.VISIBLE);
 		  	holder.et_count.setVisibility(View.VISIBLE);
 		  	holder.iv_add.setVisibility(View.VISIBLE);
 		  	holder.tv_trailer.setVisibility(View.VISIBLE);
 		  	holder.tv_notice.setVisibility(View.GONE);
 		}
		// Listeners are set again on every bind so that the captured position and shoppingCart
		// belong to the row now shown, not to a recycled one.
		holder.tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog gets handlers rather than the owner's Handler, so its result is
				// relayed through the switch above.
				VerifyAddressDialog vad = new VerifyAddressDialog(
						mContext, 4, handlers, shoppingCart , position,login_token);
				String contentPassword = mContext.getResources().getString(
						R.string.content_password);
				vad.setBody(contentPassword);
				vad.showDialog(mContext, byklSession.uid, 0, 0, 0, accesstoken);
				Utils.mtaTrack(mContext, "购物车-删除点击数", "shopcart_delete_click");
			}

		});
		holder.iv_cut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				click=position;
				// 每次点击减，递减1
				if (shoppingCart.getProduceCurrBuy() > 1) {
					// Example: with a count of 3, the request carries 2. At a count of 1 the outer
					// check fails, so nothing is sent and no message is posted.
					if (byklPreferenceHelper.isUserLogin()) {
						byklNetWorkHelper.addShopCart(
								shoppingCart.getProduceId(), byklSession.uid,
								(shoppingCart.getProduceCurrBuy() - 1),
								1,
								accesstoken,
								login_token, getSuccess(), getFailed());
					} else {
						// not logged in: update the local cart
						new ShopCartService(mContext)
								.updateShopCartList(
										shoppingCart.getProduceId(),shoppingCart.getProduceCurrBuy() - 1);
					}
					// Only the text changes here. The item's own produceCurrBuy is left as it was,
					// so the next tap still starts from the old value.
					holder.et_count.setText((shoppingCart
							.getProduceCurrBuy() - 1) + "");
					// The owner gets what 2, the row position in arg1 and the item in obj.
					Message msg = new Message();
					msg.what = 2;
					msg.arg1 = position;
					msg.obj = shoppingCartList.get(position);
					handler.sendMessage(msg);
				}
			}
		});
		holder.iv_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				click=position;
				// 每次点击加，递增1
				if (shoppingCart.getProduceCurrBuy() < shoppingCart
						.getProduceLave()) {
					// Example: with a count of 4 and produceLave 5, the request carries 5. At a
					// count of 5 the outer check fails and nothing happens.
					if (byklPreferenceHelper.isUserLogin()) {
						byklNetWorkHelper.addShopCart(
								shoppingCart.getProduceId(), byklSession.uid,
								(shoppingCart.getProduceCurrBuy() + 1),
								1,
								accesstoken,
								login_token, getSuccess(), getFailed());
					} else {
						// not logged in: update the local cart
						new ShopCartService(mContext)
								.updateShopCartList(
										shoppingCart.getProduceId(),
										shoppingCart.getProduceCurrBuy() + 1);
					}

					holder.et_count.setText((shoppingCart
							.getProduceCurrBuy() + 1) + "");
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = position;
					msg.obj = shoppingCartList.get(position);
					handler.sendMessage(msg);
				}
			}
		});
		holder.tv_trailer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				click=position;
				// 包尾方法
				if (byklPreferenceHelper.isUserLogin()) {
					// The trailer sets the count straight to produceLave. The request or local
					// update is sent even when the count already equals it.
					byklNetWorkHelper.addShopCart(
							shoppingCart.getProduceId(), byklSession.uid,
							shoppingCart.getProduceLave(),
							1, accesstoken,
							login_token, getSuccess(), getFailed());
				} else {
					// not logged in: update the local cart
					new ShopCartService(mContext).updateShopCartList(
							shoppingCart.getProduceId(),
							shoppingCart.getProduceLave());
				}
				// The text, message and tracking happen only when the shown text differs from
				// produceLave. For example, if "5" is shown and produceLave is 5, only the request
				// above is made. For a message, arg2 carries the new count and obj is left unset.
				if (!holder.et_count
						.getText()
						.toString()
						.equals((shoppingCart
								.getProduceLave())+ "")) {
					holder.et_count
							.setText((shoppingCart.getProduceLave())
									+ "");
					Message msg = new Message();
					msg.what = 3;
					msg.arg1 = position;
					msg.arg2 = shoppingCart.getProduceLave();
					handler.sendMessage(msg);
					Utils.mtaTrack(mContext, "购物车-包尾点击数", "shopcart_bw_click");
				}
			}
		});
		holder.iv_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens another screen with the product id.
				Utils.TurnToActivity2(mContext, "clickFlag",0, "id",shoppingCart.getProduceId());
			}
		});
		holder.et_count.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The count dialog also reports through handlers, and it receives the preference
				// helper and both tokens to make its own update.
				GoodsNumChangeDialog gn = new GoodsNumChangeDialog(mContext, handlers);
				String contentProduceNum = mContext.getResources().getString(R.string.content_produce_num);
				gn.setBody(contentProduceNum);
				gn.showDialog(mContext, byklSession.uid,
						shoppingCart, byklPreferenceHelper,accesstoken,login_token );
			}
		});

		return convertView;
	}

		protected Response.Listener<JSONObject> getSuccess() {
			return new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					// A response with code 403 clears the stored preferences and then navigates
					// with code 18. Any other code is ignored.
					if (response.getIntValue("code") == 403) {
						byklPreferenceHelper.clear();
						Utils.TurnToActivity(mContext, 18, "");
					}
				}
			};
		}

		protected Response.ErrorListener getFailed() {
			return null;
		}
}
