// SHELL (issue 10)
// STAND-IN for the Alipay SDK, which is not served (see README)
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

/** Runs an Alipay order string and returns the result fields. */
public class PayTask {
	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		return null;
	}
}
