/*
 * Turns one JSON row into a read-only item: createFromJSON copies eight keys as text, and only
 * getters follow, so the fields are fixed once the item is built. Missing keys become empty
 * strings through optString, never null, and price and rating1 stay text.
 */
package com.quamerio.base.vo;

import org.json.JSONObject;

/** An article of a news list, as one row of tabs_getPhotoInfoTabList gives it. */
public class PageInfo extends VO {
	private static final long serialVersionUID = 1L;

	private String id;
	private String picture1;
	private String title;
	private String briefDescription;
	private String price;
	private String unit;
	private String currency;
	private String rating1;

	/**
	 * A null json throws NullPointerException; numbers in the row come back as their text, e.g. a
	 * price of 12.5 gives "12.5".
	 */
	public static PageInfo createFromJSON(JSONObject json) {
		PageInfo info = new PageInfo();
		info.id = json.optString("id");
		info.picture1 = json.optString("picture1");
		info.title = json.optString("title");
		info.briefDescription = json.optString("briefDescription");
		info.price = json.optString("price");
		info.unit = json.optString("unit");
		info.currency = json.optString("currency");
		info.rating1 = json.optString("rating1");
		return info;
	}

	public String getId() {
		return id;
	}

	public String getPicture1() {
		return picture1;
	}

	public String getTitle() {
		return title;
	}

	public String getBriefDescription() {
		return briefDescription;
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

	public String getRating1() {
		return rating1;
	}
}
