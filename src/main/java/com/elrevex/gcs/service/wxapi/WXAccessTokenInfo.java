package com.elrevex.gcs.service.wxapi;

/**
 * WeChat's sns/oauth2/access_token (and refresh_token) reply, read with Gson.
 */
public class WXAccessTokenInfo {
	/**
	 * Names match WeChat's reply keys because Gson fills fields by name.
	 */
	private String access_token;
	private String refresh_token;
	private String openid;

	public String getAccess_token() {
		return access_token;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public String getOpenid() {
		return openid;
	}
}
