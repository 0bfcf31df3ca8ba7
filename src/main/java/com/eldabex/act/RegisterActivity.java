/*
 * Runs the registration screen: it checks the nickname, phone, SMS code and password entered,
 * requests an SMS code from the server, and posts a REGISTER request. The two click handlers share
 * msgCode. The code-request callback fills it, and the register handler compares it with the typed
 * code. So a code must be requested, and its response must arrive, before registration can get
 * past validation. Requesting a code also starts a 60-second countdown on the code button.
 */
package com.eldabex.act;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.MsgCodeBean;
import com.eldabex.beans.NormalBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {
    @ViewInject(R.id.register_nickname)
    EditText register_nickname;// 昵称
    @ViewInject(R.id.register_telephone)
    EditText register_telephone;// 手机号
    @ViewInject(R.id.register_password)
    EditText register_password;// 密码
    @ViewInject(R.id.register_msgcode)
    EditText register_msgcode;// 短信验证码
    @ViewInject(R.id.register_msgcode_btn)
    TextView register_msgcode_btn;// 点击获取到的短信验证码
    /**
     * Stays empty until a GTECODE response arrives with result 1 and a non-empty code. While it is
     * empty, the register handler rejects every attempt at the SMS-code check.
     */
    private String msgCode = ""; //短信验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        TitleUtil.initTitle(this, "注册");
    }

    @OnClick(R.id.register_btn)
    public void register_btnClick(View v) {
        // The nickname passes only if it is non-empty and at least 6 characters long after
        // trimming; the empty branch means it passed. For example, "  abc  " trims to 3 characters
        // and is rejected with a toast.
        if (!NormalUtils.isEmpty(register_nickname.getText().toString()) && register_nickname.getText().toString().trim().length() >= 6) {

        } else {
            Toast.makeText(this, "用户名不能少于6位", Toast.LENGTH_SHORT).show();
            return;
        }

        if (NormalUtils.isEmpty(register_telephone.getText().toString())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Fails if the typed code or the stored code is empty, or if the two differ after
        // trimming. For example, a stored "1234" and a typed " 1234 " match.
        if (NormalUtils.isEmpty(register_msgcode.getText().toString()) || NormalUtils.isEmpty(msgCode)
                || !msgCode.trim().equals(register_msgcode.getText().toString().trim())) {
            Toast.makeText(this, "短信验证码不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the same rule as the nickname: the password must be non-empty and at least 6
        // characters long once trimmed.
        if (!NormalUtils.isEmpty(register_password.getText().toString()) && register_password.getText().toString().trim().length() >= 6) {

        } else {
            Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("fun", "REGISTER");
        params.addBodyParameter("userid", "-100");

        // Nickname, phone and password are sent trimmed. Every other field goes out as an empty
        // string because this screen does not collect it.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("NICKNAME", register_nickname.getText().toString().trim());
            jsonObject.put("REALNAME", "");
            jsonObject.put("MOBILETEL", register_telephone.getText().toString().trim());
            jsonObject.put("COMPANY", "");
            jsonObject.put("PASSWORD", register_password.getText().toString().trim());
            jsonObject.put("SEX", "");
            jsonObject.put("PROVINCE_ID", "");
            jsonObject.put("CITY_ID", "");
            jsonObject.put("DISTRICT_ID", "");
            jsonObject.put("ADDRESS", "");
            jsonObject.put("recommend_id", "");
        } catch (JSONException e) {
            // A JSONException is only printed. The request is still sent with whatever keys were
            // put before the failure.
            e.printStackTrace();
        }
        params.addBodyParameter("jsonDetail", jsonObject.toString());
        params.addBodyParameter("type", "C");

        // The anonymous TypeToken subclass keeps the generic List<NormalBean> type at runtime for
        // UtilHttp.post, and onSuccess casts info back to that list.
        Type type = new TypeToken<List<NormalBean>>() {
        }.getType();
        UtilHttp.post(this, ConstantUrl.commonUrl, params, type, new NetCallback() {
            @Override
            public void onSuccess(Object info) {
                List<NormalBean> beans = (List<NormalBean>) info;
                // Only the first bean is read. A result of 0 shows a failure toast. Any other
                // value counts as success, shows a toast and closes the screen with finish().
                if (beans.get(0).getResult() == 0) {
                    Toast.makeText(RegisterActivity.this, "注册失败" + beans.get(0).getResult(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(RegisterActivity.this, "注册成功" + beans.get(0).getResult(), Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }

            @Override
            public void onFailResult0(HttpException error, String msg) {
                // Shows the msg that UtilHttp passes to this callback as a long toast.
                Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_LONG).show();
            }

        });


    }

    @OnClick(R.id.register_msgcode_btn)
    public void register_msgcode_btnClick(View v) {
        if (NormalUtils.isEmpty(register_telephone.getText().toString())) {
            Toast.makeText(this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the request goes out, so repeated taps do not send a second code request
        // while one is pending.
        register_msgcode_btn.setEnabled(false);
        //开启倒计时
        timer();

        RequestParams params = new RequestParams();
        params.addBodyParameter("fun", "GTECODE");
        // The phone number is sent here untrimmed, while the REGISTER request sends it trimmed.
        params.addBodyParameter("mobile", register_telephone.getText().toString());

        Type type = new TypeToken<List<MsgCodeBean>>() {
        }.getType();
        UtilHttp.post(this, ConstantUrl.commonUrl, params, type, new NetCallback() {
            @Override
            public void onSuccess(Object info) {
                List<MsgCodeBean> beans = (List<MsgCodeBean>) info;
                // The code is stored only when result is 1 and the code is non-empty. Otherwise
                // msgCode keeps its previous value and a retry toast is shown.
                if (beans.get(0).getResult() == 1 && !NormalUtils.isEmpty(beans.get(0).getCode())) {
                    msgCode = beans.get(0).getCode();
                } else {
                    Toast.makeText(RegisterActivity.this, "获取短信验证码失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                register_msgcode_btn.setEnabled(true);
                Toast.makeText(RegisterActivity.this, "获取短信验证码失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //倒计时
    private void timer() {
        // Counts down 60000 ms with 1000 ms ticks. Each tick shows the remaining whole seconds by
        // integer division; for example, 45500 ms shows "45秒后重发" on the grey background.
        new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millis) {
                if (millis == 0) {
                    register_msgcode_btn.setClickable(true);
                    register_msgcode_btn.setEnabled(true);
                    register_msgcode_btn.setText("重新发送");
                    register_msgcode_btn.setBackgroundColor(getResources().getColor(
                            R.color.color_00bcde));
                } else {
                    register_msgcode_btn.setClickable(false);
                    register_msgcode_btn.setEnabled(false);
                    register_msgcode_btn.setText(millis / 1000 + "秒后重发");
                    register_msgcode_btn.setBackgroundColor(getResources().getColor(
                            R.color.gray_bg));
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button's text, enabled and clickable state, and
                // highlight colour are restored so another code can be requested.
                register_msgcode_btn.setText("重新发送");
                register_msgcode_btn.setEnabled(true);
                register_msgcode_btn.setClickable(true);
                register_msgcode_btn.setBackgroundColor(getResources().getColor(
                        R.color.color_00bcde));
            }
        }.start();

    }


}
