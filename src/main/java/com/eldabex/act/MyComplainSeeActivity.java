/*
 * Shows the complaint-view layout under the title 查看投诉 and has no behavior of its own.
 */
package com.eldabex.act;

import android.os.Bundle;

import com.valbevio.R;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;

public class MyComplainSeeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycomplain_see);
		TitleUtil.initTitle(this, "查看投诉");
	}
}
