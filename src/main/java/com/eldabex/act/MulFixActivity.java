/*
 * Collects a repair-service request: contact name, phone, optional email, a description and an
 * optional attached file. The user must also tick the service-terms checkbox. A file is picked
 * through a chooser launched with request code 6384, and onActivityResult keeps its File, name and
 * an open stream. On submit, a saved login is required, otherwise LoginActivity opens. The request
 * is sent as an ADDAPPLY form carrying the customer id, the file if any, and a JSON string of
 * details. A reply whose first data item has result 1 shows a dialog that leads back to the home
 * screen, and any other outcome shows a failure toast.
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

public class MulFixActivity extends BaseActivity {
	@ViewInject(R.id.mulfix__upload)
	private TextView mulfix__upload;
	@ViewInject(R.id.mulfix__upload_text)
	private TextView mulfix__upload_text;
	@ViewInject(R.id.mulfix_linkman)
	private EditText mulfix_linkman;
	@ViewInject(R.id.mulfix_linktel)
	private EditText mulfix_linktel;
	@ViewInject(R.id.mulfix_email)
	private EditText mulfix_email;

	@ViewInject(R.id.mulfix_content)
	private EditText mulfix_content;

	@ViewInject(R.id.tecsupport_weixiu_declare_cb)
	private CheckBox tecsupport_weixiu_declare_cb;
	@ViewInject(R.id.tecsupport_weixiu_declare_text)
	private TextView tecsupport_weixiu_declare_text;

	/**
	 * Opened when a file is picked. Each submit opens a fresh stream on uploadFile, because a
	 * stream can be read only once.
	 */
	private InputStream uploadFileStream;
	private File uploadFile;
	private String uploadFileName;
	/**
	 * Sent as apply_mode in the JSON. It is the same value NotStandardActivity sends for its
	 * second spinner item, 设备维修服务.
	 */
	private String PRODUCT_TYPE = "2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mulfix);
		TitleUtil.initTitle(this, "提交维修服务申请");
	}

	@OnClick(R.id.mulfix__upload)
	public void mulfix__uploadClick(View v) {
		Intent intent = Intent.createChooser(FileUtils.createGetContentIntent(),
                "文件选择");
        // This request code must match the case handled in onActivityResult.
        startActivityForResult(intent, 6384);
	}

	@OnClick(R.id.mulfix_commit)
	public void mulfix_commitClick(View v) {
		// The login check runs at submit time rather than in onCreate. Without a login, the user
		// is sent to LoginActivity and the filled form stays behind this screen.
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(
				MulFixActivity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if (loginBean == null) {
			Intent intent = new Intent();
			intent.setClass(MulFixActivity.this, LoginActivity.class);
			startActivity(intent);
		} else {
			if (NormalUtils.isEmpty(mulfix_linkman.getText().toString().trim())) {
				Toast.makeText(this, "请先填写联系人", Toast.LENGTH_SHORT).show();
			} else if (NormalUtils.isEmpty(mulfix_linktel.getText().toString()
					.trim())
					|| !NormalUtils.isPhone(mulfix_linktel.getText().toString()
							.trim())) {
				Toast.makeText(this, "请先填写电话", Toast.LENGTH_SHORT).show();
			} else if (NormalUtils.isEmpty(mulfix_content.getText().toString()
					.trim())) {
				Toast.makeText(this, "请先填写需求说明", Toast.LENGTH_SHORT).show();
			} else if (!tecsupport_weixiu_declare_cb.isChecked()) {
				Toast.makeText(this, "同意服务条款后才能提交申请",
						Toast.LENGTH_SHORT).show();
			} else {
				// 提交数据
				AjaxParams params = new AjaxParams();
				params.put("fun", "ADDAPPLY");
				params.put("wc_customer_id", loginBean.getId());
				// 处理文件
				if (!NormalUtils.isEmpty(uploadFileName)
						&& uploadFileStream != null) {
					try {
						uploadFileStream.close();
						uploadFileStream = new FileInputStream(uploadFile);
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(this, "File select error", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					params.put("file", uploadFileStream);
					params.put("filename", uploadFileName);
				}

				// Unused detail fields are sent as empty strings. The memo keeps its raw text,
				// while the name, phone and email are trimmed.
				JSONObject jsonObject = new JSONObject();
				try {
					if (NormalUtils.isEmpty(mulfix_content.getText()
							.toString())) {
						jsonObject.put("apply_memo", "");
					} else {
						jsonObject.put("apply_memo", mulfix_content.getText()
								.toString());
					}
					jsonObject.put("apply_mode", PRODUCT_TYPE);

					jsonObject.put("apply_title", "");
					jsonObject.put("APPLY_SUM", "");

					jsonObject.put("SERVICE_ADDRESS",""); //用户 地址字段

					jsonObject.put("APPLY_NAME", mulfix_linkman.getText().toString().trim());
					jsonObject.put("APPLY_PHONE", mulfix_linktel.getText().toString().trim());
					
					if (NormalUtils.isEmpty(mulfix_email.getText().toString()
							.trim())) {
						jsonObject.put("APPLY_EMAIL", "");
					} else {
						jsonObject.put("APPLY_EMAIL", mulfix_email.getText().toString().trim());
					}

					jsonObject.put("APPLY_QQ", "");
					jsonObject.put("APPLY_SLA","");
					
					jsonObject.put("APPLY_PRICE", "");

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// All details travel as one string parameter beside the form fields and the file.
				params.put("jsonDetails", jsonObject.toString());

				FinalHttp fh = new FinalHttp();
				fh.post(ConstantUrl.serviceUrl, params,
						new AjaxCallBack<Object>() {

							@Override
							public void onSuccess(Object t) {
								super.onSuccess(t);
								UIUtil.dismissLoadingDialog();
								// The raw response text is parsed by Gson. The first data item is
								// then cast to NormalOrderNumBean to read its result code.
								NotStandardAddOrderBean responseBean = new Gson()
										.fromJson(t.toString(),
												NotStandardAddOrderBean.class);
								// An empty data list and a result other than 1 both lead to the
								// same 提交失败 toast.
								if (responseBean.getData().size() > 0) {
									if (((NormalOrderNumBean) responseBean.getData().get(0))
											.getResult() == 1) {// 表示成功
										AlertDialog.Builder builder = new AlertDialog.Builder(
												MulFixActivity.this);
										builder.setMessage("我们的工作人员会尽快与您联系确认，请耐心等待！");
										builder.setTitle("服务需求已提交成功 ");
										builder.setPositiveButton(
												"返回首页",
												new DialogInterface.OnClickListener() {

													// The button opens SZHomeActivity without finishing
													// this activity, so this screen stays on the back
													// stack.
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
														Intent intent = new Intent();
														intent.setClass(
																MulFixActivity.this,
																SZHomeActivity.class);
														startActivity(intent);
													}
												});
										AlertDialog dialog = builder.create();
										// Making the dialog non-cancelable means the button is the
										// only way to leave it.
										dialog.setCancelable(false);
										dialog.show();
									} else {
										Toast.makeText(MulFixActivity.this,
												"提交失败", Toast.LENGTH_SHORT)
												.show();
									}
								} else {
									Toast.makeText(MulFixActivity.this, "提交失败",
											Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								UIUtil.dismissLoadingDialog();
								Toast.makeText(MulFixActivity.this, "提交失败",
										Toast.LENGTH_SHORT).show();
							}

							// The loading dialog appears when the request starts and is dismissed
							// in both onSuccess and onFailure.
							@Override
							public void onStart() {
								super.onStart();
								UIUtil.showLoadingDialog(MulFixActivity.this);
							}

						});

			}

		}
	}

	@OnClick(R.id.tecsupport_weixiu_declare_text)
	public void tecsupport_weixiu_declare_textClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, TecSupportWeixiuDeclareActivity.class);
		startActivity(intent);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the file-chooser request code is handled; any other code is ignored.
		switch (requestCode) {
		case 6384:
			if (resultCode == RESULT_OK) {
				if (data == null) {
					return;
				}
				// Get the Uri of the selected file
				Uri uri = data.getData();
				try {
					// Get the file path from the URI
					final String path = FileUtils.getPath(this, uri);

					File file = new File(path);
					uploadFileName = file.getName();
					uploadFileStream = new FileInputStream(file);
					uploadFile = file;

					mulfix__upload_text.setText(file.getName());

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "File select error", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		default:
			break;
		}
	}

}
