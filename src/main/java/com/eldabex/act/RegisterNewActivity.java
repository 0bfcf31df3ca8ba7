/*
 * Runs a registration form that validates the inputs locally and posts them to one shared
 * endpoint, ConstantUrl.commonUrl, which selects its action by the "fun" body parameter. On
 * creation the province list is requested. Choosing a province loads its cities, and choosing a
 * city loads its districts, with the chosen ids kept in fields. The SMS-code button asks the
 * server for a code and records both the returned code and the phone number it was sent to. The
 * register button then compares the typed code and number against those before sending REGISTER.
 * Losing focus on the username field triggers a COMPARE request that shows any server message in a
 * dialog.
 */
package com.eldabex.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.eldabex.beans.MsgCodeBean;
import com.eldabex.beans.NormalBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UIUtil;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.beans.AreaBean;
import com.fenvetia.frame.beans.CityBean;
import com.fenvetia.frame.beans.ProvinceBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterNewActivity extends BaseActivity {
	@ViewInject(R.id.register_nickname)
	EditText register_nickname;
	@ViewInject(R.id.register_password)
	EditText register_password;
	@ViewInject(R.id.comfirm_password)
	EditText comfirm_password;
	@ViewInject(R.id.register_linkman)
	EditText register_linkman;
	@ViewInject(R.id.register_province_spinner)
	Spinner register_province_spinner;
	@ViewInject(R.id.register_city_spinner)
	Spinner register_city_spinner;
	@ViewInject(R.id.register_area_spinner)
	Spinner register_area_spinner;
	@ViewInject(R.id.register_address)
	EditText register_address;
	@ViewInject(R.id.register_telephone)
	EditText register_telephone;
	@ViewInject(R.id.register_msgcode_btn)
	TextView register_msgcode_btn;
	@ViewInject(R.id.register_msgcode)
	EditText register_msgcode;
	@ViewInject(R.id.register_compayname)
	EditText register_compayname;

	/**
	 * Both start empty, so register_btnClick rejects any typed code until a code request has
	 * succeeded; msgPhone keeps the number the last code was requested for.
	 */
	private String msgCode = "";
	private String msgPhone = "";

	/**
	 * Set only by the spinner listeners, so they stay null until a selection fires; only
	 * PROVINCE_SID, CITY_SID and selectedAreaId are sent with the registration.
	 */
	private String AREA_NAME;
	private String PROVINCE_NAME;
	private String PROVINCE_SID;
	private String selectedAreaId;
	private String CITY_SID;
	private String CITY_NAME;
	/**
	 * Written by CheckExitsName's callbacks: "1" after a COMPARE success, "0" after a server-side
	 * rejection.
	 */
	private String res = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before requestCity and initEvent touch the injected views.
		setContentView(R.layout.activity_register1);
		TitleUtil.initTitle(this, "注册");
		requestCity();
		initEvent();

	}

	/**
	 * Validates the username only when the field loses focus. A well-formed name goes to the
	 * server for the existence check, while a malformed one gets a blocking dialog with the naming
	 * rule.
	 */
	private void initEvent() {
		register_nickname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (NormalUtils.isUserName(register_nickname.getText()
							.toString())) {
						CheckExitsName(register_nickname.getText().toString());
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								RegisterNewActivity.this);
						builder.setTitle("提示");
						builder.setMessage("用户名为6-12位字符，首位为英文字母");
						builder.setCancelable(false);
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						builder.show();
					}
				}

			}
		});
	}

	/**
	 * Each check runs in order, and only the first failing one shows a toast. Every check must
	 * pass before the REGISTER request is built, so the comments above list that order.
	 */
	@OnClick(R.id.register_btn)
	public void register_btnClick(View v) {
		// 用户名必填
		// 密码必填
		// 确认密码,必须和密码一致
		// 姓名必填
		// 手机号必填，格式正确
		// 公司名称必填
		// 详细地址必填
		// 验证码必须和服务器发送一致。
		if (!NormalUtils.isUserName(register_nickname.getText().toString())) {
			Toast.makeText(RegisterNewActivity.this,
					"6-12位字符(数字或字母),首位为字母", Toast.LENGTH_SHORT)
					.show();
		} else {

			// Emptiness is tested on the raw text but length on the trimmed text: "  abc12 " trims
			// to 5 characters and is rejected, while 6 to 12 trimmed characters pass.
			if (NormalUtils.isEmpty(register_password.getText().toString())
					|| register_password.getText().toString().trim().length() < 6
					|| register_password.getText().toString().trim().length() > 12) {
				Toast.makeText(RegisterNewActivity.this, "密码为6-12位字符",
						Toast.LENGTH_SHORT).show();
			} else {
				// The two fields match if they are equal after trimming, so a trailing space in
				// only one of them is not a mismatch.
				if (!register_password.getText().toString().trim()
						.equals(comfirm_password.getText().toString().trim())) {
					Toast.makeText(RegisterNewActivity.this, "密码和确认密码不一致",
							Toast.LENGTH_SHORT).show();
				} else {
					if (NormalUtils.isEmpty(register_linkman.getText()
							.toString())) {
						Toast.makeText(RegisterNewActivity.this, "联系人姓名不能为空",
								Toast.LENGTH_SHORT).show();
					} else {
						if (NormalUtils.isEmpty(register_telephone.getText()
								.toString())) {
							Toast.makeText(RegisterNewActivity.this, "手机号不能为空",
									Toast.LENGTH_SHORT).show();
						} else {
							if (NormalUtils.isPhone(register_telephone
									.getText().toString())) {
								if (NormalUtils.isEmpty(register_msgcode
										.getText().toString())) {
									Toast.makeText(RegisterNewActivity.this,
											"短信验证码不能为空", Toast.LENGTH_SHORT)
											.show();
								} else {
									// The typed code was just found non-empty, so this branch is
									// reached when msgCode is still empty, meaning no code was
									// ever received.
									if (NormalUtils.isEmpty(register_msgcode
											.getText().toString())
											|| NormalUtils.isEmpty(msgCode)) {
										Toast.makeText(RegisterNewActivity.this,
												"短信验证码不正确", Toast.LENGTH_SHORT)
												.show();
									} else {
										// Both the code and the phone must match what GTECODE
										// recorded. For example, requesting a code for one number
										// and then editing the number gives the "phone mismatch"
										// toast even with the right code.
										if (msgCode.trim().equals(
												register_msgcode.getText()
														.toString().trim())) {
											if (msgPhone
													.trim()
													.equals(register_telephone
															.getText()
															.toString().trim())) {
												if (NormalUtils
														.isEmpty(register_compayname
																.getText()
																.toString())) {
													Toast.makeText(
															RegisterNewActivity.this,
															"公司名称不能为空",
															Toast.LENGTH_SHORT)
															.show();
												} else {
													if (!NormalUtils
															.isEmpty(register_address
																	.getText()
																	.toString())) {
														// Fixed fields identify the action (REGISTER), a
														// placeholder user id and the user type "C"; the
														// form itself travels as a JSON string in
														// jsonDetail.
														RequestParams params = new RequestParams();
														params.addBodyParameter(
																"fun", "REGISTER");
														params.addBodyParameter(
																"userid", "-100");
														JSONObject jsonObject = new JSONObject();
														try {
															jsonObject
																	.put("NICKNAME",
																			register_nickname
																					.getText()
																					.toString()
																					.trim());
															jsonObject
																	.put("REALNAME",
																			"");
															jsonObject
																	.put("MOBILETEL",
																			register_telephone
																					.getText()
																					.toString()
																					.trim());
															jsonObject
																	.put("COMPANY",
																			register_compayname
																					.getText()
																					.toString());
															jsonObject
																	.put("PASSWORD",
																			register_password
																					.getText()
																					.toString()
																					.trim());
															jsonObject
																	.put("SEX",
																			"");
															// org.json drops a key whose value is null, so an id
															// whose spinner never reported a selection is absent
															// from the JSON rather than sent empty.
															jsonObject
																	.put("PROVINCE_ID",
																			PROVINCE_SID);
															jsonObject
																	.put("CITY_ID",
																			CITY_SID);
															jsonObject
																	.put("DISTRICT_ID",
																			selectedAreaId);
															jsonObject
																	.put("ADDRESS",
																			register_address
																					.getText()
																					.toString());
															jsonObject
																	.put("LINKMAN",
																			register_linkman
																					.getText()
																					.toString());
															jsonObject
																	.put("recommend_id",
																			"");

														} catch (JSONException e) {
															e.printStackTrace();
														}
														// The JSON is sent as one form field, so the server
														// parses it separately from the other body
														// parameters.
														params.addBodyParameter(
																"jsonDetail",
																jsonObject
																		.toString());

														params.addBodyParameter(
																"type", "C");
														// The anonymous TypeToken subclass keeps the generic
														// type List<NormalBean>, which UtilHttp uses to
														// shape the parsed result handed to onSuccess.
														Type type = new TypeToken<List<NormalBean>>() {
														}.getType();
														UtilHttp.post(
																RegisterNewActivity.this,
																ConstantUrl.commonUrl,
																params,
																type,
																new NetCallback() {

																	@Override
																	public void onSuccess(
																			Object result) {
																		UIUtil.dismissLoadingDialog();
																		// The first element of the list decides the outcome,
																		// so the list must have at least one item. A result
																		// of 0 shows "registration failed", and any other
																		// value shows success and closes the screen.
																		List<NormalBean> beans = (List<NormalBean>) result;
																		if (beans
																				.get(0)
																				.getResult() == 0) {
																			Toast.makeText(
																					RegisterNewActivity.this,
																					"注册失败",
																					Toast.LENGTH_LONG)
																					.show();
																		} else {
																			Toast.makeText(
																					RegisterNewActivity.this,
																					"恭喜您神行服务账号注册成功！",
																					Toast.LENGTH_LONG)
																					.show();
																			finish();
																		}
																	}

																	@Override
																	public void onFailure(
																			HttpException error,
																			String msg) {
																		// A transport failure only removes the loading
																		// dialog and shows nothing to the user.
																		UIUtil.dismissLoadingDialog();

																	}

																	@Override
																	public void onFailResult0(
																			HttpException error,
																			String msg) {
																		// onFailResult0 shows the msg the framework passes
																		// in, in a long toast.
																		UIUtil.dismissLoadingDialog();
																		Toast.makeText(
																				RegisterNewActivity.this,
																				msg,
																				Toast.LENGTH_LONG)
																				.show();
																	}

																	// Shows the loading dialog when the request starts;
																	// each of the three outcome callbacks dismisses it.
																	@Override
																	public void onStart() {
																		super.onStart();
																		UIUtil.showLoadingDialog(RegisterNewActivity.this);
																	}
																});
													} else {
														Toast.makeText(
																RegisterNewActivity.this,
																"详细地址不能为空",
																Toast.LENGTH_SHORT)
																.show();
													}
												}
											} else {
												Toast.makeText(
														RegisterNewActivity.this,
														"手机号不匹配",
														Toast.LENGTH_SHORT)
														.show();
											}
										} else {
											Toast.makeText(
													RegisterNewActivity.this,
													"短信验证码不正确",
													Toast.LENGTH_SHORT).show();
										}
									}

								}
							} else {
								Toast.makeText(RegisterNewActivity.this,
										"手机号格式不正确", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Requests an SMS code for the typed number. The phone format is checked first, so no request
	 * goes out for a malformed number.
	 */
	@OnClick(R.id.register_msgcode_btn)
	public void register_msgcode_btnClick(View v) {
		if (!NormalUtils.isPhone(register_telephone.getText().toString())) {
			Toast.makeText(RegisterNewActivity.this, "请填写正确的手机号",
					Toast.LENGTH_SHORT).show();
		} else {
			// Disabling the button blocks repeat requests while this one is pending; the failure
			// callbacks re-enable it, and after success the countdown takes over.
			register_msgcode_btn.setEnabled(false);
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "GTECODE");
			params.addBodyParameter("mobile", register_telephone.getText()
					.toString());
			params.addBodyParameter("USER_TYPE", "C");
			Type type = new TypeToken<List<MsgCodeBean>>() {
			}.getType();
			UtilHttp.post(this, ConstantUrl.commonUrl, params, type,
					new NetCallback() {
						@Override
						public void onSuccess(Object result) {
							// The countdown starts on any success response, even when the first
							// bean reports no code, so the user still waits out the interval
							// before retrying.
							timer();
							List<MsgCodeBean> beans2 = (List<MsgCodeBean>) result;
							if (beans2.get(0).getResult() == 1
									&& !NormalUtils.isEmpty(beans2.get(0)
											.getCode())) {
								// Stores the code only when the result is 1 and the code is
								// non-empty; otherwise msgCode keeps its previous value.
								msgCode = beans2.get(0).getCode();
							} else {
								Toast.makeText(RegisterNewActivity.this,
										"获取短信验证码失败，请重试", Toast.LENGTH_SHORT)
										.show();
							}
							// The number is recorded whether or not a code came back, and it is
							// read from the field again at response time rather than at request
							// time.
							msgPhone = register_telephone.getText().toString();
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							register_msgcode_btn.setEnabled(true);
							Toast.makeText(RegisterNewActivity.this,
									"获取短信验证码失败，请重试", Toast.LENGTH_SHORT)
									.show();
						}

						@Override
						public void onFailResult0(HttpException error,
								String msg) {
							register_msgcode_btn.setEnabled(true);
							Toast.makeText(RegisterNewActivity.this, msg,
									Toast.LENGTH_SHORT).show();
						}
					});
		}

	}

	private void timer() {
		// Runs for 90000 ms with a tick every 1000 ms. Each tick shows the whole seconds left, so
		// 45300 ms remaining becomes "45秒后重发", and the button stays grey and disabled throughout.
		new CountDownTimer(90000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (millisUntilFinished == 0) {
					register_msgcode_btn.setClickable(true);
					register_msgcode_btn.setEnabled(true);
					register_msgcode_btn.setText("重新发送");
					register_msgcode_btn.setBackgroundColor(getResources()
							.getColor(R.color.color_00bcde));
				} else {
					register_msgcode_btn.setClickable(false);
					register_msgcode_btn.setEnabled(false);
					register_msgcode_btn.setText(millisUntilFinished / 1000
							+ "秒后重发");
					register_msgcode_btn.setBackgroundColor(getResources()
							.getColor(R.color.gray_bg));
				}
			}

			@Override
			public void onFinish() {
				register_msgcode_btn.setText("重新发送");
				register_msgcode_btn.setEnabled(true);
				register_msgcode_btn.setClickable(true);
				register_msgcode_btn.setBackgroundColor(getResources().getColor(
						R.color.color_00bcde));
			}
		}.start();
	}

	/**
	 * Fetches all provinces, fills the province spinner, and wires its selection to load the
	 * cities. This is the first link of the province → city → district chain.
	 */
	private void requestCity() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETPROVINCE");
		Type type = new TypeToken<List<ProvinceBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.commonUrl, params, type,
				new NetCallback() {
					@Override
					public void onSuccess(Object result) {
						final List<ProvinceBean> provinceBeans = (List<ProvinceBean>) result;
						// The item array keeps the server's order, so a spinner position indexes
						// straight back into provinceBeans in the listener.
						String[] items = new String[provinceBeans.size()];
						for (int i = 0; i < items.length; i++) {
							items[i] = provinceBeans.get(i).getPROVINCENAME();
						}
						ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(
								RegisterNewActivity.this,
								android.R.layout.simple_spinner_item, items);
						register_province_spinner.setAdapter(provinceAdapter);
						register_province_spinner
								.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										// Records the chosen province's id and name before
										// starting the city request for that id.
										PROVINCE_SID = provinceBeans
												.get(position).getPROVINCESID();
										PROVINCE_NAME = provinceBeans
												.get(position).getPROVINCENAME();
										handleCity(PROVINCE_SID);

									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
					}

					// A failed province request leaves the spinner with no adapter, so no city or
					// district request ever runs and the three ids stay null.
					@Override
					public void onFailure(HttpException error, String msg) {
					}

				});
	}

	/**
	 * The parameter shadows the field of the same name; the value passed is the one the province
	 * listener just stored.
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
					public void onSuccess(Object result) {
						final List<CityBean> cityBeans = (List<CityBean>) result;
						String[] items = new String[cityBeans.size()];
						for (int i = 0; i < items.length; i++) {
							items[i] = cityBeans.get(i).getCITYNAME();
						}
						ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(
								RegisterNewActivity.this,
								android.R.layout.simple_spinner_item, items);
						// Installing a new adapter replaces the previous province's cities.
						// Selecting a city then records its id and name and requests its
						// districts.
						register_city_spinner.setAdapter(cityAdapter);
						register_city_spinner
								.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										CITY_SID = cityBeans.get(position)
												.getCITYSID();
										CITY_NAME = cityBeans.get(position)
												.getCITYNAME();
										handleArea(CITY_SID);
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/**
	 * The last link of the chain fills the district spinner for the given city and records the
	 * chosen district's name and id.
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
					public void onSuccess(Object result) {
						final List<AreaBean> areaBeans = (List<AreaBean>) result;
						String[] items = new String[areaBeans.size()];
						for (int i = 0; i < items.length; i++) {
							items[i] = areaBeans.get(i).getAREANAME();
						}
						ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(
								RegisterNewActivity.this,
								android.R.layout.simple_spinner_item, items);
						register_area_spinner.setAdapter(areaAdapter);
						register_area_spinner
								.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										AREA_NAME = areaBeans.get(position)
												.getAREANAME();
										// selectedAreaId is what registration sends as
										// DISTRICT_ID. It keeps its old value until a new district
										// selection fires, even if the city has changed.
										selectedAreaId = areaBeans
												.get(position).getAREASID();
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	// The request is asynchronous; the returned value is the result of the previous check.
	private String CheckExitsName(String username) {
		// Sends COMPARE with the username and user type "C". A success sets res to "1", while
		// onFailResult0 sets it to "0" and shows the server's message in a dialog the user must
		// confirm. A transport failure changes nothing.
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "COMPARE");
		params.addBodyParameter("username", username);
		params.addBodyParameter("type", "C");
		Type type = new TypeToken<List<NormalBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.commonUrl, params, type,
				new NetCallback() {
					@Override
					public void onSuccess(Object result) {
						res = "1";
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onFailResult0(HttpException error, String msg) {
						// Marks the name as rejected before showing the server's explanation;
						// setCancelable(false) means only the confirm button closes the dialog.
						res = "0";
						AlertDialog.Builder builder = new AlertDialog.Builder(
								RegisterNewActivity.this);
						builder.setTitle("提示");
						builder.setMessage(msg);
						builder.setCancelable(false);
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						builder.show();
					}
				});

		return res;
	}

}
