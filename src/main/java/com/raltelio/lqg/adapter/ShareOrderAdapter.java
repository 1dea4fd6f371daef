/*
 * Binds a list of ShareOrderInfo records to rows of a list, reusing each inflated row through a
 * ShareOrderViewHolder kept in the row's tag. On every bind, getView gives the row's nested image
 * grid a new ShareOrderImageAdapter. It then loads the header image through the shared
 * ImageLoader, fills the text fields and calls clickListener to attach that row's click handlers.
 * The Tencent instance and IUiListener from the constructor are used only when a tap on the share
 * label opens a ThirdShareDialog.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.ImagePagerActivity;
import com.raltelio.lqg.bean.ShareOrderInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.NoScrollGridView;
import com.raltelio.lqg.widget.ThirdShareDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单分享--适配器
 *
 */
public class ShareOrderAdapter extends BaseAdapter{

	/**
	 * Used to inflate rows, build the nested image adapters, start activities and open the share
	 * dialog.
	 */
	Context mContext;
	Tencent mTencent;
	IUiListener listener;
	private LayoutInflater layoutInflater;
	private List<ShareOrderInfo> shareOrderInfoList;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * The list is kept by reference, so getCount and getView read its current contents. The header
	 * image display options are built once here and shared by every row.
	 */
	public  ShareOrderAdapter(Context mContext,List<ShareOrderInfo> shareOrderInfoList,Handler handler, IUiListener listener, Tencent mTencent){
		this.mContext=mContext;
		this.shareOrderInfoList=shareOrderInfoList;
		this.handler=handler;
		this.listener = listener;
		this.mTencent = mTencent; 
		layoutInflater = LayoutInflater.from(mContext);
		imageLoader = ImageLoader.getInstance();
		//配置图片展示参数
		options = SettingDisplayImageOptions.setNormalOptions(350, R.drawable.iv_default_parthead, ImageScaleType.EXACTLY,true,true);
	}
	
	@Override
	public int getCount() {
		// A null list throws here, so callers must pass a list, which may be empty.
		return shareOrderInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return shareOrderInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow a record if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareOrderInfo shareOrderInfo=shareOrderInfoList.get(position);
		ShareOrderViewHolder viewHolder=null;
		// A new row is inflated with a null parent and gets a holder in its tag. A recycled row
		// already carries the holder built when it was inflated.
		if(convertView==null){
			convertView=layoutInflater.inflate(R.layout.shareorder_item, null);
			viewHolder=new ShareOrderViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ShareOrderViewHolder)convertView.getTag();
		}
		
		// A new image adapter is built on every bind. A record whose URL list is null gets an
		// empty grid, because ShareOrderImageAdapter.getCount returns 0 for null.
		if(shareOrderInfoList!=null&&shareOrderInfoList.size()>0){
			ArrayList<String> shareImgs =shareOrderInfo.getShareImgUrls();
			viewHolder.noScrollGridView.setAdapter(new ShareOrderImageAdapter(mContext,shareImgs));
		}else{
			viewHolder.noScrollGridView.setVisibility(View.GONE);
		}
		
		//加载头像
		imageLoader.displayImage(shareOrderInfo.getHeadUrl(), viewHolder.iv_header, options);
		//用户名
		viewHolder.tv_username.setText(shareOrderInfo.getUsername());
		//时间
		viewHolder.tv_time.setText(shareOrderInfo.getShareTime());
		//地址
		String add = shareOrderInfo.getAddress().replace("null,", "");
		// Every "null," in the address text is removed, so "null,Street 5" is shown as "Street 5".
		viewHolder.tv_address.setText(add);
		//内容
		viewHolder.tv_content.setText(shareOrderInfo.getShareContent());
		
		// The share label is shown only when StringUtil.isEmpty reports the share link as
		// non-empty.
		if(! StringUtil.isEmpty(shareOrderInfo.getShareLink())) viewHolder.tv_share.setVisibility(View.VISIBLE);
		else viewHolder.tv_share.setVisibility(View.GONE);
		
		// Listeners are set again on every bind, because a recycled row still holds closures that
		// captured the record it showed before.
		clickListener(viewHolder,shareOrderInfo);
		return convertView;
	}

	/**
	 * Caches the row's view lookups so findViewById runs only once per inflated row.
	 */
	private class ShareOrderViewHolder {
		 NoScrollGridView noScrollGridView ;
		 ImageView iv_header;
		 TextView tv_username ;
		 TextView tv_time ;
		 TextView tv_address ;
		 TextView tv_content ;
		 TextView tv_share ;
		 TextView tv_winn ;
		 RelativeLayout rl_item;
		
		public ShareOrderViewHolder(View v){
			noScrollGridView=(NoScrollGridView) v.findViewById(R.id.shareorder_item_noScrollgridview);
			iv_header=(ImageView)v.findViewById(R.id.shareorder_item_iv_header);
			tv_username=(TextView)v.findViewById(R.id.shareorder_item_tv_username);
			tv_time=(TextView)v.findViewById(R.id.shareorder_item_tv_time);
			tv_address=(TextView)v.findViewById(R.id.shareorder_item_tv_address);
			tv_content=(TextView)v.findViewById(R.id.shareorder_item_tv_content);
			tv_share=(TextView)v.findViewById(R.id.shareorder_item_tv_share);
			tv_winn=(TextView)v.findViewById(R.id.shareorder_item_tv_winn);
			rl_item=(RelativeLayout)v.findViewById(R.id.shareorder_item);
		}
	}
	
	 /**
	  * Each listener captures the final shareOrderInfo for this bind and replaces any listener
	  * left on the view from an earlier bind.
	  */
	 private void clickListener(ShareOrderViewHolder viewHolder,final ShareOrderInfo shareOrderInfo){
		 //图片
		 viewHolder.noScrollGridView.setOnItemClickListener(new OnItemClickListener() {
			 
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The viewer gets the record's full URL list plus the tapped grid position, so it
				// can open on the image that was tapped.
				Intent intent = new Intent(mContext, ImagePagerActivity.class);
				intent.putExtra("image_urls", shareOrderInfo.getShareImgUrls());
				intent.putExtra("image_index", position);
				mContext.startActivity(intent);
			}
		});
		 //分享
		 viewHolder.tv_share.setOnClickListener(new OnClickListener() {
						
			@Override
			public void onClick(View v) {
					// A new dialog is built on each tap and receives the whole record.
					new ThirdShareDialog(mContext, listener, mTencent).showDialog(shareOrderInfo);
				}
			});
			//中奖
			viewHolder.tv_winn.setOnClickListener(new OnClickListener() {
						
				@Override
				public void onClick(View v) {
							
				}
			});
			//头像
			viewHolder.iv_header.setOnClickListener(new OnClickListener() {
						
				@Override
				public void onClick(View v) {
					// Passes "clickFlag" with 10 and "userId" with the poster's id, then records a
					// tracking event for the header tap.
					Utils.TurnToActivity3(mContext, "clickFlag", 10, "userId", shareOrderInfo.getUserId());
					Utils.mtaTrack(mContext, "晒单-头像点击数", "share_header_click");
				}
			});
			//整个item
			viewHolder.rl_item.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The numeric id is turned into a string by concatenating it with "".
					Utils.TurnToActivity3(mContext, "clickFlag", 23, "sdId",shareOrderInfo.getSd_id() + "");
					Utils.mtaTrack(mContext, "晒单-晒单内容点击数", "share_content_click");
				}
			});
					  
	}
	   
	
	/**
	 * Set once by the constructor from its Handler argument.
	 */
	private Handler handler;

}
