/*
 * Describes one industry with its name, description and audit fields. Each getter gives "" for a
 * null field, and setters store what they receive, null included, which the getters then hide
 * again.
 */
package com.eldabex.beans;

/**
 * WP行业表
 */
public class IndustryBean {

	private String update_time;//更新时间

	private String opt_user_name;//操作人用户名

	private String create_time;//创建时间

	private String opt_user_id;//操作人id

	/**
	 * Kept as text, so compare ids with equals; == tests object identity and can fail for equal
	 * text.
	 */
	private String id;//ID

	private String industry_name;//行业名称

	private String industry_desc;//行业描述

	public String getUpdateTime() {
		return update_time == null? "" : update_time;
	}

	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}

	public String getOptUserName() {
		return opt_user_name == null? "" : opt_user_name;
	}

	public void setOptUserName(String opt_user_name) {
		this.opt_user_name = opt_user_name;
	}

	public String getCreateTime() {
		return create_time == null? "" : create_time;
	}

	public void setCreateTime(String create_time) {
		this.create_time = create_time;
	}

	public String getOptUserId() {
		return opt_user_id == null? "" : opt_user_id;
	}

	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}

	public String getId() {
		return id == null? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIndustryName() {
		return industry_name == null? "" : industry_name;
	}

	public void setIndustryName(String industry_name) {
		this.industry_name = industry_name;
	}

	/**
	 * Returns the description, or "" when none was set, so one isEmpty check covers both cases.
	 */
	public String getIndustryDesc() {
		return industry_desc== null? "" : industry_desc;
	}

	public void setIndustryDesc(String industry_desc) {
		this.industry_desc = industry_desc;
	}

}
