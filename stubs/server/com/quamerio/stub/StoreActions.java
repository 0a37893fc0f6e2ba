/*
 * Part of the shop server STAND-IN (see ShopServer): the merchant's stores of data/stores.json (list,
 * store record, the store's product pages), the merchant's about page, and the pictures of
 * data/pictures (the news pictures too), served under /pictures/.
 */
package com.quamerio.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

final class StoreActions {
	static void register(final ShopServer server) {
		// every store: id, name, address, tel
		server.register("/wc_mg/tabs_getBranchList.action", request -> {
			JSONArray list = new JSONArray();
			for (Object store : server.data("stores").getJSONArray("stores")) {
				JSONObject row = new JSONObject();
				for (String key : new String[] { "id", "name", "address", "tel" }) {
					row.put(key, ((JSONObject) store).get(key));
				}
				list.add(row);
			}
			JSONObject reply = new JSONObject();
			reply.put("branchList", list);
			return ShopServer.Reply.json(reply);
		});
		// one store's record ("branch"), its pictures as full URLs; status 0 for an unknown id
		server.register("/wc_mg/tabs_getBranchInfo.action", request -> {
			JSONObject store = store(server, request.get("id"));
			JSONObject reply = new JSONObject();
			if (store == null) {
				reply.put("status", 0);
				reply.put("msg", "门店不存在");
				return ShopServer.Reply.json(reply);
			}
			JSONObject branch = (JSONObject) store.clone();
			branch.remove("products");
			branch.put("pictures", urls(branch.getJSONArray("pictures")));
			reply.put("status", 1);
			reply.put("branch", branch);
			return ShopServer.Reply.json(reply);
		});
		// one page of a store's products: current (from 1), pageCount (products a page), count, pageInfoList
		server.register("/wc_mg/tabs_getBranchProductList.action", request -> {
			JSONObject store = store(server, request.get("branchId"));
			JSONArray products = store == null ? new JSONArray() : store.getJSONArray("products");
			JSONObject reply = ShopServer.page(products, request.get("current"), server.data("stores").getIntValue("pageSize"), "pageInfoList");
			JSONArray page = new JSONArray();
			for (Object row : (List<?>) reply.get("pageInfoList")) {
				JSONObject product = (JSONObject) ((JSONObject) row).clone();
				JSONArray images = new JSONArray();
				for (Object image : product.getJSONArray("productImageVOList")) {
					JSONObject full = new JSONObject();
					full.put("imageURL", ShopServer.BASE + ((JSONObject) image).getString("imageURL"));
					images.add(full);
				}
				product.put("productImageVOList", images);
				page.add(product);
			}
			reply.put("pageInfoList", page);
			return ShopServer.Reply.json(reply);
		});
		// the merchant's about page
		server.register("/wc_mg/tabs_getAboutMerchant.action", request -> {
			JSONObject reply = (JSONObject) server.data("stores").getJSONObject("about").clone();
			reply.put("pictures", urls(reply.getJSONArray("pictures")));
			reply.put("status", 1);
			return ShopServer.Reply.json(reply);
		});
		File[] pictures = new File(System.getProperty("shop.data", "stubs/server/data"), "pictures").listFiles();
		for (int i = 0; pictures != null && i < pictures.length; i++) {
			final File picture = pictures[i];
			server.register("/pictures/" + picture.getName(), request -> ShopServer.Reply.file(Files.readAllBytes(picture.toPath()), "image/png"));
		}
	}

	private static JSONObject store(ShopServer server, String id) {
		return ShopServer.find(server.data("stores").getJSONArray("stores"), "id", id);
	}

	private static JSONArray urls(JSONArray paths) {
		JSONArray urls = new JSONArray();
		for (Object path : paths) {
			urls.add(ShopServer.BASE + path);
		}
		return urls;
	}
}
