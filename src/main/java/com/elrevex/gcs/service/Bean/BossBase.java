package com.elrevex.gcs.service.Bean;

/**
 * Reply of the service APIs: {success, msg, data}. data keeps the JSON text of whatever the server
 * sent (object, array or plain value), read with FastJsonUtils.
 */
public class BossBase {
	private boolean success;
	private String msg;
	/**
	 * Text, not a typed object: callers parse it again with FastJsonUtils into the type they
	 * expect.
	 */
	private String data;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
