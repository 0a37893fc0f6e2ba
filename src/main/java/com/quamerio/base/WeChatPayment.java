/*
 * Starts a WeChat Pay payment in two stages. After setPayParams, payUp posts the order to the pay
 * server's /WechatAlipay/SpService endpoint. httpRequestDidFinish then trims the reply with
 * AppUtils.subString, reads the signed fields and sends them as a PayReq through the WeChat SDK.
 * The payment outcome is not reported to the page from this class: onResp only logs the error
 * code.
 */
package com.quamerio.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.quamerio.base.utilities.AppUtils;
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
 * 微信支付逻辑类
 *
 */
public final class WeChatPayment implements IWXAPIEventHandler, HttpRequestListener {

	public Context context;
	public String hbCallback;
	public Activity activity;
	public WebJsBridge webViewController;
	public HttpRequest httpRequest;
	/**
	 * Created from the appid in the server reply, not before.
	 */
	private com.tencent.mm.opensdk.openapi.IWXAPI wxApi;
	private String payType; // 0普通 1在线充值 2商家入驻
	private String extraId; // memeberId或者微店id
	private String orderType;

	public String orderNo;
	public String subject;
	public String totalFee;

	public WeChatPayment(Activity activity, Context context, WebJsBridge webViewController, String orderType) {

		this.context = context;
		this.webViewController = webViewController;
		this.activity = activity;
		this.orderType = orderType;
	}

	public WeChatPayment(Activity activity, Context context) {

		this.context = context;
		this.activity = activity;
	}

	/**
	 * Must be called before payUp, which reads every field set here; payType chooses body, attach
	 * and out_trade_no.
	 */
	public final void setPayParams(String orderNo, String subject, String totalFee, String payType, String extraId) {

		this.orderNo = orderNo;
		this.subject = subject;
		this.totalFee = totalFee;
		this.payType = payType;
		this.extraId = extraId;
	}

	public final void setHbCallback(String callback) {
		hbCallback = callback;
	}

	@Override
	public final void onReq(com.tencent.mm.opensdk.modelbase.BaseReq arg0) {
	}

	@Override
	public final void onResp(com.tencent.mm.opensdk.modelbase.BaseResp arg0) {
		// Only logs the response's error code; nothing is sent to the page.
		Log.v("PayUpByWX", "" + arg0.errCode);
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

		// nonce_str is a fixed prefix plus a random whole number from 0 to 100000 inclusive,
		// because Math.round can round up to the top value.
		params.put("nonce_str", "lfksf" + Math.round(Math.random() * 100000));

        // Example: payType "0", orderNo "A1" and app ID "P9" give attach "A1_P9" and out_trade_no
        // "A1" plus the current milliseconds. payType "1" gives attach extraId + "_P9_1" and uses
        // orderNo as it is. payType "2" sends memberId, attach "P9" and an empty out_trade_no. Any
        // other payType sends no body, attach or out_trade_no.
        if (payType.equals("0")) {
			// 普通支付
			params.put("body", "普通");
			params.put("attach", orderNo + "_"
					+ AppsProjectInfo.getInstance(context).getAppID());
			params.put("out_trade_no", orderNo + System.currentTimeMillis());
        } else if (payType.equals("1")) {
			// 充值
			params.put("body", "在线充值");
			params.put("attach",
					extraId + "_" + AppsProjectInfo.getInstance(context).getAppID() + "_1");
			params.put("out_trade_no", orderNo);
        } else if (payType.equals("2")) {
			// 入驻
			params.put("body", "商家入驻");
			params.put("memberId", extraId); // memeberId
			params.put("attach", AppsProjectInfo.getInstance(context).getAppID());
			params.put("out_trade_no", "");
		}
		// These fields are sent whatever the payType.
		params.put("trade_type", "APP");
		params.put("device_info", "888");
		params.put("subject", subjectUTF8);
		params.put("total_fee", totalFee);
		params.put("code", "1");

		httpRequest.post(this, AppsDataInfo.getInstance(context).getPayUrl() + "/WechatAlipay/SpService", params);
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String url, String callback) {
		Log.v("------WXpay11111---------", callback);
		try {

			// The reply is cut by AppUtils.subString before parsing. A missing key among the seven
			// read below throws and ends the attempt with only a printed stack trace.
			callback = AppUtils.subString(callback);

			JSONObject jsonObject = new JSONObject(callback);

			String appid = jsonObject.getString("appid");
			String nonceStr = jsonObject.getString("nonceStr");
			String packageValue = jsonObject.getString("package");
			String partnerid = jsonObject.getString("partnerid");
			String prepayid = jsonObject.getString("prepay_id");
			String sign = jsonObject.getString("sign");
			String timeStamp = jsonObject.getString("timeStamp");
			String status = "1";

			if ("1".equals(status)) {
				// The API object is created and registered with the appid from the reply before
				// the request is sent.
				wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context,
						appid);

				Log.v("------WXpay2222222---------", "成功" + nonceStr);
				// Each reply field fills one PayReq field; the reply keys prepay_id and package
				// feed prepayId and packageValue.
				com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
				req.appId = appid;
				req.partnerId = partnerid;
				req.prepayId = prepayid;
				req.nonceStr = nonceStr;
				req.timeStamp = timeStamp;
				req.packageValue = packageValue;
				req.sign = sign;

				wxApi.registerApp(appid);

				wxApi.sendReq(req);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String url) {

	}
}
