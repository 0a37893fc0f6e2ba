// SHELL (issue 8)
package com.quamerio.base.vo;

/** A product category. */
public class CategoryVO {
	public String getItemName() {
		return null;
	}
}
