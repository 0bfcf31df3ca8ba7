/*
 * Shows bank-transfer instructions for one order. The number from the "orderno" extra goes into
 * two HTML-styled instruction lines and into a plain text view. In those lines, red font marks the
 * order number, the remittance-purpose field and the confirm label. The confirm button forwards
 * the same number to Remit_Comfirm_PayActivity.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;

public class CompanyRemitActivity extends BaseActivity {

	@ViewInject(R.id.pay_com_orderno_text)
	private TextView pay_com_orderno_text;
	@ViewInject(R.id.remit_pay_order_no)
	private TextView remit_pay_order_no;
	@ViewInject(R.id.remit_pay_warn_info)
	private TextView remit_pay_warn_info;
	private String orderNo;
	private String orderId;
	private String orderNoStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_companyremit);
		TitleUtil.initTitle(this, "企业汇款");
		orderNo = getIntent().getStringExtra("orderno");
		// String concatenation turns a missing extra into the text "null" after the order-number
		// prefix.
		orderNoStr = "订单号" + orderNo;
		remit_pay_order_no
				.setText(Html
						.fromHtml("1.请把<font color=#FF0000>"
								+ orderNoStr
								+ "</font>，填写至电汇凭证的<font color=#FF0000>【汇款用途】</font>样内（仅"
								+ "填写此10位订单号）。"));

		// This line names the confirm button that the handler below reacts to.
		remit_pay_warn_info
				.setText(Html
						.fromHtml("2.请您在24小时内汇清款项，汇款后请点击下方的<font color=#FF0000>“汇款确认”</font>填写汇款确认单，否则24小时系统会取消订单。"));

		pay_com_orderno_text.setText(orderNo);

	}

	@OnClick(R.id.comfirm_remit_btn)
	public void comfirm_remit_btnClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, Remit_Comfirm_PayActivity.class);
		// The number is passed on under the same "orderno" key this screen reads it from.
		intent.putExtra("orderno", orderNo);
		startActivity(intent);
	}

}
