/*
 * Static helpers for input checks and money text.
 */
package com.fenvetia.frame;

import android.os.Build;

import java.util.Locale;

/**常用判断和格式化*/
public class NormalUtils {

	/** 运行在模拟器上时为 true */
	public static boolean isSimulator = Build.FINGERPRINT.startsWith("generic")
			|| Build.FINGERPRINT.contains("emulator") || Build.MODEL.contains("Emulator")
			|| Build.MODEL.contains("Android SDK built for");

	/** null 或 "" 时为 true，不去空格 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 11位手机号，1开头 */
	public static boolean isPhone(String phone) {
		// The pattern is 1, then a digit from 3 to 9, then nine more digits. matches() needs the
		// whole string, so "13912345678" passes and a leading space fails.
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	/** 用户名为6-12位字符(数字或字母)，首位为字母 */
	public static boolean isUserName(String name) {
		// "a12345" passes with six characters; "1abcde" fails because it starts with a digit.
		return name != null && name.matches("[a-zA-Z][a-zA-Z0-9]{5,11}");
	}

	/** 金额保留两位小数，如 120.00 */
	public static String double2money(double money) {
		// Locale.US keeps a dot as the decimal separator whatever the device locale; 120 gives
		// "120.00".
		return String.format(Locale.US, "%.2f", money);
	}
}
