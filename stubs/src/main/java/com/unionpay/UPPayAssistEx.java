package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the UnionPay SDK (billing, not rebuilt): opens the given pay screen for a result (request code 10). */
public class UPPayAssistEx {

	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String orderInfo, String mode) {
		// Unlike the UnionPay SDK, mode here picks no server.
		activity.startActivityForResult(new Intent(activity, payActivity).putExtra("tn", orderInfo), 10);
	}
}
