/*
 * Lists PocketInfo products, each with an image, text, a progress bar and totals. Each row can add
 * its product to a cart or open the product's detail screen. Tapping add takes one of two paths. A
 * logged-in user gets a network add through ByklNetWorkHelper, with a progress dialog that both
 * the success and error listeners dismiss. A guest gets a local cart entry through
 * ShopCartService. Both paths notify the Handler with what 4 and the product once the add counts
 * as done. A server code of 403 clears the stored preferences.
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
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomProgress;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.DecimalFormat;
import java.util.List;

public class SearchAdapter extends BaseAdapter{

	Context context;
	private List<PocketInfo> articlelist;
	private LayoutInflater layoutInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	Handler handler;


	ByklNetWorkHelper byklNetWorkHelper;
	CustomProgress customProgress;
	ByklPreferenceHelper byklPreferenceHelper ;
	ByklSession byklSession;
	String accesstoken,login_token;
	public SearchAdapter(Context context, List<PocketInfo> articlelist,Handler handler) {
		super();
		this.context = context;
		this.articlelist = articlelist;
		this.handler = handler;
		this.layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		// The display options are built once and shared by every row's image request.
		options = SettingDisplayImageOptions.setNormalOptions(
				0,
				R.drawable.bg_loading1, ImageScaleType.EXACTLY, true, true);
		// The shared helper instances are initialised with this adapter's context.
		byklNetWorkHelper = ByklNetWorkHelper.getInstance().init(context);

		// One progress dialog serves all rows. It is shown on a logged-in add and dismissed by
		// whichever listener answers.
		customProgress = new CustomProgress(context,R.style.custom_progress_theme);

		byklPreferenceHelper = ByklPreferenceHelper.getInstance()
				.init(context);
		byklSession = byklPreferenceHelper.getSession();

		// Each token falls back to "" when it is not stored. The add-to-cart tap reads them and
		// the uid again, so a login since the adapter was built is seen.
		accesstoken = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
		login_token = context.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
	}

	@Override
	public int getCount() {
		return articlelist.size();
	}

	@Override
	public Object getItem(int position) {
		return articlelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * ListView中item的缓存
	 */
	class ViewHolder{
		ImageView iv_image;
		TextView tv_content,tv_num,tv_add,tv_all,tv_lave;
		ProgressBar pb_bar;
		RelativeLayout ll_item;
		public ViewHolder(View view){
			iv_image = (ImageView)view.findViewById(R.id.iv_image);
			tv_content = (TextView)view.findViewById(R.id.tv_content);
			tv_add=(TextView)view.findViewById(R.id.tv_add);
			tv_num = (TextView)view.findViewById(R.id.tv_num);
			pb_bar = (ProgressBar)view.findViewById(R.id.pb_bar);
			tv_all = (TextView)view.findViewById(R.id.tv_all);
			tv_lave = (TextView)view.findViewById(R.id.tv_lave);

			ll_item = (RelativeLayout)view.findViewById(R.id.ll_item);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final PocketInfo info = articlelist.get(position);
		ViewHolder holder = null;
		if(convertView == null){
			// A new row is inflated only when there is no recycled view. Otherwise the tagged
			// holder is reused.
			convertView = layoutInflater.inflate(R.layout.pocketfragment2_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		String path = info.getArticleImage();		
		// The image path comes from the item and is loaded into this row's ImageView with the
		// shared options.
		imageLoader.displayImage(path, holder.iv_image,options);
		holder.tv_content.setText(info.getContent());
		holder.tv_num.setText(context.getResources().getString(R.string.pocket_num)+info.getDateNum());
		// The progress fraction is turned into a whole percentage. DecimalFormat "0" rounds it and
		// the result is parsed back, so 0.456 becomes 45.6, then "46", then 46.
		double yudata = info.getProgress() * 100;
		DecimalFormat df= new DecimalFormat("0");
		//取整后转化成整型
		int result = Integer.parseInt(df.format(yudata));
		holder.pb_bar.setProgress(result);
		holder.tv_all.setText(context.getResources().getString(R.string.product_label_countall)+info.getProduceAll());
		holder.tv_lave.setText(context.getResources().getString(R.string.product_text_countlave)+info.getProduceLave());
		// A new listener is set on every bind, so a recycled row adds the product it currently
		// shows.
		holder.tv_add.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The login state is checked at tap time, so logging in or out after the list is
				// built picks the matching path.
				if(byklPreferenceHelper.isUserLogin()){
					customProgress.show();
					accesstoken = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
					login_token = context.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
					// The success and error listeners are built per tap. The success listener
					// captures this product for the Handler message.
					byklNetWorkHelper.addShopCart(info.getId(), byklPreferenceHelper.getSession().uid, 1, 0, accesstoken, login_token, addShopCartSuccess(info), addShopCartFailed());
				}else{
					// A guest's item goes into the local cart with a quantity of 1. The toast and
					// the Handler message follow right after addShopCart returns.
					ShopCartService shopCartService=new ShopCartService(context);
					ShoppingCartInfo shoppingCartInfo=new ShoppingCartInfo();
					
					int id=info.getId();
					
					// The product id stored here is the PocketInfo id, as the existing comment
					// notes.
					shoppingCartInfo.setProduceId(info.getId());//ProductId 这里只是用一下	
					
					shoppingCartInfo.setProduceName(info.getContent());
					shoppingCartInfo.setProduceImage(info.getArticleImage());
					shoppingCartInfo.setDateNum(info.getDateNum());
					shoppingCartInfo.setProduceAll(info.getProduceAll());
					shoppingCartInfo.setProduceLave(info.getProduceLave());
					shoppingCartInfo.setProduceCurrBuy(1);
					shopCartService.addShopCart(shoppingCartInfo);
					Toast.makeText(context, context.getResources().getString(R.string.add_shopcart_ok), Toast.LENGTH_SHORT).show();
					Message msg=new Message(); 
					msg.what = 4;
					msg.obj=info;
					handler.sendMessage(msg);
				}
			}
		});

		holder.ll_item.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A row tap opens the detail screen through Utils.TurnToActivity2, passing
				// clickFlag 0 and the product id as extras.
				Utils.TurnToActivity2(context, "clickFlag",0,"id",info.getId());
				
			}
		});
		return convertView;
	}
	/**
	 * A network failure only closes the dialog. No toast or Handler message follows.
	 */
	protected ErrorListener addShopCartFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				customProgress.dismiss();
			}
		};
	}

	protected Listener<JSONObject> addShopCartSuccess(final PocketInfo info) {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				customProgress.dismiss();
				// fastjson's getIntValue returns 0 for a missing code, so such a response falls
				// into the failure branch.
				int code = response.getIntValue("code");
				if (code == 200) {
					// Only the status of the first element of the data array is read. Any status
					// other than 1 ends silently.
					JSONArray jsonarray=JSONArray.parseArray(response.getString("data"));
					JSONObject json=jsonarray.getJSONObject(0);
					int status=json.getIntValue("status");
					switch (status) {
					case 1:
						//加入成功
						Message msg=new Message();
						msg.what = 4;
						msg.obj=info;
						handler.sendMessage(msg);
						Toast.makeText(context, context.getResources().getString(R.string.add_shopcart_ok), Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
				}else if (code == 403){
					// A 403 clears every stored preference before Utils.TurnToActivity is called
					// with 18.
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(context, 18,"");
				}else {
					// Any other code shows the failure toast and sends an empty message with what
					// 15.
					Toast.makeText(context, context.getResources().getString(R.string.add_shopcart_failed), Toast.LENGTH_SHORT).show();
					handler.sendEmptyMessage(15);
				}
			}
		};
	}

}
