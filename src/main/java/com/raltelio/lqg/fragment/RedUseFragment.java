/*
 * Shows the red packet usage explanation as a web page. The fragment asks the server for a URL
 * under the code 1003, sending OS and resource values from Utils with the stored token, and loads
 * the returned data.url in a WebView. The view is inflated and loaded only once; later calls
 * detach it from its old parent and return it again. Any click on the wired button closes the
 * activity.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.raltelio.lqg.R;
import com.raltelio.lqg.util.Utils;

public class RedUseFragment extends BaseFragment implements OnClickListener {
    private TextView iv_back;
    WebView webView;
    private String access_token;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initActions() {

    }

    /**
     * Each call gives a new red packet rules fragment.
     */
    public static RedUseFragment getInstance() {
        return new RedUseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs on every call, but only initData uses the token, and initData runs only on the
        // first inflate.
        getaccesstoken();
        if (mParent == null) {
            mParent = inflater.inflate(R.layout.fragment_promotion, null);
            initView();
            initOnclick();
            initData();
        } else {
            ViewGroup parent = (ViewGroup) mParent.getParent();
            if (parent != null) {
                parent.removeView(mParent);
            }
        }
        return mParent;
    }

    private void getaccesstoken() {
        access_token = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
    }

    private void initData() {
        // Sets up the WebView through Utils with customProgress before the request, so the page
        // that loads later uses that setup.
        Utils.initWebView(webView, customProgress, getActivity());
        byklNetWorkHelper.getUrl(1003, Utils.getOsResource(mContext), Utils.getResource(mContext), access_token, getSuccess(), getFailed());
    }

    private ErrorListener getFailed() {
        return null;
    }

    private Listener<JSONObject> getSuccess() {
        return new Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                // Code 200 loads data.url. Any other code shows the server's msg and loads
                // nothing.
                int code = result.getIntValue("code");
                if(code==200){
                    JSONObject data = JSONObject.parseObject(result.getString("data"));
                    String url = data.getString("url");
                    webView.loadUrl(url);
                }else {
                    Toast.makeText(mContext,result.getString("msg"),Toast.LENGTH_SHORT).show();
                }


            }
        };
    }

    private void initOnclick() {
        iv_back.setOnClickListener(this);
    }

    private void initView() {
        iv_back = (TextView) mParent.findViewById(R.id.iv_back);
        webView = (WebView) mParent.findViewById(R.id.wv_promotion);
        TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
        tv_title.setText(mContext.getResources().getString(R.string.red_use_explain));
    }

    @Override
    public void onClick(View v) {
        // Ignores which view was clicked; iv_back is the only view given this listener.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.getSettings().setSupportZoom(true);
    }
}
