/*
 * One home ad's image address, link and title; a missing field reads as an empty string, never
 * null.
 */
package com.eldabex.beans;

/**
 * 首页广告：图片地址、链接、标题
 */
public class ADBean {

	private String image_url;
	private String url;
	private String title;

	public String getImageUrl() {
		return image_url == null ? "" : image_url;
	}

	public String getUrl() {
		return url == null ? "" : url;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}
}
