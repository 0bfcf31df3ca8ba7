/*
 * Lists device categories for the brand picked on the previous screen, loading them page by page
 * from ConstantUrl.wpUrl. onResume resets the page counter and loads page 1, and the pull-up
 * listener loads each next page through the same requestData. The request callback owns the list
 * state: page 1 replaces notyBeans and the adapter, later pages are appended, and only a success
 * advances pageIndexCategory.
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
import com.eldabex.adapter.FixCategoryInfoListAdapter;
import com.eldabex.beans.CategoryBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 设备请修 选择产品 选择类型
 * */
public class FixCategoryInfoActivity extends BaseActivity {
	@ViewInject(R.id.fix_categoryinfo_listview)
	private PullToRefreshListView fix_categoryinfo_listview;
	private List<CategoryBean> notyBeans;
	private FixCategoryInfoListAdapter listAdapter;
	/**
	 * Sent as serviceType with every request and fixed at "2" here.
	 */
	private String PRODUCT_TYPE = "2";
	/**
	 * Number of the next page to request; it starts at 1 and only a successful response advances
	 * it.
	 */
	private int pageIndexCategory = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fixcategoryinfo);
		TitleUtil.initTitle(this, "设备类型");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting here makes every return to the screen reload page 1, which rebuilds the list
		// instead of appending to it.
		pageIndexCategory = 1;
		requestData();
		fix_categoryinfo_listview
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
		params.addBodyParameter("fun", "category");
		params.addBodyParameter("BRAND_ID", getIntent().getStringExtra("selected_brand_id"));
		// Example: after page 1 succeeds the counter is 2, so the next pull-up sends N=2.
		params.addBodyParameter("N", pageIndexCategory + "");
		params.addBodyParameter("serviceType", PRODUCT_TYPE);
		Type type = new TypeToken<List<CategoryBean>>() {
		}.getType();
		UtilHttp.post(FixCategoryInfoActivity.this, ConstantUrl.wpUrl, params, type, new NetCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				// The refresh indicator is stopped on both success and failure.
				fix_categoryinfo_listview.onRefreshComplete();
				List<CategoryBean> responseBeans = (List<CategoryBean>) result;
				if (pageIndexCategory == 1) {
					notyBeans = responseBeans;
					listAdapter = new FixCategoryInfoListAdapter(FixCategoryInfoActivity.this, notyBeans);
					fix_categoryinfo_listview.setAdapter(listAdapter);
				} else {
					// Appends into the same list the adapter was built with, then asks the adapter
					// to redraw.
					notyBeans.addAll(responseBeans);
					listAdapter.RefreshData(pageIndexCategory, notyBeans);
					listAdapter.notifyDataSetChanged();
				}
				pageIndexCategory++;

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// The page counter is left unchanged, so the next pull-up retries the same page.
				fix_categoryinfo_listview.onRefreshComplete();

			}

		});
	}
}
