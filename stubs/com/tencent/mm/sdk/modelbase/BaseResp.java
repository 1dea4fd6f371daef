package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's answer base. Type 1 is a sign-in answer, 5 a pay answer.
 */
public abstract class BaseResp {

	public int errCode;

	public String errStr;

	public abstract int getType();
}
