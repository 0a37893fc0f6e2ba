// SHELL (issue 8)
package com.quamerio.base.vo;

import java.util.List;

import org.json.JSONObject;

/** A page of a product list. */
public class SpecialPhotoInfoTabVO {
	/** A product of the list. */
	public static class SpecialPageInfo {
		public String getId() {
			return null;
		}

		public List<ProductImageVO> getProductImageVOList() {
			return null;
		}

		public String getRating() {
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

		public String getUnit_text() {
			return null;
		}

		public String getProductName() {
			return null;
		}

		public String getActivityType() {
			return null;
		}

		public String getPurpose() {
			return null;
		}

		public String getShowName() {
			return null;
		}
	}

	/** A picture of a product. */
	public static class ProductImageVO {
		public String getImageURL() {
			return null;
		}
	}

	public static SpecialPhotoInfoTabVO createFromJSON(JSONObject json) {
		return null;
	}

	public int getCurrent() {
		return 0;
	}

	public List<SpecialPageInfo> getPageInfoList() {
		return null;
	}

	public int getCount() {
		return 0;
	}
}
