/*
 * Serializable product entry that combines plain product fields (name, memo, pictures, order,
 * brand, category, series, prices, flags) with a second set of id, operator and time fields
 * suffixed _1, a picture order, a count, brand and element names, and a nested SlaTypeBean. String
 * getters return "" for null and setters store values unchanged. The count is an int that starts
 * at 1, and the nested bean getter never returns null. Getter names mix camel case and underscore
 * forms, and that choice decides the property names bean tools see.
 */
package com.eldabex.beans;

import java.io.Serializable;

public class ServiceFixProBean implements Serializable{
	/**
	 * Fixed serial version id; it must stay the same for instances serialized earlier to be read
	 * back.
	 */
	private static final long serialVersionUID=516840703041254691L;
	private String industry_id;
	private String id;
	private String wp_series_fix_product_id;
	private String product_memo;
	private String pic_path;
	private String pic_path_s;
	private String product_name;
	private String product_order;
	private String brand_id;
	private String category_id;
	private String wp_series_id;
	private String price;
	private String supply_price;
	private String create_time;
	private String main_flag;
	private String opt_user_id;
	private String opt_user_name;
	private String update_time;
	private String logo_flag;
	private String current_price;
	private String category_name;
	private String series_name;
	
	/**
	 * These _1 fields parallel id, opt_user_id, opt_user_name, update_time and create_time above
	 * but are stored and read separately; setting id does not change id_1. Their getters end in 1,
	 * as in getId1.
	 */
	private String id_1;
	private String opt_user_id_1;
	private String opt_user_name_1;
	private String update_time_1;
	private String create_time_1;
	private String pic_order;
	
	/**
	 * Starts at 1 rather than Java's default 0, so a bean that never had setProduct_count called
	 * reports one unit; as an int it has no null state, and the setter accepts zero or negative
	 * values without a check.
	 */
	private int product_count=1;
	
	private String brand_fname;
	private String element_name;
	/**
	 * May be null internally; getSlaTypeBean hides that from callers.
	 */
	private SlaTypeBean slaTypeBean;
	
	public String getIndustryId(){
		return (industry_id==null)?"":industry_id;
	}
	
	public void setIndustryId(String industry_id){
		this.industry_id = industry_id;
	}
	
	
	
	public String getProductName(){
		return (product_name==null)?"":product_name;
	}
	
	public void setProductName(String product_name){
		this.product_name = product_name;
	}
	
	public String getProductMemo(){
		return (product_memo==null)?"":product_memo;
	}
	
	public void setProductMemo(String product_memo){
		this.product_memo = product_memo;
	}
	
	/**
	 * pic_path_s is a picture path separate from pic_path; each has its own accessor and neither
	 * is derived from the other.
	 */
	public String getPicPathS(){
		return (pic_path_s==null)?"":pic_path_s;
	}
	
	public void setPicPathS(String pic_path_s){
		this.pic_path_s = pic_path_s;
	}
	
	public String getProductOrder(){
		return (product_order==null)?"":product_order;
	}
	
	public void setProductOrder(String product_order){
		this.product_order = product_order;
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

	public String getOptUserId1() {
		return (opt_user_id_1==null)?"":opt_user_id_1;
	}

	public void setOptUserId1(String opt_user_id_1) {
		this.opt_user_id_1 = opt_user_id_1;
	}

	public String getSupplyPrice() {
		return (supply_price==null)?"":supply_price;
	}

	public void setSupplyPrice(String supply_price) {
		this.supply_price = supply_price;
	}

	public String getCreateTime() {
		return (create_time==null)?"":create_time;
	}

	public void setCreateTime(String create_time) {
		this.create_time = create_time;
	}


	public String getWpSeriesId() {
		return (wp_series_id==null)?"":wp_series_id;
	}

	public void setWpSeriesId(String wp_series_id) {
		this.wp_series_id = wp_series_id;
	}

	public String getWpSeriesFixProductId() {
		return (wp_series_fix_product_id==null)?"":wp_series_fix_product_id;
	}

	public void setWpSeriesFixProductId(String wp_series_fix_product_id) {
		this.wp_series_fix_product_id = wp_series_fix_product_id;
	}

	public String getMainFlag() {
		return (main_flag==null)?"":main_flag;
	}

	public void setMainFlag(String main_flag) {
		this.main_flag = main_flag;
	}

	/**
	 * current_price, price and supply_price are three independent strings; no code here computes
	 * one from another.
	 */
	public String getCurrentPrice() {
		return (current_price==null)?"":current_price;
	}

	public void setCurrentPrice(String current_price) {
		this.current_price = current_price;
	}

	

	public String getOptUserId() {
		return (opt_user_id==null)?"":opt_user_id;
	}

	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}

	public String getLogoFlag() {
		return (logo_flag==null)?"":logo_flag;
	}

	public void setLogoFlag(String logo_flag) {
		this.logo_flag = logo_flag;
	}

	public String getPicPath() {
		return (pic_path==null)?"":pic_path;
	}

	public void setPicPath(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getBrandId() {
		return (brand_id==null)?"":brand_id;
	}

	public void setBrandId(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getOptUserName1() {
		return (opt_user_name_1==null)?"":opt_user_name_1;
	}

	public void setOptUserName1(String opt_user_name_1) {
		this.opt_user_name_1 = opt_user_name_1;
	}

	public String getId() {
		return (id==null)?"":id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUpdateTime1() {
		return (update_time_1==null)?"":update_time_1;
	}

	public void setUpdateTime1(String update_time_1) {
		this.update_time_1 = update_time_1;
	}

	public String getId1() {
		return (id_1==null)?"":id_1;
	}

	public void setId1(String id_1) {
		this.id_1 = id_1;
	}

	public String getCategoryId() {
		return (category_id==null)?"":category_id;
	}

	public void setCategoryId(String category_id) {
		this.category_id = category_id;
	}

	public String getPicOrder() {
		return (pic_order==null)?"":pic_order;
	}

	public void setPicOrder(String pic_order) {
		this.pic_order = pic_order;
	}

	public String getCreateTime1() {
		return (create_time_1==null)?"":create_time_1;
	}

	public void setCreateTime1(String create_time_1) {
		this.create_time_1 = create_time_1;
	}
	
	public String getPrice(){
		return (price==null)?"":price;
	}
	public void setPrice(String price){
		this.price = price;
	}
	/**
	 * On null this builds a new SlaTypeBean on each call without storing it, so changes made to
	 * the returned object are lost; attach one with setSlaTypeBean to keep it. A stored bean is
	 * returned by reference.
	 */
	public SlaTypeBean getSlaTypeBean() {
		return (slaTypeBean==null)?new SlaTypeBean():slaTypeBean;
	}
	public void setSlaTypeBean(SlaTypeBean slaTypeBean) {
		this.slaTypeBean = slaTypeBean;
	}
	/**
	 * Because this getter name keeps the underscore, JavaBeans introspection sees the property as
	 * product_count, while getProductOrder gives productOrder; any mapping by property name must
	 * use these exact forms.
	 */
	public int getProduct_count() {
		return product_count;
	}
	public void setProduct_count(int product_count) {
		this.product_count = product_count;
	}

	/**
	 * element_name, brand_fname, category_name and series_name follow the same underscore getter
	 * style and the same null-to-empty rule as the other strings.
	 */
	public String getElement_name() {
		return (element_name==null)?"":element_name;
	}

	public void setElement_name(String element_name) {
		this.element_name = element_name;
	}

	public String getBrand_fname() {
		return (brand_fname==null)?"":brand_fname;
	}

	public void setBrand_fname(String brand_fname) {
		this.brand_fname = brand_fname;
	}

	public String getCategory_name() {
		return  (category_name==null)?"":category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getSeries_name() {
		return  (series_name==null)?"":series_name;
	}

	public void setSeries_name(String series_name) {
		this.series_name = series_name;
	}
	
}
