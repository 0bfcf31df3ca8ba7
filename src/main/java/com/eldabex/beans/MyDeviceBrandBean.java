/*
 * Holds one brand record as plain text fields, with a getter and setter for each field. Setters
 * store whatever they receive, null included, while every getter turns a null field into an empty
 * string, so callers reading through getters never see null. Fields are read and written
 * independently: no method changes another field, there is no validation, and no call has to come
 * before another.
 */
package com.eldabex.beans;

/**
 * 对应服务器返回的json数据
 */
public class MyDeviceBrandBean {
    /**
     * Every field is kept as String, timestamps and ordering values included, and nothing here
     * parses or checks their format; a caller comparing brand_order values must convert them
     * first, since as text "10" sorts before "9".
     */
    private String brand_story;
    private String brand_sname;
    private String update_time;
    private String opt_user_name;
    private String create_time;
    private String brand_order;
    private String seo_keyword;
    private String opt_user_id;
    private String brand_spic;
    private String brand_memo;
    private String brand_bpic;
    private String id;
    private String seo_title;
    private String brand_fname;
    private String seo_description;

    /**
     * The null check means an unset field and a field set to "" read back the same: after
     * setBrandStory(null), getBrandStory() returns "". Callers cannot tell an absent value from an
     * empty one through this getter or any other getter here.
     */
    public String getBrandStory() {
        return brand_story == null ? "" : brand_story;
    }

    /**
     * No trimming or null check happens on write; the null-to-empty rule is applied only on read,
     * so the field itself can still hold null.
     */
    public void setBrandStory(String brand_story) {
        this.brand_story = brand_story;
    }

    public String getBrandSname() {
        return brand_sname == null ? "" : brand_sname;
    }

    public void setBrandSname(String brand_sname) {
        this.brand_sname = brand_sname;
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

    public String getBrandOrder() {
        return brand_order == null ? "" : brand_order;
    }

    public void setBrandOrder(String brand_order) {
        this.brand_order = brand_order;
    }

    public String getSeoKeyword() {
        return seo_keyword == null ? "" : seo_keyword;
    }

    public void setSeoKeyword(String seo_keyword) {
        this.seo_keyword = seo_keyword;
    }

    public String getOptUserId() {
        return opt_user_id == null ? "" : opt_user_id;
    }

    public void setOptUserId(String opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public String getBrandSpic() {
        return brand_spic == null ? "" : brand_spic;
    }

    public void setBrandSpic(String brand_spic) {
        this.brand_spic = brand_spic;
    }

    public String getBrandMemo() {
        return brand_memo == null ? "" : brand_memo;
    }

    public void setBrandMemo(String brand_memo) {
        this.brand_memo = brand_memo;
    }

    public String getBrandBpic() {
        return brand_bpic == null ? "" : brand_bpic;
    }

    public void setBrandBpic(String brand_bpic) {
        this.brand_bpic = brand_bpic;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeoTitle() {
        return seo_title == null ? "" : seo_title;
    }

    public void setSeoTitle(String seo_title) {
        this.seo_title = seo_title;
    }

    public String getBrandFname() {
        return brand_fname == null ? "" : brand_fname;
    }

    public void setBrandFname(String brand_fname) {
        this.brand_fname = brand_fname;
    }

    public String getSeoDescription() {
        return seo_description == null ? "" : seo_description;
    }

    public void setSeoDescription(String seo_description) {
        this.seo_description = seo_description;
    }
}
