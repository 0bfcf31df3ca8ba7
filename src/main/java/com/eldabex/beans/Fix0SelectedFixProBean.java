/*
 * Records one chosen repair product with its display names, price and a selected quantity, and can
 * be serialized. The String getters give "" for null, while the quantity is a plain int with a
 * default.
 */
package com.eldabex.beans;

import java.io.Serializable;

public class Fix0SelectedFixProBean implements Serializable{

	/**
	 * Fixed serial version id, so deserialization keeps working across recompiles as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 516840702131254691L;

	private String id;
	/**
	 * Starts at 1 for a new instance; setNumber stores any int, including 0 or a negative value,
	 * without checks.
	 */
	private int number = 1;// 选中份数
	private String brand_spic;
	/**
	 * 品类名
	 */
	private String category_name;
	/**
	 * 型号名
	 */
	private String series_name;
	/**
	 * 产品名
	 */
	private String product_name;
	/**
	 * 价格
	 */
	private String price;
	/**
	 * 品牌名
	 */
	private String brand_name;
	
	
	public String getId() {
		return id == null ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getBrandSpic() {
		return brand_spic == null ? "" : brand_spic;
	}

	public void setBrandSpic(String brand_spic) {
		this.brand_spic = brand_spic;
	}

	public String getCategoryName() {
		return category_name == null ? "" : category_name;
	}

	public void setCategoryName(String category_name) {
		this.category_name = category_name;
	}

	public String getSeriesName() {
		return series_name == null ? "" : series_name;
	}

	public void setSeriesName(String series_name) {
		this.series_name = series_name;
	}

	public String getProductName() {
		return product_name == null ? "" : product_name;
	}

	public void setProductName(String product_name) {
		this.product_name = product_name;
	}

	public String getPrice() {
		return price == null ? "" : price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Named with an underscore unlike the other accessors, so JavaBeans introspection sees this
	 * property as brand_name, not brandName.
	 */
	public String getBrand_name() {
		return brand_name == null ? "" : brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	
	
	
}
