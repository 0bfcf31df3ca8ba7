/*
 * Opens the task detail screen and reads a task id ("sch_id") from the JSON string that JPush
 * places in the launching Intent's extras.
 */
package com.eldabex.act;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.valbevio.R;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接单页
 */
public class AcceptOrderActivity extends BaseActivity {

	private String schedule_id;// 任务Id
	private Bundle bundle;// 接收Bundle对象数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acceptorder);
		TitleUtil.initTitle(this, "任务详情");

		bundle = getIntent().getExtras();
		if (bundle != null) {

			JSONObject jsonObject = null;

			// The JSON is parsed only when the JPush extra key is present; a malformed string is
			// logged and leaves jsonObject null, so no id is read.
			if (bundle.containsKey(JPushInterface.EXTRA_EXTRA)) {

				String jsonString = bundle.getString(JPushInterface.EXTRA_EXTRA);
				try {
					jsonObject = new JSONObject(jsonString);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}// 返回的Json数据

			if (jsonObject != null) {

				if (jsonObject.has("sch_id")) {

					try {
						// schedule_id stays null when the key is missing or getString fails.
						schedule_id = jsonObject.getString("sch_id");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

		}

	}

}
