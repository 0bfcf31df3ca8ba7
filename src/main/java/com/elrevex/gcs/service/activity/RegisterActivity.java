/*
 * Runs phone-number registration, and binding a phone to a social-login union id when one arrives
 * as the "unionid" intent extra. The user enters a phone number and SMS code, the server checks
 * the code, and the reply leads to one of three paths: password setup, an SMS login for an
 * existing number, or binding the union id to that number. The phone, code and union id fields are
 * set before each request and read later by the inner callback classes. A click on the
 * alltitle_liucheng view offers a support call, guarded by a runtime CALL_PHONE permission
 * request.
 */
package com.elrevex.gcs.service.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elrevex.gcs.service.Bean.LoginReturn;
import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.activity.mine.HelpActivity;
import com.elrevex.gcs.service.utils.DialogUtils;
import com.elrevex.gcs.service.utils.InputCheck;
import com.elrevex.gcs.service.utils.LogUtils;
import com.elrevex.gcs.service.utils.MyActivityCollector;
import com.elrevex.gcs.service.utils.NetUtils;
import com.elrevex.gcs.service.utils.ShareUtils;
import com.elrevex.gcs.service.utils.ToastUtils;
import com.elrevex.gcs.service.utils.http.FSSCallbackListener;
import com.elrevex.gcs.service.utils.http.OkHttpUtils;
import com.elrevex.gcs.service.view.BottomCircleView;
import com.elrevex.gcs.service.view.InputEditText;
import com.elrevex.gcs.service.view.ValidePhoneView;
import com.google.gson.Gson;
import com.valbevio.MainActivity;
import com.valbevio.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
新用户注册
 */
public class RegisterActivity extends AbsBaseActivity {

    /**
     * Phone input. It is read once to validate the click and again in register(), and it is also
     * handed to sendNum so the SMS button can read the number itself.
     */
    private InputEditText phoneNum;
    private InputEditText codeNum;//验证码
    private ValidePhoneView sendNum;//发送短信按钮
    private BottomCircleView resgiterBtn;
    private TextView serviceAgreement;//服务条款

    /**
     * phone and phoneCode are copied from the inputs in register() and reused by the callbacks and
     * bindWechatJK, so they hold the values from the last verification request, not what the
     * fields show now.
     */
    private String phone;
    private String phoneCode;
    private String passwordMd5;
    private PopupWindow popupWindow;

    /**
     * Lets onRequestPermissionsResult tell the call-permission result apart from other requests,
     * which go to the superclass.
     */
    private static final int REQUEST_CODE_ASK_CALL_PHONE = 100;

    /**
     * Stays null unless the launching intent carries "unionid"; a non-empty value switches the
     * screen into phone-binding mode.
     */
    private String mUnionId = null;

    @Override
    protected int setLayout() {
        return R.layout.activity_resgiter;
    }

    /**
     * Must run before initDatas, which uses resgiterBtn and serviceAgreement assigned here; also
     * registers this activity with MyActivityCollector.
     */
    @Override
    protected void initView() {
        super.initView();
        MyActivityCollector.addActivity(this);

        setTabTitleText("注册");
        setTabRightImageIsVisible(true);
        setTabRightImageResource(R.mipmap.kf_icon);

        serviceAgreement = byView(R.id.textClause);
        phoneNum = byView(R.id.phoneEdit);

        codeNum = byView(R.id.phoneCodeEdit);

        sendNum = byView(R.id.sendCode);
        sendNum.setOnClickListener(this);

        resgiterBtn = byView(R.id.activity_resgiter_btn);
        resgiterBtn.setOnClickListener(this);
    }

    /**
     * Chooses the title, button label and agreement text from mUnionId, then turns the bracketed
     * terms title into a tappable link.
     */
    @Override
    protected void initDatas() {
        Intent intent = this.getIntent();
        if (intent != null) {
            mUnionId = intent.getStringExtra("unionid");
        }

        // Both texts start with the same 10-character lead-in before the bracketed title, so the
        // fixed span start of 10 fits either mode.
        String text = "";
        if (!TextUtils.isEmpty(mUnionId)) {
            setTabTitleText("绑定手机号");
            resgiterBtn.setText("确 认");
            text = "点击确认代表您已同意《神行服务条款》";
        } else {
            setTabTitleText("注册");
            resgiterBtn.setText("下一步");
            text = "点击注册代表您已同意《神行服务条款》";
        }
        SpannableString spString = new SpannableString(text);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.l));
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("WOOID", "注册协议");
                goTo(RegisterActivity.this, HelpActivity.class, bundle);
            }
        };
        // The span runs from index 10 to the end of the text: with the lead-in "点击注册代表您已同意" taking
        // indexes 0 to 9, only the bracketed title from 《 onward is colored and clickable.
        spString.setSpan(span1, 10, spString.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        serviceAgreement.setText(spString);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, so
        // the link would never fire.
        serviceAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void onClick(View v) {
        // The base class handles its own clicks first; the switch below only adds this screen's
        // cases.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sendCode:   //点击发送验证码
                // The SMS code is only requested while a network is available; otherwise the user
                // gets a dialog toast and nothing is sent.
                if (NetUtils.isOpenNetwork(RegisterActivity.this)) {
                    // The send button is given the phone input and the endpoint, then sends with
                    // the "register" purpose tag.
                    sendNum.setEditPhone(phoneNum);
                    sendNum.setUrl("https://api.service.example/itsd/userRegister/sendSmsCode");
                    sendNum.sendPhoneMessage("register");
                } else {
                    ToastUtils.showDialogToast(RegisterActivity.this, "没有网络，请检查网络连接");
                }
                break;
            case R.id.activity_resgiter_btn:
                String str = phoneNum.getEditString();
                String codeCodeNum = codeNum.getEditString();
                // Checks run in order: empty phone, bad phone format, blank code (whitespace
                // counts as blank). register() is reached only when all three pass.
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.showDialogToast(RegisterActivity.this, R.string.input_phone_number);
                    return;
                } else if (!InputCheck.isPhone(str)) {
                    ToastUtils.showDialogToast(RegisterActivity.this, "手机号码格式错误，请检查");
                    return;
                } else if (codeCodeNum == null || codeCodeNum.trim().equals("")) {
                    ToastUtils.showDialogToast(RegisterActivity.this, R.string.input_code);
                } else {
                    register();
                }
                break;
            // The negative button just closes the dialog; the positive one closes it and then
            // starts the permission-checked call flow.
            case R.id.alltitle_liucheng:
                DialogUtils.showDialog(this, "是否拨打客服电话？",
                        "400-000-0000", "取消", "拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                callExpPhone();
                            }
                        });
                break;
        }
    }

    //拨打电话
    public void callExpPhone() {
        // Without CALL_PHONE, an explanation dialog is shown and permission is requested; the call
        // then happens in onRequestPermissionsResult only if granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//如果 没有授予该权限，就去提示用户请求
            tipsDialog(this, "电话权限使用说明，用户拨打客服电话");
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
        } else {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:
                // grantResults can be empty when the request is cancelled, so the length check
                // comes before index 0 is read; an empty or denied result shows a failure toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //允许权限

                    callPhone();//设置权限过后直接回调打电话
                } else {
                    ToastUtils.showDialogToast(RegisterActivity.this, "拨打电话失败");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //拨打电话
    public void callPhone() {
        // ACTION_CALL places the call directly instead of opening the dialer, which is why the
        // CALL_PHONE check comes first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "400-000-0000");
        intent.setData(data);
        startActivity(intent);
    }

    //注册
    private void register() {
        // Stores the inputs in fields so RegisterCallBack, bindWechatJK and the password screen
        // see the same phone and code that were verified.
        phone = phoneNum.getEditString();
        phoneCode = codeNum.getEditString();
        // The loading toast is dismissed in both RegisterCallBack methods, whether the request
        // succeeds or fails.
        ToastUtils.showLoadingToast(this);

        Map<String, Object> map = new HashMap();
        map.put(Global.MOBILE, phone);

        map.put("smsCode", phoneCode);

        JSONObject jsonObject = new JSONObject(map);
        LogUtils.MyAllLogE("参数str：" + phone);
        // Sends the phone and SMS code as a JSON body; RegisterCallBack decides the next screen
        // from the reply.
        OkHttpUtils.getInstance(this).postTokenType("https://api.service.example/itsd/userRegister/checkSmsCode", jsonObject.toString(), new RegisterCallBack());

    }

    /**
     * A success flag of false shows the server message. With success true, data "MOBILE_EXISTED"
     * goes to binding or SMS login, "INVALID_SMS_CODE" shows an error, and any other data,
     * including none, opens SetPasswordActivity.
     */
    private class RegisterCallBack implements FSSCallbackListener<Object> {

        @Override
        public void onSuccess(Object response) {
            String str = response.toString();
            // Dismissed before parsing, so the loading toast also goes away when the reply is not
            // valid JSON.
            ToastUtils.dismissLoadingToast();
            try {
                JSONObject json = new JSONObject(str);
                boolean success = json.optBoolean(Global.SUCCESS);
                String message = json.optString(Global.MSG);
                String data = json.optString("data");
                LogUtils.MyAllLogE("////message:" + message);
                if (success) {
                    // An existing number is bound directly when a union id is present; otherwise
                    // the user is logged in with the same phone and code.
                    if (!TextUtils.isEmpty(data) && data.equals("MOBILE_EXISTED")) {//已注册
                        if (mUnionId!=null) {
                            bindWechatJK();
                        } else {
                            smsLoginCode(phone, phoneCode);
                        }
                    } else if (!TextUtils.isEmpty(data) && data.equals("INVALID_SMS_CODE")) {//验证码错误
                        ToastUtils.showDialogToast(RegisterActivity.this, "验证码错误");
                    } else {
                        // A new number moves to password setup. The "forget" value "register"
                        // tells that screen which flow it serves, and "unionid" may be null here.
                        Bundle bundle = new Bundle();
                        bundle.putString("forget", "register");
                        bundle.putString("phone", phone);
                        bundle.putString("code", phoneCode);
                        bundle.putString("unionid", mUnionId);
                        goTo(RegisterActivity.this, SetPasswordActivity.class, bundle);
                    }
                } else {
                    ToastUtils.showDialogToast(RegisterActivity.this, message);
                }

            } catch (JSONException e) {
                // A malformed reply is only logged; the user sees no message and stays on this
                // screen.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errorString) {
            ToastUtils.dismissLoadingToast();
        }
    }

    //验证码登录
    public void loginMyLittleCode(String phone, String code) {
        // The version name is fetched only when a network is available; without one, a dialog
        // toast shows the network error string.
        if (NetUtils.isOpenNetwork(this)) {
            // Holds the package's versionName. It stays null if the package lookup throws, and
            // then the steps inside the null check are skipped.
            String versionCode = null;
            try {
                String packageName = getPackageName();
                PackageInfo info = null;
                info = getPackageManager().getPackageInfo(packageName, 0);
                versionCode = info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (versionCode != null) {
                ToastUtils.showLoadingToast(this);
                OkHttpUtils okHttpUtils = OkHttpUtils.getInstance(this);
                Map<String, Object> map = new HashMap<>();
                map.put("phonenumber", phone);
                map.put("version", versionCode);
                map.put(Global.CODE, code);

            }
        } else {
            ToastUtils.showDialogToast(RegisterActivity.this, R.string.net_error);
        }
    }
    //验证码回调
    private class LoginMyCodeCallBack implements FSSCallbackListener<Object> {

        @Override
        public void onSuccess(Object response) {//验证码登录返回的值
            String result = response.toString();
            LogUtils.MyAllLogE("// 小b平台的验证码登录：" + result);
            // Saves the account and password keys before the result is checked, so they are
            // written even when the login reply reports failure.
            ShareUtils.setString(RegisterActivity.this, "bbAcount", phone);//保存小b账号、密码
            ShareUtils.setString(RegisterActivity.this, "bbPassword", passwordMd5);//保存小b账号、密码
            ToastUtils.dismissLoadingToast();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String resultMessage = jsonObject.optString("result");
            String meassage = jsonObject.optString("message");
            LogUtils.MyAllLogE("///验证码登录：result：" + resultMessage + "message:" + meassage);
            if (resultMessage.equals("success")) {
                String body = jsonObject.optString("body");
                Gson gson = new Gson();
                LoginReturn loginReturn = gson.fromJson(body, LoginReturn.class);
                String access_token = loginReturn.getAccess_token();//令牌
                String userId = loginReturn.getUserId();//userId
                if (loginReturn.getPhonenumber() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.PHONENUMBER, loginReturn.getPhonenumber());//手机
                }
                if (userId != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.USER_ID, userId);//userId
                }
                if (loginReturn.getIsRealname() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.ISREALNAME, loginReturn.getIsRealname());//是否实名认证
                }
                if (access_token != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.ACCESS_TOKEN, access_token);//保存token
                }
                if (loginReturn.getAcount() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.ACOUNT, loginReturn.getAcount());//账号
                }
                if (loginReturn.getEMail() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.EMAIL, loginReturn.getEMail());//邮件
                }
                if (loginReturn.getFullName() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.FULLNAME, loginReturn.getFullName());//真实姓氏名字
                }
                if (loginReturn.getHasPassword() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.HASPASSWORD, loginReturn.getHasPassword());//是否有密码
                }
                if (loginReturn.getHxPassword() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.HXPASSWORD, loginReturn.getHxPassword());//环信的密码
                }
                if (loginReturn.getIdCardPicture() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.IDCARDPICTURE, loginReturn.getIdCardPicture());//是否身份证图片
                }
                if (loginReturn.getIdNumber() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.IDNUMBER, loginReturn.getIdNumber());//身份证号
                }
                if (loginReturn.getValidperiod() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.VALIDPERIOD, loginReturn.getValidperiod());//有效期 身份证

                }

                if (loginReturn.getIsHighGrade() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.ISHIGHGRADE, loginReturn.getIsHighGrade());//是否是高级用户
                }
                if (loginReturn.getHeadPortrait() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.HEADPORTRAIT, loginReturn.getHeadPortrait());//保存头像
                }
                // A missing bind flag is stored as "0", so later reads of IS_BIND_WECHAT_ACCOUNT
                // find a value; department status defaults to "0" below for the same reason.
                if (loginReturn.getIsBindWechatAccount() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.IS_BIND_WECHAT_ACCOUNT, loginReturn.getIsBindWechatAccount());//是否微信绑定账号
                } else {
                    ShareUtils.setString(RegisterActivity.this, Global.IS_BIND_WECHAT_ACCOUNT, "0");
                }
                if (loginReturn.getIsMemberCode() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.ISMEMBERCODE, loginReturn.getIsMemberCode());//是否联名卡绑定
                }

                if (loginReturn.getIsDepartmentConsumer() != null) {
                    ShareUtils.setString(RegisterActivity.this, Global.IsDepartmentConsumer, loginReturn.getIsDepartmentConsumer());//是否部门用户 1部门用户，0个人用户
                } else {
                    ShareUtils.setString(RegisterActivity.this, Global.IsDepartmentConsumer, "0");//是否部门用户 1部门用户，0个人用户
                }

                // The default address is saved only when both location and full address are
                // non-null; the address id is written with them without its own null check.
                if (loginReturn.getDefaultUsersAddress() != null) {
                    if (loginReturn.getDefaultUsersAddress().getLocation() != null && loginReturn.getDefaultUsersAddress().getFullAddress() != null) {
                        ShareUtils.setString(RegisterActivity.this, "location_default", loginReturn.getDefaultUsersAddress().getLocation());//默认地址
                        ShareUtils.setString(RegisterActivity.this, "fulladdress_default", loginReturn.getDefaultUsersAddress().getFullAddress());//默认地址
                        ShareUtils.setString(RegisterActivity.this, "address_id_default", loginReturn.getDefaultUsersAddress().getAddressId());//默认地址
                    }
                }
                // In binding mode, a successful login is followed by binding the union id to the
                // same phone and code.
                if (mUnionId != null) {
                    bindWechatJK();
                }
            } else {
                // A failed result shows the server message only when it is non-empty; the user
                // sees nothing otherwise.
                if (meassage != null && !meassage.equals("")) {
                    ToastUtils.set(RegisterActivity.this, meassage);//提示用户服务端数据返回异常
                }
            }
        }

        @Override
        public void onFailure(String errorString) {
            ToastUtils.dismissLoadingToast();
        }
    }

    /**
     * Sends type "WECHAT" with the phone, SMS code and union id as credentialKey. It relies on
     * phone and phoneCode having been set by register().
     */
    private void bindWechatJK() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "WECHAT");
        map.put(Global.MOBILE, phone);
        map.put("smsCode", phoneCode);
        map.put("credentialKey", mUnionId);

        JSONObject jsonObject = new JSONObject(map);
        OkHttpUtils.getInstance(this).postTokenType("https://api.service.example/itsd/userRegister/bindSecretKey", jsonObject.toString(), new BindWechatJKCallBack());
    }
    /**
     * Binding counts as done only when both the success flag and a boolean "data" are true;
     * optBoolean returns false when "data" is missing or not a boolean, so such replies show the
     * message instead.
     */
    private class BindWechatJKCallBack implements FSSCallbackListener<Object> {

        @Override
        public void onSuccess(Object response) {
            String result = response.toString();
            try {
                JSONObject json = new JSONObject(result);

                LogUtils.MyAllLogE("微信绑定response：" + result);
                boolean success = json.optBoolean(Global.SUCCESS);
                String msg = json.optString(Global.MSG);
                boolean data = json.optBoolean("data");
                if (success) {
                    if (data) {//true就成功
                        // Records the bound state as "1", the same key the login callback fills
                        // with "0" by default.
                        ShareUtils.setString(RegisterActivity.this, Global.IS_BIND_WECHAT_ACCOUNT, "1");//绑定状态
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        startActivity(intent);
                        // The button is disabled before finish() so no new request can start while
                        // the activity closes after MainActivity opens.
                        resgiterBtn.setEnabled(false);
                        finish();
                    } else {
                        ToastUtils.showDialogToast(RegisterActivity.this, msg);
                    }
                } else {
                    ToastUtils.showDialogToast(RegisterActivity.this, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * A failed bind request has no handler here, and bindWechatJK shows no loading toast that
         * would need dismissing.
         */
        @Override
        public void onFailure(String error) {
        }
    }
}
