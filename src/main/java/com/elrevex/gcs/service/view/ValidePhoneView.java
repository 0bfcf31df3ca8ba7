/*
 * Implements a clickable text view that asks a server to text a verification code to a phone
 * number, then shows a 60-second countdown before it can be used again. sendPhoneMessage reads the
 * number from whichever input field was attached through setEditPhone, or from inputPhone, checks
 * it, and posts a JSON body chosen by the purpose string it is given. The request callbacks share
 * one countDownTimer: a success response starts it, which disables the view and shows the
 * remaining seconds. Error callbacks and the timer's onFinish re-enable the view and restore the
 * send label. startTimer and onStop let the host restart or stop the countdown.
 */
package com.elrevex.gcs.service.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elrevex.gcs.service.Bean.MyJsonResponse;
import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.app.DigitalApp;
import com.elrevex.gcs.service.utils.InputCheck;
import com.elrevex.gcs.service.utils.LogUtils;
import com.elrevex.gcs.service.utils.ShareUtils;
import com.elrevex.gcs.service.utils.SingleToast;
import com.elrevex.gcs.service.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidePhoneView extends TextView {
	/**
	 * Purpose keys for sendPhoneMessage; the string picks the request body and how success is read
	 * from the response, and a value matching none of these sends nothing.
	 */
	public static final String REGISTER = "register";
	public static final String FINDPASSWORD = "findpassword";
	public static final String BIND_EMAIL = "bindEmail";
	public static final String FORGET_PASSWORD = "forgetPassword";
	public static final String CHANGE_PHONENUMBER = "changePhoneNumber";
	public static final String ORDERPAYZIX = "orderpayzix";
	public static final String ORDERPAYYOUX = "orderpayyoux";
	/**
	 * Optional phone sources: when both are set editPhone is read first, and either one takes
	 * precedence over inputPhone.
	 */
	LoginEditText editPhone;
	InputEditText inputEditText;

	/**
	 * Fallback number, read only when neither field is attached; with its empty default and no
	 * fields, sendPhoneMessage returns at once.
	 */
	String inputPhone = "";
	/**
	 * Assigned after init, but init only registers a listener, so it is set before any click; the
	 * callbacks use it for toasts and the stored token.
	 */
	private Context mContext;

	public ValidePhoneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
		mContext = context;
	}

	/**
	 * A click passes a null purpose, which matches none of the request branches, so from a click
	 * only the phone checks and the parseJson setup run.
	 */
	private void init(Context context, AttributeSet attrs) {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sendPhoneMessage(null);
			}
		});
	}

	public void sendPhoneMessage(String phoneName) {//给手机发送验证码
		// Returns silently when there is no possible source of a number at all.
		if (inputPhone.isEmpty() && editPhone == null && inputEditText == null) {
			return;
		}
		String phone;
		if (editPhone != null)
			phone = editPhone.getTextString();
		else if (inputEditText != null)
			phone = inputEditText.getEditString();
		else phone = inputPhone;
		// A source exists but gave no text, so the user is prompted instead.
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showDialogToast(getContext(), "请输入手机号码");
			return;
		}
		if (!InputCheck.checkPhone(getContext(), phone))
			return;
		// Built once and reused; its failure handler cancels the timer and then calls onFinish
		// directly, because cancel alone does not restore the label or the enabled state.
		if (parseJson == null) {
			parseJson = new MyJsonResponse(getContext()) {
				public void onMySuccess(JSONObject response) {
					super.onMySuccess(response);
					LogUtils.MyAllLogE("//========parseJson == null========response：" + response);
					SingleToast.showMiddleToast(ValidePhoneView.this.getContext(), "验证码已发送");
				}

				public void onMyFailure(JSONObject response) {
					super.onMyFailure(response);
					countDownTimer.cancel();
					countDownTimer.onFinish();
				}
			};
		}
		// The register body sends mobile, template code and expiry fields and no token header;
		// success is read as a boolean flag.
		if (REGISTER.equals(phoneName)) {
			Map<String , Object > map = new HashMap<>();
			map.put(Global.MOBILE,phone);
			map.put(Global.TEMPLATECODE, Global.TEMPLATECODE_VALUE);
			map.put(Global.EXPIREDINSECONDS,Global.EXPIREDINSECONDS_VALUE);
			LogUtils.MyAllLogE("//url："+ "https://api.example/itsd/userRegister/sendSmsCode");
			JSONObject jsonObject = new JSONObject(map);
			LogUtils.MyAllLogE("//参数："+ jsonObject.toString());

			OkHttpUtils
					.postString()
					.url("https://api.example/itsd/userRegister/sendSmsCode")
					.content(jsonObject.toString())
					.mediaType(MediaType.parse("application/json"))
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							LogUtils.MyAllLogE("//REGISTER 请求验证码错误 e："+e.getMessage());
							// Restores the send label so the user can try again after a network
							// error.
							setEnabled(true);
							setText("发送验证码");
						}
						@Override
						public void onResponse(String response, int id) {
							LogUtils.MyAllLogE("//REGISTER 请求验证码 response："+response );
							try {
								JSONObject jsonObject = new JSONObject(response);
								String msg = jsonObject.optString(Global.MSG);
								boolean success = jsonObject.optBoolean(Global.SUCCESS);
								// optBoolean yields false when the flag is missing, so such a
								// response shows its message but starts no countdown.
								if (success){//验证码发送成功 开始倒计时
									countDownTimer.start();
								}
								ToastUtils.showDialogToast(mContext, msg);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		} else if(FINDPASSWORD.equals(phoneName)){
			// These token-based bodies send the number plus the server path the code is meant for,
			// and the stored access token goes in a header.
			Map<String , String > map = new HashMap<>();
			map.put(Global.ACCESS_PHONE_NUMBER,phone);
			map.put(Global.USE_INTERFACE, "/api/user/forgotPassword");
			JSONObject jsonObject = new JSONObject(map);

			// The token is empty if none is stored; it is passed to addHeader as is.
			String token = ShareUtils.getString(mContext, Global.ACCESS_TOKEN, "");

			OkHttpUtils.postString()
					.url("https://api.example/itsd/userRegister/sendSmsCode")
					.content(jsonObject.toString())
					.mediaType(MediaType.parse("application/json"))
					.addHeader("access_token",token)
					.build()
					.execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					LogUtils.MyLogE("=========找回密码的验证码fail:======="+e.toString());
					ToastUtils.showDialogToast(mContext,"验证码发送失败!");
					setEnabled(true);
					setText("发送验证码");
				}
				@Override
				public void onResponse(String response, int id) {
					LogUtils.MyLogE("=========找回密码的验证码success:======="+response);
					try {
						JSONObject jsonObject = new JSONObject(response);
						String msg1 = jsonObject.optString(Global.RESULT);
						// optString returns an empty string for a missing key, so this comparison
						// cannot throw, and only the exact value "success" starts the countdown.
						if (msg1.equals("success")){//验证码发送成功 开始倒计时
							countDownTimer.start();
						}

						String msg = jsonObject.optString(Global.MESSAGE);
						ToastUtils.showDialogToast(mContext,msg);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

		}else if(CHANGE_PHONENUMBER.equals(phoneName)){//修改手机号
			Map<String , String > map = new HashMap<>();
			map.put(Global.ACCESS_PHONE_NUMBER,phone);
			map.put(Global.USE_INTERFACE, "/server/user/changePhoneNumber");
			JSONObject jsonObject = new JSONObject(map);

			// Same token lookup as the other header-based branches: an empty string when none is
			// stored.
			String token = ShareUtils.getString(mContext, Global.ACCESS_TOKEN, "");

			OkHttpUtils.postString()
					.url("https://api.example/itsd/userRegister/sendSmsCode")
					.content(jsonObject.toString())
					.mediaType(MediaType.parse("application/json"))
					.addHeader("access_token",token)
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							setEnabled(true);
							setText("发送验证码");
						}
						@Override
						public void onResponse(String response, int id) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								String msg = jsonObject.optString(Global.MESSAGE);
								String msg1 = jsonObject.optString(Global.RESULT);
								if (msg1.equals("success")){//验证码发送成功 开始倒计时
									countDownTimer.start();
								}
								ToastUtils.showDialogToast(mContext,msg);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});

		}else if (ORDERPAYYOUX.equals(phoneName)){//支付短信
			Map<String , String > map = new HashMap<>();
			map.put(Global.ACCESS_PHONE_NUMBER,phone);
			// The two order-payment branches differ only in the path sent in USE_INTERFACE.
			map.put(Global.USE_INTERFACE, "v3/orders/balancePay");
			JSONObject jsonObject = new JSONObject(map);

			String token = ShareUtils.getString(mContext, Global.ACCESS_TOKEN, "");

			OkHttpUtils.postString()
					.url("https://api.example/itsd/userRegister/sendSmsCode")
					.content(jsonObject.toString())
					.mediaType(MediaType.parse("application/json"))
					.addHeader("access_token",token)
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							setEnabled(true);
							setText("发送验证码");
						}
						@Override
						public void onResponse(String response, int id) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								String msg = jsonObject.optString(Global.MESSAGE);
								String msg1 = jsonObject.optString(Global.RESULT);
								if (msg1.equals("success")){//验证码发送成功 开始倒计时
									countDownTimer.start();
								}
								ToastUtils.showDialogToast(mContext,msg);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}else if (ORDERPAYZIX.equals(phoneName)){//支付短信
			Map<String , String > map = new HashMap<>();
			map.put(Global.ACCESS_PHONE_NUMBER,phone);
			map.put(Global.USE_INTERFACE, "v3/orders/pay");
			JSONObject jsonObject = new JSONObject(map);

			String token = ShareUtils.getString(mContext, Global.ACCESS_TOKEN, "");

			OkHttpUtils.postString()
					.url("https://api.example/itsd/userRegister/sendSmsCode")
					.content(jsonObject.toString())
					.mediaType(MediaType.parse("application/json"))
					.addHeader("access_token",token)
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							setEnabled(true);
							setText("发送验证码");
						}
						@Override
						public void onResponse(String response, int id) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								String msg = jsonObject.optString(Global.MESSAGE);
								String msg1 = jsonObject.optString(Global.RESULT);
								if (msg1.equals("success")){//验证码发送成功 开始倒计时
									countDownTimer.start();
								}
								ToastUtils.showDialogToast(mContext,msg);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}else if (BIND_EMAIL.equals(phoneName)){//修改邮箱

		}else if (FORGET_PASSWORD.equals(phoneName)){//忘记密码 验证码
			// Same body and success check as the register branch, but errors are reported through
			// DigitalApp.netWorkErrorTips.
			Map<String , Object > map = new HashMap<>();
			map.put(Global.MOBILE,phone);
			map.put(Global.TEMPLATECODE, Global.TEMPLATECODE_VALUE);
			map.put(Global.EXPIREDINSECONDS,Global.EXPIREDINSECONDS_VALUE);
			LogUtils.MyAllLogE("//url："+ "https://api.example/itsd/userRegister/sendSmsCode");
			JSONObject jsonObject = new JSONObject(map);

			OkHttpUtils
					.postString()
					.url("https://api.example/itsd/userRegister/sendSmsCode")
					.content(jsonObject.toString())
					.mediaType(MediaType.parse("application/json"))
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							DigitalApp.netWorkErrorTips(e.getMessage());
							setEnabled(true);
							setText("发送验证码");
						}
						@Override
						public void onResponse(String response, int id) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								String msg = jsonObject.optString(Global.MSG);
								boolean success = jsonObject.optBoolean(Global.SUCCESS);
								if (success){//验证码发送成功 开始倒计时
									countDownTimer.start();
								}
								ToastUtils.showDialogToast(mContext, msg);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	/**
	 * The two overloads fill different fields; setting one does not clear the other, and a
	 * LoginEditText set here still takes precedence.
	 */
	public void setEditPhone(LoginEditText editPhone) {
		this.editPhone = editPhone;
	}

	public void setEditPhone(InputEditText editPhone) {
		this.inputEditText = editPhone;
	}

	private MyJsonResponse parseJson;

	/**
	 * Runs 60 seconds in 1-second ticks; the label shows whole seconds by integer division, e.g.
	 * 59,400 ms left gives 59.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			setText(String.format("%d秒", millisUntilFinished / 1000));
			// Called on every tick, so the view stays disabled for the whole countdown even if
			// something re-enables it in between.
			setEnabled(false);
		}

		@Override
		public void onFinish() {
			setEnabled(true);
			setText("发送验证码");
		}
	};

	private String url;

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Cancelling first drops any pending ticks, so a restart runs a single countdown from 60
	 * seconds rather than overlapping one already running.
	 */
	public void startTimer() {
		this.countDownTimer.cancel();
		this.countDownTimer.start();
	}

	/**
	 * cancel does not invoke onFinish, so it is called here to leave the view enabled with the
	 * send label when the host stops.
	 */
	public void onStop() {
		this.countDownTimer.cancel();
		this.countDownTimer.onFinish();
	}
}
