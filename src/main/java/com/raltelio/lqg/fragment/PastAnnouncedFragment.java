/*
 * Shows the past drawn rounds of one good as a paged list with pull-to-refresh and load-more.
 * onCreateView inflates the layout only once and hands back the same view later. On that first
 * build it reads the stored access token, then initView sets up the list and asks for page 1 of
 * ten records for the sourceId that initVariables read from the arguments. Refresh resets
 * m_currentPage to 1 and load-more raises it, and both call getPassAnnContent. Its success
 * listener clears the shared list only for page 1, appends the rows that have a winner, and turns
 * paging on or off by page size. Its failure listener steps the page back.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.adapter.PastAnnounceAdapter;
import com.raltelio.lqg.bean.PastAnnounceInfo;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;

import java.util.ArrayList;

/**
 * 往期揭晓
 */
public class PastAnnouncedFragment extends BaseFragment implements
		OnClickListener, OnLoadMoreListener, OnRefreshListener {
	LinearLayout ll_norecord;
	CustomListView customListView;
	PastAnnounceAdapter pastAnnounceAdapter;
	/**
	 * Holds only the most recently parsed page of rows; the footer decision reads its size.
	 */
	JSONArray jsonArray;
	private String access_token;// 用户access_token
	private int sourceId;// 商品id
	private TextView iv_back;// 返回
	private TextView tv_getgold;

	/**
	 * One-based page number of the latest request: onLoadMore raises it, onRefresh sets it to 1,
	 * and a failed request for a page above 1 lowers it again.
	 */
	int m_currentPage = 1;

	/**
	 * Backing list handed to the adapter; it is changed in place, so notifyDataSetChanged is
	 * enough to show new rows.
	 */
	ArrayList<PastAnnounceInfo> pastAnnouncedlist = new ArrayList<PastAnnounceInfo>();

	/**
	 * A new fragment on each call, so each opening loads its own good's records.
	 */
	public static PastAnnouncedFragment getInstance() {
		return new PastAnnouncedFragment();
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view kept from an earlier creation is detached from its old parent before being
		// returned, since a view can have only one parent; this path sends no new request.
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.fragment_past_announ, null);

			// The token must be read before initView, because initView sends the first request and
			// that request carries access_token.
			getaccesstoken();

			initView();
			initOnClick();
		}
		return mParent;

	}

	private void initOnClick() {
		iv_back.setOnClickListener(this);
		tv_getgold.setOnClickListener(this);
	}

	// 获取用户access_token
	private void getaccesstoken() {
		SharedPreferences pre = mContext.getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		access_token = pre.getString("access_token", "");
	}

	// 初始化界面
	private void initView() {
		ll_norecord = (LinearLayout) mParent.findViewById(R.id.ll_norecord);
		tv_getgold = (TextView) mParent.findViewById(R.id.tv_getgold);
		customListView = (CustomListView) mParent
				.findViewById(R.id.article_list);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		customListView.removeFooterView();
		View footview = LayoutInflater.from(mContext).inflate(
				R.layout.custom_listview_footer, null);
		// The footer is added before setAdapter, an order that older Android list views require.
		customListView.addFooterView(footview);
		customListView.setHeaderDividersEnabled(false);
		pastAnnounceAdapter = new PastAnnounceAdapter(mContext,
				pastAnnouncedlist, handler);
		customListView.setAdapter(pastAnnounceAdapter);

		// Asks for page 1 with a size of 10, which matches the threshold of 10 that the success
		// listener uses to decide whether more pages may exist.
		getPassAnnContent(m_currentPage, sourceId, 10);

		iv_back = (TextView) mParent.findViewById(R.id.tv_back);
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(
				R.string.title_pastann));
		Utils.mtaTrack(mContext, "详情页-往期揭晓点击数",
				"goodsdetail_pastann_click");
	}

	/**
	 * 往期揭晓
	 */
	private void getPassAnnContent(int page_num, int m_spu_id, int page_size) {
		// The dialog opened here is closed by whichever listener answers, since both call
		// stopProgressDialog first.
		startProgressDialog();
		byklNetWorkHelper.getPassAnnList(page_num, m_spu_id, page_size,
				access_token, getPassAnnSuccess(), getPassAnnFailed());
	}

	/**
	 * 往期揭晓,请求失败
	 */
	private ErrorListener getPassAnnFailed() {
		// On failure the indicators end, and a failed load-more page is asked again next time.
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
				onLoad();
				// Example: a load-more from page 2 to page 3 fails, the page goes back to 2, and
				// the next load-more asks for page 3 again; page 1 is never lowered, so the page
				// stays at least 1.
				if (m_currentPage > 1)
					m_currentPage--;
			}
		};
	}

	/**
	 * 往期揭晓,请求成功
	 */
	private Listener<JSONObject> getPassAnnSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				onLoad();
				// On page 1 (first load or refresh) the old rows are dropped before new ones are
				// appended; later pages add to what is already shown.
				if (m_currentPage == 1) {
					pastAnnouncedlist.clear();
					pastAnnounceAdapter.notifyDataSetChanged();
				}
				// Any code other than 200 shows the server's msg in a toast and leaves the list as
				// it is.
				if (response.getIntValue("code") == 200) {

					String rows = response.getString("data");


					jsonArray = JSONArray.parseArray(rows);
					if (jsonArray.size() > 0) {
						for (int i = 0; i < jsonArray.size(); i++) {
							JSONObject item = jsonArray.getJSONObject(i);
							PastAnnounceInfo pastannouncinfo = new PastAnnounceInfo();
							// Rows without a winner_id are skipped, so a page of 10 raw rows can
							// add fewer than 10 items, while the footer test below still counts
							// raw rows.
							if (!StringUtil.isEmpty(item.getString("winner_id"))) {
								pastannouncinfo.setProduceId(item.getIntValue("id"));
								pastannouncinfo.setProduceImageUrl(
										item.getString("thumb"));
								pastannouncinfo.setProduceTime(
										Utils.times(item.getString("time_publish")));
								pastannouncinfo.setUsername(
										item.getString("winner_name"));

								pastannouncinfo.setAddress(
										item.getString("winner_address"));
								pastannouncinfo.setUserid(
										item.getString("winner_id"));
								pastannouncinfo.setUserLuckNum(
										item.getString("lucky_num"));
								// An empty winner_joined_unit counts as 0 joined units.
								if (StringUtil.isEmpty(item.getString("winner_joined_unit")))
									pastannouncinfo.setUserEnter(0);
								else
									pastannouncinfo.setUserEnter(item.getIntValue("winner_joined_unit"));
								pastannouncinfo.setHeadUrl(
										item.getString("winner_avatar"));
								pastannouncinfo.setProduceDateNum(
										item.getString("season_no"));
								pastAnnouncedlist.add(pastannouncinfo);
							}
						}
						// Ten or more raw rows means another page may follow, so load-more stays
						// on; a shorter page ends paging. Example: a page of 7 rows turns
						// load-more off and removes the footer.
						if (jsonArray != null && jsonArray.size() >= 10) {
							isRemoveFooterView(true);
						} else {
							isRemoveFooterView(false);
						}
						pastAnnounceAdapter.notifyDataSetChanged();
					} else if (m_currentPage == 1) {
						// An empty first page hides the whole list and shows the no-record view.
						customListView.setVisibility(View.GONE);
						ll_norecord.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(mContext, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	// 有更多数据时显示FooterView，否则移除
	final void isRemoveFooterView(boolean b) {
		if (b) {
			customListView.setCanLoadMore(true);
			customListView.setAddFooterView(true);
		} else {
			customListView.setCanLoadMore(false);
			customListView.removeFooterView();
		}
	}

	/**
	 * Ends both the refresh and the load-more indicators whichever one started the request; the
	 * null check covers a call before initView has found the list.
	 */
	final void onLoad() {
		if (customListView != null) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}
	}

	@Override
	protected void initVariables() {

		// Bundle.getInt gives 0 when the "sourceId" key is absent.
		sourceId = getArguments().getInt("sourceId");
	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request so that the request asks for the next page; the
		// failure listener undoes the raise.
		m_currentPage = m_currentPage + 1;
		getPassAnnContent(m_currentPage, sourceId, 10);
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes the success listener clear the list before it fills it again.
		m_currentPage = 1;
		getPassAnnContent(m_currentPage, sourceId, 10);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			getActivity().finish();
			break;
		case R.id.tv_getgold: // 去获取一元夺宝币
			// Finishes this screen, selects the first main tab through MainTabUtil, then calls
			// exit on the MainActivity instance.
			getActivity().finish();
			MainTabUtil.getInstance().setSelectView(0);
			MainActivity.getInstance().exit();
			break;
		default:
			break;
		}
	}
}
