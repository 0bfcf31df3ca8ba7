/*
 * Hosts a WebView that shows one of several help, agreement or version pages, chosen by the WOOID
 * extra. Four of the five pages get the app version added as a currentVersion query parameter.
 * initView sets up the title bar with its own back icon and a right-hand button that opens a
 * dialog from Util. initDatas then configures the WebView and its clients and loads the page. Back
 * presses and the back icon step through WebView history before closing, and pages can send JSON
 * commands to the app through JavaScript alerts.
 */
package com.elrevex.gcs.service.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.elrevex.gcs.service.Bean.WebviewBean;
import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.activity.AbsBaseActivity;
import com.elrevex.gcs.service.utils.LogUtils;
import com.elrevex.gcs.service.utils.Util;
import com.elrevex.gcs.service.utils.http.FastJsonUtils;
import com.valbevio.MainActivity;
import com.valbevio.R;

@SuppressLint("SetJavaScriptEnabled")
public class HelpActivity extends AbsBaseActivity {

    private WebView helpWb;
    private String shareUrl;
    private String shareDescription;
    private String staffName;
    private ImageView alltitle_backTo_webview;
    private static final int THUMB_SIZE = 150;
    private String shareTitle;


    @Override
    protected int setLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        super.initView();
        // The page's own back icon replaces the base class's mIvBack, so its clicks reach onClick
        // below, which walks WebView history.
        helpWb = (WebView) byView(R.id.activity_help_wb);
        alltitle_backTo_webview = (ImageView) byView(R.id.alltitle_backTo_webview);
        alltitle_backTo_webview.setVisibility(View.VISIBLE);

        mIvBack.setVisibility(View.GONE);
        alltitle_backTo_webview.setOnClickListener(this);

        // The title starts empty; initDatas sets it for each page.
        setTabTitleText("");
        setTabBackVisible(false);
        setTabRightImageIsVisible(true);
        mTabRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.callDialog(HelpActivity.this);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initDatas() {

        WebSettings settings = helpWb.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // This replaces the cache mode set above, so pages are fetched from the network rather
        // than from cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        /**
         * 允许混合模式，方案android5.0上图片不能加载问题
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        helpWb.setWebViewClient(new WebViewClient() {
            // Checks run in order. URLs containing com.valbevio go to an external VIEW intent.
            // tel: links place a call, or ask for CALL_PHONE with request code 1. Every other URL
            // is loaded in this same WebView. Each branch returns true, so the WebView never
            // navigates on its own.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("com.valbevio")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                } else {
                    LogUtils.MyAllLogE("用户单击超连接" + url);
                }
                if (url.startsWith("tel:")) {
                    // Takes the text after the last slash. Example: tel:123 has no slash, so
                    // lastIndexOf gives -1, the substring starts at 0 and the whole URL is logged.
                    String mobile = url.substring(url.lastIndexOf("/") + 1);
                    LogUtils.MyAllLogE("mobile-----------" + ">" + mobile);
                    Intent call = new Intent(Intent.ACTION_CALL);
                    call.setData(Uri.parse(url));
                    if (ActivityCompat.checkSelfPermission(HelpActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(call);
                        return true;
                    }
                    // Returns true even when only the permission request is made, so the tel: URL
                    // never reaches the WebView.
                    ActivityCompat.requestPermissions(HelpActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return true;
                } else {
                    helpWb.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the failed page with a local error page from the app's assets.
                helpWb.loadUrl("file:///android_asset/error.html");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    if (TextUtils.isEmpty(getIntent().getExtras().getString("WOOID"))) {

                    }
                }
                LogUtils.MyAllLogE("onPageFinished...");
            }
        });

        helpWb.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                // Alerts act as a message channel. The message is parsed as WebviewBean JSON, and
                // backToMain with a non-empty mainIndex sets Global.WEBVIEWFLAG and opens
                // MainActivity.
                if(message != null && message.length() > 0){
                    LogUtils.MyAllLogE("//url:"+url);
                    LogUtils.MyAllLogE("//message:"+message);
                    WebviewBean jsonToClass = FastJsonUtils.jsonToClass(message, WebviewBean.class);
                    String method = jsonToClass.getMethod();
                    if (!TextUtils.isEmpty(method)){
                        if (method.equals("backToMain")){
                            if (!TextUtils.isEmpty(jsonToClass.getMainIndex())){
                                Global.WEBVIEWFLAG = true;
                                Intent intent = new Intent(HelpActivity.this,MainActivity.class);
                                startActivity(intent);
                            }
                        }
                        else if (method.equals("gotoPage")){

                        }
                    }
                }
                // Confirming and returning true suppresses the native alert dialog and lets the
                // page's script continue.
                result.confirm();
                return true;

            }

        });

        Bundle extras = getIntent().getExtras();
        // WOOID must be in the extras: a switch on a null String throws NullPointerException.
        String wooId = extras.getString("WOOID");
        String h5_url = extras.getString("H5_url");
        String appVersion = Util.getAppVersion(this);
        LogUtils.MyAllLogE("//当前版本号....appVersion:"+appVersion);
        // Example: version 1.2.0 becomes ?currentVersion=1.2.0, appended to the page URL.
        appVersion = "?currentVersion="+appVersion;

        // Any value not listed loads nothing and leaves the title empty.
        switch (wooId) {
            case "注册协议":
                setTabTitleText("神行服务条款");
                setTabBackVisible(true);
                setTabRightImageIsVisible(false);
                helpWb.loadUrl("https://portal.example/register/kh_zy_register.html"+appVersion);
                break;
            case "隐私协议":
                // The caller supplies the page address in the url extra and the bar title in the
                // title extra.
                String protoContent = extras.getString("url");
                String pmiTitle = extras.getString("title");
                setTabTitleText(pmiTitle);
                helpWb.loadUrl(protoContent+appVersion);
                break;
            case "WXAccount":
                setTabTitleText("神州光大");
                // The H5_url extra is loaded as given, without the version suffix.
                helpWb.loadUrl(h5_url);
                break;
            case "帮助":
                setTabTitleText("帮助");
                helpWb.loadUrl("https://portal.example/Help/help_kh.html"+appVersion);
                break;
            case "EDITIONHISTORY":
                setTabTitleText("版本更新介绍");
                helpWb.loadUrl("https://portal.example/version/kh_version_list_android.html"+appVersion);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.alltitle_backTo_webview:
                // Steps back through WebView history and closes the activity only when there is
                // none left.
                if (helpWb.canGoBack()) {
                    helpWb.goBack();// 返回前一个页面
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware Back follows the same rule; without history, the key goes to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && helpWb.canGoBack()) {
            helpWb.goBack();//返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads a class by its fully qualified name and opens it through the inherited goTo. An
     * unknown name prints the stack trace and returns null without navigating.
     */
    public Class<Activity> setStrToClass(String pageName) {
        Class cl = null;
        try {
            cl = Class.forName(pageName);
            goTo(HelpActivity.this, cl);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return cl;
    }

    private String buildTransaction(final String type) {
        // Example: type img at time 5000 gives img5000; a null type gives just the millisecond
        // timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
