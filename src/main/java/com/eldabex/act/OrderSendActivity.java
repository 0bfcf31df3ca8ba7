/*
 * Records how a device is shipped to the repair centre for one order. On start it fetches the
 * centre's contact person, phone, address and postcode and shows them with labels. The user picks
 * a courier in AddExpressActivity, which returns under request code 202 into express_name, and
 * types a tracking number. The commit click checks both, then posts them with ISSEND "0". A server
 * result of 1 closes the screen, and any other outcome shows a failure toast and keeps the screen
 * open for another try.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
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
import com.eldabex.beans.SendCenterBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UIUtil;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class OrderSendActivity extends BaseActivity {

	@ViewInject(R.id.orderconfirm_incept_name)
	private TextView orderconfirm_incept_name;
	@ViewInject(R.id.orderconfirm_incept_phone)
	private TextView orderconfirm_incept_phone;
	@ViewInject(R.id.orderconfirm_incept_address)
	private TextView orderconfirm_incept_address;
	@ViewInject(R.id.orderconfirm_incept_postcode)
	private TextView orderconfirm_incept_postcode;

	@ViewInject(R.id.order_send_express)
	private TextView order_send_express;
	@ViewInject(R.id.order_send_express_et)
	private EditText order_send_express_et;

	private String orderId;
	/**
	 * Stays null until a courier comes back from AddExpressActivity. The commit click refuses to
	 * post while it is empty.
	 */
	private String express_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_send);
		TitleUtil.initTitle(this, "寄送设备");
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("order_id");
		}
		requestData();
	}

	private void requestData() {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("fun", "REPAIRCENTER");
		rp.addBodyParameter("ORDERID", orderId);
		Type typeAT = new TypeToken<List<SendCenterBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.deliveryUrl, rp, typeAT,
				new NetCallback() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						List<SendCenterBean> addressBeans = (List<SendCenterBean>) t;
						// Only the first repair centre in the response is shown.
						orderconfirm_incept_name.setText("联系人: "
								+ addressBeans.get(0).getLinkman());
						orderconfirm_incept_phone.setText("电话: "
								+ addressBeans.get(0).getLinknum());
						orderconfirm_incept_address.setText("地址: "
								+ addressBeans.get(0).getAddress());
						orderconfirm_incept_postcode.setText("邮编: "
								+ addressBeans.get(0).getPostcode());
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 202 must match the code passed to startActivityForResult. The result code is not checked
		// here. When data is null, the previous courier choice and its label stay as they were.
		if (requestCode == 202) {
			if (data != null) {
				express_name = data.getStringExtra("expressinfo");
				order_send_express.setText(express_name);
			}
		}
	};

	@OnClick({ R.id.goto_addexpress })
	public void goto_addexpressClick(View v) {
		Intent it = new Intent();
		it.setClass(this, AddExpressActivity.class);
		startActivityForResult(it, 202);
	}

	@OnClick({ R.id.order_send_commit })
	public void order_send_commitClick(View v) {
		// The courier is checked before the tracking number, so only one prompt shows at a time.
		// Trimming makes a whitespace-only number count as empty.
		if (NormalUtils.isEmpty(express_name)) {
			Toast.makeText(this, "请先选择快递公司", 0).show();
		} else if (NormalUtils.isEmpty(order_send_express_et.getText()
				.toString().trim())) {
			Toast.makeText(this, "请先填写快递单号", 0).show();
		} else {
			// The loading dialog opened here is dismissed in each of the three callbacks below.
			// Any new outcome path needs the same dismissal or the dialog stays up.
			UIUtil.showLoadingDialog(this);
			RequestParams rp = new RequestParams();
			rp.addBodyParameter("fun", "SEND");
			rp.addBodyParameter("ORDERID", orderId);
			rp.addBodyParameter("EXPRESS_COM", express_name);
			rp.addBodyParameter("EXPRESS_CODE", order_send_express_et.getText()
					.toString().trim());
			// The same trimmed text that passed the check above is sent as the tracking code.
			rp.addBodyParameter("ISSEND", "0");
			Type typeAT = new TypeToken<List<NormalBean>>() {
			}.getType();
			UtilHttp.post(this, ConstantUrl.deliveryUrl, rp, typeAT,
					new NetCallback() {

						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							UIUtil.dismissLoadingDialog();
							List<NormalBean> responseBeans = (List<NormalBean>) t;
							// A result of 1 toasts success and finishes the screen. Any other
							// value toasts the first bean's message appended to the failure text.
							if (responseBeans.get(0).getResult() == 1) {
								// The plain ints are Toast durations, where 0 is LENGTH_SHORT and
								// 1 is LENGTH_LONG.
								Toast.makeText(OrderSendActivity.this, "提交成功",
										1).show();
								finish();
							} else {
								Toast.makeText(
										OrderSendActivity.this,
										"提交失败，"
												+ responseBeans.get(0)
														.getMessage(), 1)
										.show();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							super.onFailure(error, msg);
							UIUtil.dismissLoadingDialog();
							Toast.makeText(OrderSendActivity.this, "提交失败", 1)
									.show();
						}

						@Override
						public void onFailResult0(HttpException error,
								String msg) {
							super.onFailResult0(error, msg);
							UIUtil.dismissLoadingDialog();
							Toast.makeText(OrderSendActivity.this,
									"提交失败，" + msg, 1).show();
						}
					});
		}
	}
}
