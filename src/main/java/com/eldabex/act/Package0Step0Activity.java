/*
 * Builds the first package step, where the user picks a device category, a fault symptom and a
 * service level and is shown a reference price. onCreate loads the categories into a row of
 * tappable views. Tapping a category resets the fault and price state and fires requestFault and
 * requestPrice together. requestPrice stores the first returned price record and only then calls
 * requestServiceLevel, whose tappable items multiply that record's current price by the level's
 * rate. nextClick checks that a fault was picked and a price computed, then hands every selection
 * to Package0Step1Activity as Intent extras.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.FaultHandlePriceBean;
import com.eldabex.beans.GoodFaultBean;
import com.eldabex.beans.ServiceCategoryBean;
import com.eldabex.beans.SlaTypeBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 套餐-选择设备类型、故障现象和服务等级
 */
public class Package0Step0Activity extends BaseActivity {

    @ViewInject(R.id.tecsupport_guzhang_category_layout)
    private LinearLayout tecsupport_guzhang_category_layout;// 设备类型

    @ViewInject(R.id.tecsupport_guzhang_fault_layout)
    private LinearLayout tecsupport_guzhang_fault_layout;// 故障现象

    @ViewInject(R.id.tecsupport_guzhang_desc)
    private EditText tecsupport_guzhang_desc;// 具体故障描述

    @ViewInject(R.id.tecsupport_guzhang_servicelevel_layout)
    private LinearLayout tecsupport_guzhang_servicelevel_layout;// 服务级别

    @ViewInject(R.id.tecsupport_guzhang_price)
    private TextView tecsupport_guzhang_price;// 参考价格

    /**
     * Holds the last loaded category once the list arrives, then whichever category is tapped.
     */
    private ServiceCategoryBean selectedCategoryBean;// 选中设备类型

    private GoodFaultBean seletedGoodFaultBean;// 选择故障现象

    /**
     * Holds the last loaded level once the list arrives, then the level tapped while a price
     * record is present.
     */
    private SlaTypeBean selectedSlaTypeBean;// 选中服务等级

    /**
     * First element of the price reply. It is null until requestPrice succeeds and is cleared
     * again on each category tap.
     */
    private FaultHandlePriceBean faultHandlePriceBean;// 故障处理价格

    /**
     * Product of the current price and the level rate. A value of 0 means no level has been priced
     * since the last category tap, which nextClick treats as no choice.
     */
    private double selectedPrice;// 选中的价格

    /**
     * Sent as PRODUCT_TYPE in both the price request and the service level request.
     */
    private String PRODUCT_TYPE = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package0_step0);
        TitleUtil.initTitle(this, "套餐");

        RequestParams categoryParams = new RequestParams();// 设备分类
        // The "fun" value picks the server operation. The reply is parsed through the type token
        // into a list of ServiceCategoryBean.
        categoryParams.addBodyParameter("fun", "Service_category");
        Type categoryParamsType = new TypeToken<List<ServiceCategoryBean>>() {
        }.getType();
        UtilHttp.post(this, ConstantUrl.goodUrl, categoryParams, categoryParamsType, new NetCallback() {

            @Override
            public void onSuccess(Object o) {
                List<ServiceCategoryBean> responseBeans = (List<ServiceCategoryBean>) o;
                for (int i = 0; i < responseBeans.size(); i++) {
                    View view = View.inflate(Package0Step0Activity.this, R.layout.layout_hscrollview_text_item, null);
                    TextView textView = (TextView) view.findViewById(R.id.hscrollview_item_tv);
                    final ServiceCategoryBean bean = responseBeans.get(i);
                    textView.setText(bean.getCategoryName());
                    // This runs for every item, so after the loop the last category is the
                    // selection even before any tap.
                    selectedCategoryBean = bean;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            selectedCategoryBean = bean;
                            // Clearing the fault, the price record and the price forces the user
                            // to pick a fault and a level again for the new category.
                            seletedGoodFaultBean = null;
                            faultHandlePriceBean = null;
                            selectedPrice = 0;
                            // Both requests go out together, and their replies may arrive in
                            // either order.
                            requestFault(bean.getId());
                            requestPrice(bean.getId());
                        }
                    });

                    tecsupport_guzhang_category_layout.addView(view);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void requestFault(String id) {
        // Cleared before the request, so the previous category's faults disappear even if this
        // request fails.
        tecsupport_guzhang_fault_layout.removeAllViews();

        RequestParams slatypeParams = new RequestParams();
        slatypeParams.addBodyParameter("fun", "Fault");
        // The tapped category id is sent as fault_type.
        slatypeParams.addBodyParameter("fault_type", id);
        Type slatypeParamsType = new TypeToken<List<GoodFaultBean>>() {
        }.getType();
        UtilHttp.post(this, ConstantUrl.goodUrl, slatypeParams, slatypeParamsType,

        new NetCallback() {

            public void onSuccess(Object o) {
                List<GoodFaultBean> responseBeans = (List<GoodFaultBean>) o;
                for (int i = 0; i < responseBeans.size(); i++) {
                    View view = View.inflate(Package0Step0Activity.this, R.layout.layout_hscrollview_text_item, null);
                    TextView textView = (TextView) view.findViewById(R.id.hscrollview_item_tv);
                    final GoodFaultBean bean = responseBeans.get(i);
                    textView.setText(bean.getFaultName());
                    view.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            // Only a tap sets the fault. Because faults load only after a category
                            // tap, a non-null fault also means a category was really tapped.
                            seletedGoodFaultBean = bean;
                        }
                    });
                    tecsupport_guzhang_fault_layout.addView(view);
                }
            }

            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void requestPrice(String id) {
        RequestParams faultHandleParams = new RequestParams();
        faultHandleParams.addBodyParameter("fun", "PRO");
        faultHandleParams.addBodyParameter("WP_SERVICE_CATEGORY_ID", id);
        faultHandleParams.addBodyParameter("PRODUCT_TYPE", PRODUCT_TYPE);
        // Sent with the category id and PRODUCT_TYPE. The reply is expected as a list of
        // FaultHandlePriceBean.
        faultHandleParams.addBodyParameter("N", "1");
        Type faultHandleParamsType = new TypeToken<List<FaultHandlePriceBean>>() {
        }.getType();
        UtilHttp.post(this, ConstantUrl.serviceUrl, faultHandleParams, faultHandleParamsType, new NetCallback() {

            public void onSuccess(Object o) {
                List<FaultHandlePriceBean> faultHandlePriceBeans = (List<FaultHandlePriceBean>) o;
                // Only the first record of the reply is used.
                faultHandlePriceBean = faultHandlePriceBeans.get(0);
                // Levels are loaded only after the price record is stored, so a level tapped from
                // this list normally finds a record to price against.
                requestServiceLevel();
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void requestServiceLevel() {
        // Cleared so that a later category tap rebuilds the levels instead of appending a second
        // set.
        tecsupport_guzhang_servicelevel_layout.removeAllViews();

        RequestParams slatypeParams = new RequestParams();
        slatypeParams.addBodyParameter("fun", "SLATYPE");
        slatypeParams.addBodyParameter("PRODUCT_TYPE", PRODUCT_TYPE);
        Type slatypeParamsType = new TypeToken<List<SlaTypeBean>>() {
        }.getType();
        UtilHttp.post(this, ConstantUrl.serviceUrl, slatypeParams, slatypeParamsType,

        new NetCallback() {

            public void onSuccess(Object o) {
                List<SlaTypeBean> responseBeans = (List<SlaTypeBean>) o;

                for (int i = 0; i < responseBeans.size(); i++) {
                    View view = View.inflate(Package0Step0Activity.this, R.layout.layout_text_wrapcontent, null);
                    TextView textView = (TextView) view.findViewById(R.id.text);
                    final SlaTypeBean bean = responseBeans.get(i);
                    textView.setText(bean.getTypeName());
                    // As with categories, the last level becomes the default selection, but
                    // selectedPrice stays 0 until a tap.
                    selectedSlaTypeBean = bean;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // If a newer category tap cleared the record and its price reply has
                            // not come back yet, the tap keeps the old selection and price and
                            // only shows the memo.
                            if (faultHandlePriceBean != null) {
                                selectedSlaTypeBean = bean;

                                double currentPrice = Double.parseDouble(faultHandlePriceBean.getCurrentPrice());
                                double priceRate = Double.parseDouble(bean.getPriceRate());
                                // Example: a current price of "200" and a rate of "0.8" give
                                // 160.0, shown as 参考价格：160.0 and stored in selectedPrice.
                                double price = currentPrice * priceRate;
                                selectedPrice = price;
                                tecsupport_guzhang_price.setText("参考价格：" + price);
                            }
                            // The level memo is shown on every tap, whether or not a price was
                            // computed.
                            Toast.makeText(Package0Step0Activity.this, bean.getTypeMemo(), Toast.LENGTH_SHORT).show();
                        }
                    });
                    tecsupport_guzhang_servicelevel_layout.addView(view);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }
    
    @OnClick(R.id.btn_nextstep)
    public void nextClick(View v) {
        // The fault is checked before the price, so the user is told to pick the symptom first.
        // Both checks pass only after a category tap, a fault tap and then a priced level tap.
        if (seletedGoodFaultBean == null) {
            Toast.makeText(this, "请先选择故障现象", Toast.LENGTH_SHORT).show();
        } else if (selectedPrice == 0) {
            Toast.makeText(this, "请先选择服务级别，会给出相应的参考价格", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("guzhang_devicetype", selectedCategoryBean);
            intent.putExtra("guzhang_xianxiang", seletedGoodFaultBean);
            // The free-text description is optional and is sent trimmed, possibly empty.
            intent.putExtra("guzhang_desc", tecsupport_guzhang_desc.getText().toString().trim());
            intent.putExtra("guzhang_servicelevel", selectedSlaTypeBean);
            // The price is sent as a string made by concatenation, so 160.0 becomes "160.0".
            intent.putExtra("guzhang_price", selectedPrice + "");
            intent.setClass(this, Package0Step1Activity.class);
            startActivity(intent);
        }
    }
}
