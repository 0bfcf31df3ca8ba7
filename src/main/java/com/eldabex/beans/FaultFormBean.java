/*
 * Holds one form item row attached to a fault type, as plain string fields with paired accessors.
 * Each getter maps a null field to an empty string, so callers reading through getters cannot tell
 * an unset value from one set to "", and a setter stores whatever it receives, null included.
 */
package com.eldabex.beans;

/**
 * 故障类型项目表
 */
public class FaultFormBean {

	private String update_time;//修改时间

	private String opt_user_name;//操作人用户名

	private String create_time;//创建时间

	private String faultf_name;//表单项中文名

	private String opt_user_id;//操作人id

	/**
	 * Links this item to its fault type only by this id string; nothing here checks that such a
	 * fault type exists.
	 */
	private String fault_id;//故障类型id

	private String id;//id

	private String faultf_content;//表单项内容项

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

	public String getFaultfName() {
		return faultf_name == null ? "" : faultf_name;
	}

	public void setFaultfName(String faultf_name) {
		this.faultf_name = faultf_name;
	}

	public String getOptUserId() {
		return opt_user_id == null ? "" : opt_user_id;
	}

	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}

	public String getFaultId() {
		return fault_id == null ? "" : fault_id;
	}

	public void setFaultId(String fault_id) {
		this.fault_id = fault_id;
	}

	public String getId() {
		return id == null ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns the item content as stored, or "" when unset; no parsing or splitting of the content
	 * is done here.
	 */
	public String getFaultfContent() {
		return faultf_content == null ? "" : faultf_content;
	}

	public void setFaultfContent(String faultf_content) {
		this.faultf_content = faultf_content;
	}

}
