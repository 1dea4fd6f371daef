/*
 * Flow layout for search tags. setTextViews builds one styled single-line TextView per tag in list
 * order, and onMeasure and onLayout run the same left-to-right packing: a child starts a new line
 * when it plus the word margin would pass the inner width. Styling comes from the MyView
 * attributes read once in the constructor. A click maps the view back to its tag through the id
 * stored as the view's tag and reports that tag's index in the list.
 */
package com.raltelio.lqg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.TypeTag;

import java.util.List;
import java.util.Map;

/**
 * 热门搜索词，按文字长短一个接一个排成若干行的标签（属性见MyView）。
 */
public class RandomGridView extends ViewGroup {

	private int textColor;
	private float textSize;
	private int textWordMargin;
	private int textLineMargin;
	private int textBackground;
	private int textPaddingLeft;
	private int textPaddingRight;
	private int textPaddingTop;
	private int textPaddingBottom;

	private List<TypeTag> mTags;
	/**
	 * Lookup from item id to tag, read only in click handlers; the list gives the order and the
	 * reported position.
	 */
	private Map<Integer, TypeTag> mTagMap;
	private OnRandomItemClickListener mListener;

	public RandomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Each attribute falls back to a dp default converted to pixels for this display, e.g. 10
		// dp margins and 5 dp vertical padding.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyView);
		textColor = a.getColor(R.styleable.MyView_textColor, 0xFF666666);
		textSize = a.getDimension(R.styleable.MyView_textSize, dp2px(14));
		textWordMargin = a.getDimensionPixelSize(R.styleable.MyView_textWordMargin, dp2px(10));
		textLineMargin = a.getDimensionPixelSize(R.styleable.MyView_textLineMargin, dp2px(10));
		textBackground = a.getResourceId(R.styleable.MyView_textBackground,
				R.drawable.search_text_bg);
		textPaddingLeft = a.getDimensionPixelSize(R.styleable.MyView_textPaddingLeft, dp2px(10));
		textPaddingRight = a.getDimensionPixelSize(R.styleable.MyView_textPaddingRight, dp2px(10));
		textPaddingTop = a.getDimensionPixelSize(R.styleable.MyView_textPaddingTop, dp2px(5));
		textPaddingBottom = a.getDimensionPixelSize(R.styleable.MyView_textPaddingBottom, dp2px(5));
		a.recycle();
	}

	private int dp2px(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * 按tags的顺序显示每个词；点击时由词的id在tagMap里找到它，回调它在tags中的位置
	 */
	public void setTextViews(List<TypeTag> tags, Map<Integer, TypeTag> tagMap) {
		mTags = tags;
		mTagMap = tagMap;
		// Existing children are dropped first, so repeated calls replace the tags instead of
		// adding to them.
		removeAllViews();
		for (TypeTag tag : tags) {
			TextView tv = new TextView(getContext());
			tv.setText(tag.getItemName());
			tv.setTextColor(textColor);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tv.setGravity(Gravity.CENTER);
			tv.setSingleLine(true);
			tv.setBackgroundResource(textBackground);
			tv.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
			// The item id is stored on the view so the click handler can find the tag again in
			// mTagMap.
			tv.setTag(tag.getItemId());
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						// If the id is not in mTagMap, clicked is null and indexOf gives -1. The
						// same happens when the mapped tag is not in mTags, so the listener can
						// receive position -1.
						TypeTag clicked = mTagMap.get((Integer) v.getTag());
						mListener.onRandomItemClick(v, mTags.indexOf(clicked));
					}
				}
			});
			addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public void setOnItemClickListener(OnRandomItemClickListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With no width limit, maxLine is effectively infinite and every tag stays on one line.
		int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();
		int lineWidth = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// measureChild subtracts this view's padding from the parent specs, so a child is
			// never measured wider than the inner width.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// 放不下就换行
			if (lineWidth > 0 && lineWidth + textWordMargin + w > maxLine) {
				usedWidth = Math.max(usedWidth, lineWidth);
				height += lineHeight + textLineMargin;
				lineWidth = 0;
				lineHeight = 0;
			}
			// The word margin goes only between tags on a line, never before the first.
			lineWidth += (lineWidth > 0 ? textWordMargin : 0) + w;
			lineHeight = Math.max(lineHeight, h);
		}
		usedWidth = Math.max(usedWidth, lineWidth);
		// Line margins were added only at wraps, so n lines get n-1 margins plus top and bottom
		// padding.
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		// EXACTLY takes the given width; otherwise the widest line plus padding is used, capped by
		// the limit under AT_MOST.
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize
				: usedWidth + getPaddingLeft() + getPaddingRight();
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// The same wrap test as onMeasure: x already holds paddingLeft + lineWidth + margin
			// and maxRight is width - paddingRight, so both test lineWidth + margin + w against
			// the inner width. Changing one without the other would make the measured height
			// disagree with the placement.
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + textLineMargin;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			// x advances past the trailing margin as well, so the next child's test already
			// includes it.
			x += w + textWordMargin;
			lineHeight = Math.max(lineHeight, h);
		}
	}

	/**
	 * 点击某个热门词
	 */
	public interface OnRandomItemClickListener {
		void onRandomItemClick(View view, int position);
	}
}
