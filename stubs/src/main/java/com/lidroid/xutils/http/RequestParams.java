package com.lidroid.xutils.http;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/** Stand-in for xUtils 2 RequestParams: body parameters, sent form-urlencoded. */
public class RequestParams {

	private final FormBody.Builder form = new FormBody.Builder();

	public void addBodyParameter(String name, String value) {
		form.add(name, value == null ? "" : value);
	}

	public RequestBody getEntity() {
		return form.build();
	}
}
