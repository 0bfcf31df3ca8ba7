/*
 * Joins one repair product to one repair element by their two ids and carries the element name
 * plus its own three prices for that pairing. All values are strings; getters replace null with ""
 * and setters store input as given, with no validation.
 */
package com.eldabex.beans;

/**
 * 修复产品和维修元素之间关连表
 */
public class Fix1FixProBean {

	private String update_time;//修改时间

	private String element_name;//element维修元素需求名称

	private String current_price;//市场价

	private String create_time;//创建时间

	/**
	 * Together with fix_pro_id this pair identifies the link; nothing here stops two instances
	 * from carrying the same pair.
	 */
	private String fix_ele_id;//maintain_element维修元素表id

	private String fix_pro_id;//goods_fix_products修复产品表id

	/**
	 * Price strings are not parsed here; an unset price reads as "", which callers must treat
	 * apart from "0" before summing.
	 */
	private String supply_price;//供应价

	private String opt_user_name;//操作人用户名

	private String opt_user_id;//操作人id

	private String id;//id

	private String price;//销售价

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

	public String getSupplyPrice() {
		return supply_price == null ? "" : supply_price;
	}

	public void setSupplyPrice(String supply_price) {
		this.supply_price = supply_price;
	}

	public String getCreateTime() {
		return create_time == null ? "" : create_time;
	}

	public void setCreateTime(String create_time) {
		this.create_time = create_time;
	}

	public String getElementName() {
		return element_name == null ? "" : element_name;
	}

	public void setElementName(String element_name) {
		this.element_name = element_name;
	}

	public String getCurrentPrice() {
		return current_price == null ? "" : current_price;
	}

	public void setCurrentPrice(String current_price) {
		this.current_price = current_price;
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

	/**
	 * Returns the element id, or "" when unset, so a test for a missing link must use isEmpty
	 * rather than a null check.
	 */
	public String getFixEleId() {
		return fix_ele_id == null ? "" : fix_ele_id;
	}

	public void setFixEleId(String fix_ele_id) {
		this.fix_ele_id = fix_ele_id;
	}

	public String getFixProId() {
		return fix_pro_id == null ? "" : fix_pro_id;
	}

	public void setFixProId(String fix_pro_id) {
		this.fix_pro_id = fix_pro_id;
	}

	public String getPrice() {
		return price == null ? "" : price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
