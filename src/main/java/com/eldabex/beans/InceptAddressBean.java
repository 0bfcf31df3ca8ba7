/*
 * Holds one delivery address of a customer: recipient name, company, phone, postcode, province,
 * city, district and street detail, linked to the customer by id, plus audit fields. It is
 * serializable, every field is a string, and each getter returns "" instead of null. The parts of
 * the address are kept separate and nothing here joins them into one line, so callers build
 * display text in whatever order they need.
 */
package com.eldabex.beans;

import java.io.Serializable;

/**
 * 收货地址
 */
public class InceptAddressBean implements Serializable{

	private static final long serialVersionUID = 516840703041254691L;

	private String incept_postcode;// INCEPT_POSTCODE VARCHAR2(20) 收货人邮编
	/**
	 * Although the column note gives a numeric type, the value is held here as a string, so it
	 * must be parsed before any time arithmetic.
	 */
	private String update_time; // UPDATE_TIME NUMBER(13) 修改时间

	private String opt_user_name; // OPT_USER_NAME VARCHAR2(20) 操作人用户名

	private String create_time; // CREATE_TIME NUMBER(13) 创建时间

	/**
	 * Many address instances can carry the same customer id; nothing here marks one as default or
	 * limits how many exist.
	 */
	private String wc_customer_id; // WC_CUSTOMER_ID NUMBER(10) 客户信息表ID
	                               // wc_customer

	private String incept_district; // INCEPT_DISTRICT VARCHAR2(50) 收货人详细地址区县
	private String incept_province; // INCEPT_PROVINCE VARCHAR2(50) 收货人详细地址省

	private String opt_user_id; // OPT_USER_ID NUMBER(10) 操作人ID(就是当前用户登录的ID)

	/**
	 * The column note gives a text id, unlike the numeric customer id, but both are plain strings
	 * in this class.
	 */
	private String id; // ID VARCHAR2(50) ID

	private String incept_address; // INCEPT_ADDRESS VARCHAR2(200) 收货人详细地址

	private String incept_name; // INCEPT_NAME VARCHAR2(20) 收货人名称

	private String incept_city; // INCEPT_CITY VARCHAR2(50) 收货人详细地址市

	private String incept_company; // INCEPT_COMPANY VARCHAR2(50) 收货人单位名称

	/**
	 * Phone and postcode are free text; the setters make no format, length or digit check.
	 */
	private String incept_phone; // INCEPT_PHONE VARCHAR2(20) 收货人联系电话

	

	/**
	 * Getters such as this one never return null, so an empty postcode and an unset one look the
	 * same to callers.
	 */
	public String getInceptPostcode() {
		return incept_postcode == null ? "" : incept_postcode;
	}

	public void setInceptPostcode(String incept_postcode) {
		this.incept_postcode = incept_postcode;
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

	public String getWcCustomerId() {
		return wc_customer_id == null ? "" : wc_customer_id;
	}

	public void setWcCustomerId(String wc_customer_id) {
		this.wc_customer_id = wc_customer_id;
	}

	public String getInceptDistrict() {
		return incept_district == null ? "" : incept_district;
	}

	public void setInceptDistrict(String incept_district) {
		this.incept_district = incept_district;
	}

	public String getInceptProvince() {
		return incept_province == null ? "" : incept_province;
	}

	public void setInceptProvince(String incept_province) {
		this.incept_province = incept_province;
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

	public String getInceptAddress() {
		return incept_address == null ? "" : incept_address;
	}

	public void setInceptAddress(String incept_address) {
		this.incept_address = incept_address;
	}

	public String getInceptName() {
		return incept_name == null ? "" : incept_name;
	}

	public void setInceptName(String incept_name) {
		this.incept_name = incept_name;
	}

	public String getInceptCity() {
		return incept_city == null ? "" : incept_city;
	}

	public void setInceptCity(String incept_city) {
		this.incept_city = incept_city;
	}

	public String getInceptCompany() {
		return incept_company == null ? "" : incept_company;
	}

	public void setInceptCompany(String incept_company) {
		this.incept_company = incept_company;
	}

	public String getInceptPhone() {
		return incept_phone == null ? "" : incept_phone;
	}

	public void setInceptPhone(String incept_phone) {
		this.incept_phone = incept_phone;
	}

}
