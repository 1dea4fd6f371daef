/*
 * Click handler for the back control; finishes the album screen with result code 1.
 */
package com.raltelio.lqg.activity;

import android.view.View;

class BackListener implements View.OnClickListener{
	private final AlbumActivity activity;
	BackListener(AlbumActivity ac){
		activity=ac;
	}
	@Override
	public void onClick(View v) {
		activity.setResult(1);
		activity.finish();
	}
}
