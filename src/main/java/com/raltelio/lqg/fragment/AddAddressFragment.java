/*
 * Collects either a physical shipping address or a virtual account entry and submits it through
 * byklNetWorkHelper, showing one of the two forms depending on the "params" argument. The
 * province, city and district spinners are filled from a local SQLite database through DBManager,
 * and each choice reloads the next spinner by querying rows whose pcode equals the chosen item's
 * code. Tokens are read from shared preferences when the view is first built, while the virtual
 * account's type and key are re-read from login preferences on every resume. After a successful
 * submit, backflag decides whether the screen finishes its activity, pops the back stack, or first
 * fetches page 1 of addresses and broadcasts the first row.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.MyAdapter;
import com.raltelio.lqg.bean.AddressInfo;
import com.raltelio.lqg.bean.MyListItem;
import com.raltelio.lqg.util.DBManager;
import com.raltelio.lqg.util.PreferencesUtil;
import com.raltelio.lqg.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增地址（实物地址与虚拟地址）
 */
public class AddAddressFragment extends BaseFragment implements
		android.view.View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private TextView iv_back;

	/**
	 * Both tokens are read once in getaccesstoken and sent with every request this fragment makes;
	 * each is an empty string when its preference was never written.
	 */
	String access_token;
	String login_token;
	/**
	 * Set from the fragment arguments in initVariables and parsed as an int in initView: 0 shows
	 * the physical address form, any other number shows the virtual form.
	 */
	private String params;

	private LinearLayout ll_addre;
	private RelativeLayout ll_viraddre;
	/**
	 * 用户名
	 */
	private EditText et_username;
	/**
	 * 手机号
	 */
	private EditText et_phone;
	/**
	 * 具体地址
	 */
	private EditText et_address;
	private RelativeLayout rl_type;

	private Spinner spinner1;

	private Spinner spinner2;

	private Spinner spinner3;

	// 省份
	String province;
	// 城市
	String city;
	// 地区
	String district;
	private TextView tv_submit;
	private TextView tv_type;
	private TextView tv_virsubmit;
	private ToggleButton mToggleButton;
	private ToggleButton mToggleVirButton;
	private EditText et_viracount;
	/**
	 * type is the label shown in tv_type and checked before a virtual submit, and key is the value
	 * sent to addVirAddress2; both are refreshed in onResume.
	 */
	private String type;
	private String key;

	/**
	 * Each spinner load creates a new DBManager and closes it again before returning, so between
	 * loads these fields hold closed objects.
	 */
	private DBManager dbm;
	private SQLiteDatabase db;
	/**
	 * Shared by both forms: whichever toggle changed last sets the value that the next physical or
	 * virtual submit sends.
	 */
	private String defaults = "N";

	/**
	 * Read from the arguments with 5 as the default when absent; values 0 to 3 select the
	 * different exits in onClick and in the two success handlers.
	 */
	int backflag;

	/**
	 * Returns a new fragment on each call, so no screen keeps another's view or activity.
	 */
	public static AddAddressFragment getInstance() {
		return new AddAddressFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is cached in mParent, so setup runs only on the first call; later
		// calls detach the cached view from its old parent, because Android refuses to add a view
		// that already has a parent.
		if (null == mParent) {
			mParent = inflater.inflate(R.layout.add_address, null);
			getaccesstoken();
			// initView must run before initOnclick and initData, since both of them use the views
			// that initView looks up.
			initView();
			initOnclick();
			initData();
		} else {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (null != parent) {
				parent.removeView(mParent);
			}
		}

		return mParent;
	}

	private void getaccesstoken() {
		access_token = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE)
				.getString("access_token", "");
		login_token = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE)
				.getString("login_token", "");

	}

	/**
	 * Loads every province in code order, builds the first spinner with a prompt entry on top, and
	 * wires its selection to refill the city and district spinners.
	 */
	private void initData() {

		dbm = new DBManager(mContext);
		dbm.openDatabase();
		db = dbm.getDatabase();
		List<MyListItem> adet = new ArrayList<MyListItem>();
		String sql1 = "select * from province order by code asc";
		Cursor cc = db.rawQuery(sql1, null);
		try {
			cc.moveToFirst();
			// The loop adds every row but the last and stops on it; the following if adds that
			// last row. With 3 rows, the loop adds rows 1 and 2, stops at row 3 where isLast is
			// true, and the if block adds row 3.
			while (!cc.isLast()) {
				String aname;
				String acode;

				acode = cc.getString(cc.getColumnIndex("code"));

				// The name is read by column position, so the third column of the table must hold
				// the name as GBK-encoded bytes.
				byte[] gbkname = cc.getBlob(2);

				aname = new String((gbkname), "gbk");

				MyListItem item = new MyListItem();
				item.setName(aname);
				item.setPcode(acode);
				adet.add(item);
				cc.moveToNext();
			}
			if (cc.isLast()) {// 处理最后一条信息
				String aname;
				String acode;

				acode = cc.getString(cc.getColumnIndex("code"));

				byte[] gbkname = cc.getBlob(2);

				aname = new String((gbkname), "gbk");
				MyListItem item = new MyListItem();
				item.setName(aname);
				item.setPcode(acode);
				adet.add(item);
			}

		} catch (Exception e) {

			// An exception part-way through the read keeps the rows already added, and the spinner
			// is still built from them plus the prompt.
			e.printStackTrace();

		} finally {

			if (cc != null) {

				cc.close();
			}

		}
		dbm.closeDatabase();
		db.close();
		// The prompt is inserted at index 0 after loading, so real entries start at position 1,
		// and the submit check treats position 0 as nothing chosen.
		adet.add(0, new MyListItem("选择省份", "100000"));
		MyAdapter adapter = new MyAdapter(mContext, adet);
		spinner1.setAdapter(adapter);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Selecting an entry records its name for the submit and passes its code on as the
				// parent code of the next query; the prompt's code is passed on like any other.
				province = ((MyListItem) parent.getItemAtPosition(position))
						.getName();
				String code = ((MyListItem) parent.getItemAtPosition(position))
						.getPcode();
				initSpinner2(code);
				// The district spinner is also refilled here, queried with the province's code,
				// before any city has been picked.
				initSpinner3(code);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * Same read pattern as initData, on the city table, keeping only rows whose pcode equals
	 * POSID; POSID is placed inside the SQL text between quotes.
	 */
	public void initSpinner2(String POSID) {
		dbm = new DBManager(mContext);
		dbm.openDatabase();
		db = dbm.getDatabase();
		List<MyListItem> adet = new ArrayList<MyListItem>();
		String sql = "select * from city where pcode='" + POSID
				+ "' order by code asc";
		Cursor cc = db.rawQuery(sql, null);
		try {
			cc.moveToFirst();
			while (!cc.isLast()) {
				String aname2;
				String acode2;

				acode2 = cc.getString(cc.getColumnIndex("code"));
				byte[] gbkname = cc.getBlob(2);

				aname2 = new String((gbkname), "gbk");

				MyListItem item = new MyListItem();
				item.setName(aname2);
				item.setPcode(acode2);
				adet.add(item);
				cc.moveToNext();
			}
			if (cc.isLast()) {// 处理最后一条信息
				String aname2;
				String acode2;

				acode2 = cc.getString(cc.getColumnIndex("code"));

				byte[] gbkname = cc.getBlob(2);

				aname2 = new String((gbkname), "gbk");

				MyListItem item = new MyListItem();
				item.setName(aname2);
				item.setPcode(acode2);
				adet.add(item);

			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			if (cc != null) {
				cc.close();
			}
		}
		dbm.closeDatabase();
		db.close();
		// The city prompt sits at position 0, which the submit check rejects in the same way as
		// the province prompt.
		adet.add(0, new MyListItem("选择城市", "100100"));
		MyAdapter adapter = new MyAdapter(mContext, adet);
		spinner2.setAdapter(adapter);
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Choosing a city records its name and refills the district spinner with the
				// districts under that city's code.
				city = ((MyListItem) parent.getItemAtPosition(position))
						.getName();
				String code = ((MyListItem) parent.getItemAtPosition(position))
						.getPcode();
				initSpinner3(code);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Same read pattern as initSpinner2, applied to the district table.
	 */
	public void initSpinner3(String POSID) {
		dbm = new DBManager(mContext);
		dbm.openDatabase();
		db = dbm.getDatabase();
		List<MyListItem> adet = new ArrayList<MyListItem>();
		String sql = "select * from district where pcode='" + POSID
				+ "' order by code asc";
		Cursor cc = db.rawQuery(sql, null);
		try {
			cc.moveToFirst();
			while (!cc.isLast()) {
				String aname2;
				String acode2;

				acode2 = cc.getString(cc.getColumnIndex("code"));
				byte[] gbkname = cc.getBlob(2);

				aname2 = new String((gbkname), "gbk");

				MyListItem item = new MyListItem();
				item.setName(aname2);
				item.setPcode(acode2);
				adet.add(item);
				cc.moveToNext();
			}
			if (cc.isLast()) {// 处理最后一条信息
				String aname2;
				String acode2;

				acode2 = cc.getString(cc.getColumnIndex("code"));

				byte[] gbkname = cc.getBlob(2);

				aname2 = new String((gbkname), "gbk");

				MyListItem item = new MyListItem();
				item.setName(aname2);
				item.setPcode(acode2);
				adet.add(item);

			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			if (cc != null) {
				cc.close();
			}

		}
		dbm.closeDatabase();
		db.close();
		adet.add(0, new MyListItem("选择地区", "100101"));
		MyAdapter adapter = new MyAdapter(mContext, adet);
		spinner3.setAdapter(adapter);
		spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The district is the last level, so a selection here only records the name.
				district = ((MyListItem) parent.getItemAtPosition(position))
						.getName();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void initView() {

		TextView titleView = (TextView) mParent
				.findViewById(R.id.content_title);
		titleView.setText(mContext.getResources().getString(
				R.string.real_address));

		ll_addre = (LinearLayout) mParent.findViewById(R.id.ll_addre);
		et_username = (EditText) mParent
				.findViewById(R.id.et_username);
		et_phone = (EditText) mParent
				.findViewById(R.id.et_phone);
		et_address = (EditText) mParent
				.findViewById(R.id.et_address);
		spinner1 = (Spinner) mParent.findViewById(R.id.spinner1);
		spinner2 = (Spinner) mParent.findViewById(R.id.spinner2);
		spinner3 = (Spinner) mParent.findViewById(R.id.spinner3);

		tv_submit = (TextView) mParent.findViewById(R.id.tv_submit);

		ll_viraddre = (RelativeLayout) mParent.findViewById(R.id.ll_viraddre);
		rl_type = (RelativeLayout) mParent.findViewById(R.id.rl_type);

		et_viracount = (EditText) mParent
				.findViewById(R.id.et_viracount);
		tv_virsubmit = (TextView) mParent
				.findViewById(R.id.tv_virsubmit);
		tv_type = (TextView) mParent.findViewById(R.id.tv_type);

		mToggleButton = (ToggleButton) mParent.findViewById(R.id.tb_default);
		mToggleVirButton = (ToggleButton) mParent
				.findViewById(R.id.tb_virdefault);
		iv_back = (TextView) mParent.findViewById(R.id.iv_back);
		// Integer.parseInt throws NumberFormatException if params is null or not numeric. Only the
		// chosen form is made visible; the other keeps whatever visibility the layout gives it.
		if (Integer.parseInt(params) == 0) {
			ll_addre.setVisibility(View.VISIBLE);
		} else {
			ll_viraddre.setVisibility(View.VISIBLE);
		}

	}

	private void initOnclick() {
		tv_submit.setOnClickListener(this);
		tv_virsubmit.setOnClickListener(this);
		mToggleButton.setOnCheckedChangeListener(this);
		mToggleVirButton.setOnCheckedChangeListener(this);
		iv_back.setOnClickListener(this);
		rl_type.setOnClickListener(this);
	}

	@Override
	protected void initVariables() {
		// Both values come from the fragment arguments: "params" picks the form and "backflag"
		// picks the exit path.
		Bundle data = getArguments();// 获得从activity中传递过来的值
		params = data.getString("params");
		backflag = data.getInt("backflag", 5);
	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onClick(View v) {
		String username;
		String mobile;
		switch (v.getId()) {

		case R.id.iv_back:

			// Values 0 to 3 close the hosting activity; any other value, including the default 5,
			// returns to the previous fragment.
			if (backflag == 0 || backflag == 1 || backflag == 2 || backflag == 3) {
				getActivity().finish();
			} else {
				getFragmentManager().popBackStack();
			}
			break;
		case R.id.tv_submit:
			username = et_username.getText().toString().trim();
			mobile = et_phone.getText().toString().trim();
			String address = et_address.getText().toString().trim();
			// A spinner left on its prompt entry (position 0) counts as empty.
			if (username.isEmpty() || mobile.isEmpty() || address.isEmpty()
					|| spinner1.getSelectedItemPosition() == 0
					|| spinner2.getSelectedItemPosition() == 0
					|| spinner3.getSelectedItemPosition() == 0
					|| province.isEmpty() || city.isEmpty()
					|| district.isEmpty()) {
				Toast.makeText(
						mContext,
						mContext.getResources().getString(
								R.string.realaddress_null),
						Toast.LENGTH_SHORT).show();
			} else {
				// The progress dialog opened here is closed by getSuccess or getFailed when the
				// request finishes.
				startProgressDialog();
				byklNetWorkHelper.addTrueAddress(uid, access_token, login_token,
						username, mobile, province, city, district, address,
						defaults, getSuccess(), getFailed());
			}
			break;
		case R.id.rl_type:
			// The type and key shown on this form come from login preferences, which onResume
			// re-reads whenever this fragment becomes visible again after the opened activity.
			Utils.TurnToActivity2(mContext, "clickFlag", 32, "flag", 0);
			break;
		case R.id.tv_virsubmit:
			String count = et_viracount.getText().toString().trim();
			// The virtual form needs a non-empty type and account text; otherwise the same
			// realaddress_null message as the physical form is shown.
			if (!type.isEmpty() && !count.isEmpty()) {
				startProgressDialog();
				// key is sent in both of its slots, and defaults carries mToggleVirButton's state.
				byklNetWorkHelper.addVirAddress2(uid, access_token, login_token,
						key, key, count, defaults, getVirSuccess(), getVirFailed());
			} else {
				Toast.makeText(
						mContext,
						mContext.getResources().getString(
								R.string.realaddress_null),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void onResume() {
		// Reading here rather than once at creation means a type chosen while another screen was
		// on top appears as soon as this fragment resumes.
		SharedPreferences sp = PreferencesUtil.getLoginPreferences(mContext);
		type = sp.getString("type",
				mContext.getResources().getString(R.string.alipay));
		key = sp.getString("key", "mobile");
		tv_type.setText(type);
		super.onResume();
	}

	/**
	 * A network failure only closes the progress dialog; the user gets no message.
	 */
	private Response.ErrorListener getFailed() {

		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();

			}
		};
	}

	private Response.Listener<JSONObject> getSuccess() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				// Any code other than 200 is reported with the address_exists message, whatever
				// the server's actual reason was.
				if (response.getIntValue("code") == 200) {
					// backflag 0 finishes the activity after an update_changeaddrelist broadcast,
					// 2 fetches the address list before finishing, and every other value
					// broadcasts address_list and pops the back stack.
					if (backflag == 0) {
						Toast.makeText(
								mContext,
								mContext.getResources().getString(
										R.string.add_success), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent("update_changeaddrelist");
						mContext.sendBroadcast(intent);
						getActivity().finish();
					} else if (backflag == 2) {
						// The progress dialog is already closed, so this follow-up query (page 1,
						// 10 rows) runs without one; getQuerySuccess handles its result.
						byklNetWorkHelper.getTrueAddress(1, access_token,
								login_token, uid, "", 10, getQuerySuccess(),
								getQueryFailed());
					} else {
						Toast.makeText(
								mContext,
								mContext.getResources().getString(
										R.string.add_success), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent("address_list");
						mContext.sendBroadcast(intent);
						getFragmentManager().popBackStack();
					}
				} else {
					Toast.makeText(
							mContext,
							mContext.getResources().getString(
									R.string.address_exists), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private Response.ErrorListener getVirFailed() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();

			}
		};
	}

	private Response.Listener<JSONObject> getVirSuccess() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				if (response.getIntValue("code") == 200) {
					// backflag 1 finishes after a viraddress_list broadcast, 3 fetches the virtual
					// list before finishing, and every other value broadcasts address_list and
					// pops the back stack.
					if (backflag == 1) {
						Toast.makeText(
								mContext,
								mContext.getResources().getString(
										R.string.add_success), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent("viraddress_list");
						mContext.sendBroadcast(intent);
						getActivity().finish();
					} else if (backflag == 3) {
						byklNetWorkHelper.getVirAddress2(1, access_token,
								login_token, uid, "", 10, getVirSuccess2(),
								getVirFailed2());
					} else {
						Toast.makeText(
								mContext,
								mContext.getResources().getString(
										R.string.add_success), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent("address_list");
						mContext.sendBroadcast(intent);
						getFragmentManager().popBackStack();
					}
				} else {
					// Unlike the physical form, the virtual form shows the server's own "msg" text
					// when it rejects the entry.
					Toast.makeText(mContext,
							response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	protected Response.ErrorListener getVirFailed2() {
		return null;
	}

	/**
	 * On code 200, parses the "data" string, takes the first element of its "rows" array, copies
	 * its fields into an AddressInfo, broadcasts it with update_virnoaddress and closes the
	 * activity; any other code does nothing.
	 */
	protected Response.Listener<JSONObject> getVirSuccess2() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				if (response.getIntValue("code") == 200) {
					JSONObject data = JSONObject.parseObject(response
							.getString("data"));
					JSONArray rows = JSONArray.parseArray(data
							.getString("rows"));
					// The row is turned back into text and parsed again to obtain a JSONObject.
					JSONObject o = JSONArray.parseObject(rows.getString(0));
					AddressInfo address = new AddressInfo();
					address.setId(o.getIntValue("id"));
					address.setUid(o.getString("uid"));
					address.setType(o.getString("type"));
					address.setKey(o.getString("key"));
					address.setValue(o.getString("value"));
					address.setValue2(o.getString("value2"));
					// The server's "default" field is stored as the flag of the AddressInfo.
					address.setFlag(o.getString("default"));
					address.setTime(o.getString("time"));
					address.setName(o.getString("name"));
					Toast.makeText(mContext,
							mContext.getResources().getString(R.string.add_success),
							Toast.LENGTH_SHORT).show();

					Intent intent = new Intent("update_virnoaddress");
					intent.putExtra("addressInfo", address);
					mContext.sendBroadcast(intent);
					getActivity().finish();
				}
			}
		};
	}

	protected Response.ErrorListener getQueryFailed() {
		return null;
	}

	/**
	 * Same flow as getVirSuccess2 for a physical address: the first row is copied field by field
	 * into an AddressInfo, broadcast with update_noaddress, and the activity is closed; non-200
	 * codes do nothing.
	 */
	protected Response.Listener<JSONObject> getQuerySuccess() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				if (response.getIntValue("code") == 200) {
					JSONObject data = JSONObject.parseObject(response
							.getString("data"));
					JSONArray rows = JSONArray.parseArray(data
							.getString("rows"));
					JSONObject o = rows.getJSONObject(0);
					AddressInfo address = new AddressInfo();
					address.setId(o.getIntValue("id"));
					address.setUid(o.getString("uid"));
					address.setProvince(o.getString("sheng"));
					address.setCity(o.getString("shi"));
					address.setCounty(o.getString("xian"));
					address.setStreet(o.getString("jiedao"));
					address.setZipCode(o.getString("youbian"));
					address.setReceUsername(o.getString("shouhuoren"));
					address.setMobile(o.getString("mobile"));
					address.setTel(o.getString("tell"));
					address.setFlag(o.getString("default"));
					address.setTime(o.getString("time"));
					Toast.makeText(mContext,
							mContext.getResources().getString(R.string.add_success),
							Toast.LENGTH_SHORT).show();

					Intent intent = new Intent("update_noaddress");
					intent.putExtra("addressInfo", address);
					mContext.sendBroadcast(intent);
					getActivity().finish();
				}
			}
		};
	}

	/**
	 * Both toggle buttons use this one handler without checking buttonView, so the two forms share
	 * a single defaults value.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A checked toggle stores "N" and an unchecked toggle stores "Y". This value is what
		// addTrueAddress or addVirAddress2 sends as the default flag.
		if (isChecked) {
			defaults = "N";
		} else {
			defaults = "Y";
		}

	}
}
