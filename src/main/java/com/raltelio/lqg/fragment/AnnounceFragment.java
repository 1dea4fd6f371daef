/*
 * Shows a pull-to-refresh, load-more list of announcements, fetched ten at a time through the
 * shared network helper and turned into AnnounceInfo rows. onCreateView reads the access token,
 * then initData wires the list view and requests page 1. onRefresh, onLoadMore and handler message
 * 2 all lead to getAnnounceContent with a page number. The success and error listeners share
 * m_currentPage with those callers: page 1 replaces the list, later pages append, and a failed
 * later page is stepped back. getInstance keeps a single instance in a static field and hands it
 * out.
 */
package com.raltelio.lqg.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.NewAnnounceAdapter;
import com.raltelio.lqg.bean.AnnounceInfo;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class AnnounceFragment extends BaseFragment implements OnClickListener,
        OnLoadMoreListener, OnRefreshListener {
    /**
     * Built in initData over announcelist and given the handler below, whose message 2 reloads
     * page 1.
     */
    NewAnnounceAdapter announceAdapter;

    private CustomListView customListView;
    /**
     * Replaced by the parsed data array on each successful response.
     */
    JSONArray jsonArray;
    /**
     * Passed to the adapter; the success listener clears it for page 1, appends to it for later
     * pages, then calls notifyDataSetChanged.
     */
    List<AnnounceInfo> announcelist = new ArrayList<AnnounceInfo>();
    /**
     * 1-based page last requested. onLoadMore raises it before sending, the error listener lowers
     * it again, and page 1 makes the success listener clear the list first.
     */
    int m_currentPage = 1;
    private static AnnounceFragment announceFragment;
    private String access_token;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static AnnounceFragment getInstance() {
        if (announceFragment == null) {
            announceFragment = new AnnounceFragment();
        }
        return announceFragment;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initActions() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated again on each call, so every new view runs initData again and reloads page 1.
        mParent = inflater.inflate(R.layout.activity_tuwan_list, null);
        getaccesstoken();
        initData();
        return mParent;
    }

    /**
     * An absent entry gives an empty token, which is still passed with each request.
     */
    private void getaccesstoken() {
        access_token = mContext.getSharedPreferences("accessToken",
                Context.MODE_PRIVATE).getString("access_token", "");
    }


    private void initData() {
        TextView titleText = (TextView) mParent.findViewById(R.id.title_text);
        titleText.setText(mContext.getResources().getString(R.string.yibaoxiao));
        customListView = (CustomListView) mParent
                .findViewById(R.id.lv_list_container);
        customListView.setOnRefreshListener(this);
        customListView.setOnLoadListener(this);
        // Kept hidden until a response returns a full page of ten.
        customListView.removeFooterView();
        // Volley delivers the response later on the main thread, so the adapter created below
        // already exists when the callback uses it. A new view starts again from page 1.
        m_currentPage = 1;
        getAnnounceContent(m_currentPage, 0, 10);
        announceAdapter = new NewAnnounceAdapter(mContext, announcelist, handler);
        customListView.setAdapter(announceAdapter);
    }

    /**
     * type and num are passed on unchanged, and every caller here uses type 0 and 10 items. With
     * no connection nothing is sent, and both list indicators are ended at once so neither spinner
     * stays up.
     */
    final void getAnnounceContent(int page, int type, int num) {
        if (Utils.hasNetWorkConection(mContext)) {
            // start progress bar dialog
            startProgressDialog();
            byklNetWorkHelper.getAnnounceList(page, type, num, access_token, getAnnounceSuccess(),
                    getAnnounceFailed());
        } else {
            Toast.makeText(mContext,
                    mContext.getResources().getString(R.string.network_unavailable),
                    Toast.LENGTH_SHORT).show();
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
        }
    }

    /**
     * Dismisses the progress dialog and ends both list indicators. A failed load-more gives its
     * page back, so the next one asks for it again.
     */
    private Response.ErrorListener getAnnounceFailed() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgressDialog();
                onLoad();
                // Page 1 is never lowered, so a failed refresh keeps the page at 1.
                if (m_currentPage > 1) {
                    m_currentPage--;
                }
            }

        };
    }

    private Response.Listener<JSONObject> getAnnounceSuccess() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                stopProgressDialog();
                onLoad();
                // A refresh or first load drops the old rows before the response code is checked,
                // and notifying here keeps the list view in step with the emptied list.
                if (m_currentPage == 1) {
                    announcelist.clear();
                    announceAdapter.notifyDataSetChanged();
                }
                // Any other code adds nothing.
                if (response.getIntValue("code") == 200) {
                    JSONObject object = null;
                    String data = response.getString("data");
                    jsonArray = JSONArray.parseArray(data);
                    for (int i = 0; i < jsonArray.size(); i++) {

                        object = jsonArray.getJSONObject(i);
                        AnnounceInfo announceInfo = new AnnounceInfo();
                        // getIntValue gives 0 for a missing key, so absent numbers become 0 rather
                        // than failing.
                        announceInfo.setProduceId(object.getIntValue("id"));
                        announceInfo.setProduceImage(object.getString("thumb"));
                        announceInfo.setProduceName(StringUtil.ToDBC(object.getString("title")));
                        announceInfo.setDateNum(object.getIntValue("season_no"));
                        announceInfo.setWinnerId(object.getString("winner_id"));
                        announceInfo.setWinnerName(object.getString("winner_name"));
                        int xsjx_time = object.getIntValue("xsjx_time");
                        int server_time = object.getIntValue("server_time");
                        // remaining time split into minutes and seconds
                        int countdown = (xsjx_time - server_time) / 60;
                        int second = (xsjx_time - server_time) % 60;
                        // A negative part flips both. For −125 that gives 2 and 5. For a
                        // difference of −30 the minutes are already 0 after truncation, so only
                        // the seconds change, to 30.
                        if (countdown < 0 || second < 0) {
                            countdown = -countdown;
                            second = -second;
                        }
                        // The raw xsjx_time value is stored here, not the remaining time.
                        announceInfo.setTimePublish(xsjx_time + "");

                        // An empty or missing value counts as 0 units. A value that is not a
                        // number makes parseInt throw NumberFormatException inside this callback.
                        if (StringUtil.isEmpty(object.getString("winner_joined_unit"))) {
                            announceInfo.setTotalUnit(0);
                        } else {
                            announceInfo.setTotalUnit(Integer.parseInt(object.getString("winner_joined_unit")));
                        }
                        announceInfo.setCountDown(countdown + "");
                        announceInfo.setSecond(second + "");
                        announceInfo.setItemStatus(object.getIntValue("item_status"));
                        announcelist.add(announceInfo);
                    }
                    // Only this response is counted, not the whole list. Ten or more items turn
                    // load-more and its footer on; a shorter page ends paging.
                    if (jsonArray != null && jsonArray.size() >= 10) {
                        isRemoveFooterView(true);
                    } else {
                        isRemoveFooterView(false);
                    }
                    announceAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * true turns load-more on and adds the footer; false turns load-more off and removes the
     * footer.
     */
    protected void isRemoveFooterView(boolean isRemove) {
        if (isRemove) {
            customListView.setCanLoadMore(true);
            customListView.setAddFooterView(true);
        } else {
            customListView.setCanLoadMore(false);
            customListView.removeFooterView();
        }

    }

    /**
     * Ends both indicators because the same listeners answer refreshes and load-mores. The null
     * check makes it do nothing before the list view exists.
     */
    protected void onLoad() {
        if (customListView != null) {
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
        }
    }

    public void setSeletion() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLoadMore() {
        // Raised before sending. If the request fails, the error listener lowers it back.
        m_currentPage += 1;
        getAnnounceContent(m_currentPage, 0, 10);
        // Records a tracking event for each load-more.
        Utils.mtaTrack(mContext, "最近揭晓-页面加载数及其次数", "nowann_loadmore_click");
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success listener clear the list before filling it.
        m_currentPage = 1;
        getAnnounceContent(m_currentPage, 0, 10);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Message 2 reloads page 1 only once initData has created the adapter; every
                    // other code is ignored.
                    if (announceAdapter != null) {
                        m_currentPage = 1;
                        getAnnounceContent(m_currentPage, 0, 10);
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
