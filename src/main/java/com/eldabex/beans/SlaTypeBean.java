/*
 * Holds one SLA entry as string fields plus a selection flag, and can be written with Java
 * serialization. String getters turn null into the empty string, and setters store values
 * unchanged. A default-constructed instance, which the model and service beans hand out when none
 * is set, reads as all empty strings with isSelected false.
 */
package com.eldabex.beans;

import java.io.Serializable;

/**
 * SLA类型
 *
 */
public class SlaTypeBean implements Serializable {

    /**
     * Changing this number makes previously serialized objects fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 516840707041254691L;

    private String product_type;
    /**
     * Rates and price are text; a never-set one reads as "", so parsing callers must handle empty
     * before converting.
     */
    private String price_rate;
    private String update_time;
    private String type_order;
    private String opt_user_name;
    private String create_time;
    private String supply_price_rate;
    private String opt_user_id;
    private String id;
    private String type_name;
    private String type_memo;
    private String price;
    /**
     * Defaults to false and has no null case. It is not transient, so it is serialized along with
     * the strings.
     */
    private boolean isSelected;
    public String getProductType() {
        return product_type == null ? "" : product_type;
    }

    public void setProductType(String product_type) {
        this.product_type = product_type;
    }

    public String getPriceRate() {
        return price_rate == null ? "" : price_rate;
    }

    public void setPriceRate(String price_rate) {
        this.price_rate = price_rate;
    }

    public String getUpdateTime() {
        return update_time == null ? "" : update_time;
    }

    public void setUpdateTime(String update_time) {
        this.update_time = update_time;
    }

    public String getTypeOrder() {
        return type_order == null ? "" : type_order;
    }

    public void setTypeOrder(String type_order) {
        this.type_order = type_order;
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

    public String getSupplyPriceRate() {
        return supply_price_rate == null ? "" : supply_price_rate;
    }

    public void setSupplyPriceRate(String supply_price_rate) {
        this.supply_price_rate = supply_price_rate;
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

    public String getTypeName() {
        return type_name == null ? "" : type_name;
    }

    public void setTypeName(String type_name) {
        this.type_name = type_name;
    }

    public String getTypeMemo() {
        return type_memo == null ? "" : type_memo;
    }

    public void setTypeMemo(String type_memo) {
        this.type_memo = type_memo;
    }

    /**
     * The accessor pair is isSelected/setSelected, while the field is also named isSelected;
     * renaming the field changes how default serialization matches it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns "" when price is null and the stored text otherwise.
     */
    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
