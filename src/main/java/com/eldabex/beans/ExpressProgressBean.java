/*
 * One tracking step, time and text, each empty rather than null.
 */
package com.eldabex.beans;

/**
 * 快递进度：时间、内容
 */
public class ExpressProgressBean {

	private String time;
	private String context;

	public String getTime() {
		return time == null ? "" : time;
	}

	public String getContext() {
		return context == null ? "" : context;
	}
}
