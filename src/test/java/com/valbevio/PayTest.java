/*
 * Robolectric tests of the payment screen against the test server: the method list, the terms
 * check, each payment method and the invoice form. Every test calls login(), which on the first
 * call in the JVM registers one shared payer and writes its address. A PayActivity then comes
 * either from order(), a device purchase paid from the order list, or from planned(), a fault
 * report priced at 300 and paid from OrderOkActivity. paid() checks the success dialog for the
 * order number and that its button starts SZHomeActivity. SDK results come from
 * PayTask.setNextResult, a WeChat response intent and the UnionPay PayActivity.setNextResult.
 */
package com.valbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.alipay.sdk.app.PayTask;
import com.eldabex.act.*;
import com.eldabex.beans.Fix0SelectedFixProBean;
import com.eldabex.beans.GuzhangProductBean;
import com.eldabex.util.UtilBeanToPreference;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.fenvetia.frame.PreferencesUtils;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.valbevio.wxapi.WXPayEntryActivity;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Payment: the pay screen, Alipay, WeChat Pay, UnionPay, balance (with a code), remittance and the invoice form. */
public class PayTest extends AppTest {
  /**
   * All pay-method buttons, looped over when all must be shown, hidden or refused alike.
   */
  static final int[] METHODS = {R.id.order_pay_btn_alipay, R.id.order_pay_btn_weixin, R.id.order_pay_btn_upomp,
      R.id.order_pay_btn_balance, R.id.order_pay_btn_remit};
  /**
   * name stays null until the first login() in the JVM; it is static, so later tests reuse the
   * same payer.
   */
  static String name, password = "pass1234";

  static boolean shown(Activity a, int id) { return a.findViewById(id).getVisibility() == View.VISIBLE; }

  static void toast(Activity a, int id, String text) {
    // The reset keeps an older toast with the same text from satisfying the wait.
    ShadowToast.reset();
    click(a, id);
    waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  static LoginBean user() {
    return UtilBeanToPreference.getBeanFromPreferences(RuntimeEnvironment.getApplication(), PreferencesUtils.PREFERENCE_KEY_LOGIN);
  }

  /** Logs in through LoginActivity; the first time registers (RegisterActivity) and writes an address. */
  static void login() {
    boolean first = name == null;
    // Name and phone each take their own counter value, e.g. payer12346 with 13600012347.
    if (first) signUp(name = unique("payer"), String.format("136%08d", SEQ.incrementAndGet()), password);
    logIn(name, password);
    // The address is written after logging in, because it belongs to the logged-in user.
    if (first) writeAddress("李会计", "13600000000", "示例数据中心", "园区路1号");
  }

  /** Ticks the terms (cb) once the address shows and submits (next): the success dialog's message. */
  static String submit(Activity a, int cb, int next) {
    // The address arrives from the server after the screen opens; the terms are ticked only once
    // it shows.
    waitFor(() -> text(a, R.id.orderconfirm_incept_name).contains("李会计"));
    ((CheckBox) a.findViewById(cb)).setChecked(true);
    click(a, next);
    // Only a latest dialog with the success title counts; any other keeps the wait going.
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "订单提交成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
  }

  /** Buys a device (Sell1Activity, as Sell0Activity opens it), then pays from the order dialog's "我的订单". */
  static PayActivity order() {
    Fix0SelectedFixProBean device = new Fix0SelectedFixProBean();
    device.setId("1");
    // One device with id 1, passed as the list of selected products.
    Sell1Activity s = start(Sell1Activity.class, new Intent().putExtra("selected_fixpro_beans", new ArrayList<>(List.of(device))));
    submit(s, R.id.sell_declare_cb, R.id.order1_next_btn);
    // The negative button leads to the order list, which next() builds.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    return pay((MyOrderActivity) next(s));
  }

  /** A fault report (TecSupportGuzhang1Activity, as TecSupportFault0Activity opens it) the staff priced at 300: paid from OrderOkActivity. */
  static PayActivity planned() {
    GuzhangProductBean device = new GuzhangProductBean();
    device.setId("1");
    device.setProductName("星河 R520");
    device.setCurrentPrice("200");
    TecSupportGuzhang1Activity g = start(TecSupportGuzhang1Activity.class, new Intent().putExtra("selected_guzhang_productbean", device)
        .putExtra("selected_city", "北京市").putExtra("selected_category_id", "1"));
    ViewGroup forms = g.findViewById(R.id.tecsupport_guzhang_fault_xianxiang_layout).findViewById(R.id.hscroll_scrollview_linelayout);
    waitFor(() -> !text(g, R.id.tecsupport_guzhang_servicelevel_text).isEmpty() && forms.getChildCount() > 0); // level and fault chosen
    // Keeps only the digits after 订单号：; e.g. "提交成功，订单号：123456" yields 123456.
    String no = submit(g, R.id.tecsupport_guzhang_declare_cb, R.id.next).replaceAll(".*订单号：(\\d+).*", "$1");
    // The /order/plan query prices the order at 300 and answers JSON whose id field gives the
    // order id that OrderOkActivity needs.
    String id = JsonParser.parseString(standIn("/order/plan?order_no=" + no + "&price=300")).getAsJsonObject().get("id").getAsString();
    OrderOkActivity ok = start(OrderOkActivity.class, new Intent().putExtra("order_id", id).putExtra("order_no", no).putExtra("product_type", 5));
    click(ok, R.id.order_ok_commit);
    PayActivity p = (PayActivity) next(ok);
    loaded(p);
    return p;
  }

  /** The newest order's row in the list. */
  static View row(MyOrderActivity a) {
    // PullToRefreshListView wraps the real ListView, reached through getRefreshableView.
    ListView list = ((PullToRefreshListView) a.findViewById(R.id.myorder_viewpager_item_listview)).getRefreshableView();
    waitFor(() -> list.getAdapter() != null);
    // Row 0, the newest order, is built straight from the adapter with no layout needed.
    return list.getAdapter().getView(0, null, list);
  }

  /** PayActivity, opened by the pay button of the newest order in the list. */
  static PayActivity pay(MyOrderActivity a) {
    row(a).findViewById(R.id.myorder_listview_item_btn_pay).performClick();
    PayActivity p = (PayActivity) next(a);
    loaded(p);
    return p;
  }

  /** The order number the first line shows. */
  static String no(PayActivity p) {
    // e.g. "订单号：123" becomes "123".
    return ((TextView) p.findViewById(R.id.myorder_viewpager_item_listview_item_tv1)).getText().toString().replace("订单号：", "");
  }

  static void loaded(PayActivity p) {
    // Ready once the order details are filled in and remit, the last button in METHODS, is
    // visible.
    waitFor(() -> ((LinearLayout) p.findViewById(R.id.pay_order_detail_layout)).getChildCount() > 0 && shown(p, R.id.order_pay_btn_remit));
  }

  /** The success dialog of the order; its button leads home. */
  static void paid(PayActivity p, String orderNo) {
    // Matched on the title prefix first; the full title is then checked against this order's
    // number.
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
        && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).startsWith("订单编号"));
    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("订单编号：" + orderNo, shadowOf(d).getTitle().toString());
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    assertEquals(SZHomeActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
  }

  /** WeChat's signing certificate, which the served SDK checks WeChat's package for (a literal in WXApiImplComm). */
  static Signature weChatSignature() throws IOException {
    try (InputStream in = IWXAPI.class.getResourceAsStream("WXApiImplComm.class")) {
      // ISO-8859-1 maps each byte of the class file to one char, so the regex can find the first
      // lowercase hex run starting with the given prefix.
      Matcher m = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
      assertTrue(m.find());
      return new Signature(m.group());
    }
  }

  @Test
  public void payScreenShowsOrderAndEnabledMethods() {
    login();
    PayActivity p = order();
    String no = no(p);
    // The number shown is the one passed in the order_no extra.
    assertEquals(p.getIntent().getStringExtra("order_no"), no);
    assertEquals("服务产品：二手设备购买", text(p, R.id.myorder_viewpager_item_listview_item_tv3));
    assertEquals("订单金额：¥5000.00", text(p, R.id.myorder_viewpager_item_listview_item_product_price));
    assertEquals("¥5000.00", text(p, R.id.money));
    // By default all five methods are shown.
    for (int id : METHODS) assertTrue(shown(p, id));
    try {
      // /pay/types sets the methods the server enables; ids 1 and 4 leave alipay and balance, the
      // first and fourth entries of METHODS.
      standIn("/pay/types?ids=1,4");
      PayActivity q = start(PayActivity.class, new Intent().putExtra("order_no", no));
      waitFor(() -> shown(q, R.id.order_pay_btn_balance));
      assertTrue(shown(q, R.id.order_pay_btn_alipay) && !shown(q, R.id.order_pay_btn_weixin) && !shown(q, R.id.order_pay_btn_upomp) && !shown(q, R.id.order_pay_btn_remit));
      standIn("/pay/types?ids=");
      PayActivity none = start(PayActivity.class, new Intent().putExtra("order_no", no));
      waitFor(() -> ((LinearLayout) none.findViewById(R.id.pay_order_detail_layout)).getChildCount() > 0);
      // Hidden buttons give nothing to wait for, so settle lets the list arrive before the check.
      settle();
      for (int id : METHODS) assertTrue(!shown(none, id));
    } finally {
      // In finally, so that later tests see all five methods even if an assertion fails.
      standIn("/pay/types?ids=1,2,3,4,5");
    }
  }

  @Test
  public void expertOrderNeedsTermsTicked() {
    login();
    // /pay/expert makes an expert order of 800 for this phone, which becomes the newest in the
    // list.
    standIn("/pay/expert?mobile=" + user().getMobletel() + "&sum=800");
    PayActivity p = pay(start(MyOrderActivity.class));
    assertTrue(shown(p, R.id.zhuanjia_xieyi));
    // Every method refuses until the terms are ticked.
    for (int id : METHODS) toast(p, id, "同意服务条款后才能付款");
    click(p, R.id.tecsupport_zhuanjia_declare_text);
    assertEquals(TecSupportZhuanjiaDeclareActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    ((CheckBox) p.findViewById(R.id.tecsupport_zhuanjia_declare_cb)).setChecked(true);
    click(p, R.id.order_pay_btn_balance);
    // With the terms ticked, balance opens its phone form.
    assertTrue(shown(p, R.id.order_pay_btn_balance_phone));
  }

  @Test
  public void alipayAnswersUnpaidUnlessPaid() {
    login();
    PayActivity p = order();
    String no = no(p);
    // With no result set, the Alipay call ends as failed.
    toast(p, R.id.order_pay_btn_alipay, "支付失败");
    // This result makes the next call count as paid.
    PayTask.setNextResult("resultStatus={9000};result={};memo={}");
    click(p, R.id.order_pay_btn_alipay);
    paid(p, no);
  }

  @Test
  public void weChatPayResultComesBackThroughEntryActivity() throws IOException {
    login();
    PayActivity p = order();
    String no = no(p);
    PackageInfo weChat = new PackageInfo();
    weChat.packageName = "com.tencent.mm";
    weChat.signatures = new Signature[] {weChatSignature()};
    weChat.applicationInfo = new ApplicationInfo();
    weChat.applicationInfo.packageName = weChat.packageName;
    weChat.applicationInfo.metaData = new Bundle(); // where WeChat takes pay requests
    weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
    // An installed package with WeChat's name, signature and pay entry meta-data, so the SDK sends
    // the request to it.
    shadowOf(p.getPackageManager()).installPackage(weChat);
    click(p, R.id.order_pay_btn_weixin);
    Intent[] req = new Intent[1];
    waitFor(() -> (req[0] = shadowOf(p).getNextStartedActivity()) != null);
    assertEquals("com.tencent.mm", req[0].getComponent().getPackageName());
    // The prepay id is wx followed by the order number.
    assertEquals("wx" + no, req[0].getStringExtra("_wxapi_payreq_prepayid"));

    PayResp resp = new PayResp(); // WeChat's part: the payment done, its answer to the app
    resp.errCode = 0;
    Bundle b = new Bundle();
    resp.toBundle(b);
    b.putString("wx_token_key", "com.tencent.mm.openapi.token");
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = "com.valbevio";
    args.targetClassName = WXPayEntryActivity.class.getName();
    args.content = "weixin://sendresp";
    args.bundle = b;
    // A context reporting WeChat's package name, so the response is sent as if from WeChat.
    MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
      @Override public String getPackageName() { return "com.tencent.mm"; }
    }, args);
    // Built from the started intent, the entry activity handles the response in onCreate and
    // finishes.
    WXPayEntryActivity wx = (WXPayEntryActivity) follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    assertTrue(wx.isFinishing());
    InstrumentationRegistry.getInstrumentation().callActivityOnResume(p); // back from WeChat
    paid(p, no);
  }

  @Test
  public void unionPayResultIsHandled() {
    login();
    PayActivity p = order();
    String no = no(p);
    click(p, R.id.order_pay_btn_upomp);
    Intent[] i = new Intent[1];
    waitFor(() -> (i[0] = shadowOf(p).getNextStartedActivity()) != null);
    Activity union = follow(i[0]);
    // The transaction number is 21 digits.
    assertTrue(i[0].getStringExtra("tn").matches("\\d{21}"));
    // With no result set, the UnionPay screen's result reads as a cancel.
    shadowOf(p).receiveResult(i[0], shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
    assertEquals("用户取消了支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // success applies to the next launch of the same intent.
    com.unionpay.uppay.PayActivity.setNextResult("success");
    union = follow(i[0]);
    shadowOf(p).receiveResult(i[0], shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
    paid(p, no);
  }

  @Test
  public void balancePayFromThePlanChecksCodeAndBalance() {
    login();
    PayActivity p = planned();
    // The pay screen shows the 300 set by planned().
    assertEquals("¥300.00", text(p, R.id.money));
    String no = no(p), phone = user().getMobletel();
    // /pay/balance sets the balance to 1, below the 300 due.
    standIn("/pay/balance?mobile=" + phone + "&money=1");
    click(p, R.id.order_pay_btn_balance);
    assertTrue(shown(p, R.id.order_pay_btn_balance_phone));
    assertEquals(phone, text(p, R.id.pay_balance_telephone));
    toast(p, R.id.pay_balance_msgcode_btn, "验证码已发送至" + phone);
    String code = standIn("/pay/code?mobile=" + phone);
    // A code sure to differ from the real one: 111111 if the real one is 000000, else 000000.
    type(p, R.id.pay_balance_msgcode, code.equals("000000") ? "111111" : "000000");
    toast(p, R.id.pay_balance_msgcode_pay, "验证码错误");
    type(p, R.id.pay_balance_msgcode, code);
    // The right code is accepted, but a balance of 1 cannot cover 300.
    toast(p, R.id.pay_balance_msgcode_pay, "余额不足");
    standIn("/pay/balance?mobile=" + phone + "&money=1000");
    click(p, R.id.pay_balance_msgcode_pay);
    paid(p, no);
    // 1000 − 300 leaves 700.00, read back from the server.
    assertEquals("700.00", standIn("/pay/balance?mobile=" + phone));
    Activity account = AccountTest.my(R.id.my_account); // 我的 -> 我的余额 -> 收支明细: the payment, newest first
    click(account, R.id.goto_incoming_detail);
    ListView book = next(account).findViewById(R.id.income_detail_listview);
    waitFor(() -> book.getAdapter() != null);
    View row = book.getAdapter().getView(0, null, book);
    assertEquals("¥-300.00", text(row, R.id.incomingdetail_list_item_income_money));
    assertEquals("订单号:" + no, text(row, R.id.incomingdetail_list_item_income_schid));

    UtilBeanToPreference.setBeanToPreferences(p, null, PreferencesUtils.PREFERENCE_KEY_LOGIN); // logged out meanwhile
    // Both buttons check for a stored user first.
    toast(p, R.id.pay_balance_msgcode_btn, "请先登录");
    toast(p, R.id.pay_balance_msgcode_pay, "请先登录");
  }

  @Test
  public void remittanceIsConfirmedWithItsForm() {
    login();
    PayActivity p = order();
    String no = no(p);
    click(p, R.id.order_pay_btn_remit);
    CompanyRemitActivity remit = (CompanyRemitActivity) next(p);
    // The remit screen carries the order number.
    assertEquals(no, text(remit, R.id.pay_com_orderno_text));
    click(remit, R.id.comfirm_remit_btn);
    Remit_Comfirm_PayActivity form = (Remit_Comfirm_PayActivity) next(remit);
    // The form fills in the remit date itself; waiting for it shows the form is ready.
    waitFor(() -> !text(form, R.id.remit_date_et).isEmpty());
    // No payment way has been chosen yet.
    toast(form, R.id.commit_payinfo_btn, "请选择支付途径");
    ((Spinner) form.findViewById(R.id.pay_way_spinner)).setSelection(3);
    // settle lets the listener of the chosen way run before the detail spinner below is set.
    settle();
    ((Spinner) form.findViewById(R.id.pay_waydetail_spinner)).setSelection(1);
    type(form, R.id.cash_number_et, "20240501001");
    type(form, R.id.bank_name_et, "示例银行");
    type(form, R.id.pay_money_et, "100");
    // A successful submit opens the order list.
    toast(form, R.id.commit_payinfo_btn, "提交成功");
    View row = row((MyOrderActivity) next(form));
    assertEquals("汇款确认中", ((TextView) row.findViewById(R.id.myorder_viewpager_item_listview_item_order_status)).getText().toString());
    // After remitting, the order shows as awaiting confirmation and no longer offers a pay button.
    assertTrue(row.findViewById(R.id.myorder_listview_item_btn_pay).getVisibility() != View.VISIBLE);
  }

  @Test
  public void invoiceFormIsOpenedFromThePayScreenAndItsResultShownThere() {
    login();
    PayActivity p = order();
    click(p, R.id.pay_invoice_layout);
    // Started for a result, so the form's answer can be handed back with receiveResult below.
    ShadowActivity.IntentForResult req = shadowOf(p).getNextStartedActivityForResult();
    assertEquals(203, req.requestCode);
    AddInvoiceActivity a = (AddInvoiceActivity) follow(req.intent);
    assertEquals("费用类型: 二手设备购买", text(a, R.id.addinvoice_fee_type));
    click(a, R.id.addinvoice_type_rbtn0);
    // With the company type chosen, a title is needed first.
    toast(a, R.id.addinvoice_next, "请填写公司名称");
    // Ids are kept as strings to fit in one String[][] and are parsed back in the loop.
    String[][] fields = {{"" + R.id.addinvoice_taitou, "示例数据中心"}, {"" + R.id.addinvoice_tax_num, "91110000000000000X"},
        {"" + R.id.addinvoice_tax_addr, "园区路1号"}, {"" + R.id.addinvoice_tax_tel, "01000000000"},
        {"" + R.id.addinvoice_bank_name, "示例银行"}, {"" + R.id.addinvoice_bank_account, "6222000000000000"},
        {"" + R.id.addinvoice_address, "园区路1号"}, {"" + R.id.addinvoice_post_code, "100000"},
        {"" + R.id.addinvoice_recipient, "李会计"}, {"" + R.id.addinvoice_recipient_tel, "13800000000"}};
    for (String[] f : fields) type(a, Integer.parseInt(f[0]), f[1]);
    click(a, R.id.addinvoice_next);
    waitFor(a::isFinishing);
    // Handing back the result is what fills in the invoice fields on the pay screen.
    shadowOf(p).receiveResult(req.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    assertEquals("公司", text(p, R.id.pay_invocice_type));
    assertEquals("示例数据中心", text(p, R.id.pay_invocice_name));
  }
}
