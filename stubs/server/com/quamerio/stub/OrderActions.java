/*
 * Part of the shop server STAND-IN (see ShopServer): the members' orders of data/orders.json, their
 * list, their detail and cancelling one (its status is kept in memory).
 */
package com.quamerio.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class OrderActions {
	static void register(final ShopServer server) {
		// a member's orders, newest first: current (from 1), pageCount (orders a page), count, orderList
		server.register("/wc_mg/tabs_getZXOrderList.action", request -> {
			JSONArray mine = new JSONArray();
			JSONArray all = server.data("orders").getJSONArray("orders");
			for (int i = 0; i < all.size(); i++) {
				if (all.getJSONObject(i).getString("memberId").equals(request.get("memberId"))) {
					mine.add(all.getJSONObject(i));
				}
			}
			return ShopServer.Reply.json(ShopServer.page(mine, request.get("current"), server.data("orders").getIntValue("pageSize"), "orderList"));
		});
		// the order with its products, and the order record again as "parent"; null for an unknown order
		server.register("/wc_mg/tabs_getZXOrderDetail.action", request -> {
			JSONObject order = order(server, request.get("orderId"));
			if (order == null) {
				return ShopServer.Reply.json(null);
			}
			JSONObject reply = (JSONObject) order.clone();
			JSONObject parent = (JSONObject) order.clone();
			parent.remove("productOrderVOList");
			reply.put("parent", parent);
			return ShopServer.Reply.json(reply);
		});
		// no jsoncallback: the reply reads "null({...})", which the app cuts with substring(5, len-1).
		// Only cancelling (5) is asked for, and only an unpaid order that waits for shipping (1) can be.
		server.register("/wc_mg/tabs_updateZXOrderStatus.action", request -> {
			JSONObject order = order(server, request.get("orderId"));
			if (order == null) {
				return ShopServer.failure("订单不存在");
			} else if (!"5".equals(request.get("status"))) {
				return ShopServer.failure("不支持的订单状态");
			} else if (!"1".equals(order.getString("status")) || "1".equals(order.getString("payStatus"))) {
				return ShopServer.failure("该订单不能取消");
			}
			order.put("status", "5");
			JSONObject reply = new JSONObject();
			reply.put("status", 1);
			return ShopServer.Reply.json(reply);
		});
	}

	private static JSONObject order(ShopServer server, String id) {
		return ShopServer.find(server.data("orders").getJSONArray("orders"), "id", id);
	}
}
