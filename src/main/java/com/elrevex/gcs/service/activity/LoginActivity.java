/*
 * Runs a login screen that uses a phone number and an SMS code. initView wires each clickable view
 * to onClick, initDatas pre-fills the phone field from a "phone" extra, and onClick dispatches by
 * view id. The login button validates input in verificationCode, shows a loading toast and posts
 * the phone and code as JSON. VerCodeCallBack then closes that toast and, from the reply's success
 * flag and data string, either continues with smsLoginCode, reports a wrong code, or opens
 * SetPasswordActivity with the phone and code. onResume consumes the shared Global.WXTOLOGIN flag
 * to finish a login started through WXEntryActivity.loginWeixin.
 */
package com.elrevex.gcs.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.utils.InputCheck;
import com.elrevex.gcs.service.utils.LogUtils;
import com.elrevex.gcs.service.utils.MyActivityCollector;
import com.elrevex.gcs.service.utils.NetUtils;
import com.elrevex.gcs.service.utils.ToastUtils;
import com.elrevex.gcs.service.utils.http.FSSCallbackListener;
import com.elrevex.gcs.service.utils.http.OkHttpUtils;
import com.elrevex.gcs.service.view.InputEditText;
import com.elrevex.gcs.service.view.ValidePhoneView;
import com.valbevio.R;
import com.valbevio.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AbsBaseActivity implements View.OnClickListener {
    private InputEditText phoneNumLogin, phoneCodeEditlogin;
    private TextView loginFail, mImageWechatLogin;
    private ValidePhoneView sendLoginCode;
    private ImageView iv_back;
    private String phoneNum, verCode, passwordMd5;

    @Override
    protected void initView() {
        MyActivityCollector.addActivity(this);
        // The account-login group is hidden at start, and nothing in this class shows it again.
        findViewById(R.id.login_account_group).setVisibility(View.GONE);
        TextView loginForgetPwd = byView(R.id.login_forget_pwd);
        loginForgetPwd.setOnClickListener(this);

        mImageWechatLogin = byView(R.id.activity_login_iv_wechat_login);
        mImageWechatLogin.setOnClickListener(this);

        phoneNumLogin = byView(R.id.phoneNumLogin);
        phoneCodeEditlogin = byView(R.id.phoneCodeEditlogin);
        iv_back = byView(R.id.iv_back);

        sendLoginCode = byView(R.id.sendLoginCode);

        CardView loginButton = findViewById(R.id.loginButton);
        TextView register = findViewById(R.id.register);
        loginFail = findViewById(R.id.loginFail);

        register.setOnClickListener(this);
        loginFail.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        sendLoginCode.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        //根据传入的showToast参数，延时提示“登录后查看”
        Bundle bundle0 = getIntent().getExtras();
        // Extras can be absent, so the bundle is null-checked. The toast appears only when
        // showToast equals exactly "AUTH_DETAIL", after 300 ms, through a Handler bound to the
        // calling thread's looper.
        if (bundle0 != null) {
            String showToast = bundle0.getString("showToast");
            if (!TextUtils.isEmpty(showToast) && showToast.equals("AUTH_DETAIL")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showDialogToast(LoginActivity.this, "登录后查看");
                    }
                }, 300);
            }
        }
    }

    @Override
    protected void initDatas() {
        //上个页面带过来的手机号
        Intent dtIntent = this.getIntent();
        if (dtIntent != null) {
            Bundle bundle = dtIntent.getExtras();
            if (bundle != null) {
                String phoneStr = bundle.getString("phone");
                // Only a non-empty extra overrides the field; a missing or empty "phone" leaves it
                // unchanged.
                if (!TextUtils.isEmpty(phoneStr)) {
                    phoneNumLogin.setString(phoneStr);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.MyAllLogE("..//LoginActivity 的onResume方法");
        //由微信登录返回，调用相关方法
        if (Global.WXTOLOGIN) {
            toLoginGetInforAbs();
        }
        // The flag is cleared after the check whether or not it was set, so toLoginGetInforAbs
        // runs at most once per setting. LoginCodeActivity's onResume reads and clears the same
        // flag, so whichever login screen resumes first consumes it.
        Global.WXTOLOGIN = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.loginButton:
                verificationCode();
                break;

            case R.id.sendLoginCode:
                //发送验证码
                if (NetUtils.isOpenNetwork(this)) {
                    // The sender reads the number from phoneNumLogin itself, so the field must be
                    // attached before sendPhoneMessage. The button is disabled right after the
                    // send, and nothing in this class enables it again.
                    sendLoginCode.setEditPhone(phoneNumLogin);
                    sendLoginCode.setUrl("https://api.example/itsd/userRegister/sendSmsCode");
                    sendLoginCode.sendPhoneMessage("register");
                    sendLoginCode.setEnabled(false);
                } else {
                    ToastUtils.showDialogToast(this, "没有网络，请检查网络连接");
                }
                break;
            case R.id.register:
                goTo(this, RegisterActivity.class);
                break;
            case R.id.loginFail:
                LogUtils.MyAllLogE("///去密码登录吧");
                // Carries whatever is typed, even an empty string, to LoginCodeActivity. This
                // screen then finishes, so the two login screens replace each other instead of
                // stacking.
                String phoneNum = phoneNumLogin.getEditString();
                Bundle bundle = new Bundle();
                bundle.putString("phone", phoneNum);
                goTo(this, LoginCodeActivity.class, bundle);
                finish();
                break;
            case R.id.activity_login_iv_wechat_login:
                //微信登录
                wechatLogin();
                break;
            default:
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 手机验证码登录时,判断验证码是否正确
     */
    private void verificationCode() {
        String phoneStr = phoneNumLogin.getEditString();
        String codeStr = phoneCodeEditlogin.getEditString();
        LogUtils.MyAllLogE("////phoneNum:" + phoneNum + " verCode:" + verCode + " passwordMd5:" + passwordMd5);
        // Checks run in order and stop at the first failure: empty phone, then a phone rejected by
        // InputCheck.isPhone, then an empty code. Each failure shows a toast and returns before
        // any request is made.
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtils.showDialogToast(this, "请输入手机号码");
            return;
        } else if (!InputCheck.isPhone(phoneStr)) {
            ToastUtils.showDialogToast(this, "手机号码格式错误，请检查");
            return;
        } else if (TextUtils.isEmpty(phoneCodeEditlogin.getEditString())) {
            ToastUtils.showDialogToast(this, R.string.input_code);
            return;
        }
        // This loading toast is dismissed by both VerCodeCallBack.onSuccess and onFailure.
        ToastUtils.showLoadingToast(LoginActivity.this);
        //设置提交数据
        Map<String, Object> map = new HashMap<>();
        // Example: a phone X with code 1234 becomes a JSON object holding X under the
        // Global.MOBILE key and 1234 under "smsCode".
        map.put(Global.MOBILE, phoneStr);
        map.put("smsCode", codeStr);
        JSONObject str = new JSONObject(map);
        LogUtils.MyAllLogE("参数str：" + str.toString());
        // A new VerCodeCallBack is created for each request. The callback reads the fields again
        // when the reply arrives, rather than reusing the values validated here.
        OkHttpUtils.getInstance(this).postTokenType("https://api.example/itsd/userRegister/checkSmsCode", str.toString(), new VerCodeCallBack());
    }

    //验证码回调
    private class VerCodeCallBack implements FSSCallbackListener<Object> {
        /**
         * The loading toast is dismissed before parsing, so it closes even when the reply is not
         * valid JSON; in that case the exception is only printed and no message is shown.
         */
        @Override
        public void onSuccess(Object response) {
            // These values come from the fields at reply time, so any edit made while the request
            // was pending is what gets forwarded.
            String phoneNum = phoneNumLogin.getEditString();
            String pinCode = phoneCodeEditlogin.getEditString();
            String response1 = response.toString();
            LogUtils.MyAllLogE("////验证码是否正确 response:" + response1);
            ToastUtils.dismissLoadingToast();

            try {
                JSONObject regData = new JSONObject(response1);
                boolean success = regData.optBoolean(Global.SUCCESS);
                String message = regData.optString(Global.MSG);
                String data = regData.optString("data");
                // When success is true, the data string picks the branch. "MOBILE_EXISTED" goes on
                // to smsLoginCode and "INVALID_SMS_CODE" shows a wrong-code toast. Any other
                // value, including the empty string optString returns for a missing key, opens
                // SetPasswordActivity.
                if (success) {
                    if (!TextUtils.isEmpty(data) && data.equals("MOBILE_EXISTED")) {
                        smsLoginCode(phoneNum, pinCode);
                    } else if (!TextUtils.isEmpty(data) && data.equals("INVALID_SMS_CODE")) {
                        ToastUtils.showDialogToast(LoginActivity.this, "验证码错误");
                    } else {
                        //手机号未注册，跳转到设置密码页
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phoneNum);
                        bundle.putString("code", pinCode);
                        goTo(LoginActivity.this, SetPasswordActivity.class, bundle);
                    }
                } else {
                    // When success is false, the server message is shown as-is, except the exact
                    // wrong-code message, which is replaced by a prompt to re-enter the code.
                    if (!TextUtils.isEmpty(message) && message.equals("验证码错误")) {
                        ToastUtils.showDialogToast(LoginActivity.this, "验证码错误,请重新输入");
                    } else {
                        ToastUtils.showDialogToast(LoginActivity.this, message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * On failure only the loading toast is closed; no message is shown.
         */
        @Override
        public void onFailure(String msg) {
            ToastUtils.dismissLoadingToast();
        }
    }

    /**
     * 第三方微信登录
     */

    private void wechatLogin() {
        // Completion is picked up later in onResume, when Global.WXTOLOGIN is set.
        WXEntryActivity.loginWeixin(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }
}
