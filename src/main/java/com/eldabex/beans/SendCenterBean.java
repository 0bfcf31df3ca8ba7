/*
 * Holds one send center record as strings: center name, address, postcode, contact person and
 * number, operator id and name, and create and update times. Getters substitute an empty string
 * for null and setters store their argument unchanged, so no field is ever read back as null.
 */
package com.eldabex.beans;

public class SendCenterBean {
    private String linknum;
    private String create_time;
    private String address;
    private String opt_user_id;
    private String linkman;
    private String update_time;
    private String opt_user_name;
    private String id;
    private String center_name;
    private String postcode;

    /**
     * linknum is stored as text, so leading zeros or separators in a contact number are kept
     * exactly as set; nothing here checks its format.
     */
    public String getLinknum() {
        return this.linknum == null ? "" : this.linknum;
    }

    public void setLinknum(String linknum) {
        this.linknum = linknum;
    }

    public String getLinkman() {
        return this.linkman == null ? "" : this.linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getUpdateTime() {
        return this.update_time == null ? "" : this.update_time;
    }

    public void setUpdateTime(String update_time) {
        this.update_time = update_time;
    }

    public String getOptUserName() {
        return this.opt_user_name == null ? "" : this.opt_user_name;
    }

    public void setOptUserName(String opt_user_name) {
        this.opt_user_name = opt_user_name;
    }

    public String getCreateTime() {
        return this.create_time == null ? "" : this.create_time;
    }

    public void setCreateTime(String create_time) {
        this.create_time = create_time;
    }

    /**
     * postcode is likewise free text with no length or digit check; an unset postcode reads as "".
     */
    public String getPostcode() {
        return this.postcode == null ? "" : this.postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getOptUserId() {
        return this.opt_user_id == null ? "" : this.opt_user_id;
    }

    public void setOptUserId(String opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public String getId() {
        return this.id == null ? "" : this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return this.address == null ? "" : this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * getCenterName returns "" rather than null, so a caller testing whether a name was set must
     * compare against the empty string.
     */
    public String getCenterName() {
        return this.center_name == null ? "" : this.center_name;
    }

    public void setCenterName(String center_name) {
        this.center_name = center_name;
    }
}
