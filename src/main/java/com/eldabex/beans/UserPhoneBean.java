/*
 * A user found by name: nickname, mobile number and token, each read as an empty string when
 * missing.
 */
package com.eldabex.beans;

/**
 * 按用户名查到的用户：用户名、手机号、token
 */
public class UserPhoneBean {

	private String nickname;
	private String mobiletel;
	private String token;

	public String getNickname() {
		return nickname == null ? "" : nickname;
	}

	public String getMobiletel() {
		return mobiletel == null ? "" : mobiletel;
	}

	public String getToken() {
		return token == null ? "" : token;
	}
}
