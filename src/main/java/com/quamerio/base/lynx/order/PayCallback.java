/*
 * Passes the gateway's signed order string to OrderPayRunnable, which must run off the UI thread,
 * or shows the gateway's message as a toast.
 */
package com.quamerio.base.lynx.order;

import android.util.Log;
import android.widget.Toast;

import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Alipay gateway's answer to the order detail's pay request, raw JSON
 * {"status":"1","statusMsg":"…","orderString":"…"}: status 1 runs PayTask.payV2 with the signed
 * orderString on a thread, and its result goes to the fragment's DetailHandler (what 1).
 * Another status shows statusMsg; an unreadable answer or a failed request shows nothing.
 */
final class PayCallback implements HttpRequestListener {
	final LynxProductListLayout1OrderDatailFragment fragment;

	PayCallback(LynxProductListLayout1OrderDatailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String url, String result) {
		Log.v("------alipay order---------", "" + result);
		try {
			// Parsed with org.json straight from result, with no JSONP stripping, so the gateway's
			// body has to be bare JSON.
			JSONObject jsonObject = new JSONObject(result);
			String status = jsonObject.getString("status");
			// Read before the status check, so a reply without statusMsg throws and falls into the
			// catch even when status is 1.
			String statusMsg = jsonObject.getString("statusMsg");
			if (status.equals("1")) {
				String orderString = jsonObject.getString("orderString");
				// payV2 blocks, so it runs on a thread of its own and the UI thread stays free
				// while Alipay's screen is up.
				new Thread(new OrderPayRunnable(fragment, orderString)).start();
			} else {
				Toast.makeText(fragment.context, "" + statusMsg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String url) {
	}
}
