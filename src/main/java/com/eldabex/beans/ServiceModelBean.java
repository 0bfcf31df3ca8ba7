/*
 * Serializable model record with industry, category, series and brand ids, sale and rent prices in
 * list, current and supply forms, status, ordering, a query field, a memo, operator and
 * timestamps. Every one of these is a string whose getter returns "" for null, except deposit,
 * which is a primitive double. Setters store values unchanged, and nothing checks that prices are
 * numeric or related to each other.
 */
package com.eldabex.beans;

import java.io.Serializable;

public class ServiceModelBean implements Serializable{
	/**
	 * Fixed serial version id; if it is changed, previously serialized models no longer
	 * deserialize.
	 */
	private static final long serialVersionUID=516840705041254691L;
	
	private String industry_id;
	private String rent_price;
	private String rent_current_price;
	private String supply_rent_price;
	private String status;
	private String category_id;
	private String wp_series_id;
	private String create_time;
	private String update_time;
	private String opt_user_name;
	private String opt_user_id;
	
	private String model_name;
	private String sale_price;
	private String sale_current_price;
	private String supply_sale_price;
	private String brand_id;
	private String model_order;
	private String query_field;
	private String model_memo;
	private String id;
	
	/**
	 * A double field defaults to 0.0 and cannot be null, so an unset deposit cannot be told apart
	 * from a real zero deposit; unlike the string prices, it needs no parsing.
	 */
	private double deposit;
	
	
	
	public double getDeposit(){
        return deposit;
    }
    
    public void setDeposit(double deposit){
        this.deposit = deposit;
    }
	
	
	
	
	public String getIndustryId(){
		return (industry_id==null)?"":industry_id;
	}
	
	public void setIndustryId(String industry_id){
		this.industry_id = industry_id;
	}
	
	
	
	/**
	 * query_field is stored and returned like any other string; this class does not build it or
	 * use it in any search.
	 */
	public String getQueryField(){
		return (query_field==null)?"":query_field;
	}
	
	public void setQueryField(String query_field){
		this.query_field = query_field;
	}
	
	
	public String getUpdateTime() {
		return (update_time==null)?"":update_time;
	}

	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}
	
	
	public String getModelOrder() {
		return (model_order==null)?"":model_order;
	}

	public void setModelOrder(String model_order) {
		this.model_order = model_order;
	}

	/**
	 * rent_price, rent_current_price and supply_rent_price are three separate strings, and each
	 * reads as "" when unset.
	 */
	public String getRentPrice() {
		return (rent_price==null)?"":rent_price;
	}

	public void setRentPrice(String rent_price) {
		this.rent_price = rent_price;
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

	/**
	 * status is free text here; no set of allowed values is enforced, and an unset status reads as
	 * "".
	 */
	public String getStatus() {
		return (status==null)?"":status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getWpSeriesId() {
		return (wp_series_id==null)?"":wp_series_id;
	}

	public void setWpSeriesId(String wp_series_id) {
		this.wp_series_id = wp_series_id;
	}

	public String getRentCurrentPrice() {
		return (rent_current_price==null)?"":rent_current_price;
	}

	public void setRentCurrentPrice(String rent_current_price) {
		this.rent_current_price = rent_current_price;
	}

	public String getSupplyRentPrice() {
		return (supply_rent_price==null)?"":supply_rent_price;
	}

	public void setSupplyRentPrice(String supply_rent_price) {
		this.supply_rent_price = supply_rent_price;
	}

	

	public String getOptUserId() {
		return (opt_user_id==null)?"":opt_user_id;
	}

	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}

	/**
	 * sale_price, sale_current_price and supply_sale_price mirror the rent trio: they are stored
	 * separately with no relation enforced, so updating one leaves the others as they were.
	 */
	public String getSaleCurrentPrice() {
		return (sale_current_price==null)?"":sale_current_price;
	}

	public void setSaleCurrentPrice(String sale_current_price) {
		this.sale_current_price = sale_current_price;
	}

	public String getSalePrice() {
		return (sale_price==null)?"":sale_price;
	}

	public void setSalePrice(String sale_price) {
		this.sale_price = sale_price;
	}

	public String getBrandId() {
		return (brand_id==null)?"":brand_id;
	}

	public void setBrandId(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getSupplySalePrice() {
		return (supply_sale_price==null)?"":supply_sale_price;
	}

	public void setSupplySalePrice(String supply_sale_price) {
		this.supply_sale_price = supply_sale_price;
	}

	public String getId() {
		return (id==null)?"":id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCategoryId() {
		return (category_id==null)?"":category_id;
	}

	public void setCategoryId(String category_id) {
		this.category_id = category_id;
	}

	/**
	 * model_name reads as "" when unset, so a display of an unnamed model shows an empty string
	 * rather than null.
	 */
	public String getModelName() {
		return (model_name==null)?"":model_name;
	}

	public void setModelName(String model_name) {
		this.model_name = model_name;
	}

	public String getModelMemo() {
		return (model_memo==null)?"":model_memo;
	}

	public void setModelMemo(String model_memo) {
		this.model_memo = model_memo;
	}

}
