package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

/** Stand-in for okhttputils' OkHttpUtils: builders for real requests through OkHttp 3. */
public class OkHttpUtils {

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public static PostStringBuilder postString() {
		return new PostStringBuilder();
	}
}
