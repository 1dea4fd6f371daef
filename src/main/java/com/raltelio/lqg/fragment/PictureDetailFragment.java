/*
 * Shows an HTML string, passed in the arguments under customHtml, inside a WebView with the ad
 * details title. A back button closes the activity. initVariables reads the string, and
 * onCreateView inflates a new view on each call, loads the HTML and wires the button.
 */
package com.raltelio.lqg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.PictureListAdapter;
import com.raltelio.lqg.bean.ADInfo;

import java.util.ArrayList;

public class PictureDetailFragment extends BaseFragment implements OnClickListener{

    private ArrayList<ADInfo> arrayList = new ArrayList<ADInfo>();
    private ListView listview;
    private PictureListAdapter pictureListAdapter;
    private JSONArray array;
    private TextView iv_back;
    private TextView tv_title;
    private String customHtml;
    private String access_token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParent = inflater.inflate(R.layout.activity_picture_detail, null);
        simpleJsClick();
        initOnclick();
        return mParent;
    }


    public void simpleJsClick() {
        tv_title = (TextView) mParent.findViewById(R.id.tv_title);
        tv_title.setText(mContext.getString(R.string.ad_details_tv));
        iv_back = (TextView) mParent.findViewById(R.id.iv_back);

        WebView webView = (WebView) mParent.findViewById(R.id.wv_simple_js_invoke);
        // Loads the stored string as UTF-8 HTML with no base URL, so it depends on customHtml
        // having been set by initVariables first.
        webView.loadDataWithBaseURL(null, customHtml, "text/html", "utf-8", null);
    }

    private void initOnclick() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        // getArguments must not be null here, so the fragment has to be created with a Bundle. If
        // the key is missing, the WebView gets null content.
        customHtml = getArguments().getString("customHtml");
    }

    @Override
    protected void initActions() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                 break;
        }
    }
}
