/*
 * Renders one of three row kinds in a list, chosen by the flag given to the constructor: 0 shows
 * indianaInfolist with a progress bar and a follow-buy button, 1 shows winRecordInfolist with the
 * lucky code and end time, and 2 shows shareOrderInfolist with an image grid and avatar. getCount,
 * getItem and getView all switch on that same fixed flag. getView inflates a layout per row kind,
 * caches a view holder in the row's tag and rebinds it from the list item. Taps start
 * DetailActivity or ImagePagerActivity, and some are also reported through Utils.mtaTrack.
 */
package com.raltelio.lqg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.activity.ImagePagerActivity;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.bean.ShareOrderInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.DecimalFormat;
import java.util.List;

public class HomePageAdapter extends BaseAdapter {
	Context mContext;
	private Handler handler;
	private LayoutInflater layoutInflater;
	private ImageLoader imageLoader;//加载图片
	private List<IndianaInfo> indianaInfolist;
	private List<IndianaInfo> winRecordInfolist;
	private List<ShareOrderInfo> shareOrderInfolist;
	/**
	 * Display mode fixed at construction (0, 1 or 2); every list method switches on it, so it must
	 * not change once rows exist.
	 */
	private int index;
	private DisplayImageOptions options;
	/**
	 * Value passed to SettingDisplayImageOptions; it stays 0 unless the mode is 2, where it
	 * becomes 350.
	 */
	private int angle=0;
	
	/**
	 * The lists are stored as given, not copied, and only the one for the chosen flag is read. The
	 * options are built once here and reused for every image loaded in getView.
	 */
	public HomePageAdapter(Context context, List<IndianaInfo> indianaInfolist,
			List<IndianaInfo> winRecordInfolist, List<ShareOrderInfo> shareOrderInfolist,
			Handler handler, int flag){
		this.mContext = context;
		this.indianaInfolist = indianaInfolist;
		this.winRecordInfolist = winRecordInfolist;
		this.shareOrderInfolist = shareOrderInfolist;
		this.index = flag;
		this.handler = handler;
		layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		if(index==2){
			angle = 350;
		}
		options = SettingDisplayImageOptions.setNormalOptions(angle, R.drawable.pictures_no, ImageScaleType.EXACTLY, true, true);
	}
	
	/**
	 * Uses the size of the list for the current mode; any flag other than 0, 1 or 2 gives 0 rows.
	 */
	public int getCount() {
		int count = 0;
		switch(index){
		case 0:
			count = indianaInfolist.size();
			break;
		case 1:
			count = winRecordInfolist.size();
			break;
		case 2:
			count = shareOrderInfolist.size();
			break;
		}
		return count;
	}

	/**
	 * Any mode other than 0 or 1 reads from shareOrderInfolist.
	 */
	public Object getItem(int position) {
		return index == 0 ? 
				indianaInfolist.get(position) : 
				(index == 1 ? winRecordInfolist.get(position) : shareOrderInfolist.get(position));
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The mode never changes, so a recycled convertView carries a holder of this mode's type in
	 * its tag, and the casts below rely on that.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderIndiana indiana = null;
		ViewHolderWin win = null;
		ViewHolderShare share = null;
		
		if(convertView==null){
			switch(index){
			case 0:
				// Inflated with a null parent, so the row root's layout parameters from XML are
				// not applied.
				convertView = layoutInflater.inflate(R.layout.other_home_fragment_users_item, null);
				indiana = new ViewHolderIndiana(this, convertView);
				convertView.setTag(indiana);
				break;
			case 1:
				convertView = layoutInflater.inflate(R.layout.other_home_fragment_lucky_record_item, null);
				win = new ViewHolderWin(this, convertView);
				convertView.setTag(win);
				break;
			case 2:
				convertView = layoutInflater.inflate(R.layout.home_fragment_share_record_item, null);
				share = new ViewHolderShare(this, convertView);
				convertView.setTag(share);
				break;
			}
        }else{
        	switch(index){
			case 0:
				indiana = (ViewHolderIndiana) convertView.getTag();
				break;
			case 1:
				win = (ViewHolderWin) convertView.getTag();
				break;
			case 2:
				share = (ViewHolderShare) convertView.getTag();
				break;
        	}
        }
		
		switch(index){
		case 0:
			final IndianaInfo info = indianaInfolist.get(position);
			if(StringUtil.isHttpAndHttpsPath(info.getThumb())){
		 		// When the thumb path holds the upload prefix twice in a row, split puts the tail
		 		// in path[1] and the prefix is added back once. Otherwise path has one element and
		 		// the thumb is shown unchanged.
		 		String[] path = info.getThumb().split("http://api.test.shop.example/statics/uploads/http://api.test.shop.example/statics/uploads/");
		 		imageLoader.displayImage(path.length > 1 ? "http://api.test.shop.example/statics/uploads/"+path[1] : info.getThumb(), indiana.iv_image, options);
			}else{
		 		imageLoader.displayImage(info.getThumb(), indiana.iv_image, options);
			}
			indiana.tv_name.setText(info.getTitle());
			indiana.tv_datenum.setText(mContext.getResources().getString(R.string.str_nuber)+info.getShopqishu());
			indiana.tv_allneed.setText(mContext.getString(R.string.str_total)+info.getZongrenshu());
			indiana.tv_over.setText(mContext.getResources().getString(R.string.str_balance)+info.getShenyurenshu());
			// Builds the participation sentence and colours the gonumber text inside it with
			// 0xFFFF5000.
			SpannableStringBuilder style = Utils.setStrTextColor(
					mContext.getResources().getString(R.string.str_automatically)+info.getGonumber()+ 
					mContext.getResources().getString(R.string.str_utime)
					,info.getGonumber()+"",0xFFFF5000);
			indiana.tv_enter.setText(style);
			// Fraction of places taken, computed in float so it is not cut to 0. For example, 100
			// total with 25 left gives (100-25)/100 = 0.75. This needs getZongrenshu() above zero.
			float val = (float)(info.getZongrenshu() - info.getShenyurenshu()) / info.getZongrenshu();
			// DecimalFormat "0" rounds to a whole number, so 0.75*100 becomes "75", which is
			// parsed back to the int 75 for the bar.
			int progress = Integer.parseInt(new DecimalFormat("0").format(val*100f));
			indiana.pb_bar.setProgress(progress);
			// Follow-buy opens DetailActivity with the shop id under "id", then records a tracking
			// event. mContext must be an Activity for the cast.
			indiana.tv_get.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,DetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("id", info.getShopid());
					intent.putExtras(bundle);
					((Activity)mContext).startActivity(intent);
					Utils.mtaTrack(mContext, "详情页-他人主页-跟买点击数", "goodsdetail_other_homepage_gm_click");
				}});
			break;
		case 1:
			final IndianaInfo info2 = winRecordInfolist.get(position);
			// Same doubled-prefix thumb handling as mode 0.
			if(StringUtil.isHttpAndHttpsPath(info2.getThumb())){
		 		String[] path = info2.getThumb().split("http://api.test.shop.example/statics/uploads/http://api.test.shop.example/statics/uploads/");
		 		imageLoader.displayImage(path.length > 1 ? "http://api.test.shop.example/statics/uploads/"+path[1] : info2.getThumb(), win.iv_image, options);
			}else{
		 		imageLoader.displayImage(info2.getThumb(), win.iv_image, options);
			}
			win.tv_name.setText(info2.getTitle());
			win.tv_datenum.setText(mContext.getResources().getString(R.string.str_nuber)+info2.getShopqishu());
			win.tv_allneed.setText(mContext.getString(R.string.str_total)+info2.getZongrenshu());
			SpannableStringBuilder style2 = Utils.setStrTextColor(
					mContext.getResources().getString(R.string.str_recharge)+info2.getQid_total_gonumber()+ 
					mContext.getResources().getString(R.string.str_utime)
					,info2.getQid_total_gonumber()+"",0xFFFF5000);
			win.tv_enter.setText(style2);
			// Colours the lucky code inside the lucky-number line.
			SpannableStringBuilder style3 = Utils.setStrTextColor(
					mContext.getResources().getString(R.string.str_lucky)+info2.getQ_user_code()
					,info2.getQ_user_code()+"",0xFFFF5000);
			win.tv_lucknum.setText(style3);
			win.tv_time.setText(mContext.getResources().getString(R.string.str_time)+info2.getQ_end_time());
			// The whole item area opens DetailActivity for this win's shop id.
			win.ll_item.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,DetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("id", info2.getShopid());
					intent.putExtras(bundle);
					((Activity)mContext).startActivity(intent);
					Utils.mtaTrack(mContext, "详情页-他人主页-幸运记录-商品信息点击数", "goodsdetail_other_homepage_luckrecord_goods_click");
				}});
			break;
		case 2:
			final ShareOrderInfo shareOrederInfo = shareOrderInfolist.get(position);
			if(shareOrderInfolist!=null && shareOrderInfolist.size()>0){
				// Each bind gives the grid a new ShareOrderImageAdapter over this item's image
				// urls.
				share.noScrollGridView.setAdapter(new ShareOrderImageAdapter(mContext, shareOrederInfo.getShareImgUrls()));
			}else{
				share.noScrollGridView.setVisibility(View.GONE);
			}
			//如果头像路径不为空就显示图片，否则显示默认
			if(!StringUtil.isEmpty(shareOrederInfo.getHeadUrl())){
				imageLoader.displayImage(shareOrederInfo.getHeadUrl(), share.iv_header, options);
			}else{
				imageLoader.displayImage("drawable://"+R.drawable.default_user, share.iv_header, options);
			}
			share.tv_username.setText(shareOrederInfo.getUsername());
			share.tv_time.setText(shareOrederInfo.getShareTime());
			// Removes every "(null) " piece of text from the address before showing it.
			share.tv_address.setText(shareOrederInfo.getAddress().replace("(null) ", ""));
			share.tv_content.setText(shareOrederInfo.getShareContent());
			// Listeners are set again on every bind so a recycled row acts on the item now shown.
			clickListener(share, shareOrederInfo);
			break;
		}
		return convertView;
	}
	
	/**
	 * 分享记录点击事件
	 * @param share
	 * @param shareOrederInfo
	 */
	private void clickListener(final ViewHolderShare share,final ShareOrderInfo shareOrederInfo) {
		share.noScrollGridView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(mContext, ImagePagerActivity.class);
	    		// Sends the full url collection plus the tapped position, so the pager opens on
	    		// the image the user touched.
	    		intent.putExtra("image_urls", shareOrederInfo.getShareImgUrls());
	    		intent.putExtra("image_index", position);
	    		mContext.startActivity(intent);
			}
    	});
    	share.tv_share.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Only shows a short "分享" toast.
				Toast.makeText(mContext, "分享", Toast.LENGTH_SHORT).show();
			}});
    	share.tv_winn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,DetailActivity.class);
				Bundle bundle = new Bundle();
				// clickFlag 0 together with the shop id selects the product view. The rl_item
				// listener below sends clickFlag 23 with sdId instead.
				bundle.putInt("clickFlag", 0);
				bundle.putInt("id", shareOrederInfo.getShopId());
				intent.putExtras(bundle);
				((Activity)mContext).startActivity(intent);
			}
    	});
    	share.rl_item.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,DetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("clickFlag", 23);
				// sd_id is sent as a String through concatenation with "".
				bundle.putString("sdId", shareOrederInfo.getSd_id()+"");
				intent.putExtras(bundle);
				((Activity)mContext).startActivity(intent);
				Utils.mtaTrack(mContext, "详情页-他人主页-晒单记录-晒单内容点击数", "goodsdetail_other_homepage_sharerecord_content_click");
			}
    	});
	}
}
