package com.elrevex.gcs.service.wxapi;

/**
 * WeChat's error reply {errcode, errmsg}, read with Gson.
 */
public class WXErrorInfo {
	/**
	 * Only the message text is kept; errcode is not mapped.
	 */
	private String errmsg;

	public String getErrmsg() {
		return errmsg;
	}
}
