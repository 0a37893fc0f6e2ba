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
			JSONObject member = ShopServer.find(server.data("members").getJSONArray("members"), "id", request.get("memberId"));
			JSONArray products = server.data("home").getJSONArray("products");
			for (int i = 0; member != null && i < member.getJSONArray("collects").size(); i++) {
				collected.add(ShopServer.find(products, "productId", member.getJSONArray("collects").getString(i)));
			}
			return ShopServer.Reply.json(ShopServer.page(collected, request.get("current"), server.data("members").getIntValue("pageSize"), "productList"));
		});
		// memberId, current: one page of the member's posts
		server.register("/wc_mg/tabs_getPostList.action", request -> {
			JSONArray posts = new JSONArray();
			JSONArray all = server.data("posts").getJSONArray("posts");
			for (int i = 0; i < all.size(); i++) {
				if (all.getJSONObject(i).getString("memberId").equals(request.get("memberId"))) {
					posts.add(all.getJSONObject(i));
				}
			}
			return ShopServer.Reply.json(ShopServer.page(posts, request.get("current"), server.data("posts").getIntValue("pageSize"), "postList"));
		});
		// customizeTabId: the form's fields {id, name, required}
		server.register("/wc_mg/tabs_getFlexiForm.action", request -> {
			JSONObject form = server.data("forms").getJSONObject("forms").getJSONObject(request.get("customizeTabId"));
			if (form == null) {
				return ShopServer.failure("表单不存在");
			}
			JSONObject reply = (JSONObject) form.clone();
			reply.put("status", 1);
			return ShopServer.Reply.json(reply);
		});
		// customizeTabId, memberId and a value for each field id; a required field may not be empty
		server.register("/wc_mg/tabs_submitFlexiForm.action", request -> {
			JSONObject form = server.data("forms").getJSONObject("forms").getJSONObject(request.get("customizeTabId"));
			if (form == null) {
				return ShopServer.failure("表单不存在");
			}
			JSONObject submission = new JSONObject();
			submission.put("customizeTabId", request.get("customizeTabId"));
			submission.put("memberId", request.get("memberId"));
			JSONArray fields = form.getJSONArray("fields");
			for (int i = 0; i < fields.size(); i++) {
				String value = request.get(fields.getJSONObject(i).getString("id"));
				if (fields.getJSONObject(i).getBooleanValue("required") && (value == null || value.trim().isEmpty())) {
					return ShopServer.failure(fields.getJSONObject(i).getString("name") + "不能为空");
				}
				submission.put(fields.getJSONObject(i).getString("id"), value == null ? "" : value);
			}
			server.data("forms").getJSONArray("submissions").add(submission);
			JSONObject reply = new JSONObject();
			reply.put("status", 1);
			return ShopServer.Reply.json(reply);
		});
	}
}
