/*
 * SMS code reply; result is an int, so an absent value is 0, while the strings read as empty.
 */
package com.eldabex.beans;

/**
 * 短信验证码返回结果：result，Message，code 发送的验证码
 */
public class MsgCodeBean {

	private int result;
	private String Message;
	private String code;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return Message == null ? "" : Message;
	}

	public String getCode() {
		return code == null ? "" : code;
	}
}
