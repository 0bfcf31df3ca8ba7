/*
 * Holds a customer's invoice details as String fields, each declared just above its getter and
 * setter. Getters map null to "" and setters store their argument as given, so an unset field and
 * one set to null or "" read back the same.
 */
package com.eldabex.beans;

/**
 * Only the implicit no-argument constructor exists, so every field is null until set, and equals
 * and hashCode are inherited from Object.
 */
public class OrderInvoiceBean {

	private String update_time;
	
	public String getUpdateTime() {
		return this.update_time==null ? "" : update_time;
	}
	public void setUpdateTime(String updateTime) {
		this.update_time = updateTime;
	}

	private String taitou;
	
	public String getTaitou() {
		return this.taitou==null? "" :taitou;
	}
	public void setTaitou(String taitou) {
		this.taitou = taitou;
	}
	private String opt_user_name;

	public String getOptUserName() {
		return this.opt_user_name == null ? "" :opt_user_name;
	}
	public void setOptUserName(String optUserName) {
		this.opt_user_name = optUserName;
	}
	private String create_time;

	public String getCreateTime() {
		return this.create_time == null ? "": create_time;
	}
	public void setCreateTime(String createTime) {
		this.create_time = createTime;
	}
	private String tax_tel;

	public String getTaxTel() {
		return this.tax_tel == null ? "":tax_tel;
	}
	public void setTaxTel(String taxTel) {
		this.tax_tel = taxTel;
	}
	private String tax_num;

	public String getTaxNum() {
		return this.tax_num == null ? "" : tax_num;
	}
	public void setTaxNum(String taxNum) {
		this.tax_num = taxNum;
	}
	private String opt_user_id;

	public String getOptUserId() {
		return this.opt_user_id == null ? "" : opt_user_id;
	}
	public void setOptUserId(String optUserId) {
		this.opt_user_id = optUserId;
	}
	private String tax_addr;

	public String getTaxAddr() 
	{
		return this.tax_addr == null ? "" : tax_addr;
	}
	public void setTaxAddr(String taxAddr) {
		this.tax_addr = taxAddr;
	}
	/**
	 * getId returns "" rather than null when no id was set, so a caller checking whether an id
	 * exists must test isEmpty instead of comparing with null.
	 */
	private String id;

	public String getId() {
		return this.id == null ? "" : id;
	}

	/**
	 * The parameter shares the field's name, hence this.id; without this. the field would stay
	 * null.
	 */
	public void setId(String id) {
		this.id = id;
	}
	private String recipient;

	public String getRecipient() {
		return this.recipient == null ? "": recipient;
	}
	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
	private String address;

	public String getAddress() {
		return this.address == null ? "": address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	private String bank_account;

	public String getBankAccount() {
		return this.bank_account == null ? "" : bank_account;
	}
	public void setBankAccount(String bankAccount) {
		this.bank_account = bankAccount;
	}
	private String taxer;

	public String getTaxer() {
		return this.taxer == null ? "" : taxer;
	}
	public void setTaxer(String taxer) {
		this.taxer = taxer;
	}
	private String customer_id;

	public String getCustomerId() {
		return this.customer_id == null ? "" : customer_id;
	}
	public void setCustomerId(String customerId) {
		this.customer_id = customerId;
	}
	private String recipient_tel;

	public String getRecipientTel() {
		return this.recipient_tel == null ? "" : recipient_tel;
	}
	public void setRecipientTel(String recipientTel) {
		this.recipient_tel = recipientTel;
	}
	/**
	 * type and types are separate fields with their own accessors; setting one never changes the
	 * other, so callers must pick the one they mean.
	 */
	private String type;

	public String getType() {
		return this.type == null ? "" : type;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Like bank_account and tax_num, the postal code is a String, so leading zeros that a numeric
	 * type would drop are kept; for example "012345" reads back as "012345".
	 */
	private String post_code;

	public String getPostCode() {
		return this.post_code == null ? "" : post_code;
	}
	public void setPostCode(String postCode) {
		this.post_code = postCode;
	}
	private String bank_name;

	public String getBankName() {
		return this.bank_name == null ? "" : bank_name;
	}
	public void setBankName(String bankName) {
		this.bank_name = bankName;
	}
	private String types;

	public String getTypes() {
		return this.types == null ? "" : types;
	}
	public void setTypes(String types) {
		this.types = types;
	}

	
}
