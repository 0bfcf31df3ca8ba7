/*
 * Edits an existing delivery address through three chained network lookups and one save request.
 * onCreate sets the title, label and button text from optional extras, fills the text fields from
 * an InceptAddressBean extra, and requests the province list. Choosing a province requests its
 * cities, and choosing a city requests its districts. Each step fills the next spinner and
 * preselects the entry whose name matches the bean. The save handler validates the fields and,
 * when a bean was passed in, posts EDITADDRESS with the names chosen in the spinners, then returns
 * the saved values to the caller with result code 200.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.InceptAddressBean;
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

public class EditAddressActivity extends BaseActivity {

	@ViewInject(R.id.address_name)
	private EditText address_name;
	@ViewInject(R.id.address_phone)
	private EditText address_phone;
	@ViewInject(R.id.address_postcode)
	private EditText address_postcode;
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
	@ViewInject(R.id.address_postcode_star)
	private TextView address_postcode_star;

	@ViewInject(R.id.incept_province_spinner)
	private Spinner incept_province_spinner;
	@ViewInject(R.id.incept_city_spinner)
	private Spinner incept_city_spinner;
	@ViewInject(R.id.incept_area_spinner)
	private Spinner incept_area_spinner;

	/**
	 * Set only when the caller passed an address; it drives both the initial spinner selections
	 * and whether save sends a request.
	 */
	private InceptAddressBean addressBean;

	/**
	 * Selected province id and name, written by the province spinner listener; the id keys the
	 * city request, and the name is what save sends and returns.
	 */
	private String PROVINCE_SID;
	private String PROVINCE_NAME;

	/**
	 * Selected city id and name, written by the city spinner listener; the id keys the district
	 * request.
	 */
	private String CITY_SID;
	private String CITY_NAME;

	/**
	 * District name and id from the district spinner listener; only the name is sent on save.
	 */
	private String AREA_NAME;
	private String selectedAreaId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_writeaddress);

		// Title, contact label and save button text each come from an optional extra, with a fixed
		// default when it is missing; the title checks only for null, while the other two also
		// fall back on an empty value.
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

		// The province, city and district text fields are filled here for display only; the values
		// sent on save come from the spinner selections.
		if (getIntent() != null && getIntent().getExtras().get("incept_addressbean") != null) {
			addressBean = (InceptAddressBean) getIntent().getExtras().get("incept_addressbean");
			if (addressBean != null) {
				address_name.setText(addressBean.getInceptName());
				address_phone.setText(addressBean.getInceptPhone());
				address_postcode.setText(addressBean.getInceptPostcode());
				address_province.setText(addressBean.getInceptProvince());
				address_city.setText(addressBean.getInceptCity());
				address_district.setText(addressBean.getInceptDistrict());
				address_detail.setText(addressBean.getInceptAddress());
				address_company.setText(addressBean.getInceptCompany());
			}
		}

		// 邮编非必填，隐藏必填标记
		address_postcode_star.setVisibility(View.INVISIBLE);
		
		// Starts the province, city and district cascade; each lookup's callback starts the next
		// one.
		requestCity();
	}

	/**
	 * Requests the province list, sending CommonUtil.OpenProvinceId as province_id, and binds the
	 * names to the province spinner.
	 */
	private void requestCity() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETPROVINCE");
		params.addBodyParameter("province_id", CommonUtil.OpenProvinceId);
		Type resultType = new TypeToken<List<ProvinceBean>>() {
		}.getType();

		UtilHttp.post(this, ConstantUrl.commonUrl, params, resultType, new NetCallback() {
			@Override
			public void onSuccess(Object o) {
				final List<ProvinceBean> provinceBeans = (List<ProvinceBean>) o;

				// Names are copied in list order, so spinner position i and provinceBeans.get(i)
				// refer to the same province, which the listener below relies on.
				String[] province = new String[provinceBeans.size()];
				for (int i = 0; i < province.length; i++) {
					province[i] = provinceBeans.get(i).getPROVINCENAME();
				}
				ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(EditAddressActivity.this, android.R.layout.simple_spinner_item, province);
				incept_province_spinner.setAdapter(provinceAdapter);

				// 初始化默认省市区
				if (addressBean != null) {
					// The loop does not stop at the first match, so with duplicate names the last
					// one wins: matches at 2 and 5 leave position 5 selected. With no match, the
					// spinner stays on its first entry.
					for (int i = 0; i < province.length; i++) {
						if (addressBean.getInceptProvince().equals(province[i])) {
							incept_province_spinner.setSelection(i);
						}
					}
				}

				// The listener is attached after the preselection. Each selection stores the
				// province and requests its cities, so changing the province replaces the city
				// list and, through it, the district list.
				incept_province_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
						PROVINCE_SID = provinceBeans.get(position).getPROVINCESID();
						PROVINCE_NAME = provinceBeans.get(position).getPROVINCENAME();
						handleCity(PROVINCE_SID);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	/**
	 * The parameter shadows the field of the same name; the request uses the id passed in, which
	 * the province listener has just stored in that field.
	 */
	private void handleCity(String PROVINCE_SID) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETCITY");
		params.addBodyParameter("province_id", PROVINCE_SID);
		// city_id carries CommonUtil.OpenCityId alongside the chosen province.
		params.addBodyParameter("city_id", CommonUtil.OpenCityId);
		Type resultType = new TypeToken<List<CityBean>>() {
		}.getType();

		UtilHttp.post(this, ConstantUrl.commonUrl, params, resultType, new NetCallback() {
			@Override
			public void onSuccess(Object o) {
				// Spinner positions map one-to-one onto cityBeans, as with the province list.
				final List<CityBean> cityBeans = (List<CityBean>) o;

				String[] city = new String[cityBeans.size()];
				for (int i = 0; i < city.length; i++) {
					city[i] = cityBeans.get(i).getCITYNAME();
				}
				ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(EditAddressActivity.this, android.R.layout.simple_spinner_item, city);
				incept_city_spinner.setAdapter(cityAdapter);

				// 初始化默认省市区
				if (addressBean != null) {
					for (int i = 0; i < city.length; i++) {
						// As with provinces, the last city whose name matches the bean is
						// selected.
						if (addressBean.getInceptCity().equals(city[i])) {
							incept_city_spinner.setSelection(i);
						}
					}
				}

				// Selecting a city stores its id and name and loads its districts, the last level
				// of the cascade.
				incept_city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
						CITY_SID = cityBeans.get(position).getCITYSID();
						CITY_NAME = cityBeans.get(position).getCITYNAME();
						handleArea(CITY_SID);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	/**
	 * Requests the districts of one city; this is the last lookup before save.
	 */
	private void handleArea(String CITY_SID) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETDISTRICT");
		params.addBodyParameter("city_id", CITY_SID);
		Type resultType = new TypeToken<List<AreaBean>>() {
		}.getType();

		UtilHttp.post(this, ConstantUrl.commonUrl, params, resultType, new NetCallback() {
			@Override
			public void onSuccess(Object o) {
				final List<AreaBean> areaBeans = (List<AreaBean>) o;

				String[] area = new String[areaBeans.size()];
				for (int i = 0; i < area.length; i++) {
					area[i] = areaBeans.get(i).getAREANAME();
				}
				ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(EditAddressActivity.this, android.R.layout.simple_spinner_item, area);
				incept_area_spinner.setAdapter(areaAdapter);

				// 初始化默认省市区
				if (addressBean != null) {
					for (int i = 0; i < area.length; i++) {
						// As above, the last matching district name is selected.
						if (addressBean.getInceptDistrict().equals(area[i])) {
							incept_area_spinner.setSelection(i);
						}
					}
				}

				// The district listener only records the choice, because there is no further level
				// to load.
				incept_area_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
						AREA_NAME = areaBeans.get(position).getAREANAME();
						selectedAreaId = areaBeans.get(position).getAREASID();

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	@OnClick(R.id.address_save)
	public void address_saveClick(View v) {
		// Name, phone, detail and company must be non-empty; the postcode is optional, and the
		// spinner-backed fields are not part of this check.
		if (!NormalUtils.isEmpty(address_name.getText().toString()) && !NormalUtils.isEmpty(address_phone.getText().toString()) && !NormalUtils.isEmpty(address_detail.getText().toString())
				&& !NormalUtils.isEmpty(address_company.getText().toString())) {
			// The phone must pass NormalUtils.isPhone before any request is built.
			if (!NormalUtils.isPhone(address_phone.getText().toString())) {
				Toast.makeText(EditAddressActivity.this, "请填写正确的手机号码", 0).show();
				return;
			}
			
			// Saving posts only when an address was passed in, because the request needs that
			// address's Id.
			if (addressBean != null) {
				LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
				RequestParams params = new RequestParams();
				params.addBodyParameter("fun", "EDITADDRESS");
				params.addBodyParameter("Id", addressBean.getId());
				// The logged-in user's id fills both opt_user_id and wc_customer_id, and the
				// nickname is sent as the operator name.
				params.addBodyParameter("opt_user_id", loginBean.getId());
				params.addBodyParameter("opt_user_name", loginBean.getNickname());
				params.addBodyParameter("incept_address", address_detail.getText().toString());
				params.addBodyParameter("incept_city", CITY_NAME);
				params.addBodyParameter("incept_company", address_company.getText().toString());
				params.addBodyParameter("incept_district", AREA_NAME);
				params.addBodyParameter("incept_name", address_name.getText().toString());
				params.addBodyParameter("incept_phone", address_phone.getText().toString());
				params.addBodyParameter("incept_postcode", address_postcode.getText().toString());
				params.addBodyParameter("incept_province", PROVINCE_NAME);
				params.addBodyParameter("wc_customer_id", loginBean.getId());
				Type typeAT = new TypeToken<List<WriteAddressBean>>() {
				}.getType();

				UtilHttp.post(this, ConstantUrl.customerUrl, params, typeAT, new NetCallback() {
					@Override
					public void onSuccess(Object o) {
						super.onSuccess(o);

						UIUtil.dismissLoadingDialog();
						List<WriteAddressBean> beans = (List<WriteAddressBean>) o;
						// On result 1, the saved address goes back to the caller with result code
						// 200; other results keep the screen open.
						if (beans.get(0).getResult() == 1) {
							Intent intent = new Intent();
							intent.putExtra("address_name", address_name.getText().toString());
							intent.putExtra("address_phone", address_phone.getText().toString());
							intent.putExtra("address_postcode", address_postcode.getText().toString());
							// The province, city and district returned to the caller come from the
							// spinner selections, matching what was sent to the server.
							intent.putExtra("address_province", PROVINCE_NAME);
							intent.putExtra("address_city", CITY_NAME);
							intent.putExtra("address_district", AREA_NAME);
							intent.putExtra("address_detail", address_detail.getText().toString());
							intent.putExtra("address_company", address_company.getText().toString());
							// address_id comes from the server response, not from the passed-in
							// bean.
							intent.putExtra("address_id", beans.get(0).getId());

							setResult(200, intent);
							finish();
						}

						// The server message is shown for every result, including after finish()
						// has been called on success.
						Toast.makeText(EditAddressActivity.this, beans.get(0).getMessage(), 0).show();

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On network failure the dialog is dismissed, and no message is shown to
						// the user.
						error.printStackTrace();
						UIUtil.dismissLoadingDialog();
					}

					@Override
					public void onStart() {
						// This save request shows the loading dialog, and both outcomes above
						// dismiss it.
						UIUtil.showLoadingDialog(EditAddressActivity.this);
					}
				});

			}
		} else {
			// Reached when any of the four required fields is empty, before the phone check runs.
			Toast.makeText(this, "请将内容填写完整", 0).show();
		}
	}

}
