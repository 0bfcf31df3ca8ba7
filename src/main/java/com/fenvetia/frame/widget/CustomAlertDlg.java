/*
 * Builds the dialog from R.layout.dialog_custom_alert in the constructor and wires both buttons to
 * dismiss it by default. Callers set the title with setTitle and the message through getTextView,
 * and may replace either button's listener. A replaced listener no longer dismisses the dialog
 * unless it calls dismiss() itself.
 */
package com.fenvetia.frame.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valbevio.R;

/**
 * 自定义提示框：标题、内容、确定/取消按钮。type 3 显示取消按钮，其它只有确定
 */
public class CustomAlertDlg extends Dialog {

	private TextView titleView;
	private TextView textView;
	private View btnOK;
	private View btnCancel;

	public CustomAlertDlg(Context context, int type) {
		super(context);
		// requestWindowFeature must run before setContentView; in the other order the window
		// throws because content has already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_custom_alert);
		titleView = (TextView) findViewById(R.id.custom_alert_title);
		textView = (TextView) findViewById(R.id.custom_alert_text);
		btnOK = findViewById(R.id.custom_alert_ok);
		btnCancel = findViewById(R.id.custom_alert_cancel);
		btnCancel.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
		View.OnClickListener dismiss = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		btnOK.setOnClickListener(dismiss);
		btnCancel.setOnClickListener(dismiss);
	}

	/**
	 * Routes the title to the layout's own title view, since FEATURE_NO_TITLE hides the window
	 * title.
	 */
	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public TextView getTextView() {
		return textView;
	}

	public void setBtnOKListener(View.OnClickListener listener) {
		btnOK.setOnClickListener(listener);
	}

	public void setBtnCancelListener(View.OnClickListener listener) {
		btnCancel.setOnClickListener(listener);
	}
}
