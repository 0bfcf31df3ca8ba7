/*
 * The server's date and time as two strings, empty when missing.
 */
package com.eldabex.beans;

/**
 * 服务器当前日期与时间
 */
public class CurrentTimeBean {

	private String date;
	private String time;

	public String getDate() {
		return date == null ? "" : date;
	}

	public String getTime() {
		return time == null ? "" : time;
	}
}
