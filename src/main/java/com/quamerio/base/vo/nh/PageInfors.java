/*
 * createFromJSON turns a detail reply into a read-only object. It answers an empty reply with null
 * and a reply lacking a title with JSONException, then copies the remaining keys as text, missing
 * ones as empty strings.
 */
package com.quamerio.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

/** The detail of an article or product of a news list (tabs_getPhotoInfoTab). */
public class PageInfors {
	private String picture1;
	private String title;
	private String detailDescription;
	private String rating1;
	private String price;
	private String unit;
	private String currency;
	private String shareLink;
	private String sharePic;

	/** An empty reply is no article (null); a reply without a title is not one (JSONException). */
	public static PageInfors createFromJSON(JSONObject json) throws JSONException {
		// Checked first, so an empty object {} gives null rather than the exception getString
		// would throw; a null json throws NullPointerException here.
		if (json.length() == 0) {
			return null;
		}
		PageInfors info = new PageInfors();
		info.title = json.getString("title");
		info.picture1 = json.optString("picture1");
		info.detailDescription = json.optString("detailDescription");
		info.rating1 = json.optString("rating1");
		info.price = json.optString("price");
		info.unit = json.optString("unit");
		info.currency = json.optString("currency");
		info.shareLink = json.optString("shareLink");
		info.sharePic = json.optString("sharePic");
		return info;
	}

	public String getPicture1() {
		return picture1;
	}

	public String getTitle() {
		return title;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	public String getRating1() {
		return rating1;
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

	public String getShareLink() {
		return shareLink;
	}

	public String getSharePic() {
		return sharePic;
	}
}
