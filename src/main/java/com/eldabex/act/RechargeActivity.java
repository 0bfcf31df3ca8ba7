/*
 * Turns an entered amount into a recharge order. The button posts fun RECHARGE with the customer
 * id and the formatted amount; on success it opens PayActivity with the returned order number and
 * that same amount string, then finishes. Two failure callbacks each show a toast, one with fixed
 * text and one with the text handed back.
 */
package com.eldabex.act;

import android.content.Intent;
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
import com.eldabex.beans.AddOrderBean;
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

/**
 * 余额充值：生成充值单，再到 PayActivity 支付
 */
public class RechargeActivity extends BaseActivity {
	@ViewInject(R.id.recharge_money_et)
	private EditText recharge_money_et;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		TitleUtil.initTitle(this, "充值");
	}

	@OnClick(R.id.recharge_btn)
	public void recharge_btnClick(View v) {
		// Text that does not parse, including an empty field, leaves money at 0, so it gets the
		// same prompt as a zero or negative number.
		double money = 0;
		try {
			money = Double.parseDouble(recharge_money_et.getText().toString().trim());
		} catch (NumberFormatException e) {
		}
		if (money <= 0) {
			Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
			return;
		}
		// Formatted once and kept final, so the amount posted and the amount passed to PayActivity
		// are the same string.
		final String sum = NormalUtils.double2money(money);
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "RECHARGE");
		params.addBodyParameter("wc_customer_id", UtilBeanToPreference.getBeanFromPreferences(this,
				PreferencesUtils.PREFERENCE_KEY_LOGIN).getId());
		params.addBodyParameter("money", sum);
		Type type = new TypeToken<List<AddOrderBean>>() {}.getType();
		UtilHttp.post(this, ConstantUrl.incomeUrl, params, type, new NetCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object obj) {
				Intent intent = new Intent();
				// Only the first bean of the returned list supplies the order number.
				intent.putExtra("order_no", ((List<AddOrderBean>) obj).get(0).getOrder_no());
				intent.putExtra("order_sum", sum);
				intent.setClass(RechargeActivity.this, PayActivity.class);
				startActivity(intent);
				// Finishing here takes this screen off the back stack, so leaving PayActivity does
				// not return to the amount form.
				finish();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(RechargeActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailResult0(HttpException error, String msg) {
				Toast.makeText(RechargeActivity.this, msg + "", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
