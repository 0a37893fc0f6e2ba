// SHELL (issue 10)
// STAND-IN for the WeChat SDK, which is not served (see README)
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/** Creates the link to WeChat for an app id. */
public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return null;
	}
}
