/*
 * Immutable key-value pair: both values are fixed by the constructor and only read back, so a
 * condition is replaced rather than changed.
 */
package com.quamerio.base.vo;

import java.io.Serializable;

/**
 * A product attribute to filter a product list by: its key and the value asked for ("全部" for any
 * value). A list of them travels as the Serializable "list_value".
 */
public class ProductConditionBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String attributeKey;
	private String attributeValue;

	/**
	 * Takes either value as given, null included; nothing checks them.
	 */
	public ProductConditionBean(String attributeKey, String attributeValue) {
		this.attributeKey = attributeKey;
		this.attributeValue = attributeValue;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public String getAttributeKey() {
		return attributeKey;
	}
}
