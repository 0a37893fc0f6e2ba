/*
 * ORMLite entity for the ShoppingCart table. Each annotated field is a column, read and written
 * through the getters and setters by the DAO from DatabaseHelper. The id is generated on insert,
 * but a caller-set id is stored as given. The cart screen selects rows by type and multiplies
 * price by amount for its total.
 */
package com.quamerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A product in the shopping cart. The id is the page's own when it gives one, else a new one;
 * type 2 marks the rows of the H5 cart, discrible holds the two size names as a JSON list.
 */
@DatabaseTable(tableName = "ShoppingCart")
public class ShoppingCart {
	/**
	 * With allowGeneratedIdInsert, an id of 0 gets a generated value and a non-zero id is inserted
	 * as it is. The DAO's delete finds the row by this id.
	 */
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;
	/**
	 * Filter column: LynxProductListLayout1CarFragment queries for the value 2.
	 */
	@DatabaseField
	private int type;
	@DatabaseField
	private int amount;
	@DatabaseField
	private String branchInfoId;
	@DatabaseField
	private String branchName;
	@DatabaseField
	private String imageUrl;
	@DatabaseField
	private String modeId;
	/**
	 * Whole int units. The cart total sums price * amount as an int, with no decimal part.
	 */
	@DatabaseField
	private int price;
	@DatabaseField
	private String productCode;
	@DatabaseField
	private String sizes;
	@DatabaseField
	private String rating;
	@DatabaseField
	private String recordId;
	@DatabaseField
	private String discrible;
	@DatabaseField
	private String title;
	@DatabaseField
	private String unit;
	@DatabaseField
	private String currency;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public void setBranchInfoId(String branchInfoId) {
		this.branchInfoId = branchInfoId;
	}

	public String getBranchInfoId() {
		return branchInfoId;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setModeId(String modeId) {
		this.modeId = modeId;
	}

	public String getModeId() {
		return modeId;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getPrice() {
		return price;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setSizes(String sizes) {
		this.sizes = sizes;
	}

	public String getSizes() {
		return sizes;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getRating() {
		return rating;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setDiscrible(String discrible) {
		this.discrible = discrible;
	}

	public String getDiscrible() {
		return discrible;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
