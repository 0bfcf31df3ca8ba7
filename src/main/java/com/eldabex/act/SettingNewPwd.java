/*
 * Sets a new password after a reset, using the Token extra from the screen that opened this one.
 * The save handler checks both fields in turn, stopping at the first failure with a toast. It then
 * posts SETNEWPWD with usertype "C", the token as userid and the new password. The screen closes
 * only when the first result is 1; onFailResult0 shows the server's message instead.
 */
package com.eldabex.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

/**
 * 设置新密码
 * */
public class SettingNewPwd extends BaseActivity {

	@ViewInject(R.id.my_newpwd_et)
	private EditText my_newpwd_et;

	@ViewInject(R.id.comfirm_pwd_et)
	private EditText comfirm_pwd_et;

	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settingnewpwd);
		TitleUtil.initTitle(SettingNewPwd.this, "设置新密码");
		token = getIntent().getStringExtra("Token");
	}

	@OnClick(R.id.pwd_save_btn)
	public void pwd_save_btnClick(View view) {
		// Checks run in this order: new password non-empty, new password 6 to 12 characters after
		// trimming, the same two checks on the confirmation, then equality. Example: "abc12" (5
		// characters) is rejected, while " abc123 " trims to 6 and passes.
		if (NormalUtils.isEmpty(my_newpwd_et.getText().toString().trim())) {
			Toast.makeText(SettingNewPwd.this, "请输入新密码", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (my_newpwd_et.getText().toString().trim().length() < 6
				|| my_newpwd_et.getText().toString().trim().length() > 12) {
			Toast.makeText(SettingNewPwd.this, "密码为6-12位", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (NormalUtils.isEmpty(comfirm_pwd_et.getText().toString().trim())) {
			Toast.makeText(SettingNewPwd.this, "请输入确认密码", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (comfirm_pwd_et.getText().toString().trim().length() < 6
				|| comfirm_pwd_et.getText().toString().trim().length() > 12) {
			Toast.makeText(SettingNewPwd.this, "确认密码为6-12位",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (!my_newpwd_et.getText().toString().trim()
				.equals(comfirm_pwd_et.getText().toString().trim())) {
			Toast.makeText(SettingNewPwd.this, "两次密码不一致", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "SETNEWPWD");
		params.addBodyParameter("usertype", "C");
		// The token from the intent is sent as the userid field.
		params.addBodyParameter("userid", token);
		// The confirmation field is sent; after the equality check it holds the same text as the
		// new password.
		params.addBodyParameter("NewPwd", comfirm_pwd_et.getText().toString()
				.trim());
		Type type = new TypeToken<List<NormalBean>>() {
		}.getType();
		UtilHttp.post(SettingNewPwd.this, ConstantUrl.customerUrl, params,
				type, new NetCallback() {
					@Override
					public void onSuccess(Object object) {
						List<NormalBean> responseBeans = (List<NormalBean>) object;
						// Only result 1 counts as success. Any other result shows nothing and
						// keeps the screen open.
						if (responseBeans.get(0).getResult() == 1) {
							Toast.makeText(SettingNewPwd.this, "保存成功",
									Toast.LENGTH_LONG).show();
							finish();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onFailResult0(HttpException error, String msg) {
						// Concatenating with "" turns a null message into the text "null" rather
						// than passing null to the toast.
						Toast.makeText(SettingNewPwd.this, msg + "",
								Toast.LENGTH_LONG).show();
					}
				});
	}

}
