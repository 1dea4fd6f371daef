/*
 * Opens the gallery preview for the current selection with request code 1, reusing the album's
 * launching intent after adding position, flag and the original extras.
 */
package com.raltelio.lqg.activity;

import android.view.View;

import com.raltelio.lqg.util.Bimp;

class PreviewListener implements View.OnClickListener{
	private final AlbumActivity activity;
	PreviewListener(AlbumActivity ac){
		activity=ac;
	}
	@Override
	public void onClick(View v) {
		// With nothing selected the click does nothing, matching the disabled look set by
		// isShowOkBt.
		if (Bimp.tempSelectBitmap.size() > 0) {
			activity.intent.putExtra("position", "1");
			activity.intent.putExtra("flag", 2);
			activity.intent.putExtras(activity.getIntent().getExtras());
			activity.intent.setClass(activity,GalleryActivity.class);
			activity.startActivityForResult(activity.intent, 1);
		}
	}
}
