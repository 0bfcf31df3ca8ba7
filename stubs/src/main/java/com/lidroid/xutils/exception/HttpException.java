/*
 * This stub has fewer constructors than the library; exceptionCode stays 0 unless the two-argument
 * constructor sets it.
 */
package com.lidroid.xutils.exception;

/** Stand-in for xUtils 2 HttpException. */
public class HttpException extends Exception {

	private int exceptionCode;

	public HttpException() {
	}

	public HttpException(Throwable cause) {
		super(cause);
	}

	public HttpException(int exceptionCode, String detailMessage) {
		super(detailMessage);
		this.exceptionCode = exceptionCode;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
