/*
 * First step of password recovery: asks for a username and an image captcha generated on the
 * device, checks the captcha locally, then looks the user up on the customer endpoint. On success
 * it passes the returned nickname, mobile and token under the keys RetrievePwd1Activity reads,
 * then finishes itself. A wrong captcha is replaced with a new one before the user can retry.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.UserPhoneBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class RetrievePwdActivity extends BaseActivity {
	@ViewInject(R.id.username_et)
	private EditText username_et;
	@ViewInject(R.id.username_code_et)
	private EditText username_code_et;
	// 验证码
	private ImageView iv_showCode;
	/**
	 * Text of the captcha currently shown; each GetCode call replaces it, so only the latest image
	 * can match.
	 */
	private String realCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrievepwd);
		TitleUtil.initTitle(RetrievePwdActivity.this, "找回密码");
		GetCode();
	}
	
	/**
	 * Looks the ImageView up on every call because the field has no injection annotation; getCode
	 * is read after createBitmap so realCode belongs to the image just set.
	 */
	private void GetCode() {
		// 1.找到ImageVIew控件
		iv_showCode = (ImageView) findViewById(R.id.iv_showCode);
		// 2.生成验证码并设置到ImageView控件
		iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
		// 3.将验证码复制给realCode
		realCode = Code.getInstance().getCode();
	}
	
	@OnClick(R.id.btn_change)
	public void btn_changeClick(View v){
		GetCode();
	}
	
	@OnClick(R.id.next_btn)
	public void next_btnClick(View v){
		if (NormalUtils.isEmpty(username_et.getText().toString().trim())) {
			Toast.makeText(RetrievePwdActivity.this, "请输入用户名", 0).show();
		}else if (NormalUtils.isEmpty(username_code_et.getText().toString().trim())) {
			Toast.makeText(RetrievePwdActivity.this, "请输入验证码", 0).show();
		}else if (!username_code_et.getText().toString().trim().toUpperCase().equals(realCode.toString().trim().toUpperCase())) {
			Toast.makeText(RetrievePwdActivity.this, "验证码错误", 0).show();
			GetCode();
		}else {
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "GETPHONEBYNAME");
			params.addBodyParameter("usertype", "C");
			params.addBodyParameter("username", username_et.getText().toString().trim());
			Type type = new TypeToken<List<UserPhoneBean>>(){}.getType();
			UtilHttp.post(RetrievePwdActivity.this, ConstantUrl.customerUrl, params, type, new NetCallback() {
				
				@Override
				public void onSuccess(Object obj) {
					// Only the first entry of the returned list is used for all three extras.
					List<UserPhoneBean> list = (List<UserPhoneBean>) obj;
					Intent intent = new Intent();
					intent.setClass(RetrievePwdActivity.this, RetrievePwd1Activity.class);
					intent.putExtra("UserName", list.get(0).getNickname());
					intent.putExtra("Mobiletel", list.get(0).getMobiletel());
					intent.putExtra("Token", list.get(0).getToken());
					startActivity(intent);
					finish();
				}
				
				@Override
				public void onFailure(HttpException error, String msg) {}

				// Shows the server's message as a short toast.
				@Override
				public void onFailResult0(HttpException error, String msg) {
					Toast.makeText(RetrievePwdActivity.this, msg, 0).show();
				}
			});
		}
	}
}
