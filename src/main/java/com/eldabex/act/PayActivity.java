/*
 * Shows the payment screen for one order. onCreate reads the order id, order number and sum from
 * the launching intent, then posts two independent requests: the reply to one fills the order rows
 * and the payable total, and the reply to the other makes each supported payment button visible.
 * Each payment button first enforces the terms checkbox for product type 8. It then sends the
 * order number, or failing that the order id, to an Alipay order request, a WeChat pay request, a
 * union-pay helper, a balance payment with an SMS code, or a transfer screen. Results come back
 * through mHandler for Alipay, through CommonUtil's static fields read in onResume for WeChat, and
 * through onActivityResult for the rest; the success paths handled here each open
 * showPaySuccessDialog.
 */
package com.eldabex.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.AlipayBean;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.NormalBean;
import com.eldabex.beans.PayOrderDetailBean;
import com.eldabex.beans.PayTypeBean;
import com.eldabex.beans.WeixinPayBean;
import com.eldabex.util.CommonUtil;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.ThirdPayUtils;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.UtilsLog;
import com.fenvetia.frame.alipay.PayResult;
import com.fenvetia.frame.alipay.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式，支持的有 微信 支付宝，银联 余额，对公转账
 */
public class PayActivity extends BaseActivity {

    /**
     * Order id from the intent extra "order_id"; requests use it as the order key only when
     * orderNo is empty. The remit and invoice screens receive orderNo alone.
     */
    private String  orderId    ;
    /**
     * Preferred order key, taken from the intent extra "order_no". If that is empty, requestData
     * fills it from the first detail row, so clicks made before that reply arrives may still see
     * it empty. It also titles the success dialog and becomes out_trade_no in getOrderInfo.
     */
    private String  orderNo     ;
    /**
     * Sum passed by the caller; when it is non-null it is shown as the payable amount in place of
     * the computed num.
     */
    private String  Order_sum   ;
    /**
     * Running total of every detail row's order sum, added up by requestData and never reset;
     * pay() does nothing while it is zero or less.
     */
    private double  num         = 0 ;
    /**
     * Trimmed product type of the last detail row processed, because each row overwrites it; every
     * payment-button handler compares it with "8" to decide whether the terms checkbox must be
     * ticked.
     */
    private String  producttype ;
    /**
     * WeChat API handle created and registered in onCreate and used by order_pay_btn_weixinClick
     * to send the PayReq.
     */
    IWXAPI   msgApi      ;

    /**
     * requestPayType only ever sets these five buttons to VISIBLE and never hides one, so a button
     * the server does not list keeps whatever visibility the layout gives it.
     */
    @ViewInject(R.id.order_pay_btn_weixin   ) private View      order_pay_btn_weixin        ;// 微信支付
    @ViewInject(R.id.order_pay_btn_alipay   ) private View      order_pay_btn_alipay        ;// 支付宝支付
    @ViewInject(R.id.order_pay_btn_upomp    ) private View      order_pay_btn_upomp         ;// 银联支付
    @ViewInject(R.id.order_pay_btn_balance  ) private View      order_pay_btn_balance       ;// 余额支付
    @ViewInject(R.id.order_pay_btn_remit    ) private View      order_pay_btn_remit         ;// 对公转账
    @ViewInject(R.id.pay_invocice_type      ) private TextView  pay_invocice_type          ;// 发票类型

    /**
     * Terms panel, shown or hidden by requestData for each row in turn, so the last row decides:
     * visible only when that row's product type is 8.
     */
    @ViewInject(R.id.zhuanjia_xieyi )
    private LinearLayout zhuanjia_xieyi ;
     /**
      * Clicking this text opens TecSupportZhuanjiaDeclareActivity through
      * tecsupport_zhuanjia_declare_textClick.
      */
     @ViewInject(R.id.tecsupport_zhuanjia_declare_text  )
      private TextView tecsupport_zhuanjia_declare_text ;

    @ViewInject(R.id.pay_invocice_name  ) private TextView  pay_invocice_name          ;// 发票抬头

    /**
     * Filled once, at the end of the order-detail reply, from Order_sum or from the formatted num.
     */
    @ViewInject(R.id.money                                   ) private TextView needPayText                 ; // 应付款
    /**
     * Disabled when a code request starts; a failure callback enables it again, and after a
     * success timer() keeps it disabled through a 90-second countdown.
     */
    @ViewInject(R.id.pay_balance_msgcode_btn        ) private TextView pay_balance_msgcode_btn     ;// 发送验证码
    @ViewInject(R.id.pay_balance_telephone          ) private TextView pay_balance_telephone       ;// 手机号码

    @ViewInject(R.id.pay_order_detail_layout        ) private LinearLayout pay_order_detail_layout  ;// 订单详情列表
    @ViewInject(R.id.pay_balance_msgcode            ) private EditText  pay_balance_msgcode         ;// 验证码

    /**
     * Shown and hidden in turn by the balance button; the Alipay, WeChat and union-pay handlers
     * always hide it.
     */
    @ViewInject(R.id.order_pay_btn_balance_phone    ) private View      order_pay_btn_balance_phone ;// 余额支付的输入框及手机号等
    /**
     * Read by each of the five payment-button handlers, and only when producttype is "8"; the
     * SMS-code send and pay buttons do not check it.
     */
    @ViewInject(R.id.tecsupport_zhuanjia_declare_cb     ) private CheckBox tecsupport_zhuanjia_declare_cb    ;// 有没有同意条款
    /********************************************************************************************************************
     * 支付宝支付相关变量，设置支付账号信息
     ******************************************************************************************************************/
    // 商户PID
    public static final String PARTNER = "aaa";
    // 商户收款账号
    public static final String SELLER = "aaaaaa";
    // 商户私钥
    public static String RSA_PRIVATE = "aaaa";
    // 支付宝公钥
    public static final String RSA_PUBLIC = "";

    /**
     * Notify URL from the pay-type entry with id "1"; getOrderInfo writes it as notify_url, and it
     * stays empty until requestPayType's reply arrives.
     */
    private String alipayCallbackUrl = "";
    /**
     * Start as the first row's service name and product name, and are both replaced by that row's
     * package name when it has one; getOrderInfo uses them as subject and body.
     */
    private String alipayName  = "";
    private String alipayDesc   = "";
    /**
     * Product type of the first detail row, unlike producttype; it is passed only to the invoice
     * screen.
     */
    private String product_type = "" ;
    /**
     * Message codes for mHandler: the pay threads send SDK_PAY_FLAG with the SDK's result string,
     * and check() sends SDK_CHECK_FLAG with a Boolean.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /********************************************************************************************************************
     * 返回的结果处理
     ******************************************************************************************************************/
    private Handler mHandler = new Handler() {
        // The handler is built with the no-argument Handler constructor during activity
        // construction, so it uses the main thread's looper. That lets the background Alipay
        // threads post here and have their Toasts and dialogs shown on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay, which PayResult parses
                    // into its parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /** 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签 **/
                    payResult.getResult();
                    // Only resultStatus picks the branch below; the parsed result and signature
                    // are not checked here.
                    String resultStatus = payResult.getResultStatus();
                    Log.e("alipay" , resultStatus) ;
                    // 判断resultStatus 为9000则代表支付成功
                    if ( TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        UtilsLog.e("mylog", "mHandler里 9000status, 支付成功");
                        // Only the 9000 status reaches the success dialog.
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        showPaySuccessDialog() ;

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 gets only a Toast, with no dialog and no retry.
                        Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // msg.obj is the Boolean from checkAccountIfExist, so string concatenation
                    // shows it as true or false.
                    Toast.makeText(PayActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        TitleUtil.initTitle(this, "支付");
        // The API object is created with a null app id and registered here.
        // order_pay_btn_weixinClick registers it again with the app id from the server reply
        // before each request.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        // Any missing extra leaves its field null. NormalUtils.isEmpty checks later decide which
        // order key a request carries.
        if(getIntent() != null){
            orderId = getIntent().getStringExtra("order_id");
            orderNo = getIntent().getStringExtra("order_no");
            Order_sum= getIntent().getStringExtra("order_sum");
        }
        /** 还原私钥中被转义的 / */
        RSA_PRIVATE = RSA_PRIVATE.replace("\\/", "/");

        // The two requests run asynchronously and their replies can arrive in either order.
        // requestData fills orderNo, producttype and the Alipay name fields, and requestPayType
        // fills alipayCallbackUrl and button visibility, so neither depends on the other.
        requestData();
        requestPayType();
    }

    /********************************************************************************************************************
     * 此方法用来获取订单详情信息
     ******************************************************************************************************************/
    private void requestData() {
        // The "fun" body parameter names the server operation, here PAYORDER on deliveryUrl.
        RequestParams params = new RequestParams();
        params.addBodyParameter("fun", "PAYORDER");
        // orderNo wins over orderId. With neither, no request is sent, and the detail list and the
        // total stay as the layout shows them.
        if(!NormalUtils.isEmpty(orderNo)){
            params.addBodyParameter("order_no", orderNo);
        }else if(!NormalUtils.isEmpty(orderId)){
            params.addBodyParameter("ORDERID", orderId);
        }else{
            return ;
        }

        // The TypeToken captures the generic List<PayOrderDetailBean> type for UtilHttp, and
        // onSuccess casts data back to that list.
        java.lang.reflect.Type type = new TypeToken<List<PayOrderDetailBean>>() {}.getType();
        UtilHttp.post(this, ConstantUrl.deliveryUrl, params, type, new NetCallback() {
            @Override public void onSuccess(Object data) {
                List<PayOrderDetailBean> beans = (List<PayOrderDetailBean>) data;
                for (int i = 0; i < beans.size(); i++) {
                    PayOrderDetailBean payOrderDetailBean = beans.get(i);
                    // Each bean gets its own inflated row view, filled below and appended to
                    // pay_order_detail_layout at the end of the loop pass.
                    View view = View.inflate(PayActivity.this, R.layout.layout_pay_order_detail, null);
                    TextView tv1            = (TextView) view.findViewById(R.id.myorder_viewpager_item_listview_item_tv1);
                    TextView tv2            = (TextView) view.findViewById(R.id.myorder_viewpager_item_listview_item_tv2);
                    TextView tv3            = (TextView) view.findViewById(R.id.myorder_viewpager_item_listview_item_tv3);
                    TextView create_time    = (TextView) view.findViewById(R.id.myorder_viewpager_item_listview_item_create_time);
                    TextView service_level  = (TextView) view.findViewById(R.id.myorder_viewpager_item_listview_item_service_level);
                    TextView product_price  = (TextView) view.findViewById(R.id.myorder_viewpager_item_listview_item_product_price);
                    TextView tv7            = (TextView) view.findViewById(R.id.myorder_viewpager_item_listview_item_tv7);
                    TextView tv8            = (TextView) view.findViewById(R.id.myorder_viewpager_item_listview_item_tv8);
                    TextView tv9            = (TextView) view.findViewById(R.id.myorder_viewpager_item_listview_item_tv9);
                    TextView tv10           = (TextView) view.findViewById(R.id.myorder_viewpager_item_listview_item_tv10);
                    // The first row supplies orderNo only when the intent gave none, so an order
                    // opened by id can still use order_no keys afterwards.
                    if(NormalUtils.isEmpty(orderNo) && i == 0){
                        orderNo = payOrderDetailBean.getOrderNo();
                    }
                    // Only the first row feeds the Alipay subject and body and product_type, while
                    // producttype below is overwritten by every row.
                    if(i == 0){
                        alipayName  = payOrderDetailBean.getServiceName() ;
                        alipayDesc  = payOrderDetailBean.getProName();
                        product_type= payOrderDetailBean.getProductType().trim();
                        }
                    tv1.setText("订单号：" + payOrderDetailBean.getOrderNo());
                    tv2.setText("设备数量：" + payOrderDetailBean.getProductCount() + "台");
                    tv3.setText("服务产品：" + payOrderDetailBean.getServiceName());
                    // Example: with rows of types "8" then "3", producttype ends as "3", so the
                    // payment buttons skip the terms check, and zhuanjia_xieyi is hidden by the
                    // second row too.
                    producttype = payOrderDetailBean.getProductType().trim() ;
                    // The service line depends on the type: 2 and 4 hide it. Type 5 shows visit
                    // time, or the SLA name when visit time is empty. Types 7 and 9 show the
                    // arrival time as an on-site time. Every other type shows the arrival time as
                    // a service start time.
                    if("2".equals(payOrderDetailBean.getProductType().trim()) ||
                            "4".equals(payOrderDetailBean.getProductType().trim())){
                        service_level.setVisibility(View.GONE);

                    }else if("5".equals(payOrderDetailBean.getProductType().trim())){
                        service_level.setVisibility(View.VISIBLE);
                        if(NormalUtils.isEmpty(payOrderDetailBean.getVisit_time())){
                            service_level.setText("到场时间：" + payOrderDetailBean.getSlaName());
                        }else{
                            service_level.setText("到场时间：" + payOrderDetailBean.getVisit_time());
                        }

                    }else if("7".equals(payOrderDetailBean.getProductType().trim()) ||
                            "9".equals(payOrderDetailBean.getProductType().trim())){
                        service_level.setVisibility(View.VISIBLE);
                        service_level.setText("到场时间："+payOrderDetailBean.getArrived_time());
                    }else{
                        service_level.setVisibility(View.VISIBLE);
                        service_level.setText("服务开始时间：" + payOrderDetailBean.getArrived_time());
                    }

                    // Types 7 to 10 swap the device count and service line for four detail lines.
                    // This block runs after the one above, so types 7 and 9 end with service_level
                    // hidden even though the earlier branch made it visible.
                    if("7".equals(payOrderDetailBean.getProductType().trim()) ||
                            "8".equals(payOrderDetailBean.getProductType().trim()) ||
                            "9".equals(payOrderDetailBean.getProductType().trim()) ||
                            "10".equals(payOrderDetailBean.getProductType().trim())){
                        tv2.setVisibility(View.GONE);
                        service_level.setVisibility(View.GONE);
                        tv7.setVisibility(View.VISIBLE);
                        tv8.setVisibility(View.VISIBLE);
                        tv9.setVisibility(View.VISIBLE);
                        tv10.setVisibility(View.VISIBLE);

                        tv7.setText("设备信息：" + payOrderDetailBean.getProduct_detail());
                        tv8.setText("任务描述：" + payOrderDetailBean.getCustomerDesc());
                        tv9.setText("到场时间：" + payOrderDetailBean.getArrived_time());
                        tv10.setText("工期：" + payOrderDetailBean.getWoke_period());
                    }

                    // Set per row, so the last row's type decides whether the terms panel shows.
                    if("8".equals(payOrderDetailBean.getProductType().trim())){
                        zhuanjia_xieyi.setVisibility(View.VISIBLE);
                    }else{
                        zhuanjia_xieyi.setVisibility(View.GONE);
                    }

                    create_time.setText("下单时间："+payOrderDetailBean.getCreateTime()) ;
                    product_price.setText("订单金额：¥"+payOrderDetailBean.getOrderSum()) ;
                    // Empty sums are skipped. Example: rows with "120.50", "" and "80" leave num
                    // at 200.5. A non-numeric sum makes Double.parseDouble throw
                    // NumberFormatException.
                    if(!NormalUtils.isEmpty(payOrderDetailBean.getOrderSum())) num += Double.parseDouble(payOrderDetailBean.getOrderSum()) ;
                    pay_order_detail_layout.addView(view);
                }
                // A package name on the first row overrides both the subject and the body set
                // inside the loop.
                if(!NormalUtils.isEmpty(beans.get(0).getPackageName())) {
                    alipayName  =  beans.get(0).getPackageName() ;
                    alipayDesc  =  beans.get(0).getPackageName() ;
                }
                // Example: with Order_sum null and num 200.5, the label reads "¥" followed by
                // double2money(200.5); a non-null Order_sum is shown unchanged instead.
                needPayText.setText("¥" + (Order_sum != null ? Order_sum : NormalUtils.double2money(num)));
            }
            // A failed detail request is ignored, leaving no rows, an unset total and orderNo
            // unchanged.
            @Override public void onFailure(HttpException error, String msg) {}
        });
    }

    @OnClick({R.id.tecsupport_zhuanjia_declare_text})
    public void tecsupport_zhuanjia_declare_textClick(View btnView){
        Intent intent = new Intent() ;
        intent.setClass(this, TecSupportZhuanjiaDeclareActivity.class) ;
        startActivity(intent);
    }
    /********************************************************************************************************************
     * 此方法用来后台会有设置哪些支付方式是支持的
     ******************************************************************************************************************/
    private void requestPayType() {
        RequestParams params = new RequestParams();
        // GETPAY on commonUrl returns the list of payment types the server accepts.
        params.addBodyParameter("fun", "GETPAY");
        java.lang.reflect.Type type = new TypeToken<List<PayTypeBean>>() {}.getType();

        UtilHttp.post(this, ConstantUrl.commonUrl, params, type, new NetCallback() {
            @Override public void onSuccess(Object data) {
                List<PayTypeBean> beans = (List<PayTypeBean>) data;
                // The ids map to buttons as "1" Alipay, "2" union pay, "3" WeChat, "4" balance and
                // "5" transfer; any other id is ignored.
                for (int i = 0; i < beans.size(); i++) {
                    PayTypeBean bean = beans.get(i);
                    if("1".equals(bean.getId())){
                        order_pay_btn_alipay.setVisibility(View.VISIBLE);  // 支付宝支付
                        // Only the Alipay entry carries the callback URL that getOrderInfo later
                        // uses as notify_url.
                        alipayCallbackUrl = bean.getCallback_url() ;
                    }
                    if("3".equals(bean.getId())){
                        order_pay_btn_weixin.setVisibility(View.VISIBLE);  // 微信支付
                    }
                    if("2".equals(bean.getId())){
                        order_pay_btn_upomp.setVisibility(View.VISIBLE);   // 银联支付
                    }
                    if("4".equals(bean.getId())){
                        order_pay_btn_balance.setVisibility(View.VISIBLE); // 余额支付
                    }
                    if("5".equals(bean.getId())){
                        order_pay_btn_remit.setVisibility(View.VISIBLE);   // 对公转账
                    }
                }
            }
            // A failed request leaves every button at its layout visibility.
            @Override public void onFailure(HttpException error, String msg) {}
        });
    }

    /********************************************************************************************************************
     * 微信返回支付结果，弹框显示
     ******************************************************************************************************************/
    @Override protected void onResume() {
        super.onResume();
        // CommonUtil's static isFromWx and baseresq hold a WeChat response. Clearing the flag
        // first means a later resume does not handle the same response again.
        if (CommonUtil.isFromWx) {
            CommonUtil.isFromWx = false;
            if (CommonUtil.baseresq != null) {
                // errCode 0 counts as success whatever the response type.
                if (0 == CommonUtil.baseresq.errCode) {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    showPaySuccessDialog() ;
                } else if (CommonUtil.baseresq.getType() == 5) { // 微信支付类型的回调

                    AlertDialog.Builder builder = new AlertDialog.Builder(PayActivity.this);
                    builder.setTitle("提醒");
                    String msg = "";
                    if (CommonUtil.baseresq.errCode == -2) {
                        msg = "已取消支付";
                    } else if (CommonUtil.baseresq.errCode == -1) {
                        msg = "支付失败";
                    }
                    builder.setMessage(msg);
                    builder.setInverseBackgroundForced(true);
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                // The stored response is dropped after handling, even when no dialog was shown.
                CommonUtil.baseresq = null;
            }
        }
    }

    /********************************************************************************************************************
     * 支付宝支付
     ******************************************************************************************************************/
    @OnClick(R.id.order_pay_btn_alipay)
    public void order_pay_btn_alipayClick(View btnView){
        // This terms gate, also repeated in the other four payment buttons, applies only when
        // producttype is "8".
        if("8".equals(producttype) && !tecsupport_zhuanjia_declare_cb.isChecked()){
            Toast.makeText(this , "同意服务条款后才能付款" , Toast.LENGTH_SHORT).show();
            return ;
        }
        // Hiding the balance panel means a balance payment must be reopened, and a new code
        // requested, after switching methods.
        order_pay_btn_balance_phone.setVisibility(View.GONE); // 隐藏余额支付，重新获取验证码
        // The query gets order_no when orderNo is set, otherwise order_id, and otherwise nothing,
        // leaving the URL ending in "?".
        String url =  "http://203.0.113.10/alipay4Mobile/appPay/pass.do?";
        if(!NormalUtils.isEmpty(orderNo)){
            url += "order_no=" +  orderNo ;
        }else if(!NormalUtils.isEmpty(orderId)){
            url +=  "order_id=" + orderId ;
        }

        RequestParams params = new RequestParams();
        // The server builds and returns the complete Alipay pay string, so this path uses neither
        // getOrderInfo nor the local sign().
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override public void onSuccess(ResponseInfo<String> response) {
                // An empty body is routed to this callback's own onFailure, so the user sees the
                // generic request-failed Toast.
                if (NormalUtils.isEmpty(response.result)) {
                    onFailure(new HttpException(), "返回的是空");
                } else {
                    try {
                        // The string's characters are encoded as GBK bytes and those bytes are
                        // decoded as UTF-8. If that throws, the exception is logged and the
                        // original string is parsed unchanged.
                        response.result = new String(response.result.getBytes("GBK"), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        Log.e("alipay" , "e::::" + e.toString() ) ;
                    }
                    Gson gson = new Gson();
                    final AlipayBean bean  = gson.fromJson(response.result, AlipayBean.class);
                    if ("SUCCESS".equalsIgnoreCase(bean.getReturnCode())) {
                        // Escaped quotes (\") in the server's pay info are turned back into plain
                        // quotes before the string goes to the SDK.
                        final String alipayinfo = bean.getPayInfo().replace("\\\"" ,"\"") ;
                        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                        // thread, and the result string comes back to the main thread through
                        // mHandler as SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(PayActivity.this);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(alipayinfo);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);

                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();


                    } else {
                        Toast.makeText(PayActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override public void onFailure(HttpException error, String msg) {
                Toast.makeText(PayActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /********************************************************************************************************************
     * 微信支付
     ******************************************************************************************************************/
    @OnClick(R.id.order_pay_btn_weixin)
    public void order_pay_btn_weixinClick(View btnView){
        if("8".equals(producttype) && !tecsupport_zhuanjia_declare_cb.isChecked()){
            Toast.makeText(this , "同意服务条款后才能付款" , Toast.LENGTH_SHORT).show();
            return ;
        }
        order_pay_btn_balance_phone.setVisibility(View.GONE); // 隐藏余额支付，重新获取验证码
        // Same order-key rule as the Alipay URL: order_no first, then order_id, otherwise no key.
        String url =  "http://203.0.113.10/wxPay/appPay/pass.do?";
        if(!NormalUtils.isEmpty(orderNo)){
            url += "order_no=" +  orderNo ;
        }else if(!NormalUtils.isEmpty(orderId)){
            url +=  "order_id=" + orderId ;
        }

        RequestParams params = new RequestParams();
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override public void onSuccess(ResponseInfo<String> response) {
                if (NormalUtils.isEmpty(response.result)) {
                    // An empty body calls onFailure, which is empty for this request, so nothing
                    // is shown to the user.
                    onFailure(new HttpException(), "返回的是空");
                } else {
                    Gson gson = new Gson();
                    final WeixinPayBean bean  = gson.fromJson(response.result, WeixinPayBean.class);
                    // The request is built and sent only for a SUCCESS return code compared
                    // case-insensitively; anything else shows a data-request-failed Toast.
                    if ("SUCCESS".equalsIgnoreCase(bean.getReturnCode())) {
                        PayReq req = new PayReq();
                        req.appId = bean.getAppid();
                        req.partnerId = bean.getPartnerid();
                        req.prepayId = bean.getPrepayid();
                        try {
                            // packageValue comes from the raw JSON's "package" key, not from the
                            // bean. If parsing fails or the key is missing, getString throws
                            // JSONException and the fixed value Sign=WXPay is used.
                            JSONObject json = new JSONObject(response.result);
                            if(null != json && !"".equals(json) ){
                                req.packageValue = json.getString("package");
                            }else{
                                req.packageValue = "Sign=WXPay";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            req.packageValue = "Sign=WXPay";
                        }
                        req.nonceStr  = bean.getNoncestr();
                        req.timeStamp = bean.getTimestamp();
                        req.sign      = bean.getSign();
                        UtilsLog.e("mylog", "req.sign:" + req.sign + ", req.appId:" + req.appId + ", req.partnerId:" + req.partnerId + ", req.prepayId:" + req.prepayId + ", req.packageValue:" + req.packageValue + ", req.nonceStr:" + req.nonceStr + ", req.timeStamp:" + req.timeStamp + ", req.sign:" + req.sign);
                        // The app is registered with the app id from this reply before sending,
                        // and the outcome is read later in onResume from CommonUtil.
                        msgApi.registerApp(bean.getAppid());
                        msgApi.sendReq(req);
                    } else {
                        Toast.makeText(PayActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // A failed request and an empty reply both end here and are not reported.
            @Override public void onFailure(HttpException error, String msg) {}
        });
    }

    /********************************************************************************************************************
     * 银联支付
     ******************************************************************************************************************/
    @OnClick(R.id.order_pay_btn_upomp)
    public void order_pay_btn_upompClick(View btnView){
        if("8".equals(producttype) && !tecsupport_zhuanjia_declare_cb.isChecked()){
            Toast.makeText(this , "同意服务条款后才能付款" , Toast.LENGTH_SHORT).show();
            return ;
        }
        order_pay_btn_balance_phone.setVisibility(View.GONE); // 隐藏余额支付，重新获取验证码
        // tn is a URL built with the same order-key rule and handed to ThirdPayUtils.unionPay;
        // this handler does nothing with any result.
        String tn = "http://203.0.113.10/unionPay/appPay/pass.do?";
        if(!NormalUtils.isEmpty(orderNo)){
            tn += "order_no=" +  orderNo ;
        }else if(!NormalUtils.isEmpty(orderId)){
            tn +=  "order_id=" + orderId ;
        }
        ThirdPayUtils.unionPay(PayActivity.this , tn);
    }

    /********************************************************************************************************************
     * 余额支付 发送验证码
     ******************************************************************************************************************/
    @OnClick(R.id.pay_balance_msgcode_btn)
    public void pay_balance_msgcode_btnClick(View btnView){
        // The stored login bean supplies the user id; without it nothing is sent.
        LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(PayActivity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
        if(loginBean == null){ Toast.makeText(this, "请先登录" , Toast.LENGTH_SHORT).show(); return ; }

        // The phone field is only checked for being non-empty. It is not sent with the request,
        // which identifies the user by user_id.
        if(NormalUtils.isEmpty(pay_balance_telephone.getText().toString())){
            Toast.makeText(this, "请填写正确的手机号" , Toast.LENGTH_SHORT).show(); return ;
        }
        // The button is disabled before the request so repeated taps cannot send several codes;
        // each failure callback enables it again.
        pay_balance_msgcode_btn.setEnabled(false); // 设置按钮不可用，防止重复点击
        RequestParams params = new RequestParams();
        params.addBodyParameter("fun", "GETPATCODE");
        params.addBodyParameter("user_type", "C");
        params.addBodyParameter("user_id" , loginBean.getId());
        if(!NormalUtils.isEmpty(orderNo)){
            params.addBodyParameter("order_no", orderNo);
        }else if(!NormalUtils.isEmpty(orderId)){
            params.addBodyParameter("order_id", orderId);
        }else{
            // With no order key the method returns before any request, after the button was
            // already disabled.
            return ;
        }

        java.lang.reflect.Type type = new TypeToken<List<NormalBean>>() {}.getType();
        UtilHttp.post(this, ConstantUrl.customerUrl, params, type, new NetCallback() {
            @Override public void onSuccess(Object data) {
                // The countdown starts only after the server accepts the request, and it keeps the
                // button disabled for 90 seconds.
                timer();
                List<NormalBean> beans = (List<NormalBean>) data;
                // The first bean's message is shown as the server wrote it.
                Toast.makeText(PayActivity.this, beans.get(0).getMessage(), Toast.LENGTH_SHORT).show();
            }
            @Override public void onFailure(HttpException error, String msg) {
                pay_balance_msgcode_btn.setEnabled(true);
                Toast.makeText(PayActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }
            // onFailResult0 shows the msg it receives as-is and enables the button again.
            @Override public void onFailResult0(HttpException error, String msg) {
                pay_balance_msgcode_btn.setEnabled(true);
                Toast.makeText(PayActivity.this, msg+"", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /********************************************************************************************************************
     * 使用验证码支付
     ******************************************************************************************************************/
    @OnClick(R.id.pay_balance_msgcode_pay)
    public void pay_balance_msgcode_payClick(View btnView){
        LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(PayActivity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
        if(loginBean == null){ Toast.makeText(this, "请先登录" , Toast.LENGTH_SHORT).show(); return ; }

        // The code field only has to be non-empty after trimming; the server checks the code.
        if(NormalUtils.isEmpty(pay_balance_msgcode.getText().toString().trim())){
            Toast.makeText(this, "请先获取验证码" , Toast.LENGTH_SHORT).show(); return ;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("fun", "BALANCEPAY");
        params.addBodyParameter("user_type", "C");
        params.addBodyParameter("user_id" , loginBean.getId());
        // The trimmed code is sent under the parameter name "Code".
        params.addBodyParameter("Code", pay_balance_msgcode.getText().toString().trim()); // 验证码
        if(!NormalUtils.isEmpty(orderNo)){
            params.addBodyParameter("order_no", orderNo);
        }else if(!NormalUtils.isEmpty(orderId)){
            params.addBodyParameter("order_id", orderId);
        }else{
            return ;
        }

        java.lang.reflect.Type type = new TypeToken<List<NormalBean>>() {}.getType();
        UtilHttp.post(this, ConstantUrl.customerUrl, params, type, new NetCallback() {
            @Override public void onSuccess(Object data) {
                List<NormalBean> beans = (List<NormalBean>) data;
                // Only result 1 counts as paid; any other value shows the first bean's message.
                if(beans.get(0).getResult() == 1 ){
                    showPaySuccessDialog() ;
                }else{
                    Toast.makeText(PayActivity.this,beans.get(0).getMessage() , Toast.LENGTH_SHORT).show();
                }
            }
            @Override public void onFailure(HttpException error, String msg) {  Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();  }
            @Override public void onFailResult0(HttpException error, String msg) {  Toast.makeText(PayActivity.this, msg+"", Toast.LENGTH_SHORT).show();  }
        });
    }

    /********************************************************************************************************************
     *  余额支付
     ******************************************************************************************************************/
    @OnClick(R.id.order_pay_btn_balance)
    public void order_pay_btn_balanceClick(View btnView){

        if("8".equals(producttype) && !tecsupport_zhuanjia_declare_cb.isChecked()){
            Toast.makeText(this , "同意服务条款后才能付款" , Toast.LENGTH_SHORT).show();
            return ;
        }
        // Each tap flips the panel, so a second tap hides it again.
        if(order_pay_btn_balance_phone.getVisibility() == View.VISIBLE){
            order_pay_btn_balance_phone.setVisibility(View.GONE) ;
        }else{
            order_pay_btn_balance_phone.setVisibility(View.VISIBLE) ;
        }
        // The phone field is refilled from the stored login on every tap, which replaces any edit
        // the user made.
        LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(PayActivity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
        if(loginBean != null){
            pay_balance_telephone.setText(loginBean.getMobletel());
        }
    }

    /********************************************************************************************************************
     *  对公转账
     ******************************************************************************************************************/
    @OnClick(R.id.order_pay_btn_remit)
    public void order_pay_btn_remitClick(View btnView){
        if("8".equals(producttype) && !tecsupport_zhuanjia_declare_cb.isChecked()){
            Toast.makeText(this , "同意服务条款后才能付款" , Toast.LENGTH_SHORT).show();
            return ;
        }

        // Only orderNo is passed, under the key "orderno"; no orderId fallback is used here.
        Intent intent = new Intent() ;
        intent.setClass(this , CompanyRemitActivity.class ) ;
        intent.putExtra("orderno" ,orderNo) ;
        startActivity(intent);
    }

    /********************************************************************************************************************
     *  开具发票
     ******************************************************************************************************************/
    @OnClick(R.id.pay_invoice_layout)
    public void pay_invoice_layoutClick(View btnView){
        // Request code 203 is matched in onActivityResult, which also requires result code 203
        // before reading the invoice extras.
        Intent intent = new Intent() ;
        intent.setClass(this , AddInvoiceActivity.class ) ;
        intent.putExtra("order_no" ,orderNo) ;
        intent.putExtra("product_type" ,product_type) ;
        startActivityForResult(intent, 203);
    }

    /********************************************************************************************************************
     * 验证码定时器
     ******************************************************************************************************************/
    private void timer() {
        // The countdown lasts 90 seconds with one-second ticks. Example: with 45000 ms left the
        // button reads "45秒后重发" and has a gray background. onFinish restores the resend label, the
        // color and clickability.
        CountDownTimer timer = new CountDownTimer(90 * 1000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                if (millisUntilFinished == 0) {
                    pay_balance_msgcode_btn.setClickable(true);
                    pay_balance_msgcode_btn.setEnabled(true);
                    pay_balance_msgcode_btn.setText("重新发送");
                    pay_balance_msgcode_btn.setBackgroundColor(getResources().getColor(R.color.color_00bcde));
                } else {
                    pay_balance_msgcode_btn.setClickable(false);
                    pay_balance_msgcode_btn.setEnabled(false);
                    pay_balance_msgcode_btn.setText((millisUntilFinished / 1000) + "秒后重发");
                    pay_balance_msgcode_btn.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                }
            }
            @Override public void onFinish() {
                pay_balance_msgcode_btn.setText("重新发送");
                pay_balance_msgcode_btn.setEnabled(true);
                pay_balance_msgcode_btn.setClickable(true);
                pay_balance_msgcode_btn.setBackgroundColor(getResources().getColor(R.color.color_00bcde));
            }
        };
        // The timer is a local and is not kept anywhere, so nothing here can cancel it once
        // started.
        timer.start();
    }

    /********************************************************************************************************************
     * 处理返回数据
     ******************************************************************************************************************/
   @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no data intent are ignored, whatever their request code.
        if (data != null ) {
            UtilsLog.e("mylog", "onActivityResult");
            // Only request and result code both 203 count as the invoice reply, which fills the
            // invoice type and title labels.
            if(requestCode == 203 && resultCode == 203) {
                pay_invocice_type.setText(data.getExtras().getString("invocice_type")); // 获取开票
                pay_invocice_name.setText(data.getExtras().getString("invocice_name")); // 获取开票
            }else{
                String msg = "";
                String payResult = data.getExtras().getString("pay_result");
                if (!NormalUtils.isEmpty(payResult)) {
                    // "success", compared case-insensitively, opens the success dialog; "fail" and
                    // "cancel" get their own text, and any other non-empty value shows the dialog
                    // with an empty message.
                    if (payResult.equalsIgnoreCase("success")) {
                        showPaySuccessDialog() ;
                    } else{
                        if (payResult.equalsIgnoreCase("fail")) {
                            msg = "支付失败！";
                        } else if (payResult.equalsIgnoreCase("cancel")) {
                            msg = "用户取消了支付";
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(PayActivity.this);
                        builder.setTitle("支付结果通知");
                        builder.setMessage(msg);
                        builder.setInverseBackgroundForced(true);
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {dialog.dismiss();}
                        });
                        builder.create().show();
                    }
                }
            }
        }
    }

    /**
     * Shared by every success path; the title shows orderNo as it is at that moment.
     */
    private void showPaySuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PayActivity.this);
        builder.setMessage("您已支付成功，我们会尽快安排相应的服务，请耐心等待!");
        builder.setTitle("订单编号：" + orderNo);
        builder.setPositiveButton("返回首页", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(PayActivity.this, SZHomeActivity.class);
                startActivity(intent);
            }
        });
        AlertDialog dialog = builder.create();
        // Setting the dialog non-cancelable means back or an outside tap cannot close it, so only
        // the button ends it, and that button opens SZHomeActivity.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     *
     */
    public void pay(View v) {
        // pay() builds and signs the Alipay order on the device from num and the fields filled by
        // requestData, and stops when num is zero or less.
        if(num <= 0) return ;
        if (NormalUtils.isEmpty(alipayDesc)) {
            alipayDesc = "神州产品";
        }
        // Example: num 200.5 becomes the price text "200.5", which getOrderInfo quotes as
        // total_fee="200.5".
        String orderInfo = getOrderInfo(alipayName, alipayDesc, num + "");
        UtilsLog.e("mylog", "orderInfo:" + orderInfo);
        // The unencoded orderInfo string is what gets signed, and only the signature is then
        // URL-encoded.
        String sign = sign(orderInfo);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        // payInfo has the form orderInfo&sign="encoded signature"&sign_type="RSA". It goes to
        // PayTask.pay on a new thread, and the result returns through mHandler just as in
        // order_pay_btn_alipayClick.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * check whether the device has authentication alipay account.
     * 查询终端设备是否存在支付宝认证账户
     *
     */
    public void check(View v) {
        // checkAccountIfExist also runs off the main thread, and its Boolean is posted as
        // SDK_CHECK_FLAG for mHandler to show.
        Runnable checkRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(PayActivity.this);
                // 调用查询接口，获取查询结果
                boolean isExist = payTask.checkAccountIfExist();

                Message msg = new Message();
                msg.what = SDK_CHECK_FLAG;
                msg.obj = isExist;
                mHandler.sendMessage(msg);
            }
        };

        Thread checkThread = new Thread(checkRunnable);
        checkThread.start();

    }

    /**
     * get the sdk version. 获取SDK版本号
     *
     */
    public void getSDKVersion() {
        // Unlike pay() and check(), this runs on the calling thread and shows the SDK's version
        // string in a Toast.
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }

    /**
     * create the order info. 创建订单信息
     *
     */
    public String getOrderInfo(String subject, String body, String price) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        UtilsLog.e("mylog" , "alipayCallbackUrl:" + alipayCallbackUrl);
        // notify_url is whatever requestPayType stored, and it is empty if no pay type with id "1"
        // has arrived yet.
        orderInfo += "&notify_url=" + "\"" + alipayCallbackUrl + "\"";

        // 接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // The result is key="value" pairs joined with &, in fixed order. Values are wrapped in
        // quotes without escaping, and the whole string is signed unchanged by pay().
        return orderInfo;
    }

    /**
     * get the out_trade_no for an order. 生成商户订单号，该值在商户端应保持唯一（可自定义格式规范）
     *
     */
    public String getOutTradeNo() {
        // The key is the 10 characters of the MMddHHmmss pattern followed by the decimal text of a
        // random int, and the first 15 characters are kept. That is the time part plus the int's
        // first five characters, where a minus sign counts as one.
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
                Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content
     *            待签名订单信息
     */
    public String sign(String content) {
        // SignUtils.sign works with RSA_PRIVATE after onCreate has already replaced its escaped
        // slashes.
        return SignUtils.sign(content, RSA_PRIVATE);
    }

    /**
     * get the sign type we use. 获取签名方式
     *
     */
    public String getSignType() {
        // pay() appends this after the signature, so the sign_type pair is not part of the signed
        // content.
        return "sign_type=\"RSA\"";
    }
}
