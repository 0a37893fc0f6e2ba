// SHELL (issue 10)
// STAND-IN for the WeChat SDK, which is not served (see README)
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request. */
public abstract class BaseResp {
	public int errCode;
}
