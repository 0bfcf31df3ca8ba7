package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's PayTask (billing, not rebuilt): pay answers unpaid (6001, user cancelled)
 * unless a test set another answer with setNextResult, used once.
 */
public class PayTask {

	private static String nextResult;

	public PayTask(Activity activity) {
	}

	public static synchronized void setNextResult(String result) {
		nextResult = result;
	}

	private static synchronized String takeResult() {
		String result = nextResult;
		nextResult = null;
		return result;
	}

	/**
	 * Unlike Alipay's, shows no payment screen and returns the set answer at once.
	 */
	public String pay(String orderInfo) {
		String result = takeResult();
		return result != null ? result : "resultStatus={6001};result={};memo={用户取消}";
	}

	public boolean checkAccountIfExist() {
		return false;
	}

	public String getVersion() {
		return "stand-in";
	}
}
