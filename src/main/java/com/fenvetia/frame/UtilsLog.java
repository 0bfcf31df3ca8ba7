/*
 * Logs at error level and replaces a null msg with the text "null".
 */
package com.fenvetia.frame;

import android.util.Log;

/**日志输出*/
public class UtilsLog {

	public static void e(String tag, String msg) {
		Log.e(tag, msg == null ? "null" : msg);
	}
}
