/*
 * Reports whether the device has an active network that says it is available, using the given
 * context's ConnectivityManager; no active network yields false.
 */
package com.elrevex.gcs.service.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MyNetUtils {
	/**
	 * 判断网络是否可用
	 */
	public static boolean isOpenNetwork(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if (info != null) {
			return info.isAvailable();
		}

		return false;

	}

}
