/*
 * Part of the shop server STAND-IN (see ShopServer): the product categories and the product lists.
 */
package com.quamerio.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class ProductActions {
	static void register(final ShopServer server) {
		// the categories of data/products.json: code and itemName
		server.register("/wc_mg/tabs_getProductCategoryList.action", request -> ShopServer.Reply.json(server.data("products").getJSONArray("categories")));
		// a page of the products found by category, name and attributes: current (from 1; empty is 1),
		// pageCount (products a page), count and pageInfoList
		ShopServer.Action list = request -> ShopServer.Reply.json(ShopServer.page(find(server, request),
				empty(request.get("current")) ? null : request.get("current"), server.data("products").getIntValue("pageSize"), "pageInfoList"));
		server.register("/wc_mg/tabs_getZXProductListByCategory.action", list);
		server.register("/wc_mg/tabs_getProductListByAttribute.action", list);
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
		for (Object item : server.data("products").getJSONArray("products")) {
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

	private static boolean empty(String text) {
		return text == null || text.isEmpty();
	}
}
