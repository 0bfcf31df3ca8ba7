/*
 * Lets a customer submit a service request of the kind named by the "product_type" intent extra.
 * onCreate chooses the terms link text and the description hint for types 7, 9 and 10; for type 11
 * it pre-checks and hides the terms controls. The upload button opens a file chooser, and
 * onActivityResult stores the chosen file's name, File and an open stream in fields that the
 * commit handler reads later. Committing requires a stored login, then checks the contact, phone,
 * description and terms in that order. It then posts an ADDAPPLY request, and the response decides
 * between a success dialog and a failure toast.
 */
package com.eldabex.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import java.io.InputStream;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工程师下驻场单界面
 * 
 *
 */
public class EngineerMakeOrderActivity extends BaseActivity{

	
	@ViewInject(R.id.mulfix__upload)
	private TextView mulfix__upload;
	
	@ViewInject(R.id.mulfix__upload_text)
	private TextView mulfix__upload_text;
	
	/**
	 * These three fields are set together in onActivityResult after a file is picked; the commit
	 * handler attaches a file only when the name is non-empty and the stream is non-null.
	 */
	private String uploadFileName;
	private InputStream uploadFileStream;
	private File uploadFile;

	// 联系人
	@ViewInject(R.id.mulfix_linkman)
	private EditText mulfix_linkman;

	// 电话
	@ViewInject(R.id.mulfix_linktel)
	private EditText mulfix_linktel;

	// 邮箱
	@ViewInject(R.id.mulfix_email)
	private EditText mulfix_email;

	// 故障描述
	@ViewInject(R.id.mulfix_memo)
	private EditText mulfix_memo;
	
	
	@ViewInject(R.id.tv_Agree)
	private TextView tv_Agree;
	
	// 安装调试服务条款
	@ViewInject(R.id.tecsupport_anzhuang_declare_cb)
	private CheckBox tecsupport_anzhuang_declare_cb;
	
	// 安装调试服务条款
	@ViewInject(R.id.tecsupport_anzhang_declare_text)
	private TextView tecsupport_anzhang_declare_text;
	
	/**
	 * Starts as "0", but onCreate replaces it with the extra whenever an intent exists, so it is
	 * null if the extra is absent; every comparison puts the literal first, so a null value simply
	 * matches no branch.
	 */
	private String PRODUCT_TYPE = "0";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_engineer_makeorder);
		TitleUtil.initTitle(this, "请简单描述您的需求");
		if(getIntent() != null)
		PRODUCT_TYPE = getIntent().getStringExtra("product_type");
		
		// Types other than 7, 9, 10 and 11 keep the layout's default terms text and hint.
		if("7".equals(PRODUCT_TYPE)){
			tecsupport_anzhang_declare_text.setText("《神行服务IT设备安装调试服务条款》");
			mulfix_memo.setHint("填写示例：北京XX 机房安装交换机10台，路由器4台");
		}else if("9".equals(PRODUCT_TYPE)){
			tecsupport_anzhang_declare_text.setText("《神行服务IT设备巡检服务条款》");
			mulfix_memo.setHint("填写示例：北京XXX机房交换机10台，路由器4台待巡检");
		}else if("10".equals(PRODUCT_TYPE)){
			tecsupport_anzhang_declare_text.setText("《神行服务IT售前支持服务条款》");
			mulfix_memo.setHint("填写示例：XXX行业客户，视频会议解决方案需售前技术支持。");
		}else if("11".equals(PRODUCT_TYPE)){
			// Type 11 has no terms to accept: checking the box here lets the terms check in the
			// commit handler pass while the controls stay hidden.
			tecsupport_anzhuang_declare_cb.setChecked(true);
			tecsupport_anzhuang_declare_cb.setVisibility(View.GONE);
			tecsupport_anzhang_declare_text.setVisibility(View.GONE);
			tv_Agree.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.mulfix__upload)
	public void mulfix__uploadClick(View v) {

		// Create the ACTION_GET_CONTENT Intent
		Intent getContentIntent = FileUtils.createGetContentIntent();  
		Intent intent = Intent.createChooser(getContentIntent, "文件选择");  
		// 6384 is the request code that onActivityResult matches to recognise the chooser's
		// result.
		startActivityForResult(intent, 6384);
	}
	
	@OnClick(R.id.mulfix_commit)
	public void mulfix_commitClick(View v) {

		
		
		// With no stored login the user is sent to LoginActivity and the method stops, so nothing
		// is validated or sent until the user signs in.
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(this,PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if(loginBean == null){
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			return;
		}
		
		// Each check stops at its first failure with one toast; the fields are trimmed, so input
		// made only of spaces counts as empty.
		if(NormalUtils.isEmpty(mulfix_linkman.getText().toString().trim())){
			Toast.makeText(this, "请先填写联系人",Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(NormalUtils.isEmpty(mulfix_linktel.getText().toString().trim())){
			Toast.makeText(this, "请先填写电话",Toast.LENGTH_SHORT).show();
			return;
		}
		
		//电话格式是否正确
		boolean phone = NormalUtils.isPhone(mulfix_linktel.getText().toString().trim());
		// A number that fails NormalUtils.isPhone gets the same toast as an empty one.
		if(!phone){
			Toast.makeText(this, "请先填写电话",Toast.LENGTH_SHORT).show();
			return;
		}
		 
		if(NormalUtils.isEmpty(mulfix_memo.getText().toString().trim())){ 
			Toast.makeText(this, "请先填写故障描述",Toast.LENGTH_SHORT).show();
			return;
		}
		
		// For type "11" the checkbox is hidden and was checked in onCreate.
		if(!tecsupport_anzhuang_declare_cb.isChecked()){
			Toast.makeText(this, "同意服务条款后才能提交申请",Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The body carries the function name, the logged-in customer id, an optional file and a
		// JSON string of the request details.
		AjaxParams params = new AjaxParams(); 
		params.put("fun", "ADDAPPLY");
		params.put("wc_customer_id", loginBean.getId());
		
		if(!NormalUtils.isEmpty(uploadFileName) && uploadFileStream != null){
			try {
				// The stream opened when the file was picked is closed and reopened from the saved
				// File, so each commit sends the file from its start rather than from wherever an
				// earlier read left the old stream.
				uploadFileStream.close();
				uploadFileStream = new FileInputStream(uploadFile);
			} catch (Exception e) {
				e.printStackTrace();
				// If the file can no longer be opened, the submit is abandoned with a toast
				// instead of being sent without the attachment.
				Toast.makeText(this, "File select error", Toast.LENGTH_SHORT).show();
				return;
			}
			params.put("file", uploadFileStream);
			params.put("filename", uploadFileName);
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			// Unlike the name, phone and email, the description is sent untrimmed.
			if(NormalUtils.isEmpty(mulfix_memo.getText().toString())){
				jsonObject.put("apply_memo", "");
			}else{
				jsonObject.put("apply_memo", mulfix_memo.getText().toString());
			}
			// apply_mode carries the product type; the title, sum, address, QQ, SLA and price keys
			// are always sent as empty strings.
			jsonObject.put("apply_mode", PRODUCT_TYPE);
			jsonObject.put("apply_title", ""); 
			jsonObject.put("APPLY_SUM", "");
			jsonObject.put("SERVICE_ADDRESS", "");
			
			jsonObject.put("APPLY_NAME", mulfix_linkman.getText().toString().trim());
			jsonObject.put("APPLY_PHONE", mulfix_linktel.getText().toString().trim());
			if(NormalUtils.isEmpty(mulfix_email.getText().toString().trim())){
				jsonObject.put("APPLY_EMAIL", "");
			}else{
				jsonObject.put("APPLY_EMAIL", mulfix_email.getText().toString().trim());
			}
			
			jsonObject.put("APPLY_QQ", "");
			jsonObject.put("APPLY_SLA", "");
			jsonObject.put("APPLY_PRICE", "");
			
		} catch (JSONException e) {
			// A JSONException is only logged, and the request still goes out with whatever keys
			// were added before it.
			e.printStackTrace();
		}
		
		params.put("jsonDetails", jsonObject.toString()); 
		
		FinalHttp fh = new FinalHttp(); 
		// onStart shows the loading dialog, and both onSuccess and onFailure dismiss it before
		// reporting the outcome.
		fh.post(ConstantUrl.serviceUrl, params, new AjaxCallBack<Object>() {
			
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				UIUtil.dismissLoadingDialog();
				
				// The raw response is parsed with Gson. Success needs at least one data entry
				// whose first item, read as NormalOrderNumBean, has result 1; an empty list or any
				// other result gives the failure toast.
				NotStandardAddOrderBean responseBean = new Gson().fromJson(t.toString(), NotStandardAddOrderBean.class);
				if(responseBean.getData().size()>0){
					if(((NormalOrderNumBean) responseBean.getData().get(0)).getResult() == 1){
						
						AlertDialog.Builder builder = new AlertDialog.Builder(EngineerMakeOrderActivity.this);
						builder.setMessage("我们的工作人员会尽快与您联系确认，请耐心等待！");
						builder.setTitle("服务需求已提交成功 ");
						builder.setPositiveButton("返回首页",new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								Intent intent = new Intent();
								intent.setClass(EngineerMakeOrderActivity.this, SZHomeActivity.class);
								startActivity(intent);								
							}
						});
						AlertDialog dialog = builder.create();
						// Because the dialog cannot be cancelled by the back key or an outside
						// touch, the only way out is the button that opens SZHomeActivity.
						dialog.setCancelable(false);
						dialog.show();
					}else{
						Toast.makeText(EngineerMakeOrderActivity.this, "提交失败",Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(EngineerMakeOrderActivity.this, "提交失败",Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				UIUtil.dismissLoadingDialog();
				Toast.makeText(EngineerMakeOrderActivity.this, "提交失败",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onStart() { 
				super.onStart();
				UIUtil.showLoadingDialog(EngineerMakeOrderActivity.this);
			}
			
		});
	}
	
	/**
	 * Opens the terms screen that matches the product type; types 7, 9 and 10 each map to their
	 * own declare activity.
	 */
	@OnClick(R.id.tecsupport_anzhang_declare_text)
	public void tecsupport_anzhang_declare_textClick(View v) {
		Intent intent = new Intent();
		Log.e("mylog", PRODUCT_TYPE);
		if("7".equals(PRODUCT_TYPE)){
			intent.setClass(this, TecSupportAnzhuangDeclareActivity.class);
		}
		
		if("9".equals(PRODUCT_TYPE)){ 
			intent.setClass(this, TecSupportXunjianDeclareActivity.class);
		}
		
		if("10".equals(PRODUCT_TYPE)){
			intent.setClass(this, TecSupportShouqianDeclareActivity.class);
		} 
		startActivity(intent);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 6384: 
			// Only a successful pick that returns data is handled; a cancelled chooser leaves any
			// earlier selection in place.
			if (resultCode == Activity.RESULT_OK && data != null) {
				// Get the URI of the selected file
				final Uri uri = data.getData();
				try {
					// Create a file instance from the URI

					final String path =  FileUtils.getPath(this, uri);
					File file = new File(path);
					uploadFileName = file.getName();
					uploadFile = file;
					uploadFileStream = new FileInputStream(file);
					mulfix__upload_text.setText(file.getName());
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(EngineerMakeOrderActivity.this, "File select error", Toast.LENGTH_SHORT).show();
				}
			}
			break; 
		}
	} 
}
