package com.quamerio.base.lynx.order;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;

import java.util.Map;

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
			JSONObject jsonObject = new JSONObject(result);
			String status = jsonObject.getString("status");
			String statusMsg = jsonObject.getString("statusMsg");
			if (status.equals("1")) {
				final String orderString = jsonObject.getString("orderString");
				new Thread(new Runnable() {
					@Override
					public void run() {
						PayTask alipay = new PayTask((Activity) fragment.context);
						Map<String, String> payResult = alipay.payV2(orderString, true);
						Message msg = new Message();
						msg.what = 1;
						msg.obj = payResult;
						fragment.handler.sendMessage(msg);
					}
				}).start();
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
