/*
 * Shows the installation and debugging service agreement in a WebView. onCreate sets the layout
 * and title, then RequestData posts an abountus query with OBJECT_TYPE 9. The URL from the first
 * returned AboutUsBean is loaded; a toast appears instead when that URL is empty or the request
 * fails.
 */
package com.eldabex.act;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.beans.AboutUsBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 安装调试服务协议
 */
public class TecSupportAnzhuangDeclareActivity extends BaseActivity{

	@ViewInject(R.id.webview_anzhuang)
	private WebView webview_anzhuang;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecsupport_anzhang_declare);
		TitleUtil.initTitle(this, "安装调试服务协议");
		
		RequestData();
	}
	
	private void RequestData(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "abountus");
		params.addBodyParameter("OBJECT_TYPE", "9");
		// The TypeToken makes UtilHttp parse the reply as a List of AboutUsBean, and only the
		// first element is used.
		Type type = new TypeToken<List<AboutUsBean>>(){}.getType();
		UtilHttp.post(this, ConstantUrl.commonUrl, params, type, new NetCallback() {
			
			@Override
			public void onSuccess(Object o) {
				List<AboutUsBean> beans  = (List<AboutUsBean>)o;
				AboutUsBean aboutUsBean = beans.get(0);
				if(!NormalUtils.isEmpty(aboutUsBean.getUrl())){
					webview_anzhuang.loadUrl(aboutUsBean.getUrl());
					// A plain WebViewClient keeps links followed inside the page in this WebView
					// instead of handing them to another app.
					webview_anzhuang.setWebViewClient(new WebViewClient(){});
				}else{
					Toast.makeText(TecSupportAnzhuangDeclareActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(TecSupportAnzhuangDeclareActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
			}
		});
		
	}

}
