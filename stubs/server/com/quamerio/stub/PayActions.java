/*
 * Part of the shop server STAND-IN (see ShopServer): the pay gateways under the payUrl setting, a
 * billing service. They make the order that the pay SDK is handed from the request; nothing is paid
 * (the Alipay and WeChat SDK stand-ins answer unpaid).
 */
package com.quamerio.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

final class PayActions {
	static void register(final ShopServer server) {
		// Alipay: raw JSON, status 1 and the order string of the request's trade (subject comes encoded)
		server.register("/AppAlipay/SpService", request -> {
			JSONObject reply = new JSONObject();
			reply.put("status", "1");
			reply.put("statusMsg", "");
			reply.put("orderString", "out_trade_no=" + URLEncoder.encode(request.get("out_trade_no"), "UTF-8")
					+ "&subject=" + request.get("subject") + "&total_amount=" + request.get("total_amount"));
			return ShopServer.Reply.raw(reply);
		});
		// WeChat Pay: the prepay fields of the request's trade, signed (MD5 of the sorted fields)
		server.register("/WechatAlipay/SpService", request -> {
			Map<String, String> fields = new TreeMap<String, String>();
			fields.put("appid", "wx" + request.get("projectId"));
			fields.put("nonceStr", request.get("nonce_str"));
			fields.put("package", "Sign=WXPay");
			fields.put("partnerid", request.get("projectId"));
			fields.put("prepay_id", "wx" + request.get("out_trade_no"));
			fields.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
			byte[] digest = MessageDigest.getInstance("MD5").digest(fields.toString().getBytes("UTF-8"));
			JSONObject reply = new JSONObject();
			reply.putAll(fields);
			reply.put("sign", String.format("%032X", new BigInteger(1, digest)));
			return ShopServer.Reply.json(reply);
		});
	}
}
