/*
 * Starts an Alipay payment in two stages. After setPayParams, and optionally setHbCallback, payUp
 * posts the order to the pay server's /AppAlipay/SpService endpoint. When the reply's status is
 * "1", httpRequestDidFinish hands its orderString to an AlipayRunnable on a new thread, which runs
 * the Alipay SDK and posts the outcome to handler. That AlipayResultHandler then reports to the
 * page using hbCallback, orderType and webViewController. The two-argument constructor leaves
 * webViewController and orderType unset, and the result handler reads both.
 */
package com.quamerio.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsProjectInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 支付宝支付逻辑类
 *
 */
public final class AlipayPayment implements HttpRequestListener {
	String orderType;
	public Context context;
	public String hbCallback;
	public Activity activity;
	public WebJsBridge webViewController;
	public HttpRequest httpRequest;

	private String payType; // 0普通 1在线充值 2商家入驻
	private String extraId; // 充值跟商家id

	public String orderNo;
	public String subject;
	public String totalAmount;

	public AlipayPayment(Activity activity, Context context, WebJsBridge webViewController, String orderType) {
		this.context = context;
		this.webViewController = webViewController;
		this.activity = activity;
		this.orderType = orderType;
	}
	
	public AlipayPayment(Activity activity, Context context) {
		this.context = context;
		this.activity = activity;
	}

	// 支付宝结果回调，支付状态更新在这个方法里面
	Handler handler = new AlipayResultHandler(this);

	/**
	 * Must be called before payUp, which reads every field set here; payType decides how
	 * out_trade_no is built.
	 */
	public final void setPayParams(String orderNo, String subject, String totalAmount, String payType, String extraId) {
		this.extraId = extraId;
		this.orderNo = orderNo;
		this.subject = subject;
		this.totalAmount = totalAmount;
		this.payType = payType;
	}

	public final void setHbCallback(String callback) {
		hbCallback = callback;
	}

	public final void payUp() {

		// The HttpRequest is created on the first call and reused afterwards.
		if (httpRequest == null) {
			httpRequest = new HttpRequest(context);
		}

		String subjectUTF8 = "";
		try {
			subjectUTF8 = URLEncoder.encode(
					new String(subject.trim().toString().getBytes("UTF-8")), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "vzmappcallback");
		params.put("projectId", AppsProjectInfo.getInstance(context).getAppID());
		params.put("subject", subjectUTF8);
		params.put("total_amount", totalAmount);

        // Example: orderNo "A1", app ID "P9" and payType "0" give out_trade_no "A1_P9_" plus the
        // current milliseconds. payType "1" gives extraId + "_1-" + millis, and payType "2" sends
        // an empty out_trade_no plus memberId. Any other payType adds no out_trade_no.
        if (payType.equals("0")) {
			params.put("out_trade_no", orderNo + "_"
					+ AppsProjectInfo.getInstance(context).getAppID() + "_" + System.currentTimeMillis());
        } else if (payType.equals("1")) {
			params.put("out_trade_no", extraId + "_" + 1 + "-" + System.currentTimeMillis());
        } else if (payType.equals("2")) {
			params.put("out_trade_no", "");
			params.put("memberId", extraId);
        }

		// This object is the listener, so the reply arrives in httpRequestDidFinish.
		httpRequest.post(this,
				AppsDataInfo.getInstance(context).getPayUrl() + "/AppAlipay/SpService", params);
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String url, String callback) {

		Log.v("------alipay11111---------", callback);
		try {
			JSONObject jsonObject = new JSONObject(callback);
			String status = jsonObject.getString("status");
			String statusMsg = jsonObject.getString("statusMsg");
			// Only status "1" starts the SDK. It runs on its own thread, and its result comes back
			// through handler.
			if (status.equals("1")) {
				Log.v("------alipay2222222---------", "成功");
				String orderString = jsonObject.getString("orderString");

				Runnable payRunnable = new AlipayRunnable(this, orderString);

				Thread payThread = new Thread(payRunnable);
				payThread.start();
			} else {
				// Any other status only shows statusMsg as a toast; the page gets no callback.
				Toast.makeText(context, "" + statusMsg, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed request is ignored: no toast is shown and no callback reaches the page.
	 */
	@Override
	public final void httpRequestDidFail(HttpRequest request, String url) {

	}
}
