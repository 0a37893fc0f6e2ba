// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx3.model;

import java.util.List;

/** The home page data. */
public class HomeModel {
	public List<?> getAdvertisements() {
		return null;
	}

	public List<?> getProductClass() {
		return null;
	}

	public List<?> getRecommendBranchInfoList() {
		return null;
	}

	public List<?> getHotSaleList() {
		return null;
	}

	public List<ProductList> getProductList() {
		return null;
	}
}
