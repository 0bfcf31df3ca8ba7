package com.elrevex.gcs.service.wxapi;

/**
 * WeChat's sns/userinfo reply, read with Gson.
 */
public class WXUserInfo {
	/**
	 * Only unionid is mapped; Gson skips the other reply keys.
	 */
	private String unionid;

	public String getUnionid() {
		return unionid;
	}
}
