/*
 * Lets a user who arrives with a phone number and SMS code from the previous screen pick an
 * enterprise, enter a password twice and register. initDatas reads the intent extras and builds
 * the clickable agreement line. The register button checks the inputs, then register posts the
 * account data, and RegisterCallBack hands the phone and password to the login step.
 * loginLittlePlatform saves the returned account fields through ShareUtils, then either binds the
 * union id through bindWechatJK or opens MainActivity. The phone number, code, password and
 * enterprise values are fields because they are filled at different times and read later by these
 * network steps.
 */
package com.elrevex.gcs.service.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elrevex.gcs.service.Bean.LoginReturn;
import com.elrevex.gcs.service.activity.mine.HelpActivity;
import com.elrevex.gcs.service.app.DigitalApp;
import com.elrevex.gcs.service.utils.ActivityCollector;
import com.elrevex.gcs.service.utils.DialogUtils;
import com.elrevex.gcs.service.utils.LogUtils;
import com.elrevex.gcs.service.utils.ShareUtils;
import com.elrevex.gcs.service.utils.ToastUtils;
import com.elrevex.gcs.service.utils.http.FSSCallbackListener;
import com.elrevex.gcs.service.utils.http.OkHttpUtils;
import com.elrevex.gcs.service.view.BottomCircleView;
import com.elrevex.gcs.service.view.InputEditText;
import com.google.gson.Gson;
import com.valbevio.MainActivity;
import com.valbevio.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import static com.elrevex.gcs.service.Global.Global.ACCESS_TOKEN;
import static com.elrevex.gcs.service.Global.Global.ACOUNT;
import static com.elrevex.gcs.service.Global.Global.EMAIL;
import static com.elrevex.gcs.service.Global.Global.FULLNAME;
import static com.elrevex.gcs.service.Global.Global.HASPASSWORD;
import static com.elrevex.gcs.service.Global.Global.HXPASSWORD;
import static com.elrevex.gcs.service.Global.Global.IDCARDPICTURE;
import static com.elrevex.gcs.service.Global.Global.IDNUMBER;
import static com.elrevex.gcs.service.Global.Global.ISHIGHGRADE;
import static com.elrevex.gcs.service.Global.Global.ISREALNAME;
import static com.elrevex.gcs.service.Global.Global.IS_BIND_WECHAT_ACCOUNT;
import static com.elrevex.gcs.service.Global.Global.IsDepartmentConsumer;
import static com.elrevex.gcs.service.Global.Global.MESSAGE;
import static com.elrevex.gcs.service.Global.Global.MOBILE;
import static com.elrevex.gcs.service.Global.Global.MSG;
import static com.elrevex.gcs.service.Global.Global.PHONENUMBER;
import static com.elrevex.gcs.service.Global.Global.RESULT;
import static com.elrevex.gcs.service.Global.Global.SUCCESS;
import static com.elrevex.gcs.service.Global.Global.USER_ID;
import static com.elrevex.gcs.service.Global.Global.VALIDPERIOD;

public class SetPasswordActivity extends AbsBaseActivity {

    private TextView serviceAgreement;
    private InputEditText passwordNum;
    private InputEditText passNumSecond;
    private BottomCircleView resgiterBtn;
    /**
     * Copied from the first password box in register so that RegisterCallBack can reuse the same
     * value for the login call after the server accepts the registration.
     */
    private String password;
    /**
     * Phone and SMS code come from the extras read in initDatas and are sent unchanged by
     * register; both stay null if the intent carried no extras.
     */
    private String getPhone;
    private String getVerificationCode;
    /**
     * Holds the most recently parsed registration response and is overwritten on each successful
     * callback.
     */
    private JSONObject object;
    private PopupWindow popupWindow;
    /**
     * The login step tests this with != null, while initDatas tests it with TextUtils.isEmpty, so
     * an empty string shows the default agreement text but still takes the bind path after login.
     */
    private String mUnionId = null;
    /**
     * Only the exact value "forget" reveals tv_forget_show; null, "register" or any other value
     * leaves it as the layout set it.
     */
    private String getForget;
    private TextView tv_forget_show;
    private EditText et_company;
    /**
     * Request code matched in onRequestPermissionsResult to tell the call-permission answer apart
     * from other requests.
     */
    private static final int REQUEST_CODE_ASK_CALL_PHONE = 100;
    /**
     * The three enterprise values are filled only in onActivityResult from the company picker and
     * stay null until a company has been chosen.
     */
    private String enterpriseName;
    private String enterpriseCode;
    private String enterpriseId;
    /**
     * Request code for the company picker; onActivityResult reads the enterprise extras only when
     * this code comes back with RESULT_OK.
     */
    private static final int COMPANYCODE = 101;

    @Override
    protected void initView() {
        super.initView();
        ActivityCollector.addActivity(this);
        // This title is temporary, because both branches in initDatas replace it with "注册-设置密码".
        setTabTitleText("注册");
        setTabRightImageIsVisible(true);
        setTabRightImageResource(R.mipmap.kf_icon);
        serviceAgreement = (TextView) byView(R.id.textClause);
        passwordNum = (InputEditText) byView(R.id.passwordEdit);
        passNumSecond = (InputEditText) byView(R.id.passwordEditSecond);
        resgiterBtn = (BottomCircleView) byView(R.id.activity_resgiter_btn);
        tv_forget_show = (TextView) byView(R.id.tv_forget_show);
        et_company = (EditText) byView(R.id.et_company);
        // The company box cannot take focus, so tapping it opens the picker instead of a keyboard.
        // Its text is set only from the picker result, which is what the empty-company check in
        // onClick relies on.
        et_company.setFocusable(false);
        et_company.setOnClickListener(this);
        resgiterBtn.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            mUnionId = intent.getStringExtra("unionid");
            //获取上一页面传来的手机号和验证码
            Bundle extras = intent.getExtras();
            if (extras != null) {
                getPhone = extras.getString("phone");
                getVerificationCode = extras.getString("code");
                getForget = extras.getString("forget");
                // A null value or "register" skips the inner check, so the hint stays hidden on
                // the plain registration path.
                if (getForget != null && !getForget.equals("register")) {
                    if (getForget.equals("forget")) {
                        // 如果是忘记密码才显示当前页面的忘记密码
                        tv_forget_show.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        int startIndex;
        String text;
        // TextUtils.isEmpty treats null and "" the same way, so either value selects the second
        // text.
        if (!TextUtils.isEmpty(mUnionId)) {
            // 判断是否为微信登录来的页面
            setTabTitleText("注册-设置密码");
            resgiterBtn.setText("注册并登录");
            // The span starts at the first bracket. In this text, "点击确认代表您已同意" is 10 characters,
            // so index 10 is "《" and the link runs from there to the end.
            startIndex = 10;
            text = "点击确认代表您已同意《神行服务条款》";
        } else {
            setTabTitleText("注册-设置密码");
            resgiterBtn.setText("注册并登录");
            // "点击注册并登录" is 7 characters and "代表您已同意" is 6 more, so index 13 is "《" and only the
            // bracketed title becomes clickable.
            startIndex = 13;
            text = "点击注册并登录代表您已同意《神行服务条款》";
        }
        //协议内容点击跳转
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Calls super first to keep the link underline, then replaces the link colour with
                // R.color.l.
                ds.setColor(ContextCompat.getColor(SetPasswordActivity.this, R.color.l));
            }

            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("WOOID", "注册协议");
                // HelpActivity receives "注册协议" under the key "WOOID".
                goTo(SetPasswordActivity.this, HelpActivity.class, bundle);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link. The span
        // ends at the string length, so it covers everything from the bracket to the last
        // character.
        spannableString.setSpan(clickableSpan, startIndex, spannableString.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        serviceAgreement.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // agreement link would do nothing.
        serviceAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_company:
                //选择公司
                goToForResult(CompanySearchActivity.class, COMPANYCODE);
                break;
            case R.id.alltitle_liucheng:
                // The second listener dismisses the dialog first and then calls callExpPhone,
                // which may still ask for the call permission before dialing.
                DialogUtils.showDialog(SetPasswordActivity.this,
                        "是否拨打客服电话？", "400-000-0000", "取消",
                        "拨打", new DialogInterface.OnClickListener() {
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
            case R.id.activity_resgiter_btn:
                // The checks run in order: company, then whether the passwords match, then length.
                // For example, "12345" typed twice passes the match check and then fails the
                // length check with R.string.input_set_password. Only input that passes every
                // check reaches register.
                String companyName = et_company.getText().toString().trim();
                String firstPassword = passwordNum.getEditString();
                String confirmPassword = passNumSecond.getEditString();
                /**
                 * 输入框输入内容判断
                 * 密码至少6位判断
                 * 两次密码比对
                 */
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.showDialogToast(this, "请选择企业");
                } else if (!firstPassword.equals(confirmPassword)) {
                    ToastUtils.showDialogToast(SetPasswordActivity.this, R.string.password_atypism_intput);
                } else if (firstPassword.length() < 6) {
                    ToastUtils.showDialogToast(this, R.string.input_set_password);
                } else if (confirmPassword.length() < 6) {
                    ToastUtils.showDialogToast(this, R.string.input_set_password);
                } else {
                    register(); // 注册接口
                }
                break;
        }
    }

    /**
     * 客服电话
     */
    public void callExpPhone() {
        // ACTION_CALL dials without showing the dialer, so CALL_PHONE must be granted first.
        // Without it, an explanation dialog is shown and the system request is made, and the
        // answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            tipsDialog(SetPasswordActivity.this, "电话权限使用说明，用户拨打客服电话");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
        } else {
            //如果有权限，直接拨打电话
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_CALL_PHONE) {
            // An empty grantResults array, which is what a cancelled request returns, counts as a
            // denial and shows the failure toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                ToastUtils.showDialogToast(SetPasswordActivity.this, "拨打电话失败");
            }
        } else {
            // Request codes other than the call permission are passed to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * 拨打电话(直接拨打电话)
     */
    public void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The fixed customer-service number is turned into a tel: URI, which ACTION_CALL dials
        // directly.
        Uri data = Uri.parse("tel:" + "400-000-0000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 注册
     */
    private void register() {
        // Read again here rather than passed in, and stored in the field that RegisterCallBack
        // later uses for the login.
        password = passwordNum.getEditString();
        String packageName = getPackageName();
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            String versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading toast is closed in both onSuccess and onFailure of RegisterCallBack.
        ToastUtils.showLoadingToast(SetPasswordActivity.this);
        OkHttpUtils okhttpUtils = OkHttpUtils.getInstance(SetPasswordActivity.this);
        // Enterprise values go in exactly as the picker returned them; any extra the picker did
        // not supply is sent as null.
        Map<String, Object> param = new HashMap<>();
        param.put("type", "SMS");
        param.put(MOBILE, getPhone);
        param.put("smsCode", getVerificationCode);
        param.put("password", password);
        param.put("source", "22");
        param.put("enterpriseName", enterpriseName);
        param.put("enterpriseId", enterpriseId);
        param.put("enterpriseCode", enterpriseCode);

        // The response is handled by RegisterCallBack, which either continues to login or shows
        // the server message.
        okhttpUtils.postTokenType("https://api.example/itsd/userRegister/save", param, new RegisterCallBack());
    }

    private class RegisterCallBack implements FSSCallbackListener<Object> {

        @Override
        public void onSuccess(Object response) {
            // The response is turned into a string and parsed as JSON. A body that is not valid
            // JSON is only printed in the catch block, so the user sees no message, although the
            // loading toast has already been closed.
            String resgisterObjectUtil = response.toString();
            ToastUtils.dismissLoadingToast();
            LogUtils.MyAllLogE("注册设置密码；response：" + resgisterObjectUtil);
            try {
                SetPasswordActivity.this.object = new JSONObject(resgisterObjectUtil);
                // optBoolean returns false when the key is missing, so a response without the
                // success flag is treated as a failure and shows MSG.
                boolean success = object.optBoolean(SUCCESS);
                String message = object.optString(MSG);
                LogUtils.MyAllLogE("小b平台数据message：" + message);
                if (success) {
                    //走登录流程
                    setHttpUserLogin(getPhone, password);
                } else {
                    //注册失败，提示服务端返回的消息
                    ToastUtils.showDialogToast(SetPasswordActivity.this, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            // Only closes the loading toast; the failure text is not shown to the user here.
            ToastUtils.dismissLoadingToast();
        }
    }

    /**
     * 小B平台登录
     */
    public void loginLittlePlatform(JSONObject object) {
        // Expects the "body" field to hold the login data as JSON text, which Gson maps onto
        // LoginReturn.
        String objectBody = object.optString("body").toString();
        Gson gson = new Gson();
        LoginReturn loginReturnBean = gson.fromJson(objectBody, LoginReturn.class);


        // Each returned field is stored under its own key, so other screens can read the login
        // state through ShareUtils.
        ShareUtils.setString(this, PHONENUMBER, loginReturnBean.getPhonenumber());
        ShareUtils.setString(this, USER_ID, loginReturnBean.getUserId());
        ShareUtils.setString(this, ISREALNAME, loginReturnBean.getIsRealname()); //是否实名
        ShareUtils.setString(this, HASPASSWORD, loginReturnBean.getHasPassword()); //是否设置密码
        ShareUtils.setString(this, ACCESS_TOKEN, loginReturnBean.getAccess_token());
        ShareUtils.setString(this, VALIDPERIOD, loginReturnBean.getValidperiod()); // 缓存到期时间
        ShareUtils.setString(this, ACOUNT, loginReturnBean.getAcount());  //账号
        ShareUtils.setString(this, HXPASSWORD, loginReturnBean.getHxPassword()); //环信密码
        ShareUtils.setString(this, FULLNAME, loginReturnBean.getFullName());//真实姓名
        ShareUtils.setString(this, EMAIL, loginReturnBean.getEMail());//邮箱
        ShareUtils.setString(this, IDCARDPICTURE, loginReturnBean.getIdCardPicture());//身份照片
        ShareUtils.setString(this, IDNUMBER, loginReturnBean.getIdNumber());//身份证号
        ShareUtils.setString(this, ISHIGHGRADE, loginReturnBean.getIsHighGrade());//是否为高级用户
        // A missing flag is stored as "0" so that readers of this key always find a value.
        if (loginReturnBean.getIsBindWechatAccount() != null) {
            ShareUtils.setString(this, IS_BIND_WECHAT_ACCOUNT, loginReturnBean.getIsBindWechatAccount());
        } else {
            ShareUtils.setString(this, IS_BIND_WECHAT_ACCOUNT, "0");
        }
        if (loginReturnBean.getIsDepartmentConsumer() != null) {
            ShareUtils.setString(this, IsDepartmentConsumer, loginReturnBean.getIsDepartmentConsumer());
        } else {
            ShareUtils.setString(this, IsDepartmentConsumer, "0");
        }
        // The bind call reads USER_ID and ACCESS_TOKEN back from ShareUtils, so it must run after
        // the values above have been saved.
        if (mUnionId != null) {
            bindWechatJK();
        } else {
            startActivity(new Intent(SetPasswordActivity.this, MainActivity.class));
            // Disabling the button before finish keeps a second tap from starting another
            // registration while the screen closes.
            resgiterBtn.setEnabled(false);
            finish();
        }
    }


    /**
     * 绑定微信
     */
    private void bindWechatJK() {
        // userId is read back from the value loginLittlePlatform has just stored.
        Map<String, String> params = new HashMap<>();
        params.put("unionid", mUnionId);
        params.put("userId", ShareUtils.getString(this, USER_ID, null));
        // The string map becomes a flat JSON object that is sent as the raw request body with an
        // application/json media type.
        JSONObject object = new JSONObject(params);
        com.zhy.http.okhttp.OkHttpUtils.postString()
                .url("https://api.example/itsd/userRegister/bindSecretKey")
                .content(object.toString())
                .mediaType(MediaType.parse("application/json"))
                .addHeader(ACCESS_TOKEN, ShareUtils.getString(this, ACCESS_TOKEN, null))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors only produce the app-wide tip; the screen stays open and
                        // the user is already logged in locally.
                        DigitalApp.netWorkErrorTips(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString(RESULT);
                            String message = object.optString(MESSAGE);
                            // Unlike the registration response, which uses a boolean flag, this
                            // one compares the RESULT string with the SUCCESS constant. optString
                            // returns "" when RESULT is missing, so a missing field falls through
                            // to the message toast.
                            if (result.equals(SUCCESS)) {
                                // Overwrites the bind flag that login stored, often "0", so later
                                // screens see the account as bound.
                                ShareUtils.setString(SetPasswordActivity.this, IS_BIND_WECHAT_ACCOUNT, "1");
                                Intent intent = new Intent(SetPasswordActivity.this, MainActivity.class);
                                startActivity(intent);
                                resgiterBtn.setEnabled(false);
                                finish();
                            } else {
                                ToastUtils.showDialogToast(SetPasswordActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the earlier enterprise values. On RESULT_OK, data is read
        // without a null check.
        if (requestCode == COMPANYCODE && resultCode == RESULT_OK) {
            enterpriseName = data.getStringExtra("enterpriseName");
            enterpriseCode = data.getStringExtra("enterpriseCode");
            enterpriseId = data.getStringExtra("enterpriseId");
            // All three values are overwritten even when the name is empty, but the text box keeps
            // its old text, so a blank name does not clear an earlier choice from the screen.
            if (!TextUtils.isEmpty(enterpriseName)) {
                et_company.setText(enterpriseName);
            }
        }
    }

    @Override
    protected int setLayout() {
        // Layout that supplies every view looked up in initView.
        return R.layout.activity_setpassword;
    }
}
