/*
 * Part of the shop server STAND-IN (see ShopServer): the home page's data, its product pages and
 * the region list that the home page downloads.
 */
package com.quamerio.stub;

import com.alibaba.fastjson.JSONObject;

final class HomeActions {
	static void register(final ShopServer server) {
		// the home sections of data/home.json with the first product page
		server.register("/wc_mg/tabs_getIndexDetail3.action", request -> {
			JSONObject reply = (JSONObject) server.data("home").getJSONObject("index").clone();
			reply.putAll(page(server, null));
			return ShopServer.Reply.json(reply);
		});
		// one page of the products: current (from 1), pageCount (products a page), count, productList
		server.register("/wc_mg/tabs_getProdPage.action", request -> ShopServer.Reply.json(page(server, request.get("current"))));
		// the pickers' regions of data/regions.json: provinces with their cities and districts, raw JSON
		server.register("/wc_mg/tabs_downloadAllRegionInfo", request -> ShopServer.Reply.raw(server.data.get("regions")));
	}

	private static JSONObject page(ShopServer server, String current) {
		JSONObject home = server.data("home");
		return ShopServer.page(home.getJSONArray("products"), current, home.getIntValue("pageSize"), "productList");
	}
}
