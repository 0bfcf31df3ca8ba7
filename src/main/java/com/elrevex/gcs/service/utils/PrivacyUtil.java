/*
 * Key-value storage in the "config_privacy" SharedPreferences file, with each write done
 * synchronously through commit. The instance is cached in a static field on first use, so contexts
 * passed later are ignored. Lists are stored by Java-serializing them, Base64-encoding the bytes
 * and saving the result as a string under the list key, and are read back by reversing those
 * steps.
 */
package com.elrevex.gcs.service.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class PrivacyUtil {
	private static SharedPreferences sharedPreferences;
	private static final String SHAREDNAME="config_privacy";

	/**
	 * 存放boolean数据
	 */
	public static void setBoolean(Context context, boolean value, String name){
		if(sharedPreferences==null){
			sharedPreferences=context.getSharedPreferences(SHAREDNAME, Context.MODE_PRIVATE);
		}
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
		if(sharedPreferences==null){
			sharedPreferences=context.getSharedPreferences(SHAREDNAME,Context.MODE_PRIVATE);
		}
		return sharedPreferences.getString(name, defaultValue);
	}

	/**
	 * 存放int数据
	 */
	public static void setInt(Context context, String name, Integer value){
		if(sharedPreferences==null){
			sharedPreferences=context.getSharedPreferences(SHAREDNAME,Context.MODE_PRIVATE);
		}
		// The Integer value is unboxed, so passing null throws.
		sharedPreferences.edit().putInt(name, value).commit();
	}

	/**
	 * 获取int数据
	 */
	public static Integer getInt(Context context, String name, Integer defaultValue){
		if(sharedPreferences==null){
			sharedPreferences=context.getSharedPreferences(SHAREDNAME,Context.MODE_PRIVATE);
		}
		// defaultValue is unboxed as well, so a null default throws.
		return sharedPreferences.getInt(name, defaultValue);
	}

	/**
	 * 清空数据
	 */
	public static void clearAllData(Context context){
		if(sharedPreferences==null){
			sharedPreferences=context.getSharedPreferences(SHAREDNAME,Context.MODE_PRIVATE);
		}
		// Clears this whole file, stored lists included.
		sharedPreferences.edit().clear().commit();
	}


	public static void putList(Context context,String listKey, List<? extends Serializable> list) {
		// Serialization errors are printed and swallowed, so the caller is not told when nothing
		// was stored; a null list stores nothing and leaves any old value in place.
		try {
			put(context,listKey, list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static <E extends Serializable> List<E> getList(Context context,String listKey) {
		try {
			// Unchecked cast: a stored list of another element type is only noticed when its
			// elements are used. A missing key, an empty string or a read failure returns null.
			return (List<E>) get(context,listKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 序列化对象后以Base64字符串存放 */
	private static void put(Context context,String listKey, Object object) throws IOException {
		if (object == null) {
			return;
		}
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
		objectOutputStream.writeObject(object);
		// Base64.DEFAULT inserts line breaks, which the DEFAULT decode in get accepts.
		String stringBase64 = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
		byteArrayOutputStream.close();
		objectOutputStream.close();
		// Stored through setString, so the list sits in the same file and key space as plain
		// values.
		setString(context,listKey, stringBase64);
	}

	/** 读取Base64字符串并反序列化为对象 */
	private static Object get(Context context,String listKey) throws IOException, ClassNotFoundException {
		// A key holding a non-string value makes getString throw, and getList catches that and
		// returns null.
		String stringBase64 = getString(context,listKey, null);
		if (TextUtils.isEmpty(stringBase64)) {
			return null;
		}
		byte[] byteArrayInputStream = Base64.decode(stringBase64.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream byteArrayInputStream2 = new ByteArrayInputStream(byteArrayInputStream);
		ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream2);
		Object object = objectInputStream.readObject();
		byteArrayInputStream2.close();
		objectInputStream.close();
		return object;
	}

}
