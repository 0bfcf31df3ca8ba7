/*
 * Lists product series for the category and brand picked on earlier screens, page by page from
 * ConstantUrl.wpUrl. onResume resets pageIndexSeries to 1 and loads the first page, and the
 * pull-up listener loads each next page through the same requestData. Page 1 replaces the list and
 * the adapter, later pages are appended, and only a success advances the counter.
 */
package com.eldabex.act;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.adapter.FixSeriesInfoListAdapter;
import com.eldabex.beans.MyDeviceSeriesBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 设备请修 选择产品 选择系列
 * */
public class FixSeriesInfoActivity extends BaseActivity {
	@ViewInject(R.id.fix_seriesinfo_listview)
	private PullToRefreshListView fix_seriesinfo_listview;
	private List<MyDeviceSeriesBean> notyBeans;
	private FixSeriesInfoListAdapter listAdapter;
	/**
	 * Sent as serviceType with each request and fixed at "2".
	 */
	private String PRODUCT_TYPE = "2";
	private int pageIndexSeries = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fixseriesinfo);
		TitleUtil.initTitle(this, "设备系列");
	}

	@Override
	protected void onResume() {
		super.onResume();
		pageIndexSeries = 1;
		requestData();
		fix_seriesinfo_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase arg0) {

					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase arg0) {
						requestData();
					}
				});
	}

	/**
	 * 请求数据
	 * */
	private void requestData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "SERIES");
		// Both IDs come from the launching intent, and the request also carries the page number as
		// N.
		params.addBodyParameter("category_id", getIntent().getStringExtra("selected_category_id"));
		params.addBodyParameter("brand_id", getIntent().getStringExtra("selected_brand_id"));
		params.addBodyParameter("N", pageIndexSeries + "");
		params.addBodyParameter("serviceType", PRODUCT_TYPE);
		Type type = new TypeToken<List<MyDeviceSeriesBean>>() {
		}.getType();
		UtilHttp.post(FixSeriesInfoActivity.this, ConstantUrl.wpUrl, params, type, new NetCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				fix_seriesinfo_listview.onRefreshComplete();
				List<MyDeviceSeriesBean> responseBeans = (List<MyDeviceSeriesBean>) result;
				if (pageIndexSeries == 1) {
					notyBeans = responseBeans;
					// The adapter gets responseBeans, which is the same list object now held in
					// notyBeans, so later addAll calls grow the list the adapter holds.
					listAdapter = new FixSeriesInfoListAdapter(FixSeriesInfoActivity.this,responseBeans);
					fix_seriesinfo_listview.setAdapter(listAdapter);
				} else {
					// Example: with 20 rows shown and the counter at 2, a page of 10 rows gives 30
					// rows, and the counter then becomes 3.
					notyBeans.addAll(responseBeans);
					listAdapter.RefreshData(pageIndexSeries, notyBeans);
					listAdapter.notifyDataSetChanged();
				}
				pageIndexSeries++;
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure the counter is unchanged, so the next pull-up asks for the same page
				// again.
				fix_seriesinfo_listview.onRefreshComplete();
			}

		});
	}

}
