package com.lidroid.xutils.http.client;

/** Stand-in for xUtils 2 HttpRequest: its HttpMethod only. */
public class HttpRequest {
	public enum HttpMethod {
		/**
		 * Only GET and POST; xUtils also has PUT, DELETE and more.
		 */
		GET, POST
	}
}
