/*
 * Builds an address form whose province, city and district spinners are filled by a chain of POSTs
 * to the common endpoint, then sends the entered address to the customer endpoint and returns it
 * to the caller. Each spinner's selection listener records the chosen name and id in fields and
 * starts the request for the next level, so city data only arrives after a province is selected
 * and district data after a city. The save handler reads those recorded names together with the
 * EditText contents and the preference-stored login bean. Intent extras set the title, labels, the
 * product type that changes which fields are required, and whether to prefill from the login bean.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.WriteAddressBean;
import com.eldabex.util.CommonUtil;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UIUtil;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.beans.AreaBean;
import com.fenvetia.frame.beans.CityBean;
import com.fenvetia.frame.beans.ProvinceBean;

import java.lang.reflect.Type;
import java.util.List;

public class WriteAddressActivity extends BaseActivity {

	@ViewInject(R.id.address_name)
	private EditText address_name;
	@ViewInject(R.id.address_phone)
	private EditText address_phone;
	@ViewInject(R.id.address_postcode)
	private EditText address_postcode;
	@ViewInject(R.id.address_postcode_star)
	private TextView address_postcode_star;
	@ViewInject(R.id.address_postcode_ll)
	private LinearLayout address_postcode_ll;
	@ViewInject(R.id.address_company_star)
	private TextView address_company_star;
	@ViewInject(R.id.address_province)
	private EditText address_province;
	@ViewInject(R.id.address_city)
	private EditText address_city;
	@ViewInject(R.id.address_district)
	private EditText address_district;
	@ViewInject(R.id.address_detail)
	private EditText address_detail;
	@ViewInject(R.id.address_company)
	private EditText address_company;
	
	@ViewInject(R.id.incept_province_spinner)
	private Spinner incept_province_spinner;
	@ViewInject(R.id.incept_city_spinner)
	private Spinner incept_city_spinner;
	@ViewInject(R.id.incept_area_spinner)
	private Spinner incept_area_spinner;
	
	/**
	 * Set by the province listener: the sid is the key for the city request, the name is sent on
	 * save and returned to the caller.
	 */
	private String PROVINCE_SID;
	private String PROVINCE_NAME;
	/**
	 * Set by the city listener: the sid keys the district request, the name is sent and returned.
	 */
	private String CITY_SID;
	private String CITY_NAME;
	/**
	 * District name from the district listener, sent and returned as the district.
	 */
	private String AREA_NAME;
	
	/**
	 * Never null after onCreate (empty string when the extra is absent), so the equals calls below
	 * are safe from null; "5" hides the postcode row and drops the company requirement on save.
	 */
	private String PRODUCT_TYPE;
	/**
	 * Defaults to "2"; only "1" turns on prefill from the login bean and auto-selection of
	 * matching spinner entries.
	 */
	private String isFirst;
	
	private String selectedAreaId;
	/**
	 * Loaded from preferences in onCreate; supplies the user id and nickname for the save request
	 * and the prefill values.
	 */
	private LoginBean loginBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_writeaddress);
		// Each extra falls back to a fixed default text when missing or empty.
		if (getIntent() != null && getIntent().getStringExtra("titlebar_text") != null) {
			TitleUtil.initTitle(this, getIntent().getStringExtra("titlebar_text"));
		} else {
			TitleUtil.initTitle(this, "填写服务地址");
		}
		if (getIntent() != null && !NormalUtils.isEmpty(getIntent().getStringExtra("writeaddress_linkman"))) {
			((TextView) findViewById(R.id.address_name_title)).setText(getIntent().getStringExtra("writeaddress_linkman"));
		} else {
			((TextView) findViewById(R.id.address_name_title)).setText("收货人");
		}
		if (getIntent() != null && !NormalUtils.isEmpty(getIntent().getStringExtra("writeaddress_btntext"))) {
			((TextView) findViewById(R.id.address_save)).setText(getIntent().getStringExtra("writeaddress_btntext"));
		} else {
			((TextView) findViewById(R.id.address_save)).setText("保存收货地址");
		}
		if (getIntent() != null && !NormalUtils.isEmpty(getIntent().getStringExtra("product_type"))) {
			PRODUCT_TYPE = getIntent().getStringExtra("product_type");
		} else {
			PRODUCT_TYPE = "";
		}
		if (getIntent() != null && !NormalUtils.isEmpty(getIntent().getStringExtra("isFirst"))) {
			isFirst = getIntent().getStringExtra("isFirst");
		} else {
			isFirst = "2";
		}
		// The company star is hidden for type "5" and shown otherwise, matching the company check
		// in address_saveClick.
		if (PRODUCT_TYPE.equals("5")) {
			address_postcode_ll.setVisibility(View.GONE);
			address_company_star.setVisibility(View.INVISIBLE);
			address_postcode.setVisibility(View.GONE);
		} else {
			address_postcode_ll.setVisibility(View.VISIBLE);
			address_postcode_star.setVisibility(View.INVISIBLE);
			address_company_star.setVisibility(View.VISIBLE);
			address_postcode.setVisibility(View.VISIBLE);
		}
		// Starts the province → city → district chain; later levels are requested only from the
		// spinner listeners.
		requestCity();
		
		loginBean = UtilBeanToPreference.getBeanFromPreferences(this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		// Prefill copies phone, company and street address; the province, city and district are
		// matched by name later in the response callbacks.
		if (isFirst.equals("1")) {
			address_phone.setText(loginBean.getMobletel());
			address_company.setText(loginBean.getCompany());
			address_detail.setText(loginBean.getAddress());
			
		}
	}
	
	
	/**
	 * Requests the province list, fills the province spinner with names and wires its listener to
	 * request cities.
	 */
	private void requestCity() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETPROVINCE");
		params.addBodyParameter("province_id", CommonUtil.OpenProvinceId);
		Type type = new TypeToken<List<ProvinceBean>>(){}.getType();

		UtilHttp.post(this, ConstantUrl.commonUrl, params, type, new NetCallback() {
			@Override
			public void onSuccess(Object result) {
				final List<ProvinceBean> provinceBeans = (List<ProvinceBean>) result;
				// Names are copied in list order, so a spinner position indexes provinceBeans
				// directly in the listener.
				String[] items = new String[provinceBeans.size()];
				for (int i = 0; i < items.length; i++) {
					items[i] = provinceBeans.get(i).getPROVINCENAME();
				}
				ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(WriteAddressActivity.this, android.R.layout.simple_spinner_item, items); 
				incept_province_spinner.setAdapter(provinceAdapter);
				// Selects the entry equal to the login bean's province name; on duplicate names
				// the last match wins, e.g. items ["A","B","B"] and name "B" select 2.
				if (isFirst.equals("1")) {
					for (int i = 0; i < items.length; i++) {
						if (loginBean.getProvice_name().equals(items[i])) {
							incept_province_spinner.setSelection(i);
						}
					}
				}
				// An Android Spinner reports its current selection once laid out, so the city
				// request runs for position 0 or the prefilled province without a user tap.
				incept_province_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						PROVINCE_SID = provinceBeans.get(position).getPROVINCESID();
						PROVINCE_NAME = provinceBeans.get(position).getPROVINCENAME();
						handleCity(PROVINCE_SID);
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
		});
	}
	
	/**
	 * Same pattern one level down: the city list for the given province sid, with a listener that
	 * requests districts.
	 */
	private void handleCity(final String PROVINCE_SID) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETCITY");
		params.addBodyParameter("province_id", PROVINCE_SID);
		params.addBodyParameter("city_id", CommonUtil.OpenCityId);
		Type type = new TypeToken<List<CityBean>>(){}.getType();
		UtilHttp.post(this, ConstantUrl.commonUrl, params, type, new NetCallback() {
			@Override
			public void onSuccess(Object result) {
				final List<CityBean> cityBeans = (List<CityBean>) result;
				String[] items = new String[cityBeans.size()];
				for (int i = 0; i < items.length; i++) {
					items[i] = cityBeans.get(i).getCITYNAME();
				}
				ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(WriteAddressActivity.this, android.R.layout.simple_spinner_item, items); 
				incept_city_spinner.setAdapter(cityAdapter);
				// Matches the login bean's city name, as in the province step.
				if (isFirst.equals("1")) {
					for (int i = 0; i < items.length; i++) {
						if (loginBean.getCity_name().equals(items[i])) {
							incept_city_spinner.setSelection(i);
						}
					}
				}
				// Replacing the adapter and listener on every province change resets the city
				// selection, which in turn reloads the districts.
				incept_city_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						CITY_SID = cityBeans.get(position).getCITYSID();
						CITY_NAME = cityBeans.get(position).getCITYNAME();
						handleArea(CITY_SID);
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				//处理失败时
			}
		});
	}
	
	
	/**
	 * Last level: fills the district spinner for a city sid; its listener only records the choice
	 * and starts no request.
	 */
	private void handleArea(final String CITY_SID) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETDISTRICT");
		params.addBodyParameter("city_id", CITY_SID);
		Type type = new TypeToken<List<AreaBean>>(){}.getType();
		UtilHttp.post(this, ConstantUrl.commonUrl, params, type, new NetCallback() {
			@Override
			public void onSuccess(Object result) {
				final List<AreaBean> areaBeans = (List<AreaBean>) result;
				String[] items = new String[areaBeans.size()];
				for (int i = 0; i < items.length; i++) {
					items[i] = areaBeans.get(i).getAREANAME();
				}
				ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(WriteAddressActivity.this, android.R.layout.simple_spinner_item, items); 
				incept_area_spinner.setAdapter(areaAdapter);
				// Matches the login bean's district name against the loaded entries.
				if (isFirst.equals("1")) {
					for (int i = 0; i < items.length; i++) {
						if (loginBean.getArea_name().equals(items[i])) {
							incept_area_spinner.setSelection(i);
						}
					}
				}
				incept_area_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// Only the name is sent on save.
						AREA_NAME = areaBeans.get(position).getAREANAME();
						selectedAreaId = areaBeans.get(position).getAREASID();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
				
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				//处理失败时
			}
		});
	}
	
	
	
	/**
	 * Validates in order (name, phone and street present; phone format; company unless type "5"),
	 * then posts the address.
	 */
	@OnClick(R.id.address_save)
	public void address_saveClick(View v) {
		// Empty-field failure shows a toast and sends nothing.
		if (NormalUtils.isEmpty(address_name.getText().toString()) || NormalUtils.isEmpty(address_phone.getText().toString())
				|| NormalUtils.isEmpty(address_detail.getText().toString())) {
			Toast.makeText(WriteAddressActivity.this, "请将内容填写完整", Toast.LENGTH_SHORT).show();
		} else {
			// Each later check returns early after its toast.
			if (!NormalUtils.isPhone(address_phone.getText().toString())) {
				Toast.makeText(WriteAddressActivity.this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!PRODUCT_TYPE.equals("5") && NormalUtils.isEmpty(address_company.getText().toString())) {
				Toast.makeText(WriteAddressActivity.this, "请将内容填写完整", Toast.LENGTH_SHORT).show();
				return;
			}
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "EDITADDRESS");
			// Fixed id value sent with every save from this screen.
			params.addBodyParameter("Id", "-100");
			params.addBodyParameter("opt_user_id", loginBean.getId());
			params.addBodyParameter("opt_user_name", loginBean.getNickname());
			params.addBodyParameter("incept_address", address_detail.getText().toString());
			// Province, city and district come from the spinner listeners' fields, not from the
			// address_province/city/district EditTexts.
			params.addBodyParameter("incept_city", CITY_NAME);
			params.addBodyParameter("incept_company", address_company.getText().toString());
			params.addBodyParameter("incept_district", AREA_NAME);
			params.addBodyParameter("incept_name", address_name.getText().toString());
			params.addBodyParameter("incept_phone", address_phone.getText().toString());
			params.addBodyParameter("incept_postcode", address_postcode.getText().toString());
			params.addBodyParameter("incept_province", PROVINCE_NAME);
			// The same login id is sent as both operator and customer id.
			params.addBodyParameter("wc_customer_id", loginBean.getId());
			
			Type typeAT = new TypeToken<List<WriteAddressBean>>(){}.getType();
			UtilHttp.post(this, ConstantUrl.customerUrl, params, typeAT, new NetCallback() {
				@Override
				public void onStart() {
					UIUtil.showLoadingDialog(WriteAddressActivity.this);
				}
				@Override
				public void onSuccess(Object result) {
					super.onSuccess(result);
					UIUtil.dismissLoadingDialog();
					List<WriteAddressBean> beans = (List<WriteAddressBean>) result;
					// Only a first element with result 1 returns the data; the server message in
					// that element is shown as a toast either way.
					if (beans.get(0).getResult() == 1) {
						Intent intent = new Intent();
						intent.putExtra("address_name", address_name.getText().toString());
						intent.putExtra("address_phone", address_phone.getText().toString());
						intent.putExtra("address_postcode", address_postcode.getText().toString());
						intent.putExtra("address_province", PROVINCE_NAME);
						intent.putExtra("address_city", CITY_NAME);
						intent.putExtra("address_district", AREA_NAME);
						intent.putExtra("address_detail", address_detail.getText().toString());
						intent.putExtra("address_company", address_company.getText().toString());
						
						// The id comes from the server response, not from the form.
						intent.putExtra("address_id", beans.get(0).getId());
						// Result code 200 and these extras are what the calling activity receives.
						setResult(200, intent);
						finish();
					}
					Toast.makeText(WriteAddressActivity.this, beans.get(0).getMessage(), Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					error.printStackTrace();
					UIUtil.dismissLoadingDialog();
				}
			});
		}
	}
	
}
