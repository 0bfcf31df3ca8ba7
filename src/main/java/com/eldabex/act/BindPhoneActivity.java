/*
 * Lets a logged-in customer change the bound mobile number using an SMS code. onCreate shows the
 * stored number masked; the code button posts MOBILECODE for the typed number and, on success,
 * starts a 60-second countdown that keeps the button disabled; the OK button posts MOBILE with the
 * number and the code. When the server answers result 1, the new number is written into the stored
 * login bean and the screen closes.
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
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.MsgCodeBean;
import com.eldabex.beans.NormalBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class BindPhoneActivity extends BaseActivity {

	@ViewInject(R.id.bind_phone_currentphone)
	private TextView bind_phone_currentphone;

	@ViewInject(R.id.bind_phone_et)
	private EditText bind_phone_et;

	@ViewInject(R.id.bind_phone_msgcode)
	private EditText bind_phone_msgcode;

	@ViewInject(R.id.bind_phone_msgcode_btn)
	private TextView bind_phone_msgcode_btn;

	/**
	 * Number taken from the stored login bean; here it only feeds the masked label.
	 */
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		TitleUtil.initTitle(BindPhoneActivity.this, "绑定手机");
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(BindPhoneActivity.this,
				PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if (loginBean != null) {
			mobile = loginBean.getMobletel();// 当前手机号
			// Masks the middle four digits, e.g. 13812345678 shows as 138****5678; a missing
			// number or one shorter than 7 characters leaves the label as it is.
			if (mobile != null && mobile.length() >= 7) {
				bind_phone_currentphone.setText("当前手机号:" + mobile.substring(0, 3) + "****"
						+ mobile.substring(7, mobile.length()));
			}
		}
	}

	@OnClick(R.id.bind_phone_msgcode_btn)
	public void bind_phone_msgcode_btnClick(View view) {
		// Only an empty field is rejected; any other text is sent after trimming.
		if(NormalUtils.isEmpty(bind_phone_et.getText().toString())){
			Toast.makeText(BindPhoneActivity.this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
		}else{
			// Disabled before the request so repeated taps do not send duplicate requests; both
			// failure callbacks re-enable it, while success hands it to the countdown.
			bind_phone_msgcode_btn.setEnabled(false);
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "MOBILECODE");
			params.addBodyParameter("user_type", "C");
			params.addBodyParameter("mobile", bind_phone_et.getText().toString().trim());
			Type type = new TypeToken<List<MsgCodeBean>>() {}.getType();
			UtilHttp.post(BindPhoneActivity.this, ConstantUrl.userUrl, params, type,
					new NetCallback() {
						@Override
						public void onSuccess(Object o) {
							timer();
							// Only the first bean's message is shown.
							List<MsgCodeBean> beans = (List<MsgCodeBean>)o;
							Toast.makeText(BindPhoneActivity.this, 
									beans.get(0).getMessage(), Toast.LENGTH_SHORT).show();
						}
						@Override
						public void onFailure(HttpException error, String msg) {
							bind_phone_msgcode_btn.setEnabled(true);
							Toast.makeText(BindPhoneActivity.this,
									"获取短信验证码失败，请重试", Toast.LENGTH_SHORT).show();
						}
						@Override
						public void onFailResult0(HttpException error, String msg) {
							bind_phone_msgcode_btn.setEnabled(true);
							// Appending an empty string turns a null msg into the text "null"
							// instead of passing null to makeText.
							Toast.makeText(BindPhoneActivity.this,
									msg + "" , Toast.LENGTH_SHORT).show();
						}
					});
		}
	}
	
	@OnClick(R.id.bind_phone_ok)
	public void bind_phone_okClick(View view) {
		// Read again on each tap and declared final so the success callback can update and re-save
		// it.
		final LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(BindPhoneActivity.this,
				PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if(loginBean==null){
			Toast.makeText(BindPhoneActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
		}else{
			if(NormalUtils.isEmpty(bind_phone_et.getText().toString().trim())){
				Toast.makeText(BindPhoneActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
			}else if(NormalUtils.isEmpty(bind_phone_msgcode.getText().toString())){
				Toast.makeText(BindPhoneActivity.this, "短信验证码不正确", Toast.LENGTH_SHORT).show();
			}else{
				RequestParams params = new RequestParams();
				params.addBodyParameter("fun", "MOBILE");
				params.addBodyParameter("user_type", "C");
				// The user_id field carries the login bean's token.
				params.addBodyParameter("user_id", loginBean.getToken());
				params.addBodyParameter("mobile", bind_phone_et.getText().toString().trim());
				params.addBodyParameter("code",bind_phone_msgcode.getText().toString().trim());
				Type type = new TypeToken<List<NormalBean>>() {}.getType();
				UtilHttp.post(BindPhoneActivity.this, ConstantUrl.userUrl, params, type,
						new NetCallback() {
							@Override
							public void onSuccess(Object o) {
								List<NormalBean> beans = (List<NormalBean>)o;
								Toast.makeText(BindPhoneActivity.this, beans.get(0).getMessage(), Toast.LENGTH_SHORT).show();
								// Only result 1 counts as bound; any other result leaves the
								// screen open with the server's message shown.
								if(beans.get(0).getResult()==1){
									loginBean.setMobletel(bind_phone_et.getText().toString().trim());
									// 更新手机号后对loginbean重新存储
									UtilBeanToPreference.setBeanToPreferences(BindPhoneActivity.this, 
											loginBean, PreferencesUtils.PREFERENCE_KEY_LOGIN);
									finish();
								}
								
							}
							@Override
							public void onFailure(HttpException error, String msg) {
								Toast.makeText(BindPhoneActivity.this, 
										"绑定失败", Toast.LENGTH_SHORT).show();
								
							}
							@Override
							public void onFailResult0(HttpException error, String msg) {
								Toast.makeText(BindPhoneActivity.this,
										msg + "" , Toast.LENGTH_SHORT).show();
							}
						});
			}
		}
	}
	
	// 验证码定时器
	private void timer() {
		// 60 000 ms in 1 000 ms ticks; the label shows whole seconds through integer division, so
		// 59 600 ms remaining reads "59秒后重发".
		new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// 剩余秒数为0则显示 重新发送
				if (millisUntilFinished == 0) {
					bind_phone_msgcode_btn.setClickable(true);
					bind_phone_msgcode_btn.setEnabled(true);
					bind_phone_msgcode_btn.setText("重新发送");
					bind_phone_msgcode_btn.setBackgroundColor(getResources().getColor(R.color.color_00bcde));
				} else {
					// Each tick keeps the button disabled and grey; the blue colour and the resend
					// text come back in onFinish.
					bind_phone_msgcode_btn.setClickable(false);
					bind_phone_msgcode_btn.setEnabled(false);
					bind_phone_msgcode_btn.setText(millisUntilFinished / 1000 + "秒后重发");
					bind_phone_msgcode_btn.setBackgroundColor(getResources().getColor(R.color.gray_bg));
				}
			}
			@Override
			public void onFinish() {
				bind_phone_msgcode_btn.setText("重新发送");
				bind_phone_msgcode_btn.setEnabled(true);
				bind_phone_msgcode_btn.setClickable(true);
				bind_phone_msgcode_btn.setBackgroundColor(getResources().getColor(R.color.color_00bcde));
			}
		}.start();
	}
}
