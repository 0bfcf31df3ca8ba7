/*
 * Lets a logged-in user change their password. The confirm handler reads the saved login record,
 * checks the three input fields, then posts a PASSWORD request with the user id and the trimmed
 * old and new passwords. The callback shows the server's message. When the first result reports 1,
 * it writes the new password back into the stored login record and closes the screen.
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
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.NormalBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UIUtil;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class ChangePwdActivity extends BaseActivity {

	@ViewInject(R.id.changepwd_oldpwd_et)
	private EditText changepwd_oldpwd_et;
	@ViewInject(R.id.changepwd_newpwd_et)
	private EditText changepwd_newpwd_et;
	@ViewInject(R.id.changepwd_comfirmpwd_et)
	private EditText changepwd_comfirmpwd_et;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepwd);

		TitleUtil.initTitle(this, "修改密码");

	}

	@OnClick(R.id.changepwd_ok)
	public void changepwd_okClick(View v) {

		// The stored login record supplies the user id for the request and is updated in place on
		// success; a null record means there is no saved login, so the user is asked to log in
		// again ("请重新登录").
		final LoginBean loginBean = UtilBeanToPreference
				.getBeanFromPreferences(this,
						PreferencesUtils.PREFERENCE_KEY_LOGIN);

		if (loginBean == null) {
			Toast.makeText(this, "请重新登录", 0).show();
			return;
		}

		// Each field is trimmed before it is checked, so leading and trailing spaces never count;
		// the checks run in order and stop at the first one that fails.
		if (NormalUtils.isEmpty(changepwd_oldpwd_et.getText().toString().trim())) {
			Toast.makeText(this, "请填写原密码", 0).show();
			return;
		}

		if (NormalUtils.isEmpty(changepwd_newpwd_et.getText().toString().trim())) {
			Toast.makeText(this, "请填写新密码", 0).show();
			return;
		}

		if (NormalUtils.isEmpty(changepwd_comfirmpwd_et.getText().toString()
				.trim())) {
			Toast.makeText(this, "请填写确认密码", 0).show();
			return;
		}

		// New and confirm values are compared after trimming, so "abc " and "abc" count as the
		// same password.
		if (!changepwd_newpwd_et.getText().toString().trim()
				.equals(changepwd_comfirmpwd_et.getText().toString().trim())) {
			Toast.makeText(this, "两次输入的密码不一致", 0).show();
			return;
		}

		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "PASSWORD");
		// user_type is fixed to C for every request from this screen.
		params.addBodyParameter("user_type", "C");
		params.addBodyParameter("user_id", loginBean.getId());
		params.addBodyParameter("old_pwd", changepwd_oldpwd_et.getText()
				.toString().trim());
		params.addBodyParameter("new_pwd", changepwd_newpwd_et.getText()
				.toString().trim());

		// The response is parsed as a list of NormalBean, and only its first element is read.
		Type type = new TypeToken<List<NormalBean>>() {
		}.getType();

		UtilHttp.post(this, ConstantUrl.userUrl, params, type,
				new NetCallback() {

					@Override
					public void onSuccess(Object o) {
						UIUtil.dismissLoadingDialog();

						@SuppressWarnings("unchecked")
						List<NormalBean> beans = (List<NormalBean>) o;

						Toast.makeText(ChangePwdActivity.this,
								beans.get(0).getMessage(), 0).show();

						// Result 1 is the only value treated as success; any other result shows
						// the message and leaves both the stored record and the screen unchanged.
						if (beans.get(0).getResult() == 1) {
							// The new password is read again from the field when the response
							// arrives, trimmed the same way as when it was sent.
							loginBean.setPassword(changepwd_newpwd_et.getText()
									.toString().trim());
							UtilBeanToPreference.setBeanToPreferences(
									ChangePwdActivity.this, loginBean,
									PreferencesUtils.PREFERENCE_KEY_LOGIN);
							finish();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						UIUtil.dismissLoadingDialog();

						Toast.makeText(ChangePwdActivity.this, "修改失败", 0)
								.show();
					}

					@Override
					public void onFailResult0(HttpException error, String msg) {
						UIUtil.dismissLoadingDialog();

						// Concatenating with an empty string turns a null msg into the text "null"
						// before it is shown.
						Toast.makeText(ChangePwdActivity.this, msg + "", 0)
								.show();
					}

					@Override
					public void onStart() {
						super.onStart();
						// The loading dialog shown here is dismissed in each of the three
						// completion callbacks above.
						UIUtil.showLoadingDialog(ChangePwdActivity.this);
					}
				});

	}

}
