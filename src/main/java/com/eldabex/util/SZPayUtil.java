/*
 * Holds one static method that takes an Activity and a string.
 */
package com.eldabex.util;

import android.app.Activity;

public class SZPayUtil {
	public static void wechatPay(Activity context, String tnStr){
	}
}
