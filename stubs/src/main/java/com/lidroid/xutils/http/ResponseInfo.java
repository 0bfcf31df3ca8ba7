package com.lidroid.xutils.http;

/** Stand-in for xUtils 2 ResponseInfo: the result of a request. */
public class ResponseInfo<T> {
	public T result;
}
