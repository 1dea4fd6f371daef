/*
 * Shows a pull-to-refresh, load-more list of PocketInfo items from getApplePreList, always asking
 * for category 3, lang 1, sort "desc" and 10 per page. The inflated view is kept in mParent and
 * reused when the fragment's view is created again, so reading the token, setting up views and the
 * first request happen only on the first creation. m_currentPage is shared by the load, refresh
 * and error paths: page 1 replaces articlelist, later pages append, and the footer stays on while
 * the list holds ten rows for each page requested. The back text view finishes the hosting
 * activity, and handler message 4 sends a broadcast.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.AppleAdapter;
import com.raltelio.lqg.bean.PocketInfo;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ApplePrefectureFragment extends BaseFragment implements OnClickListener, OnLoadMoreListener,
        OnRefreshListener {
    /**
     * Created once in initView over articlelist and the handler below, and kept with mParent
     * across later onCreateView calls.
     */
    AppleAdapter appleAdapter;

    private CustomListView customListView;
    private TextView iv_back;
    List<PocketInfo> articlelist = new ArrayList<PocketInfo>();
    /**
     * 1-based page last requested. The error listener lowers it again when a later page fails.
     */
    int m_currentPage = 1;
    private String access_token;

    /**
     * Returns a new fragment on each call, so no screen keeps another's view or activity.
     */
    public static ApplePrefectureFragment getInstance() {
        return new ApplePrefectureFragment();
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
        // A view that was already built is detached from its old parent before it is returned,
        // since a view can have only one parent. The list, adapter and loaded rows are kept as
        // they were.
        if (mParent != null) {
            ViewGroup parent = (ViewGroup) mParent.getParent();
            if (parent != null) {
                parent.removeView(mParent);
            }
        } else {
            // First creation only: inflate the layout, read the token, wire the views and start
            // loading page 1.
            mParent = inflater.inflate(R.layout.fragment_apple_prefecture, null);
            getaccesstoken();
            initView();
            initOnclick();
        }
        return mParent;
    }

    /**
     * An absent entry gives an empty token.
     */
    private void getaccesstoken() {
        access_token = mContext.getSharedPreferences("accessToken",
                Context.MODE_PRIVATE).getString("access_token", "");
    }

    private void initOnclick() {
        iv_back.setOnClickListener(this);
    }

    private void initView() {
        TextView titleText = (TextView) mParent.findViewById(R.id.title_text);
        titleText.setText(mContext.getResources().getString(R.string.sublang_suipingxian));
        iv_back = (TextView) mParent
                .findViewById(R.id.iv_txt_back);
        customListView = (CustomListView) mParent
                .findViewById(R.id.activity_category_cv);
        customListView.setOnRefreshListener(this);
        customListView.setOnLoadListener(this);
        // Kept hidden until the first response shows a full page.
        customListView.removeFooterView();
        appleAdapter = new AppleAdapter(mContext, articlelist, handler);
        customListView.setAdapter(appleAdapter);
        // m_currentPage is still 1 here, so the success listener treats this first load as a
        // refresh.
        getApplePreContent(1, 3, 1, "desc", 10);
    }

    /**
     * Shows the progress dialog before sending; the success listener or the error listener
     * dismisses it.
     */
    private void getApplePreContent(int page, int categoryID, int lang, String sort, int num) {
        // start progress bar dialog
        startProgressDialog();
        byklNetWorkHelper.getApplePreList(page, categoryID, lang, sort, num,
                access_token, getApplePreSuccess(),
                getApplePreFailed());
    }

    private Response.ErrorListener getApplePreFailed() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgressDialog();
                onLoad();
                // A failed load-more gives its page back, so the next one asks for it again.
                if (m_currentPage > 1) {
                    m_currentPage--;
                }
            }

        };
    }

    private Response.Listener<JSONObject> getApplePreSuccess() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                stopProgressDialog();
                onLoad();
                // The list is cleared before the code check, so a refresh whose response is not
                // 200 leaves the list empty.
                if (m_currentPage == 1) {
                    articlelist.clear();
                }
                String msg;
                try {
                    // A code other than 200 adds nothing and shows the server's msg text as a
                    // toast.
                    if (response.getIntValue("code") == 200) {
                        String data = response.getString("data");
                        JSONArray jsonArray = JSONArray.parseArray(data);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            PocketInfo articleInfo = new PocketInfo();
                            articleInfo.setId(object.getIntValue("id"));
                            articleInfo.setArticleImage(object
                                    .getString("thumb"));
                            articleInfo.setTitle(object
                                    .getString("title"));
                            articleInfo.setProgress(object.getDouble("progress"));
                            articleInfo.setDateNum(object.getString("qishu"));
                            articlelist.add(articleInfo);
                        }
                    } else {
                        msg = response.getString("msg");
                        Toast toast = Toast.makeText(mContext, msg,
                                Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged. Rows parsed before the failure stay in the
                    // list, and the footer check below still runs.
                    e.printStackTrace();
                }

                // Compares the whole list with the pages requested. On page 2 with 17 rows, 17 <
                // 20, so paging stops; 20 rows keep it on.
                if (articlelist.size() >= m_currentPage * 10) {
                    isRemoveFooterView(true);
                } else {
                    isRemoveFooterView(false);
                }
                appleAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * true turns load-more and the footer on; false turns both off.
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
     * check makes it do nothing before initView.
     */
    protected void onLoad() {
        if (customListView != null) {
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
        }
    }

    // 设置选中效果
    public void setSeletion() {
        // With an empty list the scroll position is left unchanged.
        if (articlelist != null && articlelist.size() > 0) {
            customListView.setSelection(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back text view registers this listener, so any click finishes the hosting
        // activity.
        getActivity().finish();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Raised before sending. The error listener lowers it again if the request fails.
        m_currentPage += 1;
        getApplePreContent(m_currentPage, 3, 1, "desc", 10);

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Back to page 1, so the success listener clears the list before filling it.
        m_currentPage = 1;
        getApplePreContent(m_currentPage, 3, 1, "desc", 10);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 4 sends a broadcast with the action shopcart_main_num_add; every other
                // code is ignored.
                case 4:
                    Intent intent = new Intent("shopcart_main_num_add");
                    mContext.sendBroadcast(intent);
                    break;

                default:
                    break;
            }
        }
    };
}
