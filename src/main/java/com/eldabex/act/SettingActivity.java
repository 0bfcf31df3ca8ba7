/*
 * Settings screen that shows the installed version name and opens the password, phone and address
 * screens. It also checks for updates: a VERSION request returns version data, and the first
 * entry's app_version is compared with the installed versionName. When they differ, a dialog
 * offers the download. Accepting it marks the application as downloading, stores the download URL
 * in a static field of SZApplication, and then both starts and binds DownloadService. The binder
 * is told to start once the connection arrives.
 */
package com.eldabex.act;

import android.app.AlertDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.SZApplication;
import com.eldabex.beans.VersionBean;
import com.eldabex.util.CommonUtil;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.update.DownloadService;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 设置
 * */
public class SettingActivity extends BaseActivity {

	/**
	 * Set in onServiceConnected. isBinded records whether the connection is currently up.
	 */
	private DownloadService.DownloadBinder binder;
	private boolean isBinded;

	@ViewInject(R.id.setting_version)
	private TextView setting_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		TitleUtil.initTitle(SettingActivity.this, "设置");
		PackageManager manager = getPackageManager();

		// Reads this app's own package info. If NameNotFoundException is thrown, the version text
		// is left as the layout set it.
		try {
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			String appVersion = info.versionName;
			setting_version.setText(appVersion);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		CommonUtil.OpenCityId = "";
		CommonUtil.OpenArea = "";
		CommonUtil.OpenCtiyName = "";
		CommonUtil.OpenProvinceId = "";
	}

	@OnClick(R.id.setting_change_pwd)
	public void setting_change_pwdClick(View view) {
		Intent intent = new Intent();
		intent.setClass(SettingActivity.this, ChangePwdActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.setting_bind_phone)
	public void setting_bind_phoneClick(View view) {
		Intent intent = new Intent();
		intent.setClass(SettingActivity.this, BindPhoneActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.setting_bind_addresse)
	public void setting_bind_addresseClick(View view) {
		Intent intent = new Intent();
		intent.setClass(SettingActivity.this, BindAddressActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.updateversion_layout)
	public void updateversion_layoutClick(View view) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "VERSION");
		params.addBodyParameter("device_type", "1");
		params.addBodyParameter("app_type", "1");
		Type type = new TypeToken<List<VersionBean>>() {
		}.getType();
		UtilHttp.post(SettingActivity.this, ConstantUrl.commonUrl, params,
				type, new NetCallback() {

					@Override
					public void onSuccess(Object object) {
						List<VersionBean> beans = (List<VersionBean>) object;
						// Only the first returned VersionBean is used.
						final VersionBean bean = beans.get(0);
						PackageManager manager = getPackageManager();

						try {
							PackageInfo info = manager.getPackageInfo(
									getPackageName(), 0);
							String appVersion = info.versionName;
							int versionCode = info.versionCode;
							// Plain string equality, so any difference counts as an update.
							// Example: installed "1.2" against server "1.10" shows the dialog;
							// equal strings show "已是最新版本".
							if (!appVersion.equals(bean.getApp_version())) {// 新版本
								showUpdateDialog(bean);
							} else {
								Toast.makeText(SettingActivity.this, "已是最新版本",
										Toast.LENGTH_SHORT).show();
							}

						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	private void showUpdateDialog(final VersionBean bean) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("检测到新版本");
		builder.setMessage("是否下载更新?");
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The download flag and the static URL are set before the service is started and
				// bound. startService keeps the service running on its own, apart from this
				// binding.
				SZApplication app = (SZApplication) getApplication();
				app.setDownload(true);
				SZApplication.downloadUrl = bean.getDownload_url();
				Intent it = new Intent(SettingActivity.this,
						DownloadService.class);
				startService(it);
				bindService(it, conn, Service.BIND_AUTO_CREATE);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}

	/**
	 * On connect, the IBinder is cast to DownloadBinder and start is called on it. On disconnect,
	 * only isBinded is cleared.
	 */
	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			isBinded = false;
		}

		@Override
		public void onServiceConnected(ComponentName name, final IBinder service) {
			binder = (DownloadService.DownloadBinder) service;
			System.out.println("服务启动!!!");
			isBinded = true;
			binder.start();
		}
	};

}
