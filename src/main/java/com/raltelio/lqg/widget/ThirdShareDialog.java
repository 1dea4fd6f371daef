/*
 * Bottom-sheet share dialog for an order post. showDialog builds a full-width dialog pinned to the
 * bottom whose QQ button closes it and calls shareToQQ. shareToQQ packs the post's text, link and
 * first image into a Bundle and hands it to the Tencent SDK instance passed in, and the SDK's
 * result goes to the supplied IUiListener.
 */
package com.raltelio.lqg.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.ShareOrderInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * 晒单分享，从底部弹出；分享到QQ，结果回调给传入的 listener
 */
public class ThirdShareDialog {

	private Context context;
	private IUiListener listener;
	private Tencent mTencent;
	private Dialog dialog;

	public ThirdShareDialog(Context context, IUiListener listener,
			Tencent mTencent) {
		this.context = context;
		this.listener = listener;
		this.mTencent = mTencent;
	}

	public void showDialog(final ShareOrderInfo shareOrderInfo) {
		dialog = new Dialog(context, R.style.myDialogTheme);
		View view = LayoutInflater.from(context).inflate(
				R.layout.com_lqdb_share_dialog, null);
		view.findViewById(R.id.tv_qq).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is closed before the SDK call, so it is already gone when the
						// share screen opens.
						dialog.dismiss();
						shareToQQ(shareOrderInfo);
					}
				});
		view.findViewById(R.id.tv_cancle).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		// Window gravity and size are set after setContentView, which makes the window span the
		// full width with its content height at the screen bottom.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	// QQ分享的参数（QQShare 的键）：图文分享，点开是晒单的链接
	private void shareToQQ(ShareOrderInfo shareOrderInfo) {
		String appName = context.getResources().getString(R.string.app_name);
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", appName);
		params.putString("summary", shareOrderInfo.getShareContent());
		params.putString("targetUrl", shareOrderInfo.getShareLink());
		// 缩略图用晒单的第一张图片
		ArrayList<String> imgs = shareOrderInfo.getShareImgUrls();
		// A thumbnail key is added only when the post has at least one image URL; otherwise the
		// Bundle has no imageUrl.
		if (imgs != null && imgs.size() > 0) {
			params.putString("imageUrl", imgs.get(0));
		}
		params.putString("appName", appName);
		// The context must be an Activity, since it is cast for the SDK call. The app name is used
		// as both title and appName.
		mTencent.shareToQQ((Activity) context, params, listener);
	}
}
