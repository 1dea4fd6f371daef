/*
 * Lists the user's coupons in a paged list that loads 10 per request, keeping only unused ones. A
 * header line shows how many coupons will soon expire. onCreateView, pull-to-refresh and load-more
 * all go through initDatas, and both listeners close the dialog and end the list indicators. On
 * success, page 1 replaces redPayList and later pages append to it. The list is shared with the
 * adapter. The rule link opens another screen, and back closes the activity.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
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
import com.raltelio.lqg.adapter.RedPayAdapter;
import com.raltelio.lqg.bean.RedPay;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RedPaymentFragment extends BaseFragment implements View.OnClickListener,OnLoadMoreListener,OnRefreshListener{

    private TextView tv_title;
    private TextView iv_back;
    private TextView tv_rule;
    private String access_token;
    TextView tv_notice;
    CustomListView customListView;
    RedPayAdapter redPayAdapter;//适配器
    LinearLayout ll_norecord;
    List<RedPay> redPayList = new ArrayList<RedPay>();//优惠券集合
    /**
     * onCreateView and onRefresh reset it to 1, onLoadMore raises it, and the error listener
     * lowers it after a failed load above page 1.
     */
    int m_currentPage = 1;//当前页

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initActions() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Re-inflated on every call, and a recreated view starts again from page 1.
        mParent = inflater.inflate(R.layout.activity_mycoupon, null);
        // Must run before initDatas, which sends this token.
        getaccesstoken();
        initView();
        initOnclick();
        m_currentPage = 1;
        initDatas(m_currentPage, 10);

        return mParent;
    }

    private void initDatas(int currentPage, int pageSize) {
        startProgressDialog();
        // Page number and page size come after the literal 1. Both listeners close the progress
        // dialog opened here.
        byklNetWorkHelper.getMyCouponRecord(uid, access_token, 1, currentPage, pageSize, getRedPaySuccess(), getRedPayFailed());
    }

    private ErrorListener getRedPayFailed() {
        return new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                stopProgressDialog();
                // A failed load-more asks for the same page next time.
                onLoad();
                if (m_currentPage > 1)
                    m_currentPage--;
                // Every failure, whatever page it was for, shows the same generic network error
                // text.
                Toast.makeText(mContext, mContext.getResources().getString(R.string.lq_network_error),
                        Toast.LENGTH_SHORT).show();
            }
        };
    }

    private Listener<JSONObject> getRedPaySuccess() {
        return new Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject result) {
                stopProgressDialog();
                onLoad();

                // The list is cleared only when the answer arrives, so the old coupons stay
                // visible while a refresh is loading.
                if (m_currentPage == 1) {
                    redPayList.clear();
                }

                int code = result.getIntValue("code");
                if (code == 200) {
                    JSONObject data = JSONObject.parseObject(result.getString("data"));

                    // The count is formatted into the coupon_will_expire sentence. The same count,
                    // as text, goes to Utils.setStrTextColor along with the color value, and the
                    // result is set on tv_notice.
                    int ex_count = data.getIntValue("will_expire_num");
                    SpannableStringBuilder ss = Utils.setStrTextColor(
                            String.format(
                                    mContext.getResources().getString(
                                            R.string.coupon_will_expire),
                                    ex_count), ex_count + "", 0xffff3737);

                    tv_notice.setText(ss);

                    JSONArray rows = JSONArray.parseArray(data
                            .getString("rows"));
                    if (rows.size() > 0 && rows != null) {
                        customListView.setVisibility(View.VISIBLE);
                        ll_norecord.setVisibility(View.GONE);

                        // Only rows with is_use equal to 0 become RedPay items. A page can
                        // therefore add fewer coupons than it has rows.
                        for (int i = 0; i < rows.size(); i++) {
                            RedPay redPay = new RedPay();
                            JSONObject coupon = rows.getJSONObject(i);
                            if (coupon.getIntValue("is_use")==0) {
                                redPay.setId(coupon.getIntValue("id"));
                                redPay.setName(coupon.getString("name"));
                                redPay.setAmount(coupon.getString("amount"));
                                redPay.setCouponNo(coupon.getString("coupon_no"));
                                redPay.setStartTime(coupon.getString("start_time"));
                                redPay.setEndTime(coupon.getString("end_time"));
                                redPay.setSid(coupon.getIntValue("sid"));
                                redPay.setCateid(coupon.getIntValue("cateid"));
                                redPay.setTag(coupon.getString("tag"));
                                redPay.setUid(coupon.getString("uid"));
                                redPay.setIsUse(coupon.getIntValue("is_use"));
                                redPay.setIsGet(coupon.getIntValue("is_get"));
                                redPay.setType(coupon.getIntValue("type"));
                                redPay.setLimitAmount(coupon.getString("limit_amount"));
                                redPay.setOrderCode(coupon.getString("ordercode"));
                                redPay.setCfgId(coupon.getString("cfg_id"));
                                redPay.setCreateAt(coupon.getString("create_at"));
                                redPay.setUpdateAt(coupon.getString("update_at"));
                                redPay.setRegKy(coupon.getString("reg_key"));
                                redPay.setRegValue(coupon.getString("reg_value"));
                                redPay.setHas_expire_status(coupon.getIntValue("has_expire_status"));
                                redPayList.add(redPay);
                            }
                        }

                    }

                    // The empty view depends on the coupons kept so far. If page 1 holds only used
                    // coupons, ll_norecord is shown even though the server sent rows.
                    if (redPayList.size() == 0 || redPayList == null) {
                        customListView.setVisibility(View.GONE);
                        ll_norecord.setVisibility(View.VISIBLE);
                    }

                    // Uses the raw row count, not the number of coupons kept. For example, 10 rows
                    // with 4 used ones still turn load-more on, because the server page was full.
                    if (rows.size() >= 10) {
                        isRemoveFooterView(true);
                    } else {
                        isRemoveFooterView(false);
                    }

                } else {
                    Toast.makeText(mContext, result.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // Runs for every code, so a list cleared for page 1 is redrawn even when the code
                // is an error.
                redPayAdapter.notifyDataSetChanged();
            };
        };
    }

    final void onLoad() {
        if (customListView != null) {
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
        }
    }

    /**
     * True turns load-more on and adds the footer; false turns it off and removes the footer.
     */
    final void isRemoveFooterView(boolean is) {
        if (is) {
            customListView.setCanLoadMore(true);
            customListView.setAddFooterView(true);
        } else {
            customListView.setCanLoadMore(false);
            customListView.removeFooterView();
        }
    }

    /**
     *  获取存取的Token
     */
    private void getaccesstoken() {
        SharedPreferences preferences = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
        access_token = preferences.getString("access_token", "");
    }


    private void initOnclick() {
        iv_back.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
    }

    private void initView() {
        ll_norecord = (LinearLayout) mParent.findViewById(R.id.ll_norecord);
        iv_back = (TextView) mParent.findViewById(R.id.iv_back);
        tv_title = (TextView) mParent.findViewById(R.id.tv_title);
        tv_title.setText(mContext.getResources().getString(R.string.marchlogin_mycoupon));

        customListView = (CustomListView) mParent.findViewById(R.id.custom_listview);
        customListView.setOnRefreshListener(this);
        customListView.setOnLoadListener(this);
        // The footer stays hidden until a response brings a full page.
        customListView.removeFooterView();

        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.coupon_header, null);
        customListView.addHeaderView(view);

        tv_notice = (TextView) mParent.findViewById(R.id.tv_notice);
        tv_rule = (TextView) mParent.findViewById(R.id.tv_rule);
        // The adapter shares redPayList, so coupons added by the listener appear after
        // notifyDataSetChanged.
        redPayAdapter = new RedPayAdapter(mContext, redPayList, handler);
        customListView.setAdapter(redPayAdapter);
    }

    /**
     * Passes every message to the base Handler, which ignores it, so messages sent here have no
     * effect.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        };
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_rule:
                Utils.TurnToActivity(mContext, 44, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. If the request fails, the error listener steps
        // it back.
        m_currentPage++;
        initDatas(m_currentPage, 10);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the success listener clear the list before adding coupons.
        m_currentPage = 1;
        initDatas(m_currentPage, 10);
    }
}
