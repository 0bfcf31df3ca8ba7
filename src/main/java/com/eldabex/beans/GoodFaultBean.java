/*
 * Represents one common fault type with its name, summary, industry code and audit fields, and can
 * be serialized. Every getter falls back to "" for a null field.
 */
package com.eldabex.beans;

import java.io.Serializable;

/**
 * 常见的故障类型
 */
public class GoodFaultBean implements Serializable{

	/**
	 * Explicit serial version id keeps stored or transmitted instances readable across recompiles
	 * with a compatible field set.
	 */
	private static final long serialVersionUID = 516840702031254691L;

	private String update_time;//修改时间

	private String opt_user_name;//操作人用户名

	private String create_time;//创建时间

	/**
	 * Stored as text; values outside the listed codes are accepted, since setFaultType does no
	 * checking.
	 */
	private String fault_type;//行业id(1：手机，2：电脑，3：电器)

	private String fault_name;//故障类型名称

	private String opt_user_id;//操作人id

	private String fault_content;//故障类型简介

	private String id;//故障类型id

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

	/**
	 * Returns the industry code as a string, so compare it with "1", "2" or "3" using equals, not
	 * with an int.
	 */
	public String getFaultType() {
		return fault_type == null ? "" : fault_type;
	}

	public void setFaultType(String fault_type) {
		this.fault_type = fault_type;
	}

	public String getFaultName() {
		return fault_name == null ? "" : fault_name;
	}

	public void setFaultName(String fault_name) {
		this.fault_name = fault_name;
	}

	public String getOptUserId() {
		return opt_user_id == null ? "" : opt_user_id;
	}

	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}

	public String getFaultContent() {
		return fault_content == null ? "" : fault_content;
	}

	public void setFaultContent(String fault_content) {
		this.fault_content = fault_content;
	}

	public String getId() {
		return id == null ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
