/*
 * Part of the shop server STAND-IN (see ShopServer): the news of data/news.json (the articles of
 * the news tabs, page by page, and one by one; the information items with their comments) and
 * their pictures.
 */
package com.quamerio.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class NewsActions {
	static void register(final ShopServer server) {
		// one page of a news tab's articles: current (from 1), pageCount (articles a page), count, pageInfoList
		server.register("/wc_mg/tabs_getPhotoInfoTabList.action", request -> {
			List<Object> rows = new ArrayList<Object>();
			for (Object row : news(server).getJSONArray("photoInfos")) {
				if (((JSONObject) row).getString("customizeTabId").equals(request.get("customizeTabId"))) {
					rows.add(row);
				}
			}
			int size = news(server).getIntValue("pageSize");
			int current = request.get("current") == null ? 1 : Integer.parseInt(request.get("current"));
			JSONObject page = new JSONObject();
			page.put("current", current);
			page.put("count", rows.size());
			page.put("pageCount", size);
			page.put("pageInfoList", rows.subList(Math.min(rows.size(), (current - 1) * size), Math.min(rows.size(), current * size)));
			return ShopServer.Reply.json(page);
		});
		// one article; an id the server does not have gets an empty reply
		server.register("/wc_mg/tabs_getPhotoInfoTab.action", request -> {
			JSONObject article = find(news(server).getJSONArray("photoInfos"), request.get("tabContentId"));
			return article == null ? ShopServer.Reply.file(new byte[0], "text/plain") : ShopServer.Reply.json(article);
		});
		// one information item with its comments; an unknown id gets {}
		server.register("/wc_mg/tabs_getInformationDetail.action", request -> {
			JSONObject information = find(news(server).getJSONArray("informations"), request.get("id"));
			return ShopServer.Reply.json(information == null ? new JSONObject() : information);
		});
		// the pictures; a sized name ("_r114x114" before the extension) gets the picture as it is
		for (Map.Entry<String, Object> picture : news(server).getJSONObject("pictures").entrySet()) {
			final byte[] png = Base64.getDecoder().decode((String) picture.getValue());
			server.register(picture.getKey(), request -> ShopServer.Reply.file(png, "image/png"));
			server.register(picture.getKey().replace(".png", "_r114x114.png"), request -> ShopServer.Reply.file(png, "image/png"));
		}
	}

	private static JSONObject news(ShopServer server) {
		return (JSONObject) server.data.get("news");
	}

	private static JSONObject find(JSONArray items, String id) {
		for (Object item : items) {
			if (((JSONObject) item).getString("id").equals(id)) {
				return (JSONObject) item;
			}
		}
		return null;
	}
}
