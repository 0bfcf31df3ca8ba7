/*
 * Collects contact details, a fault description and an optional attachment, then posts them as an
 * ADDAPPLY request to the service endpoint. The upload button opens a file chooser with request
 * code 6384. onActivityResult turns the chosen Uri into a File and keeps its name, an open stream
 * and the File in three fields that mulfix_commitClick reads. Commit first requires a stored
 * login, then validates the form, builds jsonDetails and sends everything with FinalHttp, showing
 * a loading dialog from onStart until the request finishes. A result of 1 in the first data item
 * shows a dialog that leads home; any other outcome shows a failure toast.
 */
package com.eldabex.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.NormalOrderNumBean;
import com.eldabex.beans.NotStandardAddOrderBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UIUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class TecSupportGuzhangCommitActivity extends BaseActivity {

	@ViewInject(R.id.mulfix__upload_text)
	private TextView mulfix__upload_text;
	@ViewInject(R.id.mulfix_linkman)
	private EditText mulfix_linkman;
	@ViewInject(R.id.mulfix_linktel)
	private EditText mulfix_linktel;
	@ViewInject(R.id.mulfix_address)
	private EditText mulfix_address;
	@ViewInject(R.id.mulfix_email)
	private EditText mulfix_email;
	@ViewInject(R.id.mulfix__upload)
	private TextView mulfix__upload;
	@ViewInject(R.id.tecsupport_guzhang_declare_cb)
	private CheckBox tecsupport_guzhang_declare_cb;
	@ViewInject(R.id.mulfix_memo)
	private EditText mulfix_memo;

	@ViewInject(R.id.tecsupport_guzhang_declare_text)
	private TextView tecsupport_guzhang_declare_text;

	/**
	 * Set together by onActivityResult; uploadFile is kept so that commit can reopen the stream
	 * from the start of the file.
	 */
	private InputStream uploadFileStream;
	private String uploadFileName;
	private File uploadFile;

	/**
	 * Sent as apply_mode inside jsonDetails.
	 */
	private String PRODUCT_TYPE = "5";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecsupport_guzhang_commit);
		TitleUtil.initTitle(this, "请填写您的设备故障服务需求");
	}

	@OnClick(R.id.mulfix__upload)
	public void mulfix__uploadClick(View v) {
		Intent target = FileUtils.createGetContentIntent();
		Intent intent = Intent.createChooser(target, "文件选择");
		// The same code, 6384, is matched in onActivityResult to recognise this chooser's result.
		startActivityForResult(intent, 6384);
	}

	@OnClick(R.id.mulfix_commit)
	public void mulfix_commitClick(View v) {
		// Reads the stored login; without one the user is sent to LoginActivity and nothing is
		// submitted.
		final LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(
				this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if (loginBean == null) { // 未登录
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		} else {
			// Checks run in this order and stop at the first failure, so only one toast shows:
			// contact name, a phone number that is non-empty and passes NormalUtils.isPhone,
			// address, description, then the terms checkbox. Email is optional.
			if (NormalUtils.isEmpty(mulfix_linkman.getText().toString().trim())) {
				Toast.makeText(this, "请先填写联系人", Toast.LENGTH_SHORT).show();
			} else if (NormalUtils.isEmpty((mulfix_linktel.getText().toString()
					.trim()))
					|| !(NormalUtils.isPhone(mulfix_linktel.getText()
							.toString().trim()))) {
				Toast.makeText(this, "请先填写电话", Toast.LENGTH_SHORT).show();
			} else if (NormalUtils.isEmpty((mulfix_address.getText().toString()
					.trim()))) {
				Toast.makeText(this, "请先填写故障地点", Toast.LENGTH_SHORT).show();
			} else if (NormalUtils.isEmpty((mulfix_memo.getText().toString()
					.trim()))) {
				Toast.makeText(this, "请先填写故障描述", Toast.LENGTH_SHORT).show();
			} else if (!tecsupport_guzhang_declare_cb.isChecked()) {
				Toast.makeText(this, "同意服务条款后才能提交申请", Toast.LENGTH_SHORT)
						.show();
			} else {
				// 手机端-技术服务故障处理-提交订单
				// wc_customer_id 用户id
				// apply_memo 申请理由
				// apply_mode 申请方式
				AjaxParams params = new AjaxParams();
				params.put("fun", "ADDAPPLY");
				params.put("wc_customer_id", loginBean.getId());
				// The file is attached only when both a name and a stream exist. The earlier
				// stream is closed and a new one is opened on uploadFile, so the upload reads from
				// the first byte.
				if (!NormalUtils.isEmpty(uploadFileName)
						&& uploadFileStream != null) {
					try {
						uploadFileStream.close();
						uploadFileStream = new FileInputStream(uploadFile);
					} catch (IOException e) {
						e.printStackTrace();
					}
					params.put("file", uploadFileStream);
					params.put("filename", uploadFileName);
				}
				// Fields the form does not collect are sent as empty strings; the keys are sent
				// exactly as written, mixing lower-case and upper-case names.
				JSONObject jsonObject = new JSONObject();
				try {
					if (NormalUtils.isEmpty(mulfix_memo.getText().toString())) {
						jsonObject.put("apply_memo", "");
					} else {
						jsonObject.put("apply_memo", mulfix_memo.getText()
								.toString());
					}
					jsonObject.put("SERVICE_ADDRESS", mulfix_address.getText()
							.toString().trim());
					jsonObject.put("apply_mode", PRODUCT_TYPE);

					jsonObject.put("apply_title", "");
					jsonObject.put("APPLY_SUM", "");

					jsonObject.put("APPLY_NAME", mulfix_linkman.getText()
							.toString().trim());
					jsonObject.put("APPLY_PHONE", mulfix_linktel.getText()
							.toString().trim());
					if (NormalUtils.isEmpty(mulfix_email.getText().toString()
							.trim())) {
						jsonObject.put("APPLY_EMAIL", "");
					} else {
						jsonObject.put("APPLY_EMAIL", mulfix_email.getText()
								.toString().trim());
					}
					jsonObject.put("APPLY_QQ", "");
					jsonObject.put("APPLY_SLA", "");
					jsonObject.put("APPLY_PRICE", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The whole detail object travels as one string parameter, next to fun, the
				// customer id and the optional file.
				params.put("jsonDetails", jsonObject.toString());

				FinalHttp fh = new FinalHttp();
				fh.post(ConstantUrl.serviceUrl, params,
						new AjaxCallBack<Object>() {
							@Override
							public void onSuccess(Object t) {
								super.onSuccess(t);
								UIUtil.dismissLoadingDialog();
								// Parses the raw response text as NotStandardAddOrderBean. Success
								// requires at least one data item, and the first one, cast to
								// NormalOrderNumBean, must report result 1.
								Gson gson = new Gson();
								NotStandardAddOrderBean responseBeans = gson
										.fromJson(t.toString(),
												NotStandardAddOrderBean.class);
								if (responseBeans.getData().size() > 0) {
									if (((NormalOrderNumBean) responseBeans.getData().get(0))
											.getResult() == 1) {

										AlertDialog.Builder builder = new AlertDialog.Builder(
												TecSupportGuzhangCommitActivity.this);
										builder.setMessage("我们的工作人员会尽快与您联系确认，请耐心等待！");
										builder.setTitle("服务需求已提交成功 ");
										builder.setPositiveButton("返回首页",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
														Intent intent = new Intent();
														intent.setClass(
																TecSupportGuzhangCommitActivity.this,
																SZHomeActivity.class);
														startActivity(intent);
													}

												});
										AlertDialog dialog = builder.create();
										// The dialog is not cancelable, so the back key cannot
										// close it and the only way out is the button that opens
										// SZHomeActivity.
										dialog.setCancelable(false);
										dialog.show();
									} else {
										Toast.makeText(
												TecSupportGuzhangCommitActivity.this,
												"提交失败", Toast.LENGTH_SHORT)
												.show();
									}
								} else {
									Toast.makeText(
											TecSupportGuzhangCommitActivity.this,
											"提交失败", Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								// The loading dialog shown in onStart is dismissed on the failure
								// path as well as on success.
								UIUtil.dismissLoadingDialog();
								Toast.makeText(
										TecSupportGuzhangCommitActivity.this,
										"提交失败", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onStart() {
								super.onStart();
								// Runs before the request is sent, so the loading dialog covers
								// the whole request.
								UIUtil.showLoadingDialog(TecSupportGuzhangCommitActivity.this);
							}

						});
			}
		}
	}

	@OnClick(R.id.tecsupport_guzhang_declare_text)
	public void tecsupport_guzhang_declare_textClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, TecSupportGuzhangDeclareActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the chooser's request code is handled; a cancelled pick or missing data leaves the
		// earlier file selection as it was.
		switch (requestCode) {
		case 6384:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Uri uri = data.getData();
					try {
						// Turns the content Uri into a file path; the file name is shown in
						// mulfix__upload_text so the user can see what will be attached, and any
						// error is reported with a toast.
						String path = FileUtils.getPath(this, uri);
						File value = new File(path);
						uploadFileName = value.getName();
						uploadFileStream = new FileInputStream(value);
						uploadFile = value;
						mulfix__upload_text.setText(value.getName());
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(this, "File select error",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		}
	}

}
