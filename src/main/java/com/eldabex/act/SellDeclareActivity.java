/*
 * Shows the used-equipment service agreement. On creation it posts an abountus request with
 * OBJECT_TYPE 10 to the common endpoint and loads the URL of the first returned entry into the
 * WebView. If the URL is empty or the request fails, a short toast is shown and the page stays
 * blank.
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
 * 二手设备购买服务协议
 */
public class SellDeclareActivity extends BaseActivity {
	@ViewInject(R.id.webview_declare)
	private WebView webview_declare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecsupport_guzhang_declare);
		TitleUtil.initTitle(this, "二手设备购买服务服务协议");
		RequestData();
	}

	private void RequestData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "abountus");
		params.addBodyParameter("OBJECT_TYPE", "10");
		Type type = new TypeToken<List<AboutUsBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.commonUrl, params, type, new NetCallback() {

			@Override
			public void onSuccess(Object result) {
				List<AboutUsBean> beans = (List<AboutUsBean>) result;
				AboutUsBean mAboutUsBean = beans.get(0);
				// Only the first bean's URL is read, and the empty check decides between loading
				// the page and showing the failure toast.
				if (!NormalUtils.isEmpty(mAboutUsBean.getUrl())) {
					webview_declare.loadUrl(mAboutUsBean.getUrl());
					// A plain WebViewClient keeps link navigation inside this WebView instead of
					// handing it to an outside browser.
					webview_declare.setWebViewClient(new WebViewClient() {
					});
				} else {
					Toast.makeText(SellDeclareActivity.this, "操作失败", 0).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(SellDeclareActivity.this, "请求失败", 0).show();
			}
		});
	}
}
