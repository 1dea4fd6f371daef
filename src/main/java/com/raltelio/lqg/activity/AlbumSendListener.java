/*
 * Closes the album screen with result code 1 when the send button is clicked.
 */
package com.raltelio.lqg.activity;

import android.view.View;

class AlbumSendListener implements View.OnClickListener{
	private final AlbumActivity activity;
	AlbumSendListener(AlbumActivity ac){
		activity=ac;
	}
	@Override
	public void onClick(View v) {
		activity.setResult(1);
		activity.finish();
	}
}
