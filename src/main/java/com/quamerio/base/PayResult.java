// SHELL (issue 10)
package com.quamerio.base;

import java.util.Map;

/** The fields of an Alipay pay result. */
public class PayResult {
	public PayResult(Map<String, String> rawResult) {
	}

	public String getResult() {
		return null;
	}

	public String getResultStatus() {
		return null;
	}
}
