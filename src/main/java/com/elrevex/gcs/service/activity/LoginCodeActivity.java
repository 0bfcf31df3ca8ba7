/*
 * Runs a login screen that uses a phone number and a password. initView binds the views and routes
 * their clicks to onClick. initDatas and onNewIntent both pre-fill the phone field from a "phone"
 * extra, the latter when an existing instance receives a new intent. The login button checks the
 * phone and password in order and passes them to setHttpUserLogin. Other ids open
 * ForgetPasswordActivity or RegisterActivity, start WXEntryActivity.loginWeixin, switch to
 * LoginActivity, or close the screen. As in LoginActivity, onResume consumes the shared
 * Global.WXTOLOGIN flag.
 */
package com.elrevex.gcs.service.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.utils.DoubleClickExitHelper;
import com.elrevex.gcs.service.utils.InputCheck;
import com.elrevex.gcs.service.utils.LogUtils;
import com.elrevex.gcs.service.utils.MyActivityCollector;
import com.elrevex.gcs.service.utils.ToastUtils;
import com.elrevex.gcs.service.view.InputEditText;
import com.valbevio.R;
import com.valbevio.wxapi.WXEntryActivity;

public class LoginCodeActivity extends AbsBaseActivity {

    private InputEditText LoginCodeEdit, phoneNumLogin;

    private CardView loginBtn;
    private TextView registerTv;
    private ImageView iv_back;
    private ImageView iconB;
    private PopupWindow popupWindow;

    DoubleClickExitHelper doubleClick = new DoubleClickExitHelper(this);

    @Override
    protected void initView() {
        MyActivityCollector.addActivity(this);
        phoneNumLogin = byView(R.id.phoneNumLogin);
        LoginCodeEdit = byView(R.id.phoneCodeEditlogin);
        TextView loginForgetPwd = (TextView) byView(R.id.login_forget_pwd);
        loginForgetPwd.setOnClickListener(this);
        loginBtn = (CardView) byView(R.id.activity_code_login_loginButton);
        registerTv = (TextView) byView(R.id.activity_code_login_register);
        TextView textPassword = (TextView) byView(R.id.activity_code_login_tv_password);
        TextView mImageWechatLogin = byView(R.id.activity_login_iv_wechat_login);
        iv_back = byView(R.id.iv_back);

        loginBtn.setOnClickListener(this);
        iconB = byView(R.id.userIcon);
        iconB.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        textPassword.setOnClickListener(this);
        mImageWechatLogin.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        // 上个页面带登录数据过来
        Intent dtIntent = this.getIntent();
        if (dtIntent != null) {
            Bundle bundle = dtIntent.getExtras();
            if (bundle != null) {
                String phoneStr = bundle.getString("phone");
                if (!TextUtils.isEmpty(phoneStr)) {
                    phoneNumLogin.setString(phoneStr);
                }
            }

        }
    }

    /**
     * Android calls this instead of creating a new instance when one is reused, so a newer "phone"
     * extra still reaches the field. An empty or missing value keeps the current text.
     */
    @Override
    protected void onNewIntent(Intent it) {
        super.onNewIntent(it);
        if (it != null) {
            Bundle bundle = it.getExtras();
            if (bundle != null) {
                String phoneStr = bundle.getString("phone");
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
        // Cleared unconditionally after the check, the same as in LoginActivity, so
        // toLoginGetInforAbs runs at most once per setting of the flag.
        Global.WXTOLOGIN = false;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.activity_code_login_loginButton:
                String phoneNumStr = phoneNumLogin.getEditString();
                String password = LoginCodeEdit.getEditString();
                // Checks stop at the first failure: empty phone, then a phone rejected by
                // InputCheck.isPhone, then an empty password. Each return leaves onClick without
                // reaching the request.
                if (TextUtils.isEmpty(phoneNumStr)) {
                    ToastUtils.showDialogToast(this, R.string.input_phone_number);
                    return;
                } else if (!InputCheck.isPhone(phoneNumStr)) {
                    ToastUtils.showDialogToast(this, "手机号码格式错误，请检查");
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showDialogToast(this, "请输入密码");
                    return;
                }

                //获取app版本号
                try {
                    String packageName = this.getPackageName();
                    PackageInfo info = getPackageManager().getPackageInfo(packageName, 0);
                    String version = info.versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached only after all three checks pass; the password is passed exactly as
                // typed.
                setHttpUserLogin(phoneNumStr, password);

                break;
            case R.id.login_forget_pwd:
                //跳转到找回密码页面
                goTo(this, ForgetPasswordActivity.class);
                break;
            case R.id.activity_code_login_register:
                goTo(this, RegisterActivity.class);
                break;
            case R.id.activity_code_login_tv_password:
                //跳转到验证码登录页
                Bundle bundle = new Bundle();
                // Passes the typed phone, possibly empty, to LoginActivity and finishes this
                // screen, mirroring LoginActivity's switch back to this one.
                bundle.putString("phone", phoneNumLogin.getEditString());
                goTo(this, LoginActivity.class, bundle);
                finish();
                break;

            case R.id.activity_login_iv_wechat_login:
                //调用微信登录方法
                WXEntryActivity.loginWeixin(this);
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_code_login;
    }
}
