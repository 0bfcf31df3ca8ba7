package com.fenvetia.frame;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 所有界面的基类：网络请求 http，图片加载 imageLoader，设置布局后注入 @ViewInject / @OnClick
 */
public class BaseActivity extends FragmentActivity {

	public HttpUtils http = new HttpUtils();

	public ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ViewUtils.inject(this);
	}

	/** ACTION_CALL needs CALL_PHONE at run time: true when it is granted, else asks for it (a later tap calls). */
	public boolean mayCall() {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
		return false;
	}
}
