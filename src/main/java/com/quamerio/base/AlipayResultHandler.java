/*
 * Receives the Alipay SDK result on the handler's thread and turns it into feedback: a toast,
 * navigation to the group or order list on success, closing the progress dialog, and a JSON event
 * sent to the page through pastParamToJs. Only messages with what == 1, as sent by AlipayRunnable,
 * are handled; others are ignored.
 */
package com.quamerio.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.quamerio.base.utilities.AppUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class AlipayResultHandler extends Handler {
	final AlipayPayment owner;
	AlipayResultHandler(AlipayPayment owner) {
		this.owner = owner;
	}
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {

			JSONObject jsonObject = new JSONObject();
			JSONObject result = new JSONObject();
			JSONObject data = new JSONObject();

			@SuppressWarnings("unchecked")
			PayResult payResult = new PayResult(
					(Map<String, String>) msg.obj);
			String resultInfo = payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			String hb_result = "";
			// Status codes map to hb_result as follows: "9000" gives "1", "4000" gives "0", "6001"
			// gives "2", and anything else, including null, gives "3".
			if (TextUtils.equals(resultStatus, "9000")) {
				hb_result = "1";

				Toast.makeText(owner.context, "支付成功"+owner.orderType, Toast.LENGTH_SHORT).show();
				
				// orderType "groupOrderNo" opens the group list; any other value opens the order
				// list.
				if(owner.orderType.equals("groupOrderNo")){
					owner.webViewController.myGroup();
				}else {
					owner.webViewController.myOrder();
				}

			} else if (TextUtils.equals(resultStatus, "4000")) {
				hb_result = "0";
				Toast.makeText(owner.context, "支付失败", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.equals(resultStatus, "6001")) {
				hb_result = "2";
				Toast.makeText(owner.context, "用户取消支付", Toast.LENGTH_SHORT)
						.show();
			} else { // 其它状态值则为支付失败
				hb_result = "3";
				Toast.makeText(owner.context, "其他未知错误", Toast.LENGTH_SHORT).show();
			}
			AppUtils.dismissProcessDialog();

			// The page receives {"event": hbCallback, "result": {"data": {}, "msg": resultInfo,
			// "result": hb_result}}.
			try {
				jsonObject.put("event", owner.hbCallback);
				result.put("data", data);
				result.put("msg", resultInfo);
				result.put("result", hb_result);
				jsonObject.put("result", result);

				owner.webViewController.pastParamToJs(jsonObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		default:
			break;
		}
	}
}
