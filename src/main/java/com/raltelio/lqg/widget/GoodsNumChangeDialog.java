/*
 * Edits the buy count of one shopping-cart row. The current count starts in the input box, and the
 * minus and plus buttons keep it between 1 and the row's remaining count. Confirming sends the
 * clamped count to the server when the user is logged in, or writes it to the local cart when not.
 * Either success path sends message 28 to the handler. Call setBody before showDialog so the title
 * text is set.
 */
package com.raltelio.lqg.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.ShoppingCartInfo;
import com.raltelio.lqg.network.ByklNetWorkHelper;
import com.raltelio.lqg.util.ByklPreferenceHelper;
import com.raltelio.lqg.util.ShopCartService;

/**
 * 修改购物车一行的购买人次。改好后给 handler 发 28，购物车重新加载
 */
public class GoodsNumChangeDialog {

	private Context context;
	private Handler handler;
	private String body;
	private Dialog dialog;
	private EditText et_count;

	public GoodsNumChangeDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * The login tokens and uid are only used on the logged-in path. The preference helper decides
	 * which path is taken.
	 */
	public void showDialog(final Context mContext, final String uid,
			final ShoppingCartInfo shoppingCart,
			final ByklPreferenceHelper byklPreferenceHelper,
			final String accesstoken, final String login_token) {
		dialog = new Dialog(mContext, R.style.Dialog);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.goodsnum_change_dialog, null);
		((TextView) view.findViewById(R.id.tv_content)).setText(body);
		et_count = (EditText) view.findViewById(R.id.asl_et_count);
		// The "" concatenation turns the int count into text for the box.
		et_count.setText(shoppingCart.getProduceCurrBuy() + "");
		// Puts the cursor after the last digit so typing appends to the count.
		et_count.setSelection(et_count.getText().length());
		// 减，最少1
		view.findViewById(R.id.asl_iv_cut).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int num = getCount();
						// Keeps the button from going below 1. A box that is empty or holds bad
						// text reads as 0 and is left as is.
						if (num > 1) {
							et_count.setText((num - 1) + "");
						}
					}
				});
		// 加，最多到剩余人次
		view.findViewById(R.id.asl_iv_add).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int num = getCount();
						// getProduceLave is the ceiling. For example, with 5 remaining, a count of
						// 5 stays 5, while typing 9 by hand is only corrected on confirm.
						if (num < shoppingCart.getProduceLave()) {
							et_count.setText((num + 1) + "");
						}
					}
				});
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
						int num = getCount();
						// Empty or non-numeric input reads as 0 and lands here. The dialog stays
						// open so the user can fix it.
						if (num < 1) {
							Toast.makeText(mContext, "请输入购买人次",
									Toast.LENGTH_SHORT).show();
							return;
						}
						// 超过剩余人次的按剩余人次买
						if (num > shoppingCart.getProduceLave()) {
							// For example, with 8 typed and 5 remaining, 5 is sent.
							num = shoppingCart.getProduceLave();
						}
						// The dialog closes before the request, so a server failure shows only as
						// a toast.
						dialog.dismiss();
						if (byklPreferenceHelper.isUserLogin()) {
							// The two literal args passed with num are sent as the service
							// expects. The result comes back through changeSuccess or
							// changeFailed.
							ByklNetWorkHelper.getInstance().init(mContext)
									.addShopCart(shoppingCart.getProduceId(),
											uid, num, 1, accesstoken,
											login_token, changeSuccess(mContext),
											changeFailed(mContext));
						} else {
							// 未登录，改本地购物车
							new ShopCartService(mContext).updateShopCartList(
									shoppingCart.getProduceId(), num);
							// The local update runs synchronously, so the reload signal can go out
							// at once.
							handler.sendEmptyMessage(28);
						}
					}
				});
		dialog.setContentView(view);
		dialog.show();
	}

	// 输入框里的人次，空的或不是数字的算0
	private int getCount() {
		try {
			// Surrounding spaces are trimmed. Overflowing values also throw NumberFormatException
			// and so count as 0.
			return Integer.parseInt(et_count.getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private Listener<JSONObject> changeSuccess(final Context mContext) {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Only code 200 triggers the reload. Any other code shows the server's msg and
				// leaves the cart as it was.
				if (response.getIntValue("code") == 200) {
					handler.sendEmptyMessage(28);
				} else {
					Toast.makeText(mContext, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private ErrorListener changeFailed(final Context mContext) {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Transport failures get a generic network-error string, not the server text.
				Toast.makeText(mContext,
						mContext.getResources().getString(R.string.lq_network_error),
						Toast.LENGTH_SHORT).show();
			}
		};
	}
}
