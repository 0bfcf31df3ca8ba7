/*
 * Launch screen that reads the isFirstLaunch preference, true when unset, and either shows its own
 * layout with a LeadView over it or starts SZHomeActivity and finishes itself so that back does
 * not return here.
 */
package com.valbevio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldabex.act.SZHomeActivity;
import com.eldabex.widgets.LeadView;
import com.fenvetia.frame.PreferencesUtils;

/**
 * 首次启动显示引导页（LeadView），否则直接进入首页
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (PreferencesUtils.getBoolean(this, "isFirstLaunch", true)) {
			setContentView(R.layout._activity_main);
			new LeadView(this).show();
		} else {
			startActivity(new Intent(this, SZHomeActivity.class));
			finish();
		}
	}
}
