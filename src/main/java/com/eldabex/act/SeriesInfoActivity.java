/*
 * Lists device series for the brand and category ids passed as intent extras. onCreate calls
 * requestData only when both extras are non-empty. requestData posts a SERIESFAULT request with
 * the two ids and, on success, appends a fixed "其他" entry before binding the list to the ListView.
 * The failure callback is empty, so a failed request leaves the list blank.
 */
package com.eldabex.act;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.adapter.SeriesInfoListAdapter;
import com.eldabex.beans.GuzhangProductBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 设备系列列表
 * */
public class SeriesInfoActivity extends BaseActivity {

	private String PRODUCT_TYPE = "5";

	private SeriesInfoListAdapter listAdapter;

	/**
	 * Read only in the success callback. Nothing in this class changes it, so every successful
	 * response builds a new adapter.
	 */
	private int pageIndexCategory = 1;

	@ViewInject(R.id.seriesinfo_listview)
	private ListView seriesinfo_listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seriesinfo);
		TitleUtil.initTitle(SeriesInfoActivity.this, "设备系列");
		if (getIntent() != null) {
			if (!NormalUtils.isEmpty(getIntent().getStringExtra(
					"selected_brand_id"))
					&& !NormalUtils.isEmpty(getIntent().getStringExtra(
							"selected_category_id"))) {
				requestData();
			}
		}

	}

	private void requestData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "SERIESFAULT");
		params.addBodyParameter("category_id",
				getIntent().getStringExtra("selected_category_id"));
		params.addBodyParameter("brand_id",
				getIntent().getStringExtra("selected_brand_id"));
		Type typeAT = new TypeToken<List<GuzhangProductBean>>() {
		}.getType();
		UtilHttp.post(SeriesInfoActivity.this, ConstantUrl.serviceUrl, params,
				typeAT, new NetCallback() {
					@Override
					public void onSuccess(Object object) {
						super.onSuccess(object);
						List<GuzhangProductBean> responseBeans = (List<GuzhangProductBean>) object;
						// The extra item has a fixed id and the name "其他". It is added after the
						// server's entries, so it always shows last.
						GuzhangProductBean qita = new GuzhangProductBean();
						qita.setId("100000000");
						qita.setProductName("其他");
						responseBeans.add(qita);
						if (pageIndexCategory == 1) {
							listAdapter = new SeriesInfoListAdapter(
									SeriesInfoActivity.this, responseBeans);
							seriesinfo_listview.setAdapter(listAdapter);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}
}
