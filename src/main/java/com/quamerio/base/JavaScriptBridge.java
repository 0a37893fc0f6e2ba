/*
 * Exposes methods that the page calls by name through the WebView's JavaScript interface, each
 * taking one JSON string. Most only log the argument and pass it to the matching WebJsBridge
 * method. User info, picker views and project info are handled here, and results go back through
 * pastParamToJs or putProjectInfoToJs under the hbCallback name the page supplied. These methods
 * run on a WebView background thread, so work that touches the view must be posted to it, as
 * VZHBPageRefresh does.
 */
package com.quamerio.base;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class JavaScriptBridge {

	final WebJsBridge webViewController;
	public JavaScriptBridge(WebJsBridge webViewController) {
		this.webViewController = webViewController;
	}

	/**
	 * Every method here calls callbackParam.toString() for its log line, so a null argument throws
	 * before any work is done.
	 */
	@JavascriptInterface
	public final void VZHBPickPhoto(String callbackParam) {
		Log.v("VZHBPickPhoto", callbackParam.toString());
		webViewController.avatarClick(callbackParam);
	}

	@JavascriptInterface
	public final void VZHBNavigateTo(String callbackParam) {
		Log.v("webViewlog", callbackParam.toString());
		webViewController.navigateTo(callbackParam);
	}

	@JavascriptInterface
	public final void VZHBRedirectTo(String callbackParam) {
		Log.v("VZHBRedirectTo", callbackParam.toString());
		// This uses the same navigateTo as VZHBNavigateTo, so both calls behave alike.
		webViewController.navigateTo(callbackParam);
	}

	@JavascriptInterface
	public final void VZHBMakePhoneCall(String callbackParam) {
		Log.v("VZHBMakePhoneCall", callbackParam.toString());
		webViewController.diallPhone(callbackParam);
	}

	@JavascriptInterface
	public final void VZHBPageRefresh(String callbackParam) {
		Log.v("VZHBPageRefresh", callbackParam.toString());
		// The refresh is posted to the WebView instead of being run here, so it happens on the
		// thread that owns the view.
		webViewController.webView.post(new PageRefreshRunnable(webViewController));
	}

	@JavascriptInterface
	public final void VZHBNavigateBack(String callbackParam) {
		// Only logs: no action is taken and no callback is sent.
		Log.v("VZHBNavigateBack", callbackParam.toString());
	}

	@JavascriptInterface
	public final void VZHBLogout(String callbackParam) {
		Log.v("hbCallbackUserInfo getUserInfo", callbackParam.toString());
		webViewController.loginout(callbackParam);
	}

	@JavascriptInterface
	public final void VZHBPaymentService(String callbackParam) {
		Log.v("VZHBPaymentService", callbackParam.toString());
		// startPay receives the raw JSON string unchanged.
		webViewController.startPay(callbackParam);
	}

	@JavascriptInterface
	public final void VZHBGetGPSLocation(String callbackParam) {
		Log.v("VZHBGetGPSLocation", callbackParam.toString());
		webViewController.getGpsLocation(callbackParam);
	}

	/**
	 * Reads the stored login fields from MicroMallloginFile and returns them as {"event":
	 * hbCallback, "result": {"data": {...}, "msg": "1", "result": "1"}}. A missing hbCallback key
	 * throws JSONException, which is only printed, so the page gets no reply.
	 */
	@JavascriptInterface
	public final void VZHBGetUserInfo(String callbackParam) {

		Log.v("hbCallbackUserInfo getUserInfo", callbackParam.toString());

		WebJsBridge bridge = webViewController;

		JSONObject jsonObject = new JSONObject();
		JSONObject result = new JSONObject();
		JSONObject data = new JSONObject();

		try {
			JSONObject json = new JSONObject(callbackParam);
			String hbCallback = json.getString("hbCallback");

			// Keys that were never saved read as null. JSONObject.put with a null value removes
			// the key, so such fields are absent from data rather than null.
			String memberId = (String) ConfigStore.readConfig(bridge.context,
					"MicroMallloginFile", "memberId", null, ConfigStore.TYPE_STRING);
			String avatar = (String) ConfigStore.readConfig(bridge.context,
					"MicroMallloginFile", "avatar", null, ConfigStore.TYPE_STRING);
			String emial = (String) ConfigStore.readConfig(bridge.context,
					"MicroMallloginFile", "email", null, ConfigStore.TYPE_STRING);

			boolean is_Login = AppUtils.isLogin(bridge.context);
			String loginName = (String) ConfigStore.readConfig(bridge.context,
					"MicroMallloginFile", "loginName", null, ConfigStore.TYPE_STRING);
			String cardNo = (String) ConfigStore.readConfig(bridge.context,
					"MicroMallloginFile", "savemUsername", null, ConfigStore.TYPE_STRING);

			String type = (String) ConfigStore.readConfig(bridge.context,
					"MicroMallloginFile", "type", null, ConfigStore.TYPE_STRING);

			String activated = (String) ConfigStore.readConfig(bridge.context,
					"MicroMallloginFile", "activated", null, ConfigStore.TYPE_STRING);

			String cardNos = (String) ConfigStore.readConfig(bridge.context, "MicroMallloginFile", "cardNo", null,
					ConfigStore.TYPE_STRING);

			jsonObject.put("event", hbCallback);
			// The mapping is not one to one by name: savemUsername goes out as userName, loginName
			// as mobilePhone, and the stored cardNo as cardNo. score is always an empty string.
			data.put("avatar", avatar);
			data.put("cardNo", cardNos);
			data.put("email", emial);
			data.put("isLogin", is_Login);
			data.put("memberId", memberId);
			data.put("mobilePhone", loginName);
			data.put("score", "");
			data.put("userName", cardNo);
			data.put("type", type);
			data.put("activated", activated);

			result.put("data", data);
			result.put("msg", "1");
			result.put("result", "1");
			jsonObject.put("result", result);

			Log.v("hbCallbackUserInfo", jsonObject.toString());

			bridge.pastParamToJs(jsonObject.toString());

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	@JavascriptInterface
	public final void VZHBShowToast(String callbackParam) {

		Log.v("VZHBGetGPSLocation", callbackParam.toString());
		webViewController.showToast(callbackParam);
	}

	@JavascriptInterface
	public final void VZHBStorage(String callbackParam) {

		Log.v("VZHBStorage", callbackParam.toString());
		webViewController.getStorage(callbackParam);
	}

	@JavascriptInterface
	public final void VZHBShowAlert(String callbackParam) {

		Log.v("VZHBGetGPSLocation", callbackParam.toString());
		webViewController.showDialog(callbackParam);
	}

	@JavascriptInterface
	public final void VZHBShowShareView(String callbackParam) {
		Log.v("VZHBGetGPSLocation", callbackParam.toString());
		webViewController.getSystemShare(callbackParam);
	}

	@JavascriptInterface
	public final void VZHBShoppingCart(String callbackParam) {
		Log.v("VZHBShoppingCart", callbackParam.toString());

		webViewController.pastShoppingCart(callbackParam);
	}
	
	@JavascriptInterface
	public final void VZHBSetPageTitle(String callbackParam) {
		Log.v("VZHBSetPageTitle", callbackParam.toString());
		
		webViewController.setPageTitle(callbackParam);
	}

	/**
	 * hbCallback, title, type and defaultValue are required, and a missing one aborts with only a
	 * printed stack trace. rangeValue is optional and defaults to an empty string.
	 */
	@JavascriptInterface
	public final void VZHBShowPickerView(String callbackParam) {

		Log.v("VZHBShowPickerView", callbackParam.toString());

		WebJsBridge bridge = webViewController;
		try {
			JSONObject json = new JSONObject(callbackParam);
			String hbCallback = json.getString("hbCallback");
			String title = json.getString("title");
			String type = json.getString("type");
			String defaultValue = json.getString("defaultValue");
			String rangeValue = "";
			if (json.has("rangeValue")) {
				rangeValue = json.getString("rangeValue");
			}
			// Only the location picker stores hbCallback on the bridge. The time picker passes
			// false for the first three flags and true for the last three, and the date picker
			// passes the reverse. An unknown type does nothing.
			if (type.equals("location")) {

				bridge.setHbcallback(hbCallback);
				AppUtils.showProvinceCityPickerView(bridge.context, bridge,
						title, defaultValue);
			} else if (type.equals("time")) {
				AppUtils.showTimePickerView(bridge.context, false, false,
						false, true, true, true, title, defaultValue, rangeValue);
			} else if (type.equals("date")) {
				AppUtils.showTimePickerView(bridge.context, true, true, true,
						false, false, false, title, defaultValue, rangeValue);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public final void VZHBGetProjectInfo(String callbackParam) {
		Log.v("hbCallbackProjectInfo", callbackParam.toString());
		// The raw request is kept in projectParamJson before the results of AppUtils.getAppInfo
		// and getMinaInfo are sent to the page through putProjectInfoToJs.
		webViewController.projectParamJson = callbackParam;

		String appParam = AppUtils.getAppInfo(webViewController.context);
		String smallParam = AppUtils.getMinaInfo(webViewController.context);
		webViewController.putProjectInfoToJs(appParam, smallParam);
	}
}
