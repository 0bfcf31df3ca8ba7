/*
 * Order number and total from an order request; missing values read as empty strings.
 */
package com.eldabex.beans;

/**
 * 下单返回结果：订单号与订单金额
 */
public class AddOrderBean {

	private String order_no;
	private String total_money;

	public String getOrder_no() {
		return order_no == null ? "" : order_no;
	}

	public String getTotal_money() {
		return total_money == null ? "" : total_money;
	}
}
