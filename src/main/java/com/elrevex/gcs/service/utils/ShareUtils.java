/*
 * The same lazily cached SharedPreferences helpers as PrivacyUtil, but on a separate "config" file
 * with its own static instance, writing with commit and offering no int or list methods.
 */
package com.elrevex.gcs.service.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtils {
	private static SharedPreferences sharedPreferences;
	private static final String SHAREDNAME="config";

	/**
	 * 存放boolean数据
	 */
	public static void setBoolean(Context context, boolean value, String name){
		if(sharedPreferences==null){
			sharedPreferences=context.getSharedPreferences(SHAREDNAME, Context.MODE_PRIVATE);
		}
		// commit blocks until the write finishes, and its boolean result is ignored here.
		sharedPreferences.edit().putBoolean(name, value).commit();
	}

	/**
	 * 获取boolean数据
	 */
	public static boolean getBoolean(Context context,String name,boolean defaultValue){
		if(sharedPreferences==null){
			sharedPreferences=context.getSharedPreferences(SHAREDNAME,Context.MODE_PRIVATE);
		}
		return sharedPreferences.getBoolean(name, defaultValue);
	}

	/**
	 * 存放String数据
	 */
	public static void setString(Context context, String name,String value){
		if(sharedPreferences==null){
			sharedPreferences=context.getSharedPreferences(SHAREDNAME,Context.MODE_PRIVATE);
		}
		sharedPreferences.edit().putString(name, value).commit();
	}

	/**
	 * 获取String数据
	 */
	public static String getString(Context context,String name,String defaultValue){
		// Only getString checks the context for null: with a null context the cached instance must
		// already exist, or the next line throws NullPointerException.
		if(sharedPreferences==null&&context!=null){
			sharedPreferences=context.getSharedPreferences(SHAREDNAME,Context.MODE_PRIVATE);
		}
		return sharedPreferences.getString(name, defaultValue);
	}

	/**
	 * 清空数据
	 */
	public static void clearAllData(Context context){
		if(sharedPreferences==null){
			sharedPreferences=context.getSharedPreferences(SHAREDNAME,Context.MODE_PRIVATE);
		}
		// Removes every key in the "config" file and leaves the privacy file untouched.
		sharedPreferences.edit().clear().commit();
	}
}
