/*
 * Serializable holder of one order's header fields, set one by one through its setters and read
 * back unchanged, null until set. Nothing here parses or checks a value, and the bean keeps no
 * link between createDate, createDateStr and orderNO, so whoever fills it must keep them in step.
 */
package com.quamerio.base.vo;

import java.io.Serializable;

/**
 * 父订单: the order record of an order detail. createDate is the date as JSON text (with "hours"
 * and "minutes"), createDateStr the date as shown; orderNO starts with the date as yyyyMMdd.
 */
public class OrderDetailParentBean implements Serializable {

	/**
	 * Fixed serial version: adding or dropping a field later does not alone stop older serialized
	 * copies from being read.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	/**订单编号*/
	private String orderNO;
	/**创建时间*/
	private String createDate;
	/**
	 * The shown form of the same moment as createDate; no setter derives one from the other, so
	 * both must be set.
	 */
	private String createDateStr;
	/**订单状态*/
	private String status;
	/**收货人*/
	private String personName;
	/**
	 * Contact fields that go with personName, each kept exactly as given and null until set.
	 */
	private String personMobilePhone;
	private String personAddress;
	/**邮编*/
	private String postCode;
	/**订单备注*/
	private String remark;
	/**发票抬头*/
	private String invoiceTitle;
	/**支付方式*/
	private String payType;

	public String getId() {
		return id;
	}
	public String getOrderNO() {
		return orderNO;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getCreateDateStr() {
		return createDateStr;
	}
	public String getStatus() {
		return status;
	}
	public String getPersonName() {
		return personName;
	}
	public String getPersonMobilePhone() {
		return personMobilePhone;
	}
	public String getPersonAddress() {
		return personAddress;
	}
	public String getPostCode() {
		return postCode;
	}
	public String getRemark() {
		return remark;
	}
	public String getInvoiceTitle() {
		return invoiceTitle;
	}
	public String getPayType() {
		return payType;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setCreateDateStr(String createDateStr) {
		this.createDateStr = createDateStr;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public void setPersonMobilePhone(String personMobilePhone) {
		this.personMobilePhone = personMobilePhone;
	}
	public void setPersonAddress(String personAddress) {
		this.personAddress = personAddress;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
}
