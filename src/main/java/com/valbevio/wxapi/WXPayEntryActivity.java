/*
 * Receives WeChat Pay callbacks: the SDK's handleIntent parses the launching intent and calls
 * onResp, which stores the response and a flag in CommonUtil's static fields and finishes. If
 * handleIntent rejects the intent, the activity finishes at once. onNewIntent sends a later intent
 * through the same handler.
 */
package com.valbevio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldabex.util.CommonUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：交给 PayActivity，它在 onResume 里读 CommonUtil.isFromWx / baseresq
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, CommonUtil.APP_ID);
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		CommonUtil.baseresq = resp;
		CommonUtil.isFromWx = true;
		finish();
	}
}
