/*
 * Switches the main screen's container between five tab fragments and recolours the bottom tab bar
 * to match. One lazily created shared instance is set up by init, which stores the activity and
 * tab views, registers the fragments in tab order and selects tab 0. setSelectView replaces the
 * container only when the target changes and is not already attached, otherwise it calls the
 * fragment's setSeletion; updateTab then highlights the tab named by the static selectIndex.
 * lastIndex is a stack read by setLastView, and updateBottom shows or hides the bar from the same
 * index.
 */
package com.raltelio.lqg.util;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.fragment.AnnounceFragment;
import com.raltelio.lqg.fragment.MeCenterFragment;
import com.raltelio.lqg.fragment.PocketFragment;
import com.raltelio.lqg.fragment.ShareOrderFragment;
import com.raltelio.lqg.fragment.ShoppingCartFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：首页底部tab工具（替换fragment）。
 */

public class MainTabUtil {
    /**
     * Static and public, so it outlives any one activity; -1 means nothing is selected, which
     * keeps the equality check in setSelectView from matching any tab. updateTab and updateBottom
     * read this field, not a parameter.
     */
    public static int selectIndex = -1;
    private static MainTabUtil util = null;

    private FragmentActivity activity;
    private LinearLayout layoutTab;
    private TextView txtNews;
    private TextView txtRead;
    private TextView txtListener;
    private TextView txtDiscover;
    private TextView txtMe;

    /**
     * Indexed by tab position, 0 to 4 in the order init adds them; setSelectView and setLastView
     * look fragments up here.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Stack of tab indexes for setLastView; init seeds it with 0 and it always keeps at least that
     * base entry afterwards.
     */
    private ArrayList<Integer> lastIndex;

    /**
     * Creates the single instance on first call; later calls return it together with whatever
     * activity and views the last init stored.
     */
    public static MainTabUtil getInstance() {
        if (util == null) {
            util = new MainTabUtil();
        }
        return util;
    }

    /**
     * 初始化
     *
     * @param activity 启动Activity
     * @param tab      底部标签
     * @param news     菜单1
     * @param read     菜单2
     * @param listener 菜单3
     * @param discover 菜单4
     * @param me       菜单5
     */
    public void init(FragmentActivity activity, LinearLayout tab, TextView news, TextView read, TextView listener, TextView discover, TextView me) {
        // Must run before setSelectView, setLastView or updateBottom, which use the activity,
        // views and lists set here. Each call appends five more fragments, and lookups by 0 to 4
        // keep hitting the first five added.
        this.activity = activity;
        layoutTab = tab;
        txtNews = news;
        txtRead = read;
        txtListener = listener;
        txtDiscover = discover;
        txtMe = me;

        // A new list on each init, so entries pushed under an earlier activity are dropped.
        lastIndex = new ArrayList<>();
        lastIndex.add(0);

        fragments.add(PocketFragment.getInstance());
        fragments.add(AnnounceFragment.getInstance());
        fragments.add(ShareOrderFragment.getInstance());
        fragments.add(ShoppingCartFragment.getInstance());
        fragments.add(MeCenterFragment.getInstance());

        // Example in a fresh process: selectIndex is -1 and fragment 0 is not added, so this
        // commits a replace with it, sets selectIndex to 0 and highlights the first tab.
        setSelectView(0);
    }

    /**
     * 跳转至选中的页卡
     *
     * @param selectIndex：0百宝箱,1揭晓,2晒单,3清单,4我
     */
    public void setSelectView(int selectIndex) {
        // Indexes 0 to 4 reset the stack to the single entry 0; any other index pushes the current
        // selection for setLastView to return to. The index must still be a valid position in
        // fragments, because fragments.get runs below on every path.
        if (selectIndex == 0 || selectIndex == 1 || selectIndex == 2 || selectIndex == 3 || selectIndex == 4) {
            lastIndex.clear();
            lastIndex.add(0);
        } else {
            lastIndex.add(MainTabUtil.selectIndex);
        }


        // Selecting the shown index again commits no transaction. Instead the fragment's
        // setSeletion is called; index 2 has no such call. So does the fragment that this activity
        // already shows after the home key's reset: support-v4 r7 would empty the container when
        // replacing a fragment with itself.
        Fragment shown = fragments.get(selectIndex);
        if (MainTabUtil.selectIndex != selectIndex
                && !(shown.isAdded() && shown.getActivity() == activity)) {
            MainTabUtil.selectIndex = selectIndex;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_container, fragments.get(MainTabUtil.selectIndex));
            // commitAllowingStateLoss lets the switch proceed even after the activity has saved
            // its state, at the cost of the change being lost if that state is restored.
            transaction.commitAllowingStateLoss();
        } else {
            // The index is still stored so updateTab highlights the right tab though no replace
            // happened.
            MainTabUtil.selectIndex = selectIndex;
            if (selectIndex == 0) {
                PocketFragment pocket = (PocketFragment) fragments.get(selectIndex);
                pocket.setSeletion();
            } else if (selectIndex == 1) {
                AnnounceFragment announce = (AnnounceFragment) fragments.get(selectIndex);
                announce.setSeletion();
            } else if (selectIndex == 3) {
                final ShoppingCartFragment cart = (ShoppingCartFragment) fragments.get(selectIndex);
                cart.setSeletion();
            } else if (selectIndex == 4) {
                final MeCenterFragment meCenter = (MeCenterFragment) fragments.get(selectIndex);
                meCenter.setSeletion();
            }
        }
        updateTab();
    }


    public int getselectIndex() {
        return MainTabUtil.selectIndex;
    }

    /**
     * After this reset the next setSelectView no longer sees an equal index, so whether it
     * replaces depends only on the fragment being attached to the stored activity.
     */
    public void setselectIndex() {
        MainTabUtil.selectIndex = -1;
    }

    private void updateTab() {
        // Only the tab named by the static selectIndex gets btmBlue text and its full icon; the
        // other four get btmTxt and their _small icons. Values outside 0 to 4, including -1, leave
        // the bar unchanged.
        switch (selectIndex) {
            case 0:
                // setCompoundDrawables draws with each drawable's bounds, so every icon is given
                // bounds from its minimum size first; without them the icons would not appear.
                Drawable nDrawable0 = activity.getResources().getDrawable(R.drawable.icon_btm_news);
                nDrawable0.setBounds(0, 0, nDrawable0.getMinimumWidth(), nDrawable0.getMinimumHeight());
                Drawable rDrawable0 = activity.getResources().getDrawable(R.drawable.icon_btm_read_small);
                rDrawable0.setBounds(0, 0, rDrawable0.getMinimumWidth(), rDrawable0.getMinimumHeight());
                Drawable lDrawable0 = activity.getResources().getDrawable(R.drawable.icon_btm_listener_small);
                lDrawable0.setBounds(0, 0, lDrawable0.getMinimumWidth(), lDrawable0.getMinimumHeight());
                Drawable dDrawable0 = activity.getResources().getDrawable(R.drawable.icon_btm_discover_small);
                dDrawable0.setBounds(0, 0, dDrawable0.getMinimumWidth(), dDrawable0.getMinimumHeight());
                Drawable mDrawable0 = activity.getResources().getDrawable(R.drawable.icon_btm_me_small);
                mDrawable0.setBounds(0, 0, mDrawable0.getMinimumWidth(), mDrawable0.getMinimumHeight());
                txtNews.setTextColor(activity.getResources().getColor(R.color.btmBlue));
                txtNews.setCompoundDrawables(null, nDrawable0, null, null);
                txtRead.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtRead.setCompoundDrawables(null, rDrawable0, null, null);
                txtListener.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtListener.setCompoundDrawables(null, lDrawable0, null, null);
                txtDiscover.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtDiscover.setCompoundDrawables(null, dDrawable0, null, null);
                txtMe.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtMe.setCompoundDrawables(null, mDrawable0, null, null);
                break;
            case 1:
                Drawable nDrawable1 = activity.getResources().getDrawable(R.drawable.icon_btm_news_small);
                nDrawable1.setBounds(0, 0, nDrawable1.getMinimumWidth(), nDrawable1.getMinimumHeight());
                Drawable rDrawable1 = activity.getResources().getDrawable(R.drawable.icon_btm_read);
                rDrawable1.setBounds(0, 0, rDrawable1.getMinimumWidth(), rDrawable1.getMinimumHeight());
                Drawable lDrawable1 = activity.getResources().getDrawable(R.drawable.icon_btm_listener_small);
                lDrawable1.setBounds(0, 0, lDrawable1.getMinimumWidth(), lDrawable1.getMinimumHeight());
                Drawable dDrawable1 = activity.getResources().getDrawable(R.drawable.icon_btm_discover_small);
                dDrawable1.setBounds(0, 0, dDrawable1.getMinimumWidth(), dDrawable1.getMinimumHeight());
                Drawable mDrawable1 = activity.getResources().getDrawable(R.drawable.icon_btm_me_small);
                mDrawable1.setBounds(0, 0, mDrawable1.getMinimumWidth(), mDrawable1.getMinimumHeight());
                txtNews.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtNews.setCompoundDrawables(null, nDrawable1, null, null);
                txtRead.setTextColor(activity.getResources().getColor(R.color.btmBlue));
                txtRead.setCompoundDrawables(null, rDrawable1, null, null);
                txtListener.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtListener.setCompoundDrawables(null, lDrawable1, null, null);
                txtDiscover.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtDiscover.setCompoundDrawables(null, dDrawable1, null, null);
                txtMe.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtMe.setCompoundDrawables(null, mDrawable1, null, null);
                break;
            // Index 2 lights txtListener, the third tab view, matching fragment position 2.
            case 2:
                Drawable nDrawable2 = activity.getResources().getDrawable(R.drawable.icon_btm_news_small);
                nDrawable2.setBounds(0, 0, nDrawable2.getMinimumWidth(), nDrawable2.getMinimumHeight());
                Drawable rDrawable2 = activity.getResources().getDrawable(R.drawable.icon_btm_read_small);
                rDrawable2.setBounds(0, 0, rDrawable2.getMinimumWidth(), rDrawable2.getMinimumHeight());
                Drawable lDrawable2 = activity.getResources().getDrawable(R.drawable.icon_btm_listener);
                lDrawable2.setBounds(0, 0, lDrawable2.getMinimumWidth(), lDrawable2.getMinimumHeight());
                Drawable dDrawable2 = activity.getResources().getDrawable(R.drawable.icon_btm_discover_small);
                dDrawable2.setBounds(0, 0, dDrawable2.getMinimumWidth(), dDrawable2.getMinimumHeight());
                Drawable mDrawable2 = activity.getResources().getDrawable(R.drawable.icon_btm_me_small);
                mDrawable2.setBounds(0, 0, mDrawable2.getMinimumWidth(), mDrawable2.getMinimumHeight());
                txtNews.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtNews.setCompoundDrawables(null, nDrawable2, null, null);
                txtRead.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtRead.setCompoundDrawables(null, rDrawable2, null, null);
                txtListener.setTextColor(activity.getResources().getColor(R.color.btmBlue));
                txtListener.setCompoundDrawables(null, lDrawable2, null, null);
                txtDiscover.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtDiscover.setCompoundDrawables(null, dDrawable2, null, null);
                txtMe.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtMe.setCompoundDrawables(null, mDrawable2, null, null);
                break;
            case 3:
                Drawable nDrawable3 = activity.getResources().getDrawable(R.drawable.icon_btm_news_small);
                nDrawable3.setBounds(0, 0, nDrawable3.getMinimumWidth(), nDrawable3.getMinimumHeight());
                Drawable rDrawable3 = activity.getResources().getDrawable(R.drawable.icon_btm_read_small);
                rDrawable3.setBounds(0, 0, rDrawable3.getMinimumWidth(), rDrawable3.getMinimumHeight());
                Drawable lDrawable3 = activity.getResources().getDrawable(R.drawable.icon_btm_listener_small);
                lDrawable3.setBounds(0, 0, lDrawable3.getMinimumWidth(), lDrawable3.getMinimumHeight());
                Drawable dDrawable3 = activity.getResources().getDrawable(R.drawable.icon_btm_discover);
                dDrawable3.setBounds(0, 0, dDrawable3.getMinimumWidth(), dDrawable3.getMinimumHeight());
                Drawable mDrawable3 = activity.getResources().getDrawable(R.drawable.icon_btm_me_small);
                mDrawable3.setBounds(0, 0, mDrawable3.getMinimumWidth(), mDrawable3.getMinimumHeight());
                txtNews.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtNews.setCompoundDrawables(null, nDrawable3, null, null);
                txtRead.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtRead.setCompoundDrawables(null, rDrawable3, null, null);
                txtListener.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtListener.setCompoundDrawables(null, lDrawable3, null, null);
                txtDiscover.setTextColor(activity.getResources().getColor(R.color.btmBlue));
                txtDiscover.setCompoundDrawables(null, dDrawable3, null, null);
                txtMe.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtMe.setCompoundDrawables(null, mDrawable3, null, null);
                break;
            case 4:
                Drawable nDrawable4 = activity.getResources().getDrawable(R.drawable.icon_btm_news_small);
                nDrawable4.setBounds(0, 0, nDrawable4.getMinimumWidth(), nDrawable4.getMinimumHeight());
                Drawable rDrawable4 = activity.getResources().getDrawable(R.drawable.icon_btm_read_small);
                rDrawable4.setBounds(0, 0, rDrawable4.getMinimumWidth(), rDrawable4.getMinimumHeight());
                Drawable lDrawable4 = activity.getResources().getDrawable(R.drawable.icon_btm_listener_small);
                lDrawable4.setBounds(0, 0, lDrawable4.getMinimumWidth(), lDrawable4.getMinimumHeight());
                Drawable dDrawable4 = activity.getResources().getDrawable(R.drawable.icon_btm_discover_small);
                dDrawable4.setBounds(0, 0, dDrawable4.getMinimumWidth(), dDrawable4.getMinimumHeight());
                Drawable mDrawable4 = activity.getResources().getDrawable(R.drawable.icon_btm_me);
                mDrawable4.setBounds(0, 0, mDrawable4.getMinimumWidth(), mDrawable4.getMinimumHeight());
                txtNews.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtNews.setCompoundDrawables(null, nDrawable4, null, null);
                txtRead.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtRead.setCompoundDrawables(null, rDrawable4, null, null);
                txtListener.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtListener.setCompoundDrawables(null, lDrawable4, null, null);
                txtDiscover.setTextColor(activity.getResources().getColor(R.color.btmTxt));
                txtDiscover.setCompoundDrawables(null, dDrawable4, null, null);
                txtMe.setTextColor(activity.getResources().getColor(R.color.btmBlue));
                txtMe.setCompoundDrawables(null, mDrawable4, null, null);
                break;
        }
    }

    public void updateBottom() {
        // Indexes up to 4, including -1, show the bar and larger ones hide it. Each branch acts
        // only from the opposite state, so a bar set to INVISIBLE elsewhere is left as it is.
        if (MainTabUtil.selectIndex <= 4 && layoutTab.getVisibility() == View.GONE) {
            layoutTab.setVisibility(View.VISIBLE);
        } else if (MainTabUtil.selectIndex > 4 && layoutTab.getVisibility() == View.VISIBLE) {
            layoutTab.setVisibility(View.GONE);
        }
    }

    public void setLastView() {
        // The top of lastIndex is read before any removal; with more than one entry it is then
        // popped, otherwise the base entry stays and the tab bar is refreshed. Example: with
        // lastIndex [0] this sets selectIndex 0, highlights the first tab and shows fragment 0.
        MainTabUtil.selectIndex = lastIndex.get(lastIndex.size() - 1);
        if (lastIndex.size() > 1) {
            lastIndex.remove(lastIndex.size() - 1);
        } else {
            updateTab();
        }

        // This always replaces, even with the fragment already shown, and uses commit(), which
        // throws IllegalStateException if called after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragments.get(MainTabUtil.selectIndex)).commit();
    }
}
