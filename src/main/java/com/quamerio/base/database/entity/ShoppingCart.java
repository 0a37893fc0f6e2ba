// SHELL (issue 5)
package com.quamerio.base.database.entity;

/** A product in the shopping cart. */
public class ShoppingCart {
	public void setType(int type) {
	}

	public void setAmount(int amount) {
	}

	public void setId(int id) {
	}

	public void setBranchInfoId(String branchInfoId) {
	}

	public void setBranchName(String branchName) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setModeId(String modeId) {
	}

	public void setPrice(int price) {
	}

	public void setProductCode(String productCode) {
	}

	public void setSizes(String sizes) {
	}

	public void setRating(String rating) {
	}

	public void setRecordId(String recordId) {
	}

	public void setDiscrible(String discrible) {
	}

	public void setTitle(String title) {
	}

	public void setUnit(String unit) {
	}

	public void setCurrency(String currency) {
	}

	public int getId() {
		return 0;
	}

	public int getAmount() {
		return 0;
	}

	public String getBranchInfoId() {
		return null;
	}

	public String getBranchName() {
		return null;
	}

	public String getImageUrl() {
		return null;
	}

	public String getModeId() {
		return null;
	}

	public int getPrice() {
		return 0;
	}

	public String getProductCode() {
		return null;
	}

	public String getSizes() {
		return null;
	}

	public String getRating() {
		return null;
	}

	public String getRecordId() {
		return null;
	}

	public String getDiscrible() {
		return null;
	}

	public String getTitle() {
		return null;
	}
}
