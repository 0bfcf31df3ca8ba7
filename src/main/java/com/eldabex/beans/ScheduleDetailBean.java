/*
 * Carries one schedule detail row entirely as strings: order and product ids, product count,
 * prices, executor, memo, two status values, and operator and time stamps. Each getter maps a null
 * field to an empty string and each setter stores its argument as given, so a value read back
 * never shows whether it was null or empty. No field is parsed or validated here, so
 * numeric-looking values such as the count or the prices stay text.
 */
package com.eldabex.beans;

public class ScheduleDetailBean {
	private String id;
	private String qo_order_id;
	private String product_id;
	private String product_count;
	private String create_time;
	private String opt_user_id;
	private String opt_user_name;
	private String update_time;
	private String schedule_memo;
	private String executor_id;
	private String executor_type;
	private String supply_price;
	/**
	 * status and s_status are separate fields with their own accessors; setting one leaves the
	 * other untouched.
	 */
	private String status;
	private String s_status;
	private String product_type;
	private String price;
	

	/**
	 * price and supply_price are independent strings; nothing here derives one from the other or
	 * checks that either is a number.
	 */
	public String getPrice(){
		return (price==null)?"":price;
	}
	public void setPrice(String price){
		this.price = price;
	}
	public String getSStatus(){
		return (s_status==null)?"":s_status;
	}
	public void setSStatus(String s_status){
		this.s_status = s_status;
	}
	/**
	 * product_count is text, so a caller doing arithmetic must parse it; an unset count reads as
	 * "", which Integer.parseInt rejects with NumberFormatException.
	 */
	public String getProductCount(){
		return (product_count==null)?"":product_count;
	}
	public void setProductCount(String product_count){
		this.product_count = product_count;
	}
	public String getProductType(){
		return (product_type==null)?"":product_type;
	}
	
	public void setProductType(String product_type){
		this.product_type = product_type;
	}
	
	public String getUpdateTime(){
		return (update_time==null)?"":update_time;
	}
	
	public void setUpdateTime(String update_time){
		this.update_time = update_time;
	}
	
	public String getOptUserName(){
		return (opt_user_name==null)?"":opt_user_name;
	}
	
	public void setOptUserName(String opt_user_name){
		this.opt_user_name = opt_user_name;
	}
	
	public String getExecutorId(){
		return (executor_id==null)?"":executor_id;
	}
	
	public void setExecutorId(String executor_id){
		this.executor_id = executor_id;
	}
	
	public String getSupplyPrice(){
		return (supply_price==null)?"":supply_price;
	}
	
	public void setSupplyPrice(String supply_price){
		this.supply_price = supply_price;
	}
	
	public String getCreateTime(){
		return (create_time==null)?"":create_time;
	}
	
	public void setCreateTime(String create_time){
		this.create_time = create_time;
	}
	
	public String getStatus(){
		return (status==null)?"":status;
	}
	
	public void setStatus(String status){
		this.status = status;
	}
	
	public String getExecutorType(){
		return (executor_type==null)?"":executor_type;
	}
	
	public void setExecutorType(String executor_type){
		this.executor_type = executor_type;
	}
	
	public String getOptUserId(){
		return (opt_user_id==null)?"":opt_user_id;
	}
	
	public void setOptUserId(String opt_user_id){
		this.opt_user_id = opt_user_id;
	}
	
	public String getProductId(){
		return (product_id==null)?"":product_id;
	}
	
	public void setProductId(String product_id){
		this.product_id = product_id;
	}
	
	public String getId(){
		return (id==null)?"":id;
	}
	
	public void setId(String id){
		this.id = id;
	}
	
	public String getQoOrderId(){
		return (qo_order_id==null)?"":qo_order_id;
	}
	
	public void setQoOrderId(String qo_order_id){
		this.qo_order_id = qo_order_id;
	}
	
	public String getScheduleMemo(){
		return (schedule_memo==null)?"":schedule_memo;
	}
	
	public void setScheduleMemo(String schedule_memo){
		this.schedule_memo = schedule_memo;
	}
}
