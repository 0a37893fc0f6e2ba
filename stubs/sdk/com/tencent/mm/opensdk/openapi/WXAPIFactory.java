// STAND-IN for the WeChat SDK, which is not served (see README): a billing service, so nothing is paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Creates the link to WeChat for an app id. WeChat is not on this device: no request is sent. */
public class WXAPIFactory {
	/** the last request the app tried to send to WeChat (for a test to read) */
	public static BaseReq lastRequest;

	/**
	 * Ignores context and appId; each call gives a new stateless link.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandInWXAPI();
	}

	static final class StandInWXAPI implements IWXAPI {
		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		/** Not sent: answers false, as the SDK does when WeChat cannot be reached. */
		@Override
		public boolean sendReq(BaseReq req) {
			lastRequest = req;
			return false;
		}
	}
}
