/*
 * All callers share one main-looper Handler, one loading Dialog and one Toast. Each public method
 * does its UI work through onMain, so the static fields are only touched on the main thread.
 * showLoadingToast dismisses any earlier dialog first, so at most one is referenced at a time. The
 * text methods differ only in whether the toast is centred.
 */
package com.elrevex.gcs.service.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * 加载框与提示。可在任意线程调用，显示都切到主线程；新提示会替换上一条。
 */
public class ToastUtils {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static Dialog loading;
	private static Toast toast;

	private static void onMain(Runnable runnable) {
		// On the main thread the work runs at once instead of being posted; from any other thread
		// it is queued to the main looper.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			MAIN.post(runnable);
		}
	}

	/**
	 * 显示加载框，context 须为 Activity
	 */
	public static void showLoadingToast(final Context context) {
		onMain(new Runnable() {
			@Override
			public void run() {
				// Dismissing first keeps a second call from leaving the previous dialog on screen
				// with no reference left to close it.
				dismiss();
				// An application context cannot host a Dialog window, and a finishing Activity
				// should not get one. In both cases no dialog is shown.
				if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
					return;
				}
				loading = new Dialog(context);
				loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				loading.setContentView(new ProgressBar(context));
				// Only touches outside are ignored; the back key can still cancel the dialog
				// because setCancelable is untouched.
				loading.setCanceledOnTouchOutside(false);
				loading.show();
			}
		});
	}

	public static void dismissLoadingToast() {
		onMain(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		});
	}

	private static void dismiss() {
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
		// Cleared even when the dialog was not showing, so a finished dialog and its Activity are
		// not kept alive.
		loading = null;
	}

	/**
	 * 居中提示
	 */
	public static void showDialogToast(Context context, String msg) {
		show(context, msg, true);
	}

	public static void showDialogToast(Context context, int resId) {
		show(context, context.getString(resId), true);
	}

	public static void setCenter(Context context, String msg) {
		show(context, msg, true);
	}

	public static void set(Context context, String msg) {
		show(context, msg, false);
	}

	private static void show(Context context, final String msg, final boolean center) {
		// A null or empty message shows nothing and leaves the previous toast as it is.
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		// Taken before posting, so the queued Runnable holds the application context rather than
		// the caller's Activity.
		final Context app = context.getApplicationContext();
		onMain(new Runnable() {
			@Override
			public void run() {
				if (toast != null) {
					toast.cancel();
				}
				toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
				if (center) {
					toast.setGravity(Gravity.CENTER, 0, 0);
				}
				toast.show();
			}
		});
	}
}
