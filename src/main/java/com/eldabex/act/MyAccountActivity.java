/*
 * Shows the logged-in user's balance from the saved login record. The amount is prefixed with the
 * ¥ sign and turns red when it is zero or below. The title-bar back button opens the home screen
 * instead of simply closing, and two buttons lead to recharge and income details.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.PreferencesUtils;

public class MyAccountActivity extends BaseActivity {
	@ViewInject(R.id.myaccount_money)
	private TextView myaccount_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaccount);
		TitleUtil.initTitle(this, "我的余额");
	    // Replaces the default back handling: it starts SZHomeActivity and leaves this activity
	    // open.
	    findViewById(R.id.titlebar_back).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
			
				startActivity(new Intent(MyAccountActivity.this,SZHomeActivity.class));
			}
	    	
	    });

		// No null check follows, so this screen needs a saved login before it is opened.
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(
				MyAccountActivity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		myaccount_money.setText("\u00a5" + loginBean.getMoney());
		// The money string is parsed as a float. For example, "0.00" gives 0 and turns red, while
		// "12.5" keeps the default color. A non-numeric string throws NumberFormatException.
		if(Float.parseFloat(loginBean.getMoney())<=0){
			//余额不大于0时，改变颜色
			myaccount_money.setTextColor(this.getResources().getColor(R.color.red));
		}
	}

	@OnClick(R.id.goto_recharge)
	public void goto_rechargeClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, RechargeActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.goto_incoming_detail)
	public void goto_incoming_detailClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, IncomingDetailActivity.class);
		startActivity(intent);
	}
}
