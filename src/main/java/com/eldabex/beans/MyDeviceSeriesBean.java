/*
 * Holds one series record as text fields with paired getters and setters, following the same
 * pattern as the brand record: stored values stay as given, and each getter reports a null field
 * as an empty string. It implements Serializable with a fixed serialVersionUID, so instances can
 * be written through Java serialization, and streams stay readable after fields are added or
 * removed as long as that number is kept.
 */
package com.eldabex.beans;

import java.io.Serializable;

/**
 * 对应服务器返回的多个封装的bean类
 */
public class MyDeviceSeriesBean implements Serializable{

    private String series_memo;
    private String industry_id;
    private String update_time;
    private String opt_user_name;
    private String create_time;
    private String series_order;
    private String wp_category_brand_id;
    private String opt_user_id;
    /**
     * brand_id, category_id, industry_id and wp_category_brand_id are separate text fields;
     * nothing in this class looks them up or checks that they refer to existing records.
     */
    private String brand_id;
    /**
     * Keeping this value fixed is what lets older serialized instances load after fields change:
     * fields missing from the stream come back null, which the getters then report as "", and
     * fields no longer declared are skipped.
     */
    private static final long serialVersionUID = -4110716094540256753L;
    private String id;
    private String series_name;
    private String category_id;

    /**
     * Like every getter here, this maps null to "", so an unset id reads as an empty string rather
     * than null; a caller testing whether a value is present should check isEmpty() instead of
     * comparing with null.
     */
    public String getIndustryId() {
        return industry_id == null ? "" : industry_id;
    }

    public void setIndustryId(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getSeriesName() {
        return series_name == null ? "" : series_name;
    }

    public void setSeriesName(String series_name) {
        this.series_name = series_name;
    }

    public String getSeriesMemo() {
        return series_memo == null ? "" : series_memo;
    }

    public void setSeriesMemo(String series_memo) {
        this.series_memo = series_memo;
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

    public String getSeriesOrder() {
        return series_order == null ? "" : series_order;
    }

    public void setSeriesOrder(String series_order) {
        this.series_order = series_order;
    }

    public String getWpCategoryBrandId() {
        return wp_category_brand_id == null ? "" : wp_category_brand_id;
    }

    public void setWpCategoryBrandId(String wp_category_brand_id) {
        this.wp_category_brand_id = wp_category_brand_id;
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

    public String getCategoryId() {
        return category_id == null ? "" : category_id;
    }

    public void setCategoryId(String category_id) {
        this.category_id = category_id;
    }
}
