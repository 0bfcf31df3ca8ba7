/*
 * Main screen with a two-tab footer that switches between a home fragment and a personal fragment,
 * both declared in the layout and toggled by hiding and showing rather than replacing. On start it
 * hides the personal fragment so home is visible, then asks the common endpoint for the latest
 * version and offers a download when the version name differs. Accepting marks the application as
 * downloading, stores the URL in a static field, and starts and binds a download service. The
 * service's binder is told to start once the connection is up. Leaving with back takes two presses
 * within two seconds.
 */
package com.eldabex.act;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.SZApplication;
import com.eldabex.beans.VersionBean;
import com.eldabex.fragment.HomeFragment;
import com.eldabex.fragment.MyFragment;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.update.DownloadService;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class SZHomeActivity extends BaseActivity{
	@ViewInject(R.id.home_footbar_layout_home)
	private View home_footbar_layout_home;
	@ViewInject(R.id.home_footbar_home_iv)
	private ImageView home_footbar_home_iv;
	@ViewInject(R.id.home_footbar_home_tv)
	private TextView home_footbar_home_tv;
	@ViewInject(R.id.home_footbar_layout_my)
	private View home_footbar_layout_my;
	@ViewInject(R.id.home_footbar_my_iv)
	private ImageView home_footbar_my_iv;
	@ViewInject(R.id.home_footbar_my_tv)
	private TextView home_footbar_my_tv;
	private HomeFragment homeFragment;
	private MyFragment myFragment;
	private FragmentManager fm;
	/**
	 * Time of the last back press that showed the exit hint; starting at 0 means the first press
	 * always shows it.
	 */
	private long exitTime = 0L;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_szhome);
		initTitle("神行服务", true);
		fm = getSupportFragmentManager();
		// Both fragments come from the layout, so they already exist when initBottom and the hide
		// below use them.
		homeFragment = (HomeFragment) fm.findFragmentById(R.id.fragment_home);// 主页
		myFragment = (MyFragment) fm.findFragmentById(R.id.fragment_my);// 我的
		initBottom();

		FragmentTransaction ft = fm.beginTransaction();
		// Hiding the personal fragment at start makes home the visible tab, which is the state the
		// isHidden checks in initBottom start from.
		ft.hide(myFragment);
		ft.commit();
		
		versionCheck();
	}
	
	/**
	 * The logo shows only for the home tab; the personal tab passes false.
	 */
	private void initTitle(String titleString, boolean showLogo) {
		((TextView) findViewById(R.id.titlebar_text)).setText(titleString);
		if (showLogo) {
			findViewById(R.id.titlebar_logo).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.titlebar_logo).setVisibility(View.GONE);
		}
	}
	
	private void initBottom() {
		home_footbar_layout_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Both tabs are restyled on every click, even when home is already selected.
				home_footbar_layout_home.setBackgroundColor(getResources().getColor(R.color.blue_offen));
				home_footbar_home_iv.setImageResource(R.drawable.bottommenu_item1_selected);
				home_footbar_home_tv.setTextColor(getResources().getColor(R.color.white));
				
				home_footbar_layout_my.setBackgroundColor(getResources().getColor(R.color.white));
				home_footbar_my_iv.setImageResource(R.drawable.bottommenu_item5_unselected);
				home_footbar_my_tv.setTextColor(getResources().getColor(R.color.blue_offen));
				
				FragmentTransaction ft0 = fm.beginTransaction();
				// The swap runs only when home is hidden, so a repeated click commits an empty
				// transaction and keeps the current title.
				if (homeFragment.isHidden()) {
					initTitle("神行服务", true);
					ft0.show(homeFragment);
					ft0.hide(myFragment);
				}
				ft0.commit();
			}
		});
		home_footbar_layout_my.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				home_footbar_layout_home.setBackgroundColor(getResources().getColor(R.color.white));
				home_footbar_home_iv.setImageResource(R.drawable.bottommenu_item1_unselected);
				home_footbar_home_tv.setTextColor(getResources().getColor(R.color.blue_offen));
				
				home_footbar_layout_my.setBackgroundColor(getResources().getColor(R.color.blue_offen));
				home_footbar_my_iv.setImageResource(R.drawable.bottommenu_item5_selected);
				home_footbar_my_tv.setTextColor(getResources().getColor(R.color.white));
				
				FragmentTransaction ft4 = fm.beginTransaction();
				// Mirror of the home guard: the title switches to the personal one without the
				// logo only when that tab was hidden.
				if (myFragment.isHidden()) {
					initTitle("我的", false);
					ft4.hide(homeFragment);
					ft4.show(myFragment);
				}
				ft4.commit();
			}
		});
	}
	private void versionCheck(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "VERSION");
		// Fixed device and app type values sent with every version request.
		params.addBodyParameter("device_type", "1");
		params.addBodyParameter("app_type", "1");
		Type type = new TypeToken<List<VersionBean>>(){}.getType();
		UtilHttp.post(SZHomeActivity.this, ConstantUrl.commonUrl, params, type, new NetCallback() {
			
			@Override
			public void onSuccess(Object obj) {
				List<VersionBean> list = (List<VersionBean>) obj;
				final VersionBean bean = list.get(0);
				// 获取当前版本号与版本名
				PackageManager manager = getPackageManager(); // 包管理器
				try {
					PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
					String appVersion = info.versionName; // 版本名
					int currentVersionCode = info.versionCode; // 版本号
					System.out.println(currentVersionCode + " " + appVersion);
					// Any difference in version name opens the dialog, including a server version
					// older than the installed one; versionCode is only printed.
					if (!appVersion.equals(bean.getApp_version())) {
						showUpdateDialog(bean);
					}
				} catch (PackageManager.NameNotFoundException e) {
					// If the package cannot be found, no prompt is shown and only the trace is
					// printed.
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {}
		});
	}
	private void showUpdateDialog(final VersionBean bean){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("检测到新版本");
	    builder.setMessage("是否下载更新?");
	    builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
	    	// Sets the application download flag and the static downloadUrl before the service is
	    	// started, so both already hold this bean's values when it is created.
	    	public void onClick(DialogInterface dialog, int which) {
	    		((SZApplication) getApplication()).setDownload(true);
	    		SZApplication.downloadUrl = bean.getDownload_url();
	    		Intent it = new Intent(SZHomeActivity.this,
						DownloadService.class); // 启动服务
				// Starting as well as binding keeps the service running on its own if this
				// activity later unbinds or is destroyed.
				startService(it);
				bindService(it, conn, Context.BIND_AUTO_CREATE); // 绑定服务
	    	}
		});
	    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int which) {}
        });
	    builder.show();
	}

	private DownloadService.DownloadBinder binder;
	private int progress; // 下载进度
	private boolean isBinded;
	/**
	 * Receives the service binder; start is called only once the connection is established, so the
	 * download begins after binding completes, not when the dialog button is pressed.
	 */
	ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			isBinded = false;
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (DownloadService.DownloadBinder) service;
			System.out.println("服务启动!!!");
			isBinded = true;
			binder.start();
		}
	};
	/**
	 * Example: a press at 10000 ms shows the hint and stores 10000; a second press at 11500 ms is
	 * only 1500 ms later, not over 2000, so it falls through to the default back handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 两秒内再次按返回键才交给系统处理（退出）
		if(keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& System.currentTimeMillis() - exitTime > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
