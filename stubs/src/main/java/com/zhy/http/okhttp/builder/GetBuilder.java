/*
 * build appends the query parameters in insertion order, and a repeated key keeps its last value.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Stand-in for okhttputils' GetBuilder. */
public class GetBuilder {

	private String url;
	private final Map<String, String> params = new LinkedHashMap<>();

	public GetBuilder url(String url) {
		this.url = url;
		return this;
	}

	public GetBuilder addParams(String key, String val) {
		params.put(key, val);
		return this;
	}

	public RequestCall build() {
		HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			b.addQueryParameter(e.getKey(), e.getValue());
		}
		return new RequestCall(new Request.Builder().url(b.build()).build());
	}
}
