/*
 * Submit reply: int result (0 if absent) and order number (empty if missing).
 */
package com.eldabex.beans;

/**
 * 提交申请返回结果：result 与订单号
 */
public class NormalOrderNumBean {

	private int result;
	private String order_no;

	public int getResult() {
		return result;
	}

	public String getOrder_no() {
		return order_no == null ? "" : order_no;
	}
}
