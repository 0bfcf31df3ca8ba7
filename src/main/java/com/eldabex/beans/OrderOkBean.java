/*
 * Holds twenty string values that are set and read through accessor pairs, with null fields read
 * back as "". The fields form two groups split by a blank line. The type_name, fault_name and
 * pay_sum accessors in the second group keep underscores in their names, so their JavaBeans
 * property names are type_name, fault_name and pay_sum, unlike camel-case names such as
 * installTime elsewhere in the class.
 */
package com.eldabex.beans;

/**
 * 订单服务完成bean
 */
public class OrderOkBean {
	private String create_time;
	private String device_num;
	private String fault_desc;
	private String id;
	private String model_id;
	private String order_id;
	private String install_address;
	private String opt_user_id;
	private String opt_user_name;
	private String update_time;
	private String price_memo;
	private String order_case;
	private String serial_no;

	private String type_name;
	private String model;
	private String fault_name;
	private String pay_sum;
	private String install_time;
	private String check_info;
	private String price;

	public String getSerialNo() {
		return serial_no == null ? "" : serial_no;
	}

	public void setSerialNo(String serial_no) {
		this.serial_no = serial_no;
	}

	public String getOrderCase() {
		return order_case == null ? "" : order_case;
	}

	public void setOrderCase(String order_case) {
		this.order_case = order_case;
	}

	public String getPriceMemo() {
		return price_memo == null ? "" : price_memo;
	}

	public void setPriceMemo(String price_memo) {
		this.price_memo = price_memo;
	}

	public String getUpdateTime() {
		return update_time == null ? "" : update_time;
	}

	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}

	public String getInstallAddress() {
		return install_address == null ? "" : install_address;
	}

	public void setInstallAddress(String install_address) {
		this.install_address = install_address;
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

	public String getDeviceNum() {
		return device_num == null ? "" : device_num;
	}

	public void setDeviceNum(String device_num) {
		this.device_num = device_num;
	}

	/**
	 * fault_desc and fault_name are separate fields; neither accessor reads or fills the other, so
	 * an empty fault description does not fall back to the fault name.
	 */
	public String getFaultDesc() {
		return fault_desc == null ? "" : fault_desc;
	}

	public void setFaultDesc(String fault_desc) {
		this.fault_desc = fault_desc;
	}

	public String getOptUserId() {
		return opt_user_id == null ? "" : opt_user_id;
	}

	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}

	public String getOrderId() {
		return order_id == null ? "" : order_id;
	}

	public void setOrderId(String order_id) {
		this.order_id = order_id;
	}

	public String getId() {
		return id == null ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getModelId() {
		return model_id == null ? "" : model_id;
	}

	public void setModelId(String model_id) {
		this.model_id = model_id;
	}

	public String getInstallTime() {
		return install_time == null ? "" : install_time;
	}

	public void setInstallTime(String install_time) {
		this.install_time = install_time;
	}

	public String getCheckInfo() {
		return check_info == null ? "" : check_info;
	}

	public void setCheckInfo(String check_info) {
		this.check_info = check_info;
	}

	/**
	 * price, pay_sum and price_memo are plain text; an unset price reads as "" and needs a check
	 * before numeric parsing, which would otherwise throw NumberFormatException.
	 */
	public String getPrice() {
		return price == null ? "" : price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getModel() {
		return model == null ? "" : model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * Because the property is type_name, bean-based mappers or templates must use that exact
	 * spelling; renaming the method to getTypeName would change the property name that callers
	 * see.
	 */
	public String getType_name() {
		return type_name == null ? "" : type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getFault_name() {
		return fault_name == null ? "" : fault_name;
	}

	public void setFault_name(String fault_name) {
		this.fault_name = fault_name;
	}

	public String getPay_sum() {
		return pay_sum == null ? "" : pay_sum;
	}

	/**
	 * Stores the text as given with no numeric check, so "" or null is accepted here and surfaces
	 * only when a caller parses the value read back.
	 */
	public void setPay_sum(String pay_sum) {
		this.pay_sum = pay_sum;
	}

}
