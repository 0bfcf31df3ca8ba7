package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/** Stand-in for okhttputils' StringCallback: the body as a String. */
public abstract class StringCallback extends Callback<String> {

	@Override
	public String parseNetworkResponse(Response response, int id) throws IOException {
		return response.body().string();
	}
}
