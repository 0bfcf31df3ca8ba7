/*
 * Collects a customer's payment confirmation for the order whose number arrives in the "orderno"
 * intent extra, then posts it to the server. onCreate fills the trade-type spinner and the
 * payment-route spinner; each route choice rebuilds the payment-method spinner with that route's
 * own list. The date field is first filled from a server date request, and a date dialog can
 * overwrite it. The commit handler checks the selections and required fields in a fixed order,
 * posts everything as one COMMITPAY request, and opens MyOrderActivity when the server returns
 * result 1.
 */
package com.eldabex.act;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.CurrentTimeBean;
import com.eldabex.beans.NormalBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

//汇款确认页
public class Remit_Comfirm_PayActivity extends BaseActivity {

	@ViewInject(R.id.pay_way_spinner)//支付途径
	private Spinner pay_way_spinner;
	@ViewInject(R.id.pay_waydetail_spinner)
	private Spinner pay_waydetail_spinner;
	@ViewInject(R.id.remit_date_et)//汇款日期
	private EditText remit_date_et;
	@ViewInject(R.id.cash_number_et)
	private EditText cash_number_et;
	@ViewInject(R.id.pay_type_spinner)
	private Spinner pay_type_spinner;
	@ViewInject(R.id.bank_name_et)
	private EditText bank_name_et;
	@ViewInject(R.id.pay_money_et)
	private EditText pay_money_et;
	@ViewInject(R.id.pay_memo_et)
	private EditText pay_memo_et;
	/**
	 * Taken from the "orderno" extra in onCreate and posted unchanged as the orderno parameter.
	 */
	private String orderNo;
	private String paywayname;
	private String paymethodname;
	private String paytypename;//交易方式
	/**
	 * Holds the position in whichever method list is currently shown, so the placeholder at index
	 * 0 leaves it at 0.
	 */
	private int paymethodID;//支付方式ID,0为未选择
	private int paywayID;//支付途径ID,0为未选择
	/**
	 * Overwritten with the device's current date on every date-field click; monthOfYear is
	 * zero-based, as Calendar.MONTH is.
	 */
	private int year;//汇款日期时间控件有关
	private int monthOfYear;
	private int dayOfMonth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comfirmpay);
		TitleUtil.initTitle(this, "付款确认");
		
		orderNo = getIntent().getStringExtra("orderno");
		// The spinner shows these entries in array order, so the listener can read the chosen name
		// by position.
		final String[] paytypeList = {"网上转账","现金送存","柜面卡卡转存","ATM转账"};
		ArrayAdapter<String> paytypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, paytypeList );
		pay_type_spinner.setAdapter(paytypeAdapter);
		pay_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// paytypename stays null until the spinner reports its first selection, and the
				// commit handler checks for that.
				paytypename = paytypeList[position];
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		// Both spinners are wired before the date request, so the form works even if the date
		// response is slow or never arrives.
		RequestPayWay();
		requestCurrentTime();
	}
	
	private void RequestPayWay(){
		// Index 0 of every list is a placeholder; route positions 1–3 pair with
		// paywayList1–paywayList3, and paywayList4 holds only the placeholder.
		final String[] paywayList = {"请选择支付途径","在线支付","邮局汇款","公司转账"};
		final String[] paywayList1 = {"请选择支付方式","快钱支付","财付通支付"};
		final String[] paywayList2 = {"请选择支付方式","快钱邮局汇款","邮政储蓄","邮政汇款"};
		final String[] paywayList3 = {"请选择支付方式","公司转账"};
		final String[] paywayList4 = {"请选择支付方式"};
		ArrayAdapter<String> paywayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, paywayList );
		pay_way_spinner.setAdapter(paywayAdapter);
		pay_way_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				paywayname = paywayList[position];
				// Route position 0 is the placeholder, so paywayID 0 makes the commit handler stop
				// at its first check.
				paywayID = position;
				if(position==0){//初始0选项
					// With only the placeholder in the method list, paymethodID can only be 0 and
					// commit stays blocked.
					RequestPayWayDetail(paywayList4);
				}
				if(position==1){
					RequestPayWayDetail(paywayList1);
				}
				if(position==2){
					RequestPayWayDetail(paywayList2);
				}
				if(position==3){
					RequestPayWayDetail(paywayList3);
				}

			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	
	/**
	 * Each call installs a new adapter and a new listener that captures paywayItems, so names are
	 * read from the list now shown. Example: route position 2 loads paywayList2, and picking index
	 * 3 sets paymethodID to 3 and paymethodname to that list's last entry.
	 */
	private void RequestPayWayDetail(final String[] paywayItems){

		ArrayAdapter<String> paywayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, paywayItems );
		pay_waydetail_spinner.setAdapter(paywayAdapter);
		pay_waydetail_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				paymethodname = paywayItems[position];
				paymethodID = position;

			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	
	}
	//汇款日期   onClickEvent
	@OnClick(value={R.id.remit_date_et})
	private void remit_date_etClick(View v) {
		// The dialog opens on the device date, not on the date currently in the text field.
		final Calendar ca = Calendar.getInstance();
		year = ca.get(Calendar.YEAR);
		monthOfYear = ca.get(Calendar.MONTH);
		dayOfMonth = ca.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// One is added because DatePicker months run from 0, so month index 0 is
						// written as 1; day and month are not zero-padded.
						remit_date_et.setText(year + "-" + (monthOfYear + 1)
								+ "-" + dayOfMonth);
					}
				}, year, monthOfYear, dayOfMonth);
		datePickerDialog.show();
	}
	
	//请求当前时间
	private void requestCurrentTime() {
		RequestParams params = new RequestParams();
		// The "fun" value selects the server operation; the reply is parsed as a list of
		// CurrentTimeBean.
		params.addBodyParameter("fun", "GETSYSDATE");
		Type type = new TypeToken<List<CurrentTimeBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.faultUrl, params, type,
				new NetCallback() {
					@Override
					public void onSuccess(Object o) {
						List<CurrentTimeBean> beans = (List<CurrentTimeBean>) o;
						// The first bean's date replaces whatever the field holds when the
						// response arrives, including a date the user already picked.
						remit_date_et.setText(beans.get(0).getDate());
					}
					
					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}
	
	//commit_btn
	@OnClick(value={R.id.commit_payinfo_btn})
	private void commit_payinfo_btnClick(View v) {
		// The checks run in order and each returns after its toast, so only the first problem is
		// reported.
		if(paywayID==0){
			Toast.makeText(Remit_Comfirm_PayActivity.this, "请选择支付途径", Toast.LENGTH_SHORT).show();
			return;
		}
		if(paymethodID==0){
			Toast.makeText(Remit_Comfirm_PayActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
			return;
		}
		// Trimming first makes a whitespace-only entry count as empty.
		if (NormalUtils.isEmpty(remit_date_et.getText().toString().trim())) {
			Toast.makeText(Remit_Comfirm_PayActivity.this, "请选择汇款日期", Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(cash_number_et.getText().toString().trim())) {
			Toast.makeText(Remit_Comfirm_PayActivity.this, "请选择交易流水号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(paytypename)) {
			Toast.makeText(Remit_Comfirm_PayActivity.this, "请选择交易方式", Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(bank_name_et.getText().toString().trim())) {
			Toast.makeText(Remit_Comfirm_PayActivity.this, "请选择交易行名", Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(pay_money_et.getText().toString().trim())) {
			Toast.makeText(Remit_Comfirm_PayActivity.this, "请选择付款金额", Toast.LENGTH_SHORT).show();
			return;
		}
		// The memo field is not validated and is sent even when empty.
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "COMMITPAY");
		params.addBodyParameter("orderno", orderNo);
		params.addBodyParameter("pay_way", paywayname);
		params.addBodyParameter("pay_method", paymethodname);
		params.addBodyParameter("pay_date", remit_date_et.getText().toString().trim());
		params.addBodyParameter("pay_batch", cash_number_et.getText().toString().trim());//交易流水号
		params.addBodyParameter("means_exchange", paytypename);
		params.addBodyParameter("bank_name", bank_name_et.getText().toString().trim());
		// The amount is sent as the trimmed text; nothing here parses or range-checks it.
		params.addBodyParameter("pay_amount", pay_money_et.getText().toString().trim());
		params.addBodyParameter("remittance_note", pay_memo_et.getText().toString().trim());
		Type type = new TypeToken<List<NormalBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.customerUrl, params, type,
				new NetCallback() {
					@Override
					public void onSuccess(Object o) {
						List<NormalBean> beans = (List<NormalBean>) o;
						// Only result 1 is handled here; this activity is not finished, so it
						// stays on the back stack under MyOrderActivity.
						if (beans.get(0).getResult() == 1) {
							
							Toast.makeText(Remit_Comfirm_PayActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
							
							Intent intent = new Intent();
							intent.setClass(Remit_Comfirm_PayActivity.this, MyOrderActivity.class);
							startActivity(intent);

						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						
					}
					@Override
					public void onFailResult0(HttpException error, String msg) {//业务结果为0
						// msg + "" turns a null message into the text "null" rather than failing.
						Toast.makeText(Remit_Comfirm_PayActivity.this, msg + "", Toast.LENGTH_SHORT).show();
					}

				});
	}
	
}
