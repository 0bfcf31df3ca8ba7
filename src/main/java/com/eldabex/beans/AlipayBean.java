package com.eldabex.beans;

/**
 * 支付宝下单返回：return_code 为 SUCCESS 时 pay_info 为订单信息
 */
public class AlipayBean {

	private String return_code;
	private String pay_info;

	/**
	 * A missing return_code reads as an empty string, which is never SUCCESS.
	 */
	public String getReturnCode() {
		return return_code == null ? "" : return_code;
	}

	public String getPayInfo() {
		return pay_info == null ? "" : pay_info;
	}
}
