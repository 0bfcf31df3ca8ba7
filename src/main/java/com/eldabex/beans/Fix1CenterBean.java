/*
 * Describes one repair center: name, address, postcode, contact person and phone, plus audit
 * fields for operator and times. The class is serializable and every getter returns "" in place of
 * null, so a null that survives serialization still reads back as "" through the getters.
 */
package com.eldabex.beans;

import java.io.Serializable;

/**
 * 修复中心表
 */
public class Fix1CenterBean implements Serializable{

	/**
	 * Fixed version id, so deserialization does not fail on a computed mismatch when the class is
	 * recompiled with compatible fields.
	 */
	private static final long serialVersionUID = 516840702131254691L;

	private String update_time;//修改时间

	private String opt_user_name;//操作人用户名

	private String create_time;//创建时间

	private String address;//修复中心地址

	private String opt_user_id;//操作人id

	private String center_name;//修复中心名称

	private String id;//修复中心id
	
	/**
	 * Phone number and postcode are kept as free text; the setters make no format or length check.
	 */
	private String linknum;//联系电话
	
	private String linkman;//联系人
	
	private String postcode;//邮编

	/**
	 * Placed ahead of the other accessors but behaves the same way: a null field comes back as "".
	 */
	public String getLinknum() {
		return linknum == null ? "" : linknum;
	}
	public void setLinknum(String linknum) {
		this.linknum = linknum;
	}
	public String getLinkman() {
		return linkman == null ? "" : linkman;
	}
	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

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
	
	public String getPostcode() {
		return postcode == null ? "" : postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getOptUserId() {
		return opt_user_id == null ? "" : opt_user_id;
	}

	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}

	public String getId() {
		return id == null ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddress() {
		return address == null ? "" : address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCenterName() {
		return center_name == null ? "" : center_name;
	}

	public void setCenterName(String center_name) {
		this.center_name = center_name;
	}

}
