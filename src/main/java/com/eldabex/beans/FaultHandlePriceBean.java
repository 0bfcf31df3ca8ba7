/*
 * Carries one solution row assembled for pricing: service identity, category, ordering, duration
 * and three prices, all as strings. Getters turn null into "" and setters keep values unchanged,
 * and no field depends on another, so the setters can be called in any order. Nothing converts or
 * compares the prices, so totals or discounts must be worked out by the caller after parsing.
 */
package com.eldabex.beans;

/**
 * 修复价目表（但这里是为方案而组装数据）
 */
public class FaultHandlePriceBean {

	private String wp_service_category_id;//wp_service_category服务分类表ID

	/**
	 * Has no comment of its own; it is exposed through getServiceTypeId and setServiceTypeId and,
	 * like the other fields, reads back as "" when unset.
	 */
	private String service_type_id;

	private String update_time;//修改时间

	/**
	 * Kept as a string, so sorting by it compares text: "10" sorts before "9" unless the caller
	 * parses it to a number first.
	 */
	private String service_order;//服务排序

	private String opt_user_name;//操作人用户名

	/**
	 * The three prices are independent strings; no rule here keeps supply, market and sale price
	 * in any order relative to each other.
	 */
	private String supply_price;//供应价

	private String create_time;//创建时间

	private String current_price;//市场价

	/**
	 * Duration is opaque text; this class fixes no unit or format for it.
	 */
	private String service_time;//services服务时长

	private String service_memo;//service方案描述

	private String opt_user_id;//操作人id

	private String service_name;//service方案名称

	private String service_mode;//service方案模式

	private String id;//方案id

	private String price;//销售价

	public String getServiceTypeId() {
		return service_type_id == null ? "" : service_type_id;
	}

	public void setServiceTypeId(String service_type_id) {
		this.service_type_id = service_type_id;
	}
	
	public String getUpdateTime() {
		return update_time == null ? "" : update_time;
	}

	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}

	public String getServiceOrder() {
		return service_order == null ? "" : service_order;
	}

	public void setServiceOrder(String service_order) {
		this.service_order = service_order;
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
	
	public String getWpServiceCategoryId() {
		return wp_service_category_id == null ? "" : wp_service_category_id;
	}

	public void setWpServiceCategoryId(String wp_service_category_id) {
		this.wp_service_category_id = wp_service_category_id;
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

	public String getServiceTime() {
		return service_time == null ? "" : service_time;
	}

	public void setServiceTime(String service_time) {
		this.service_time = service_time;
	}

	public String getServiceName() {
		return service_name == null ? "" : service_name;
	}

	public void setServiceName(String service_name) {
		this.service_name = service_name;
	}

	public String getServiceMode() {
		return service_mode == null ? "" : service_mode;
	}

	public void setServiceMode(String service_mode) {
		this.service_mode = service_mode;
	}

	public String getServiceMemo() {
		return service_memo == null ? "" : service_memo;
	}

	public void setServiceMemo(String service_memo) {
		this.service_memo = service_memo;
	}

	public String getId() {
		return id == null ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns "" for an unset price, and Double.parseDouble("") throws NumberFormatException, so
	 * callers parsing this value must check for empty first.
	 */
	public String getPrice() {
		return price == null ? "" : price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
