/*
 * Carries one order-schedule record as string fields with paired getters and setters, where each
 * getter maps a stored null to "" and each setter stores its argument as given. It is the only
 * bean among these files that implements Serializable, so instances can go through Java object
 * serialization. Every field is a String, which is serializable, so the whole object is written.
 */
package com.eldabex.beans;

import java.io.Serializable;

public class OrderScheduleBean implements Serializable{
	/**
	 * A fixed serialVersionUID keeps the serialized form readable across recompiles of this class;
	 * changing the number makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 516840705041251691L;
	private String product_type;
	private String update_time;
	private String opt_user_name;
	private String executor_id;
	/**
	 * Prices are stored as text: new BigDecimal(getPrice()) on an unset price receives "" and
	 * throws NumberFormatException, so callers must check for "" before converting.
	 */
	private String supply_price;
	private String create_time;
	/**
	 * status and s_status are separate fields with no rule linking them; setting one leaves the
	 * other untouched.
	 */
	private String status;
	private String executor_type;
	private String opt_user_id;
	private String product_id;
	private String id;
	private String qo_order_id;
	private String schedule_memo;
	/**
	 * Stored as a string like the prices, so Integer.parseInt(getProductCount()) works for "3" but
	 * throws for the "" returned when the count was never set.
	 */
	private String product_count;
	private String s_status;
	private String price;
	
	public String getProductType() {
		return product_type==null?"":product_type;
	}
	public void setProductType(String product_type) {
		this.product_type = product_type;
	}
	public String getUpdateTime() {
		return update_time==null?"":update_time;
	}
	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}
	public String getOptUserName() {
		return opt_user_name==null?"":opt_user_name;
	}
	public void setOptUserName(String opt_user_name) {
		this.opt_user_name = opt_user_name;
	}
	public String getExecutorId() {
		return executor_id==null?"":executor_id;
	}
	public void setExecutorId(String executor_id) {
		this.executor_id = executor_id;
	}
	public String getSupplyPrice() {
		return supply_price==null?"":supply_price;
	}
	public void setSupplyPrice(String supply_price) {
		this.supply_price = supply_price;
	}
	public String getCreateTime() {
		return create_time==null?"":create_time;
	}
	public void setCreateTime(String create_time) {
		this.create_time = create_time;
	}
	public String getStatus() {
		return status==null?"":status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getExecutorType() {
		return executor_type==null?"":executor_type;
	}
	public void setExecutorType(String executor_type) {
		this.executor_type = executor_type;
	}
	public String getOptUserId() {
		return opt_user_id==null?"":opt_user_id;
	}
	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}
	public String getProductId() {
		return product_id==null?"":product_id;
	}
	public void setProductId(String product_id) {
		this.product_id = product_id;
	}
	public String getId() {
		return id==null?"":id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getQoOrderId() {
		return qo_order_id==null?"":qo_order_id;
	}
	public void setQoOrderId(String qo_order_id) {
		this.qo_order_id = qo_order_id;
	}
	public String getScheduleMemo() {
		return schedule_memo==null?"":schedule_memo;
	}
	public void setScheduleMemo(String schedule_memo) {
		this.schedule_memo = schedule_memo;
	}
	public String getProductCount() {
		return product_count==null?"":product_count;
	}
	public void setProductCount(String product_count) {
		this.product_count = product_count;
	}
	public String getSStatus() {
		return s_status==null?"":s_status;
	}
	public void setSStatus(String s_status) {
		this.s_status = s_status;
	}
	public String getPrice() {
		return price==null?"":price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
}
