// SHELL (issue 9)
package com.quamerio.base.vo;

import java.io.Serializable;

/** A product of an order. */
public class OrderDetailListBean implements Serializable {
	public String getProductName() {
		return null;
	}

	public String getAmount() {
		return null;
	}

	public String getPrice() {
		return null;
	}
}
