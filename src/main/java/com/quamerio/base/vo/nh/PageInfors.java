// SHELL (issue 12)
package com.quamerio.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

/** The detail of an article or product of a news list. */
public class PageInfors {
	public static PageInfors createFromJSON(JSONObject json) throws JSONException {
		return null;
	}

	public String getPicture1() {
		return null;
	}

	public String getTitle() {
		return null;
	}

	public String getDetailDescription() {
		return null;
	}

	public String getRating1() {
		return null;
	}

	public String getPrice() {
		return null;
	}

	public String getUnit() {
		return null;
	}

	public String getCurrency() {
		return null;
	}

	public String getShareLink() {
		return null;
	}

	public String getSharePic() {
		return null;
	}
}
