/*
 * Copies three keys of a pay-result map into fields. A null map leaves all three fields null, and
 * a missing key gives null for that field.
 */
package com.quamerio.base;

import java.util.Map;

/**
 * The fields of an Alipay pay result: resultStatus (9000 paid, 4000 failed, 6001 cancelled, ...),
 * result and memo.
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(Map<String, String> rawResult) {
		if (rawResult == null) {
			return;
		}
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
		memo = rawResult.get("memo");
	}

	public String getResult() {
		return result;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	@Override
	public String toString() {
		// Each value is wrapped in braces, and a null field prints as null.
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
