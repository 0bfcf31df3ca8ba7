/*
 * Holds a user's enterprise link, name, mobile number and status as nine plain strings. Each of
 * the seven fields with accessors has a getter that returns the stored value unchanged, so, unlike
 * LoginBean, an unset field reads back as null, and callers must null-check before using a result.
 */
package com.elrevex.gcs.service.Bean;

public class LoginNewBean {
	private String uiEnterpriseName;
	private String uiEnterpriseId;
	private String uiEnterpriseCode;
	private String uiWechatUnionId;
	private String id;
	private String createUserName;
	/**
	 * The flag is free text; nothing here checks which values mean valid.
	 */
	private String validFlag;

	/**
	 * uiName and uiMobile have ordinary getter and setter pairs, so Introspector reports them as
	 * properties uiName and uiMobile.
	 */
	private String uiName;
	private String uiMobile;

	public String getUiEnterpriseName() {
		return uiEnterpriseName;
	}

	public void setUiEnterpriseName(String uiEnterpriseName) {
		this.uiEnterpriseName = uiEnterpriseName;
	}

	public String getUiEnterpriseCode() {
		return uiEnterpriseCode;
	}

	public void setUiEnterpriseCode(String uiEnterpriseCode) {
		this.uiEnterpriseCode = uiEnterpriseCode;
	}

	public String getUiEnterpriseId() {
		return uiEnterpriseId;
	}

	public void setUiEnterpriseId(String uiEnterpriseId) {
		this.uiEnterpriseId = uiEnterpriseId;
	}

	public String getUiWechatUnionId() {
		return uiWechatUnionId;
	}

	public void setUiWechatUnionId(String uiWechatUnionId) {
		this.uiWechatUnionId = uiWechatUnionId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getValidFlag() {
		return validFlag;
	}

	public void setValidFlag(String validFlag) {
		this.validFlag = validFlag;
	}

	public String getUiName() {
		return uiName;
	}

	public void setUiName(String uiName) {
		this.uiName = uiName;
	}

	public String getUiMobile() {
		return uiMobile;
	}

	public void setUiMobile(String uiMobile) {
		this.uiMobile = uiMobile;
	}
}
