/*
 * Shows the pre-sales support agreement with the same flow as the other declare screens. The
 * request sends OBJECT_TYPE 15 and loads the URL of the first returned AboutUsBean into the
 * WebView. If that URL is blank, or the request fails, the user sees a toast instead of a page.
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

public class TecSupportShouqianDeclareActivity extends BaseActivity {

	@ViewInject(R.id.webview_shouqian)
	private WebView webview_shouqian;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecsupport_shouqian_declare);
		TitleUtil.initTitle(this, "售前支持服务协议");
		
		RequestData();
	}
	
	private void RequestData(){
		RequestParams params = new RequestParams();
		//服务器的接口名
		params.addBodyParameter("fun", "abountus");
		// This code is the only difference in the request from the other declare activities, which
		// use 11 to 14.
		params.addBodyParameter("OBJECT_TYPE", "15");//15售前支持
		// UtilHttp parses the reply into this list type, and onSuccess relies on it when it casts
		// the result back.
		Type type=new TypeToken<List<AboutUsBean>>() {}.getType();
		UtilHttp.post(TecSupportShouqianDeclareActivity.this, ConstantUrl.commonUrl, params, type, new NetCallback()   {
			@Override
			public void onSuccess(Object t){
				List<AboutUsBean> bean = (List<AboutUsBean>) t;
				// get(0) needs at least one bean in the reply; an empty list throws here rather
				// than reaching the toast branch.
				AboutUsBean aboutUsBean = bean.get(0);
				if(!NormalUtils.isEmpty(aboutUsBean.getUrl())){
					webview_shouqian.loadUrl(aboutUsBean.getUrl());
					// Without a WebViewClient, links clicked in the page could open in an external
					// browser.
					webview_shouqian.setWebViewClient(new WebViewClient(){});
				}else{
					Toast.makeText(TecSupportShouqianDeclareActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Toast.makeText(TecSupportShouqianDeclareActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
