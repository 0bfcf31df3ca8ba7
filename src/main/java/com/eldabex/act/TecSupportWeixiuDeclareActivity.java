/*
 * Shows the equipment repair agreement. onCreate requests OBJECT_TYPE 13 from the shared endpoint
 * and loads the first returned bean's URL into the WebView. When that URL is empty or the request
 * fails, a toast appears and nothing is loaded.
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

public class TecSupportWeixiuDeclareActivity extends BaseActivity {

	@ViewInject(R.id.webview_weixiu)
	private WebView webview_weixiu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecsupport_weixiu_declare);
		TitleUtil.initTitle(this, "设备维修服务协议");
		
		// Runs on every creation, so a recreated activity, for example after rotation, fetches the
		// URL again.
		RequestData();
	}
	
	private void RequestData(){
		RequestParams params = new RequestParams();
		//服务器的接口名
		params.addBodyParameter("fun", "abountus");
		// Type code 13 tells the server which agreement document to describe; the other declare
		// screens differ only in this value.
		params.addBodyParameter("OBJECT_TYPE", "13");//13维修
		Type type=new TypeToken<List<AboutUsBean>>() {}.getType();
		UtilHttp.post(TecSupportWeixiuDeclareActivity.this, ConstantUrl.commonUrl, params, type, new NetCallback()   {
			@Override
			public void onSuccess(Object t){
				List<AboutUsBean> bean = (List<AboutUsBean>) t;
				// Only the first element matters; at least one bean must come back, since get(0)
				// on an empty list throws.
				AboutUsBean aboutUsBean = bean.get(0);
				if(!NormalUtils.isEmpty(aboutUsBean.getUrl())){
					webview_weixiu.loadUrl(aboutUsBean.getUrl());
					// The default WebViewClient keeps later link clicks inside this WebView.
					webview_weixiu.setWebViewClient(new WebViewClient(){});
				}else{
					Toast.makeText(TecSupportWeixiuDeclareActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Both callback arguments go unused; the user only gets a short toast.
				Toast.makeText(TecSupportWeixiuDeclareActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
