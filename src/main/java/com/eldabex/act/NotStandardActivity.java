/*
 * Submits a custom service request made up of a title and a description. A spinner of four service
 * kinds sets apply_mode to 1 through 4. The request is posted to the service endpoint as an
 * ADDAPPLY call, together with the saved login's id and nickname. On success the server's message
 * is shown and the screen closes. On failure a toast is shown and the form stays open.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class NotStandardActivity extends BaseActivity {
	@ViewInject(R.id.notstandard_title_et)
	private EditText notstandard_title_et;
	@ViewInject(R.id.notstandard_et)
	private EditText notstandard_et;

	@ViewInject(R.id.spinner)
	private Spinner spinner;

	/**
	 * Starts at 1 so the first spinner item is used even before any selection event.
	 */
	private int apply_mode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notstandard);
		TitleUtil.initTitle(this, "定制服务");

		String[] items = new String[] { "现场技术支持服务", "设备维修服务", "设备租赁服务",
				"设备采购服务" };
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, items);
		spinner.setAdapter(aa);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Spinner positions start at 0, so they are shifted by one. For example, 设备租赁服务 at
				// position 2 gives apply_mode 3.
				apply_mode = arg2 + 1;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	@OnClick(R.id.notstandard_commitbtn)
	public void notstandard_commitbtnClick(View v) {
		if (NormalUtils.isEmpty(notstandard_title_et.getText().toString())) {
			Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
		} else
		if (NormalUtils.isEmpty(notstandard_et.getText().toString())) {
			Toast.makeText(this, "请输入要定制服务的内容", Toast.LENGTH_SHORT).show();
		} else {

			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "ADDAPPLY");
			// No null check follows, so a saved login must exist before the commit button is
			// pressed.
			LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(
					NotStandardActivity.this,
					PreferencesUtils.PREFERENCE_KEY_LOGIN);
			// The same login id is sent twice, as opt_user_id and as wc_customer_id.
			params.addBodyParameter("opt_user_id", loginBean.getId());
			params.addBodyParameter("opt_user_name", loginBean.getNickname());
			params.addBodyParameter("apply_memo", notstandard_et.getText()
					.toString());
			params.addBodyParameter("apply_mode", apply_mode + "");
			params.addBodyParameter("wc_customer_id", loginBean.getId());
			params.addBodyParameter("apply_title",
					notstandard_title_et.getText().toString());


			// The reply is parsed as a list of NormalBean, and only the first element's message is
			// shown.
			Type type = new TypeToken<List<NormalBean>>() {
			}.getType();

			UtilHttp.post(this, ConstantUrl.serviceUrl, params, type,
					new NetCallback() {

						@Override
						public void onSuccess(Object o) {
							List<NormalBean> beans = (List<NormalBean>) o;
							NormalBean bean = beans.get(0);
							Toast.makeText(NotStandardActivity.this,
									bean.getMessage(), Toast.LENGTH_SHORT).show();
							// The screen closes only on success. On failure it stays open with the
							// entered text intact.
							finish();
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Toast.makeText(NotStandardActivity.this, "定制失败",
									Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	@OnClick(R.id.notstandard_gotolist)
	public void notstandard_gotolistClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, NotStandardListActivity.class);
		startActivity(intent);
	}

}
