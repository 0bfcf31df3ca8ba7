/*
 * Groups four result lists, one per product kind: service products, series fix products, models
 * and model sell entries. Each getter returns an empty list instead of null.
 */
package com.eldabex.beans;

import java.util.ArrayList;
import java.util.List;

public class SearchProductAllBean {
	
	
	private List<ServiceProBean> wp_service_product;
	private List<ServiceFixProBean> wp_series_fix_product;
	private List<ServiceModelBean> wp_model;
	private List<ServiceModelSellBean> wp_model_sel;
	
	/**
	 * When the field is null, this getter and the three below build a new ArrayList on each call
	 * without storing it, so elements added to that list are lost; call the setter to attach a
	 * list. A stored list is returned by reference, so changes made through it show up in this
	 * bean.
	 */
	public List<ServiceProBean> getWp_service_product() {
		return (wp_service_product==null)?new ArrayList<ServiceProBean>():wp_service_product;
	}
	public void setWp_service_product(List<ServiceProBean> wp_service_product) {
		this.wp_service_product = wp_service_product;
	}
	public List<ServiceFixProBean> getWp_series_fix_product() {
		return (wp_series_fix_product==null)?new ArrayList<ServiceFixProBean>():wp_series_fix_product;
	}
	public void setWp_series_fix_product(
			List<ServiceFixProBean> wp_series_fix_product) {
		this.wp_series_fix_product = wp_series_fix_product;
	}
	public List<ServiceModelBean> getWp_model() {
		return (wp_model==null)?new ArrayList<ServiceModelBean>():wp_model;
	}
	public void setWp_model(List<ServiceModelBean> wp_model) {
		this.wp_model = wp_model;
	}
	public List<ServiceModelSellBean> getWp_model_sel() {
		return (wp_model_sel==null)?new ArrayList<ServiceModelSellBean>():wp_model_sel;
	}
	public void setWp_model_sel(List<ServiceModelSellBean> wp_model_sel) {
		this.wp_model_sel = wp_model_sel;
	}

}
