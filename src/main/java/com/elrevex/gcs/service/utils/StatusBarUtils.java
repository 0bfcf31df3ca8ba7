/*
 * Colours the status bar with R.color.title_bg. setStatusBarColor only takes effect once
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which is why the flag is added first.
 */
package com.elrevex.gcs.service.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.valbevio.R;

public class StatusBarUtils {

	/**
	 * 状态栏设为标题栏颜色
	 */
	public static void statusSetting(Activity activity) {
		Window window = activity.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(ContextCompat.getColor(activity, R.color.title_bg));
	}
}
