/*
 * Lays out PocketInfo items two per ListView row, so row r shows items 2r and 2r+1, and lets the
 * user open an item or add it to the cart from either cell. getView reuses a ViewHolder holding
 * both cells' views and calls initView once per cell, with a flag choosing the left (0) or right
 * (1) set. For a logged-in user an add goes to the server through ByklNetWorkHelper, and the
 * shared progress dialog stays up until a listener dismisses it. For a guest it goes to a local
 * ShopCartService store. Outcomes reach the supplied Handler as message 4 carrying the added
 * PocketInfo, or as empty message 15 when an add is rejected.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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

public class PocketAdapter extends BaseAdapter {
	Context mContext;
	private List<PocketInfo> pocketInfolist;
	Handler handler;
	private LayoutInflater layoutInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options; //缓存图片时的参数配置类
	ByklNetWorkHelper byklNetWorkHelper;
	/**
	 * One progress dialog shared by all cells; each server add shows it, and the listeners from
	 * addShopCartSuccess and addShopCartFailed dismiss it.
	 */
	CustomProgress customProgress;
	ByklPreferenceHelper byklPreferenceHelper;
	private ByklSession byklSession;
	String login_token, accesstoken;
	private View layout_txtNews;
	
	public PocketAdapter(Context mContext, List<PocketInfo> pocketInfolist,Handler handler, View layout_txtNews) {
		this.mContext=mContext;
		this.pocketInfolist=pocketInfolist;
		this.handler=handler;
		layoutInflater = LayoutInflater.from(mContext);
		imageLoader=ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setNormalOptions(0,R.drawable.holder,ImageScaleType.EXACTLY,true,true);
		byklNetWorkHelper = ByklNetWorkHelper.getInstance().init(mContext);
		customProgress = new CustomProgress(mContext,R.style.mDialog);
		byklPreferenceHelper = ByklPreferenceHelper.getInstance().init(mContext);
		byklSession = byklPreferenceHelper.getSession();
		SharedPreferences sp=mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		// login_token is re-read on every bind, and both tokens again at each add-to-cart tap, so a
		// login since the row was bound is seen.
		accesstoken = sp.getString("access_token", "");
		this.layout_txtNews = layout_txtNews;
	}

	//根据数据源的数目对ListView进行分行
	@Override
	public int getCount() {
		// Rounds half the item count up so an odd last item still gets a row: 5 items give 2 + 1 =
		// 3 rows, 4 items give 2, and an empty list gives 0.
		if (pocketInfolist.size()%2==0) {
			return pocketInfolist.size()/2;
		} else {
			return pocketInfolist.size()/2+1;
		}
	}

	@Override
	public Object getItem(int position) {
		return pocketInfolist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;  
        if (convertView == null) {
        	convertView = layoutInflater.inflate(R.layout.pocket_newitem, null);
    		// The holder caches both cells' views once per inflated row; recycled rows fetch it
    		// from the tag instead of searching the view tree again.
    		holder = new ViewHolder(this, convertView);	
			convertView.setTag(holder);
		} else {
			//接着获取缓存来使用，设置组件
			holder = (ViewHolder) convertView.getTag();
		}
             
		/*
		 * 对于View的处理，用for循环来分别处理ListView的每行上面的每一个小块，默认都是2个小块一行
		 */
        List<Object> viewList = new ArrayList<Object>();
        viewList.clear();
  
        // Each pass binds one cell, and i is both the offset from the row's first item and the
        // flag that selects the left or right view set, so row 2 binds items 4 and 5.
        for (int i = 0; i < 2; i++) {
            switch (i) {
			case 0:
				initView(position*2 + i, holder, 0);
				break;
				
			case 1:	
				initView(position*2 + i, holder, 1);
				break;
				
			default:
				break;
			}
        }
		return convertView;
	}; 
	
	/**
	 * Binds the item at position into the cell chosen by flag, or blanks the right cell when the
	 * row has no second item.
	 */
	private void initView(final int position, ViewHolder holder, int flag) {
		SharedPreferences sp = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE);
		login_token = sp.getString("login_token", "");
		// Only the right cell can fall past the end, because the left index 2r is below the size
		// for each row getCount reports; with 5 items, row 2 asks for index 5 and its right cell
		// is hidden. INVISIBLE rather than GONE keeps that cell's space in the row.
		if (position>=pocketInfolist.size()) {
			holder.ll_item2.setVisibility(View.INVISIBLE);
			holder.ll_item2.setBackgroundColor(mContext.getResources().getColor(R.color.login_bg));
			return;
		}
		final PocketInfo pocketInfo=pocketInfolist.get(position);
		if (flag==0) {
			holder.ll_item.setVisibility(View.VISIBLE);
			if (StringUtil.isHttpPath(pocketInfo.getArticleImage().trim())) {
				imageLoader.displayImage(pocketInfo.getArticleImage(), holder.iv_image, options);
			} else {
				imageLoader.displayImage("file://"+pocketInfo.getArticleImage().trim(), holder.iv_image, options);
			}
			// Puts the item's period count and the stage string in brackets before the title.
			holder.tv_content.setText("("+pocketInfo.getDateNum()+mContext.getResources().getString(R.string.stage)+")"+pocketInfo.getTitle());
			// The fraction is scaled to a percentage, rounded by DecimalFormat's default half-even
			// mode and capped at 99, so 0.426 shows 43% while both 0.996 and 1.0 show 99%.
			int progress = Integer.parseInt(new DecimalFormat("0").format(pocketInfo.getProgress()*100.0));
			if(progress==100){progress=99;}
			holder.pb_bar.setProgress(progress);
			holder.tv_progress.setText(progress+"%");
			// Listeners are set again on each bind of an item, so a recycled cell acts on its
			// current item; the captured final pocketInfo fixes which item each click uses.
			holder.ll_item.setOnClickListener( new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Calls Utils.TurnToActivity3 with the key and value pairs clickFlag 0, the
					// item's id, and get_latest 1.
					Utils.TurnToActivity3(mContext,"clickFlag",0,
							"id",pocketInfo.getId(),
							"get_latest",1);
				}
			});
			holder.tv_add.setOnClickListener( new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (byklPreferenceHelper.isUserLogin()) {
						accesstoken = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
						login_token = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
						// The dialog is shown before the request is queued and is dismissed only
						// in the two listeners passed with the request.
						customProgress.show();
						byklNetWorkHelper.addShopCart(pocketInfo.getId(),byklPreferenceHelper.getSession().uid,1,0, accesstoken,login_token,addShopCartSuccess(pocketInfo),addShopCartFailed());
					} else {
						// A guest's add is stored locally as a cart entry with a bought count of
						// 1, carrying the item's id, title, image, totals and period. It is then
						// reported at once with the success toast and message 4, with no server
						// round trip.
						ShopCartService shopCartService=new ShopCartService(mContext);
						ShoppingCartInfo addInfo=new ShoppingCartInfo();
						pocketInfo.getId();
						addInfo.setProduceId(pocketInfo.getId());
						addInfo.setProduceName(pocketInfo.getTitle());
						addInfo.setProduceImage(pocketInfo.getArticleImage());
						addInfo.setProduceAll(pocketInfo.getProduceAll());
						addInfo.setProduceLave(pocketInfo.getProduceLave());
						addInfo.setProduceCurrBuy(1);
						addInfo.setDateNum(pocketInfo.getDateNum());
						shopCartService.addShopCart(addInfo);
						Toast.makeText(mContext,mContext.getResources().getString(R.string.toast_cart_success), Toast.LENGTH_SHORT).show();
						Message msg=new Message();
						msg.what=4;
						msg.obj = pocketInfo;
						handler.sendMessage(msg);
					}
				}
			});
		} else {
			// Made visible again because a recycled row may be one whose right cell was hidden as
			// past the end of the list.
			holder.ll_item2.setVisibility(View.VISIBLE);
			if (StringUtil.isHttpPath(pocketInfo.getArticleImage().trim())) {
				imageLoader.displayImage(pocketInfo.getArticleImage(), holder.iv_image2, options);
			} else {
				imageLoader.displayImage("file://"+pocketInfo.getArticleImage().trim(), holder.iv_image2, options);
			}
			holder.tv_content2.setText("("+pocketInfo.getDateNum()+mContext.getResources().getString(R.string.stage)+")"+pocketInfo.getTitle());
			int progress2 = Integer.parseInt(new DecimalFormat("0").format(pocketInfo.getProgress()*100.0));
			if(progress2==100){progress2=99;}
			holder.pb_bar2.setProgress(progress2);
			holder.tv_progress2.setText(progress2+"%");
			holder.ll_item2.setOnClickListener( new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Utils.TurnToActivity3(mContext,"clickFlag",0,
							"id",pocketInfo.getId(),
							"get_latest",1);
				}
			});
			// Same add-to-cart logic as the left cell, bound to the right cell's button and using
			// the right item.
			holder.tv_add2.setOnClickListener( new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (byklPreferenceHelper.isUserLogin()) {
						accesstoken = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
						login_token = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
						customProgress.show();
						byklNetWorkHelper.addShopCart(pocketInfo.getId(), byklPreferenceHelper.getSession().uid,1,0,accesstoken,login_token, addShopCartSuccess(pocketInfo), addShopCartFailed());
					} else {
						ShopCartService shopCartService=new ShopCartService(mContext);
						ShoppingCartInfo addInfo=new ShoppingCartInfo();
						addInfo.setProduceId(pocketInfo.getId());
						addInfo.setProduceName(pocketInfo.getTitle());
						addInfo.setProduceImage(pocketInfo.getArticleImage());
						addInfo.setProduceAll(pocketInfo.getProduceAll());
						addInfo.setProduceLave(pocketInfo.getProduceLave());
						addInfo.setProduceCurrBuy(1);
						addInfo.setDateNum(pocketInfo.getDateNum());
						shopCartService.addShopCart(addInfo);
						Toast.makeText(mContext,mContext.getResources().getString(R.string.toast_cart_success), Toast.LENGTH_SHORT).show();
						Message msg=new Message();
						msg.what=4;
						msg.obj = pocketInfo;
						handler.sendMessage(msg);
					}
				}
			});
		}
	}
	
	/**
	 * Fields with a 2 suffix belong to the right cell; initView picks between the two sets by its
	 * flag.
	 */
	static class ViewHolder {
		final PocketAdapter adapter;
		ImageView iv_image;
		TextView tv_content;
		TextView tv_progress;
		LinearLayout tv_add;
		ProgressBar pb_bar;
		RelativeLayout ll_item;
		ImageView iv_image2;
		TextView tv_content2;
		TextView tv_progress2;
		LinearLayout tv_add2;
		ProgressBar pb_bar2;
		RelativeLayout ll_item2;
		public ViewHolder(PocketAdapter adapter, View rootView) {
			this.adapter = adapter;
			iv_image = (ImageView) rootView.findViewById(R.id.iv_image);
			tv_content = (TextView) rootView.findViewById(R.id.tv_content);
			tv_progress = (TextView) rootView.findViewById(R.id.tv_progress);
			tv_add = (LinearLayout) rootView.findViewById(R.id.tv_add);
			pb_bar = (ProgressBar) rootView.findViewById(R.id.pb_bar);
			ll_item = (RelativeLayout) rootView.findViewById(R.id.ll_item);
			iv_image2 = (ImageView) rootView.findViewById(R.id.iv_image2);
			tv_content2 = (TextView) rootView.findViewById(R.id.tv_content2);
			tv_progress2 = (TextView) rootView.findViewById(R.id.tv_progress2);
			tv_add2 = (LinearLayout) rootView.findViewById(R.id.tv_add2);
			pb_bar2 = (ProgressBar) rootView.findViewById(R.id.pb_bar2);
			ll_item2 = (RelativeLayout) rootView.findViewById(R.id.ll_item2);
		}
	}
	
	/**
	 * 往购物车内添加商品成功的回调
	 */
	protected Listener<JSONObject> addShopCartSuccess(final PocketInfo pocketInfo) {
		// Each call builds a listener bound to one item, so message 4 can carry the PocketInfo
		// that was added.
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jObj) {
				// Dismissed before the reply is read, so the dialog closes whatever the reply
				// holds.
				customProgress.dismiss();
				int code = jObj.getIntValue("code");
				if (code==200) {
					// With code 200 the data field is parsed as a JSON array and only its first
					// element's status is read. Status 1 sends message 4 and the success toast, 2
					// and 3 each send message 15 with their own failure toast, and any other
					// status sends nothing.
					JSONArray jsonArray = JSONArray.parseArray(jObj.getString("data"));
					JSONObject addcartObject = jsonArray.getJSONObject(0);
					int status = addcartObject.getIntValue("status");
					switch (status) {
					case 1:
						Message msg=new Message();
						msg.what=4;
						msg.obj = pocketInfo;
						handler.sendMessage(msg);
						Toast.makeText(mContext,mContext.getResources().getString(R.string.toast_cart_success), Toast.LENGTH_SHORT).show();
						break;
					case 2:
						handler.sendEmptyMessage(15);
						Toast.makeText(mContext,mContext.getResources().getString(R.string.toast_cart_fail_1), Toast.LENGTH_SHORT).show();
						break;
					case 3:
						handler.sendEmptyMessage(15);
						Toast.makeText(mContext,mContext.getResources().getString(R.string.toast_cart_fail_2), Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					} 
				} else if (code==403){
					// A 403 clears the stored preferences through ByklPreferenceHelper.clear and
					// then calls Utils.TurnToActivity with 18; no toast or handler message
					// follows.
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(mContext, 18, "");
				} else {
					// Any other code shows the generic failure toast and sends message 15.
					Toast.makeText(mContext,mContext.getResources().getString(R.string.toast_cart_fail_3), Toast.LENGTH_SHORT).show();
					handler.sendEmptyMessage(15);
				}
			}
		};
	}
	
	/**
	 * 往购物车内添加商品失败的回调
	 */
	protected ErrorListener addShopCartFailed() {
		// A request error only closes the progress dialog; the user sees no toast and the handler
		// gets no message.
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				customProgress.dismiss();
			}
		}; 
	}

}
