/*
 * Fetches the equipment-brand list with a GETBRAND request and shows it in a list view through
 * BrandInfoListAdapter. The request is made once from onCreate with serviceType "5", and the
 * adapter is created only after a successful response.
 */
package com.eldabex.act;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.adapter.BrandInfoListAdapter;
import com.eldabex.beans.BrandInfoItemAllBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class BrandInfoActivity extends BaseActivity {

	@ViewInject(R.id.brandinfo_listview)
	private ListView brandinfo_listview;

	private BrandInfoListAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brandinfo);
		TitleUtil.initTitle(BrandInfoActivity.this, "设备厂商");
		requestData();
	}

	/**
	 * A failed request leaves the list view without an adapter, so the screen stays empty.
	 */
	private void requestData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETBRAND");
		params.addBodyParameter("serviceType", "5");
		// Tells UtilHttp.post which list type onSuccess will cast the result to.
		Type type = new TypeToken<List<BrandInfoItemAllBean>>() {}.getType();
		UtilHttp.post(this, ConstantUrl.customerUrl, params, type, 
				new NetCallback() {
					@Override
					public void onSuccess(Object o) {
						List<BrandInfoItemAllBean> listBeans 
							= (List<BrandInfoItemAllBean>)o;
						listAdapter = new BrandInfoListAdapter(BrandInfoActivity.this, listBeans);
						brandinfo_listview.setAdapter(listAdapter);
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						
					}
				}
		);
	}
}
