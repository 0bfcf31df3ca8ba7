/*
 * Confirms a spare-part rental order and submits it. onCreate shows the values Rent1Activity
 * passed in, then loads the customer's saved delivery addresses. The first address, if any,
 * becomes the default and sets incept_id. The user can pick another saved address (request 201) or
 * write a new one (request 200), and onActivityResult updates the display and incept_id for
 * either. Submitting needs incept_id; it posts an ADDORDER request whose JSON carries the order
 * line, then shows a dialog with the order number and total that leads back to the home screen.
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
import com.eldabex.beans.InceptAddressBean;
import com.elrevex.gcs.service.Bean.LoginBean;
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

public class Rent2Activity extends BaseActivity {
	@ViewInject(R.id.fix2_model_name) private TextView fix2_model_name;
	@ViewInject(R.id.fix2_desc_title) private TextView fix2_desc_title;
	@ViewInject(R.id.fix2_desc) private TextView fix2_desc;
	@ViewInject(R.id.fix2_servicelevel) private TextView fix2_servicelevel;
	@ViewInject(R.id.fix2_price) private TextView fix2_price;
	@ViewInject(R.id.fix2_num) private TextView fix2_num;
	@ViewInject(R.id.fix2_rent_time) private TextView fix2_rent_time;
	@ViewInject(R.id.orderconfirm_incept_layout) private View orderconfirm_incept_layout;
	@ViewInject(R.id.orderconfirm_incept_name) private TextView orderconfirm_incept_name;
	@ViewInject(R.id.orderconfirm_incept_phone) private TextView orderconfirm_incept_phone;
	@ViewInject(R.id.orderconfirm_incept_address) private TextView orderconfirm_incept_address;
	@ViewInject(R.id.orderconfirm_incept_postcode) private TextView orderconfirm_incept_postcode;
	@ViewInject(R.id.fix2_fix_layout) private View fix2_fix_layout;
	@ViewInject(R.id.fix2_rent_layout) private View fix2_rent_layout;
	private String selectedFixProId;
	/**
	 * Id of the chosen delivery address; nextClick refuses to submit while it is empty.
	 */
	private String incept_id;
	/**
	 * Latest SELADDRESS result; onActivityResult indexes it with the position the address list
	 * returns.
	 */
	private List<InceptAddressBean> addressBeans;
	private SlaTypeBean selectedSlaTypeBean;//selected service level
	/**
	 * Sent as the string "3", matching the product type Rent1Activity used to load service levels.
	 */
	private int product_type=3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fix2);
		TitleUtil.initTitle(this, "备件支持服务");
		fix2_fix_layout.setVisibility(View.GONE);
		fix2_rent_layout.setVisibility(View.VISIBLE);
		// Read through getExtras().get and cast back; the next lines dereference it, so this
		// screen depends on Rent1Activity always putting the bean.
		selectedSlaTypeBean=(SlaTypeBean)getIntent().getExtras().get("selected_slatype_bean");
		selectedFixProId = getIntent().getStringExtra("selected_fixpro_id");
		String selectedSeriesName = getIntent().getStringExtra("selected_model_name");
		fix2_model_name.setText(selectedSeriesName);
		fix2_desc_title.setText("需求描述:");
		fix2_desc.setText(getIntent().getStringExtra("desc"));
		fix2_servicelevel.setText(selectedSlaTypeBean.getTypeName());
		fix2_price.setText(getIntent().getStringExtra("price"));
		fix2_num.setText(getIntent().getStringExtra("number"));
		fix2_rent_time.setText(getIntent().getStringExtra("rent_time"));
		requestData();
	}

	private void requestData() {
		requestAddress(true);
	}
	/**
	 * updateUI decides whether the first address replaces what is shown; the list itself is stored
	 * either way.
	 */
	private void requestAddress(final boolean updateUI) {
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(Rent2Activity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		RequestParams params=new RequestParams();
		params.addBodyParameter("fun", "SELADDRESS");
		// Uses the saved login's id as the customer; Rent1Activity only opens this screen after
		// finding a saved login bean.
		params.addBodyParameter("wc_customer_id", loginBean.getId());
		Type typeAT=new TypeToken<List<InceptAddressBean>>(){}.getType();
		UtilHttp.post(Rent2Activity.this,ConstantUrl.customerUrl,params, typeAT, new NetCallback() {
			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);
				addressBeans= (List<InceptAddressBean>) o;
				// a customer without saved addresses gets no default address
				if (updateUI && addressBeans != null && !addressBeans.isEmpty()) {
					orderconfirm_incept_name.setText("收货人："+addressBeans.get(0).getInceptName());
					orderconfirm_incept_phone.setText("电话："+addressBeans.get(0).getInceptPhone());
					orderconfirm_incept_address.setText("收货地址："+addressBeans.get(0).getInceptProvince()+addressBeans.get(0).getInceptCity()+addressBeans.get(0).getInceptDistrict()+addressBeans.get(0).getInceptAddress());
					orderconfirm_incept_postcode.setText("邮编："+addressBeans.get(0).getInceptPostcode());
					incept_id=addressBeans.get(0).getId();
				}
				// The address picker becomes tappable only after a successful load, and each load
				// attaches a fresh listener over the current list.
				orderconfirm_incept_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent=new Intent();
						intent.putExtra("InceptAddressBean", (Serializable) addressBeans);
						intent.setClass(Rent2Activity.this, InceptAddressListActivity.class);
						// The 201 request code is matched in onActivityResult together with result
						// code 20.
						startActivityForResult(intent, 201);
					}
				});
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
			}
		});
	}
	@OnClick(R.id.orderconfirm_write_layout)
	public void goto_writeAddressClick(View v) {
		Intent intent=new Intent();
		intent.setClass(Rent2Activity.this, WriteAddressActivity.class);
		// Request code 200 is matched in onActivityResult together with result code 200.
		startActivityForResult(intent, 200);
	}
	@OnClick(R.id.fix2_next)// add order
	public void nextClick(View v) {
		if (NormalUtils.isEmpty(incept_id)) {
			Toast.makeText(Rent2Activity.this, "请先选择送货地址", Toast.LENGTH_SHORT).show();
		}else {
			LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(Rent2Activity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
			RequestParams params= new RequestParams();
			params.addBodyParameter("fun", "ADDORDER");
			JSONObject paramObject=new JSONObject();
			JSONArray paramArray = new JSONArray();
			JSONObject jsonObject= new JSONObject();
			try {
				// Values go into one object inside a "Data" array, giving for example
				// {"Data":[{"product_count":"2","product_type":"3",...}]}.
				jsonObject.put("product_count", getIntent().getStringExtra("number"));//product_count
				jsonObject.put("product_id", selectedFixProId);//ProductId
				jsonObject.put("sla_type_id", selectedSlaTypeBean.getId());
				jsonObject.put("product_type", product_type+"");
				jsonObject.put("wc_customer_id", loginBean.getId());
				jsonObject.put("customer_address_id", incept_id);
				jsonObject.put("PRO_PACKAGE_ID", "");
				// Rent1Activity puts no selected_fixtype extra, so for this flow REPAIR_TYPE is
				// "". A non-empty value matching neither label leaves the key out.
				if (!NormalUtils.isEmpty(getIntent().getStringExtra("selected_fixtype"))) {
					if("寄送维修".equals(getIntent().getStringExtra("selected_fixtype"))){
						jsonObject.put("REPAIR_TYPE", "1");
					}else if("送修维修".equals(getIntent().getStringExtra("selected_fixtype"))){
						jsonObject.put("REPAIR_TYPE", "2");
					}
				}else {
					jsonObject.put("REPAIR_TYPE", "");
				}
				jsonObject.put("REPAIR_CENTER_ID", "");
				jsonObject.put("RENT_TIME", getIntent().getStringExtra("rent_time"));
				jsonObject.put("customer_desc", getIntent().getStringExtra("desc"));
				jsonObject.put("wp_service_category_id", "");
				paramArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				paramObject.put("Data", paramArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The whole JSON document is sent as the single form field jsonDetail.
			params.addBodyParameter("jsonDetail", paramObject.toString());
			Type typeAT=new TypeToken<List<AddOrderBean>>(){}.getType();
			UtilHttp.post(Rent2Activity.this,ConstantUrl.orderUrl,params,typeAT, new NetCallback() {
				
				@Override
				public void onSuccess(Object o) {
					List<AddOrderBean> responseBeans = (List<AddOrderBean>) o;
					// The first bean supplies the order number and total shown in the dialog.
					AddOrderBean addOrderBean = responseBeans.get(0);
					AlertDialog.Builder builder=new AlertDialog.Builder(Rent2Activity.this);
					builder.setMessage("您的订单号："+addOrderBean.getOrder_no()+", 订单金额："+addOrderBean.getTotal_money());
					builder.setTitle("订单提交成功");
					builder.setPositiveButton("返回首页", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent=new Intent();
							intent.setClass(Rent2Activity.this, SZHomeActivity.class);
							startActivity(intent);
						}
					});
					AlertDialog dialog=builder.create();
					// Non-cancelable, so the dialog closes only through its button, which opens
					// SZHomeActivity.
					dialog.setCancelable(false);
					dialog.show();
					
				}
				
				@Override
				public void onFailure(HttpException error, String msg) {
					super.onFailure(error, msg);
					Toast.makeText(Rent2Activity.this, "订单提交失败，请重新尝试", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The position defaults to 0 when the extra is absent. The null check covers a result
		// arriving before any address list has loaded.
		if (requestCode == 201 && resultCode == 20 && addressBeans != null) {
			int position = data.getIntExtra("addressresult", 0);
			orderconfirm_incept_name.setText("收货人："+addressBeans.get(position).getInceptName());
			orderconfirm_incept_phone.setText("电话："+addressBeans.get(position).getInceptPhone());
			orderconfirm_incept_address.setText("收货地址："+addressBeans.get(position).getInceptProvince()+addressBeans.get(position).getInceptCity()+addressBeans.get(position).getInceptDistrict()+addressBeans.get(position).getInceptAddress());
			orderconfirm_incept_postcode.setText("邮编："+addressBeans.get(position).getInceptPostcode());
			incept_id=addressBeans.get(position).getId();
		}
		// A newly written address is shown at once and its id becomes incept_id.
		// requestAddress(false) then reloads the list so later picks index the updated list
		// without replacing the address just written.
		if (requestCode==200&&resultCode==200&&data!=null) {
			orderconfirm_incept_name.setText("收货人："+data.getStringExtra("address_name"));
			orderconfirm_incept_phone.setText("电话："+data.getStringExtra("address_phone"));
			orderconfirm_incept_address.setText("收货地址："+data.getStringExtra("address_province")+data.getStringExtra("address_city")+data.getStringExtra("address_district")+data.getStringExtra("address_detail"));
			orderconfirm_incept_postcode.setText("邮编："+data.getStringExtra("address_postcode"));
			incept_id=data.getStringExtra("address_id");
			requestAddress(false);
		}
	}
}
