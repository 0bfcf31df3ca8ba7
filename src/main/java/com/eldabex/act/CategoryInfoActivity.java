/*
 * Loads the equipment categories for the brand id passed in the selected_brand_id extra and lists
 * them through CategoryInfoListAdapter. onCreate sends the request only when that extra is present
 * and non-empty. On success a fixed "其他" (other) entry is added after the server's categories, and
 * then the adapter is created.
 */
package com.eldabex.act;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.adapter.CategoryInfoListAdapter;
import com.eldabex.beans.CategoryBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class CategoryInfoActivity extends BaseActivity {

	@ViewInject(R.id.categoryinfo_listview)
	private ListView categoryinfo_listview;

	private CategoryInfoListAdapter listAdapter;

	/**
	 * Sent as the serviceType body parameter.
	 */
	private String PRODUCT_TYPE = "5";

	/**
	 * Never changed in this class, so the page-1 branch in onSuccess runs on every successful
	 * response.
	 */
	private int pageIndexCategory = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categoryinfo);
		TitleUtil.initTitle(CategoryInfoActivity.this, "设备类型");
		if(getIntent()!=null && !NormalUtils.isEmpty(getIntent().getStringExtra("selected_brand_id"))){
			requestData();
		}
	}

	private void requestData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "category");
		params.addBodyParameter("BRAND_ID", getIntent().getStringExtra("selected_brand_id"));
		params.addBodyParameter("N", "");
		params.addBodyParameter("serviceType", PRODUCT_TYPE);

		Type typeAT = new TypeToken<List<CategoryBean>>() {}.getType();
		UtilHttp.post(CategoryInfoActivity.this, ConstantUrl.wpUrl, params,
				typeAT, 
				new NetCallback() {
					@Override
					public void onSuccess(Object o) {
						List<CategoryBean> responseBeans = (List<CategoryBean>) o;
						// The added entry has id 100000000 and always comes last; responseBeans
						// must be a mutable list, or add throws.
						CategoryBean qita = new CategoryBean();
						qita.setId("100000000");
						qita.setCategoryName("其他");
						responseBeans.add(qita);
						if (pageIndexCategory == 1) {
							listAdapter = new CategoryInfoListAdapter(CategoryInfoActivity.this, 
									responseBeans);
							categoryinfo_listview.setAdapter(listAdapter);
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
					}
				});
	}
}
