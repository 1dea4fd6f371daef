/*
 * Binds ShareOrderDetailInfo records to rows of the share order detail layout, reusing each row
 * through a ShareOrderDetailViewHolder kept in its tag. For each row, getView builds a
 * ShareOrderDetailImageAdapter for the record's images and loads the header image. It then fills
 * text views, several of them made of a resource-string prefix followed by a value that
 * Utils.setStrTextColor colours. For the announcement line, only the part of the end time before
 * its first dot is passed to Utils.daysBetween, so "a.b" becomes "a". No click handling is set up
 * here.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.ShareOrderDetailInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * 晒单详情--适配器
 *
 */
public class ShareOrderDetailAdapter  extends BaseAdapter{
	
	private Context mContext;
	private LayoutInflater layoutInflater;
	private ArrayList<ShareOrderDetailInfo> shareOrderDetailInfolist;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * The list is kept by reference, and a null list makes getCount throw. The header options are
	 * built once and shared by every row.
	 */
	public  ShareOrderDetailAdapter(Context mContext,ArrayList<ShareOrderDetailInfo> shareOrderDetailInfolist){
		this.mContext=mContext;
		this.shareOrderDetailInfolist=shareOrderDetailInfolist;
		imageLoader = ImageLoader.getInstance();
		//配置图片展示参数
		options = SettingDisplayImageOptions.setNormalOptions(350, R.drawable.iv_default_parthead, ImageScaleType.EXACTLY,true,true);
		layoutInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return shareOrderDetailInfolist.size();
	}

	@Override
	public Object getItem(int position) {
		return shareOrderDetailInfolist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareOrderDetailInfo shareOrderDetailInfo=shareOrderDetailInfolist.get(position);
		ShareOrderDetailViewHolder viewHolder=null;
		if(convertView==null){
			// Inflation and holder lookups run only for new rows. Recycled rows reuse the holder
			// stored in their tag.
			convertView=layoutInflater.inflate(R.layout.shareorderdetail_item, null);
			viewHolder=new ShareOrderDetailViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ShareOrderDetailViewHolder)convertView.getTag();
		}
		
		// Each bind gives the grid a new image adapter for the record's URL list. That adapter's
		// getCount does not accept a null list.
		if(shareOrderDetailInfolist!=null&&shareOrderDetailInfolist.size()>0){
			ArrayList<String> shareImgs =shareOrderDetailInfo.getImageUrl();
			viewHolder.gridView.setAdapter(new ShareOrderDetailImageAdapter(mContext, shareImgs));
		}else{
			viewHolder.gridView.setVisibility(View.GONE);
		}
		
		//加载头像
		imageLoader.displayImage(shareOrderDetailInfo.getHeadUrl(), viewHolder.iv_header, options);
		//地址
		viewHolder.tv_address.setText(shareOrderDetailInfo.getAddress().replace("null,", ""));
		//时间
		viewHolder.tv_time.setText(shareOrderDetailInfo.getSdTime());
		//用户名
		viewHolder.tv_username.setText(shareOrderDetailInfo.getUsername());
		//内容
		viewHolder.tv_content.setText(shareOrderDetailInfo.getContent());
		//日期期数
		viewHolder.tv_datenum.setText(mContext.getResources().getString(R.string.shareorder_qishu)+shareOrderDetailInfo.getDateNum());
		//公布期限 
		viewHolder.tv_anntime.setText(mContext.getResources().getString(R.string.shareorderdetail_tv_anntime)+Utils.daysBetween(mContext,shareOrderDetailInfo.getEndTime().split("\\.")[0]));
		//商品标题
		String title = mContext.getResources().getString(R.string.common_tv_name)+shareOrderDetailInfo.getTitle();
		// setStrTextColor receives the full text, the title substring within it and an opaque ARGB
		// colour, and returns the styled builder.
		SpannableStringBuilder title2 = Utils.setStrTextColor(title, shareOrderDetailInfo.getTitle(), 0xFF1194F7);
		viewHolder.tv_enternum.setText(title2);
		viewHolder.tv_name.setText(title2);
		//参与次数
		String CyCs = mContext.getResources().getString(R.string.common_tv_cyts)+shareOrderDetailInfo.getEnterNum()+mContext.getResources().getString(R.string.personalcenter_tv_cs);
		// With an enter count of 5, the text is prefix + "5" + suffix, and the substring passed
		// for orange colouring is "5".
		title2 = Utils.setStrTextColor(CyCs, shareOrderDetailInfo.getEnterNum()+"", 0xFFFF5000);
		viewHolder.tv_enternum.setText(title2);
		//中奖号码
		String zjhm=mContext.getResources().getString(R.string.common_tv_zjhm)+shareOrderDetailInfo.getLuckNum();
		// The luck number is converted to a string with + "" so it can be passed as the substring
		// to colour inside the full text.
		title2 = Utils.setStrTextColor(zjhm, shareOrderDetailInfo.getLuckNum()+"", 0xFFFF5000);
		viewHolder.tv_lucknum.setText(title2);
		
		return convertView;
	}

}
