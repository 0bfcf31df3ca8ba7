/*
 * Collects the remaining details of a device-repair order for the products chosen on the previous
 * screen, then submits it. On creation it reads the selected products from the intent extras and
 * lists them. It then fires three posts: one for the service level, one for the logged-in
 * customer's return addresses and one for the repair centres that fit the product ids. Their
 * callbacks fill the shared fields selectedSlaTypeBean, addressBeans, incept_id, centerBeans and
 * selectedCenterBean, which nextClick checks before it builds one JSON order line per product and
 * posts the order. Return addresses can also be replaced by results from the address-list and
 * address-form screens, which arrive through onActivityResult.
 */
package com.eldabex.act;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.adapter.SelectedFixProListAdapter;
import com.eldabex.beans.AddOrderBean;
import com.eldabex.beans.Fix0SelectedFixProBean;
import com.eldabex.beans.Fix1CenterBean;
import com.eldabex.beans.InceptAddressBean;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.SlaTypeBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.eldabex.widgets.ScrollListView;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UtilHttp;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备维修选择服务中心
 *
 */
public class Fix1Activity extends BaseActivity {
    @ViewInject(R.id.fix1_listview)
    private ScrollListView fix1_listview;
    /**
     * The checked button in this group decides selectedFixType, which later becomes REPAIR_TYPE in
     * each order line.
     */
    @ViewInject(R.id.fix1_fixtype_rgroup)
    private RadioGroup fix1_fixtype_rgroup;

    /**
     * Shows the memo of the first service level returned by the SLATYPE request.
     */
    @ViewInject(R.id.fix1_servicelevel_desc)
    private TextView fix1_servicelevel_desc;
    /**
     * Emptied and refilled by refreshCenterList, with one inflated row per repair centre.
     */
    @ViewInject(R.id.fix1_center_layout)
    private LinearLayout fix1_center_layout;

    /**
     * Tapping this text opens the terms screen; the checkbox below must be ticked before nextClick
     * will submit.
     */
    @ViewInject(R.id.tecsupport_weixiu_declare_text)
    private TextView tecsupport_weixiu_declare_text;
    @ViewInject(R.id.tecsupport_weixiu_declare_cb)
    private CheckBox tecsupport_weixiu_declare_cb;

    @ViewInject(R.id.fix1_desc_tv)
    private TextView fix1_desc_tv;
    @ViewInject(R.id.fix1_desc_et)
    private EditText fix1_desc_et;
    @ViewInject(R.id.fix1_tip)
    private TextView fix1_tip;
    @ViewInject(R.id.fix1_fix_layout)
    private View fix1_fix_layout;

    /**
     * Created only in RefLoad, which runs from the order request's onStart; the order callbacks
     * dismiss it.
     */
    private ProgressDialog progressDialog;

    /**
     * Gets its click listener only after a successful address response, so tapping it earlier does
     * nothing here.
     */
    @ViewInject(R.id.orderconfirm_incept_layout)
    private View orderconfirm_incept_layout;
    /**
     * 收货人姓名
     */
    @ViewInject(R.id.orderconfirm_incept_name)
    private TextView orderconfirm_incept_name;
    /**
     * 收货人电话
     */
    @ViewInject(R.id.orderconfirm_incept_phone)
    private TextView orderconfirm_incept_phone;
    /**
     * 收货地址
     */
    @ViewInject(R.id.orderconfirm_incept_address)
    private TextView orderconfirm_incept_address;
    /**
     * 收货邮编
     */
    @ViewInject(R.id.orderconfirm_incept_postcode)
    private TextView orderconfirm_incept_postcode;

    /**
     * Return addresses from the SELADDRESS response; null until the first success, and the
     * positions returned by the address list index into it.
     */
    private List<InceptAddressBean> addressBeans;
    /**
     * Sent to the address form as "1" while no address list has loaded, and "2" once one has.
     */
    private String isFirst;

    /**
     * Sent with the SLATYPE request and as product_type in every order line.
     */
    private String PRODUCT_TYPE = "2";
    /**
     * Id of the chosen return address; nextClick refuses to submit while it is empty. It is set
     * from the first loaded address, from a list pick or from the address form.
     */
    private String incept_id;

    /**
     * Repair centres from the RE_CENTER response; null if that request has not succeeded.
     */
    private List<Fix1CenterBean> centerBeans;

    /**
     * Kept in step with the checked centre row by refreshCenterList; nextClick returns silently
     * while it is null.
     */
    private Fix1CenterBean selectedCenterBean;

    /**
     * Always the first element of the SLATYPE response; the user is not offered a choice.
     */
    private SlaTypeBean selectedSlaTypeBean;

    /**
     * Products passed in by the caller under "selected_fixpro_beans"; both the centre request and
     * the order body are built from it.
     */
    private List<Fix0SelectedFixProBean> selectedFixProBeans;

    /**
     * 送修方式
     */
    private String selectedFixType = "快递寄送";

    /**
     * Sets the layout, title and visible fields, then loads the product list from the extras
     * before requestData, which reads selectedFixProBeans.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix1);

        TitleUtil.initTitle(this, "设备维修服务");

        fix1_fix_layout.setVisibility(View.VISIBLE);
        fix1_desc_tv.setText("故障描述:");
        fix1_desc_et.setHint("请简单描述故障现象");

        fix1_tip.setVisibility(View.VISIBLE);

        // Expects the launching intent to carry extras with a serializable list under this key.
        selectedFixProBeans = (List<Fix0SelectedFixProBean>) getIntent().getExtras().getSerializable("selected_fixpro_beans");

        SelectedFixProListAdapter adapter = new SelectedFixProListAdapter(this, selectedFixProBeans);
        fix1_listview.setAdapter(adapter);

        requestData();
        // 送修方式单选按钮选择
        fix1_fixtype_rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button id to its Chinese label (express shipping or customer
                // drop-off); any other id keeps the previous value.
                switch (checkedId) {
                    case R.id.fix1_fixtype_rbtn0:// 快递寄送
                        selectedFixType = "快递寄送";
                        break;
                    case R.id.fix1_fixtype_rbtn1:// 客户送修
                        selectedFixType = "客户送修";
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 请求服务中心列表，服务级别
     */
    private void requestData() {
        // The three requests run independently, so their callbacks may arrive in any order; each
        // one writes only its own fields.
        requestServiceLevel();
        requestAddress(true);

        RequestParams centerParams = new RequestParams();
        centerParams.addBodyParameter("fun", "RE_CENTER");
        // Joins the product ids with commas and no trailing comma, e.g. ids 5, 8, 9 become
        // "5,8,9".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedFixProBeans.size(); i++) {
            if (i == selectedFixProBeans.size() - 1) {
                sb.append(selectedFixProBeans.get(i).getId());
            } else {
                sb.append(selectedFixProBeans.get(i).getId()).append(",");
            }
        }
        centerParams.addBodyParameter("idList", "" + sb.toString());
        Type centerType = new TypeToken<List<Fix1CenterBean>>() {
        }.getType();
        UtilHttp.post(this, ConstantUrl.goodUrl, centerParams, centerType, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                // Stores the centres and draws them with the first one checked, which also sets
                // selectedCenterBean.
                centerBeans = (List<Fix1CenterBean>) o;
                refreshCenterList(0);
            }

            // A failure is ignored, so centerBeans and selectedCenterBean stay null and the next
            // button does nothing.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * 请求服务等级
     */
    private void requestServiceLevel() {
        RequestParams slatypeParams = new RequestParams();
        slatypeParams.addBodyParameter("fun", "SLATYPE");
        slatypeParams.addBodyParameter("PRODUCT_TYPE", PRODUCT_TYPE);
        Type slatypeParamsType = new TypeToken<List<SlaTypeBean>>() {
        }.getType();
        UtilHttp.post(this, ConstantUrl.serviceUrl, slatypeParams, slatypeParamsType, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                // The first service level is taken as the selected one and its memo is displayed.
                List<SlaTypeBean> responseBeans = (List<SlaTypeBean>) o;
                selectedSlaTypeBean = responseBeans.get(0);
                fix1_servicelevel_desc.setText(responseBeans.get(0).getTypeMemo());

            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * Checks in a fixed order: login, centre, service level, return address, accepted terms. The
     * first failing check stops the submit, and only a missing login opens another screen.
     */
    @OnClick(R.id.fix1_next)
    public void nextClick(View v) {
        LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
        if (loginBean == null) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (selectedCenterBean == null) {
            return;
        }
        if (selectedSlaTypeBean == null) {
            Toast.makeText(this, "请先选择服务级别", Toast.LENGTH_SHORT).show();
            return;
        }
        if (NormalUtils.isEmpty(incept_id)) {
            Toast.makeText(this, "请选择返还地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!tecsupport_weixiu_declare_cb.isChecked()) {
            Toast.makeText(this, "同意服务条款后才能提交订单", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("fun", "ADDORDER");

        JSONObject paramObject = new JSONObject();
        JSONArray paramArray = new JSONArray();
        // Builds one JSON object per selected product. Each copy repeats the same service level,
        // customer, address, centre, repair type and description, and only the count and product
        // id differ, so two products give a Data array of two objects.
        for (int i = 0; i < selectedFixProBeans.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The count is sent as a string.
                jsonObject.put("product_count", selectedFixProBeans.get(i).getNumber() + "");
                jsonObject.put("product_id", selectedFixProBeans.get(i).getId());
                jsonObject.put("sla_type_id", selectedSlaTypeBean.getId());
                jsonObject.put("product_type", PRODUCT_TYPE);
                jsonObject.put("wc_customer_id", loginBean.getId());
                jsonObject.put("customer_address_id", incept_id);
                // Fields that a repair order does not use are sent as empty strings.
                jsonObject.put("PRO_PACKAGE_ID", "");

                // Express shipping becomes REPAIR_TYPE "1" and customer drop-off becomes "2".
                if ("快递寄送".equals(selectedFixType)) {
                    jsonObject.put("REPAIR_TYPE", "1");
                } else if ("客户送修".equals(selectedFixType)) {
                    jsonObject.put("REPAIR_TYPE", "2");
                }

                jsonObject.put("REPAIR_CENTER_ID", selectedCenterBean.getId());
                jsonObject.put("RENT_TIME", "");

                jsonObject.put("customer_desc", fix1_desc_et.getText().toString().trim());
                jsonObject.put("wp_service_category_id", "");

                paramArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            paramObject.put("Data", paramArray);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The body field carries the whole object, shaped as {"Data":[...]}.
        params.addBodyParameter("jsonDetail", paramObject.toString());
        Type typeAT = new TypeToken<List<AddOrderBean>>() {
        }.getType();
        UtilHttp.post(this, ConstantUrl.orderUrl, params, typeAT, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                // The dialog was created by RefLoad in onStart before the response arrived.
                progressDialog.dismiss();
                List<AddOrderBean> responseBeans = (List<AddOrderBean>) o;
                // The order number shown to the user comes from the first element of the response
                // list.
                AddOrderBean addOrderBean = responseBeans.get(0);
                AlertDialog.Builder builder = new AlertDialog.Builder(Fix1Activity.this);
                if ("快递寄送".equals(selectedFixType)) {
                    builder.setMessage("您的订单号：" + addOrderBean.getOrder_no() + "，请尽快将您的设备寄送给我们，并在“我的订单”中提交寄送设备快递信息！");
                } else if ("客户送修".equals(selectedFixType)) {
                    builder.setMessage("您的订单号：" + addOrderBean.getOrder_no() + "，请尽快将您的设备运送给我们。");
                }
                builder.setTitle("订单提交成功");
                // The dialog is not cancelable, so this button, which opens SZHomeActivity, is its
                // only way out.
                builder.setPositiveButton("返回首页", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(Fix1Activity.this, SZHomeActivity.class);
                        startActivity(intent);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                progressDialog.dismiss();
                Toast.makeText(Fix1Activity.this, "订单提交失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }

            // This case only dismisses the progress dialog and shows no toast.
            @Override
            public void onFailResult0(HttpException error, String msg) {
                progressDialog.dismiss();
            }

            // Shows the progress dialog before the request goes out, so the success and failure
            // paths have a dialog to dismiss.
            @Override
            public void onStart() {
                RefLoad(Fix1Activity.this);
            }
        });
    }

    @OnClick(R.id.tecsupport_weixiu_declare_text)
    public void tecsupport_weixiu_declare_textClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, TecSupportWeixiuDeclareActivity.class);
        startActivity(intent);
    }

    /**
     * The centre radio buttons sit in separately inflated rows rather than one RadioGroup, so a
     * single selection is kept by rebuilding every row on each tap. For example, with three
     * centres, tapping the second redraws all three with only row 1 checked and showing its
     * contact details.
     */
    private void refreshCenterList(int position) {
        fix1_center_layout.removeAllViews();
        for (int i = 0; i < centerBeans.size(); i++) {
            View view = View.inflate(this, R.layout.layout_center_item, null);
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.fix1_center_rbtn);
            View fix1_center_detail = view.findViewById(R.id.fix1_center_detail);
            if (i == position) {// 被选中的
                radioButton.setChecked(true);
                fix1_center_detail.setVisibility(View.VISIBLE);
            } else {
                radioButton.setChecked(false);
                fix1_center_detail.setVisibility(View.GONE);
            }

            final Fix1CenterBean bean = centerBeans.get(i);
            radioButton.setText(bean.getCenterName());

            TextView fix1_center_name = (TextView) view.findViewById(R.id.fix1_center_name);
            TextView fix1_center_phone = (TextView) view.findViewById(R.id.fix1_center_phone);
            TextView fix1_center_address = (TextView) view.findViewById(R.id.fix1_center_address);
            TextView fix1_center_postcode = (TextView) view.findViewById(R.id.fix1_center_postcode);

            fix1_center_name.setText("联系人:" + bean.getLinkman());
            fix1_center_phone.setText("电话:" + bean.getLinknum());
            fix1_center_address.setText("地址:" + bean.getAddress());
            fix1_center_postcode.setText("邮编:" + bean.getPostcode());


            // Captures the loop index so that the click listener can rebuild the list with this
            // row selected.
            final int temp = i;
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCenterBean = bean;
                    refreshCenterList(temp);
                }
            });
            fix1_center_layout.addView(view);
        }
        // Leaves selectedCenterBean pointing at the row drawn as checked.
        selectedCenterBean = centerBeans.get(position);
    }

    /**
     * 请求返回地址
     *
     * @param updateUI 是否要更新UI
     */
    private void requestAddress(final boolean updateUI) {
        // Without a stored login there is no customer id, so no request is made and addressBeans
        // stays null.
        LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
        // 未登录时没有可查询的地址
        if (loginBean == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("fun", "SELADDRESS");
        params.addBodyParameter("wc_customer_id", loginBean.getId());
        Type typeAT = new TypeToken<List<InceptAddressBean>>() {
        }.getType();
        UtilHttp.post(this, ConstantUrl.customerUrl, params, typeAT, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                addressBeans = (List<InceptAddressBean>) o;
                // When updateUI is false, the address just shown from the form result stays on
                // screen and only addressBeans is refreshed.
                if (updateUI) {
                    orderconfirm_incept_name.setText("收货人：" + addressBeans.get(0).getInceptName());
                    orderconfirm_incept_phone.setText("电话：" + addressBeans.get(0).getInceptPhone());
                    orderconfirm_incept_address.setText("收货地址："
                            + addressBeans.get(0).getInceptProvince() + addressBeans.get(0).getInceptCity() + addressBeans.get(0).getInceptDistrict() + addressBeans.get(0).getInceptAddress());
                    orderconfirm_incept_postcode.setText("邮编：" + addressBeans.get(0).getInceptPostcode());
                    incept_id = addressBeans.get(0).getId();
                }

                // Opens the address list with the current addresses and request code 201; the
                // chosen index comes back in onActivityResult.
                orderconfirm_incept_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("InceptAddressBean", (Serializable) addressBeans);
                        intent.putExtra("incept_address_title", "返还地址");
                        intent.putExtra("product_type", "2");
                        intent.setClass(Fix1Activity.this, InceptAddressListActivity.class);
                        startActivityForResult(intent, 201);
                    }
                });
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
            }
        });
    }

    /**
     * 填写客户设备返还地址
     */
    @OnClick(R.id.fix1_write_address_btn)
    public void goto_writeAddressClick(View v) {
        // Tells the address form whether any address list has been loaded yet.
        if (addressBeans == null) {
            isFirst = "1";
        } else {
            isFirst = "2";
        }
        Intent intent = new Intent();
        intent.putExtra("titlebar_text", "填写客户设备返还地址");
        intent.putExtra("isFirst", isFirst);
        intent.setClass(this, WriteAddressActivity.class);
        // Request code 200 matches the form-result branch in onActivityResult.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick from the address list (code 201, result 20) returns an index into addressBeans
        // under "addressresult", defaulting to 0, and that address becomes the shown one and
        // incept_id.
        if (requestCode == 201 && resultCode == 20 && addressBeans != null) {
            int position = data.getIntExtra("addressresult", 0);
            orderconfirm_incept_name.setText("收货人：" + addressBeans.get(position).getInceptName());
            orderconfirm_incept_phone.setText("电话：" + addressBeans.get(position).getInceptPhone());
            orderconfirm_incept_address.setText("收货地址："
                    + addressBeans.get(position).getInceptProvince() + addressBeans.get(position).getInceptCity() + addressBeans.get(position).getInceptDistrict() + addressBeans.get(position).getInceptAddress());
            orderconfirm_incept_postcode.setText("邮编：" + addressBeans.get(position).getInceptPostcode());
            incept_id = addressBeans.get(position).getId();
        } else if (requestCode == 200 && resultCode == 200 && data != null) {
            orderconfirm_incept_name.setText("收货人：" + data.getStringExtra("address_name"));
            orderconfirm_incept_phone.setText("电话：" + data.getStringExtra("address_phone"));
            orderconfirm_incept_address.setText("收货地址："
                    + data.getStringExtra("address_province") + data.getStringExtra("address_city") + data.getStringExtra("address_district") + data.getStringExtra("address_detail"));
            orderconfirm_incept_postcode.setText("邮编：" + data.getStringExtra("address_postcode"));
            incept_id = data.getStringExtra("address_id");
            requestAddress(false);
        }
    }

    /**
     * Creates a new cancelable dialog on each call, so the user can dismiss it with back while the
     * order request is still running.
     */
    private void RefLoad(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
}
