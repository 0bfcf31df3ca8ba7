/*
 * Generic page viewer: it takes the title and URL from the web_title and web_url extras of the
 * launching Intent, loads the URL, and lets the back key move back through the page history first.
 */
package com.eldabex.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;

public class WebViewActivity extends BaseActivity {

	@ViewInject(R.id.webview)
	private WebView webview;
	/**
	 * This stays "" only when getIntent() is null; a missing web_url extra makes it null.
	 */
	private String url = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		if(getIntent() != null){
			TitleUtil.initTitle(this, getIntent().getStringExtra("web_title"));
			url = getIntent().getStringExtra("web_url");
		}
		
		webview.loadUrl(url);
		webview.setWebViewClient(new WebViewClient(){});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history; only when there is none does default
		// handling leave the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) { 
            webview.goBack(); 
            return true; 
        }  
		return super.onKeyDown(keyCode, event);
	}
}
