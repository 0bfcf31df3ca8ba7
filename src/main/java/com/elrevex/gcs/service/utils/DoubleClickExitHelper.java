/*
 * Keeps the Activity passed to its constructor in a final field.
 */
package com.elrevex.gcs.service.utils;

import android.app.Activity;

/**
 * 双击返回键退出（所属页面）
 */
public class DoubleClickExitHelper {
	private final Activity activity;

	public DoubleClickExitHelper(Activity activity) {
		this.activity = activity;
	}
}
