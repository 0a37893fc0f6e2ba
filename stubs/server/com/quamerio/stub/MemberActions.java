/*
 * Part of the shop server STAND-IN (see ShopServer): the members of data/members.json (login,
 * member record, updates, password change) and the image upload, whose images are kept and served from memory.
 */
package com.quamerio.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class MemberActions {
	static void register(final ShopServer server) {
		// no jsoncallback: the reply reads "null({...})", which the app cuts with substring(5, len-1)
		server.register("/wc_mg/tabs_memberLogin.action", request -> {
			JSONObject member = member(server, "phone", request.get("userName"));
			if (member == null) {
				return ShopServer.failure("该手机号未注册");
			}
			if (!member.getString("password").equals(request.get("password"))) {
				return ShopServer.failure("密码错误");
			}
			JSONObject reply = new JSONObject();
			reply.put("status", 1);
			reply.put("id", member.get("id"));
			reply.put("userName", member.get("surname"));
			reply.put("cardNo", member.get("cardNo"));
			reply.put("type", member.get("type"));
			reply.put("activated", member.get("activated"));
			reply.put("headPortrait", member.get("headPortrait"));
			reply.put("email", member.get("email"));
			return ShopServer.Reply.json(reply);
		});
		server.register("/wc_mg/tabs_getMember.action", request -> {
			JSONObject member = member(server, "id", request.get("memberId"));
			if (member == null) {
				return ShopServer.failure("会员不存在");
			}
			JSONObject reply = (JSONObject) member.clone();
			reply.remove("password");
			reply.put("status", 1);
			return ShopServer.Reply.json(reply);
		});
		server.register("/wc_mg/tabs_updateMember.action", request -> {
			JSONObject member = member(server, "id", request.get("memberId"));
			String headPortrait = request.get("headPortrait");
			String surname = request.get("surname");
			String password = request.get("password");
			if (member == null) {
				return ShopServer.failure("会员不存在");
			}
			if (headPortrait == null && surname == null && password == null) {
				return ShopServer.failure("没有要修改的资料");
			}
			// a new password only with the right old one
			if (password != null && !member.getString("password").equals(request.get("oldPassword"))) {
				return ShopServer.failure("原密码错误");
			}
			if (password != null && password.isEmpty()) {
				return ShopServer.failure("新密码不能为空");
			}
			if (headPortrait != null && !images(server).containsKey(headPortrait.replace(ShopServer.BASE, ""))) {
				return ShopServer.failure("头像图片不存在");
			}
			if (surname != null && surname.trim().isEmpty()) {
				return ShopServer.failure("姓名不能为空");
			}
			if (headPortrait != null) {
				member.put("headPortrait", headPortrait);
			}
			if (surname != null) {
				member.put("surname", surname);
			}
			if (password != null) {
				member.put("password", password);
			}
			JSONObject reply = new JSONObject();
			reply.put("status", 1);
			return ShopServer.Reply.json(reply);
		});
		// multipart appId, token, file; raw JSON {status, url, msg}
		server.register("/wc_mg/imageUpload_uploadImage.action", request -> {
			byte[] file = request.files.get("file");
			Map<String, byte[]> images = images(server);
			JSONObject reply = new JSONObject();
			reply.put("status", false);
			if (file == null || file.length == 0) {
				reply.put("msg", "no image");
			} else if (images.size() >= server.data("members").getIntValue("imageLimit")) {
				reply.put("msg", "image upload too many");
			} else {
				String name = request.get("file");
				String path = "/upload/" + request.get("appId") + "_" + (images.size() + 1) + name.substring(name.lastIndexOf('.'));
				images.put(path, file);
				server.register(path, get -> ShopServer.Reply.file(images(server).get(get.path), "image/jpeg"));
				reply.put("status", true);
				reply.put("url", ShopServer.BASE + path);
				reply.put("msg", "");
			}
			return ShopServer.Reply.raw(reply);
		});
	}

	private static JSONObject member(ShopServer server, String key, String value) {
		return ShopServer.find(server.data("members").getJSONArray("members"), key, value);
	}

	/** the uploaded images by path, until the data is loaded again */
	@SuppressWarnings("unchecked")
	private static Map<String, byte[]> images(ShopServer server) {
		if (!server.data.containsKey("images")) {
			server.data.put("images", new LinkedHashMap<String, byte[]>());
		}
		return (Map<String, byte[]>) server.data.get("images");
	}
}
