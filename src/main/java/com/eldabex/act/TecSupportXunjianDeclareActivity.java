/*
 * Shows the equipment inspection agreement. onCreate posts OBJECT_TYPE 14 to the shared endpoint
 * and loads the first returned AboutUsBean's URL into the WebView. An empty URL leads to an "操作失败"
 * toast and a network failure to "请求失败".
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

public class TecSupportXunjianDeclareActivity extends BaseActivity {

	@ViewInject(R.id.webview_xunjian)
	private WebView webview_xunjian;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecsupport_xunjian_declare);
		TitleUtil.initTitle(this, "设备巡检服务协议");
		
		RequestData();
	}
	
	private void RequestData(){
		RequestParams params = new RequestParams();
		//服务器的接口名
		params.addBodyParameter("fun", "abountus");
		// The server picks the agreement by this code; 14 here, versus 11, 12, 13 and 15 in the
		// sibling screens.
		params.addBodyParameter("OBJECT_TYPE", "14");//14设备巡检
		// The anonymous TypeToken subclass keeps the generic List<AboutUsBean> type at runtime so
		// the response can be parsed into it.
		Type type=new TypeToken<List<AboutUsBean>>() {}.getType();
		UtilHttp.post(TecSupportXunjianDeclareActivity.this, ConstantUrl.commonUrl, params, type, new NetCallback()   {
			@Override
			public void onSuccess(Object t){
				List<AboutUsBean> bean = (List<AboutUsBean>) t;
				// The reply must contain at least one bean; get(0) throws on an empty list and the
				// toast branch is never reached.
				AboutUsBean aboutUsBean = bean.get(0);
				if(!NormalUtils.isEmpty(aboutUsBean.getUrl())){
					webview_xunjian.loadUrl(aboutUsBean.getUrl());
					// A plain client keeps link navigation inside this WebView.
					webview_xunjian.setWebViewClient(new WebViewClient(){});
				}else{
					Toast.makeText(TecSupportXunjianDeclareActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Toast.makeText(TecSupportXunjianDeclareActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
