/*
 * Fetches a payment transaction number from a URL on a background thread, then switches to the UI
 * thread to act on it. A missing or empty body shows an error dialog. A body without a usable tn
 * shows a toast. Otherwise the tn is handed to UPPayAssistEx to start the pay activity in mode
 * "00". Network errors are only printed, which leaves the body null, so the UI side treats them
 * like an empty response.
 */
package com.fenvetia.frame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.fenvetia.frame.beans.UnionBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ThirdPayUtils {

	private static final String TN_URL_01 = "http://202.101.25.178:8080/sim/gettn";
	
	// 银联支付模式
	private static final String mMode = "00";

	/**
	 * 从 tnStr 地址获取银联订单号并启动银联支付
	 * 
	 * @param context
	 * @param tnStr
	 */
    public static void unionPay(final Activity context, final String tnStr) {
    	// The download runs on its own thread because Android rejects network I/O on the main
    	// thread.
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				String tn = null;
				InputStream is;
				try {
					String url = tnStr;
					URL myURL = new URL(url);
					URLConnection ucon = myURL.openConnection();
					// The connect timeout is 120000 ms, which is two minutes; no read timeout is
					// set.
					ucon.setConnectTimeout(120000);
					is = ucon.getInputStream();
					int i = -1;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Reads one byte at a time until end of stream, buffering everything in
					// memory.
					while ((i = is.read()) != -1) {
						baos.write(i);
					}
					// ByteArrayOutputStream.toString decodes with the platform default charset.
					tn = baos.toString();
					UtilsLog.e("mylog", "tn:" + tn);
					is.close();
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The result is copied into a final local so that the UI-thread Runnable can
				// capture it.
				final String result = tn;
				// 提示框需在主线程显示
				context.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// A null result means an exception was thrown above; a result of length
						// zero means the server sent an empty body.
						if (result == null || result.length() == 0) {
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setTitle("错误提示");
							builder.setMessage("网络连接失败,请重试!");
							builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.create().show();
						} else {
							// The body is expected to be JSON with a tn field; malformed JSON
							// is treated like a missing tn.
							UnionBean unionBean = null;
							try {
								unionBean = new Gson().fromJson(result, UnionBean.class);
							} catch (JsonParseException e) {
								e.printStackTrace();
							}
							if (unionBean == null || TextUtils.isEmpty(unionBean.getTn())) {
								Toast.makeText(context, "支付报文为null,请检查", Toast.LENGTH_SHORT).show();
							} else {
								// The mode "00" from mMode is passed along with the tn parsed out
								// of the JSON.
								UPPayAssistEx.startPayByJAR(context, PayActivity.class, null, null, unionBean.getTn(), mMode);
							}
						}
					}
				});
			}
		}).start();
    }
}
