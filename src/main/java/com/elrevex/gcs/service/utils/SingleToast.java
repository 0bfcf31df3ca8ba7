/*
 * Cancels the previous Toast before showing a new centred one. Each Toast is built on the
 * application context, so the static field holds no Activity.
 */
package com.elrevex.gcs.service.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 只保留一个 Toast，新的替换旧的
 */
public class SingleToast {
	private static Toast toast;

	public static void showMiddleToast(Context context, String msg) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
