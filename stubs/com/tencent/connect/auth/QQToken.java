package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK's token of a signed-in QQ user.
 */
public class QQToken {

	private final String appId;

	private String accessToken;

	private String openId;

	public QQToken(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * expiresIn is dropped here, while the QQ SDK's token also records when it expires.
	 */
	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
}
