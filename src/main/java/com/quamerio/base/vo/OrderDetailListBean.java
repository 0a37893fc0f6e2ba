/*
 * Mutable Serializable holder for one line of an order, filled through its setters; amount and
 * price stay text, so any total must parse them first.
 */
package com.quamerio.base.vo;

import java.io.Serializable;

/**
 * 订单中的商品: name, amount and unit price, all strings as the server sends them.
 */
public class OrderDetailListBean implements Serializable {

	/**
	 * Fixed serial version: adding or dropping a field does not by itself stop older serialized
	 * copies from being read.
	 */
	private static final long serialVersionUID = 1L;
	/**商品名称*/
	private String productName;
	/**数量*/
	private String amount;
	/**单价*/
	private String price;

	public String getProductName() {
		return productName;
	}
	public String getAmount() {
		return amount;
	}
	public String getPrice() {
		return price;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setPrice(String price) {
		this.price = price;
	}
}
