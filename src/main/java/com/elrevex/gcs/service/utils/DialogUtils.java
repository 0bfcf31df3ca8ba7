/*
 * Builds and shows a two-button AlertDialog in one call without returning it. The context must be
 * able to host a window, such as an Activity.
 */
package com.elrevex.gcs.service.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

	/**
	 * 带标题、内容和左右两个按钮的确认框
	 */
	public static void showDialog(Context context, String title, String message, String negative, String positive,
			DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setNegativeButton(negative, negativeListener)
				.setPositiveButton(positive, positiveListener)
				.show();
	}
}
