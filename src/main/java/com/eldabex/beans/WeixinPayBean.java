/*
 * Reply to a pay order request: return_code plus app id, partner id, prepay id, nonce, timestamp
 * and sign. All of them are strings that read as empty when absent, so callers can compare
 * return_code without a null check.
 */
package com.eldabex.beans;

/**
 * 微信下单返回：return_code 为 SUCCESS 时为调起支付的参数
 */
public class WeixinPayBean {

	private String return_code;
	private String appid;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	private String timestamp;
	private String sign;

	public String getReturnCode() {
		return return_code == null ? "" : return_code;
	}

	public String getAppid() {
		return appid == null ? "" : appid;
	}

	public String getPartnerid() {
		return partnerid == null ? "" : partnerid;
	}

	public String getPrepayid() {
		return prepayid == null ? "" : prepayid;
	}

	public String getNoncestr() {
		return noncestr == null ? "" : noncestr;
	}

	public String getTimestamp() {
		return timestamp == null ? "" : timestamp;
	}

	public String getSign() {
		return sign == null ? "" : sign;
	}
}
