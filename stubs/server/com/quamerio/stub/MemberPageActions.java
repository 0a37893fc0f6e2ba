/*
 * Part of the shop server STAND-IN (see ShopServer): the member screens' lists and forms: the
 * member's collected products (data/members.json "collects", products of data/home.json), the
 * member's posts (data/posts.json) and the flexible forms with their submissions (data/forms.json).
 */
package com.quamerio.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class MemberPageActions {
	static void register(final ShopServer server) {
		// memberId, current: one page of the member's collected products, as tabs_getProdPage pages products
		server.register("/wc_mg/tabs_getCollectList.action", request -> {
			JSONArray collected = new JSONArray();
			JSONObject member = find(data(server, "members").getJSONArray("members"), "id", request.get("memberId"));
			JSONArray products = data(server, "home").getJSONArray("products");
			for (int i = 0; member != null && i < member.getJSONArray("collects").size(); i++) {
				collected.add(find(products, "productId", member.getJSONArray("collects").getString(i)));
			}
			return ShopServer.Reply.json(page(collected, request.get("current"), data(server, "members").getIntValue("pageSize"), "productList"));
		});
		// memberId, current: one page of the member's posts
		server.register("/wc_mg/tabs_getPostList.action", request -> {
			JSONArray posts = new JSONArray();
			JSONArray all = data(server, "posts").getJSONArray("posts");
			for (int i = 0; i < all.size(); i++) {
				if (all.getJSONObject(i).getString("memberId").equals(request.get("memberId"))) {
					posts.add(all.getJSONObject(i));
				}
			}
			return ShopServer.Reply.json(page(posts, request.get("current"), data(server, "posts").getIntValue("pageSize"), "postList"));
		});
		// customizeTabId: the form's fields {id, name, required}
		server.register("/wc_mg/tabs_getFlexiForm.action", request -> {
			JSONObject form = data(server, "forms").getJSONObject("forms").getJSONObject(request.get("customizeTabId"));
			if (form == null) {
				return failure("表单不存在");
			}
			JSONObject reply = (JSONObject) form.clone();
			reply.put("status", 1);
			return ShopServer.Reply.json(reply);
		});
		// customizeTabId, memberId and a value for each field id; a required field may not be empty
		server.register("/wc_mg/tabs_submitFlexiForm.action", request -> {
			JSONObject form = data(server, "forms").getJSONObject("forms").getJSONObject(request.get("customizeTabId"));
			if (form == null) {
				return failure("表单不存在");
			}
			JSONObject submission = new JSONObject();
			submission.put("customizeTabId", request.get("customizeTabId"));
			submission.put("memberId", request.get("memberId"));
			JSONArray fields = form.getJSONArray("fields");
			for (int i = 0; i < fields.size(); i++) {
				String value = request.get(fields.getJSONObject(i).getString("id"));
				if (fields.getJSONObject(i).getBooleanValue("required") && (value == null || value.trim().isEmpty())) {
					return failure(fields.getJSONObject(i).getString("name") + "不能为空");
				}
				submission.put(fields.getJSONObject(i).getString("id"), value == null ? "" : value);
			}
			data(server, "forms").getJSONArray("submissions").add(submission);
			JSONObject reply = new JSONObject();
			reply.put("status", 1);
			return ShopServer.Reply.json(reply);
		});
	}

	private static JSONObject data(ShopServer server, String name) {
		return (JSONObject) server.data.get(name);
	}

	private static JSONObject find(JSONArray list, String key, String value) {
		for (int i = 0; i < list.size(); i++) {
			if (list.getJSONObject(i).getString(key).equals(value)) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	/** current (from 1), pageCount (rows a page), count and the page's rows under listName */
	private static JSONObject page(JSONArray rows, String currentParam, int size, String listName) {
		int current = currentParam == null ? 1 : Integer.parseInt(currentParam);
		JSONObject page = new JSONObject();
		page.put("current", current);
		page.put("count", rows.size());
		page.put("pageCount", size);
		page.put(listName, rows.subList(Math.min(rows.size(), (current - 1) * size), Math.min(rows.size(), current * size)));
		return page;
	}

	private static ShopServer.Reply failure(String reason) {
		JSONObject reply = new JSONObject();
		reply.put("status", 0);
		reply.put("reason", reason);
		return ShopServer.Reply.json(reply);
	}
}
