/*
 * Shows another user's profile page: a header with avatar, name and ID above one list that
 * switches among three record tabs (participation, win and share records). On the first inflate it
 * reads two tokens from SharedPreferences, then requests the profile and the first page of
 * participation records. Tab clicks, pull-to-refresh and load-more all act through isClick and
 * m_currentPage, which each response callback reads to decide whether to clear its list before
 * appending rows. Each callback parses the Volley JSON reply with fastjson into a list shared with
 * HomePageAdapter. It then turns load-more on or off by whether a full page of 10 rows came back,
 * and swaps the list for an empty-state layout when the tab holds nothing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.adapter.HomePageAdapter;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.bean.ShareOrderInfo;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人主页Fragment
 */
public class HomePageFragment extends BaseFragment implements OnClickListener, OnLoadMoreListener, OnRefreshListener {

    private TextView iv_back; //返回键
    private TextView tv_indiana;//参与的记录 button
    private TextView tv_winrecord;//中奖记录 button
    private TextView tv_sharerecord;//晒单记录 button
    private LinearLayout ll_indiana;//参与的记录
    private LinearLayout ll_winrecord;//中奖记录
    private LinearLayout ll_sharerecord;//晒单记录
    /**
     * Underlines under the three tab labels; setTextColor shows only the one for the selected tab
     * and hides the other two.
     */
    private View view_indiana_line;
    private View view_winrecord_line;
    private View view_sharerecord_line;

    /**
     * Avatar view, filled from the profile reply's img URL, or with the launcher icon when that is
     * not an http path.
     */
    ImageView iv_header;
    /**
     * 展示记录的列表
     */
    CustomListView customListView;

    /**
     * The three lists are created once and handed to every HomePageAdapter built here, so the
     * callbacks fill them in place and only need notifyDataSetChanged to refresh the rows.
     */
    List<IndianaInfo> indianaInfolist = new ArrayList<IndianaInfo>();//参与的记录
    List<IndianaInfo> winRecordInfolist = new ArrayList<IndianaInfo>();//中奖记录
    List<ShareOrderInfo> shareOrderInfolist = new ArrayList<ShareOrderInfo>();//晒单记录
    /**
     * Replaced by a new adapter on each tab click, with the tab index as its last argument.
     */
    HomePageAdapter homePageAdapter;

    int m_currentPage = 1;// 当前页数

    /**
     * 当前选中的标签 0代表参与记录 1代表中奖记录 2代表晒单记录
     */
    private int isClick = 0;

    /**
     * Rows of the last participation or win-record page; both of those callbacks write this field,
     * and its size decides whether the load-more footer stays.
     */
    JSONArray jsonArray;
    /**
     * Rows of the last share-record page, used the same way for the footer decision of that tab.
     */
    JSONArray jsonArray2;

    /**
     * Layout shown instead of the list when the selected tab holds no records; its tv_go button
     * leaves this screen.
     */
    RelativeLayout relativeLayout1;
    private TextView tv_go;
    // 下载图片
    ImageLoader imageLoader;
    DisplayImageOptions options;

    /**
     * Photo URLs of the share row being parsed; a new list is made for each row, so each
     * ShareOrderInfo keeps its own URLs.
     */
    ArrayList<String> imageUrls;

    //用户Id
    String userId;

    //用户ID
    TextView tv_userid;

    //用户名
    TextView tv_username;

    /**
     * Filled by getaccesstoken, with an empty string when nothing is stored. The record requests
     * pass only access_token; the profile request passes both tokens.
     */
    private String access_token;
    private String login_token;

    /**
     * A new fragment on each call, so each opening loads the profile and records of its own user.
     */
    public static HomePageFragment getInstance() {
        return new HomePageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept for a later call on the same (retained) fragment. A View can have only
        // one parent, so the kept view is detached from its old container before being returned
        // again. Setup, listeners and the first requests run only on the first inflate.
        if (mParent != null) {
            ViewGroup parent = (ViewGroup) mParent.getParent();
            if (parent != null) {
                parent.removeView(mParent);
            }
        } else {
            mParent = inflater.inflate(R.layout.fragment_homepage, null);
            getaccesstoken();
            initView();
            initOnclick();
            initData();
        }

        return mParent;
    }
    //获取验证
    private void getaccesstoken(){
        // Each token is kept in its own preferences file whose name matches its key, and a missing
        // entry yields an empty string rather than null.
        SharedPreferences preferences = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
        access_token = preferences.getString("access_token", "");

        preferences = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE);
        login_token = preferences.getString("login_token", "");
    }
    //请求后台数据
    private void initData() {
        // Both requests use userId, so initVariables must already have read it from the arguments.
        // The records request asks for page 1 of tab 0, which matches the initial values of
        // m_currentPage and isClick.
        byklNetWorkHelper.getBaseUserInfo(userId, access_token, login_token, getSuccess(), getFailed());
        getIndianaRecord(m_currentPage, userId, 10, 1);
    }
    private Response.ErrorListener getFailed(){
        return null;
    }
    private Response.Listener<JSONObject> getSuccess(){
        return new  Response.Listener<JSONObject>(){

            @Override
            public void onResponse(JSONObject response) {
                // Only a code of 200 updates the header; any other reply leaves the views as
                // inflated. The data field is read as a string and parsed again into an object.
                if(response.getIntValue("code") == 200){
                    JSONObject jsonObject = JSONObject.parseObject(response.getString("data"));
                    // The ID shown is the userId from the arguments, not a value taken from the
                    // reply.
                    tv_userid.setText("ID:"+userId);
                    if (StringUtil.isHttpPath(jsonObject.getString("img"))) {
                        imageLoader.displayImage(jsonObject.getString("img"),
                                iv_header, options);
                    } else {
                        imageLoader.displayImage("drawable://" + R.drawable.ic_launcher,
                                iv_header, options);
                    }
                    tv_username.setText(jsonObject.getString("username"));
                }
            }
        };
    }

    //初始化View
    private void initView() {
        iv_header = (ImageView)mParent.findViewById(R.id.iv_headimg);
        tv_username = (TextView)mParent.findViewById(R.id.tv_username);
        tv_userid = (TextView)mParent.findViewById(R.id.tv_userid);
        tv_indiana = (TextView) mParent.findViewById(R.id.tv_indiana);
        tv_winrecord =  (TextView) mParent.findViewById(R.id.tv_winrecord);
        tv_sharerecord = (TextView) mParent.findViewById(R.id.tv_sharerecord);
        ll_indiana = (LinearLayout) mParent.findViewById(R.id.ll_indiana);
        ll_winrecord = (LinearLayout) mParent.findViewById(R.id.ll_winrecord);
        ll_sharerecord = (LinearLayout) mParent.findViewById(R.id.ll_sharerecord);
        view_indiana_line = mParent.findViewById(R.id.view_indiana_line);
        view_winrecord_line = mParent.findViewById(R.id.view_winrecord_line);
        view_sharerecord_line = mParent.findViewById(R.id.view_sharerecord_line);
        // 下拉刷新上拉加载
        customListView = (CustomListView) mParent.findViewById(R.id.customlistview);
        customListView.setOnRefreshListener(this);
        customListView.setOnLoadListener(this);
        // No footer at first; it is added only after a page with at least 10 rows comes back.
        customListView.removeFooterView();

        // Starts in tab mode 0 with the three shared lists and the handler.
        homePageAdapter = new HomePageAdapter(mContext, indianaInfolist, winRecordInfolist, shareOrderInfolist, handler,0);
        customListView.setAdapter(homePageAdapter);

        iv_back = (TextView) mParent.findViewById(R.id.tv_cancel);

        relativeLayout1 = (RelativeLayout) mParent.findViewById(R.id.rl_mydetail_foot);
        tv_go = (TextView) mParent.findViewById(R.id.tv_go_indiana);
        TextView textView = (TextView) mParent.findViewById(R.id.tv_header_title);
        textView.setText(mContext.getResources().getString(R.string.homepage));

    }

    /**
     * Every registered view sends its clicks to onClick, which branches on the view id.
     */
    private void initOnclick() {
        ll_indiana.setOnClickListener(this);
        ll_winrecord.setOnClickListener(this);
        ll_sharerecord.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_go.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        // The caller must supply a Bundle holding userId through setArguments, since getInstance
        // sets none; without one, getArguments returns null.
        Bundle bundle = getArguments();
        userId = bundle.getString("userId");
        imageLoader = ImageLoader.getInstance();
        // Built once here and used for every avatar load in the profile callback.
        options = SettingDisplayImageOptions.setNormalOptions(350, R.drawable.defaulthead, ImageScaleType.EXACTLY, true, true);
    }

    @Override
    protected void initActions() {

    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request is sent. For example, on page 2 load-more asks
        // for page 3, and if that fails the error listener returns the counter to 2.
        m_currentPage++;
        switch (isClick) {
            case 0:
                // Each tab has its own request; the participation and share requests also take a
                // type argument, passed as 1 and 2 here.
                getIndianaRecord(m_currentPage, userId, 10, 1);
                break;
            case 1:
                getWinrecordRecord(m_currentPage, userId, 10);
                break;
            case 2:
                getSharerecordRecord(m_currentPage, userId, 10, 2);
                break;


            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success callback clear the tab's list before it adds the fresh
        // first page, so rows are not duplicated.
        m_currentPage = 1;
        switch (isClick) {
            case 0:
                getIndianaRecord(1, userId, 10, 1);
                break;
            case 1:
                getWinrecordRecord(1, userId, 10);
                break;
            case 2:
                getSharerecordRecord(1, userId, 10, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            case R.id.ll_indiana:
                // Each tab branch highlights its label, records the tab in isClick, hides the
                // footer, sets a new adapter in that tab's mode and reloads page 1. Rows kept from
                // an earlier visit to the tab stay until the reply clears them.
                setTextColor(0);
                isClick = 0;
                customListView.removeFooterView();
                homePageAdapter = new HomePageAdapter(mContext, indianaInfolist, winRecordInfolist, shareOrderInfolist, handler,0);
                customListView.setAdapter(homePageAdapter);
                m_currentPage = 1;
                getIndianaRecord(1, userId, 10, 1);
                break;
            case R.id.ll_winrecord:
                // Logs a tracking event with a label and an event id before switching; the
                // participation tab logs none.
                Utils.mtaTrack(mContext, "详情页-他人主页-幸运记录点击数",
                        "goodsdetail_other_homepage_luckrecord_click");
                setTextColor(1);
                isClick = 1;
                customListView.removeFooterView();
                homePageAdapter = new HomePageAdapter(mContext, indianaInfolist, winRecordInfolist, shareOrderInfolist, handler,1);
                customListView.setAdapter(homePageAdapter);
                m_currentPage = 1;
                getWinrecordRecord(m_currentPage, userId, 10);
                break;
            case R.id.ll_sharerecord:
                Utils.mtaTrack(mContext, "详情页-他人主页-晒单记录点击数",
                        "goodsdetail_other_homepage_sharerecord_click");
                setTextColor(2);
                isClick = 2;
                customListView.removeFooterView();
                homePageAdapter = new HomePageAdapter(mContext, indianaInfolist, winRecordInfolist, shareOrderInfolist, handler,2);
                customListView.setAdapter(homePageAdapter);
                m_currentPage = 1;
                getSharerecordRecord(m_currentPage, userId, 10, 2);
                break;
            case R.id.tv_go_indiana:
                // Closes this screen, selects main tab 0 and calls MainActivity's exit, in that
                // order.
                getActivity().finish();
                MainTabUtil.getInstance().setSelectView(0);
                MainActivity.getInstance().exit();
                break;
            default:
                break;
        }

    }

    /**
     * Passed to every adapter; its handleMessage only defers to the base Handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void getSharerecordRecord(int m_currentPage,String userId,int pageSize,int type) {
        // Either listener closes the progress dialog.
        startProgressDialog();
        byklNetWorkHelper.getMyShareOrderList(m_currentPage, userId, pageSize, type, access_token, getSharerecordRecordSuccess(), getSharerecordRecordFailed());
    }

    private Response.ErrorListener getSharerecordRecordFailed() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                stopProgressDialog();
                // Ends the indicators. A failed load-more page is asked again next time.
                onLoad();
                if (m_currentPage > 1)
                    m_currentPage--;
            }
        };
    }

    private Response.Listener<JSONObject> getSharerecordRecordSuccess() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                stopProgressDialog();
                onLoad();
                // Page 1 is cleared before the code is checked, so a first page with a non-200
                // code leaves the tab with no rows.
                if (m_currentPage == 1) {
                    shareOrderInfolist.clear();
                    homePageAdapter.notifyDataSetChanged();
                }
                if (response.getIntValue("code") == 200) {
                    String data = response.getString("data");
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    String rows = jsonObject.getString("rows");
                    jsonArray2 = JSONArray.parseArray(rows);
                    // An empty rows array adds nothing; the empty-state check further down then
                    // decides what is shown.
                    if(jsonArray2.size()>0){
                        customListView.setVisibility(View.VISIBLE);
                        relativeLayout1.setVisibility(View.GONE);
                        for(int i=0;i<jsonArray2.size();i++){
                            JSONObject object = jsonArray2.getJSONObject(i);
                            imageUrls = new ArrayList<String>();
                            ShareOrderInfo shareOrderInfo = new ShareOrderInfo();
                            shareOrderInfo.setShopId(object.getIntValue("shopid"));
                            shareOrderInfo.setUserId(object.getString("uid"));
                            shareOrderInfo.setUsername(object.getString("username"));
                            shareOrderInfo.setHeadUrl(object.getString("uphoto"));
                            shareOrderInfo.setAddress(object.getString("sd_ip"));
                            shareOrderInfo.setSd_id(object.getIntValue("sd_id"));
                            shareOrderInfo.setShareContent(object.getString("sd_content"));
                            shareOrderInfo.setShareTime(object.getString("sd_time"));
                            // sd_photolist arrives as a JSON string of URLs and is parsed into
                            // this row's imageUrls, in order.
                            JSONArray array = JSONArray.parseArray(object.getString("sd_photolist"));
                            if(array.size()>0){
                                for (int j = 0 ; j< array.size(); j++){
                                    String imgurl = array.getString(j);
                                    imageUrls.add(imgurl);
                                }
                            }
                            shareOrderInfo.setShareImgUrls(imageUrls);
                            shareOrderInfolist.add(shareOrderInfo);
                        }
                        homePageAdapter.notifyDataSetChanged();
                    }
                    // 10 is the page size requested. A full page of 10 keeps load-more on; fewer,
                    // for example 4, means the last page was reached and the footer is removed.
                    if (jsonArray2 != null && jsonArray2.size() >= 10) {
                        isRemoveFooterView(true);
                    } else {
                        isRemoveFooterView(false);
                    }
                    // Checked after appending, so the empty layout shows only when the whole held
                    // list is empty, not just this page.
                    if(shareOrderInfolist == null || shareOrderInfolist.size()==0){
                        customListView.setVisibility(View.GONE);
                        relativeLayout1.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    //  获取用户中奖纪录
    private void getWinrecordRecord(int page, String userId, int pageSize) {
        startProgressDialog();
        byklNetWorkHelper.getWinnRecordList(page, userId, pageSize, access_token, getWinrecordRecordSuccess(), getWinrecordRecordFailed());
    }

    private Response.ErrorListener getWinrecordRecordFailed() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                stopProgressDialog();
                // Ends the indicators. A failed load-more page is asked again next time.
                onLoad();
                if (m_currentPage > 1)
                    m_currentPage--;
            }
        };
    }

    private Response.Listener<JSONObject> getWinrecordRecordSuccess() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                stopProgressDialog();
                onLoad();
                // Unlike the other two tabs, this clear has no immediate notify; the
                // notifyDataSetChanged at the end covers it.
                if (m_currentPage == 1) {
                    winRecordInfolist.clear();
                }
                if (response.getIntValue("code") == 200) {
                    String data = response.getString("data");
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    String rows = jsonObject.getString("rows");
                    jsonArray = JSONArray.parseArray(rows);
                    if(jsonArray.size()>0){
                        customListView.setVisibility(View.VISIBLE);
                        relativeLayout1.setVisibility(View.GONE);
                        for(int i=0;i<jsonArray.size();i++){
                            JSONObject object = jsonArray.getJSONObject(i);
                            IndianaInfo winRecordInfo = new IndianaInfo();
                            winRecordInfo.setId(object.getIntValue("id"));
                            winRecordInfo.setShopid(object.getIntValue("shopid"));
                            winRecordInfo.setThumb(object.getString("thumb"));
                            winRecordInfo.setTitle(object.getString("title"));
                            winRecordInfo.setShopqishu(object.getIntValue("shopqishu"));
                            winRecordInfo.setZongrenshu(object.getIntValue("zongrenshu"));
                            winRecordInfo.setQid_total_gonumber(object.getIntValue("qid_total_gonumber"));
                            winRecordInfo.setUsername(object.getString("username"));
                            winRecordInfo.setQ_user_code(object.getString("q_user_code"));
                            winRecordInfo.setQ_end_time(object.getString("q_end_time"));
                            winRecordInfo.setSd_time(object.getString("sd_time"));
                            winRecordInfolist.add(winRecordInfo);
                        }

                    }
                }

                // These steps sit outside the code check, so they run on every reply. jsonArray
                // then holds the rows of whichever records reply last set it.
                if(winRecordInfolist == null || winRecordInfolist.size()==0){
                    customListView.setVisibility(View.GONE);
                    relativeLayout1.setVisibility(View.VISIBLE);
                }

                if (jsonArray != null && jsonArray.size() >= 10) {
                    isRemoveFooterView(true);
                } else {
                    isRemoveFooterView(false);
                }
                homePageAdapter.notifyDataSetChanged();
            }
        };
    }


    /**
     * 获取用户夺宝记录
     *
     * @param page     当前页数
     * @param userId   用户ID
     * @param pageSize 每页显示条数
     */
    private void getIndianaRecord(final int page, String userId,
                                  int pageSize,int type) {
        startProgressDialog();
        // type is forwarded unchanged to the request; the callers in this class pass 1.
        byklNetWorkHelper.getIndianaAllList(page, userId, pageSize, type, access_token, getIndianaRecordSuccess(), getIndianaRecordFailed());
    }

    private Response.ErrorListener getIndianaRecordFailed() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                stopProgressDialog();
                // Ends the indicators. A failed load-more page is asked again next time.
                onLoad();
                if (m_currentPage > 1)
                    m_currentPage--;
            }
        };
    }

    private Response.Listener<JSONObject> getIndianaRecordSuccess() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                stopProgressDialog();
                onLoad();
                if (m_currentPage == 1) {
                    indianaInfolist.clear();
                    homePageAdapter.notifyDataSetChanged();
                }
                if (response.getIntValue("code") == 200) {
                    String data = response.getString("data");
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    String rows = jsonObject.getString("rows");
                    jsonArray = JSONArray.parseArray(rows);
                    if(jsonArray.size()>0){
                        customListView.setVisibility(View.VISIBLE);
                        relativeLayout1.setVisibility(View.GONE);
                        // Row parsing is handed to JsonUtil here, while the win and share tabs
                        // build their beans field by field.
                        indianaInfolist.addAll(JsonUtil.getIndianaInfoToJson(jsonArray));
                    }

                    // Runs after appending, so a later empty page does not hide rows already held
                    // from earlier pages.
                    if(indianaInfolist == null || indianaInfolist.size()==0){
                        customListView.setVisibility(View.GONE);
                        relativeLayout1.setVisibility(View.VISIBLE);
                    }

                    if (jsonArray != null && jsonArray.size() >= 10) {
                        isRemoveFooterView(true);
                    } else {
                        isRemoveFooterView(false);
                    }
                    homePageAdapter.notifyDataSetChanged();
                }
            }

        };
    }

    // 是否移除底部
    protected void isRemoveFooterView(boolean isRemove) {
        // Despite the name, true means more pages may follow, so load-more is enabled and the
        // footer added. false disables load-more and drops the footer.
        if (isRemove) {
            customListView.setCanLoadMore(true);
            customListView.setAddFooterView(true);
        } else {
            customListView.setCanLoadMore(false);
            customListView.removeFooterView();
        }
    }

    protected void onLoad() {
        if (customListView != null) {
            // Ends both the refresh and the load-more indicators, whichever one started the
            // request. The null check guards calls made before initView has found the list.
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
        }
    }

    /**
     * 修改textview的颜色
     *
     * @param position
     */
    private void setTextColor(int position) {
        // The selected tab gets its underline and red_btu_no_pressed text, and the other two get
        // color_696969 text with hidden lines. Any position other than 0, 1 or 2 changes nothing.
        switch (position) {
            case 0:
                view_indiana_line.setVisibility(View.VISIBLE);
                tv_indiana.setTextColor(mContext.getResources().getColor(R.color.red_btu_no_pressed));
                view_winrecord_line.setVisibility(View.GONE);
                tv_winrecord.setTextColor(mContext.getResources().getColor(R.color.color_696969));
                view_sharerecord_line.setVisibility(View.GONE);
                tv_sharerecord.setTextColor(mContext.getResources().getColor(R.color.color_696969));
                break;
            case 1:
                view_indiana_line.setVisibility(View.GONE);
                tv_indiana.setTextColor(mContext.getResources().getColor(R.color.color_696969));
                view_winrecord_line.setVisibility(View.VISIBLE);
                tv_winrecord.setTextColor(mContext.getResources().getColor(R.color.red_btu_no_pressed));
                view_sharerecord_line.setVisibility(View.GONE);
                tv_sharerecord.setTextColor(mContext.getResources().getColor(R.color.color_696969));
                break;
            case 2:
                view_indiana_line.setVisibility(View.GONE);
                tv_indiana.setTextColor(mContext.getResources().getColor(R.color.color_696969));
                view_winrecord_line.setVisibility(View.GONE);
                tv_winrecord.setTextColor(mContext.getResources().getColor(R.color.color_696969));
                view_sharerecord_line.setVisibility(View.VISIBLE);
                tv_sharerecord.setTextColor(mContext.getResources().getColor(R.color.red_btu_no_pressed));
                break;
            default:
                break;
        }

    }


}
