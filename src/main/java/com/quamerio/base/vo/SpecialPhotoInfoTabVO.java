// SHELL (issue 8)
package com.quamerio.base.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A page of a product list: current (from 1), count (all products) and the page's products ("productList"). */
public class SpecialPhotoInfoTabVO {
	private int current;
	private int count;
	private List<SpecialPageInfo> pageInfoList;

	/** A product of the list. */
	public static class SpecialPageInfo {
		private String id;
		private List<ProductImageVO> productImageVOList;
		private String rating;
		private String price;
		private String unit;
		private String currency;
		private String unit_text;
		private String productName;
		private String activityType;
		private String purpose;
		private String showName;

		/** A missing text stays null, as the row's checks expect. */
		public static SpecialPageInfo createFromJSON(JSONObject json) {
			SpecialPageInfo info = new SpecialPageInfo();
			info.id = json.optString("id", null);
			info.rating = json.optString("rating", null);
			info.price = json.optString("price", null);
			info.unit = json.optString("unit", null);
			info.currency = json.optString("currency", null);
			info.unit_text = json.optString("unit_text", null);
			info.productName = json.optString("productName", null);
			info.activityType = json.optString("activityType", null);
			info.purpose = json.optString("purpose", null);
			info.showName = json.optString("showName", null);
			info.productImageVOList = new ArrayList<ProductImageVO>();
			JSONArray images = json.optJSONArray("productImageVOList");
			for (int i = 0; images != null && i < images.length(); i++) {
				ProductImageVO image = new ProductImageVO();
				image.imageURL = images.optJSONObject(i).optString("imageURL", null);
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

	/** null for a reply that is no page. */
	public static SpecialPhotoInfoTabVO createFromJSON(JSONObject json) {
		if (json == null) {
			return null;
		}
		SpecialPhotoInfoTabVO page = new SpecialPhotoInfoTabVO();
		page.current = json.optInt("current");
		page.count = json.optInt("count");
		page.pageInfoList = new ArrayList<SpecialPageInfo>();
		JSONArray products = json.optJSONArray("productList");
		for (int i = 0; products != null && i < products.length(); i++) {
			page.pageInfoList.add(SpecialPageInfo.createFromJSON(products.optJSONObject(i)));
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
