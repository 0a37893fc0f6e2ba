/*
 * Part of the shop server STAND-IN (see ShopServer): the product categories and the product lists.
 */
package com.quamerio.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class ProductActions {
	static void register(final ShopServer server) {
		// the categories of data/products.json: code and itemName
		server.register("/wc_mg/tabs_getProductCategoryList.action", request -> ShopServer.Reply.json(products(server).getJSONArray("categories")));
		// a page of the products found by category, name and attributes
		ShopServer.Action list = request -> ShopServer.Reply.json(page(server, find(server, request), request.get("current")));
		server.register("/wc_mg/tabs_getZXProductListByCategory.action", list);
		server.register("/wc_mg/tabs_getProductListByAttribute.action", list);
	}

	private static JSONObject products(ShopServer server) {
		return (JSONObject) server.data.get("products");
	}

	/**
	 * The products of the category (bigCateGoryCode, else categoryCode), whose name holds productName
	 * and whose attributes have the values asked for: attributekey "a,b" with attributeValue "x,@"
	 * asks a = x and b of any value. Empty parameters ask for nothing.
	 */
	private static JSONArray find(ShopServer server, ShopServer.Request request) {
		String code = empty(request.get("bigCateGoryCode")) ? request.get("categoryCode") : request.get("bigCateGoryCode");
		String name = request.get("productName");
		String[] keys = empty(request.get("attributekey")) ? new String[0] : request.get("attributekey").split(",");
		String[] values = empty(request.get("attributeValue")) ? new String[0] : request.get("attributeValue").split(",");
		JSONArray found = new JSONArray();
		for (Object item : products(server).getJSONArray("products")) {
			JSONObject product = (JSONObject) item;
			boolean match = (empty(code) || code.equals(product.getString("categoryCode")))
					&& (empty(name) || product.getString("productName").contains(name));
			for (int i = 0; match && i < keys.length; i++) {
				String value = i < values.length ? values[i] : "@";
				match = "@".equals(value) || value.equals(product.getJSONObject("attributes").getString(keys[i]));
			}
			if (match) {
				found.add(product);
			}
		}
		return found;
	}

	/** page current (from 1) of the products: current, pageCount (products a page), count and pageInfoList */
	private static JSONObject page(ShopServer server, JSONArray products, String current) {
		int page = empty(current) ? 1 : Integer.parseInt(current);
		int size = products(server).getIntValue("pageSize");
		JSONObject reply = new JSONObject();
		reply.put("current", page);
		reply.put("pageCount", size);
		reply.put("count", products.size());
		reply.put("pageInfoList", products.subList(Math.min(products.size(), (page - 1) * size), Math.min(products.size(), page * size)));
		return reply;
	}

	private static boolean empty(String text) {
		return text == null || text.isEmpty();
	}
}
