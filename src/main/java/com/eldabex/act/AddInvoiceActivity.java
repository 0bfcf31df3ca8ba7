/*
 * Collects invoice details for an order, checks required fields, and submits them as one JSON
 * string to ConstantUrl.deliveryUrl. The Intent supplies order_no and product_type; product_type
 * "4" changes the fee type label. The invoice type radio group shows the company section for
 * company invoices and hides it for personal ones. On submit, company fields are checked only for
 * company type and the mailing fields always; the first empty field shows a toast and stops. A
 * server result of 1 sets result code 203 with the invoice type and name and finishes.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AddInvoiceActivity extends BaseActivity {

	@ViewInject(R.id.addinvoice_type_rgroup) private RadioGroup addinvoice_type_rgroup;
	@ViewInject(R.id.addinvoice_type_rbtn0) private RadioButton addinvoice_type_rbtn0;
	@ViewInject(R.id.addinvoice_type_rbtn1) private RadioButton addinvoice_type_rbtn1;
	@ViewInject(R.id.addinvoice_taxer_rgroup) private RadioGroup addinvoice_taxer_rgroup;
	@ViewInject(R.id.addinvoice_taxer_rbtn0) private RadioButton addinvoice_taxer_rbtn0;
	@ViewInject(R.id.addinvoice_taxer_rbtn1) private RadioButton addinvoice_taxer_rbtn1;
	@ViewInject(R.id.addinvoice_company_layout) private View addinvoice_company_layout;
	@ViewInject(R.id.addinvoice_taitou) private EditText addinvoice_taitou;
	@ViewInject(R.id.addinvoice_tax_num) private EditText addinvoice_tax_num;
	@ViewInject(R.id.addinvoice_tax_addr) private EditText addinvoice_tax_addr;
	@ViewInject(R.id.addinvoice_tax_tel) private EditText addinvoice_tax_tel;
	@ViewInject(R.id.addinvoice_bank_name) private EditText addinvoice_bank_name;
	@ViewInject(R.id.addinvoice_bank_account) private EditText addinvoice_bank_account;
	@ViewInject(R.id.addinvoice_address) private EditText addinvoice_address;
	@ViewInject(R.id.addinvoice_post_code) private EditText addinvoice_post_code;
	@ViewInject(R.id.addinvoice_recipient) private EditText addinvoice_recipient;
	@ViewInject(R.id.addinvoice_recipient_tel) private EditText addinvoice_recipient_tel;
	@ViewInject(R.id.addinvoice_fee_type) private TextView addinvoice_fee_type;
	/**
	 * Read from the launching Intent and sent unchanged as the order_no parameter; null if the
	 * extra is missing.
	 */
	private String orderNo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addinvoice);
		TitleUtil.initTitle(this, "开具发票");
		
		if(getIntent()!=null) {
			
			orderNo = getIntent().getStringExtra("order_no");
			String productType = getIntent().getStringExtra("product_type");
			// Calling equals on the literal means a missing product_type simply leaves the default
			// label.
			if("4".equals(productType)) {
				addinvoice_fee_type.setText("费用类型: 二手设备购买");
			}
			
		}
		
		// 开票类型（公司、个人）
		addinvoice_type_rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// arg1 is the id of the newly checked button: rbtn0 (company) shows the company
				// fields, rbtn1 (personal) hides them.
				switch (arg1) {
				case R.id.addinvoice_type_rbtn0:
					addinvoice_company_layout.setVisibility(View.VISIBLE);
					break;
				case R.id.addinvoice_type_rbtn1:
					addinvoice_company_layout.setVisibility(View.GONE);
					break;
				}
			}
		});
		
		// 纳税人类型
		addinvoice_taxer_rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				switch (arg1) {
				case R.id.addinvoice_taxer_rbtn0:
					break;
				case R.id.addinvoice_taxer_rbtn1:
					break;
				}
			}
		});
		
	}
	
	@OnClick(R.id.addinvoice_next)
	public void addinvoice_nextClick(View v) {
		
		// Only rbtn0 selects company (0); any other state, including nothing checked, is treated
		// as personal (1).
		int type = 1; // 开票类型（0: 公司  1：个人）
		if(addinvoice_type_rbtn0.isChecked()) {
			type = 0;
		} else {
			type = 1;
		}
		// Company fields are checked in screen order: name, tax number, tax address, tax phone,
		// bank name, bank account; only the first empty one is reported.
		if(type==0) {
			// 公司抬头 纳税登记号 注册地址 注册电话 发票为公司时，需要真正的纳税人类型
			if(NormalUtils.isEmpty(addinvoice_taitou.getText().toString().trim())) {
				Toast.makeText(this, "请填写公司名称", Toast.LENGTH_SHORT).show();
				return;
			} else if(NormalUtils.isEmpty(addinvoice_tax_num.getText().toString().trim())) {
				Toast.makeText(this, "请填写税务登记证号", Toast.LENGTH_SHORT).show();
				return;
			} else if(NormalUtils.isEmpty(addinvoice_tax_addr.getText().toString().trim())) {
				Toast.makeText(this, "请填写税务登记地址", Toast.LENGTH_SHORT).show();
				return;
			} else if(NormalUtils.isEmpty(addinvoice_tax_tel.getText().toString().trim())) {
				Toast.makeText(this, "请填写税务登记电话", Toast.LENGTH_SHORT).show();
				return;
			} else if(NormalUtils.isEmpty(addinvoice_bank_name.getText().toString().trim())) {
				Toast.makeText(this, "请填写开户银行名称", Toast.LENGTH_SHORT).show();
				return;
			} else if(NormalUtils.isEmpty(addinvoice_bank_account.getText().toString().trim())) {
				Toast.makeText(this, "请填写银行账号", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Mailing fields apply to both invoice types; text is trimmed first so surrounding spaces
		// are not counted.
		if(NormalUtils.isEmpty(addinvoice_address.getText().toString().trim())) {
			Toast.makeText(this, "请填写寄送地址", Toast.LENGTH_SHORT).show();
			return;
		} else if(NormalUtils.isEmpty(addinvoice_post_code.getText().toString().trim())) {
			Toast.makeText(this, "请填写邮编", Toast.LENGTH_SHORT).show();
			return;
		} else if(NormalUtils.isEmpty(addinvoice_recipient.getText().toString().trim())) {
			Toast.makeText(this, "请填写收件人姓名", Toast.LENGTH_SHORT).show();
			return;
		} else if(NormalUtils.isEmpty(addinvoice_recipient_tel.getText().toString().trim())) {
			Toast.makeText(this, "请填写联系方式", Toast.LENGTH_SHORT).show();
			return;
		} 
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "INVOCICE");
		// customer_id comes from the stored login bean; it must be non-null here, since getId on
		// null throws NullPointerException, which the JSONException catch does not handle.
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		JSONObject jsonObject = new JSONObject();
		try {
			// 开票类型
			jsonObject.put("type", new StringBuilder().append(type).toString());
			if(type==0) {
				// 纳税人类型
				if(addinvoice_taxer_rbtn0.isChecked()) {
					jsonObject.put("taxer", "1");
				} else {
					jsonObject.put("taxer", "0");
				}
				// 公司抬头 纳税登记号 注册地址 注册电话 发票为公司时，需要真正的纳税人类型
				jsonObject.put("taitou", addinvoice_taitou.getText().toString().trim());
				jsonObject.put("tax_num", addinvoice_tax_num.getText().toString().trim());
				jsonObject.put("tax_addr", addinvoice_tax_addr.getText().toString().trim());
				jsonObject.put("tax_tel", addinvoice_tax_tel.getText().toString().trim());
				// 开户银行 银行账号
				jsonObject.put("bank_name", addinvoice_bank_name.getText().toString().trim());
				jsonObject.put("bank_account", addinvoice_bank_account.getText().toString().trim());
			}
			// 地址 邮编 收件人 电话
			jsonObject.put("address", addinvoice_address.getText().toString().trim());
			jsonObject.put("post_code", addinvoice_post_code.getText().toString().trim());
			jsonObject.put("recipient", addinvoice_recipient.getText().toString().trim());
			jsonObject.put("recipient_tel", addinvoice_recipient_tel.getText().toString().trim());
			jsonObject.put("customer_id", loginBean.getId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.addBodyParameter("jsonStr", jsonObject.toString());
		params.addBodyParameter("order_no", orderNo);
		Type typeToken = new TypeToken<List<NormalBean>>() {}.getType();
		// Copied to a final local so the anonymous callback can read the type chosen at submit
		// time.
		final int invoiceType = type;
		UtilHttp.post(this, ConstantUrl.deliveryUrl, params, typeToken, new NetCallback() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object obj) {
				List<NormalBean> idList = (List<NormalBean>) obj;
				// Only the first element is read; the response list must hold at least one item or
				// get(0) throws.
				NormalBean bean = idList.get(0);
				if(bean.getResult()==1) {
					Intent intent = new Intent();
					// Company invoices return the company title as the name, personal ones return
					// the recipient name.
					if(invoiceType==0) {
						intent.putExtra("invocice_type", "公司");
						intent.putExtra("invocice_name", addinvoice_taitou.getText().toString().trim());
					} else if(invoiceType==1) {
						intent.putExtra("invocice_type", "个人");
						intent.putExtra("invocice_name", addinvoice_recipient.getText().toString().trim());
					}
					// The caller must match result code 203 and read the "invocice_type" and
					// "invocice_name" extras.
					setResult(203, intent);
					finish();
					Toast.makeText(AddInvoiceActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(AddInvoiceActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
		});
		
	}
	
}
