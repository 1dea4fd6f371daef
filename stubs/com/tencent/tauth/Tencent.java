package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ SDK's entry (sign-in and share). No QQ client is installed here: sign-in and
 * share end in onError, and no session becomes valid.
 */
public class Tencent {

	public static final int ERROR_NOT_INSTALLED = -6;

	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/**
	 * Checks only that both values are set. The QQ SDK also requires that the token has not
	 * expired.
	 */
	public boolean isSessionValid() {
		return token.getAccessToken() != null && token.getOpenId() != null;
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", scope));
		return ERROR_NOT_INSTALLED;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", null));
	}

	public QQToken getQQToken() {
		return token;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.setAccessToken(accessToken, expiresIn);
	}

	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	public void logout(Context context) {
		token.setAccessToken(null, "0");
		token.setOpenId(null);
	}

	// no QQ activity ever answers, so there is no result to hand on
	public static boolean handleResultData(Intent data, IUiListener listener) {
		return false;
	}
}
