/*
 * Stores seven string values through accessor pairs; getters swap a null field for "" while
 * setters store any value, null included. Accessors appear in a different order from the fields,
 * which has no effect on behaviour.
 */
package com.eldabex.beans;

/**
 * 订单日志
 */
public class OrderLogBean {
	private String create_time;
	private String id;
	private String opt_memo;
	private String opt_user_id;
	private String order_id;
	private String opt_user_name;
	private String update_time;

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

	public String getOptUserId() {
		return opt_user_id == null ? "" : opt_user_id;
	}

	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}

	/**
	 * Returns the stored order_id text, or "" if unset, so a lookup keyed on it should treat "" as
	 * absent; nothing here checks that the id refers to an existing order.
	 */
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

	public String getOptMemo() {
		return opt_memo == null ? "" : opt_memo;
	}

	public void setOptMemo(String opt_memo) {
		this.opt_memo = opt_memo;
	}
}
