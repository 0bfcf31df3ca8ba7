/*
 * Shows the confirmation screen for a package order that pairs a fault-repair entry with a rental
 * entry, both filled from extras set by the screen that started it. On creation it fills the
 * summary views and fetches the customer's saved delivery addresses, showing the first one and
 * making the address panel open a picker. Picking a saved address (request 201) or writing a new
 * one (request 200) sets incept_id, which submission requires. Submitting posts a two-item JSON
 * order and, on success, shows the order number and amount in a dialog that cannot be dismissed
 * except through its button.
 */
package com.eldabex.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.AddOrderBean;
import com.eldabex.beans.GoodFaultBean;
import com.eldabex.beans.InceptAddressBean;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.ServiceCategoryBean;
import com.eldabex.beans.SlaTypeBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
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

public class Package0Step2Activity extends BaseActivity {
	@ViewInject(R.id.orderconfirm_incept_phone)
	private TextView orderconfirm_incept_phone;
	@ViewInject(R.id.orderconfirm_incept_address)
	private TextView orderconfirm_incept_address;
	@ViewInject(R.id.orderconfirm_incept_postcode)
	private TextView orderconfirm_incept_postcode;
	@ViewInject(R.id.orderconfirm_incept_layout)
	private View orderconfirm_incept_layout;
	@ViewInject(R.id.orderconfirm_incept_name)
	private TextView orderconfirm_incept_name;
	/**
	 * Last address list fetched from the server; the index returned by the picker is read against
	 * this list, so it must be the same list the picker was given.
	 */
	private List<InceptAddressBean> addressBeans;
	@ViewInject(R.id.package0_step3_guzhang_devicetype)
	private TextView package0_step3_guzhang_devicetype;
	@ViewInject(R.id.package0_step3_guzhang_xianxiang)
	private TextView package0_step3_guzhang_xianxiang;
	@ViewInject(R.id.package0_step3_guzhang_servicelevel)
	private TextView package0_step3_guzhang_servicelevel;
	@ViewInject(R.id.package0_step3_guzhang_desc)
	
	private TextView package0_step3_guzhang_desc;
	@ViewInject(R.id.package0_step3_guzhang_price)
	private TextView package0_step3_guzhang_price;
	@ViewInject(R.id.fix2_price)
	private TextView fix2_price;
	@ViewInject(R.id.fix2_model_name)
	private TextView fix2_model_name;
	@ViewInject(R.id.fix2_desc)
	private TextView fix2_desc;
	@ViewInject(R.id.fix2_servicelevel)
	private TextView fix2_servicelevel;
	@ViewInject(R.id.fix2_num)
	private TextView fix2_num;
	@ViewInject(R.id.fix2_fix_layout)
	private View fix2_fix_layout;
	@ViewInject(R.id.fix2_rent_layout)
	private View fix2_rent_layout;
	@ViewInject(R.id.fix2_rent_time)
	private TextView fix2_rent_time;
	/**
	 * Sent as the rental item's product_type, turned into the string "3" when the order is built.
	 */
	private int product_type = 3;
	/**
	 * Id of the chosen delivery address; while empty, nextClick refuses to submit.
	 */
	private String incept_id;
	private SlaTypeBean selectedSlaTypeBean;
	private String selectedFixProId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_package0_step2);
		TitleUtil.initTitle(this, "套餐");
		// This screen always shows the rental block and hides the repair block.
		fix2_fix_layout.setVisibility(View.GONE);
		fix2_rent_layout.setVisibility(View.VISIBLE);
		// The casts rely on the previous step putting these Serializable beans in the extras; any
		// missing extra makes onCreate fail here.
		package0_step3_guzhang_devicetype.setText("设备类型："
				+ ((ServiceCategoryBean)getIntent().getExtras().get("guzhang_devicetype")).getCategoryName());
		package0_step3_guzhang_xianxiang.setText("故障现象："
				+ ((GoodFaultBean)getIntent().getExtras().get("guzhang_xianxiang")).getFaultName());
		package0_step3_guzhang_desc.setText("故障描述："
				+ getIntent().getStringExtra("guzhang_desc"));
		package0_step3_guzhang_servicelevel.setText("服务级别："
				+ ((SlaTypeBean)getIntent().getExtras().get("guzhang_servicelevel")).getTypeName());
		package0_step3_guzhang_price.setText("参考价格："
				+ getIntent().getStringExtra("guzhang_price"));
		// Kept in a field because nextClick reads its id again when building the rental item.
		selectedSlaTypeBean = (SlaTypeBean) getIntent().getExtras()
				.get("selected_slatype_bean");
		selectedFixProId = getIntent().getStringExtra("selected_fixpro_id");
		String selectedSeriesName = getIntent().getStringExtra("selected_model_name");
		fix2_model_name.setText("设备型号：" + selectedSeriesName);
		fix2_desc.setText("需求描述：" + getIntent().getStringExtra("desc"));
		fix2_servicelevel.setText("服务级别：" + selectedSlaTypeBean.getTypeName());
		// The price extra is shown as passed, with no label prefix.
		fix2_price.setText(getIntent().getStringExtra("price"));
		fix2_num.setText("设备数量：" + getIntent().getStringExtra("number"));
		fix2_rent_time.setText("使用时长：" + getIntent().getStringExtra("rent_time"));
		// Address loading starts only after every view is filled, so the address callback never
		// races with the setup above.
		requestData();
	}

	private void requestData() {
		requestAddress(true);
	}

	/**
	 * updateUI false refreshes addressBeans without touching the shown address, which is used
	 * after a new address is written so that address stays on screen.
	 */
	private void requestAddress(final boolean updateUI) {
		// Assumes a login bean is stored; its id identifies the customer for the address query.
		final LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(
				this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "SELADDRESS");
		params.addBodyParameter("wc_customer_id", loginBean.getId());

		// Carries the generic List<InceptAddressBean> type, which a plain class literal cannot
		// express, to UtilHttp.post.
		Type typeAT = new TypeToken<List<InceptAddressBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.customerUrl, params, typeAT,
				new NetCallback() {
					@Override
					public void onSuccess(Object result) {
						super.onSuccess(result);
						addressBeans = (List<InceptAddressBean>) result;
						// Show the first address only when the customer has one
						if (updateUI && addressBeans != null && !addressBeans.isEmpty()) {
							orderconfirm_incept_name.setText("收货人："
									+ addressBeans.get(0).getInceptName());
							orderconfirm_incept_phone.setText("电话："
									+ addressBeans.get(0).getInceptPhone());
							orderconfirm_incept_address.setText("收货地址："
									+ addressBeans.get(0).getInceptProvince()
									+ addressBeans.get(0).getInceptCity()
									+ addressBeans.get(0).getInceptDistrict()
									+ addressBeans.get(0).getInceptAddress());
							orderconfirm_incept_postcode.setText("邮编："
									+ addressBeans.get(0).getInceptPostcode());
							incept_id = addressBeans.get(0).getId();
						}
						// The listener is set on every successful fetch, even for an empty list;
						// it reads the addressBeans field at click time, so the picker gets the
						// newest list.
						orderconfirm_incept_layout
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent();
										intent.putExtra("InceptAddressBean",
												(Serializable) addressBeans);
										intent.setClass(
												Package0Step2Activity.this,
												InceptAddressListActivity.class);
										// 201 is matched in onActivityResult together with result
										// code 20 from the picker.
										startActivityForResult(
												intent,
												201);
									}
								});
					}

					// Only the base handling runs; no address is shown and incept_id stays unset.
					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
					}
				});
	}

	@OnClick(R.id.orderconfirm_incept_goto_write)
	public void goto_writeAddressClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, WriteAddressActivity.class);
		// 200 is matched in onActivityResult with result code 200 from the write screen.
		startActivityForResult(intent, 200);
	}

	@OnClick(R.id.fix2_next)
	public void nextClick(View v) {
		if (NormalUtils.isEmpty(incept_id)) {
			Toast.makeText(this, "请先选择送货地址", Toast.LENGTH_SHORT).show();
		} else {
			LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(
					this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "ADDORDER");
			
			// The request body is {"Data":[faultItem, rentalItem]}, sent as the jsonDetail string.
			JSONObject paramObject = new JSONObject();
			JSONArray paramArray = new JSONArray();
			
			JSONObject jsonObject = new JSONObject();
			
			// 故障维修部分
			JSONObject jsonObjectGuzhang = new JSONObject();
			try {
				// The fault item leaves count, package, repair type, center and rent time as empty
				// strings and sends product_type "5".
				jsonObjectGuzhang.put("product_count", "");
				// The category id fills both product_id and wp_service_category_id for this item.
				jsonObjectGuzhang.put("product_id", ((ServiceCategoryBean)getIntent()
						.getExtras().get("guzhang_devicetype")).getId());
				jsonObjectGuzhang.put("sla_type_id", ((SlaTypeBean)getIntent().getExtras()
						.get("guzhang_servicelevel")).getId());
				jsonObjectGuzhang.put("product_type", "5"); // 设备类型
				jsonObjectGuzhang.put("wc_customer_id", loginBean.getId());
				jsonObjectGuzhang.put("customer_address_id", incept_id); // 客户地址ID
				jsonObjectGuzhang.put("PRO_PACKAGE_ID", ""); // 产品包服务级别ID
				jsonObjectGuzhang.put("REPAIR_TYPE", "");
				jsonObjectGuzhang.put("REPAIR_CENTER_ID", "");
				jsonObjectGuzhang.put("RENT_TIME", "");
				jsonObjectGuzhang.put("customer_desc", getIntent().getStringExtra("guzhang_desc")); // 故障描述
				jsonObjectGuzhang.put("wp_service_category_id", ((ServiceCategoryBean)getIntent()
						.getExtras().get("guzhang_devicetype")).getId()); // 服务分类ID
				// The item is added only after every put succeeds; if one throws, the item is
				// dropped and the order is still sent without it.
				paramArray.put(jsonObjectGuzhang);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				// Count and rent time come from the intent as strings and are sent unchanged.
				jsonObject.put("product_count", getIntent().getStringExtra("number")); // 产品数量
				jsonObject.put("product_id", selectedFixProId); // 产品ID
				jsonObject.put("sla_type_id", selectedSlaTypeBean.getId()); // 服务级别ID
				jsonObject.put("product_type", product_type + ""); // 设备类型
				jsonObject.put("wc_customer_id", loginBean.getId()); // 客户ID
				jsonObject.put("customer_address_id", incept_id); // 客户地址ID
				jsonObject.put("PRO_PACKAGE_ID", ""); // 产品包服务级别ID
				
				// Example: "寄送维修" gives REPAIR_TYPE "1", "送修维修" gives "2", an empty or missing
				// value gives ""; any other non-empty text leaves the key out.
				if(!NormalUtils.isEmpty(getIntent().getStringExtra("selected_fixtype"))){
					if ("寄送维修".equals(getIntent().getStringExtra("selected_fixtype"))) {
						jsonObject.put("REPAIR_TYPE", "1");
					} else if ("送修维修".equals(getIntent().getStringExtra("selected_fixtype"))) {
						jsonObject.put("REPAIR_TYPE", "2");
					}
				}else{
					jsonObject.put("REPAIR_TYPE", "");
				}
				 // 维修方式
				jsonObject.put("REPAIR_CENTER_ID", ""); // 维修中心ID
				jsonObject.put("RENT_TIME",  getIntent().getStringExtra("rent_time")); // 租赁时长
				jsonObject.put("customer_desc", getIntent().getStringExtra("desc")); // 需求描述
				// The rental item sends an empty service category, unlike the fault item.
				jsonObject.put("wp_service_category_id", "");
				paramArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				// Wraps the array under the key "Data"; if this fails, jsonDetail becomes "{}".
				paramObject.put("Data", paramArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			params.addBodyParameter("jsonDetail", paramObject.toString());

			Type typeAT = new TypeToken<List<AddOrderBean>>() {
			}.getType();
			UtilHttp.post(this, ConstantUrl.orderUrl, params, typeAT,
					new NetCallback() {
						@Override
						public void onSuccess(Object result) {
							// Only the first returned bean is read for the order number and total.
							List<AddOrderBean> responseBeans = (List<AddOrderBean>) result;
							AddOrderBean addOrderBean = responseBeans.get(0);
							AlertDialog.Builder builder = new AlertDialog.Builder(
									Package0Step2Activity.this);
							builder.setMessage("您的订单号："
									+ addOrderBean.getOrder_no() + ", 订单金额："
									+ addOrderBean.getTotal_money());
							builder.setTitle("订单提交成功");

							// The dialog's only button opens the home activity; since the dialog
							// cannot be canceled, this is the only way to leave it.
							builder.setPositiveButton("返回首页",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											Intent intent = new Intent();
											intent.setClass(
													Package0Step2Activity.this,
													SZHomeActivity.class);
											startActivity(intent);
										}
									});
							AlertDialog dialog = builder.create();
							// Blocks Back and outside taps so the order number stays visible until
							// the user presses the button.
							dialog.setCancelable(false);
							dialog.show();
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							super.onFailure(error, msg);
							// Only a short toast is shown; the built order is not kept, so
							// pressing next again rebuilds and resends it.
							Toast.makeText(Package0Step2Activity.this,
									"订单提交失败，请重新尝试", Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker returns result code 20 with the chosen index in "addressresult", defaulting
		// to 0; e.g. index 2 shows and selects addressBeans.get(2).
		if (requestCode == 201
				&& resultCode == 20) {
			// The list can still be null if the address fetch has not finished or failed.
			if (addressBeans != null) {
				int position = data.getIntExtra(
						"addressresult", 0);
				orderconfirm_incept_name.setText("收货人："
						+ addressBeans.get(position).getInceptName());
				orderconfirm_incept_phone.setText("电话："
						+ addressBeans.get(position).getInceptPhone());
				orderconfirm_incept_address.setText("收货地址："
						+ addressBeans.get(position).getInceptProvince()
						+ addressBeans.get(position).getInceptCity()
						+ addressBeans.get(position).getInceptDistrict()
						+ addressBeans.get(position).getInceptAddress());
				orderconfirm_incept_postcode.setText("邮编："
						+ addressBeans.get(position).getInceptPostcode());
				incept_id = addressBeans.get(position).getId();
			}
		} else if (requestCode == 200 && resultCode == 200) {
			if (data != null) {
				orderconfirm_incept_name.setText("收货人："
						+ data.getStringExtra("address_name"));
				orderconfirm_incept_phone.setText("电话："
						+ data.getStringExtra("address_phone"));
				orderconfirm_incept_address.setText("收货地址："
						+ data.getStringExtra("address_province")
						+ data.getStringExtra("address_city")
						+ data.getStringExtra("address_district")
						+ data.getStringExtra("address_detail"));
				orderconfirm_incept_postcode.setText("邮编："
						+ data.getStringExtra("address_postcode"));
				incept_id = data.getStringExtra("address_id");
				// Reloads the list without updating the UI so the picker later includes the new
				// address while the screen keeps showing it.
				requestAddress(false);
			}

		}
	}
}
