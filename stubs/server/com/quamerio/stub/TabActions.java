/*
 * Part of the shop server STAND-IN (see ShopServer): the customized tab list.
 */
package com.quamerio.stub;

import com.alibaba.fastjson.JSONArray;

final class TabActions {
	static void register(final ShopServer server) {
		// the app's tab bar: every tab of data/tabs.json, in order
		server.register("/wc_mg/tabs_getCustomizeTabList.action", request -> ShopServer.Reply.json((JSONArray) server.data.get("tabs")));
	}
}
