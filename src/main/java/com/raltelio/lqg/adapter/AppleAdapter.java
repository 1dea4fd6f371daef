/*
 * Shows a list whose rows each hold two PocketInfo items side by side, and lets the user add an
 * item to the shopping cart from its cell. getView binds the left and right cell of a row through
 * initView, hiding the right cell when the item count is odd. An add tap by a logged-in user sends
 * a request through ByklNetWorkHelper, and the result arrives in the listener built by
 * addShopCartSuccess or addShopCartFailed. A tap while logged out stores the item in a local cart
 * through ShopCartService instead. Both paths report to the caller's Handler with message codes 4
 * and 15.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.PocketInfo;
import com.raltelio.lqg.bean.ShoppingCartInfo;
import com.raltelio.lqg.network.ByklNetWorkHelper;
import com.raltelio.lqg.util.ByklPreferenceHelper;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.ShopCartService;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomProgress;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AppleAdapter extends BaseAdapter {
	Context mContext;
	/**
	 * The caller's list is kept by reference, not copied, so getCount and getView always read its
	 * current contents.
	 */
	private List<PocketInfo> pocketInfolist;
	private LayoutInflater layoutInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Receives what=4 with the PocketInfo as obj after an item is added, and an empty message 15
	 * when the server reports a shortage or a failure.
	 */
	Handler handler;
	private ByklSession byklSession;
	/**
	 * One dialog is shared by every add tap. It is shown before each request and dismissed in both
	 * the success and the error listener.
	 */
	CustomProgress customProgress;
	ByklNetWorkHelper byklNetWorkHelper;
	String accesstoken, login_token;
	ByklPreferenceHelper byklPreferenceHelper;

	// 构造函数
	public AppleAdapter(Context mContext, List<PocketInfo> pocketInfolist,
			Handler handler) {
		super();
		this.mContext = mContext;
		this.pocketInfolist = pocketInfolist;
		this.handler = handler;
		this.layoutInflater = LayoutInflater.from(mContext);
		imageLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setNormalOptions(0,
				R.drawable.default_picture_square, ImageScaleType.EXACTLY,
				true, true);
		byklNetWorkHelper = ByklNetWorkHelper.getInstance().init(mContext);
		customProgress = new CustomProgress(mContext,R.style.LQGProgressDialog);
		byklPreferenceHelper = ByklPreferenceHelper.getInstance()
		.init(mContext);
		this.byklSession = this.byklPreferenceHelper.getSession();
		// Both tokens default to an empty string when absent. Each add-to-cart tap reads them
		// again, so a login since the list was built is seen.
		accesstoken = mContext.getSharedPreferences("accessToken",
				Context.MODE_PRIVATE).getString("access_token", "");
		login_token = mContext.getSharedPreferences("login_token",
				Context.MODE_PRIVATE).getString("login_token", "");
	}

	// 获取总数量
	@Override
	public int getCount() {
		// Rows are pairs of items, rounded up. For example, 5 items give 5/2+1 = 3 rows, and 4
		// items give 2 rows.
		if(pocketInfolist.size()%2==0)
		return pocketInfolist.size()/2;
		else
			return pocketInfolist.size()/2+1;
	}

	// 获取每页数据
	@Override
	public Object getItem(int position) {
		return pocketInfolist.get(position);
	}

	// 获取位置
	@Override
	public long getItemId(int position) {
		return position;
	}

	// 载入页面并将数据与UI绑定
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only when a
		// row is first inflated.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.apple_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		List<View> views = new ArrayList<View>();
		views.clear();
		// 每行显示两个商品
		for (int i = 0; i < 2; i++) {
			switch (i) {
			case 0:
				initView(position * 2 + i, holder, 0);
				break;
			case 1:
				initView(position * 2 + i, holder, 1);
				break;
			}

		}
		return convertView;
	}

	/**
	 * position is the index into the item list, not the row index, and i selects the left (0) or
	 * right (1) cell of the row.
	 */
	private void initView(int position, ViewHolder holder, int i) {
		// Only the right cell can go past the end, because getCount rounds up. With 5 items, row 2
		// asks for index 5, so that cell is hidden. INVISIBLE keeps its space, so the left cell's
		// width stays the same.
		if (position >= pocketInfolist.size()) {
			holder.ll_item2.setVisibility(View.INVISIBLE);
			holder.ll_item2.setBackgroundColor(mContext.getResources()
					.getColor(R.color.transparent));
			return;
		}

		final PocketInfo info = pocketInfolist.get(position);
		if (i == 0) {
			holder.ll_item.setVisibility(View.VISIBLE);
			if (StringUtil.isHttpPath(info.getArticleImage().trim())) {
				imageLoader.displayImage(info.getArticleImage(),
						holder.iv_image, options);
			} else {
				imageLoader.displayImage("file://" + info.getArticleImage().trim(),
						holder.iv_image, options);
			}
			// The cell text reads as "(" + date count + days_opened text + ")" followed by the
			// title.
			holder.tv_content.setText("(" + info.getDateNum()
					+ mContext.getResources()
							.getString(R.string.days_opened) + ")"
					+ info.getTitle());
			DecimalFormat decimalFormat = new DecimalFormat("0");
			// The fraction is scaled to a percent and formatted with no decimals. For example,
			// 0.456 gives 45.6, which is formatted as "46" and shows as 46.
			int progress = Integer.parseInt(decimalFormat.format(info.getProgress() * 100.0));
			// A rounded 100 is shown as 99. For example, 0.998 becomes 99.8, is formatted as
			// "100", and then shows as 99%.
			progress = progress == 100 ? 99 : progress;
			holder.pb_bar.setProgress(progress);
			holder.tv_progress.setText(progress + "%");
			// Listeners are set again on every bind, so a recycled cell acts on its new item and
			// not on the one it last showed.
			holder.ll_item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.TurnToActivity2(mContext, "clickFlag",
							0, "id", info.getId());
				}
			});

			holder.tv_add.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A logged-in user adds the item through the server. Anyone else adds it to
					// the local cart below.
					if (byklPreferenceHelper.isUserLogin()) {
						accesstoken = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
						login_token = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
						customProgress.show();
						// The request asks for a quantity of 1 for the current session's uid. Its
						// response goes to the two listeners built for this item.
						byklNetWorkHelper
								.addShopCart(info.getId(), byklPreferenceHelper.getSession().uid, 1,
										0, accesstoken, login_token,
										addShopCartSuccess(info),
										addShopCartFailed());
					} else {
						// 未登录
						ShopCartService shop = new ShopCartService(mContext);

						// The local entry copies the item's fields with a quantity of 1. It then
						// sends the same what=4 message as a server success with status 1, so the
						// handler sees both paths the same way.
						ShoppingCartInfo cart = new ShoppingCartInfo();
						cart.setProduceId(info.getId());
						cart.setProduceName(info.getTitle());
						cart.setProduceImage(info.getArticleImage());
						cart.setProduceAll(info.getProduceAll());
						cart.setProduceLave(info.getProduceLave());
						cart.setProduceCurrBuy(1);
						cart.setDateNum(info.getDateNum());
						shop.addShopCart(cart);
						Toast.makeText(
								mContext,
								mContext.getResources().getString(
										R.string.shopping_cart_success),
								Toast.LENGTH_SHORT).show();
						Message msg = new Message();
						msg.what = 4;
						msg.obj = info;
						handler.sendMessage(msg);
					}
				}
			});

		} else {
			// Setting the cell VISIBLE is needed because a recycled row may have had this cell
			// hidden for an earlier short last row.
			holder.ll_item2.setVisibility(View.VISIBLE);
			if (StringUtil.isHttpPath(info.getArticleImage().trim())) {
				imageLoader.displayImage(info.getArticleImage(),
						holder.iv_image2, options);
			} else {
				imageLoader.displayImage("file://" + info.getArticleImage().trim(),
						holder.iv_image2, options);
			}
			
			holder.tv_content2.setText("(" + info.getDateNum()
					+ mContext.getResources()
							.getString(R.string.days_opened) + ")"
					+ info.getTitle());
			DecimalFormat decimalFormat = new DecimalFormat("0");
			int progress = Integer.parseInt(decimalFormat.format(info.getProgress() * 100.0));
			progress = progress == 100 ? 99 : progress;
			holder.pb_bar2.setProgress(progress);
			holder.tv_progress2.setText(progress + "%");
			holder.ll_item2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.TurnToActivity2(mContext, "clickFlag",
							0, "id", info.getId());
				}
			});

			// Works like the left cell's add button, but uses the right cell's views.
			holder.tv_add2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (byklPreferenceHelper.isUserLogin()) {
						accesstoken = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
						login_token = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
						customProgress.show();
						byklNetWorkHelper
								.addShopCart(info.getId(), byklPreferenceHelper.getSession().uid, 1,
										0, accesstoken, login_token,
										addShopCartSuccess(info),
										addShopCartFailed());
					} else {
						// 未登录
						ShopCartService shop = new ShopCartService(mContext);

						ShoppingCartInfo cart = new ShoppingCartInfo();
						cart.setProduceId(info.getId());
						cart.setProduceName(info.getTitle());
						cart.setProduceImage(info.getArticleImage());
						cart.setProduceAll(info.getProduceAll());
						cart.setProduceLave(info.getProduceLave());
						cart.setProduceCurrBuy(1);
						cart.setDateNum(info.getDateNum());
						shop.addShopCart(cart);
						Toast.makeText(
								mContext,
								mContext.getResources().getString(
										R.string.shopping_cart_success),
								Toast.LENGTH_SHORT).show();
						Message msg = new Message();
						msg.what = 4;
						msg.obj = info;
						handler.sendMessage(msg);
					}
				}
			});
		}

	}

	/**
	 * 添加购物车失败
	 */
	protected ErrorListener addShopCartFailed() {
		// A network error only closes the progress dialog. It shows no toast and sends no handler
		// message.
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				customProgress.dismiss();
			}
		};
	}

	/**
	 * 添加购物车成功
	 */
	protected Listener<JSONObject> addShopCartSuccess(final PocketInfo info) {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				customProgress.dismiss();
				// On code 200, the "data" field is a JSON array held as a string, and the status
				// of its first element chooses the outcome.
				int code = response.getIntValue("code");
				if (code == 200) {
					JSONArray data = JSONArray.parseArray(response
							.getString("data"));
					JSONObject object = data.getJSONObject(0);
					int status = object
							.getIntValue("status");
					// Status 1 is a success. Statuses 2 and 3 both send message 15, each with its
					// own toast. Any other status does nothing beyond closing the dialog.
					switch (status) {
					case 1:
						Message msg = new Message();
						msg.what = 4;
						msg.obj = info;
						handler.sendMessage(msg);

						Toast.makeText(
								mContext,
								mContext.getResources().getString(
										R.string.shopping_cart_success),
								Toast.LENGTH_SHORT).show();
						break;
					case 2:
						handler.sendEmptyMessage(15);
						Toast.makeText(
								mContext,
								mContext.getResources().getString(
										R.string.shopping_cart_lack),
								Toast.LENGTH_SHORT).show();
						break;
					case 3:
						handler.sendEmptyMessage(15);
						Toast.makeText(
								mContext,
								mContext.getResources().getString(
										R.string.shopping_cart_zero),
								Toast.LENGTH_SHORT).show();
						break;
					}
				}
				// token过期，重新登录
				else if (code == 403) {
					// The stored preferences are cleared before the jump to screen code 18, so
					// isUserLogin no longer sees the old session.
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(mContext,
							18, "");
				} else {
					// Any code other than 200 or 403 shows the failure toast and sends message 15.
					Toast.makeText(
							mContext,
							mContext.getResources().getString(
									R.string.shopping_cart_fail),
							Toast.LENGTH_SHORT).show();
					handler.sendEmptyMessage(15);
				}
			}
		};
	}

	/**
	 * Holds the views of both cells in one row. Fields ending in 2 belong to the right cell.
	 */
	class ViewHolder {
		ImageView iv_image, iv_image2;
		TextView tv_content, tv_content2;
		TextView tv_progress, tv_progress2;
		LinearLayout tv_add, tv_add2;
		ProgressBar pb_bar, pb_bar2;
		RelativeLayout ll_item, ll_item2;

		public ViewHolder(View view) {
			iv_image = (ImageView) view.findViewById(R.id.iv_image);
			tv_content = (TextView) view
					.findViewById(R.id.tv_content);
			tv_progress = (TextView) view
					.findViewById(R.id.tv_progress);
			tv_add = (LinearLayout) view.findViewById(R.id.tv_add);
			pb_bar = (ProgressBar) view.findViewById(R.id.pb_bar);
			ll_item = (RelativeLayout) view
					.findViewById(R.id.ll_item);

			iv_image2 = (ImageView) view.findViewById(R.id.iv_image2);
			tv_content2 = (TextView) view
					.findViewById(R.id.tv_content2);
			tv_progress2 = (TextView) view
					.findViewById(R.id.tv_progress2);
			tv_add2 = (LinearLayout) view.findViewById(R.id.tv_add2);
			pb_bar2 = (ProgressBar) view.findViewById(R.id.pb_bar2);
			ll_item2 = (RelativeLayout) view
					.findViewById(R.id.ll_item2);
		}
	}
}
