/*
 * Test screen. Clicking the view with id goto_TestPagerStyleActivity starts
 * TestPagerStyleActivity.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.test.TestPagerStyleActivity;
import com.fenvetia.frame.BaseActivity;

import java.io.InputStream;

public class TestActivity extends BaseActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
	}
	
	private InputStream in;
	
	@OnClick(R.id.testBtn)
	public void testBtnClick(View v){
		
	}
	
	/**
	 * Called through the xUtils OnClick binding, not through a listener set up in this class.
	 */
	@OnClick(R.id.goto_TestPagerStyleActivity)
	public void goto_TestPagerStyleActivityClick(View v){
		Intent intent = new Intent();
		// setClass makes the Intent explicit, so it starts this app's TestPagerStyleActivity
		// directly.
		intent.setClass(this, TestPagerStyleActivity.class);
		startActivity(intent);
	}

}
