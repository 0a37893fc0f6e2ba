/*
 * Builds a page of products from a JSON reply. The outer createFromJSON reads current, count and
 * pageInfoList, and hands each list entry to SpecialPageInfo.createFromJSON, which reads that
 * entry's images into ProductImageVO objects. All three types are filled only here and expose
 * getters alone, so callers get read-only data.
 */
package com.quamerio.base.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A page of a product list: the current page, count (all the products) and pageInfoList. */
public class SpecialPhotoInfoTabVO {
	private int current;
	private int count;
	private List<SpecialPageInfo> pageInfoList;

	/** A product of the list. */
	public static class SpecialPageInfo {
		private String id;
		private String productName;
		private String price;
		private String unit;
		private String unit_text;
		private String currency;
		private String rating;
		private String activityType;
		private String purpose;
		private String showName;
		private List<ProductImageVO> productImageVOList = new ArrayList<ProductImageVO>();

		static SpecialPageInfo createFromJSON(JSONObject json) {
			SpecialPageInfo info = new SpecialPageInfo();
			// Unlike the other keys, a missing id stays null rather than becoming an empty string,
			// so callers can tell an entry without an id.
			info.id = json.optString("id", null);
			info.productName = json.optString("productName");
			info.price = json.optString("price");
			info.unit = json.optString("unit");
			info.unit_text = json.optString("unit_text");
			info.currency = json.optString("currency");
			info.rating = json.optString("rating");
			info.activityType = json.optString("activityType");
			info.purpose = json.optString("purpose");
			info.showName = json.optString("showName");
			JSONArray images = json.optJSONArray("productImageVOList");
			// A missing productImageVOList leaves the list empty, never null; each element must be
			// an object, because optJSONObject gives null otherwise and the optString call then
			// throws.
			for (int i = 0; images != null && i < images.length(); i++) {
				ProductImageVO image = new ProductImageVO();
				image.imageURL = images.optJSONObject(i).optString("imageURL");
				info.productImageVOList.add(image);
			}
			return info;
		}

		public String getId() {
			return id;
		}

		public List<ProductImageVO> getProductImageVOList() {
			return productImageVOList;
		}

		public String getRating() {
			return rating;
		}

		public String getPrice() {
			return price;
		}

		public String getUnit() {
			return unit;
		}

		public String getCurrency() {
			return currency;
		}

		public String getUnit_text() {
			return unit_text;
		}

		public String getProductName() {
			return productName;
		}

		public String getActivityType() {
			return activityType;
		}

		public String getPurpose() {
			return purpose;
		}

		public String getShowName() {
			return showName;
		}
	}

	/** A picture of a product. */
	public static class ProductImageVO {
		private String imageURL;

		public String getImageURL() {
			return imageURL;
		}
	}

	/** The page of a reply, or null without one. */
	public static SpecialPhotoInfoTabVO createFromJSON(JSONObject json) {
		if (json == null) {
			return null;
		}
		SpecialPhotoInfoTabVO page = new SpecialPhotoInfoTabVO();
		// A missing or non-numeric current or count becomes 0 through optInt.
		page.current = json.optInt("current");
		page.count = json.optInt("count");
		JSONArray list = json.optJSONArray("pageInfoList");
		// Without pageInfoList, getPageInfoList returns null rather than an empty list, so callers
		// must check; an empty array gives an empty list.
		if (list != null) {
			page.pageInfoList = new ArrayList<SpecialPageInfo>();
		}
		for (int i = 0; list != null && i < list.length(); i++) {
			// Entries keep the reply's order, and each must be an object, since
			// SpecialPageInfo.createFromJSON calls optString on whatever optJSONObject returns.
			page.pageInfoList.add(SpecialPageInfo.createFromJSON(list.optJSONObject(i)));
		}
		return page;
	}

	public int getCurrent() {
		return current;
	}

	public List<SpecialPageInfo> getPageInfoList() {
		return pageInfoList;
	}

	public int getCount() {
		return count;
	}
}
