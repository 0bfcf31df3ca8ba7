/*
 * Network helpers: an availability check through the application context, and extraction of a
 * short response code from server error text.
 */
package com.elrevex.gcs.service.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.elrevex.gcs.service.app.DigitalApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络状态工具类
 */
public class NetUtils {
	/**
	 * 判断网络是否可用
	 */
	public static boolean isOpenNetwork(Context context) {
		// The service is looked up through DigitalApp.getContext(), not through the context
		// argument.
		ConnectivityManager connManager = (ConnectivityManager) DigitalApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if (info != null) {
			return info.isAvailable();
		}

		return false;

	}

	/**
	 * 服务器过来的错误信息，处理错误Msg，取出其中的响应码
	 */
	public static String getNetCode(String netWorkErrorTips) {
		if(TextUtils.isEmpty(netWorkErrorTips)) return "";
		// The marker branch needs at least one char after the 17-char marker; e.g. "...reponse's
		// code is 404" leaves " 404", and the text after the last space gives "404".
		String code = "";
		// "reponse's code is" 长度固定：17
		if(netWorkErrorTips.contains("reponse's code is")
				&& netWorkErrorTips.length() > netWorkErrorTips.indexOf("reponse's code is") + 17){
			LogUtils.MyAllLogE("//....netWorkErrorTips mesLength："+netWorkErrorTips.length()+"  subStart:"+(netWorkErrorTips.indexOf("reponse's code is") + 17));
			String resub = netWorkErrorTips.substring(netWorkErrorTips.indexOf("reponse's code is") + 17, netWorkErrorTips.length());
			if (!TextUtils.isEmpty(resub) && resub.contains(" ") && resub.lastIndexOf(" ") + 1 < resub.length()) {
				resub = resub.substring(resub.lastIndexOf(" ")+1, resub.length());
			}
			if (TextUtils.isEmpty(resub)) resub = "";
			// Anything longer than four chars is treated as no code.
			if (!TextUtils.isEmpty(resub) && resub.length() > 4) resub = "";
			code = resub;
			LogUtils.MyAllLogE("//....netWorkErrorTips code："+code);
		}else if(netWorkErrorTips.contains("status")){
			// Otherwise the whole text is parsed as JSON and its status field is read; bad JSON or
			// a missing status key prints the trace and returns "".
			try {
				JSONObject jsonObject = new JSONObject(netWorkErrorTips);
				String alertStr = jsonObject.getString("status");
				if (!TextUtils.isEmpty(alertStr)) code = alertStr;
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return code;
	}

}
