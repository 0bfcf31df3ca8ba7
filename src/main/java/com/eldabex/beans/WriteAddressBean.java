/*
 * Save-address reply: int result (0 if absent), a message and the saved address id, with the
 * strings empty when missing.
 */
package com.eldabex.beans;

/**
 * 保存地址返回结果：result，Message，地址id
 */
public class WriteAddressBean {

	private int result;
	private String Message;
	private String id;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return Message == null ? "" : Message;
	}

	public String getId() {
		return id == null ? "" : id;
	}
}
