/*
 * Checks for a newer app version and offers it to the user. checkUpdateInfo sends the installed
 * versionName together with the channel, platform and access token. The success listener accepts
 * only code 200 with a data object. It compares data.version with the installed version segment by
 * segment, and builds the notice dialog only when the server's version is greater. Errors are
 * swallowed, so the user sees nothing unless an update exists. The dialog is kept in a field so
 * the button listeners can dismiss it.
 */
package com.raltelio.lqg.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.network.ByklNetWorkHelper;

/**
 * 检查新版本：服务器上的版本比当前安装的新时弹出更新对话框，确定后用浏览器打开下载地址
 */
public class UpdateManager {

	private Context context;
	private String channelId;
	private String platform;
	private String accessToken;
	private Dialog dialog;

	public UpdateManager(Context context, String channelId, String platform,
			String loginToken, String accessToken) {
		this.context = context;
		this.channelId = channelId;
		this.platform = platform;
		this.accessToken = accessToken;
	}

	public void checkUpdateInfo() {
		// init(context) runs on every check, just before the request. The result comes back later
		// through the two listeners built below.
		ByklNetWorkHelper.getInstance().init(context).getServerVersionCode(
				channelId, platform, getVersionName(), accessToken,
				getSuccess(), getFailed());
	}

	private String getVersionName() {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An empty name splits into one empty segment, which parses to 0. Any server version
			// with a positive segment then counts as newer.
			return "";
		}
	}

	private Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (response.getIntValue("code") != 200) {
					return;
				}
				JSONObject data = response.getJSONObject("data");
				if (data == null) {
					return;
				}
				String version = data.getString("version");
				// A missing version, or the literal text "null", skips the dialog.
				if (!StringUtil.isEmpty(version)
						&& compareVersion(version, getVersionName()) > 0) {
					showNoticeDialog(version, data.getString("content"),
							data.getString("url"));
				}
			}
		};
	}

	/**
	 * 没有网络或服务器出错时不提示
	 */
	private ErrorListener getFailed() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};
	}

	/**
	 * 按点分的各段数字比较版本号：1.10 比 1.9 新
	 */
	private int compareVersion(String v1, String v2) {
		String[] a = v1.split("\\.");
		String[] b = v2.split("\\.");
		// Missing trailing segments count as 0, so "1.2" equals "1.2.0". For "1.10" against "1.9",
		// the first segments tie at 1, then 10 > 9 and the method returns 1.
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? parse(a[i]) : 0;
			int y = i < b.length ? parse(b[i]) : 0;
			if (x != y) {
				return x > y ? 1 : -1;
			}
		}
		return 0;
	}

	private int parse(String part) {
		try {
			// A non-numeric segment such as "2beta" counts as 0 instead of failing the whole
			// comparison.
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void showNoticeDialog(String version, String content,
			final String url) {
		// Showing a dialog on a finishing Activity fails for lack of a valid window, so the notice
		// is dropped then. A non-Activity context skips this guard.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		dialog = new Dialog(context, R.style.Dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.com_lqdb_update_dialog, null);
		TextView tv_version = (TextView) view.findViewById(R.id.tv_version);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_version.setText(context.getString(R.string.lq_version) + version);
		tv_content.setText(content);
		view.findViewById(R.id.tv_sure).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The url opens in whatever app handles ACTION_VIEW for it. An empty or
						// "null" url only closes the dialog.
						dialog.dismiss();
						if (!StringUtil.isEmpty(url)) {
							context.startActivity(new Intent(
									Intent.ACTION_VIEW, Uri.parse(url)));
						}
					}
				});
		view.findViewById(R.id.tv_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.setContentView(view);
		dialog.show();
	}
}
