/*
 * Holds one express carrier record as strings: code, names, contact data, sort key and edit
 * metadata. Getters turn a null field into "" and setters store values unchanged, so no getter
 * ever returns null.
 */
package com.eldabex.beans;

/**
 * Not Serializable, so it cannot travel in an Intent as a Serializable extra as the brand and
 * category beans can.
 */
public class ExpressBean {

	private String id;
	/**
	 * An unset code reads as "", the same as a code set to the empty string.
	 */
	private String exp_code;
	private String exp_name;
	private String exp_memo;
	private String create_time;
	private String opt_user_id;
	/**
	 * Kept as text; sorting carriers by it as a string would put "10" before "9", so numeric order
	 * needs parsing.
	 */
	private String express_sort;
	private String update_time;
	private String exp_contact;
	private String opt_user_name;
	private String exp_address;
	/**
	 * Held as a string, so leading zeros and any separators in the number survive.
	 */
	private String exp_phone;
	private String exp_nickname;
	
	/**
	 * Every getter here follows this rule: null reads as "", other values pass through unchanged.
	 */
	public String getUpdateTime() {
		return update_time == null ? "" : update_time;
	}
	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}
	public String getExpNickname() {
		return exp_nickname == null ? "" : exp_nickname;
	}
	public void setExpNickname(String exp_nickname) {
		this.exp_nickname = exp_nickname;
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
	public String getExpContact() {
		return exp_contact == null ? "" : exp_contact;
	}
	public void setExpContact(String exp_contact) {
		this.exp_contact = exp_contact;
	}
	public String getExpAddress() {
		return exp_address == null ? "" : exp_address;
	}
	public void setExpAddress(String exp_address) {
		this.exp_address = exp_address;
	}
	public String getExpName() {
		return exp_name == null ? "" : exp_name;
	}
	public void setExpName(String exp_name) {
		this.exp_name = exp_name;
	}
	public String getExpMemo() {
		return exp_memo == null ? "" : exp_memo;
	}
	public void setExpMemo(String exp_memo) {
		this.exp_memo = exp_memo;
	}
	public String getExpCode() {
		return exp_code == null ? "" : exp_code;
	}
	public void setExpCode(String exp_code) {
		this.exp_code = exp_code;
	}
	public String getOptUserId() {
		return opt_user_id == null ? "" : opt_user_id;
	}
	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}
	public String getExpressSort() {
		return express_sort == null ? "" : express_sort;
	}
	public void setExpressSort(String express_sort) {
		this.express_sort = express_sort;
	}
	public String getId() {
		return id == null ? "" : id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getExpPhone() {
		return exp_phone == null ? "" : exp_phone;
	}
	public void setExpPhone(String exp_phone) {
		this.exp_phone = exp_phone;
	}
	
	
}
