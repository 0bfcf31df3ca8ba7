/*
 * Wraps one private SharedPreferences file named by PREFERENCE_NAME. Every put uses commit(),
 * which writes to disk synchronously on the calling thread and returns whether the write
 * succeeded.
 */
package com.fenvetia.frame;

import android.content.Context;
import android.content.SharedPreferences;

/**存取 SharedPreferences，全部存在一个文件里*/
public class PreferencesUtils {

	private static final String PREFERENCE_NAME = "valbevio";

	/** 登录用户 LoginBean 的 json */
	public static final String PREFERENCE_KEY_LOGIN = "login_bean";

	private static SharedPreferences get(Context context) {
		// Every call fetches the same file by name; the framework returns one shared instance per
		// name.
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static boolean putString(Context context, String key, String value) {
		return get(context).edit().putString(key, value).commit();
	}

	/** 没有时返回 null */
	public static String getString(Context context, String key) {
		// The null default lets callers tell a missing key apart from a stored empty string.
		return get(context).getString(key, null);
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		return get(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		return get(context).getBoolean(key, defaultValue);
	}
}
