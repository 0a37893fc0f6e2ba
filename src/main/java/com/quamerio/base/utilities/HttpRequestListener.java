/*
 * Exactly one of the two methods is called once per post, unless the listener given was null.
 */
package com.quamerio.base.utilities;

/**
 * Receives the result of an HttpRequest on the UI thread. The url is the one that was posted, so a
 * listener that sends several requests can tell them apart.
 */
public interface HttpRequestListener {
	void httpRequestDidFinish(HttpRequest request, String url, String result);

	/**
	 * No cause is passed; it is only logged by HttpRequest.
	 */
	void httpRequestDidFail(HttpRequest request, String url);
}
