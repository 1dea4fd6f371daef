/*
 * Binds a list of NewsListInfo messages to ListView rows and turns taps on a row into network
 * calls and screen changes. getView reuses rows through NewsViewHolder, sets their colors by read
 * status and their icon by message type, and attaches click and long-click listeners to each row.
 * A tap is routed by type to a coupon request, a goods-detail lookup or a detail screen. It then
 * marks the message read, broadcasts "up_newsnum" and posts what 45 to the shared Handler. The uid
 * and tokens read in the constructor are shared by every request and by the delete dialog.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.bean.NewsListInfo;
import com.raltelio.lqg.network.ByklNetWorkHelper;
import com.raltelio.lqg.util.ByklPreferenceHelper;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomProgress;
import com.raltelio.lqg.widget.DeleteNewsDialog;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class NewsListAdapter extends BaseAdapter {
	/**
	 * These session values are read once in the constructor, so an adapter that already exists
	 * does not see later login changes.
	 */
	String uid;
	String access_token;
	String login_token;
	private LayoutInflater layoutInflater;
	private ArrayList<NewsListInfo> list;
	Context context;
	Handler handler;
	/**
	 * Spinner for a goods-detail lookup. onClick sets it for types 2 and 3, and
	 * getGoodsDetailSuccess or getGoodsDetailFailed dismisses it, so those callbacks rely on
	 * onClick having assigned it first.
	 */
	CustomProgress customProgress;

	public NewsListAdapter(Context context, ArrayList<NewsListInfo> list,
			Handler handler) {
		this.context = context;
		this.list = list;
		this.handler = handler;
		layoutInflater = LayoutInflater.from(context);
		uid = ByklPreferenceHelper.getInstance().init(this.context).getSession().uid;
		// A missing preference entry yields an empty string, which is then sent as-is in every
		// request.
		access_token = this.context.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
		login_token = this.context.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift when items before it are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder;
		// Child views are inflated and cached only for a new row; a recycled row carries its
		// holder in its tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_listview_newslist, null);
			holder = new NewsViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		final NewsListInfo info = list.get(position);
		final int type = info.getType();
		switch (info.getStatus()) {
		case 0: // 未读
			holder.tv_content.setTextColor(context.getResources().getColor(
					R.color.color_1d1d1d));
			holder.tv_name.setTextColor(context.getResources().getColor(
					R.color.color_1d1d1d));
			holder.tv_time.setTextColor(context.getResources().getColor(
					R.color.color_1d1d1d));
			break;

		case 1: // 已读
			holder.tv_content.setTextColor(context.getResources().getColor(
					R.color.color_8a8a8a));
			holder.tv_name.setTextColor(context.getResources().getColor(
					R.color.color_8a8a8a));
			holder.tv_time.setTextColor(context.getResources().getColor(
					R.color.color_8a8a8a));
			break;
		}

		// 按消息类型显示图标
		switch (type) {
		case 2:
			holder.iv_image.setImageDrawable(context.getResources().getDrawable(
					R.drawable.huodong));
			break;
		case 3:
			holder.iv_image.setImageDrawable(context.getResources().getDrawable(
					R.drawable.shangpin));
			break;
		case 4:
			holder.iv_image.setImageDrawable(context.getResources().getDrawable(
					R.drawable.hongbao));
			break;
		case 5:
			holder.iv_image.setImageDrawable(context.getResources().getDrawable(
					R.drawable.xitong));
			break;
		case 6:
			holder.iv_image.setImageDrawable(context.getResources().getDrawable(
					R.drawable.tuijian));
			break;

		default:
			break;
		}

		holder.tv_name.setText(info.getTitle());
		holder.tv_content.setText(info.getContent());
		String showTimestamp = Utils.timeStampToDates(context, info.getTime());
		holder.tv_time.setText(showTimestamp);
		// New listeners are built on each bind so they hold this row's info and position, not
		// those of the item a recycled view showed before.
		holder.rl_item.setOnClickListener(new NewsItemClickListener(type, info));
		holder.rl_item.setOnLongClickListener(new NewsItemLongClickListener(info, position));
		return convertView;
	}

	/**
	 * Hands the message id, the session values, the shared Handler and the row position to
	 * DeleteNewsDialog.
	 */
	private class NewsItemLongClickListener implements View.OnLongClickListener {

		private final NewsListInfo newsListInfo;
		private final int position;

		NewsItemLongClickListener(NewsListInfo newsListInfo, int position) {
			super();
			this.newsListInfo = newsListInfo;
			this.position = position;
		}

		@Override
		public boolean onLongClick(View v) {
			// The position is captured at bind time, so it matches the list only while the list is
			// unchanged.
			DeleteNewsDialog deleteNews = new DeleteNewsDialog(context, uid,
					handler, access_token, newsListInfo.getId(), login_token, position);
			deleteNews.setBody(context.getResources().getString(R.string.is_delete_message));
			deleteNews.showDialog();
			// Consumed, so the press does not also open the message
			return true;
		}
	}

	private class NewsItemClickListener implements View.OnClickListener {

		private final int type;
		private final NewsListInfo newsListInfo;

		NewsItemClickListener(int type, NewsListInfo newsListInfo) {
			super();
			this.type = type;
			this.newsListInfo = newsListInfo;
		}

		@Override
		public void onClick(View v) {
			// Type 4 posts the coupon request with no callbacks and opens DetailActivity with
			// clickFlag 42 at once, without waiting for a reply.
			if (type == 4) {
				ByklNetWorkHelper.getInstance().init(context)
						.postUserCoupon(uid, newsListInfo.getId() + "",
								access_token, getsuccess(), geterror());
				Intent intent = new Intent(context, DetailActivity.class);
				// Required for startActivity when context is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				bundle.putInt("clickFlag", 42);
				intent.putExtras(bundle);
				context.startActivity(intent);
			} else if (type == 2 || type == 3) {
				// Types 2 and 3 read goods_id and order_itemid from the message's extra JSON, and
				// getIntValue yields 0 when goods_id is absent. The detail screen opens later,
				// from getGoodsDetailSuccess.
				JSONObject json = JSONObject
						.parseObject(newsListInfo.getExtraInfo());
				int goods_id = json.getIntValue("goods_id");
				final String order_itemid = json.getString("order_itemid");
				
				customProgress = new CustomProgress(context, R.style.CustomActionBarStyle);
				customProgress.show();
				ByklNetWorkHelper.getInstance().init(context)
						.getGoodsDetailList(1, goods_id, uid,
								access_token, login_token,
								0,
								getGoodsDetailSuccess(order_itemid),
								getGoodsDetailFailed());
			} else if (type == 6) {
				// Type 6 opens the detail screen straight away, passing clickFlag 0 and the extra
				// JSON's goods_id as id.
				JSONObject json = JSONObject
						.parseObject(newsListInfo.getExtraInfo());
				int guess_id = json.getIntValue("goods_id");

				Intent intent = new Intent(context, DetailActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				bundle.putInt("clickFlag", 0);
				bundle.putInt("id", guess_id);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
			// 点击item向服务器请求已读
			ByklNetWorkHelper.getInstance().init(context).postReadMsg(uid,
					newsListInfo.getId(), login_token, access_token,
					success(), error());
			// 消息数量减1
			Intent intent = new Intent("up_newsnum");
			// This and the read request run for every type, including types with no branch above.
			context.sendBroadcast(intent);

			// What 45 goes to the Handler passed to the constructor. It is sent right after the
			// read request is queued, before any reply arrives.
			handler.sendEmptyMessage(45);
		}
	};

	/**
	 * 查询商品详情成功后跳转到详情页
	 */
	protected Response.Listener<JSONObject> getGoodsDetailSuccess(
			final String order_itemid) {
		// On code 200, builds an IndianaInfo from the response's data and the order_itemid
		// captured at click time, then opens DetailActivity with clickFlag 30. Other codes, or an
		// empty order_itemid, only dismiss the spinner.
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				customProgress.dismiss();
				int code = response.getIntValue("code");
				if (code == 200) {
					JSONObject jobData = JSONObject.parseObject(response
							.getString("data"));
					IndianaInfo indianaInfo = new IndianaInfo();
					if (!StringUtil.isEmpty(order_itemid)) {
						// A non-numeric order_itemid makes Integer.parseInt throw
						// NumberFormatException.
						indianaInfo.setId(Integer.parseInt(order_itemid));
						indianaInfo.setThumb(jobData.getString("thumb"));
						indianaInfo.setShopqishu(jobData.getIntValue("season_no"));
						indianaInfo.setTitle(jobData.getString("title"));
						indianaInfo.setZongrenshu(jobData.getIntValue("total_units"));
						// my_buy_data is read as text and parsed a second time to reach
						// my_num_count.
						JSONObject myBuyData = JSONObject.parseObject(jobData
								.getString("my_buy_data"));
						indianaInfo.setGonumber(myBuyData.getIntValue("my_num_count"));
						Intent intent = new Intent(context, DetailActivity.class);
						intent.putExtra("clickFlag", 30);
						intent.putExtra("indianaInfo", indianaInfo);
						context.startActivity(intent);
					}
				}
			}
		};
	}

	/**
	 * 查询商品详情，请求服务端失败
	 */
	protected Response.ErrorListener getGoodsDetailFailed() {
		// On a failed request only the spinner is closed.
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				customProgress.dismiss();
			}
		};
	}

	/**
	 * 网络请求回调
	 */
	protected Response.Listener<JSONObject> success() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				response.getIntValue("code");
			}
		};
	}

	/**
	 * 不需要失败回调
	 */
	protected Response.ErrorListener error() {
		return null;
	}

	/**
	 * 不需要成功回调
	 */
	protected Response.Listener<JSONObject> getsuccess() {
		return null;
	}

	/**
	 * 不需要失败回调
	 */
	protected Response.ErrorListener geterror() {
		return null;
	}

}
