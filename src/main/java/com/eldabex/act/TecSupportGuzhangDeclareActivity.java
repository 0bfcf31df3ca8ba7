/*
 * Shows the fault-handling service agreement. onCreate posts a request with OBJECT_TYPE 12 to the
 * shared endpoint and loads the URL of the first returned AboutUsBean into the WebView. A blank
 * URL or a failed request shows a toast and leaves the page empty.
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

public class TecSupportGuzhangDeclareActivity extends BaseActivity {

	@ViewInject(R.id.webview_declare)
	private WebView webview_declare;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecsupport_guzhang_declare);
		TitleUtil.initTitle(this, "故障处理服务协议");
		
		RequestData();
	}
	
	private void RequestData(){
		RequestParams params = new RequestParams();
		//服务器的接口名
		params.addBodyParameter("fun", "abountus");
		// Selects which agreement the server returns; the sibling declare activities send 11, 13,
		// 14 and 15 here.
		params.addBodyParameter("OBJECT_TYPE", "12");//12故障处理
		Type type=new TypeToken<List<AboutUsBean>>() {}.getType();
		UtilHttp.post(TecSupportGuzhangDeclareActivity.this, ConstantUrl.commonUrl, params, type, new NetCallback()   {
			@Override
			public void onSuccess(Object t){
				List<AboutUsBean> bean = (List<AboutUsBean>) t;
				// Only the first entry is read, so the response must hold at least one bean;
				// get(0) on an empty list throws.
				AboutUsBean aboutUsBean = bean.get(0);
				if(!NormalUtils.isEmpty(aboutUsBean.getUrl())){
					webview_declare.loadUrl(aboutUsBean.getUrl());
					// A plain WebViewClient keeps link navigation inside this WebView instead of
					// passing it to an outside browser.
					webview_declare.setWebViewClient(new WebViewClient(){});
				}else{
					Toast.makeText(TecSupportGuzhangDeclareActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
				
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// The exception and message are ignored; only a short toast is shown.
				Toast.makeText(TecSupportGuzhangDeclareActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
