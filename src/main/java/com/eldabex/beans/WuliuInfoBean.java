package com.eldabex.beans;

/**
 * 物流信息：时间、内容
 */
public class WuliuInfoBean {

	private String time;
	private String context;

	public String getTime() {
		return time == null ? "" : time;
	}

	public String getContext() {
		return context == null ? "" : context;
	}
}
