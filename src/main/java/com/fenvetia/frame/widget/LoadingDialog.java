/*
 * Titleless dialog showing the dialog_loading layout; the no-title feature is requested before
 * setContentView, as Android requires.
 */
package com.fenvetia.frame.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.valbevio.R;

/**加载中转圈的对话框*/
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_loading);
	}
}
