/*
 * Shows a phone number in an inflated layout and, when tapped, either asks for confirmation in a
 * dialog or at once starts a call or dial intent. Settings come from XML attributes or from the
 * setters. The number used for the intent (mPhoneNumber) is kept apart from the shown text
 * (tv_number), so both setters must be called to keep them matching. A direct call first asks the
 * hosting BaseActivity through mayCall and does nothing when it returns false.
 */
package com.fenvetia.frame.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetia.frame.BaseActivity;
import com.lidroid.xutils.R;

public class HotlinePhoneView extends LinearLayout {
    /**
     * Values for mAction; doAction treats any value other than ACTION_CALL as a dial.
     */
    public static final int ACTION_CALL = 0;
    public static final int ACTION_DIAL = 1;

    private TextView             tv_number;
    private String               mPhoneNumber;
    private boolean              mIsShowDialog = true;
    private int                  mAction;
    private CustomAlertDlg       mCustomDlg;

    public HotlinePhoneView(Context context) {
        super(context);
        init(context);
    }

    public HotlinePhoneView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the number, the dialog flag (default true) and the action (default 0, ACTION_CALL)
        // from the HotlineView styleable before init builds the view.
        TypedArray Attributes = context.obtainStyledAttributes(attrs, R.styleable.HotlineView);
        mPhoneNumber = Attributes.getString(R.styleable.HotlineView_phoneNumber);
        mIsShowDialog = Attributes.getBoolean(R.styleable.HotlineView_showDialog, true);
        mAction = Attributes.getInteger(R.styleable.HotlineView_action, 0);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then added to this layout; the click listener is on the
        // inflated child, so taps on it start the action.
        View view = inflater.inflate(R.layout.telephone_hotline_view, null);
        tv_number = (TextView) view.findViewById(R.id.telephone_view_tv_number);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mIsShowDialog) {
                    showCallPhoneDlg(context);
                } else {
                    doAction(context);
                }
            }
        });
        this.addView(view);
    }

    private void showCallPhoneDlg(final Context context) {
        mCustomDlg = new CustomAlertDlg(context, 3);
        mCustomDlg.setBtnOKListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doAction(context);
                mCustomDlg.dismiss();
            }
        });
        mCustomDlg.setBtnCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDlg.dismiss();
            }
        });
        // Title and message are set after show() and read mPhoneNumber when the dialog opens, so a
        // later setPhoneNumber affects the next tap.
        mCustomDlg.show();
        mCustomDlg.setTitle("呼叫" + mPhoneNumber);
        mCustomDlg.getTextView().setText("呼叫" + mPhoneNumber);
    }

    private void doAction(Context context) {
        Uri uri = Uri.parse("tel:" + mPhoneNumber);
        Intent intent = new Intent();
        intent.setData(uri);
        if (mAction == ACTION_CALL) {
            // Here the context must be a BaseActivity; when mayCall returns false, no intent is
            // started.
            if (!((BaseActivity) context).mayCall()) return;
            intent.setAction(Intent.ACTION_CALL);
        } else {
            intent.setAction(Intent.ACTION_DIAL);
        }
        context.startActivity(intent);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    public void setPhoneText(String phoneNumber) {
        this.tv_number.setText(phoneNumber);
    }

    public void setAction(int action) {
        this.mAction = action;
    }

    public void setShowDialog(boolean isShowDialog) {
        this.mIsShowDialog = isShowDialog;
    }
}
