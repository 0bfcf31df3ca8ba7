/*
 * Holds one repair product row: links to brand, series, category and industry by id, a name, a
 * display order, a status flag and three prices. The class is serializable and all fields are
 * strings; each getter returns "" when its field is null, so an unset status reads as "", which
 * matches neither listed value. Setters store input unchanged, so the caller decides what is
 * valid.
 */
package com.eldabex.beans;

import java.io.Serializable;

/**
 * 修复产品表
 */
public class GuzhangProductBean implements Serializable{

	/**
	 * Explicit serial version id used when instances are serialized, so compatible recompiles do
	 * not break reading them back.
	 */
	private static final long serialVersionUID = 516340702031254691L;

	private String update_time;//修改时间

	private String opt_user_name;//操作人用户名

	private String supply_price;//供应价

	private String create_time;//创建时间

	/**
	 * Setting it to "0" only changes this field; nothing in this class removes the row or filters
	 * it out.
	 */
	private String status;//状态'1'：有效,0：已删除

	private String current_price;//市场价

	private String opt_user_id;//操作人id

	/**
	 * The brand, series and category ids are independent; this class does not check that the
	 * series belongs to the brand or the category.
	 */
	private String brand_id;//wp_goods_brands品牌表id

	private String id;//goods_fix_products修复产品表id

	private String series_id;//wp_goods_series型号表id

	private String category_id;//wp_goods_category品类表id

	private String price;//销售价
	
	private String industry_id;//行业id

	private String product_name;
	
	/**
	 * Stored as text, so ordering by it without parsing compares characters: "12" sorts before
	 * "3".
	 */
	private String product_order;
	
	
	public String getIndustryId() {
		return industry_id == null ? "" : industry_id;
	}

	public void setIndustryId(String industry_id) {
		this.industry_id = industry_id;
	}
	
	public String getProductName() {
		return product_name == null ? "" : product_name;
	}

	public void setProductName(String product_name) {
		this.product_name = product_name;
	}
	
	public String getProductOrder() {
		return product_order == null ? "" : product_order;
	}

	public void setProductOrder(String product_order) {
		this.product_order = product_order;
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

	public String getStatus() {
		return status == null ? "" : status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getBrandId() {
		return brand_id == null ? "" : brand_id;
	}

	public void setBrandId(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getId() {
		return id == null ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSeriesId() {
		return series_id == null ? "" : series_id;
	}

	public void setSeriesId(String series_id) {
		this.series_id = series_id;
	}

	public String getCategoryId() {
		return category_id == null ? "" : category_id;
	}

	public void setCategoryId(String category_id) {
		this.category_id = category_id;
	}

	/**
	 * Sale price as stored; check for "" before parsing, because an unset price returns that
	 * instead of null.
	 */
	public String getPrice() {
		return price == null ? "" : price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
