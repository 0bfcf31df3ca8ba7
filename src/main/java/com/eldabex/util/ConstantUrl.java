/*
 * Builds each server endpoint by appending a fixed path and a trailing question mark to one base
 * address, so callers only append query parameters. All derived URLs are computed once, when the
 * class loads.
 */
package com.eldabex.util;

public class ConstantUrl {
	/**
	 * Although this is not final, reassigning it later does not change the derived URLs, which
	 * already hold strings built at class load.
	 */
	private static String baseUrl =     "http://203.0.113.10:13809/";
	
	/**************** ERP通用接口地址  ***************/
	public static final String commonUrl = baseUrl + "common?";
	/**************** ERP公司相关接口地址  ***************/
	public static final String compUrl = baseUrl + "comp?";
	/**************** ERP服务相关接口地址  ***************/
	public static final String serviceUrl = baseUrl + "SERVICE?";
	/**************** ERP订单相关接口地址  ***************/
	public static final String orderUrl = baseUrl + "ORDER?";
	/**************** ERP工程师相关接口地址  ***************/
	public static final String engineerUrl = baseUrl + "ENGINEER?";
	/**************** ERP申请工程师  ***************/
	public static final String raiseUrl = baseUrl + "RAISE?";
	/**************** ERP客户  ***************/
	public static final String customerUrl = baseUrl + "CUSTOMER?";
	/**************** ERP商品相关接口地址  ***************/
	public static final String goodUrl = baseUrl + "GOOD?";
	/**************** ERP收入相关接口地址  ***************/
	public static final String incomeUrl = baseUrl + "INCOME?";
	/**************** ERP器姐登录相关接口地址  ***************/
	public static final String supplyUrl = baseUrl + "SUPPLY?";
	/**************** ERP服务产品接口地址  ***************/
	public static final String wpUrl = baseUrl + "WP?";
	/**************** ERP送货地址接口地址  ***************/
	public static final String deliveryUrl = baseUrl + "DELIVERY?";
	/**************** ERP服务故障接口地址  ***************/
	public static final String faultUrl = baseUrl + "FAULT?";
	/**************** ERP服务产品型号接口地址  ***************/
	public static final String wpmodelUrl = baseUrl + "WPMODEL?";
	/**************** ERP用户中心接口地址  ***************/
	public static final String userUrl = baseUrl + "USER?";
}
