/*
 * Holds one brand record as strings, plus a selected flag, and can be serialized as a whole. Each
 * string getter turns a null field into "", so an unset value reads as an empty string; setters
 * store values unchanged. The selected flag is a plain boolean and is not touched by that null
 * handling.
 */
package com.eldabex.beans;

import java.io.Serializable;

public class BrandInfoItemBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies readable across builds as long as the
	 * fields stay compatible; without it Java computes one from the class shape, and any change
	 * breaks deserialization.
	 */
	private static final long serialVersionUID = 516840702131254691L;
	private String id;
	/**
	 * Underscored field names differ from the camel-case accessors, so property names by the
	 * JavaBean rule do not match the fields.
	 */
	private String brand_order_xy;
	private String brand_sname;
	private String brand_fname;
	private String use_field;
	private String seo_title;
	private String seo_description;
	private String seo_keyword;
	private String brand_story;
	private String opt_user_id;
	private String opt_user_name;
	private String brand_type;
	private String brand_spic;
	private String brand_bpic;
	/**
	 * Kept as text; any numeric use must parse it, and an unset value comes back as "", which does
	 * not parse as a number.
	 */
	private String brand_order;
	private String brand_memo;
	private String update_time;
	private String create_time;
	/**
	 * The only non-string field; it defaults to false and never goes through the null-to-empty
	 * handling of the getters.
	 */
	private boolean selected;
	
	/**
	 * Every string getter follows this pattern: null is read as "", other values pass through
	 * unchanged.
	 */
	public String getBrandStory() {
		return brand_story == null ? "" : brand_story;
	}
	public void setBrandStory(String brand_story) {
		this.brand_story = brand_story;
	}
	public String getBrandSname() {
		return brand_sname == null ? "" : brand_sname;
	}
	public void setBrandSname(String brand_sname) {
		this.brand_sname = brand_sname;
	}
	public String getUpdateTime() {
		return update_time == null ? "" : update_time;
	}
	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}
	public String getBrandOrderXy() {
		return brand_order_xy == null ? "" : brand_order_xy;
	}
	public void setBrandOrderXy(String brand_order_xy) {
		this.brand_order_xy = brand_order_xy;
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
	public String getBrandOrder() {
		return brand_order == null ? "" : brand_order;
	}
	public void setBrandOrder(String brand_order) {
		this.brand_order = brand_order;
	}
	public String getSeoKeyword() {
		return seo_keyword == null ? "" : seo_keyword;
	}
	public void setSeoKeyword(String seo_keyword) {
		this.seo_keyword = seo_keyword;
	}
	public String getOptUserId() {
		return opt_user_id == null ? "" : opt_user_id;
	}
	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}
	public String getBrandType() {
		return brand_type == null ? "" : brand_type;
	}
	public void setBrandType(String brand_type) {
		this.brand_type = brand_type;
	}
	public String getBrandSpic() {
		return brand_spic == null ? "" : brand_spic;
	}
	public void setBrandSpic(String brand_spic) {
		this.brand_spic = brand_spic;
	}
	public String getBrandMemo() {
		return brand_memo == null ? "" : brand_memo;
	}
	public void setBrandMemo(String brand_memo) {
		this.brand_memo = brand_memo;
	}
	public String getBrandBpic() {
		return brand_bpic == null ? "" : brand_bpic;
	}
	public void setBrandBpic(String brand_bpic) {
		this.brand_bpic = brand_bpic;
	}
	public String getUseField() {
		return use_field == null ? "" : use_field;
	}
	public void setUseField(String use_field) {
		this.use_field = use_field;
	}
	public String getId() {
		return id == null ? "" : id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSeoTitle() {
		return seo_title == null ? "" : seo_title;
	}
	public void setSeoTitle(String seo_title) {
		this.seo_title = seo_title;
	}
	public String getBrandFname() {
		return brand_fname == null ? "" : brand_fname;
	}
	public void setBrandFname(String brand_fname) {
		this.brand_fname = brand_fname;
	}
	public String getSeoDescription() {
		return seo_description == null ? "" : seo_description;
	}
	public void setSeoDescription(String seo_description) {
		this.seo_description = seo_description;
	}
	/**
	 * Named with the is prefix as JavaBean rules require for a boolean.
	 */
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	

}
