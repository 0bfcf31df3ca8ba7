package com.fenvetia.frame;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.lidroid.xutils.R;
import com.fenvetia.frame.widget.LoadingDialog;

import java.util.List;

public class UIUtil {

	/**
	 * One shared dialog for the whole app; a new show dismisses the old one before replacing
	 * the reference.
	 */
	protected static LoadingDialog uiLoadingDialog;

	public static void showLoadingDialog(Context ctx) {
		showLoadingDialog(ctx, true);
	}

	/**
	 *             是否可以取消的dialog
	 */
	public static void showLoadingDialog(Context ctx, boolean cancelable) {

		// Dismisses a dialog still showing and drops the reference before a new one is shown.
		if (uiLoadingDialog != null) {
			dismissLoadingDialog();
		}

		// Showing can fail if the context is not a running activity; the error is only logged.
		try {
			uiLoadingDialog = new LoadingDialog(ctx);
			uiLoadingDialog.show();
			// Touches outside never cancel; the back key cancels only when cancelable is true.
			uiLoadingDialog.setCanceledOnTouchOutside(false);
			uiLoadingDialog.setCancelable(cancelable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消正在转圈的dialog
	 */
	public static void dismissLoadingDialog() {

		try {
			if (uiLoadingDialog != null && uiLoadingDialog.isShowing()) {
				uiLoadingDialog.dismiss();
			}
			// Cleared even when the dialog was not showing, so the next show starts fresh.
			uiLoadingDialog = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 控制当前Dialog点击外部是否可以取消，没有Dialog时不做处理
	 * 
	 * @param cancelOut
	 */
	public static void setLoadingDialogCanceledOnTouchOutside(boolean cancelOut) {
		if (uiLoadingDialog != null) {
			uiLoadingDialog.setCanceledOnTouchOutside(cancelOut);
		}
	}

	/**
	 * 选择
	 * 
	 * @param activity
	 * @param textViews
	 * @param id
	 */
	public static void selectOne(Activity activity, List<TextView> textViews, String id) {
		// A null or empty list does nothing; id must not be null when the list has items.
		if (textViews == null || textViews.size() <= 0) {
			return;
		}
		for (int i = 0; i < textViews.size(); i++) {
			TextView v = textViews.get(i);
			// Tag matching uses equals, so each view's tag must be a String equal to the id to be
			// highlighted.
			if (id.equals(v.getTag())) {
				v.setBackgroundColor(activity.getResources().getColor(R.color.blue_offen));
				v.setTextColor(activity.getResources().getColor(R.color.white));
			} else {
				v.setBackgroundColor(activity.getResources().getColor(R.color.gray_bg));
				v.setTextColor(activity.getResources().getColor(R.color.blue_offen));
			}
		}
	}

}
