/*
 * Handles the first step of password recovery. The user enters a phone number, requests an SMS
 * code through ValidePhoneView, then submits the phone and code for checking. On a successful
 * check, the "data" value picks the next step: "MOBILE_EXISTED" opens ChangeCodeSecondAcitvity,
 * "INVALID_SMS_CODE" shows an error, and anything else opens SetPasswordActivity. Both screens
 * receive the phone, the code and a "forget" marker in a Bundle. An unsuccessful response shows
 * the server's message.
 */
package com.elrevex.gcs.service.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.utils.LogUtils;
import com.elrevex.gcs.service.utils.NetUtils;
import com.elrevex.gcs.service.utils.ToastUtils;
import com.elrevex.gcs.service.utils.http.FSSCallbackListener;
import com.elrevex.gcs.service.utils.http.OkHttpUtils;
import com.elrevex.gcs.service.view.BottomCircleView;
import com.elrevex.gcs.service.view.InputEditText;
import com.elrevex.gcs.service.view.ValidePhoneView;
import com.valbevio.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码-找回
 */
public class ForgetPasswordActivity extends AbsBaseActivity {

    private InputEditText phoneNum;
    private InputEditText codeNum;
    private ValidePhoneView sendNum;

    @Override
    protected void initView() {
        super.initView();
        phoneNum = (InputEditText) byView(R.id.phoneEdit);
        codeNum = (InputEditText) byView(R.id.phoneCodeEdit);
        // The send-code view is bound to this activity's onClick, which supplies it with the phone
        // field and endpoint at tap time.
        sendNum = (ValidePhoneView) byView(R.id.sendCode);
        sendNum.setOnClickListener(this);
        BottomCircleView resgitMyBtn = (BottomCircleView) byView(R.id.activity_resgiter_btn);
        resgitMyBtn.setText("下一步");
        resgitMyBtn.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        setTabTitleText("密码找回");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sendCode:
                // The network is checked before sending, so the user gets a message instead of a
                // request that cannot go out.
                if (NetUtils.isOpenNetwork(this)) {
                    // The phone field and URL are handed to the view on every tap, then
                    // sendPhoneMessage is called with the "forgetPassword" type string.
                    sendNum.setEditPhone(phoneNum);
                    //短信验证接口
                    sendNum.setUrl("https://api.service.example/itsd/userRegister/sendSmsCode");
                    //forgetPassword---找回密码
                    sendNum.sendPhoneMessage("forgetPassword");
                } else {
                    ToastUtils.showDialogToast(this, "没有网络，请检查网络连接");
                }
                break;
            case R.id.activity_resgiter_btn:
                codeIsRight();
                break;
            default:
                break;
        }
    }

    private void codeIsRight() {
        String phone = phoneNum.getEditString();
        // Phone is validated before code, so with both empty only the phone prompt appears.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showDialogToast(this, "请输入手机号码");
            return;
        }
        String phoneCode = codeNum.getEditString();
        if ((TextUtils.isEmpty(phoneCode))) {
            ToastUtils.showDialogToast(this, "请输入验证码");
            return;
        }
        // Unlike the send-code branch, a missing network here returns silently with no message.
        if (!NetUtils.isOpenNetwork(this)) {
            return;
        }

        // Dismissed in both callback methods, and before parsing in onSuccess.
        ToastUtils.showLoadingToast(this);
        Map<String, String> params = new HashMap<>();
        params.put(Global.MOBILE, phone);
        params.put("smsCode", phoneCode);
        JSONObject jsonObject = new JSONObject(params);
        String smsCodeUrl = "https://api.service.example/itsd/userRegister/checkSmsCode";
        OkHttpUtils.getInstance(this).postTokenType(smsCodeUrl, jsonObject.toString(), new CodeIsRightCallBack());
    }

    private class CodeIsRightCallBack implements FSSCallbackListener<Object> {

        @Override
        public void onSuccess(Object o) {
            String resultData = o.toString();
            // Fields are read again when the reply arrives, so any edit made while waiting is what
            // gets forwarded, not the value that was checked.
            final String phone = phoneNum.getEditString();
            final String codeStr = codeNum.getEditString();

            ToastUtils.dismissLoadingToast();
            try {
                JSONObject jsonObject = new JSONObject(resultData);
                boolean result = jsonObject.optBoolean(Global.SUCCESS);
                String message = jsonObject.optString(Global.MSG);
                String obj = jsonObject.optString("data");
                LogUtils.MyAllLogE("忘记密码///success:" + result + ".../// message:" + message);
                // The data value is consulted only when success is true.
                if (result) {
                    //根据返回的data跳转：已存在的号码去修改密码，其他去设置密码
                    Bundle mBundle = new Bundle();
                    mBundle.putString("forget", "forget");
                    mBundle.putString("phone", phone);
                    mBundle.putString("code", codeStr);
                    // For example, data "MOBILE_EXISTED" leads to the change screen, while an
                    // empty data string falls through to SetPasswordActivity.
                    if (!TextUtils.isEmpty(obj) && obj.equals("MOBILE_EXISTED")) {
                        goTo(ForgetPasswordActivity.this, ChangeCodeSecondAcitvity.class, mBundle);
                    } else if (!TextUtils.isEmpty(obj) && obj.equals("INVALID_SMS_CODE")) {
                        ToastUtils.showDialogToast(ForgetPasswordActivity.this, "验证码错误");
                    } else {
                        goTo(ForgetPasswordActivity.this, SetPasswordActivity.class, mBundle);
                    }
                } else {
                    // optString yields an empty string when msg is absent, so the dialog can be
                    // blank.
                    ToastUtils.showDialogToast(ForgetPasswordActivity.this, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String s) {
            // Failure only hides the loading indicator.
            ToastUtils.dismissLoadingToast();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_resgiter;
    }
}
