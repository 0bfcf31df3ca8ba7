/*
 * On each broadcast it receives, it creates an IWXAPI client for the context and registers
 * Constants.APP_ID with it.
 */
package com.eldabex.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		
		msgApi.registerApp(Constants.APP_ID);
	}
}
