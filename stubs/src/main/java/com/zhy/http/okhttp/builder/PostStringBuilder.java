/*
 * The body is text/plain in UTF-8 unless mediaType is called, and headers accumulate on the one
 * request builder.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Stand-in for okhttputils' PostStringBuilder: POSTs a string body. */
public class PostStringBuilder {

	private final Request.Builder request = new Request.Builder();
	private String content;
	private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

	public PostStringBuilder url(String url) {
		request.url(url);
		return this;
	}

	public PostStringBuilder content(String content) {
		this.content = content;
		return this;
	}

	public PostStringBuilder mediaType(MediaType mediaType) {
		this.mediaType = mediaType;
		return this;
	}

	public PostStringBuilder addHeader(String key, String val) {
		request.addHeader(key, val);
		return this;
	}

	public RequestCall build() {
		return new RequestCall(request.post(RequestBody.create(mediaType, content)).build());
	}
}
