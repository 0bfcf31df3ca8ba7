/*
 * Holds one record of text fields with a getter and setter per field; setters store values
 * unchanged, and each getter turns null into an empty string. Several fields come in pairs, a
 * plain one and one ending in _1 (id, create_time, update_time, opt_user_id, opt_user_name), and
 * each field of a pair is stored and read separately. Unlike the series and order records, it does
 * not implement Serializable, so writing it with ObjectOutputStream throws
 * NotSerializableException.
 */
package com.eldabex.beans;

public class NotStandardBean {
    private String attachment_name;
    private String wa_apply_id;
    private String update_time;
    private String wc_customer_id;
    private String opt_user_name;
    private String update_time_1;
    private String create_time;
    private String apply_mode;
    private String apply_memo;
    private String opt_user_id;
    private String apply_title;
    private String opt_user_name_1;
    /**
     * id and id_1 are two distinct fields: getId reads id, getId1 reads id_1, and setting one
     * leaves the other untouched, so code that needs a particular id must pick its accessor
     * deliberately.
     */
    private String id;
    private String attachment_url;
    private String id_1;
    private String opt_user_id_1;
    private String create_time_1;

    /**
     * As with every getter here, a field never set, or set to null, reads as "": calling
     * setWaApplyId(null) and then getWaApplyId() gives "", the same result as setWaApplyId("").
     */
    public String getWaApplyId() {
        return wa_apply_id == null ? "" : wa_apply_id;
    }

    public void setWaApplyId(String wa_apply_id) {
        this.wa_apply_id = wa_apply_id;
    }

    public String getAttachmentName() {
        return attachment_name == null ? "" : attachment_name;
    }

    public void setAttachmentName(String attachment_name) {
        this.attachment_name = attachment_name;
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

    /**
     * The _1 accessors drop the underscore and keep the digit, so opt_user_id_1 is reached through
     * getOptUserId1 and setOptUserId1.
     */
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

    public String getWcCustomerId() {
        return wc_customer_id == null ? "" : wc_customer_id;
    }

    public void setWcCustomerId(String wc_customer_id) {
        this.wc_customer_id = wc_customer_id;
    }

    public String getApplyMode() {
        return apply_mode == null ? "" : apply_mode;
    }

    public void setApplyMode(String apply_mode) {
        this.apply_mode = apply_mode;
    }

    public String getApplyMemo() {
        return apply_memo == null ? "" : apply_memo;
    }

    public void setApplyMemo(String apply_memo) {
        this.apply_memo = apply_memo;
    }

    public String getOptUserId() {
        return opt_user_id == null ? "" : opt_user_id;
    }

    public void setOptUserId(String opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public String getApplyTitle() {
        return apply_title == null ? "" : apply_title;
    }

    public void setApplyTitle(String apply_title) {
        this.apply_title = apply_title;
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

    /**
     * attachment_url and attachment_name are kept as separate text; nothing here ties one to the
     * other or checks the form of the URL.
     */
    public String getAttachmentUrl() {
        return attachment_url == null ? "" : attachment_url;
    }

    public void setAttachmentUrl(String attachment_url) {
        this.attachment_url = attachment_url;
    }

    public String getId1() {
        return id_1 == null ? "" : id_1;
    }

    public void setId1(String id_1) {
        this.id_1 = id_1;
    }

    public String getCreateTime1() {
        return create_time_1 == null ? "" : create_time_1;
    }

    public void setCreateTime1(String create_time_1) {
        this.create_time_1 = create_time_1;
    }
}
