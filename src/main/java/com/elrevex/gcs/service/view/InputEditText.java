/*
 * Compound input field made of an EditText and a right-hand icon, configured from InputEditText
 * styleable attributes that are read by index. A string mode taken from attribute index 6 decides
 * what the icon does. In mode "0" the icon clears the text and is shown only while there is text.
 * In mode "1" each tap switches between showing and masking the password and swaps the icon image.
 * Callers read the trimmed text with getEditString and preload text with setString.
 */
package com.elrevex.gcs.service.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valbevio.R;

public class InputEditText extends RelativeLayout {

    private ImageView mRightIcon;
    public EditText mEditText;
    /**
     * Replaced in the constructor by attribute index 6. If that attribute is absent the value
     * becomes null, and then neither the text watcher nor the click listener does anything.
     */
    private String mInputType = "0";
    /**
     * Drives the mode "1" toggle: while it is false, the next tap reveals the password.
     */
    private boolean pwdIsHide = false;

    public InputEditText(Context context) {
        super(context);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_input_edit, this);
        mEditText = (EditText) this.findViewById(R.id.view_input_edit);
        mRightIcon = (ImageView) this.findViewById(R.id.view_input_icon);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputEditText);
        // Index 5 picks the icon image; without it the delete drawable is used.
        int drawable = a.getResourceId(5, R.mipmap.delete_edit_login_black);
        mRightIcon.setImageResource(drawable);
        String mHintText = a.getString(2);
        mEditText.setHint(mHintText);

        // Index 3 sets the starting icon visibility and defaults to hidden. In mode "0" the text
        // watcher overrides it on the first edit.
        boolean isShowIcon = a.getBoolean(3, false);
        if (isShowIcon) {
            mRightIcon.setVisibility(View.VISIBLE);
        } else {
            mRightIcon.setVisibility(View.GONE);
        }

        mInputType = a.getString(6);
        // Index 1 caps the length and defaults to 50 characters. setFilters swaps the whole filter
        // array, so any filters set on the EditText before this are dropped.
        int maxLength = a.getInt(1, 50);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // Index 4 picks keyboard and masking: 0 is phone, 1 is masked, 2 is masked with the
        // visible-password input type, and 3 is email. Any other value, including the default -1,
        // keeps the layout's settings.
        int editType = a.getInt(4, -1);
        if (editType == 0) { //手机号码格式
            mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (editType == 1) { //输入密码
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else if (editType == 2) {
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if(editType == 3) {
            mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        // Index 0 limits which characters can be typed; for example, "0123456789" lets only digits
        // through.
        String editDigits = a.getString(0);
        if (!TextUtils.isEmpty(editDigits)) {
            mEditText.setKeyListener(DigitsKeyListener.getInstance(editDigits));
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only mode "0" ties icon visibility to the content: an empty field hides the
                // icon, and "a" shows it.
                if (!TextUtils.isEmpty(mInputType) && mInputType.equals("0")) {
                    if (s.toString().length() > 0) {
                        mRightIcon.setVisibility(View.VISIBLE);
                    } else {
                        mRightIcon.setVisibility(View.GONE);
                    }
                }
            }
        });


        mRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mInputType) && mInputType.equals("0")) {
                    mEditText.setText("");
                } else if (!TextUtils.isEmpty(mInputType) && mInputType.equals("1")) {
                    if (!pwdIsHide) { //如果未隐藏密码
                        // 显示密码
                        mEditText.setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
                        // The cursor is placed at the trimmed length. For "ab  " it lands at index
                        // 2, before the trailing spaces.
                        mEditText.setSelection(mEditText.getText().toString().trim().length());
                        mRightIcon.setImageResource(R.mipmap.ic_password_show);
                    } else { //如果已经隐藏了密码
                        // 否则隐藏密码
                        mEditText.setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                        mEditText.setSelection(mEditText.getText().toString().trim().length());
                        mRightIcon.setImageResource(R.mipmap.ic_password_normal);
                    }
                    // The flag is flipped after the branch, so it records the state that the next
                    // tap will leave.
                    pwdIsHide = !pwdIsHide;
                }
            }
        });
    }

    public void setRightIcon(int mRes) {
        mRightIcon.setImageResource(mRes);
    }

    /**
     * In mode "0" the text watcher applies its own visibility rule again on the next edit.
     */
    public void setRightIconIsVisible(boolean isShow) {
        if (isShow) {
            mRightIcon.setVisibility(View.VISIBLE);
        } else {
            mRightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Trims the text, so "  abc " comes back as "abc".
     */
    public String getEditString(){
        return mEditText.getText().toString().trim();
    }

    /**
     * Null or empty input returns early and leaves the current text in place, so this method
     * cannot clear the field.
     */
    public void setString(String mContent){
        if(TextUtils.isEmpty(mContent)){
            return;
        }

        mEditText.setText(mContent);
        // The length filter may shorten the stored text, so the cursor is capped at the stored
        // length. With a maximum of 5, "abcdefg" is stored as "abcde" and the cursor goes to 5,
        // not 7.
        mEditText.setSelection(Math.min(mContent.trim().length(), mEditText.getText().length()));
    }

    public void setHintText(String mContent){
        mEditText.setHint(mContent);
    }

}
