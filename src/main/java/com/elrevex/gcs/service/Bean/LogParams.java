package com.elrevex.gcs.service.Bean;

/**
 * The username sent to oauth/token as JSON: the login type (PASSWORD, SMS or WECHAT) with its
 * username and password.
 */
public class LogParams {
	/**
	 * These names become the JSON keys, so renaming a field changes what is sent.
	 */
	private String loginType;
	private String username;
	private String password;

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
