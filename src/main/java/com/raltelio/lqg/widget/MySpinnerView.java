/*
 * TextView that opens a dropdown of FeedBack contents in a PopupWindow anchored below a chosen
 * view. initData builds the list and popup. setShowPara sets the anchor, size and offsets.
 * showSpinner opens the popup, and a pick dismisses it and reports the index. The view does not
 * change its own text on a pick, so the listener decides what to show.
 */
package com.raltelio.lqg.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.FeedBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示所选项的文字，showSpinner()时在指定的view下方弹出选项列表（my_spinner_view），
 * 选中后回调SpinnerClickListener。
 */
public class MySpinnerView extends TextView {

	private PopupWindow mPopupWindow;
	private ListView mListView;
	private SpinnerClickListener mListener;
	private View mParentView;
	/**
	 * This default applies only until setShowPara, which replaces it with a pixel value.
	 */
	private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int mWidth;
	private int mXoff;
	private int mYoff;

	public MySpinnerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置选项及选中后的回调
	 */
	public void initData(SpinnerClickListener listener, List<FeedBack> list) {
		mListener = listener;
		List<String> items = new ArrayList<String>();
		// The list order is the order of the positions given to clickResult.
		for (FeedBack feedBack : list) {
			items.add(feedBack.getContent());
		}
		mListView = (ListView) LayoutInflater.from(getContext()).inflate(
				R.layout.my_spinner_view, null);
		mListView.setAdapter(new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_list_item_1, items));
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismisses first, so the listener can open other UI without the popup still on
				// top.
				mPopupWindow.dismiss();
				if (mListener != null) {
					mListener.clickResult(position);
				}
			}
		});
		mPopupWindow = new PopupWindow(mListView);
		// A transparent background plus focusable and outside-touchable lets touches outside the
		// popup or the back key close it.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
	}

	/**
	 * 设置弹出的位置和大小
	 * @param parentView 列表弹在它的下方
	 * @param height 列表高度(dp)
	 * @param xoff 横向偏移(px)
	 * @param yoff 纵向偏移(px)
	 * @param width 列表宽度(dp)，0为与parentView同宽
	 */
	public void setShowPara(View parentView, int height, int xoff, int yoff, int width) {
		mParentView = parentView;
		// A height of 0 becomes 0px, which showSpinner treats as wrap-content.
		mHeight = dp2px(height);
		// A width of 0 means "match the anchor". For example, an anchor 720px wide gives a 720px
		// list.
		mWidth = dp2px(width);
		mXoff = xoff;
		mYoff = yoff;
	}

	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/** 弹出选项列表 */
	public void showSpinner() {
		// Nothing happens until initData has built the popup.
		if (mPopupWindow == null) {
			return;
		}
		// Without setShowPara, the spinner itself is the anchor.
		View anchor = mParentView != null ? mParentView : this;
		// The anchor's width is read now, so it should already be laid out.
		mPopupWindow.setWidth(mWidth > 0 ? mWidth : anchor.getWidth());
		mPopupWindow.setHeight(mHeight > 0 ? mHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.showAsDropDown(anchor, mXoff, mYoff);
	}

	/**
	 * 选中第positon项
	 */
	public interface SpinnerClickListener {
		void clickResult(int positon);
	}
}
