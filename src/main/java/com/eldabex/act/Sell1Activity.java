/*
 * Drives the checkout screen for buying used equipment. onCreate lists the items passed in the
 * intent and loads the customer's saved addresses, and the first address becomes the selected
 * delivery address. The selected address id is kept in incept_id. It can change when the
 * address-list screen (request 201) or the write-address screen (request 200) returns. nextClick
 * needs a stored login, a selected address and the ticked agreement box. It then posts one
 * ADDORDER request holding a JSON entry per item and shows the returned order number.
 */
package com.eldabex.act;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.adapter.SelectedFixProListAdapter;
import com.eldabex.beans.AddOrderBean;
import com.eldabex.beans.Fix0SelectedFixProBean;
import com.eldabex.beans.InceptAddressBean;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.eldabex.widgets.ScrollListView;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UtilHttp;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二手设备购买
 */
public class Sell1Activity extends BaseActivity {

	@ViewInject(R.id.fix1_listview)
	private ScrollListView fix1_listview;
	/** 修改收货地址view **/
	@ViewInject(R.id.orderconfirm_incept_layout)
	private View orderconfirm_incept_layout;
	@ViewInject(R.id.orderconfirm_incept_name)
	private TextView orderconfirm_incept_name;
	@ViewInject(R.id.orderconfirm_incept_phone)
	private TextView orderconfirm_incept_phone;
	@ViewInject(R.id.orderconfirm_incept_address)
	private TextView orderconfirm_incept_address;
	@ViewInject(R.id.orderconfirm_incept_postcode)
	private TextView orderconfirm_incept_postcode;

	/** 是否第一次设置收货地址 **/
	private String isFirst;
	@ViewInject(R.id.sell_declare_cb)
	private CheckBox sell_declare_cb;
	@ViewInject(R.id.sell_declare_text)
	private TextView sell_declare_text;
	/** 待购买设备 **/
	private List<Fix0SelectedFixProBean> selectedFixProBeans;
	/** 收货地址列表 **/
	private List<InceptAddressBean> addressBeans;
	/** 选中的收货地址 **/
	private String incept_id;
	/**
	 * Created anew by RefLoad each time an order submission starts, and dismissed by that
	 * request's callbacks; it stays null until the first submission.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Sent as product_type for every item in the order; the code list next to its use maps 4 to
	 * used equipment.
	 */
	private String PRODUCT_TYPE = "4";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell1);
		TitleUtil.initTitle(this, "二手设备购买");
		// The launching intent must carry the item list under this key; the same list backs the
		// adapter and later becomes the order body.
		selectedFixProBeans = (List<Fix0SelectedFixProBean>) getIntent().getExtras().getSerializable("selected_fixpro_beans");
		SelectedFixProListAdapter adapter = new SelectedFixProListAdapter(this, selectedFixProBeans);
		fix1_listview.setAdapter(adapter);
		requestData();
	}

	private void requestData() {
		// Passing true makes the first returned address the selected one and fills the address
		// fields with it.
		requestAddress(true);
	}

	/** 查看“二手设备服务协议”，同意该协议之后才能下单 **/
	@OnClick(R.id.sell_declare_text)
	public void sell_declare_textClick(View v) {
		Intent intent = new Intent();
		intent.setClass(Sell1Activity.this, SellDeclareActivity.class);
		startActivity(intent);
	}

	/** 下一步 **/
	@OnClick(R.id.order1_next_btn)
	public void nextClick(View v) {
		// Login is read from preferences on every tap, so a login finished after this screen
		// opened is picked up the next time.
		final LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(this,
				PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if (loginBean == null) {
			Intent intent = new Intent();
			intent.setClass(Sell1Activity.this, LoginActivity.class);
			startActivity(intent);
		} else if (NormalUtils.isEmpty(incept_id)) {
			// incept_id stays empty until an address is loaded or chosen, so no order can be sent
			// without one. Toast duration 0 is the short length.
			Toast.makeText(Sell1Activity.this, "请选择收货地址", 0).show();
		} else {// 提交订单
			// The agreement checkbox is checked only after login and address, so its toast shows
			// only when those two are already satisfied.
			if (sell_declare_cb.isChecked()) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("fun", "ADDORDER");
				JSONObject paramObject = new JSONObject();
				JSONArray paramArray = new JSONArray();
				// Builds one JSON object per selected item, all with the same customer and
				// address. For example, items with numbers 1 and 3 give two objects with
				// product_count "1" and "3". Blank strings fill the fields that this order type
				// leaves unused.
				for (int i = 0; i < selectedFixProBeans.size(); i++) {
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("product_count",
								String.valueOf(selectedFixProBeans.get(i).getNumber()));
						jsonObject.put("product_id", selectedFixProBeans.get(i).getId());
						jsonObject.put("sla_type_id", "");// 保障选项编号
						jsonObject.put("product_type", PRODUCT_TYPE);// 商品类型(1:设备
																		// 2:零配件
																		// 3:消耗品
																		// 4:二手设备)
						jsonObject.put("wc_customer_id", loginBean.getId());
						jsonObject.put("customer_address_id", incept_id);// 客户地址编号
						jsonObject.put("PRO_PACKAGE_ID", "");// 套餐编号
						jsonObject.put("REPAIR_TYPE", "");// 维修类型 1:送修2:上门维修3:上门换新
						jsonObject.put("REPAIR_CENTER_ID", "");// 配送点编号
						jsonObject.put("RENT_TIME", "");// 租赁时间
						jsonObject.put("customer_desc", "");// 客户简述
						jsonObject.put("wp_service_category_id", "");
						paramArray.put(jsonObject);
					} catch (JSONException e) {
						// If any put throws, paramArray.put is skipped, so that item is left out
						// of the array that is sent.
						e.printStackTrace();
					}
				}
				try {
					paramObject.put("Data", paramArray);
				} catch (JSONException e) {
					e.printStackTrace();

				}
				// The whole order travels as {"Data":[...]} serialized into the single jsonDetail
				// form field.
				params.addBodyParameter("jsonDetail", paramObject.toString());
				// The anonymous TypeToken subclass captures the generic list type, so the response
				// can be parsed into AddOrderBean objects.
				Type typeAT = new TypeToken<List<AddOrderBean>>() {
				}.getType();
				UtilHttp.post(Sell1Activity.this, ConstantUrl.orderUrl, params, typeAT, new NetCallback() {

					@Override
					public void onSuccess(Object result) {
						// Dismisses the dialog that RefLoad created in onStart; each outcome
						// callback closes it the same way.
						progressDialog.dismiss();
						List<AddOrderBean> responseBeans = (List<AddOrderBean>) result;
						// Only the first returned bean is read for the order number.
						AddOrderBean addOrderBean = responseBeans.get(0);
						AlertDialog.Builder builder = new AlertDialog.Builder(Sell1Activity.this);
						builder.setMessage("您的订单号：" + addOrderBean.getOrder_no() + "，请您尽快支付，感谢您使用我们的服务！");
						builder.setTitle("订单提交成功");
						builder.setPositiveButton("返回首页", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								Intent intent = new Intent();
								intent.setClass(Sell1Activity.this, SZHomeActivity.class);
								startActivity(intent);
							}
						});
						builder.setNegativeButton("我的订单", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								Intent intent = new Intent();
								intent.setClass(Sell1Activity.this, MyOrderActivity.class);
								startActivity(intent);
							}
						});
						AlertDialog dialog = builder.create();
						// Not cancelable, so the user must leave through one of the two buttons.
						dialog.setCancelable(false);
						dialog.show();

					}

					@Override
					public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
						super.onFailure(error, msg);
						progressDialog.dismiss();
						Toast.makeText(Sell1Activity.this, "订单提交失败，请重新尝试", 0).show();
					}

					// Handles a failure the server reported: msg is shown as is, and confirming it
					// closes this screen.
					@Override
					public void onFailResult0(com.lidroid.xutils.exception.HttpException error, String msg) {
						super.onFailure(error, msg);
						progressDialog.dismiss();
						AlertDialog.Builder builder = new AlertDialog.Builder(Sell1Activity.this);
						builder.setMessage(msg);
						builder.setTitle("提示");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								finish();
							}
						});
						AlertDialog dialog = builder.create();
						dialog.setCancelable(false);
						dialog.show();
					};

					@Override
					public void onStart() {
						// The dialog that the other callbacks dismiss is created only here.
						RefLoad(Sell1Activity.this);
					}

				});
			} else {
				Toast.makeText(Sell1Activity.this, "同意服务条款后才能下单", 0).show();
			}

		}
	}

	/** 获取收货地址列表 **/
	private void requestAddress(final boolean updateUI) {
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(this,
				PreferencesUtils.PREFERENCE_KEY_LOGIN);
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "SELADDRESS");
		// The stored login's id names the customer whose addresses are fetched.
		params.addBodyParameter("wc_customer_id", loginBean.getId());
		Type typeAT = new TypeToken<List<InceptAddressBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.customerUrl, params, typeAT, new NetCallback() {

			@Override
			public void onSuccess(Object result) {
				super.onSuccess(result);
				addressBeans = (List<InceptAddressBean>) result;
				// updateUI is false after a new address was written. The list is refreshed for
				// later picking, but the address just saved stays displayed and selected.
				if (updateUI) {
					orderconfirm_incept_name.setText("收货人：" + addressBeans.get(0).getInceptName());
					orderconfirm_incept_phone.setText("电话：" + addressBeans.get(0).getInceptPhone());
					orderconfirm_incept_address.setText("收货地址："
							+ addressBeans.get(0).getInceptProvince() + addressBeans.get(0).getInceptCity()
							+ addressBeans.get(0).getInceptDistrict()
							+ addressBeans.get(0).getInceptAddress());
					orderconfirm_incept_postcode
							.setText("邮编：" + addressBeans.get(0).getInceptPostcode());
					incept_id = addressBeans.get(0).getId();
				}
				// Attached after addressBeans is filled, so the list screen receives the loaded
				// list when the area is tapped.
				orderconfirm_incept_layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("InceptAddressBean", (Serializable) addressBeans);
						intent.putExtra("incept_address_title", "收货地址");
						intent.putExtra("product_type", "2");
						intent.setClass(Sell1Activity.this, InceptAddressListActivity.class);
						// Request code 201 matches the first branch of onActivityResult, which
						// reads the chosen index from addressresult.
						startActivityForResult(intent, 201);
					}
				});
			}

			@Override
			public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
				super.onFailure(error, msg);
			}
		});
	}

	/** 设置客户设备收货地址 **/
	@OnClick(R.id.goto_writeAddresslayout)
	public void goto_writeAddressClick(View v) {
		// isFirst tells the write screen whether an address list has loaded yet: "1" if none has,
		// "2" otherwise.
		if (addressBeans == null) {
			isFirst = "1";
		} else {
			isFirst = "2";
		}
		Intent intent = new Intent();
		intent.putExtra("titlebar_text", "填写客户设备收货地址");
		intent.putExtra("isFirst", isFirst);
		intent.setClass(Sell1Activity.this, WriteAddressActivity.class);
		// Request code 200 matches the second branch of onActivityResult.
		startActivityForResult(intent, 200);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and result code 20 must match, and the addressBeans check keeps
		// the index lookup from running without a list. A missing addressresult extra selects
		// index 0.
		if (requestCode == 201 && resultCode == 20 && addressBeans != null) {
			int position = data.getIntExtra("addressresult", 0);
			orderconfirm_incept_name.setText("收货人：" + addressBeans.get(position).getInceptName());
			orderconfirm_incept_phone.setText("电话：" + addressBeans.get(position).getInceptPhone());
			orderconfirm_incept_address.setText("收货地址："
					+ addressBeans.get(position).getInceptProvince()
					+ addressBeans.get(position).getInceptCity()
					+ addressBeans.get(position).getInceptDistrict()
					+ addressBeans.get(position).getInceptAddress());
			orderconfirm_incept_postcode.setText("邮编："
					+ addressBeans.get(position).getInceptPostcode());
			incept_id = addressBeans.get(position).getId();
		} else if (requestCode == 200 && resultCode == 200 && data != null) {
			// The saved address comes back as separate extras and is shown directly.
			// requestAddress(false) then reloads the list without overwriting this selection.
			orderconfirm_incept_name.setText("收货人：" + data.getStringExtra("address_name"));
			orderconfirm_incept_phone.setText("电话：" + data.getStringExtra("address_phone"));
			orderconfirm_incept_address.setText("收货地址："
					+ data.getStringExtra("address_province")
					+ data.getStringExtra("address_city")
					+ data.getStringExtra("address_district")
					+ data.getStringExtra("address_detail"));
			orderconfirm_incept_postcode.setText("邮编：" + data.getStringExtra("address_postcode"));
			incept_id = data.getStringExtra("address_id");
			requestAddress(false);
		}

	}

	/**
	 * Builds a fresh, cancelable dialog on each call and replaces the reference to any earlier
	 * one.
	 */
	private void RefLoad(Context context) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Loading...");
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

}
