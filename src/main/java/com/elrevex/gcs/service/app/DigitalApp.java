/*
 * The Application subclass. It stores the application Context in a static field during onCreate,
 * which lets the one-argument netWorkErrorTips work without a caller context. All three overloads
 * end in showTips, which turns a code string into a centred toast.
 */
package com.elrevex.gcs.service.app;

import android.content.Context;

import com.eldabex.SZApplication;
import com.elrevex.gcs.service.utils.NetUtils;
import com.elrevex.gcs.service.utils.ToastUtils;
import com.elrevex.gcs.service.utils.http.RespCodeMsgConstant;
import com.valbevio.R;

/**
 * 应用入口：保存全局 Context，微信参数，网络错误提示（可在 OkHttp 的工作线程调用）
 */
public class DigitalApp extends SZApplication {

	public static Context context;

	public static final String WECHAT_ID = "YOUR_WECHAT_APP_ID";
	public static final String WECHAT_SECRET = "YOUR_WECHAT_APP_SECRET";

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	public static void netWorkErrorTips(String msg) {
		netWorkErrorTips(context, msg);
	}

	/**
	 * @param msg 异常信息或响应码，从中取出响应码
	 */
	public static void netWorkErrorTips(Context context, String msg) {
		// A three-digit msg such as "500" is taken as the code itself; any other text is passed to
		// NetUtils.getNetCode to extract one.
		showTips(context, msg != null && msg.matches("\\d{3}") ? msg : NetUtils.getNetCode(msg));
	}

	/**
	 * @param body 响应内容
	 * @param code 响应码
	 */
	public static void netWorkErrorTips(Context context, String body, String code) {
		// Only the code decides the message; body is ignored.
		showTips(context, code);
	}

	private static void showTips(Context context, String code) {
		String tips;
		// An empty code shows R.string.net_error, 401 asks the user to log in again, and any other
		// code is appended, as in "(500)". A null code throws here.
		if (code.isEmpty()) {
			tips = context.getString(R.string.net_error);
		} else if (code.equals("401")) {
			tips = RespCodeMsgConstant.CODE_USER_LOGIN_FAIL_MSG + "，请重新登录";
		} else {
			tips = RespCodeMsgConstant.CODE_SERVER_EXCEPTION_MSG + "(" + code + ")";
		}
		ToastUtils.showDialogToast(context, tips);
	}
}
