/*
 * Lets the user edit a company profile and send it to the server. onCreate reads the stored login
 * record from preferences, fills the text fields from it, and starts three asynchronous list
 * loads: provinces, industries and investment options. It also fills a fixed people-count list.
 * Province, city and district spinners form a cascade: a province selection requests its cities, a
 * city selection requests its districts, and only a district selection sets the id that saving
 * needs. Each spinner is preselected by matching the stored name text, and a successful save
 * writes the edited values back into the stored record and closes the screen.
 */
package com.eldabex.act;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.IndustryBean;
import com.eldabex.beans.InvestBean;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.NormalBean;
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

public class InfoManagerEditActivity extends BaseActivity {
	@ViewInject(R.id.infomanager_company_name_et)
	private EditText infomanager_company_name_et;
	@ViewInject(R.id.infomanager_telphone_et)
	private EditText infomanager_telphone_et;
	@ViewInject(R.id.infomanager_telphone_head_et)
	private EditText infomanager_telphone_head_et;
	@ViewInject(R.id.infomanager_industry_spinner)
	private Spinner infomanager_industry_spinner;
	@ViewInject(R.id.infomanager_city_spinner)
	private Spinner infomanager_city_spinner;
	@ViewInject(R.id.infomanager_company_people_count_spinner)
	private Spinner infomanager_company_people_count_spinner;
	@ViewInject(R.id.infomanager_company_invest_spinner)
	private Spinner infomanager_company_invest_spinner;
	@ViewInject(R.id.infomanager_address_et)
	private EditText infomanager_address_et;
	@ViewInject(R.id.infomanager_linkman_et)
	private EditText infomanager_linkman_et;
	@ViewInject(R.id.infomanager_mail_et)
	private EditText infomanager_mail_et;
	@ViewInject(R.id.infomanager_province_spinner)
	private Spinner infomanager_province_spinner;
	@ViewInject(R.id.infomanager_area_spinner)
	private Spinner infomanager_area_spinner;
	/**
	 * Server ids of the chosen province and city. Each is passed to the next level's request, but
	 * neither is sent on save.
	 */
	private String PROVINCE_SID;
	private String CITY_SID;
	/**
	 * Names of the chosen district, city and province. Each stays null until its spinner reports a
	 * selection, and they are copied into the login record only after a successful save.
	 */
	private String AREA_NAME;
	private String CITY_NAME;
	private String PROVINCE_NAME;
	/**
	 * District id sent as district_id. It is reset to null whenever a province or city is chosen,
	 * so it holds a value only after the current city's district spinner reports a selection. The
	 * save refuses to run while it is empty.
	 */
	private String selectedAreaId;
	/**
	 * Industry and investment choices. Their ids are sent and stored only when non-empty, so a
	 * spinner that never reported a selection leaves the stored values untouched.
	 */
	private String industry_name;
	private String industryId;
	private String investId;
	private String invest_name;
	/**
	 * Starts as an empty string, so the save's emptiness check leaves this parameter out until the
	 * people-count spinner reports a selection.
	 */
	private String company_people_count = "";
	/**
	 * Supplies the initial field values and the names used for preselection. After a successful
	 * save it is edited and written back under the same preferences key.
	 */
	private LoginBean loginBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infomanager_edit);
		TitleUtil.initTitle(this, "基本信息");
		loginBean = UtilBeanToPreference.getBeanFromPreferences(this,
				PreferencesUtils.PREFERENCE_KEY_LOGIN);
		infomanager_company_name_et.setText(loginBean.getCompany());
		String telPhone = loginBean.getTelphone();
		infomanager_telphone_et.setText(telPhone);
		// These requests fill their spinners in callbacks, which may arrive in any order and after
		// the text fields below are already set.
		requestCity();
		requestIndustry();
		requestInvest();
		infomanager_address_et.setText(loginBean.getAddress());
		infomanager_linkman_et.setText(loginBean.getLinkman());
		infomanager_mail_et.setText(loginBean.getEmail());
		// Fixed labels. The stored count is compared to this text exactly, so a stored value that
		// is not one of these four selects nothing.
		final String[] items = { "20人以下", "20-100人", "100-500人", "500人以上" };
		ArrayAdapter<String> peopleAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, items);
		infomanager_company_people_count_spinner.setAdapter(peopleAdapter);
		for (int i = 0; i < items.length; i++) {
			if (loginBean.getCompany_people_count().equals(items[i])) {
				infomanager_company_people_count_spinner.setSelection(i);
			}
		}
		infomanager_company_people_count_spinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// The position indexes items directly because the adapter was built from
						// this same array.
						company_people_count = items[position];

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Fetches the province list from the common endpoint and rebuilds the province spinner; the
	 * location cascade starts here.
	 */
	private void requestCity() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETPROVINCE");
		Type type = new TypeToken<List<ProvinceBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.commonUrl, params, type,
				new NetCallback() {

					@Override
					public void onSuccess(Object object) {
						// The callback receives the reply already parsed into the TypeToken type
						// given to post.
						final List<ProvinceBean> provinceBeans = (List<ProvinceBean>) object;
						// Adapter entry i is bean i, so the listener can map a spinner position
						// straight back to its bean.
						final String[] items = new String[provinceBeans.size()];
						for (int i = 0; i < items.length; i++) {
							items[i] = provinceBeans.get(i).getPROVINCENAME();
						}
						ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(
								InfoManagerEditActivity.this,
								android.R.layout.simple_spinner_item, items);
						infomanager_province_spinner
								.setAdapter(provinceAdapter);
						// Preselects the stored province by name. The loop does not stop at the
						// first hit, so with items [A, B, A] and a stored name A the spinner ends
						// at position 2. With no hit, no call is made and the spinner keeps its
						// current position.
						for (int i = 0; i < items.length; i++) {
							if (loginBean.getProvice_name().equals(items[i])) {
								infomanager_province_spinner.setSelection(i);
							}
						}
						// The listener reads the provinceBeans captured from this reply, so each
						// reply installs its own list and listener.
						infomanager_province_spinner
								.setOnItemSelectedListener(new OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> arg0, View arg1,
											int position, long arg3) {
										PROVINCE_SID = provinceBeans.get(position)
												.getPROVINCESID();
										PROVINCE_NAME = provinceBeans
												.get(position).getPROVINCENAME();
										// Cleared so that a district id from the previous province
										// cannot be saved together with the newly chosen one.
										selectedAreaId = null;
										// Load the cities of the chosen province
										handleCity(PROVINCE_SID);

									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {

									}
								});
					}

					// If the load fails, nothing is set and the province spinner gets no adapter
					// from this reply. No district id can then be chosen, so saving stops at the
					// location check.
					@Override
					public void onFailure(HttpException exception, String msg) {

					}
				});
	}

	/**
	 * The parameter shadows the field of the same name; the request uses the id passed in.
	 */
	private void handleCity(String PROVINCE_SID) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETCITY");
		params.addBodyParameter("province_id", PROVINCE_SID);
		Type type = new TypeToken<List<CityBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.commonUrl, params, type,
				new NetCallback() {

					@Override
					public void onSuccess(Object object) {
						final List<CityBean> cityBeans = (List<CityBean>) object;
						final String[] items = new String[cityBeans.size()];
						for (int i = 0; i < items.length; i++) {
							items[i] = cityBeans.get(i).getCITYNAME();
						}
						ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(
								InfoManagerEditActivity.this,
								android.R.layout.simple_spinner_item, items);
						infomanager_city_spinner.setAdapter(cityAdapter);
						for (int i = 0; i < items.length; i++) {
							// Every city reply is matched against the stored city name, not only
							// the first one after the screen opens.
							if (loginBean.getCity_name().equals(items[i])) {
								infomanager_city_spinner.setSelection(i);
							}
						}
						infomanager_city_spinner
								.setOnItemSelectedListener(new OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> arg0, View arg1,
											int position, long arg3) {
										// Choosing a city starts the district request. The
										// district id stays empty until that reply arrives and its
										// spinner reports a selection.
										CITY_SID = cityBeans.get(position)
												.getCITYSID();
										CITY_NAME = cityBeans.get(position)
												.getCITYNAME();
										selectedAreaId = null;
										// Load the districts of the chosen city
										handleArea(CITY_SID);
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {

									}
								});
					}

					@Override
					public void onFailure(HttpException exception, String msg) {

					}
				});
	}

	/**
	 * Last level of the cascade: fetches the districts of the given city id and fills the district
	 * spinner. That spinner's listener is the only place selectedAreaId gets a value.
	 */
	private void handleArea(String CITY_SID) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETDISTRICT");
		params.addBodyParameter("city_id", CITY_SID);
		Type type = new TypeToken<List<AreaBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.commonUrl, params, type,
				new NetCallback() {

					@Override
					public void onSuccess(Object object) {
						final List<AreaBean> areaBeans = (List<AreaBean>) object;
						final String[] items = new String[areaBeans.size()];
						for (int i = 0; i < items.length; i++) {
							items[i] = areaBeans.get(i).getAREANAME();
						}
						ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(
								InfoManagerEditActivity.this,
								android.R.layout.simple_spinner_item, items);
						infomanager_area_spinner.setAdapter(areaAdapter);
						for (int i = 0; i < items.length; i++) {
							// Same last-match-wins name matching as the province and city lists.
							if (loginBean.getArea_name().equals(items[i])) {
								infomanager_area_spinner.setSelection(i);
							}
						}

						infomanager_area_spinner
								.setOnItemSelectedListener(new OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> arg0, View arg1,
											int position, long arg3) {
										AREA_NAME = areaBeans.get(position)
												.getAREANAME();
										// Set together with AREA_NAME, so the saved id and the
										// stored district name come from the same bean.
										selectedAreaId = areaBeans.get(position)
												.getAREASID();
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {

									}
								});
					}

					@Override
					public void onFailure(HttpException exception, String msg) {

					}
				});

	}

	/**
	 * Industry and investment lists come from the customer endpoint, unlike the location lists.
	 */
	private void requestIndustry() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "INDUSTRY");
		Type type = new TypeToken<List<IndustryBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.customerUrl, params, type,
				new NetCallback() {

					@Override
					public void onSuccess(Object object) {
						final List<IndustryBean> responseBeans = (List<IndustryBean>) object;
						final String[] items = new String[responseBeans.size()];
						for (int i = 0; i < items.length; i++) {
							items[i] = responseBeans.get(i).getIndustryName();
						}
						ArrayAdapter<String> industryAdapter = new ArrayAdapter<String>(
								InfoManagerEditActivity.this,
								android.R.layout.simple_spinner_item, items);
						infomanager_industry_spinner.setAdapter(industryAdapter);
						// Compares against each bean's name, which is the same text placed in
						// items[i], so index i selects the matching bean.
						for (int i = 0; i < responseBeans.size(); i++) {
							if (loginBean.getIndustry_name().equals(
									responseBeans.get(i).getIndustryName())) {
								infomanager_industry_spinner.setSelection(i);
							}
						}

						infomanager_industry_spinner
								.setOnItemSelectedListener(new OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> arg0, View arg1,
											int position, long arg3) {
										// Name and id are both taken from the bean at the selected
										// position, so they stay paired when saved.
										IndustryBean industryBean = responseBeans
												.get(position);
										InfoManagerEditActivity.this.industry_name = industryBean
												.getIndustryName();
										InfoManagerEditActivity.this.industryId = industryBean
												.getId();
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {

									}
								});
					}

					@Override
					public void onFailure(HttpException exception, String msg) {

					}
				});

	}

	/**
	 * Works like requestIndustry, but for investment options, filling the investment spinner.
	 */
	private void requestInvest() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETINVEST");
		Type type = new TypeToken<List<InvestBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.customerUrl, params, type,
				new NetCallback() {

					@Override
					public void onSuccess(Object object) {
						final List<InvestBean> responseBeans = (List<InvestBean>) object;
						final String[] items = new String[responseBeans.size()];
						for (int i = 0; i < items.length; i++) {
							items[i] = responseBeans.get(i).getInvest_name();
						}
						ArrayAdapter<String> industryAdapter = new ArrayAdapter<String>(
								InfoManagerEditActivity.this,
								android.R.layout.simple_spinner_item, items);
						infomanager_company_invest_spinner
								.setAdapter(industryAdapter);

						// The stored investment name is matched by exact text; if there is no hit,
						// the selection is left as it is.
						for (int i = 0; i < responseBeans.size(); i++) {
							if (loginBean.getInvest_name().equals(
									responseBeans.get(i).getInvest_name())) {
								infomanager_company_invest_spinner
										.setSelection(i);
							}
						}
						infomanager_company_invest_spinner
								.setOnItemSelectedListener(new OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> arg0, View arg1,
											int position, long arg3) {
										// Name and id come from the same bean, so the request and
										// the stored record stay consistent.
										InvestBean investBean = responseBeans
												.get(position);
										InfoManagerEditActivity.this.invest_name = investBean
												.getInvest_name();
										InfoManagerEditActivity.this.investId = investBean
												.getId();
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {

									}
								});
					}

					@Override
					public void onFailure(HttpException exception, String msg) {

					}
				});
	}

	/**
	 * Bound to the save view by annotation. Checks run in a fixed order: company name, district
	 * id, address, then contact name. The first failure shows a toast and returns before any
	 * request is built. Telephone and email are not checked.
	 */
	@OnClick(R.id.infomanager_save)
	public void infomanager_saveClick(View v) {

		if (NormalUtils.isEmpty(infomanager_company_name_et.getText().toString()
				.trim())) {
			Toast.makeText(this, "请先填写公司名称", Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(selectedAreaId)) {
			Toast.makeText(this, "请先选择公司所在地", Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(infomanager_address_et.getText().toString()
				.trim())) {
			Toast.makeText(this, "请先填写详细地址", Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(infomanager_linkman_et.getText().toString()
				.trim())) {
			Toast.makeText(this, "请先填写联系人姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		// Required fields are sent trimmed; the optional choices below are added only when
		// non-empty.
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "EDITCUSTOMER");
		params.addBodyParameter("company", infomanager_company_name_et
				.getText().toString().trim());
		params.addBodyParameter("telphone", infomanager_telphone_et.getText()
				.toString().trim());
		params.addBodyParameter("district_id", selectedAreaId);
		params.addBodyParameter("address", infomanager_address_et.getText()
				.toString().trim());
		params.addBodyParameter("linkman", infomanager_linkman_et.getText()
				.toString().trim());
		params.addBodyParameter("email", infomanager_mail_et.getText()
				.toString().trim());
		if (!NormalUtils.isEmpty(industryId)) {
			params.addBodyParameter("wc_industry_id", industryId);
		}
		if (!NormalUtils.isEmpty(investId)) {
			params.addBodyParameter("wc_invest_id", investId);
		}
		if (!NormalUtils.isEmpty(company_people_count)) {
			params.addBodyParameter("company_people_count", company_people_count);
		}
		// The user is identified to the server by the stored token, sent in the userid field.
		params.addBodyParameter("userid", loginBean.getToken());
		Type type = new TypeToken<List<NormalBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.customerUrl, params, type,
				new NetCallback() {

					// The loading dialog opens when the request starts and is dismissed in both
					// the success and the failure callback.
					@Override
					public void onStart() {
						UIUtil.showLoadingDialog(InfoManagerEditActivity.this);
					}

					@Override
					public void onSuccess(Object object) {
						UIUtil.dismissLoadingDialog();
						// Only the first element of the reply is read. Its message is always
						// shown, and a result of 1 marks success.
						List<NormalBean> responseBeans = (List<NormalBean>) object;
						Toast.makeText(InfoManagerEditActivity.this,
								responseBeans.get(0).getMessage(),
								Toast.LENGTH_SHORT).show();
						// On any other result, the server's message is shown and the screen stays
						// open with the user's input.
						if (responseBeans.get(0).getResult() == 1) {
							loginBean
									.setCompany(infomanager_company_name_et
											.getText().toString().trim());
							// The stored phone number is the number field, the same value the
							// request sends.
							loginBean
									.setTelphone(infomanager_telphone_et.getText()
													.toString().trim());
							// Location values come from the fields set by the spinner listeners,
							// not from any text box.
							loginBean.setDistrictId(selectedAreaId);
							loginBean.setProvice_name(PROVINCE_NAME);
							loginBean.setCity_name(CITY_NAME);
							loginBean.setArea_name(AREA_NAME);
							loginBean.setAddress(infomanager_address_et
									.getText().toString().trim());
							loginBean.setLinkman(infomanager_linkman_et
									.getText().toString().trim());
							loginBean.setEmail(infomanager_mail_et.getText()
									.toString().trim());
							// Uses the same non-empty conditions as the request, so the stored
							// record changes only for values that were actually sent.
							if (!NormalUtils.isEmpty(industryId)) {
								loginBean.setWcIndustryId(industryId);
								loginBean.setIndustry_name(industry_name);
							}
							if (!NormalUtils.isEmpty(investId)) {
								loginBean.setWcInvestId(investId);
								loginBean.setInvest_name(invest_name);
							}
							if (!NormalUtils.isEmpty(company_people_count)) {
								loginBean
										.setCompany_people_count(company_people_count);
							}

							// Written under the login key, so the next onCreate of this screen
							// reads the edited values.
							UtilBeanToPreference
									.setBeanToPreferences(
											InfoManagerEditActivity.this,
											loginBean,
											PreferencesUtils.PREFERENCE_KEY_LOGIN);
							finish();
						}
					}

					// On a transport failure, a generic toast is shown, the stored record is left
					// unchanged, and the screen stays open.
					@Override
					public void onFailure(HttpException exception, String msg) {
						UIUtil.dismissLoadingDialog();
						Toast.makeText(InfoManagerEditActivity.this, "保存失败",
								Toast.LENGTH_SHORT).show();

					}
				});
	}

}
