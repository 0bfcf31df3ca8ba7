/*
 * Serializable record of one service category: name, memo, order, parent id, install prices,
 * operator and timestamps, all held as strings. Getters turn null into an empty string and setters
 * store values as given.
 */
package com.eldabex.beans;

import java.io.Serializable;

public class ServiceCategoryBean implements Serializable{
	/**
	 * Fixed serial version id; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID=516840702041254691L;

	private String category_name;
	/**
	 * parent_id is only stored here; an unset value reads as "" through getParentId, so code
	 * testing for a missing parent must compare against the empty string, not null.
	 */
	private String parent_id;
	private String category_memo;
	private String category_order;
	/**
	 * install_price and supply_install_price are separate strings, with no numeric check or
	 * relation enforced between them.
	 */
	private String install_price;
	private String supply_install_price;
	private String id;
	private String opt_user_id;
	private String opt_user_name;
	private String create_time;
	private String update_time;
	
	public String getSupplyInstallPrice(){
		return (supply_install_price==null)?"":supply_install_price;
	}
	
	public void setSupplyInstallPrice(String supply_install_price){
		this.supply_install_price = supply_install_price;
	}

	public String getUpdateTime() {
		return (update_time==null)?"":update_time;
	}

	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}

	

	public String getOptUserName() {
		return (opt_user_name==null)?"":opt_user_name;
	}

	public void setOptUserName(String opt_user_name) {
		this.opt_user_name = opt_user_name;
	}

	public String getCreateTime() {
		return (create_time==null)?"":create_time;
	}

	public void setCreateTime(String create_time) {
		this.create_time = create_time;
	}

	

	public String getOptUserId() {
		return (opt_user_id==null)?"":opt_user_id;
	}

	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}

	public String getParentId() {
		return (parent_id==null)?"":parent_id;
	}

	public void setParentId(String parent_id) {
		this.parent_id = parent_id;
	}

	
	public String getInstallPrice() {
		return (install_price==null)?"":install_price;
	}

	public void setInstallPrice(String install_price) {
		this.install_price = install_price;
	}

	public String getId() {
		return (id==null)?"":id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCategoryName() {
		return (category_name==null)?"":category_name;
	}

	public void setCategoryName(String category_name) {
		this.category_name = category_name;
	}

	public String getCategoryMemo() {
		return (category_memo==null)?"":category_memo;
	}

	public void setCategoryMemo(String category_memo) {
		this.category_memo = category_memo;
	}

	/**
	 * category_order is a string, so if it is compared as text it orders lexically, for example
	 * "10" before "9".
	 */
	public String getCategoryOrder() {
		return (category_order==null)?"":category_order;
	}

	public void setCategoryOrder(String category_order) {
		this.category_order = category_order;
	}
}
