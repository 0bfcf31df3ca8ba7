/*
 * Generic reply: an int result, 0 when absent, and a message that is never null.
 */
package com.eldabex.beans;

/**
 * 通用返回结果：result 1 成功，0 失败，Message 提示信息
 */
public class NormalBean {

	private int result;
	private String Message;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return Message == null ? "" : Message;
	}
}
