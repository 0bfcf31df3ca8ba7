/*
 * Shows the expert service agreement. onCreate sends OBJECT_TYPE 11 to the shared endpoint and
 * loads the URL of the first returned AboutUsBean into the WebView. A blank URL or a failed
 * request shows a toast, and the page stays empty.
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

public class TecSupportZhuanjiaDeclareActivity extends BaseActivity {

	/**
	 * Bound from the layout by xUtils view injection; nothing in this class assigns it directly.
	 */
	@ViewInject(R.id.webview_zhuanjia)
	private WebView webview_zhuanjia;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecsupport_zhuangjia_declare);
		TitleUtil.initTitle(this, "专家服务协议");
		
		RequestData();
	}
	
	private void RequestData(){
		RequestParams params = new RequestParams();
		//服务器的接口名
		params.addBodyParameter("fun", "abountus");
		// Code 11 selects the expert agreement; the other declare activities use 12 to 15 instead.
		params.addBodyParameter("OBJECT_TYPE", "11");//11专家
		Type type=new TypeToken<List<AboutUsBean>>() {}.getType();
		UtilHttp.post(TecSupportZhuanjiaDeclareActivity.this, ConstantUrl.commonUrl, params, type, new NetCallback()   {
			@Override
			public void onSuccess(Object t){
				List<AboutUsBean> bean = (List<AboutUsBean>) t;
				// Only the first bean is used, and get(0) on an empty reply throws.
				AboutUsBean aboutUsBean = bean.get(0);
				if(!NormalUtils.isEmpty(aboutUsBean.getUrl())){
					webview_zhuanjia.loadUrl(aboutUsBean.getUrl());
					// The empty WebViewClient keeps link navigation inside this WebView.
					webview_zhuanjia.setWebViewClient(new WebViewClient(){});
				}else{
					Toast.makeText(TecSupportZhuanjiaDeclareActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// The failure details are dropped and only a toast is shown.
				Toast.makeText(TecSupportZhuanjiaDeclareActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
