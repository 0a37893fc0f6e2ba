// SHELL (issue 9)
package com.quamerio.base.vo;

import java.io.Serializable;

/** The order record of an order detail. */
public class OrderDetailParentBean implements Serializable {
	public String getOrderNO() {
		return null;
	}

	public String getCreateDate() {
		return null;
	}

	public String getCreateDateStr() {
		return null;
	}

	public String getStatus() {
		return null;
	}

	public String getPersonName() {
		return null;
	}

	public String getPersonMobilePhone() {
		return null;
	}

	public String getPersonAddress() {
		return null;
	}

	public String getPostCode() {
		return null;
	}

	public String getRemark() {
		return null;
	}

	public String getInvoiceTitle() {
		return null;
	}

	public String getPayType() {
		return null;
	}

	public String getId() {
		return null;
	}
}
