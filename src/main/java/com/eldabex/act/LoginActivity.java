/*
 * Logs a customer in with a username and password. Each value must be at least six characters once
 * trimmed. The form is posted to the common endpoint as the Login function with type C. The first
 * returned record is saved in preferences under the login key, and the other screens here read
 * that record back. Except on a simulator, the record's id is then registered as the push alias.
 * The screen closes only from the alias callback, so on a simulator it stays open after a
 * successful login.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.UtilsLog;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

public class LoginActivity extends BaseActivity {

	@ViewInject(R.id.login_username)
	private EditText login_username;
	@ViewInject(R.id.login_password)
	private EditText login_password;

	@ViewInject(R.id.login_btn)
	private View login_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// The SMS login group is hidden, so only the username and password fields take part in
		// login.
		findViewById(R.id.login_sms_group).setVisibility(View.GONE);
	}

	@OnClick(R.id.titlebar_back)
	public void titlebar_backClick(View v) {
		finish();
	}

	@OnClick(R.id.login_goto_register)
	public void login_goto_registerClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, RegisterNewActivity.class);
		startActivity(intent);
		finish();
	}

	@OnClick(R.id.retrieve_password_tv)
	public void retrieve_password_tvClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, RetrievePwdActivity.class);
		startActivity(intent);
	}

	/**
	 * The login request is wired to test_button. Each field is first checked for emptiness on its
	 * raw text and then for a trimmed length under 6. For example, "  abcde " trims to 5
	 * characters and is rejected, while "abcdef" passes.
	 */
	@OnClick(R.id.test_button)
	public void testButtonClick(View v) {
		if (NormalUtils.isEmpty(login_username.getText().toString())
				|| login_username.getText().toString().trim().length() < 6) {
			Toast.makeText(this, "用户名不能少于6位", Toast.LENGTH_SHORT).show();
		} else if (NormalUtils.isEmpty(login_password.getText().toString())
				|| login_password.getText().toString().trim().length() < 6) {
			Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
		} else {

			// The trimmed values are sent, which matches the lengths that were just checked.
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "Login");
			params.addBodyParameter("username", login_username.getText()
					.toString().trim());
			params.addBodyParameter("password", login_password.getText()
					.toString().trim());
			params.addBodyParameter("type", "C");

			// The response is parsed as a list of LoginBean, and only its first element is used.
			Type type = new TypeToken<List<LoginBean>>() {
			}.getType();

			UtilHttp.post(this, ConstantUrl.commonUrl, params, type,
					new NetCallback() {

						@Override
						public void onSuccess(Object o) {
							// This relies on the server returning at least one record whenever it
							// reports success.
							List<LoginBean> beans = (List<LoginBean>) o;

							// Saving under PREFERENCE_KEY_LOGIN is what lets MulFixActivity,
							// MyAccountActivity and NotStandardActivity treat the user as logged
							// in.
							UtilBeanToPreference.setBeanToPreferences(
									LoginActivity.this, beans.get(0),
									PreferencesUtils.PREFERENCE_KEY_LOGIN);

							Toast.makeText(LoginActivity.this,
									"登录成功" + beans.get(0).getNickname(),
									Toast.LENGTH_LONG).show();
							// The success handler does not call finish itself. The activity is
							// closed by mAliasCallback, so when this branch is skipped the login
							// screen remains visible.
							if(!NormalUtils.isSimulator){
								//设置别名
								JPushInterface.setAliasAndTags(getApplicationContext(), beans.get(0).getId(), null, mAliasCallback);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Toast.makeText(LoginActivity.this, "登录失败，请检查用户名密码是否正确",
									Toast.LENGTH_LONG).show();
						}

						@Override
						public void onFailResult0(HttpException error, String msg) {
							// Shows the server's message as it is; a null msg becomes the text
							// "null" through the string concatenation.
							Toast.makeText(LoginActivity.this, msg + "", Toast.LENGTH_LONG).show();
						}

					});

		}
	}
	/**
	 * Both result codes end in finish(). Only code 0 is logged as success, so a failed alias
	 * registration still closes the login screen.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {  
        @Override  
        public void gotResult(int code, String alias, Set<String> tags) {  
            switch (code) {  
            case 0:  
                    UtilsLog.e("mylog", "设置别名成功");
                    finish();
                break;  
            default:  
                    UtilsLog.e("mylog", "设置别名失败");
                    finish();
            }  
  
        }  
    };  
}
