/*
 * The "my" tab: shows the saved user's nickname, or a login prompt when none is saved, and routes
 * taps to account screens. The name is refreshed in onResume and again whenever the fragment is
 * shown after being hidden, since hide and show do not resume a fragment. Every tap reads the
 * login from preferences again, so signing in or out elsewhere takes effect without a restart.
 */
package com.eldabex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevex.gcs.service.Bean.LoginBean;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.act.InfoManagerActivity;
import com.eldabex.act.LoginActivity;
import com.eldabex.act.MyAccountActivity;
import com.eldabex.act.MyComplainSeeActivity;
import com.eldabex.act.MyOrderActivity;
import com.eldabex.act.NotStandardActivity;
import com.eldabex.act.SettingActivity;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseFragment;
import com.fenvetia.frame.PreferencesUtils;

/**我的*/
public class MyFragment extends BaseFragment{

	@ViewInject(R.id.my_name)
	private TextView my_name;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_layout, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		showUser();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			showUser();
		}
	}

	private LoginBean getUser() {
		// Read fresh on each call; null means no login has been saved.
		return UtilBeanToPreference.getBeanFromPreferences(getActivity(), PreferencesUtils.PREFERENCE_KEY_LOGIN);
	}

	private void showUser() {
		LoginBean loginBean = getUser();
		my_name.setText(loginBean == null ? "登录/注册" : loginBean.getNickname());
	}

	@OnClick(R.id.my_setting)
	public void settingClick(View v){
		// Settings opens whether or not anyone is logged in.
		startActivity(new Intent(getActivity(), SettingActivity.class));
	}

	/** 未登录时打开登录页 */
	@OnClick({R.id.my_name, R.id.my_order, R.id.my_account, R.id.my_notstandard, R.id.my_complain})
	public void itemClick(View v){
		Class<?> cls = LoginActivity.class;
		// When logged out, every listed item opens LoginActivity; when logged in, my_name opens
		// InfoManagerActivity and the default branch catches my_complain.
		if (getUser() != null) {
			switch (v.getId()) {
			case R.id.my_name: cls = InfoManagerActivity.class; break;
			case R.id.my_order: cls = MyOrderActivity.class; break;
			case R.id.my_account: cls = MyAccountActivity.class; break;
			case R.id.my_notstandard: cls = NotStandardActivity.class; break;
			default: cls = MyComplainSeeActivity.class;
			}
		}
		startActivity(new Intent(getActivity(), cls));
	}
}
