// STAND-IN for the WeChat SDK, which is not served (see README): a billing service, so nothing is paid.
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request. */
public abstract class BaseResp {
	public int errCode;
}
