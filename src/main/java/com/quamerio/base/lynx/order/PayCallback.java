// SHELL (issue 9)
package com.quamerio.base.lynx.order;

import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;

/** Receives the server's answer to the Alipay order request. */
final class PayCallback implements HttpRequestListener {
	PayCallback(LynxProductListLayout1OrderDatailFragment fragment) {
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String url, String result) {
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String url) {
	}
}
