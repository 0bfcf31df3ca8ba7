/*
 * Collects a request for the equipment installation and debugging service and submits it as a
 * multipart form post. onCreate fills in the contact and phone fields from the stored login. It
 * then posts a SLATYPE query and turns each returned service level into a clickable row; a tap
 * sets selectedSlaTypeBean and the reference price shown, and the first level is preselected.
 * uploadClick opens a file chooser, and onActivityResult stores the picked file, its name and an
 * open stream. commitClick requires a login, a contact, a phone and a service level, then posts
 * ADDAPPLY with the form as JSON in jsonDetail, plus the optional file, and shows the returned
 * order number.
 */
package com.eldabex.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.NormalOrderNumBean;
import com.eldabex.beans.NotStandardAddOrderBean;
import com.eldabex.beans.SlaTypeBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UIUtil;
import com.fenvetia.frame.UtilHttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备安装调试服务
 */
public class TecSupportAnzhuangActivity extends BaseActivity{

	@ViewInject(R.id.tecsupport_anzhuang_connect)
	private EditText tecsupport_anzhuang_connect;
	@ViewInject(R.id.tecsupport_anzhuang_phone)
	private EditText tecsupport_anzhuang_phone;
	@ViewInject(R.id.tecsupport_anzhuang_upload)
	private TextView tecsupport_anzhuang_upload;
	@ViewInject(R.id.tecsupport_anzhuang_requirement)
	private EditText tecsupport_anzhuang_requirement;
	@ViewInject(R.id.tecsupport_servicelevel_layout)
	private LinearLayout tecsupport_servicelevel_layout;
	@ViewInject(R.id.tecsupport_anzhuang_price)
	private TextView tecsupport_anzhuang_price;
	@ViewInject(R.id.tecsupport_anzhuang_address)
	private EditText tecsupport_anzhuang_address;
	@ViewInject(R.id.tecsupport_anzhuang_email)
	private EditText tecsupport_anzhuang_email;
	
	/**
	 * Sent as the PRODUCT_TYPE filter when the service levels are listed, and again as apply_mode
	 * in the submitted order, so both requests use the same category.
	 */
	private String PRODUCT_TYPE = "7";//设备安装调试的产品类别id
	
	/**
	 * Null until the service-level list loads. onSuccess sets it to the first entry, and each row
	 * click replaces it. commitClick refuses to submit while it is null, and otherwise sends its
	 * id and price.
	 */
	private SlaTypeBean selectedSlaTypeBean;
	
	//供上传的FORM表单用
	private String uploadFileName;
	/**
	 * Opened when a file is picked; each commit opens a fresh stream on uploadFile, because a
	 * stream can be read only once. Picking another file replaces it without closing the previous
	 * stream.
	 */
	private InputStream uploadFileStream;
	/**
	 * Kept next to the stream so that commitClick can reopen the same file. onActivityResult sets
	 * it together with uploadFileName.
	 */
	private File uploadFile;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecsupport_anzhuang);
		TitleUtil.initTitle(this, "设备安装调试服务");
		
		// When no login is stored, the contact and phone fields stay empty for the user to fill
		// in, and commitClick later opens LoginActivity instead of submitting.
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if(loginBean!=null){
			tecsupport_anzhuang_connect.setText(loginBean.getNickname());
			tecsupport_anzhuang_phone.setText(loginBean.getTelphone());
		}	
		
		/**
		 * 获取服务分类
		 */
		RequestParams slatypeParams = new RequestParams();
		slatypeParams.addBodyParameter("fun", "SLATYPE");
		slatypeParams.addBodyParameter("PRODUCT_TYPE", PRODUCT_TYPE);
		// The TypeToken makes UtilHttp parse the reply into a List of SlaTypeBean, which is the
		// type onSuccess casts the result back to.
		Type slatypeParamsType = new TypeToken<List<SlaTypeBean>>(){}.getType();
		UtilHttp.post(TecSupportAnzhuangActivity.this, ConstantUrl.serviceUrl, slatypeParams, slatypeParamsType, new NetCallback() {
			
			@Override
			public void onSuccess(Object o) {
				List<SlaTypeBean> responseBeans = (List<SlaTypeBean>)o;
				// Preselects the first level, so a price shows and a commit can go through even if
				// the user never taps a row. This needs the reply to contain at least one level.
				selectedSlaTypeBean = responseBeans.get(0);
				tecsupport_anzhuang_price.setText("参考价格："+selectedSlaTypeBean.getPrice());
				
				for(int i=0;i<responseBeans.size();i++){
					View view = View.inflate(TecSupportAnzhuangActivity.this, R.layout.layout_text_wrapcontent, null);
					TextView textView = (TextView) view.findViewById(R.id.text);
					// Copied into a final local so that each row's listener keeps its own bean,
					// rather than reading the loop variable later.
					final SlaTypeBean bean = responseBeans.get(i);
					textView.setText(bean.getTypeName());
					view.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							selectedSlaTypeBean = bean;
							tecsupport_anzhuang_price.setText("参考价格："+selectedSlaTypeBean.getPrice());
							Toast.makeText(TecSupportAnzhuangActivity.this, bean.getTypeMemo(), Toast.LENGTH_SHORT).show();				
						}
					});
					// Rows are appended in reply order, so the layout gets one tappable row per
					// returned level.
					tecsupport_servicelevel_layout.addView(view);
				}
			}
			
			// A failed request leaves selectedSlaTypeBean null and the layout empty, so
			// commitClick keeps asking the user to choose a service level.
			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
		});
	}
	
	
	/**
	 * 上传文件
	 * @param v
	 */
	@OnClick(R.id.tecsupport_anzhuang_upload)
	public void uploadClick(View v){
		// Use the GET_CONTENT intent from the utility class
		Intent target = FileUtils.createGetContentIntent();
		// Create the chooser Intent
		Intent intent = Intent.createChooser(target, "文件选择");
		// 6384 is the request code that onActivityResult switches on; the picked file is taken
		// only when the two codes match.
		startActivityForResult(intent, 6384);
	}
	
	

	/**
	 * 提交
	 * @param v
	 */
	@OnClick(R.id.tecsupport_anzhuang_commit)
	public void commitClick(View v){
		
		// The login is read again at commit time rather than reused from onCreate, so a login made
		// after this screen opened is picked up.
		final LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if(loginBean==null){
			Intent intent = new Intent();
			intent.setClass(TecSupportAnzhuangActivity.this, LoginActivity.class);
			TecSupportAnzhuangActivity.this.startActivity(intent);
		}else{
			// Contact, phone and service level are checked in that order, and the first one
			// missing shows its toast and stops. Address, email and requirement are optional.
			if(NormalUtils.isEmpty(tecsupport_anzhuang_connect.getText().toString().trim())){
				Toast.makeText(this, "请先填写联系人", Toast.LENGTH_SHORT).show();
			}else if(NormalUtils.isEmpty(tecsupport_anzhuang_phone.getText().toString().trim())){
				Toast.makeText(this, "请先填写电话", Toast.LENGTH_SHORT).show();
			}else if(selectedSlaTypeBean==null){
				Toast.makeText(this, "请先选择服务级别", Toast.LENGTH_SHORT).show();
			}else{
				
				/**
				 * 上传文件表单
				 */
				AjaxParams params = new AjaxParams();
				params.put("fun", "ADDAPPLY");
				params.put("wc_customer_id", loginBean.getId());
				// A file goes into the form only after a successful pick has set both a name and a
				// stream. If closing or reopening the stream fails, a toast is shown and nothing
				// is posted.
				if(!NormalUtils.isEmpty(uploadFileName)&&uploadFileStream!=null){
					try {
						uploadFileStream.close();
						uploadFileStream = new FileInputStream(uploadFile);
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(this, "File select error", Toast.LENGTH_SHORT).show();
						return;
					}
					params.put("file", uploadFileStream);
					params.put("filename", uploadFileName);
				}
			    
			
				// The order is sent as {"Data":[{...}]}: one object inside a one-element array
				// inside an outer object, serialized into the jsonDetail form field.
				JSONObject paramObject = new JSONObject();
				JSONArray paramArray = new JSONArray();
				JSONObject jsonObject = new JSONObject();
				
				try {
					// Empty optional fields are sent as empty strings so that every key is
					// present. apply_title, APPLY_SUM and APPLY_QQ are always sent empty.
					if(NormalUtils.isEmpty(tecsupport_anzhuang_requirement.getText().toString())){
						jsonObject.put("apply_memo", "");
					}else{
						jsonObject.put("apply_memo", tecsupport_anzhuang_requirement.getText().toString());
					}
					
					jsonObject.put("apply_mode", PRODUCT_TYPE);
					jsonObject.put("apply_title", "");
					jsonObject.put("APPLY_SUM", "");
					if(NormalUtils.isEmpty(tecsupport_anzhuang_address.getText().toString().trim())){
						jsonObject.put("SERVICE_ADDRESS", "");
					}else{
						jsonObject.put("SERVICE_ADDRESS", tecsupport_anzhuang_address.getText().toString().trim());
					}
					
					jsonObject.put("APPLY_NAME", tecsupport_anzhuang_connect.getText().toString().trim());
					jsonObject.put("APPLY_PHONE", tecsupport_anzhuang_phone.getText().toString().trim());
					if(NormalUtils.isEmpty(tecsupport_anzhuang_email.getText().toString().trim())){
						jsonObject.put("APPLY_EMAIL", "");
					}else{
						jsonObject.put("APPLY_EMAIL", tecsupport_anzhuang_email.getText().toString().trim());
					}
					
					jsonObject.put("APPLY_QQ", "");
					// Id and price both come from the chosen level, so the price sent matches the
					// reference price on screen.
					jsonObject.put("APPLY_SLA", selectedSlaTypeBean.getId());
					jsonObject.put("APPLY_PRICE", selectedSlaTypeBean.getPrice());
					paramArray.put(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				try {
					paramObject.put("Data", paramArray);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				
				params.put("jsonDetail", paramObject.toString());
				
				// onStart shows the loading dialog, and both onSuccess and onFailure dismiss it
				// first, so each outcome closes it.
				FinalHttp fh = new FinalHttp();
				fh.post(ConstantUrl.serviceUrl,params, new AjaxCallBack<Object>() {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						UIUtil.dismissLoadingDialog();
						// Gson parses the raw reply. Success needs a non-empty Data list whose
						// first NormalOrderNumBean has result 1; every other outcome shows the
						// same failure toast.
						NotStandardAddOrderBean responseBean = new Gson().fromJson(t.toString(), NotStandardAddOrderBean.class);
						if(responseBean.getData().size()>0){
							if(((NormalOrderNumBean) responseBean.getData().get(0)).getResult()==1){
								//操作成功
								AlertDialog.Builder builder = new AlertDialog.Builder(TecSupportAnzhuangActivity.this);
								builder.setMessage("您的订单号："+((NormalOrderNumBean) responseBean.getData().get(0)).getOrder_no()+", 我们会在24小时内联系您");
								builder.setTitle("需求提交成功");
								builder.setPositiveButton("返回首页", new android.content.DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										Intent intent = new Intent();
										intent.setClass(TecSupportAnzhuangActivity.this, SZHomeActivity.class);
										TecSupportAnzhuangActivity.this.startActivity(intent);
									}
								});
								AlertDialog dialog = builder.create();
								// The dialog cannot be cancelled, so the only way out is its
								// button, which opens SZHomeActivity.
								dialog.setCancelable(false);
								dialog.show();
							}else{
								Toast.makeText(TecSupportAnzhuangActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
							}
						
						}else{
							Toast.makeText(TecSupportAnzhuangActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						UIUtil.dismissLoadingDialog();
						Toast.makeText(TecSupportAnzhuangActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onStart() {
						super.onStart();
						UIUtil.showLoadingDialog(TecSupportAnzhuangActivity.this);
					}
					
				});
			}
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
	        case 6384:
	            // When the chooser is cancelled or returns no data, any previously picked file
	            // stays in place.
	            if (resultCode == RESULT_OK && data != null) {
	                // Get the URI of the selected file
	                final Uri uri = data.getData();								
	                try {
						// Get the file path from the URI
						final String path = FileUtils.getPath(this, uri);
						File file = new File(path);
						uploadFileName = file.getName();
						uploadFileStream = new FileInputStream(file);
						uploadFile = file;
						
						// The label shows the picked file's name as confirmation of what will be
						// attached.
						tecsupport_anzhuang_upload.setText("上传设备清单："+file.getName());
					} catch (Exception e) {
						e.printStackTrace();
	                    Toast.makeText(this,"File select error", Toast.LENGTH_SHORT).show();
					}
	               
	            }
	            break;
	        default:
	            break;
        }
	}

}
