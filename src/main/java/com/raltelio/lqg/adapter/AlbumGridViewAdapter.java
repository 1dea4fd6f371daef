/*
 * Drives a photo-picker grid. Cell 0 is a fixed take-photo tile and cells 1 to n show dataList
 * images from local files, so each data index is the position minus 1. Tapping cell 0 sends empty
 * message 1 to the caller's Handler. Tapping a photo toggles its selection in the shared
 * Bimp.tempSelectBitmap list, capped at Constant.num, and reports the new count through
 * TextCallback. When a cell is bound, its highlight comes from whether its path is in
 * selectedDataList, while a tap sets the highlight directly.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.ImageItem;
import com.raltelio.lqg.util.AnimateFirstDisplayListener;
import com.raltelio.lqg.util.Bimp;
import com.raltelio.lqg.util.Constant;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class AlbumGridViewAdapter extends BaseAdapter {

	Context mContext;
	List<ImageItem> dataList;
	private int type;
	private List<ImageItem> selectedDataList;
	Handler handler;
	private int width;
	/**
	 * Optional listener: null is allowed, and every notify checks for it.
	 */
	TextCallback textcallback = null;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private ImageLoader imageLoad;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
 
	public AlbumGridViewAdapter(Context context, List<ImageItem> dataList,
			List<ImageItem> selectedDataList, int type, Handler handler,
			ImageLoader imageLoad) {
		this.mContext = context;
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
		this.type = type;
		this.handler = handler;
		this.imageLoad = imageLoad;
		this.options = SettingDisplayImageOptions.setOptions(false, true, true);
		this.inflater = LayoutInflater.from(mContext);
	}

	public void setTextCallback(TextCallback listener) {
		textcallback = listener;
	}

	@Override
	public int getCount() {
		// Adds one cell for the take-photo tile, while a null list gives an empty grid without
		// that tile.
		if (dataList != null) {
			return dataList.size() + 1;
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed, so a caller needing a photo reads dataList at the position minus
		// 1.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Makes the cell a square one third of the screen width, using integer division: a 1080 px
	 * wide screen gives 360 x 360, and 1000 px gives 333 x 333. The view must already have
	 * LayoutParams.
	 */
	final void setImageViewWidth(View view) {
		width = Utils.getDisplayMetrics(mContext)[0];
		LayoutParams lp = view.getLayoutParams();
		lp.width = width / 3;
		lp.height = width / 3;
		view.setLayoutParams(lp);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.album_grid, null);
			holder = new ViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cell is sized again on every bind, not only when its holder is created.
		setImageViewWidth(holder.frame_view);
		// Tile 0 hides both overlays and shows the camera drawable instead of a loaded image.
		if (position == 0) {
			holder.choosetoggle.setVisibility(View.GONE);
			holder.imageView
					.setImageResource(R.drawable.album_icon_takephoto_pre);
			holder.choosedbg.setVisibility(View.INVISIBLE);
		} else {
			holder.choosedbg.setVisibility(View.VISIBLE);
			ImageItem imageItem = dataList.get(position - 1);
			imageLoad.displayImage("file://" + imageItem.getImagePath(),
					holder.imageView, options, animateFirstListener);
			// The initial highlight depends on the path being in selectedDataList, not on the
			// item's own selected flag.
			if (verification(imageItem.getImagePath())) {
				holder.image_cover.setBackgroundColor(mContext.getResources()
						.getColor(R.color.alum_bg));
				holder.choosetoggle.setVisibility(View.VISIBLE);
			} else {
				holder.image_cover.setBackgroundColor(mContext.getResources()
						.getColor(R.color.transparent_more));
				holder.choosetoggle.setVisibility(View.GONE);
			}
		}
		// Set again on each bind, so the captured position and holder belong to the cell the
		// recycled view now shows.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position == 0) {
					handler.sendEmptyMessage(1);
				} else {
					ImageItem imageItem = dataList.get(position - 1);
					// Below the cap any tap toggles the item. At or above the cap only deselection
					// works, and tapping an unselected photo shows the R.string.num toast and
					// changes nothing.
					if (Bimp.tempSelectBitmap.size() < Constant.num) {
						// 切换图片的选中状态
						imageItem.setSelected(imageItem.isSelected() ? false
								: true);
						if (imageItem.isSelected()) {
							holder.image_cover
									.setBackgroundColor(mContext.getResources()
											.getColor(R.color.alum_bg));
							holder.choosetoggle.setVisibility(View.VISIBLE);
							Bimp.tempSelectBitmap.add(imageItem);
							if (textcallback != null)
								textcallback
										.onListen(Bimp.tempSelectBitmap.size());
						} else if (!imageItem.isSelected()) {
							holder.image_cover
									.setBackgroundColor(mContext.getResources()
											.getColor(R.color.transparent_more));
							holder.choosetoggle.setVisibility(View.GONE);
							// Removal from the shared list is attempted only when the path is in
							// selectedDataList.
							if (verification(imageItem.getImagePath())) {
								Bimp.tempSelectBitmap.remove(imageItem);
							}
							if (textcallback != null)
								textcallback
										.onListen(Bimp.tempSelectBitmap.size());
						}
					} else if (Bimp.tempSelectBitmap.size() >= Constant.num) {
						if (imageItem.isSelected()) {
							imageItem
									.setSelected(imageItem.isSelected() ? false
											: true);
							if (verification(imageItem.getImagePath())) {
								Bimp.tempSelectBitmap.remove(imageItem);
							}
							holder.image_cover
									.setBackgroundColor(mContext.getResources()
											.getColor(R.color.transparent_more));
							holder.choosetoggle.setVisibility(View.GONE);
							if (textcallback != null)
								textcallback
										.onListen(Bimp.tempSelectBitmap.size());
						} else {
							Toast.makeText(
									mContext,
									mContext.getResources().getString(
											R.string.num), Toast.LENGTH_SHORT)
									.show();
						}
					}

				}
			}
		});

		return convertView;
	}

	// 判断是否被选中
	final boolean verification(String path) {
		// A linear scan comparing paths with equals: path must not be null, and an empty list
		// returns false.
		int size = selectedDataList.size();
		for (int i = 0; i < size; i++) {
			if (path.equals(selectedDataList.get(i).getImagePath())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Receives the size of Bimp.tempSelectBitmap after each toggle.
	 */
	public interface TextCallback {
		public void onListen(int count);
	}

	static class ViewHolder {
		FrameLayout frame_view;
		public ImageView imageView;
		public ToggleButton toggleButton;
		public Button choosetoggle;
		Button choosedbg;
		public ImageView image_cover;
		final AlbumGridViewAdapter adapter;

		public ViewHolder(AlbumGridViewAdapter adapter, View convertView) {
			this.adapter = adapter;
			frame_view = (FrameLayout) convertView
					.findViewById(R.id.frame_view);
			imageView = (ImageView) convertView.findViewById(R.id.image);

			/* 遮罩层 */
			image_cover = (ImageView) convertView.findViewById(R.id.image_cover);
			// Sizes the cell as soon as the holder is built, before its first bind.
			adapter.setImageViewWidth(frame_view);

			toggleButton = (ToggleButton) convertView
					.findViewById(R.id.toggle_button);
			// The ToggleButton stays hidden, and choosetoggle and image_cover show the selection
			// instead.
			toggleButton.setVisibility(View.GONE);
			choosetoggle = (Button) convertView
					.findViewById(R.id.choosetoggle_button);
			choosedbg = (Button) convertView.findViewById(R.id.choosedbg_button);
		}

	}
}
