/*
 * Plain holder with getters and setters; both fields stay null until set, since nothing gives them
 * defaults.
 */
package com.quamerio.base.vo;

/** A product category: its code (the product lists' categoryCode) and its name. */
public class CategoryVO {
	private String code;
	private String itemName;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
}
