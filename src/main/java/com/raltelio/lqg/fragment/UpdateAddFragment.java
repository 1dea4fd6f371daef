/*
 * Edits one saved address passed in through the fragment arguments. The address is either a postal
 * address or a virtual account, and isClick chooses which form is shown and prefilled. The
 * province, city and district spinners form a cascade read from a local region database: choosing
 * a province rebuilds the city and district lists, and choosing a city rebuilds the district list.
 * Each submit button sends an update through the shared network helper with the stored tokens. A
 * successful reply broadcasts a refresh action chosen by backflag and pops the back stack, while a
 * receiver registered in initVariables delivers a newly picked account type.
 */
package com.raltelio.lqg.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.MyAdapter;
import com.raltelio.lqg.bean.AccountType;
import com.raltelio.lqg.bean.AddressInfo;
import com.raltelio.lqg.bean.MyListItem;
import com.raltelio.lqg.util.DBManager;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改真实地址和虚拟地址
 *
 */
public class UpdateAddFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	//声明控件
	private EditText et_username;
	private EditText et_phone;
	private EditText et_viracount;
	private EditText et_address;
	private Spinner spinner1;
	private Spinner spinner2;
	private Spinner spinner3;
	private TextView tv_submit;
	private TextView tv_virsubmit;
	private TextView iv_back;
	private ToggleButton mToggleButton;
	private ToggleButton mToggleVirButton;
	private LinearLayout ll_addre;
	private RelativeLayout ll_viraddre;
	private String key;
	/**
	 * Default-address flag sent with the postal update. It starts as "Y" whatever the toggle
	 * shows, and only onCheckedChanged changes it.
	 */
	private String defaults="Y";
	private String name;
	private AddressInfo addressInfo;
	/**
	 * 0 shows the postal form and 1 shows the virtual-account row. The default of 2, used when the
	 * argument is missing, shows neither.
	 */
	private int isClick;
	/**
	 * Chooses the refresh broadcast after a successful save: 0 sends "update_changeaddrelist", 1
	 * sends "viraddress_list", and any other value, including the default 5, sends
	 * "update_address".
	 */
	int backflag;
	//用户信息
	private String access_token;
	private String login_token;
	//数据库连接
	private DBManager dbm;
	private SQLiteDatabase db;
	//地区
	String  province;
	String  city;
	String  district;
	/**
	 * Stays 0 until spinner3 reports a district selection. While it is 0, each rebuilt city and
	 * district list starts with the saved value. After that, later rebuilds show only database
	 * rows.
	 */
	int flag=0;
	//虚拟账户类型
	TextView tv_type;
	/**
	 * Null until the receiver delivers a picked type. Once set, its key replaces the saved key on
	 * a virtual submit.
	 */
	AccountType accountType;
		

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mParent = inflater.inflate(R.layout.fragment_updateaddre, null);
		// Tokens are read first, and views are bound before listeners and spinner data. initView,
		// initOnclick and initData all use the views found here, and all read addressInfo and
		// isClick set earlier in initVariables.
		getaccesstoken();
		initView();
		initOnclick();
		initData();
		return mParent;
	}
	//获取用户信息
	private void getaccesstoken(){
		// The two tokens live in separate preference files. A missing key gives "", which is then
		// sent as-is with every update.
		access_token=mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
		login_token=mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");

	}

	/**
	 * 初始化点击事件
	 */
	private void initOnclick() {
		tv_submit.setOnClickListener(this);
		tv_virsubmit.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		ll_viraddre.setOnClickListener(this);
		mToggleButton.setOnCheckedChangeListener(this);

	}

	/**
	 * 获取地区信息
	 */
	private void initData() {
		// dbm and db are fields that each spinner builder reassigns. Each builder opens and closes
		// its own connection, so none outlives its method.
		dbm = new DBManager(mContext);
		dbm.openDatabase();
		db = dbm.getDatabase();
		List<MyListItem> province_list=new ArrayList<MyListItem>();
		String pcode="";
		Cursor cursor = db.rawQuery("select * from province order by code asc",null);
		try {
			cursor.moveToFirst();
			// The loop stops one row short and the last row is read after it. Every row, the last
			// included, is matched against the current province. If reading throws, for example on
			// a query that returns no row, the catch leaves the code empty.
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));  
				// The name comes from column index 2 as raw bytes decoded as GBK. The index is
				// positional, so it depends on the table's column order. The code, by contrast, is
				// looked up by column name.
				byte[] b = cursor.getBlob(2);
				String name = new String(b,"gbk");
				MyListItem mi = new MyListItem();
				mi.setName(name);
				mi.setPcode(code);
				//记录当前省份的编码
				if(name.equals(addressInfo.getProvince())){
					pcode=code;
				}
				province_list.add(mi);
				cursor.moveToNext();
			}
			String code = cursor.getString(cursor.getColumnIndex("code"));  
			byte[] b = cursor.getBlob(2);
			String name = new String(b,"gbk");
			MyListItem mi = new MyListItem();
			mi.setName(name);
			mi.setPcode(code);
			if(name.equals(addressInfo.getProvince())){
				pcode=code;
			}
			province_list.add(mi);
		} catch (Exception e) {
			pcode="";
			e.printStackTrace();
		}finally{
			if (cursor != null) {
				cursor.close();
			}   
		}
		// Both the helper and the database handle are closed before the adapter is built. The
		// spinner lists are plain in-memory items and need no open cursor.
		dbm.closeDatabase();
		db.close();
		// The current province is put first so the spinner opens on it. Its code is the matched
		// row's code or "", and selecting it queries children by that code, so "" yields no
		// database rows below it. A matched name then appears twice in the list.
		province_list.add(0,new  MyListItem(addressInfo.getProvince(), pcode));
		MyAdapter adapter = new MyAdapter(mContext,province_list);
		spinner1.setAdapter(adapter);
		// Selecting a province first builds districts from the province code itself. They are
		// rebuilt with a city code once spinner2 reports its own selection.
		spinner1.setOnItemSelectedListener(new  AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				province=((MyListItem)parent.getItemAtPosition(position)).getName();

				String pcode= ((MyListItem)parent.getItemAtPosition(position)).getPcode();
				initSpinner2(pcode);
				initSpinner3(pcode);	
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}


		});
	}

	/**
	 * Builds the city list for a parent code. It mirrors initData: the leading entry carries the
	 * code of the row that is the saved city, or "" when none is.
	 */
	public void initSpinner2(String pcode){
		// Same row loop as initData, but it runs against the city table filtered by the parent
		// code.
		dbm = new DBManager(mContext);
		dbm.openDatabase();
		db = dbm.getDatabase();
		List<MyListItem> city_list=new ArrayList<MyListItem>();
		String pcode1="";
		String cmd="select * from city where pcode=? order by code asc";
		Cursor cursor = db.rawQuery(cmd,new String[]{String.valueOf(pcode)});
		try{
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));  
				byte[] b = cursor.getBlob(2);
				String name = new String(b,"gbk");
				MyListItem mi = new MyListItem();
				mi.setName(name);
				mi.setPcode(code);
				//记录当前城市的编码
				if(addressInfo.getCity().equals(name)){
					pcode1=code;
				}
				city_list.add(mi);
				cursor.moveToNext();
			}
			String code = cursor.getString(cursor.getColumnIndex("code"));  
			byte[] b = cursor.getBlob(2);
			String name = new String(b,"gbk");
			MyListItem mi1 = new MyListItem();
			mi1.setName(name);
			mi1.setPcode(code);
			if(addressInfo.getCity().equals(name)){
				pcode1=code;
			}
			city_list.add(mi1);
		}catch(Exception e){
			pcode1="";
			e.printStackTrace();
		}finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		dbm.closeDatabase();
		db.close();
		// The saved city leads the list only until a district selection has been reported. After
		// that, a province change shows database cities only.
		if(flag==0){
			city_list.add(0,new  MyListItem(addressInfo.getCity(), pcode1));
		}
		MyAdapter adapter = new MyAdapter(mContext,city_list);
		spinner2.setAdapter(adapter);
		spinner2.setOnItemSelectedListener(new     AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				city=((MyListItem)parent.getItemAtPosition(position)).getName();
				String pcode= ((MyListItem)parent.getItemAtPosition(position)).getPcode();
				initSpinner3(pcode);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
	}
	/**
	 * Builds the district list for a parent code. Unlike the city builder, the catch does not
	 * reset pcode2, so a code matched before a read failure is kept.
	 */
	public void initSpinner3(String pcode){
		String pcode2="";
		dbm = new DBManager(mContext);
		dbm.openDatabase();
		db = dbm.getDatabase();
		List<MyListItem> district_list=new ArrayList<MyListItem>();
		String cmd="select * from district where pcode=? order by code asc";
		Cursor   cursor = db.rawQuery(cmd,new String[]{String.valueOf(pcode)});
		try {
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));  
				byte[] b = cursor.getBlob(2);
				String name = new String(b,"gbk");
				MyListItem mi = new MyListItem();
				mi.setName(name);
				mi.setPcode(code);
				//记录与当前区县同名的编码（最后一项除外）
				if(name.equals(addressInfo.getCounty())){
					pcode2=code;
				}
				district_list.add(mi);
				cursor.moveToNext();
			}
			String code = cursor.getString(cursor.getColumnIndex("code"));  
			byte[] b = cursor.getBlob(2);
			String name = new String(b,"gbk");
			MyListItem mi5 = new MyListItem();
			mi5.setName(name);
			mi5.setPcode(code);
			district_list.add(mi5);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		dbm.closeDatabase();
		db.close();
		// Same rule as for cities: the saved county, with the code matched in the loop or "",
		// leads the list only while flag is 0.
		if(flag==0){
			district_list.add(0,new  MyListItem(addressInfo.getCounty(),pcode2));
		}
		MyAdapter adapter = new MyAdapter(mContext,district_list);
		spinner3.setAdapter(adapter);
		spinner3.setOnItemSelectedListener(new    AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				district=((MyListItem)parent.getItemAtPosition(position)).getName();
				// After the first reported district, flag stays 1, so later rebuilds no longer
				// prepend the saved city and county.
				flag=1;			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
	}

	/**
	 * Only the section chosen by isClick is made visible and prefilled. The other section keeps
	 * whatever visibility the layout gives it.
	 */
	private void initView() {
		//初始化对象
		TextView tv_title= (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(R.string.addaddress));
		iv_back = ((TextView) mParent.findViewById(R.id.iv_actionbar_left));
		ll_addre=(LinearLayout)mParent.findViewById(R.id.ll_addre);
		et_username = (EditText) mParent.findViewById(R.id.et_name);
		et_phone = (EditText) mParent.findViewById(R.id.et_phone);
		et_address = (EditText) mParent.findViewById(R.id.et_address);
		spinner1 = (Spinner)mParent. findViewById(R.id.spinnerprovice);
		spinner2 = (Spinner) mParent.findViewById(R.id.spinnercity);
		spinner3 = (Spinner) mParent.findViewById(R.id.spinnerdistrict);
		tv_submit = (TextView)mParent. findViewById(R.id.login);
		ll_viraddre=(RelativeLayout) mParent.findViewById(R.id.rl_viraddre);
		tv_type=(TextView)mParent. findViewById(R.id.tv_type);
		et_viracount=(EditText) mParent.findViewById(R.id.et_viraddre);
		tv_virsubmit=(TextView)mParent. findViewById(R.id.tv_viraddresssubmit);
		mToggleButton = (ToggleButton) mParent.findViewById(R.id.tb_selectaddre);
		mToggleVirButton = (ToggleButton) mParent.findViewById(R.id.default2);
		if(isClick==0){
			ll_addre.setVisibility(View.VISIBLE);
			et_username.setText(addressInfo.getReceUsername());
			et_phone.setText(addressInfo.getMobile());
			et_address.setText(addressInfo.getStreet());
		}else if(isClick==1){
			ll_viraddre.setVisibility(View.VISIBLE);
			tv_type.setText(addressInfo.getName());
			et_viracount.setText(addressInfo.getValue());
		}
	}

	@Override
	protected void initVariables() {
		//获取传递进来的数据
		isClick=getArguments().getInt("isClick",2);
		addressInfo=(AddressInfo) getArguments().getSerializable("addressInfo");
		backflag=getArguments().getInt("backflag", 5);
		name=addressInfo.getName();
		//注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("update_account_type");
		// Registered each time initVariables runs and released in onDestroy, so a picked account
		// type updates this form while it exists.
		mContext.registerReceiver(receiver, filter);	
	}

	@Override
	protected void initActions() {


	}

	// 点击事件的处理
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_left:
			//返回
			getFragmentManager().popBackStack();
			break;

		case R.id.login:
			// 保存地址信息
			String name = et_username.getText().toString().trim();
			String phone = et_phone.getText().toString().trim();
			String address = et_address.getText().toString().trim();
			if (name.isEmpty() || phone.isEmpty() || address.isEmpty()
					|| province.isEmpty()||city.isEmpty() || district.isEmpty()) {
				Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_address),
						Toast.LENGTH_SHORT).show();
				break;
			} else if (province.equals(mContext.getResources().getString(R.string.repchoose)) || city.equals(mContext.getResources().getString(R.string.chosecity))
					|| district.equals(mContext.getResources().getString(R.string.chosedis))) {
				Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_select),
						Toast.LENGTH_SHORT).show();
				break;
			}
			startProgressDialog();
			//修改真实账户地址
			byklNetWorkHelper.updateTrueAddress(uid,addressInfo.getId(), name, phone, province, city, district, address, defaults,"", access_token, login_token, updateAddSuccess(), updateAddError());

			break;

		case R.id.rl_viraddre:
			//选择虚拟地址类型
			Utils.TurnToActivity2(mContext, "clickFlag", 32, "flag", 1);
			break;

		case R.id.tv_viraddresssubmit:
			// An empty account value only shows a toast, and no request is sent.
			String virtualaddress = et_viracount.getText().toString().trim();
			//保存虚拟地址
			String key;
			// A type picked through the broadcast wins. Otherwise the key stored with the address
			// being edited is sent, and it fills both key arguments.
			if(accountType==null){
				key=addressInfo.getKey();
			}else{
				key=accountType.getKey();
			}
			if(!StringUtil.isEmpty(virtualaddress)){
				startProgressDialog();
				// Always sends "N" here. mToggleVirButton is bound in initView but has no
				// listener.
				byklNetWorkHelper.updateVirAddress2(uid,addressInfo.getId()+"",key, key, virtualaddress, "N",  access_token, login_token, updateAddSuccess(), updateAddError());
			}else{
				Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_address), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	//失败监听
	private Response.ErrorListener updateAddError (){
		// A network failure only closes the progress dialog, with no message to the user. The form
		// stays open for another try.
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				stopProgressDialog();
			}
		};
	}
	//成功监听
	private Response.Listener<JSONObject> updateAddSuccess(){
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				// Only code 200 counts as success. Any other code shows the server's msg text and
				// leaves the form open.
				int code=response.getIntValue("code");
				if(code==200){
					// A form left while saving has no fragment manager to go back with.
					if(backflag==0){
						Intent intent=new Intent("update_changeaddrelist");
						mContext.sendBroadcast(intent);
						if(getFragmentManager()!=null){
							getFragmentManager().popBackStack();
						}
					}else if(backflag==1){
						Intent intent=new Intent("viraddress_list");
						mContext.sendBroadcast(intent);
						if(getFragmentManager()!=null){
							getFragmentManager().popBackStack();
						}
					}else{
						Intent intent=new Intent("update_address");
						mContext.sendBroadcast(intent);
						if(getFragmentManager()!=null){
							getFragmentManager().popBackStack();
						}
					}
				}else {
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//注销监听
		if(receiver!=null){
			mContext.unregisterReceiver(receiver);
		}		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		//设置默认地址
		if (isChecked) {
			defaults = "Y";
		} else {
			defaults = "N";
		}

	}
	//广播监听接收监听
	BroadcastReceiver receiver = new	BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("update_account_type")){
				accountType=(AccountType) intent.getExtras().getSerializable("accountType");
				tv_type.setText(accountType.getName());
			}
		}
	};

}
