/*
 * Holds one order-progress record as plain string fields that callers fill through setters and
 * read back through getters. No method computes anything or touches more than one field. Each
 * setter stores its argument unchanged, and each getter turns a stored null into the empty string.
 * Readers therefore never receive null, but they also cannot tell an unset field from one
 * explicitly set to "". No call order is required: a fresh instance reads "" from every getter
 * until something is set.
 */
package com.eldabex.beans;

/**
 * No equals or hashCode is defined, so two instances holding the same id are still distinct under
 * equals and both stay in a HashSet; de-duplicating progress rows has to compare getId() values by
 * hand.
 */
public class OrderProgressBean {
	/**
	 * Every field is raw text with no validation or parsing, so timestamps, ids and names keep
	 * whatever format the caller passed to the setter, including leading or trailing spaces.
	 */
	private String attachment_name;
	private String attachment_memo;
	private String update_time;
	private String processing_order;
	private String opt_user_id;
	private String opt_user_name;
	private String opt_user_id_2;
	private String opt_user_name_2;
	private String opt_user_id_1;
	private String opt_user_name_1;
	private String processing_memo_1;
	private String processing_memo;
	private String processing_name;
	/**
	 * The schedule id and the process id are independent strings; nothing in this class checks
	 * that qo_order_schedule_id matches the id of any OrderScheduleBean.
	 */
	private String qo_order_schedule_id;
	private String qo_order_sch_process_id;
	private String id;
	/**
	 * The _1 and _2 suffixed fields are separate slots with their own accessors; the class never
	 * copies a base field into its suffixed variants or back, so each one must be set on its own.
	 */
	private String update_time_2;
	private String update_time_1;
	private String attachment_url;
	private String schedule_type;
	private String id_1;
	private String id_2;
	private String create_time;
	private String create_time_1;
	private String create_time_2;
	private String sch_process_type_id;
	
	/**
	 * Null-to-empty pattern shared by all getters here: with no setter call, or after
	 * setQoOrderSchProcessId(null), this returns "", while "abc" comes back as "abc".
	 */
	public String getQoOrderSchProcessId() {
		return qo_order_sch_process_id==null?"":qo_order_sch_process_id;
	}
	public void setQoOrderSchProcessId(String qo_order_sch_process_id) {
		this.qo_order_sch_process_id = qo_order_sch_process_id;
	}
	public String getAttachmentName() {
		return attachment_name==null?"":attachment_name;
	}
	public void setAttachmentName(String attachment_name) {
		this.attachment_name = attachment_name;
	}
	public String getAttachmentMemo() {
		return attachment_memo==null?"":attachment_memo;
	}
	public void setAttachmentMemo(String attachment_memo) {
		this.attachment_memo = attachment_memo;
	}
	public String getUpdateTime() {
		return update_time==null?"":update_time;
	}
	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}
	/**
	 * Kept as text, so ordering by this value with String.compareTo puts "10" before "9"; numeric
	 * ordering needs parsing, and an unset value reads as "", which makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public String getProcessingOrder() {
		return processing_order==null?"":processing_order;
	}
	public void setProcessingOrder(String processing_order) {
		this.processing_order = processing_order;
	}
	public String getOptUserName() {
		return opt_user_name==null?"":opt_user_name;
	}
	public void setOptUserName(String opt_user_name) {
		this.opt_user_name = opt_user_name;
	}
	public String getOptUserId2() {
		return opt_user_id_2==null?"":opt_user_id_2;
	}
	public void setOptUserId2(String opt_user_id_2) {
		this.opt_user_id_2 = opt_user_id_2;
	}
	public String getOptUserId1() {
		return opt_user_id_1==null?"":opt_user_id_1;
	}
	public void setOptUserId1(String opt_user_id_1) {
		this.opt_user_id_1 = opt_user_id_1;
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
	public String getQoOrderScheduleId() {
		return qo_order_schedule_id==null?"":qo_order_schedule_id;
	}
	public void setQoOrderScheduleId(String qo_order_schedule_id) {
		this.qo_order_schedule_id = qo_order_schedule_id;
	}
	public String getProcessingMemo1() {
		return processing_memo_1==null?"":processing_memo_1;
	}
	public void setProcessingMemo1(String processing_memo_1) {
		this.processing_memo_1 = processing_memo_1;
	}
	public String getOptUserName2() {
		return opt_user_name_2==null?"":opt_user_name_2;
	}
	public void setOptUserName2(String opt_user_name_2) {
		this.opt_user_name_2 = opt_user_name_2;
	}
	public String getOptUserName1() {
		return opt_user_name_1==null?"":opt_user_name_1;
	}
	public void setOptUserName1(String opt_user_name_1) {
		this.opt_user_name_1 = opt_user_name_1;
	}
	public String getId() {
		return id==null?"":id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUpdateTime2() {
		return update_time_2==null?"":update_time_2;
	}
	public void setUpdateTime2(String update_time_2) {
		this.update_time_2 = update_time_2;
	}
	public String getUpdateTime1() {
		return update_time_1==null?"":update_time_1;
	}
	public void setUpdateTime1(String update_time_1) {
		this.update_time_1 = update_time_1;
	}
	public String getAttachmentUrl() {
		return attachment_url==null?"":attachment_url;
	}
	public void setAttachmentUrl(String attachment_url) {
		this.attachment_url = attachment_url;
	}
	public String getId2() {
		return id_2==null?"":id_2;
	}
	public void setId2(String id_2) {
		this.id_2 = id_2;
	}
	public String getId1() {
		return id_1==null?"":id_1;
	}
	public void setId1(String id_1) {
		this.id_1 = id_1;
	}
	public String getScheduleType() {
		return schedule_type==null?"":schedule_type;
	}
	public void setScheduleType(String schedule_type) {
		this.schedule_type = schedule_type;
	}
	public String getProcessingName() {
		return processing_name==null?"":processing_name;
	}
	public void setProcessingName(String processing_name) {
		this.processing_name = processing_name;
	}
	public String getProcessingMemo() {
		return processing_memo==null?"":processing_memo;
	}
	public void setProcessingMemo(String processing_memo) {
		this.processing_memo = processing_memo;
	}
	public String getCreateTime2() {
		return create_time_2==null?"":create_time_2;
	}
	public void setCreateTime2(String create_time_2) {
		this.create_time_2 = create_time_2;
	}
	public String getCreateTime1() {
		return create_time_1==null?"":create_time_1;
	}
	public void setCreateTime1(String create_time_1) {
		this.create_time_1 = create_time_1;
	}
	public String getSchProcessTypeId() {
		return sch_process_type_id==null?"":sch_process_type_id;
	}
	public void setSchProcessTypeId(String sch_process_type_id) {
		this.sch_process_type_id = sch_process_type_id;
	}
}
