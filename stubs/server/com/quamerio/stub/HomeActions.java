/*
 * Part of the shop server STAND-IN (see ShopServer): the home page's data and its product pages.
 */
package com.quamerio.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class HomeActions {
	static void register(final ShopServer server) {
		// the home sections of data/home.json with the first product page
		server.register("/wc_mg/tabs_getIndexDetail3.action", request -> {
			JSONObject reply = (JSONObject) home(server).getJSONObject("index").clone();
			reply.putAll(page(server, 1));
			return ShopServer.Reply.json(reply);
		});
		// one page of the products: current (from 1), pageCount (products a page), count, productList
		server.register("/wc_mg/tabs_getProdPage.action", request -> {
			String current = request.get("current");
			return ShopServer.Reply.json(page(server, current == null ? 1 : Integer.parseInt(current)));
		});
	}

	private static JSONObject home(ShopServer server) {
		return (JSONObject) server.data.get("home");
	}

	private static JSONObject page(ShopServer server, int current) {
		JSONArray products = home(server).getJSONArray("products");
		int size = home(server).getIntValue("pageSize");
		JSONObject page = new JSONObject();
		page.put("current", current);
		page.put("count", products.size());
		page.put("pageCount", size);
		page.put("productList", products.subList(Math.min(products.size(), (current - 1) * size), Math.min(products.size(), current * size)));
		return page;
	}
}
