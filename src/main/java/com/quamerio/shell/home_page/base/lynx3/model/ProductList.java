/*
 * A home page product with its name and price, both kept as strings; ProductRowView prints them as
 * "name ¥price".
 */
package com.quamerio.shell.home_page.base.lynx3.model;

/** A product of the home page's list. */
public class ProductList {
	private String productName;
	private String price;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
