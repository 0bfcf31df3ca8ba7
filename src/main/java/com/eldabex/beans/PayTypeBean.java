/*
 * Holds one payment-type record as string fields, exposed through getter and setter pairs. Each
 * getter returns "" for a field that was never set or was set to null, and each setter stores its
 * argument unchanged. Nothing is validated or derived.
 */
package com.eldabex.beans;

public class PayTypeBean {
	/**
	 * pay_sort is text, so sorting payment types by it with String.compareTo places "10" before
	 * "2" unless values share a fixed width or are parsed first.
	 */
	private String pay_sort;
	private String pay_name;
	private String pay_memo;
	private String update_time;
	private String opt_user_name;
	private String create_time;
	private String opt_user_id;
	private String id;
	/**
	 * The two callback addresses are independent strings; an unset one reads as "", so code that
	 * builds a request from it must treat "" as absent.
	 */
	private String callback_url;
	private String callback_url_charge;
	
	public String getPaySort() {
		return pay_sort==null?"":pay_sort;
	}
	public void setPaySort(String pay_sort) {
		this.pay_sort = pay_sort;
	}
	public String getPayName() {
		return pay_name==null?"":pay_name;
	}
	public void setPayName(String pay_name) {
		this.pay_name = pay_name;
	}
	public String getPayMemo() {
		return pay_memo==null?"":pay_memo;
	}
	public void setPayMemo(String pay_memo) {
		this.pay_memo = pay_memo;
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
	public String getCreateTime() {
		return create_time==null?"":create_time;
	}
	public void setCreateTime(String create_time) {
		this.create_time = create_time;
	}
	public String getOptUserId() {
		return opt_user_id==null?"":opt_user_id;
	}
	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}
	public String getId() {
		return id==null?"":id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Underscored getter names make introspection expose the properties as callback_url and
	 * callback_url_charge rather than camel-case names.
	 */
	public String getCallback_url() {
		return callback_url==null?"":callback_url;
	}
	public void setCallback_url(String callback_url) {
		this.callback_url = callback_url;
	}
	public String getCallback_url_charge() {
		return callback_url_charge==null?"":callback_url_charge;
	}
	public void setCallback_url_charge(String callback_url_charge) {
		this.callback_url_charge = callback_url_charge;
	}
}
