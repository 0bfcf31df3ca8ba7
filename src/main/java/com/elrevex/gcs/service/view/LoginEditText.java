/*
 * Compound login field made of an EditText, an optional top divider line and an optional eye icon,
 * all configured once in init from the LoginEditText styleable attributes. The attributes are read
 * inside try/finally, so the TypedArray is recycled even if a setter throws. When the eye is
 * enabled, each tap calls togglePassword, which switches the masking and the icon together. The
 * remaining public methods pass enable, click and focus state to the inner EditText rather than to
 * this layout.
 */
package com.elrevex.gcs.service.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valbevio.R;

public class LoginEditText extends FrameLayout {

    private static final String TAG = "LoginEditText";

    private EditText editText;
    /**
     * Assigned only when the showEye attribute is true. togglePassword uses it and is reached only
     * from the click listener set up in that same branch.
     */
    private ImageView imageValidfy;
    private View topLine;

    /**
     * It starts as false, which matches the masked icon that init sets.
     */
    private boolean showPassword = false;

    public LoginEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.login_edit_text, this);

        editText = (EditText) findViewById(R.id.editText);
        topLine = findViewById(R.id.topLine);

        // Reads through the theme with no default style, so each value comes from the XML
        // attributes or the theme, and otherwise falls back to the defaults passed to each getter.
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.LoginEditText, 0, 0);
        try {
            // 是否显示顶部分割线
            topLine.setVisibility(typedArray.getBoolean(R.styleable.LoginEditText_let_9_showTopLine,
                    true) ? VISIBLE : GONE);
            // 设置EditText是否可编辑
            if (typedArray.getBoolean(R.styleable.LoginEditText_let_4_editable, true)) {
                editText.setEnabled(true);
            } else {
                editText.setEnabled(false);
            }
            // 设置EditText是否可点击
            if (typedArray.getBoolean(R.styleable.LoginEditText_let_3_clickable, true)) {
                editText.setClickable(true);
            } else {
                editText.setClickable(false);
            }
            // 设置EditText字符长度的最大值
            int textLength = typedArray.getInt(R.styleable.LoginEditText_let_7_maxLength, 20);
            // A maxLength of 0 falls back to 20, the same as the default when the attribute is
            // unset. A value of 11, for example, caps input at 11 characters.
            if (textLength != 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLength)});
            } else {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
            // 设置EditText是否可聚焦
            if (typedArray.getBoolean(R.styleable.LoginEditText_let_5_focusable, true)) {
                editText.setFocusable(true);
            } else {
                editText.setFocusable(false);
            }
            // 设置EditText的默认提示信息
            String hint = typedArray.getString(R.styleable.LoginEditText_let_2_hint);
            if (hint == null) {
                hint = "";
            }
            editText.setHint(hint);
            // 设置EditText右边图提示
            if (typedArray.getBoolean(R.styleable.LoginEditText_let_8_showEye, false)) {
                imageValidfy = (ImageView) findViewById(R.id.imageValify);
                imageValidfy.setVisibility(View.VISIBLE);
                imageValidfy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        togglePassword();
                    }
                });
                // The cast assumes the parent layout supplies margin layout params. setMargins
                // takes raw pixels, so the 15-pixel left gap does not scale with screen density.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) imageValidfy
                        .getLayoutParams();
                marginLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                marginLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                marginLayoutParams.setMargins(15, 0, 0, 0);
                imageValidfy.setLayoutParams(marginLayoutParams);
                imageValidfy.setImageResource(R.mipmap.ic_password_normal);
            }
            // 设置EditText的输入类型（密码或电话）
            int inputType = typedArray.getInt(R.styleable.LoginEditText_let_6_inputType, 0);
            if (inputType == 1) {
                // Password type is set with the text class flag; the masking itself comes from the
                // transformation method on the next line.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else if (inputType == 2) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            // 设置EditText可输入字符的约束，例如“1234567890”
            String digitsPattern = typedArray.getString(R.styleable.LoginEditText_let_1_digits);
            if(digitsPattern != null && !digitsPattern.isEmpty()) {
                // DigitsKeyListener also acts as an InputFilter, so only characters that appear in
                // the pattern are accepted.
                editText.setFilters(new InputFilter[]{DigitsKeyListener.getInstance(digitsPattern)});
            }
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * The flag is flipped first, and then the icon and transformation are set to match it. The
     * cursor then moves to the end of the text, index 6 for a six-character password.
     */
    private void togglePassword() {
        showPassword = !showPassword;
        if (showPassword) {
            imageValidfy.setImageResource(R.mipmap.ic_password_show);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            imageValidfy.setImageResource(R.mipmap.ic_password_normal);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(editText.length());
    }

    public String getTextString() {
        // Not trimmed, unlike InputEditText.getEditString.
        return editText.getText().toString();
    }

    public void setTextString(String content) {
        // The text goes through the EditText's filters, so content longer than the length cap is
        // cut.
        editText.setText(content);
    }

    public boolean isEditable() {
        // Reports the enabled flag, which is set by the editable attribute and by setEnableEdit
        // and setUnEnableEdit.
        return editText.isEnabled();
    }

    public void setEnableEdit() {
        editText.setEnabled(true);
    }

    public void setUnEnableEdit() {
        editText.setEnabled(false);
    }

    @Override
    public boolean isClickable() {
        return editText.isClickable();
    }

    public void setMyClickable() {
        editText.setClickable(true);
    }

    public void setMyUnClickable() {
        editText.setClickable(false);
    }

    public boolean isMyFocusable() {
        // Reports whether the EditText has focus right now, not whether it can take focus, so it
        // stays false after setMyFocusable until the field actually gains focus.
        return editText.isFocused();
    }

    public void setMyFocusable() {
        editText.setFocusable(true);
    }

    public void setMyUnFocusable() {
        editText.setFocusable(false);
    }
}
