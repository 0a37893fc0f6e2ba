// SHELL (issue 8)
package com.quamerio.base.vo;

import java.io.Serializable;

/** A product attribute to filter a product list by. */
public class ProductConditionBean implements Serializable {
	public String getAttributeValue() {
		return null;
	}

	public String getAttributeKey() {
		return null;
	}
}
