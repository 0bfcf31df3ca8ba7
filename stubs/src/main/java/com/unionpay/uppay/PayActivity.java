package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for UnionPay's pay screen (billing, not rebuilt): returns at once with pay_result "cancel"
 * unless a test set another answer with setNextResult, used once.
 */
public class PayActivity extends Activity {

	private static String nextResult;

	public static synchronized void setNextResult(String result) {
		nextResult = result;
	}

	private static synchronized String takeResult() {
		String result = nextResult;
		nextResult = null;
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String result = takeResult();
		setResult(RESULT_OK, new Intent().putExtra("pay_result", result != null ? result : "cancel"));
		finish();
	}
}
