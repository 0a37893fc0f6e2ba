/*
 * Holds the home page's section data as lists that the home section views read through the
 * getters: fastjson objects for most sections and ProductList entries for the products.
 */
package com.quamerio.shell.home_page.base.lynx3.model;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The home page data (the index detail reply); each section item has a "name". */
public class HomeModel {
	/**
	 * Every list starts empty, so a getter returns a non-null list until a setter is handed null,
	 * and a view can iterate before any data has been set.
	 */
	private List<JSONObject> advertisements = new ArrayList<JSONObject>();
	private List<JSONObject> productClass = new ArrayList<JSONObject>();
	private List<JSONObject> recommendBranchInfoList = new ArrayList<JSONObject>();
	private List<JSONObject> hotSaleList = new ArrayList<JSONObject>();
	private List<ProductList> productList = new ArrayList<ProductList>();

	public List<JSONObject> getAdvertisements() {
		return advertisements;
	}

	/**
	 * The setters keep the caller's list itself rather than a copy, so later changes to that list
	 * show up the next time a view runs showUi.
	 */
	public void setAdvertisements(List<JSONObject> advertisements) {
		this.advertisements = advertisements;
	}

	public List<JSONObject> getProductClass() {
		return productClass;
	}

	public void setProductClass(List<JSONObject> productClass) {
		this.productClass = productClass;
	}

	public List<JSONObject> getRecommendBranchInfoList() {
		return recommendBranchInfoList;
	}

	public void setRecommendBranchInfoList(List<JSONObject> recommendBranchInfoList) {
		this.recommendBranchInfoList = recommendBranchInfoList;
	}

	public List<JSONObject> getHotSaleList() {
		return hotSaleList;
	}

	public void setHotSaleList(List<JSONObject> hotSaleList) {
		this.hotSaleList = hotSaleList;
	}

	public List<ProductList> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductList> productList) {
		this.productList = productList;
	}
}
