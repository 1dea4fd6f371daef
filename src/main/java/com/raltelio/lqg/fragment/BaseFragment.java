/*
 * Abstract DialogFragment base that the screen fragments extend for shared setup. onCreate takes
 * the activity as mContext, creates the progress dialog and the preference and network helpers,
 * copies the logged-in user's session fields, then calls initVariables. onActivityCreated marks
 * the instance retained and calls initActions. Subclasses show and hide the progress dialog around
 * requests. initProvinceDatas loads province, city and district names with zip codes from an asset
 * into the protected maps and current-selection fields.
 */
package com.raltelio.lqg.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.CityModel;
import com.raltelio.lqg.bean.DistrictModel;
import com.raltelio.lqg.bean.ProvinceModel;
import com.raltelio.lqg.network.ByklNetWorkHelper;
import com.raltelio.lqg.util.ByklPreferenceHelper;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.XmlParserHandler;
import com.raltelio.lqg.widget.CustomProgress;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

@SuppressLint("NewApi")
public abstract class BaseFragment extends DialogFragment {
    /**
     * Created in onCreate, so startProgressDialog and stopProgressDialog depend on onCreate having
     * run.
     */
    protected CustomProgress customProgress;
    /**
     * Root view that subclasses set in onCreateView. Nothing here clears it, so a retained
     * instance keeps it.
     */
    protected View mParent;
    /**
     * The hosting activity, taken in onCreate; null before that.
     */
    protected Context mContext;
    /**
     * Province names in asset order, filled by initProvinceDatas; null until then.
     */
    protected String[] mProvinceDatas;

    protected ByklPreferenceHelper byklPreferenceHelper;
    protected ByklNetWorkHelper byklNetWorkHelper;
    /**
     * Stays empty unless the session reports a logged-in user.
     */
    protected String uid = "";
    protected String headUrl;
    protected String nickname;
    protected String sign;
    protected String sex;
    protected String phone;
    protected String hometown;
    protected String birth;
    /**
     * Maps each province name to its city names.
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * Maps each city name to its district names. Keys are names only, so a city name repeated in
     * another province replaces the earlier entry.
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();

    /**
     * key - 区 values - 邮编
     */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
    /**
     * 当前省的名称
     */
    protected String mCurrentProviceName;
    /**
     * 当前市的名称
     */
    protected String mCurrentCityName;
    /**
     * 当前区的名称
     */
    protected String mCurrentDistrictName = "";
    /**
     * 当前区的邮政编码
     */
    protected String mCurrentZipCode = "";


    /**
     * Called at the end of onCreate, once mContext and the helpers are set and before any view
     * exists.
     */
    protected abstract void initVariables();

    /**
     * Called from onActivityCreated, which follows onCreateView, so subclass views already exist.
     */
    protected abstract void initActions();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained instance keeps its fields, mParent included, when the activity is recreated;
        // a subclass can then reuse that view in onCreateView.
        setRetainInstance(true);
        initActions();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, which passes this context to the helpers and reads string
        // resources through it.
        mContext = getActivity();
        init(mContext);
        initVariables();
    }

    private void init(Context context) {
        customProgress = new CustomProgress(getActivity(),
                R.style.custom_progress_dialog);
        // Both helpers come from getInstance and are given this context each time a fragment is
        // created.
        byklPreferenceHelper = ByklPreferenceHelper.getInstance().init(context);
        byklNetWorkHelper = ByklNetWorkHelper.getInstance().init(context);
        // Fields are filled only for a logged-in user. Otherwise uid stays empty and the other
        // user fields stay null.
        if (byklPreferenceHelper.isUserLogin()) {
            uid = byklPreferenceHelper.getSession().uid;
            headUrl = byklPreferenceHelper.getSession().img;
            nickname = byklPreferenceHelper.getSession().username;
            phone = byklPreferenceHelper.getSession().mobile;
            sign = byklPreferenceHelper.getSession().sign;
            sex = byklPreferenceHelper.getSession().sex;
            hometown = byklPreferenceHelper.getSession().hometown;
            birth = byklPreferenceHelper.getSession().birth;
            // An empty phone, sign, hometown or birth is replaced by a placeholder string.
            // headUrl, nickname and sex are kept as the session gave them.
            if (StringUtil.isEmpty(phone))
                phone = context.getResources().getString(R.string.myselfinfo_nodata);
            if (StringUtil.isEmpty(sign))
                sign = context.getResources().getString(R.string.myselfinfo_nodata);
            if (StringUtil.isEmpty(hometown))
                hometown = context.getResources().getString(R.string.myselfinfo_nodata);
            if (StringUtil.isEmpty(birth))
                birth = context.getResources().getString(R.string.myselfinfo_nodata);
        }
    }

    protected void startProgressDialog() {
        // Skips showing the dialog when there is no activity or the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            customProgress.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing here stops the dialog from outliving the view it was shown over.
        if (customProgress != null) {
            customProgress.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void stopProgressDialog() {
        // Dismisses only a showing dialog on a live activity. isDestroyed exists from API 17
        // (JELLY_BEAN_MR1), so older versions rely on the isFinishing check alone.
        if (customProgress.isShowing()
                && (getActivity() != null && !getActivity().isFinishing())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!getActivity().isDestroyed()) {
                    customProgress.dismiss();
                }
            } else {
                customProgress.dismiss();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null && dialog.getWindow() != null) {
            // The no-title feature must be requested before the dialog's content is set, so it is
            // done right after the dialog is created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    /**
     * 解析省市区的XML数据
     */

    protected void initProvinceDatas() {
        AssetManager asset = mContext.getAssets();
        try {
            // An exception from the asset, the parser or the loops below lands in the catch at the
            // end. The maps and fields then keep whatever was set before it.
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getDataList();
            // 初始化默认选中的省、市、区
            if (provinceList != null && !provinceList.isEmpty()) {
                // The defaults point at the first province, its first city and that city's first
                // district.
                mCurrentProviceName = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0)
                            .getDistrictList();
                    mCurrentDistrictName = districtList.get(0).getName();
                    mCurrentZipCode = districtList.get(0).getZipcode();
                }
            }
            mProvinceDatas = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j)
                            .getDistrictList();
                    String[] distrinctNameArray = new String[districtList
                            .size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList
                            .size()];
                    // Each zip code is stored under the district name alone, so a district name
                    // that appears more than once keeps only the last zip code read.
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        DistrictModel districtModel = new DistrictModel(
                                districtList.get(k).getName(), districtList
                                .get(k).getZipcode());
                        // 区/县对于的邮编，保存到mZipcodeDatasMap
                        mZipcodeDatasMap.put(districtList.get(k).getName(),
                                districtList.get(k).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // 市-区/县的数据，保存到mDistrictDatasMap
                    mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
