// STAND-IN for the Alipay SDK, which is not served (see README): a billing service, so it answers
// unpaid ("4000", pay failed) unless a test sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Runs an Alipay order string and returns the result fields (resultStatus, result, memo). */
public class PayTask {
	private static String resultStatus = "4000";

	public PayTask(Activity activity) {
	}

	/** For a test only: the resultStatus the next payments answer. */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	/**
	 * Runs no payment, unlike Alipay's: orderInfo and showLoading are ignored; setResultStatus
	 * picks the status.
	 */
	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", resultStatus);
		result.put("result", "");
		result.put("memo", "9000".equals(resultStatus) ? "" : "支付宝不可用");
		return result;
	}
}
