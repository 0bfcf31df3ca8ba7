/*
 * Collects a new password twice, checks that the two entries match and are at least six characters
 * long, then posts the phone number, SMS code and password as JSON to the reset endpoint. The
 * phone and code come from the intent extras read in initDatas, and they stay null if the
 * launching intent carries no extras. On a successful response the callback sets the HASPASSWORD
 * preference flag and calls setHttpUserLogin with the phone and the stored password. A failed HTTP
 * call only closes the loading indicator.
 */
package com.elrevex.gcs.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.utils.LogUtils;
import com.elrevex.gcs.service.utils.ShareUtils;
import com.elrevex.gcs.service.utils.ToastUtils;
import com.elrevex.gcs.service.utils.http.FSSCallbackListener;
import com.elrevex.gcs.service.utils.http.OkHttpUtils;
import com.elrevex.gcs.service.view.BottomCircleView;
import com.elrevex.gcs.service.view.InputEditText;
import com.valbevio.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置新密码并登录
 */
public class ChangeCodeSecondAcitvity extends AbsBaseActivity {

    private InputEditText passwordNum;
    private InputEditText passNumSecond;
    private BottomCircleView resgiterBtn;
    /**
     * Keeps the password exactly as sent in the reset request, so the success callback logs in
     * with that value instead of reading the field again.
     */
    private String password;

    private String mUnionId = null;

    private TextView serviceAgreement;
    private String mWhichPage;
    /**
     * Phone number and SMS code verified on the previous screen; both are sent unchanged in the
     * reset request and the phone is reused for the login.
     */
    private String mForgetPhone, mForgetCode;

    @Override
    protected void initView() {
        super.initView();
        serviceAgreement = (TextView) byView(R.id.textClause);
        passwordNum = (InputEditText) byView(R.id.passwordEdit);
        passNumSecond = (InputEditText) byView(R.id.passwordEditSecond);
        resgiterBtn = (BottomCircleView) byView(R.id.activity_resgiter_btn);
        resgiterBtn.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        setTabTitleText("设置新密码");
        resgiterBtn.setText("修改并登录");
        //获取验证码携带过来的参数
        Intent intent = getIntent();
        // Each level is null-checked, so launching without an intent bundle leaves the fields null
        // instead of throwing.
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                mWhichPage = mBundle.getString("forget");
                mForgetPhone = mBundle.getString("phone");
                mForgetCode = mBundle.getString("code");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int resId = v.getId();
        if (resId == R.id.activity_resgiter_btn) {
            String pasword = passwordNum.getEditString();
            String passwordSecond = passNumSecond.getEditString();
            // Checks run in order: mismatch first, then length. For example, "abc12" entered twice
            // matches but has length 5, so input_set_password is shown; only two equal entries of
            // six or more characters reach forgetPassword.
            if (!pasword.equals(passwordSecond)) {
                ToastUtils.showDialogToast(this, R.string.password_atypism_intput);
            } else if (pasword.length() < 6) {
                ToastUtils.showDialogToast(this, R.string.input_set_password);
            } else if (passwordSecond.length() < 6) {
                ToastUtils.showDialogToast(this, R.string.input_set_password);
            } else {
                forgetPassword();
            }

        }
    }

    /**
     * 忘记密码设置密码接口
     */
    private void forgetPassword() {
        LogUtils.MyAllLogE("////forgetPassword............");
        password = passwordNum.getEditString();
        Map<String, String> map = new HashMap<>();
        map.put(Global.MOBILE, mForgetPhone);
        map.put("smsCode", mForgetCode);
        map.put("password", password);
        // The map becomes a flat JSON body with the phone under Global.MOBILE plus "smsCode" and
        // "password".
        JSONObject jsonObject = new JSONObject(map);
        String loginForgetCode = "https://api.service.example/itsd/userRegister/resetPasswordBySms";
        LogUtils.MyAllLogE("//...忘记密码url:" + loginForgetCode);
        // Both callback methods dismiss this indicator, and onSuccess does so before parsing, so a
        // parse error cannot leave it showing.
        ToastUtils.showLoadingToast(this);
        //token
        OkHttpUtils.getInstance(this).postTokenType(loginForgetCode, jsonObject.toString(), new ForgetPasCallBack());
    }

    private class ForgetPasCallBack implements FSSCallbackListener<Object> {

        @Override
        public void onSuccess(Object o) {
            String resultData = o.toString();
            ToastUtils.dismissLoadingToast();
            try {
                JSONObject jsonObject = new JSONObject(resultData);
                // optBoolean yields false when the key is absent, so a response without it takes
                // the else branch; optString gives an empty message in the same case.
                boolean success = jsonObject.optBoolean(Global.SUCCESS);
                String message = jsonObject.optString(Global.MSG);
                jsonObject.optString("data");
                LogUtils.MyAllLogE("///result:" + success + "message:" + message);
                if (success) {
                    // The flag is stored before the login call, so it is set even if that login
                    // later fails.
                    ShareUtils.setString(ChangeCodeSecondAcitvity.this, Global.HASPASSWORD, "1");
                    //忘记密码设置密码接口进行直接登录
                    setHttpUserLogin(mForgetPhone, password);
                } else {
                    ToastUtils.showDialogToast(ChangeCodeSecondAcitvity.this, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String s) {
            // Network failure only hides the loading indicator; the user sees no message.
            ToastUtils.dismissLoadingToast();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_changecode_second;
    }
}
