/*
 * Shows the device manufacturer list: onCreate sets the layout and title, then posts a GETBRAND
 * request with serviceType "2". On success the returned list is wrapped in FixBrandInfoListAdapter
 * and set on the list view, and a failure is ignored, which leaves the list empty.
 */
package com.eldabex.act;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.adapter.FixBrandInfoListAdapter;
import com.eldabex.beans.BrandInfoItemAllBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 设备厂商信息
 *
 */
public class FixBrandInfoActivity extends BaseActivity {

    @ViewInject(R.id.fix_brandinfo_listview)
    private ListView fix_brandinfo_listview;
    /**
     * Created only in the success callback, so it stays null until the first response arrives.
     */
    private FixBrandInfoListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixbrandinfo);

        TitleUtil.initTitle(this, "设备厂商");

        requestData();
    }

    /**
     * 设备厂商详细列表
     */
    private void requestData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("fun", "GETBRAND");
        // Sends service type "2" to pick which manufacturers the server returns.
        params.addBodyParameter("serviceType", "2");
        Type type = new TypeToken<List<BrandInfoItemAllBean>>() {
        }.getType();
        UtilHttp.post(this, ConstantUrl.customerUrl, params, type, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                // The callback's object is cast to the list type given by the TypeToken above.
                List<BrandInfoItemAllBean> listBeans = (List<BrandInfoItemAllBean>) o;
                listAdapter = new FixBrandInfoListAdapter(FixBrandInfoActivity.this, listBeans);
                fix_brandinfo_listview.setAdapter(listAdapter);
            }

            // Nothing is shown on failure, and no retry is made.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }
}
