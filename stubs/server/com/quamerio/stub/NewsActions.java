/*
 * Part of the shop server STAND-IN (see ShopServer): the news of data/news.json (the articles of
 * the news tabs, page by page, and one by one; the information items with their comments); their
 * pictures are served from data/pictures by StoreActions.
 */
package com.quamerio.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class NewsActions {
	static void register(final ShopServer server) {
		// one page of a news tab's articles: current (from 1), pageCount (articles a page), count, pageInfoList
		server.register("/wc_mg/tabs_getPhotoInfoTabList.action", request -> {
			JSONArray rows = new JSONArray();
			for (Object row : server.data("news").getJSONArray("photoInfos")) {
				if (((JSONObject) row).getString("customizeTabId").equals(request.get("customizeTabId"))) {
					rows.add(row);
				}
			}
			return ShopServer.Reply.json(ShopServer.page(rows, request.get("current"), server.data("news").getIntValue("pageSize"), "pageInfoList"));
		});
		// one article; an id the server does not have gets an empty reply
		server.register("/wc_mg/tabs_getPhotoInfoTab.action", request -> {
			JSONObject article = ShopServer.find(server.data("news").getJSONArray("photoInfos"), "id", request.get("tabContentId"));
			return article == null ? ShopServer.Reply.file(new byte[0], "text/plain") : ShopServer.Reply.json(article);
		});
		// one information item with its comments; an unknown id gets {}
		server.register("/wc_mg/tabs_getInformationDetail.action", request -> {
			JSONObject information = ShopServer.find(server.data("news").getJSONArray("informations"), "id", request.get("id"));
			return ShopServer.Reply.json(information == null ? new JSONObject() : information);
		});
	}
}
