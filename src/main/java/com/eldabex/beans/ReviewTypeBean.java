/*
 * Holds one review type record as plain string fields: product type, type name, type order,
 * operator id and name, and create and update times. Every getter turns a null field into an empty
 * string and every setter stores its argument unchanged, so callers can read any property without
 * a null check but cannot tell an unset value from an empty one.
 */
package com.eldabex.beans;

public class ReviewTypeBean {
	
	private String id;
	private String product_type;
	private String type_name;
	private String type_order;
	private String opt_user_id;
	private String opt_user_name;
	private String create_time;;
	private String update_time;
	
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
	
	
	
	/**
	 * type_order is kept as a string, so nothing here parses or checks it; for example,
	 * setTypeOrder(null) followed by getTypeOrder() yields "".
	 */
	public String getTypeOrder(){
		return (type_order==null)?"":type_order;
	}
	
	public void setTypeOrder(String type_order){
		this.type_order = type_order;
	}
	
	public String getOptUserName(){
		return (opt_user_name==null)?"":opt_user_name;
	}
	
	public void setOptUserName(String opt_user_name){
		this.opt_user_name = opt_user_name;
	}
	
	public String getCreateTime(){
		return (create_time==null)?"":create_time;
	}
	
	public void setCreateTime(String create_time){
		this.create_time = create_time;
	}
	
	public String getOptUserId(){
		return (opt_user_id==null)?"":opt_user_id;
	}
	
	public void setOptUserId(String opt_user_id){
		this.opt_user_id = opt_user_id;
	}
	
	public String getId(){
		return (id==null)?"":id;
	}
	
	public void setId(String id){
		this.id = id;
	}
	public String getTypeName(){
		return (type_name==null)?"":type_name;
	}
	
	public void setTypeName(String type_name){
		this.type_name = type_name;
	}
	
	
}
