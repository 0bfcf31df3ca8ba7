/*
 * Holds one certificate record as strings: names, a picture link, a brand id and edit metadata.
 * Getters turn a null field into "" and setters store values unchanged.
 */
package com.eldabex.beans;

/**
 * Not Serializable, unlike BrandInfoItemBean and CategoryBean, so it cannot be put in an Intent as
 * a Serializable extra.
 */
public class CertBean {

	private String cert_cname;
	private String cert_ename;
	/**
	 * Returned as stored; no slash unescaping happens here, unlike AboutUsBean.getUrl.
	 */
	private String cert_pic;
	/**
	 * An unset brand id reads as "", so a lookup by this value has to handle the empty case.
	 */
	private String wp_brand_id;
	private String id;
	private String opt_user_id;
	private String opt_user_name;
	private String update_time;
	private String create_time;
	private String cert_memo;

	/**
	 * Null becomes "" on read; the stored field keeps null.
	 */
	public String getCertMemo() {
		return cert_memo == null ? "" : cert_memo;
	}
	public void setCertMemo(String cert_memo) {
		this.cert_memo = cert_memo;
	}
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
	public String getId() {
		return id == null ? "" : id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getWpBrandId() {
		return wp_brand_id == null ? "" : wp_brand_id;
	}
	public void setWpBrandId(String wp_brand_id) {
		this.wp_brand_id = wp_brand_id;
	}
	public String getCertEname() {
		return cert_ename == null ? "" : cert_ename;
	}
	public void setCertEname(String cert_ename) {
		this.cert_ename = cert_ename;
	}
	public String getCertPic() {
		return cert_pic == null ? "" : cert_pic;
	}
	public void setCertPic(String cert_pic) {
		this.cert_pic = cert_pic;
	}
	public String getCertCname() {
		return cert_cname == null ? "" : cert_cname;
	}
	public void setCertCname(String cert_cname) {
		this.cert_cname = cert_cname;
	}
	
}
