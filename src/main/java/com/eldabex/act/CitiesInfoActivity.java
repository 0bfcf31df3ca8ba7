/*
 * Asks the server for the open provinces (fun GETPROVINCE, serviceType 5) as soon as it is created
 * and shows their names in a plain list. Tapping a row starts AreasInfoActivity for a result,
 * passing that province's id and name. When any result comes back, the activity finishes only if
 * the shared CommonUtil.OpenArea now holds a value, so returning from the city screen without one
 * leaves the user on this list.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.beans.SelectCityProvinceBean;
import com.eldabex.util.CommonUtil;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 选择开通省份，再由 AreasInfoActivity 选择城市
 */
public class CitiesInfoActivity extends BaseActivity {

	@ViewInject(R.id.citiesinfo_listview)
	private ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citiesinfo);
		TitleUtil.initTitle(this, "选择省份");
		// The list stays empty until the response arrives, and each onCreate sends the request
		// again.
		requestProvinces();
	}

	private void requestProvinces() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETPROVINCE");
		params.addBodyParameter("serviceType", "5");
		Type type = new TypeToken<List<SelectCityProvinceBean>>() {}.getType();
		UtilHttp.post(this, ConstantUrl.commonUrl, params, type, new NetCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object obj) {
				// Kept final so the click listener below reads the same list the adapter was built
				// from; row position i matches beans index i because items is filled in the same
				// order.
				final List<SelectCityProvinceBean> beans = (List<SelectCityProvinceBean>) obj;
				String[] items = new String[beans.size()];
				for (int i = 0; i < items.length; i++) {
					items[i] = beans.get(i).getPROVINCENAME();
				}
				listview.setAdapter(new ArrayAdapter<String>(CitiesInfoActivity.this,
						android.R.layout.simple_list_item_1, items));
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent();
						intent.putExtra("provinceid", beans.get(position).getPROVINCESID());
						intent.putExtra("provincename", beans.get(position).getPROVINCENAME());
						intent.setClass(CitiesInfoActivity.this, AreasInfoActivity.class);
						// Request code 1 is never checked on return, because onActivityResult
						// looks only at CommonUtil.OpenArea.
						startActivityForResult(intent, 1);
					}
				});
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// AreasInfoActivity 选中城市后写入 CommonUtil.OpenArea 并关闭
		if (!NormalUtils.isEmpty(CommonUtil.OpenArea)) {
			finish();
		}
	}
}
