/*
 * Holds one record as string fields, plus an attached SlaTypeBean and a product count, and can be
 * written with Java serialization. Setters store exactly what they are given, null included. Each
 * string getter turns a null field into the empty string, so readers never see null but cannot
 * tell an unset field from one set to empty text. The SLA getter hands back a fresh empty
 * SlaTypeBean in the same way, and the count starts at 1 rather than 0.
 */
package com.eldabex.beans;

import java.io.Serializable;

/**
 * 机型项
 *
 */
public class ServiceModelSellBean implements Serializable {

    /**
     * Fixed version for Java serialization. While it stays unchanged, streams written before a
     * field was added or removed still load, with absent fields left at their defaults. Changing
     * it makes every earlier stream fail with InvalidClassException.
     */
    private static final long serialVersionUID = 516840703041254691L;

    /**
     * Fields keep underscore names while accessors use camel case. Default Java serialization
     * matches by field name, so renaming a field makes its value from older streams load as null.
     */
    private String wp_model_id;
    private String industry_id;
    private String pic_path_s;
    private String update_time;
    private String model_order;
    /**
     * This and the other prices are kept as text, so arithmetic needs parsing. Because the getter
     * turns null into "", a caller using Double.parseDouble or new BigDecimal on a never-set price
     * gets NumberFormatException.
     */
    private String rent_price;
    private String opt_user_name;
    /**
     * Fields ending in _1 (this one, opt_user_name_1, update_time_1, id_1, create_time_1) are
     * separate slots from their unsuffixed namesakes, and setting one never touches the other.
     */
    private String opt_user_id_1;
    private String create_time;
    private String status;
    private String wp_series_id;
    private String rent_current_price;
    private String supply_rent_price;
    private String main_flag;
    private String opt_user_id;
    private String logo_flag;
    private String sale_current_price;
    private String pic_path;
    private String sale_price;
    private String brand_id;
    private String opt_user_name_1;
    private String supply_sale_price;
    private String id;
    private String update_time_1;
    private String id_1;
    private String category_id;
    private String rent_flag;
    private String pic_order;
    private String create_time_1;
    private String sale_flag;
    /**
     * May stay null; getSlaTypeBean hides that on read without storing a default.
     */
    private SlaTypeBean slaTypeBean;
    private String model_name;
    private String model_memo;

    //扩展属性
    private int   product_count = 1;
    /**
     * Every string getter follows this pattern: null reads back as "" and any other value is
     * returned unchanged. For example, after setWpModelId(null) this returns "", while after
     * setWpModelId(" ") it returns " ".
     */
    public String getWpModelId() {
        return wp_model_id == null ? "" : wp_model_id;
    }

    /**
     * Setters do no trimming, validation or null conversion, so null is stored and only masked on
     * read.
     */
    public void setWpModelId(String wp_model_id) {
        this.wp_model_id = wp_model_id;
    }

    public String getIndustryId() {
        return industry_id == null ? "" : industry_id;
    }

    public void setIndustryId(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getPicPathS() {
        return pic_path_s == null ? "" : pic_path_s;
    }

    public void setPicPathS(String pic_path_s) {
        this.pic_path_s = pic_path_s;
    }

    public String getUpdateTime() {
        return update_time == null ? "" : update_time;
    }

    public void setUpdateTime(String update_time) {
        this.update_time = update_time;
    }

    public String getModelOrder() {
        return model_order == null ? "" : model_order;
    }

    public void setModelOrder(String model_order) {
        this.model_order = model_order;
    }

    public String getRentPrice() {
        return rent_price == null ? "" : rent_price;
    }

    public void setRentPrice(String rent_price) {
        this.rent_price = rent_price;
    }

    public String getOptUserName() {
        return opt_user_name == null ? "" : opt_user_name;
    }

    public void setOptUserName(String opt_user_name) {
        this.opt_user_name = opt_user_name;
    }

    public String getOptUserId1() {
        return opt_user_id_1 == null ? "" : opt_user_id_1;
    }

    public void setOptUserId1(String opt_user_id_1) {
        this.opt_user_id_1 = opt_user_id_1;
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

    public String getWpSeriesId() {
        return wp_series_id == null ? "" : wp_series_id;
    }

    public void setWpSeriesId(String wp_series_id) {
        this.wp_series_id = wp_series_id;
    }

    public String getRentCurrentPrice() {
        return rent_current_price == null ? "" : rent_current_price;
    }

    public void setRentCurrentPrice(String rent_current_price) {
        this.rent_current_price = rent_current_price;
    }

    public String getSupplyRentPrice() {
        return supply_rent_price == null ? "" : supply_rent_price;
    }

    public void setSupplyRentPrice(String supply_rent_price) {
        this.supply_rent_price = supply_rent_price;
    }

    public String getMainFlag() {
        return main_flag == null ? "" : main_flag;
    }

    public void setMainFlag(String main_flag) {
        this.main_flag = main_flag;
    }

    public String getOptUserId() {
        return opt_user_id == null ? "" : opt_user_id;
    }

    public void setOptUserId(String opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public String getLogoFlag() {
        return logo_flag == null ? "" : logo_flag;
    }

    public void setLogoFlag(String logo_flag) {
        this.logo_flag = logo_flag;
    }

    public String getSaleCurrentPrice() {
        return sale_current_price == null ? "" : sale_current_price;
    }

    public void setSaleCurrentPrice(String sale_current_price) {
        this.sale_current_price = sale_current_price;
    }

    public String getPicPath() {
        return pic_path == null ? "" : pic_path;
    }

    public void setPicPath(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getSalePrice() {
        return sale_price == null ? "" : sale_price;
    }

    public void setSalePrice(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getBrandId() {
        return brand_id == null ? "" : brand_id;
    }

    public void setBrandId(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getOptUserName1() {
        return opt_user_name_1 == null ? "" : opt_user_name_1;
    }

    public void setOptUserName1(String opt_user_name_1) {
        this.opt_user_name_1 = opt_user_name_1;
    }

    public String getSupplySalePrice() {
        return supply_sale_price == null ? "" : supply_sale_price;
    }

    public void setSupplySalePrice(String supply_sale_price) {
        this.supply_sale_price = supply_sale_price;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdateTime1() {
        return update_time_1 == null ? "" : update_time_1;
    }

    public void setUpdateTime1(String update_time_1) {
        this.update_time_1 = update_time_1;
    }

    public String getId1() {
        return id_1 == null ? "" : id_1;
    }

    public void setId1(String id_1) {
        this.id_1 = id_1;
    }

    public String getCategoryId() {
        return category_id == null ? "" : category_id;
    }

    public void setCategoryId(String category_id) {
        this.category_id = category_id;
    }

    public String getRentFlag() {
        return rent_flag == null ? "" : rent_flag;
    }

    public void setRentFlag(String rent_flag) {
        this.rent_flag = rent_flag;
    }

    public String getPicOrder() {
        return pic_order == null ? "" : pic_order;
    }

    public void setPicOrder(String pic_order) {
        this.pic_order = pic_order;
    }

    public String getCreateTime1() {
        return create_time_1 == null ? "" : create_time_1;
    }

    public void setCreateTime1(String create_time_1) {
        this.create_time_1 = create_time_1;
    }

    public String getSaleFlag() {
        return sale_flag == null ? "" : sale_flag;
    }

    public void setSaleFlag(String sale_flag) {
        this.sale_flag = sale_flag;
    }

    public String getModelName() {
        return model_name == null ? "" : model_name;
    }

    public void setModelName(String model_name) {
        this.model_name = model_name;
    }

    public String getModelMemo() {
        return model_memo == null ? "" : model_memo;
    }

    public void setModelMemo(String model_memo) {
        this.model_memo = model_memo;
    }
    /**
     * When the field is null, each call builds a new SlaTypeBean without storing it, so two calls
     * return different objects and values set on the returned one are lost. To keep edits, pass a
     * bean to setSlaTypeBean first; once set, the stored object itself is returned and changes to
     * it show through this bean.
     */
    public SlaTypeBean getSlaTypeBean() {
        return slaTypeBean == null ? new SlaTypeBean() : slaTypeBean;
    }

    public void setSlaTypeBean(SlaTypeBean slaTypeBean) {
        this.slaTypeBean = slaTypeBean;
    }

    /**
     * Starts at 1 from the field initializer when built with new. An object read by Java
     * serialization from a stream lacking this field gets 0, because a Serializable class's
     * initializers do not run then. No bounds apply, so zero or negative counts pass through
     * setProduct_count as given.
     */
    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }
}
