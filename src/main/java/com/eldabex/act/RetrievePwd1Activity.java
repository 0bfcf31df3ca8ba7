/*
 * Second step of password recovery: shows the username and a masked phone number passed in from
 * the previous screen, asks the customer endpoint to send an SMS code, and confirms the typed code
 * before opening the new-password screen. The token is sent as userid when requesting the code and
 * is forwarded to the next screen after confirmation. Confirmation sends the unmasked mobile
 * instead. A successful code request starts a 90-second countdown that disables the send button
 * until it ends.
 */
package com.eldabex.act;

import android.content.Intent;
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
import com.eldabex.beans.NormalBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class RetrievePwd1Activity extends BaseActivity{
	@ViewInject(R.id.my_username_et)
	private TextView my_username_et;
	@ViewInject(R.id.my_phone_et)
	private TextView my_phone_et;
	@ViewInject(R.id.get_phone_code_btn)
	private TextView get_phone_code_btn;
	@ViewInject(R.id.my_phone_code)
	private EditText my_phone_code;
	/**
	 * Read once from the launching intent in onCreate and sent to the server by both click
	 * handlers, so these stay unmasked here.
	 */
	private String username,mobile,token;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrievepwd1);
		TitleUtil.initTitle(RetrievePwd1Activity.this, "身份验证");
		username = getIntent().getStringExtra("UserName");
		mobile = getIntent().getStringExtra("Mobiletel");
		token = getIntent().getStringExtra("Token");
		if (!NormalUtils.isEmpty(username)) {
			my_username_et.setText(username);
		}
		if (!NormalUtils.isEmpty(mobile)) {
			// Masks characters 3 to 6 for display, e.g. 12345678901 becomes 123****8901; mobile
			// needs at least 7 characters or substring throws.
			my_phone_et.setText(mobile.substring(0, 3)+"****"+mobile.substring(7, mobile.length()));
		}
	}
	
	@OnClick(R.id.get_phone_code_btn)
	public void get_phone_code_btnClick(View v){
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETPHONECODE");
		params.addBodyParameter("usertype", "C");
		params.addBodyParameter("userid", token);
		Type type = new TypeToken<List<NormalBean>>(){}.getType();
		UtilHttp.post(RetrievePwd1Activity.this, ConstantUrl.customerUrl, params, type, new NetCallback() {
			@Override
			public void onSuccess(Object obj) {
				// The countdown starts for any parsed response, before the result is checked, so
				// the button locks even when the server reports a failed send.
				timer();
				List<NormalBean> nBeans = (List<NormalBean>) obj;
				// Only the first bean's result is read; 1 means the code was sent.
				if (nBeans.get(0).getResult()==1) {
					Toast.makeText(RetrievePwd1Activity.this, "发送成功", 0).show();
				}else {
					Toast.makeText(RetrievePwd1Activity.this, "发送失败", 0).show();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {}
		});
	}
	
	@OnClick(R.id.next_btn1)
	public void next_btn1Click(View v){
		// The trimmed code must be non-empty before any request is made.
		if (NormalUtils.isEmpty(my_phone_code.getText().toString().trim())) {
			Toast.makeText(RetrievePwd1Activity.this, "请输入验证码", 0).show();
		}else {
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "CONFIRMUSERCODE");
			params.addBodyParameter("usertype", "C");
			params.addBodyParameter("mobile", mobile);
			params.addBodyParameter("code", my_phone_code.getText().toString().trim());
			Type type = new TypeToken<List<NormalBean>>(){}.getType();
			UtilHttp.post(RetrievePwd1Activity.this, ConstantUrl.customerUrl, params, type, new NetCallback() {
				@Override
				public void onSuccess(Object obj) {
					List<NormalBean> nBeans = (List<NormalBean>) obj;
					if (nBeans.get(0).getResult()==1) {
						Intent intent = new Intent();
						intent.setClass(RetrievePwd1Activity.this, SettingNewPwd.class);
						intent.putExtra("Token", token);
						startActivity(intent);
						// Finishing drops this step, so going back from the new-password screen
						// does not return here.
						finish();
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {}
				@Override
				public void onFailResult0(HttpException error, String msg) {
					// Shows the server message in a long toast; concatenating with an empty string
					// turns a null message into the text null.
					Toast.makeText(RetrievePwd1Activity.this, msg+"", 1).show();
				}
			});
		}
	}
	
	private void timer(){
		// 90000 ms in total with a tick every 1000 ms; the label shows whole seconds left, e.g.
		// 89500 ms left gives 89.
		new CountDownTimer(90000, 1000) {
			
			@Override
			public void onTick(long arg0) {
				if (arg0==0) {
					get_phone_code_btn.setClickable(true);
					get_phone_code_btn.setEnabled(true);
					get_phone_code_btn.setText("重新发送");
					get_phone_code_btn.setBackgroundColor(getResources().getColor(R.color.color_00bcde));
				}else {
					get_phone_code_btn.setClickable(false);
					get_phone_code_btn.setEnabled(false);
					get_phone_code_btn.setText(arg0/1000+"秒后重发");
					get_phone_code_btn.setBackgroundColor(getResources().getColor(R.color.gray_bg));
				}
			}
			
			// Restores the send button's enabled look and text once the full 90 seconds pass.
			@Override
			public void onFinish() {
				get_phone_code_btn.setText("重新发送");
				get_phone_code_btn.setEnabled(true);
				get_phone_code_btn.setClickable(true);
				get_phone_code_btn.setBackgroundColor(getResources().getColor(R.color.color_00bcde));
			}
		}.start();
	}
}
