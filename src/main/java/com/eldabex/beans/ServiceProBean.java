/*
 * Holds one service record as string fields, with an attached SlaTypeBean and a product count, and
 * can be written with Java serialization. Values go in through setters unchanged and come out
 * through getters that replace null with the empty string. The SLA getter supplies a throwaway
 * default object when none is set, and the count defaults to 1. This gives callers non-null reads
 * everywhere, at the cost of not seeing whether a field was ever filled.
 */
package com.eldabex.beans;

import java.io.Serializable;

/**
 * 服务项
 *
 */
public class ServiceProBean implements Serializable {

    /**
     * Keeping this number fixed lets earlier serialized objects load after fields change; altering
     * it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 516840708041254691L;

    private String pic_path_s;
    private String update_time;
    private String service_order;
    /**
     * Prices here (supply_price, current_price, price) are text. A never-set price reads as "",
     * which numeric parsing rejects, so callers must check for empty before converting.
     */
    private String supply_price;
    private String create_time;
    private String main_flag;
    private String wp_service_category_id;
    private String current_price;
    private String opt_user_id;
    private String logo_flag;
    private String pic_path;
    private String service_time;
    private String wp_service_product_id;
    private String service_name;
    private String service_mode;
    private String service_memo;
    /**
     * The _1 fields (this, id_1, update_time_1, create_time_1, opt_user_id_1) are independent of
     * the unsuffixed ones; writing one leaves its namesake as it was.
     */
    private String opt_user_name_1;
    private String id;
    private String update_time_1;
    private String id_1;
    private String pic_order;
    private String create_time_1;
    private String price;
    private String opt_user_id_1;
    private String opt_user_name;
    /**
     * Optional; when null the getter returns a new default SlaTypeBean rather than null.
     */
    private SlaTypeBean slaTypeBean;
    //扩展属性
    private int   product_count = 1;
    /**
     * Each string getter returns "" for a null field and the stored value otherwise. For example,
     * setPicPathS(null) then getPicPathS() gives "", while setPicPathS("") gives "" too, so the
     * two cases look the same.
     */
    public String getPicPathS() {
        return pic_path_s == null ? "" : pic_path_s;
    }

    /**
     * Setters store the argument as is, null included; no conversion happens until a getter reads
     * it.
     */
    public void setPicPathS(String pic_path_s) {
        this.pic_path_s = pic_path_s;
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

    public String getOptUserId1() {
        return opt_user_id_1 == null ? "" : opt_user_id_1;
    }

    public void setOptUserId1(String opt_user_id_1) {
        this.opt_user_id_1 = opt_user_id_1;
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

    public String getMainFlag() {
        return main_flag == null ? "" : main_flag;
    }

    public void setMainFlag(String main_flag) {
        this.main_flag = main_flag;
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

    public String getLogoFlag() {
        return logo_flag == null ? "" : logo_flag;
    }

    public void setLogoFlag(String logo_flag) {
        this.logo_flag = logo_flag;
    }

    public String getPicPath() {
        return pic_path == null ? "" : pic_path;
    }

    public void setPicPath(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getServiceTime() {
        return service_time == null ? "" : service_time;
    }

    public void setServiceTime(String service_time) {
        this.service_time = service_time;
    }

    public String getWpServiceProductId() {
        return wp_service_product_id == null ? "" : wp_service_product_id;
    }

    public void setWpServiceProductId(String wp_service_product_id) {
        this.wp_service_product_id = wp_service_product_id;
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

    public String getOptUserName1() {
        return opt_user_name_1 == null ? "" : opt_user_name_1;
    }

    public void setOptUserName1(String opt_user_name_1) {
        this.opt_user_name_1 = opt_user_name_1;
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

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * A null field yields a freshly built SlaTypeBean on every call, which is not kept. Editing
     * that object has no effect on this bean, so callers must setSlaTypeBean before changing SLA
     * data. A set bean is returned as the same object.
     */
    public SlaTypeBean getSlaTypeBean() {
        return slaTypeBean == null ? new SlaTypeBean() : slaTypeBean;
    }

    public void setSlaTypeBean(SlaTypeBean slaTypeBean) {
        this.slaTypeBean = slaTypeBean;
    }

    /**
     * Defaults to 1 for objects made with new, but deserializing a stream without this field
     * leaves 0, since initializers do not run then. Any int is accepted by the setter, including
     * zero and negatives.
     */
    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }
}
