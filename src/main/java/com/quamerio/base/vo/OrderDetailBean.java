/*
 * Serializable holder for one order's details, kept as plain fields with a getter and setter per
 * field: booking and contact data, payment and delivery data, project and status fields, a parent
 * order and a list of product lines. Apart from the constructor creating an empty product list, it
 * does no conversion or checking, so every value is stored and returned exactly as set.
 */
package com.quamerio.base.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailBean implements Serializable {

	/**
	 * Fixed explicitly, so serialization does not derive an identifier from the class shape;
	 * compatible changes such as added fields keep earlier serialized data readable while this
	 * stays 1L.
	 */
	private static final long serialVersionUID = 1L;
	/**预定人*/
	private String bookingPeople;
	/**
	 * All string fields start as null and stay null until their setter is called; nothing here
	 * fills in defaults.
	 */
	private String branchInfoId;
	/**
	 * Held as a String like productvo, so any structure inside it is left to callers.
	 */
	private String branchInfoVO;
	/**取消时间*/
	private String cancelDate;
	/**创建时间*/
	private String createDate;
	private String createName;
	/**是否禁用*/
	private String enable;
	/**快递单号*/
	private String expressNO;
	/**快递查询*/
	private String expressQuery;
	private String id;
	/**发票抬头*/
	private String invoiceTitle;
	/**会员Id*/
	private String memberId;
	private String microMartId;
	/**修改人*/
	private String modifyName;
	/**修改时间*/
	private String modifyTime;
	/**订单编号*/
	private String orderNO;
	/**父节点订单*/
	private OrderDetailParentBean parent;
	/**支付时间*/
	private String payDate;
	private String payIDS;
	/**总额*/
	private String payMoney;
	/**支付状态*/
	private String payStatus;
	/**支付方式*/
	private String payType;
	/**地址信息*/
	private String personAddress;
	/**用户信息邮箱*/
	private String personEmail;
	/**用户信息手机*/
	private String personMobilePhone;
	/**用户信息姓名*/
	private String personName;
	/**用户性别*/
	private String personSex;
	/**用户信息电话*/
	private String personTel;
	/**邮编*/
	private String postCode;
	/**产品列表*/
	private ArrayList<OrderDetailListBean> productOrderVOList;
	/**产品类型*/
	private String productType;
	private String productvo;
	private String projectId;
	/**项目名称*/
	private String projectName;
	/**订单备注*/
	private String remark;
	private String sequence;
	/**订单状态*/
	private String status;
	private String subject;
	/**总价*/
	private String totalMoney;
	/**运费*/
	private float transportCost;
	private String version;
	
	/**
	 * Creates the product list up front, so getProductOrderVOList gives an empty list rather than
	 * null on a new bean until a setter replaces it.
	 */
	public OrderDetailBean() {
		super();
		productOrderVOList=new ArrayList<OrderDetailListBean>();
	}
	public String getBookingPeople() {
		return bookingPeople;
	}
	public String getBranchInfoId() {
		return branchInfoId;
	}
	public String getBranchInfoVO() {
		return branchInfoVO;
	}
	public String getCancelDate() {
		return cancelDate;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getCreateName() {
		return createName;
	}
	public String getEnable() {
		return enable;
	}
	public String getExpressNO() {
		return expressNO;
	}
	public String getExpressQuery() {
		return expressQuery;
	}
	public String getId() {
		return id;
	}
	public String getInvoiceTitle() {
		return invoiceTitle;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getMicroMartId() {
		return microMartId;
	}
	public String getModifyName() {
		return modifyName;
	}
	public String getModifyTime() {
		return modifyTime;
	}
	public String getOrderNO() {
		return orderNO;
	}
	/**
	 * Returns the parent object itself, which is null unless setParent was called.
	 */
	public OrderDetailParentBean getParent() {
		return parent;
	}
	public String getPayDate() {
		return payDate;
	}
	public String getPayIDS() {
		return payIDS;
	}
	public String getPayMoney() {
		return payMoney;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public String getPayType() {
		return payType;
	}
	public String getPersonAddress() {
		return personAddress;
	}
	public String getPersonEmail() {
		return personEmail;
	}
	public String getPersonMobilePhone() {
		return personMobilePhone;
	}
	public String getPersonName() {
		return personName;
	}
	public String getPersonSex() {
		return personSex;
	}
	public String getPersonTel() {
		return personTel;
	}
	public String getPostCode() {
		return postCode;
	}
	/**
	 * Returns the live ArrayList, not a copy, so adding to the result changes this bean; the
	 * return type is List while the field and setter use ArrayList.
	 */
	public List<OrderDetailListBean> getProductOrderVOList() {
		return productOrderVOList;
	}
	public String getProductType() {
		return productType;
	}
	public String getProductvo() {
		return productvo;
	}
	public String getProjectId() {
		return projectId;
	}
	public String getProjectName() {
		return projectName;
	}
	public String getRemark() {
		return remark;
	}
	public String getSequence() {
		return sequence;
	}
	public String getStatus() {
		return status;
	}
	public String getSubject() {
		return subject;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	/**
	 * transportCost is the only numeric field, a primitive float that reads 0.0 until set, while
	 * payMoney and totalMoney are kept as strings.
	 */
	public float getTransportCost() {
		return transportCost;
	}
	public String getVersion() {
		return version;
	}
	public void setBookingPeople(String bookingPeople) {
		this.bookingPeople = bookingPeople;
	}
	public void setBranchInfoId(String branchInfoId) {
		this.branchInfoId = branchInfoId;
	}
	public void setBranchInfoVO(String branchInfoVO) {
		this.branchInfoVO = branchInfoVO;
	}
	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setCreateName(String createName) {
		this.createName = createName;
	}
	public void setEnable(String enable) {
		// enable stays text and is not turned into a boolean; callers compare its value
		// themselves.
		this.enable = enable;
	}
	public void setExpressNO(String expressNO) {
		this.expressNO = expressNO;
	}
	public void setExpressQuery(String expressQuery) {
		this.expressQuery = expressQuery;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setMicroMartId(String microMartId) {
		this.microMartId = microMartId;
	}
	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}
	/**
	 * Stores the reference as given, so later changes to that object show through getParent.
	 */
	public void setParent(OrderDetailParentBean parent) {
		this.parent = parent;
	}
	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}
	public void setPayIDS(String payIDS) {
		this.payIDS = payIDS;
	}
	/**
	 * payMoney and totalMoney are independent strings; neither is worked out from the product list
	 * or transportCost.
	 */
	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setPersonAddress(String personAddress) {
		this.personAddress = personAddress;
	}
	public void setPersonEmail(String personEmail) {
		this.personEmail = personEmail;
	}
	public void setPersonMobilePhone(String personMobilePhone) {
		this.personMobilePhone = personMobilePhone;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public void setPersonSex(String personSex) {
		this.personSex = personSex;
	}
	public void setPersonTel(String personTel) {
		this.personTel = personTel;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	/**
	 * Takes an ArrayList, matching the field, and replaces the list the constructor created.
	 */
	public void setProductOrderVOList(
			ArrayList<OrderDetailListBean> productOrderVOList) {
		this.productOrderVOList = productOrderVOList;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setProductvo(String productvo) {
		this.productvo = productvo;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	/**
	 * status and payStatus are separate fields, and setting one leaves the other unchanged.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	/**
	 * Accepts any float, including negative or NaN values; no range check is made.
	 */
	public void setTransportCost(float transportCost) {
		this.transportCost = transportCost;
	}
	/**
	 * version is an ordinary data field, separate from serialVersionUID, which is what
	 * serialization checks.
	 */
	public void setVersion(String version) {
		this.version = version;
	}
}
