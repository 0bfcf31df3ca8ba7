/*
 * Adds login and registration Activities to a static weak-keyed set. Adding the same Activity
 * twice keeps one entry.
 */
package com.elrevex.gcs.service.utils;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 记录登录、注册流程的 Activity（弱引用，已回收的自动移除）
 */
public class MyActivityCollector {
	private static final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}
}
