/*
 * Holds one category record as strings and can be serialized. Getters turn a null field into ""
 * and setters store values unchanged, so a missing value and an empty one read the same.
 */
package com.eldabex.beans;

import java.io.Serializable;

public class CategoryBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies readable across builds while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 516840702131354691L;
	private String category_name;
	private String category_memo;
	private String id;
	/**
	 * An unset parent comes back as "", so code testing whether a category has a parent must
	 * compare with "" rather than null.
	 */
	private String parent_id;
	private String opt_user_id;
	private String opt_user_name;
	private String update_time;
	private String create_time;
	/**
	 * Kept as text; any ordering by number needs parsing first, and an unset value reads as "".
	 */
	private String category_order;
	private String wp_industry_id;

	public String getUpdateTime() {
		return update_time == null ? "" : update_time;
	}

	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}

	public String getOptUserName() {
		return opt_user_name == null ? "" : opt_user_name;
	}

	public void setOptUserName(String opt_user_name) {
		this.opt_user_name = opt_user_name;
	}

	public String getCreateTime() {
		return create_time == null ? "" : create_time;
	}

	public void setCreateTime(String create_time) {
		this.create_time = create_time;
	}

	public String getOptUserId() {
		return opt_user_id == null ? "" : opt_user_id;
	}

	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}

	/**
	 * Returns "" for null, like every getter here, so the result is never null.
	 */
	public String getParentId() {
		return parent_id == null ? "" : parent_id;
	}

	public void setParentId(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getId() {
		return id == null ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCategoryName() {
		return category_name == null ? "" : category_name;
	}

	public void setCategoryName(String category_name) {
		this.category_name = category_name;
	}

	public String getCategoryMemo() {
		return category_memo == null ? "" : category_memo;
	}

	public void setCategoryMemo(String category_memo) {
		this.category_memo = category_memo;
	}

	public String getCategoryOrder() {
		return category_order == null ? "" : category_order;
	}

	public void setCategoryOrder(String category_order) {
		this.category_order = category_order;
	}

	public String getWpIndustryId() {
		return wp_industry_id == null ? "" : wp_industry_id;
	}

	public void setWpIndustryId(String wp_industry_id) {
		this.wp_industry_id = wp_industry_id;
	}

}
