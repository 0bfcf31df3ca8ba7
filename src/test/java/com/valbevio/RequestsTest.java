/*
 * Robolectric tests that drive the app's engineer and technical-support screens the way a user
 * would, then check both what the screens show and what the server stored, which they read back
 * through standIn. The helpers start screens, click, wait for asynchronous lists and toasts, and
 * hand a child activity's result back to its parent by hand, since Robolectric does not do it on
 * its own. The fault-order helpers chain in a fixed order: fault0 opens the screen, then city,
 * brand, category and series fill it, and guzhang1 goes on to the order screen. The static name is
 * filled by the first login() and reused by every later one, so user() and stored() only work
 * after login().
 */
package com.valbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.eldabex.act.*;
import com.eldabex.beans.BrandInfoItemAllBean;
import com.eldabex.beans.BrandInfoItemBean;
import com.eldabex.beans.CategoryBean;
import com.eldabex.beans.GuzhangProductBean;
import com.eldabex.beans.InceptAddressBean;
import com.eldabex.beans.SelectCityBean;
import com.eldabex.util.CommonUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.fenvetia.frame.PreferencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Engineer and technical-support requests: the engineer tiles, the fault order, the free-form requests. */
public class RequestsTest extends AppTest {
  /**
   * name stays null until the first login() registers an account; both fields are static, so every
   * test in the run logs in as that one user.
   */
  static String name, password = "pass1234";

  /** The newest row of the user's order list. */
  static View order(MyOrderActivity a) { return list(a, android.R.id.list).getView(0, null, a.findViewById(android.R.id.list)); }

  /**
   * The count is taken before the click, so a toast left over from an earlier step cannot satisfy
   * the wait; only a toast shown after this click is compared.
   */
  static void toast(Activity a, int id, String text) {
    int n = ShadowToast.shownToastCount();
    click(a, id);
    waitFor(() -> ShadowToast.shownToastCount() > n);
    assertEquals(text, ShadowToast.getTextOfLatestToast());
  }

  /**
   * Sets the state on the view directly instead of clicking it.
   */
  static void check(Activity a, int id) { ((CheckBox) a.findViewById(id)).setChecked(true); }

  /**
   * getNextStartedActivity takes the intent off the queue, so each call sees the next start; it
   * throws a NullPointerException if the screen started nothing.
   */
  static String started(Activity a) { return shadowOf(a).getNextStartedActivity().getComponent().getClassName(); }

  /** Hands the result child set back to parent, which started it. */
  static void result(Activity parent, Activity child) {
    // The child must already have called finish; receiveResult then delivers its result code and
    // data to the parent's onActivityResult, matched by the intent that started the child.
    assertTrue(child.isFinishing());
    shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
  }

  static Adapter list(Activity a, int id) {
    ListView v = a.findViewById(id);
    // Adapters are set once the screen's data arrives, so reading the list any earlier would find
    // none.
    waitFor(() -> v.getAdapter() != null);
    return v.getAdapter();
  }

  /** Clicks the row the list (id) shows for the item that matches. */
  static void row(Activity a, int id, Predicate<Object> item) {
    Adapter ad = list(a, id);
    // Only the first matching row is clicked. getView builds a fresh row view, so this fires the
    // row's own click listener and not the ListView's item listener.
    for (int i = 0; i < ad.getCount(); i++) if (item.test(ad.getItem(i))) { ad.getView(i, null, a.findViewById(id)).performClick(); return; }
    throw new AssertionError("no such row");
  }

  static LoginBean user() {
    // Returns the bean that login saved in preferences; its id and mobile number key the server
    // queries below.
    return UtilBeanToPreference.getBeanFromPreferences(RuntimeEnvironment.getApplication(), PreferencesUtils.PREFERENCE_KEY_LOGIN);
  }

  /** Logs in through LoginActivity, with a user registered through RegisterNewActivity the first time. */
  static void login() {
    LoginActivity login = start(LoginActivity.class);
    if (name == null) {
      click(login, R.id.login_goto_register);
      // The phone is "139" plus the suffix left-padded with zeros to eight digits: for n = "42",
      // ("00000000" + "42").substring(2) is "00000042", which gives "13900000042". A suffix longer
      // than eight characters is kept whole, and the number then runs longer.
      String n = unique(""), phone = "139" + ("00000000" + n).substring(n.length());
      registerNew(next(login), "eng" + n, phone, password);
      name = "eng" + n;
      // The first login screen moved on to registration, so a fresh one is started for the actual
      // login.
      login = start(LoginActivity.class);
    }
    type(login, R.id.login_username, name);
    type(login, R.id.login_password, password);
    click(login, R.id.test_button);
    // The login screen finishes only after the server accepts the credentials, so this wait is
    // what makes the session usable by the caller.
    waitFor(login::isFinishing);
  }

  static File file(String content) {
    try {
      File f = File.createTempFile("devices", ".txt");
      Files.writeString(f.toPath(), content);
      return f;
    } catch (IOException e) {
      // Turns the checked exception into a test failure so that callers need no throws clause.
      throw new AssertionError(e);
    }
  }

  /** Picks file with the screen's chooser (button id): the chooser asks for any content. */
  static void attach(Activity a, int id, File f) {
    click(a, id);
    Intent chooser = shadowOf(a).getNextStartedActivity();
    // The screen must wrap a GET_CONTENT request in a chooser; the inner intent is read from
    // EXTRA_INTENT.
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
  }

  /** The dialog showing with that title (the home's update offer may show too). */
  static AlertDialog dialog(String title) {
    // A one-element array lets the lambda store the match, since a local it captures must be
    // effectively final.
    AlertDialog[] d = new AlertDialog[1];
    waitFor(() -> {
      for (Dialog x : ShadowDialog.getShownDialogs())
        if (x instanceof AlertDialog && x.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) x).getTitle()))) d[0] = (AlertDialog) x;
      return d[0] != null;
    });
    return d[0];
  }

  static void press(AlertDialog d, int button) {
    d.getButton(button).performClick();
    // settle lets whatever the button set off run before the caller goes on.
    settle();
  }

  /** The newest request of the logged-in user as the server stored it. */
  static JsonObject stored() {
    // Takes element 0 as the newest request, so it relies on the endpoint listing the user's
    // requests newest first.
    return JsonParser.parseString(standIn("/applies?wc_customer_id=" + user().getId())).getAsJsonArray().get(0).getAsJsonObject();
  }

  static IWantEngineerActivity engineer() {
    SZHomeActivity home = start(SZHomeActivity.class);
    click(home, R.id.home_iwantengineer_layout);
    return (IWantEngineerActivity) next(home);
  }

  static ActivityController<TecSupportFault0Activity> fault0() {
    IWantEngineerActivity w = engineer();
    // A value is planted in CommonUtil.OpenArea so that the next assert can prove the fault tile
    // clears it to "".
    CommonUtil.OpenArea = "广东省深圳市";
    click(w, R.id.tecsupport_guzhang);
    assertEquals("", CommonUtil.OpenArea);
    // Built through an ActivityController from the intent the tile started, so that city() can
    // pause and resume it later.
    return Robolectric.buildActivity(TecSupportFault0Activity.class, shadowOf(w).getNextStartedActivity()).setup();
  }

  /** Picks the city in CitiesInfoActivity → AreasInfoActivity. */
  static void city(ActivityController<TecSupportFault0Activity> c, String province, String city) {
    TecSupportFault0Activity f = c.get();
    click(f, R.id.goto_service_address);
    CitiesInfoActivity cities = (CitiesInfoActivity) next(f);
    Adapter provinces = list(cities, R.id.citiesinfo_listview);
    for (int i = 0; i < provinces.getCount(); i++)
      if (provinces.getItem(i).equals(province)) ((ListView) cities.findViewById(R.id.citiesinfo_listview)).performItemClick(null, i, i);
    AreasInfoActivity areas = (AreasInfoActivity) next(cities);
    row(areas, R.id.open_areas_lv, o -> ((SelectCityBean) o).getCITYNAME().equals(city));
    // The area screen answers the city screen, which then has to finish too, carrying the pick on
    // to Fault0.
    result(cities, areas);
    assertTrue(cities.isFinishing());
    // Pausing and resuming Fault0 makes it redraw the address from what was picked; the label is
    // then the province and the city run together, such as "北京市北京市".
    c.pause().resume();
    assertEquals(province + city, text(f, R.id.service_address_tv));
  }

  /** Picks the brand in BrandInfoActivity's grid: its result, or the screen it opens (brand "6"). */
  static void brand(TecSupportFault0Activity f, String id) {
    click(f, R.id.goto_brand);
    BrandInfoActivity b = (BrandInfoActivity) next(f);
    ListView groups = b.findViewById(R.id.brandinfo_listview);
    Adapter ad = list(b, R.id.brandinfo_listview);
    for (int i = 0; i < ad.getCount(); i++) {
      List<BrandInfoItemBean> items = ((BrandInfoItemAllBean) ad.getItem(i)).getItem();
      for (int j = 0; j < items.size(); j++)
        if (items.get(j).getId().equals(id)) ((GridView) ad.getView(i, null, groups).findViewById(R.id.listview_item_gridview)).performItemClick(null, j, j);
    }
    // An ordinary brand finishes the picker, and its result goes back to Fault0; a brand that does
    // not finish it must instead have opened the free-form commit screen.
    if (b.isFinishing()) result(f, b); else assertEquals(TecSupportGuzhangCommitActivity.class.getName(), started(b));
  }

  static void category(TecSupportFault0Activity f, String name) {
    click(f, R.id.goto_category);
    CategoryInfoActivity c = (CategoryInfoActivity) next(f);
    row(c, R.id.categoryinfo_listview, o -> ((CategoryBean) o).getCategoryName().equals(name));
    result(f, c);
  }

  static void series(TecSupportFault0Activity f, String name) {
    click(f, R.id.goto_series);
    SeriesInfoActivity s = (SeriesInfoActivity) next(f);
    row(s, R.id.seriesinfo_listview, o -> ((GuzhangProductBean) o).getProductName().equals(name));
    result(f, s);
  }

  /** The fault order screen, reached through Fault0 with a city, brand, category and series. */
  static TecSupportGuzhang1Activity guzhang1() {
    ActivityController<TecSupportFault0Activity> c = fault0();
    TecSupportFault0Activity f = c.get();
    city(c, "北京市", "北京市");
    brand(f, "1");
    category(f, "服务器");
    // Each step depends on the one before: category and series are refused until a brand is
    // chosen.
    series(f, "星河 R520");
    assertEquals("星河 R520", text(f, R.id.series_tv));
    click(f, R.id.next);
    return (TecSupportGuzhang1Activity) next(f);
  }

  /** Writes a service address through WriteAddressActivity; Guzhang1 shows it. */
  static void address(TecSupportGuzhang1Activity g, String who) {
    click(g, R.id.goto_writeAddress);
    WriteAddressActivity w = (WriteAddressActivity) next(g);
    // The area spinner is filled from the network; settle then lets its default selection load
    // before the fields are typed.
    waitFor(() -> ((Spinner) w.findViewById(R.id.incept_area_spinner)).getAdapter() != null);
    settle();
    type(w, R.id.address_name, who);
    type(w, R.id.address_phone, "13700000001");
    type(w, R.id.address_detail, "中关村1号");
    click(w, R.id.address_save);
    waitFor(w::isFinishing);
    result(g, w);
    // After the result comes back, the order screen shows the saved contact as its recipient.
    assertEquals("收货人：" + who, text(g, R.id.orderconfirm_incept_name));
  }

  /** A fault-type or fault-form button of Guzhang1. */
  static void choose(TecSupportGuzhang1Activity g, int layout, String label) {
    ViewGroup items = g.findViewById(layout).findViewById(R.id.hscroll_scrollview_linelayout);
    for (int i = 0; i < items.getChildCount(); i++) {
      View v = items.getChildAt(i);
      // Clicks every child whose label matches rather than stopping at the first.
      if (((TextView) v.findViewById(R.id.hscrollview_item_tv)).getText().toString().equals(label)) v.performClick();
    }
  }

  @Test
  public void engineerTilesOpenTheFaultFlowTheRequestFormAndTheCall() {
    IWantEngineerActivity w = engineer();
    click(w, R.id.tecsupport_guzhang);
    assertEquals(TecSupportFault0Activity.class.getName(), started(w));
    int[] tiles = {R.id.home_tecsupport_anzhuang_layout, R.id.home_tecsupport_xunjian_layout, R.id.home_tecsupport_shouqian_layout,
        R.id.home_tecsupport_other_layout};
    // The product_type extra each tile must send, in the same order as tiles.
    String[] types = {"7", "9", "10", "11"};
    for (int i = 0; i < tiles.length; i++) {
      click(w, tiles[i]);
      Intent it = shadowOf(w).getNextStartedActivity();
      assertEquals(EngineerMakeOrderActivity.class.getName(), it.getComponent().getClassName());
      assertEquals(types[i], it.getStringExtra("product_type"));
    }
    click(w, R.id.home_tecsupport_zhuanjia_layout);
    press(dialog("提示"), DialogInterface.BUTTON_POSITIVE);
    // Without the CALL_PHONE permission, confirming the dialog only asks for it; after the grant,
    // the same steps place the call.
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(w).getNextStartedActivity().getAction()); // the first call asks for the permission
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    click(w, R.id.home_tecsupport_zhuanjia_layout);
    press(dialog("提示"), DialogInterface.BUTTON_POSITIVE);
    Intent call = shadowOf(w).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:4000000000", call.getDataString());
  }

  @Test
  public void anInstallRequestWithAFileIsStoredAndLeadsHome() {
    login();
    IWantEngineerActivity w = engineer();
    click(w, R.id.home_tecsupport_anzhuang_layout);
    EngineerMakeOrderActivity a = (EngineerMakeOrderActivity) next(w);
    click(a, R.id.tecsupport_anzhang_declare_text);
    assertEquals(TecSupportAnzhuangDeclareActivity.class.getName(), started(a));
    File f = file("交换机 10台\n路由器 4台\n");
    attach(a, R.id.mulfix__upload, f);
    assertEquals(f.getName(), text(a, R.id.mulfix__upload_text));
    type(a, R.id.mulfix_linkman, "李工");
    type(a, R.id.mulfix_linktel, "13600000002");
    type(a, R.id.mulfix_memo, "机房安装交换机10台");
    check(a, R.id.tecsupport_anzhuang_declare_cb);
    click(a, R.id.mulfix_commit);
    // The title text, trailing space included, must match exactly for dialog() to find it.
    press(dialog("服务需求已提交成功 "), DialogInterface.BUTTON_POSITIVE);
    SZHomeActivity home = (SZHomeActivity) next(a);
    click(home, R.id.home_footbar_layout_my);
    click(home, R.id.my_order);
    View row = order((MyOrderActivity) next(home));
    JsonObject s = stored();
    assertEquals(s.get("order_no").getAsString(), text(row, R.id.myorder_viewpager_item_listview_item_order_no));
    assertEquals("待确认", text(row, R.id.myorder_viewpager_item_listview_item_order_status));
    assertEquals("服务产品：设备安装调试服务", text(row, R.id.myorder_viewpager_item_listview_item_servicename));
    assertEquals("机房安装交换机10台", s.get("apply_memo").getAsString());
    // The stored mode is "7", the product_type that the install tile sent.
    assertEquals("7", s.get("apply_mode").getAsString());
    assertEquals(f.getName(), s.get("attachment_name").getAsString());
    assertEquals(f.length(), s.get("attachment_size").getAsLong());

    // Sets a quoted price of 800 on the new order, which turns on its pay button on the next list
    // load.
    standIn("/order/plan?order_no=" + s.get("order_no").getAsString() + "&price=800"); // the company's quote
    click(home, R.id.my_order);
    MyOrderActivity orders = (MyOrderActivity) next(home);
    row = order(orders);
    assertEquals("订单金额：¥800.00", text(row, R.id.myorder_viewpager_item_listview_item_order_sum));
    assertEquals(View.VISIBLE, row.findViewById(R.id.myorder_listview_item_btn_pay).getVisibility());
    row.findViewById(R.id.myorder_listview_item_btn_pay).performClick();
    Activity pay = next(orders);
    String phone = user().getMobletel();
    // The balance is set to 1000, so paying the 800 order must leave 200.00, as the final wait
    // checks.
    standIn("/pay/balance?mobile=" + phone + "&money=1000");
    waitFor(() -> pay.findViewById(R.id.order_pay_btn_balance).getVisibility() == View.VISIBLE);
    click(pay, R.id.order_pay_btn_balance);
    toast(pay, R.id.pay_balance_msgcode_btn, "验证码已发送至" + phone);
    // The verification code is read back from the server and typed as the user would.
    type(pay, R.id.pay_balance_msgcode, standIn("/pay/code?mobile=" + phone));
    click(pay, R.id.pay_balance_msgcode_pay);
    waitFor(() -> "200.00".equals(standIn("/pay/balance?mobile=" + phone)));
  }

  @Test
  public void theRequestFormChecksItsFieldsAndTheLogin() {
    EngineerMakeOrderActivity a = start(EngineerMakeOrderActivity.class, new Intent().putExtra("product_type", "9"));
    click(a, R.id.mulfix_commit);
    assertEquals(LoginActivity.class.getName(), started(a));
    login();
    // Validation runs in a fixed order: contact, then phone (the seven-digit "1360000" is
    // refused), then description, then terms; each toast appears only once the earlier fields
    // pass.
    toast(a, R.id.mulfix_commit, "请先填写联系人");
    type(a, R.id.mulfix_linkman, "李工");
    type(a, R.id.mulfix_linktel, "1360000");
    toast(a, R.id.mulfix_commit, "请先填写电话");
    type(a, R.id.mulfix_linktel, "13600000002");
    toast(a, R.id.mulfix_commit, "请先填写故障描述");
    type(a, R.id.mulfix_memo, "巡检路由器4台");
    toast(a, R.id.mulfix_commit, "同意服务条款后才能提交申请");
    click(a, R.id.tecsupport_anzhang_declare_text);
    WebView terms = next(a).findViewById(R.id.webview_xunjian);
    waitFor(() -> shadowOf(terms).getLastLoadedUrl() != null);
    // A product_type of 9 makes the terms link load the inspection terms page.
    assertTrue(shadowOf(terms).getLastLoadedUrl().endsWith("/page/inspect_declare.html"));

    EngineerMakeOrderActivity other = start(EngineerMakeOrderActivity.class, new Intent().putExtra("product_type", "11"));
    // A product_type of 11 hides the terms checkbox, so this form commits without it.
    assertEquals(View.GONE, other.findViewById(R.id.tecsupport_anzhuang_declare_cb).getVisibility());
    type(other, R.id.mulfix_linkman, "李工");
    type(other, R.id.mulfix_linktel, "13600000002");
    type(other, R.id.mulfix_memo, "其他需求");
    click(other, R.id.mulfix_commit);
    dialog("服务需求已提交成功 ");
    assertEquals("11", stored().get("apply_mode").getAsString());
  }

  @Test
  public void theFaultScreenNeedsCityBrandCategoryAndSeries() {
    ActivityController<TecSupportFault0Activity> c = fault0();
    TecSupportFault0Activity f = c.get();
    // Before a city is chosen, next asks for the address, while category and series ask for a
    // brand first.
    toast(f, R.id.next, "请先选择服务地址");
    toast(f, R.id.goto_category, "请先选择设备厂商");
    toast(f, R.id.goto_series, "请先选择设备厂商");
    city(c, "北京市", "北京市");
    toast(f, R.id.next, "请先选择设备厂商");
    brand(f, "2");
    assertEquals("天工", text(f, R.id.brand_tv));
    toast(f, R.id.goto_series, "请先选择设备类型");
    toast(f, R.id.next, "请先选择设备类型");
    category(f, "服务器");
    toast(f, R.id.next, "请先选择设备型号");
    series(f, "天工 T100");
    // Changing the brand resets the category label to "选择" and sends next back to asking for a
    // category.
    brand(f, "1"); // a new brand drops the category and series
    assertEquals("选择", text(f, R.id.category_tv));
    toast(f, R.id.next, "请先选择设备类型");
    click(f, R.id.titlebar_text_right);
    assertEquals(TecSupportGuzhangCommitActivity.class.getName(), started(f));
    category(f, "服务器");
    series(f, "星河 G10");
    click(f, R.id.next);
    // Logged out, the order screen starts login and finishes itself at once.
    TecSupportGuzhang1Activity g = (TecSupportGuzhang1Activity) next(f); // logged out: on to log in
    assertEquals(LoginActivity.class.getName(), started(g));
    assertTrue(g.isFinishing());
  }

  @Test
  public void theVisitDaysRunOnPastTheEndOfTheMonth() {
    login();
    // The server clock is pinned to late in the month; the finally block resets it so that later
    // tests see the real time.
    standIn("/clock?at=2027-01-30%2010:00:00");
    try {
      TecSupportGuzhang1Activity g = guzhang1();
      Spinner day = g.findViewById(R.id.guzhang_spinner_date);
      waitFor(() -> day.getAdapter() != null);
      String days = "";
      for (int i = 0; i < day.getAdapter().getCount(); i++) days += day.getAdapter().getItem(i) + " ";
      // Five consecutive days starting at the pinned day must roll over into the next month.
      assertEquals("2027-01-30 2027-01-31 2027-02-01 2027-02-02 2027-02-03 ", days);
    } finally {
      standIn("/clock?at=");
    }
  }

  @Test
  public void aFaultOrderGoesWithTheAddressJustWrittenAndShowsInMyOrders() {
    login();
    TecSupportGuzhang1Activity g = guzhang1();
    assertEquals("星河 R520", text(g, R.id.tecsupport_guzhang_devicetype));
    waitFor(() -> text(g, R.id.tecsupport_guzhang_servicelevel_text).equals("标准响应"));
    assertEquals("200.00", text(g, R.id.tecsupport_guzhang_price));
    toast(g, R.id.next, "请选择服务地址");
    address(g, "赵一");
    address(g, "钱二");
    // Writing the second address reloads the list, and the screen must keep the address just
    // written rather than the first one in the list.
    settle(); // the list is read again, and the address just written stays
    assertEquals("收货人：钱二", text(g, R.id.orderconfirm_incept_name));
    click(g, R.id.orderconfirm_incept_layout);
    InceptAddressListActivity pick = (InceptAddressListActivity) next(g);
    row(pick, R.id.incept_list_listview, o -> ((InceptAddressBean) o).getInceptName().equals("赵一"));
    result(g, pick);
    assertEquals("收货人：赵一", text(g, R.id.orderconfirm_incept_name));

    // Three fault-phenomenon buttons load at first; choosing "其它" then requires a written
    // description.
    waitFor(() -> ((ViewGroup) g.findViewById(R.id.tecsupport_guzhang_fault_xianxiang_layout).findViewById(R.id.hscroll_scrollview_linelayout)).getChildCount() == 3);
    choose(g, R.id.tecsupport_guzhang_fault_xianxiang_layout, "其它");
    toast(g, R.id.next, "请简单描述故障现象");
    choose(g, R.id.tecsupport_guzhang_fault_layout, "硬盘故障");
    // Picking a fault type reloads its phenomena, and the wait for two buttons confirms the
    // reload.
    waitFor(() -> ((ViewGroup) g.findViewById(R.id.tecsupport_guzhang_fault_xianxiang_layout).findViewById(R.id.hscroll_scrollview_linelayout)).getChildCount() == 2);
    toast(g, R.id.next, "同意服务条款后才能下单");
    click(g, R.id.tecsupport_guzhang_declare_text);
    assertEquals(TecSupportGuzhangDeclareActivity.class.getName(), started(g));
    check(g, R.id.tecsupport_guzhang_declare_cb);
    click(g, R.id.show_visit_time); // a visit at 22:00, out of hours, the day after tomorrow
    Spinner day = g.findViewById(R.id.guzhang_spinner_date), hour = g.findViewById(R.id.guzhang_spinner_hour);
    waitFor(() -> day.getAdapter() != null);
    day.setSelection(2);
    settle();
    hour.setSelection(22);
    settle();
    // A visit at hour 22 on the third day costs 300.00 instead of the standard 200.00.
    assertEquals("300.00", text(g, R.id.tecsupport_guzhang_price));
    click(g, R.id.next);
    AlertDialog d = dialog("订单提交成功");
    // The regex keeps only the digits after "订单号：" and drops the rest of the message.
    String no = shadowOf(d).getMessage().toString().replaceAll("订单号：(\\d+),.*", "$1");
    // The negative button goes on to the order list, where the new order must come first.
    press(d, DialogInterface.BUTTON_NEGATIVE);
    View row = order((MyOrderActivity) next(g));
    assertEquals(no, text(row, R.id.myorder_viewpager_item_listview_item_order_no));
    assertEquals("故障类别/现象：硬盘故障/硬盘告警灯亮", text(row, R.id.myorder_viewpager_item_listview_item_address));
    assertEquals("联系人姓名：赵一", text(row, R.id.myorder_viewpager_item_listview_item_guzhangtime));
    assertEquals("订单金额：¥300.00", text(row, R.id.myorder_viewpager_item_listview_item_order_sum)); // as the screen showed
  }

  @Test
  public void theOlderFaultScreenListsOpenCitiesAndFaultProducts() {
    login();
    TecSupportGuzhang0Activity g = start(TecSupportGuzhang0Activity.class);
    Spinner province = g.findViewById(R.id.fix0_spinner_province);
    // Waits for both the province spinner and the brand buttons, which load separately.
    waitFor(() -> province.getAdapter() != null && ((ViewGroup) g.findViewById(R.id.fix0_brand_layout)).getChildCount() > 0);
    assertEquals("广东省", province.getAdapter().getItem(0));
    ((ViewGroup) g.findViewById(R.id.fix0_brand_layout)).getChildAt(0).performClick();
    Spinner products = g.findViewById(R.id.fix0_spinner_series);
    waitFor(() -> products.getAdapter() != null);
    assertEquals("星河 R520", products.getAdapter().getItem(0));
    settle();
    click(g, R.id.fix0_next_btn);
    TecSupportGuzhang1Activity g1 = (TecSupportGuzhang1Activity) next(g);
    waitFor(() -> text(g1, R.id.tecsupport_guzhang_servicelevel_text).equals("标准响应"));
  }

  @Test
  public void freeFormFaultRequestsComeFromTheOtherBrandAndCategory() {
    ActivityController<TecSupportFault0Activity> c = fault0();
    TecSupportFault0Activity f = c.get();
    brand(f, "1");
    click(f, R.id.goto_category);
    CategoryInfoActivity cat = (CategoryInfoActivity) next(f);
    // The category with this id does not return to Fault0; it opens the free-form commit screen
    // instead.
    row(cat, R.id.categoryinfo_listview, o -> ((CategoryBean) o).getId().equals("100000000"));
    assertEquals(TecSupportGuzhangCommitActivity.class.getName(), started(cat));
    // Brand "6" takes the second branch of brand(), which opens the commit screen.
    brand(f, "6");

    TecSupportGuzhangCommitActivity a = start(TecSupportGuzhangCommitActivity.class);
    click(a, R.id.mulfix_commit);
    assertEquals(LoginActivity.class.getName(), started(a));
    login();
    type(a, R.id.mulfix_linkman, "孙工");
    type(a, R.id.mulfix_linktel, "136000");
    // This form also refuses the short phone number, then requires a fault location before the
    // terms.
    toast(a, R.id.mulfix_commit, "请先填写电话");
    type(a, R.id.mulfix_linktel, "13600000003");
    toast(a, R.id.mulfix_commit, "请先填写故障地点");
    type(a, R.id.mulfix_address, "北京市海淀区");
    type(a, R.id.mulfix_memo, "不明设备无法启动");
    toast(a, R.id.mulfix_commit, "同意服务条款后才能提交申请");
    check(a, R.id.tecsupport_guzhang_declare_cb);
    click(a, R.id.mulfix_commit);
    press(dialog("服务需求已提交成功 "), DialogInterface.BUTTON_POSITIVE);
    assertEquals(SZHomeActivity.class.getName(), started(a));
    // The typed location is stored under SERVICE_ADDRESS.
    assertEquals("北京市海淀区", stored().get("SERVICE_ADDRESS").getAsString());
  }

  @Test
  public void anInstallationRequestTellsItsOrderNumber() {
    login();
    TecSupportAnzhuangActivity a = start(TecSupportAnzhuangActivity.class);
    // The contact field starts filled with the logged-in user's name.
    assertEquals(name, text(a, R.id.tecsupport_anzhuang_connect));
    waitFor(() -> text(a, R.id.tecsupport_anzhuang_price).equals("参考价格：300"));
    ViewGroup levels = a.findViewById(R.id.tecsupport_servicelevel_layout);
    levels.getChildAt(0).performClick();
    // Tapping a service level shows its response time as a toast.
    assertEquals("3个工作日内上门", ShadowToast.getTextOfLatestToast());
    toast(a, R.id.tecsupport_anzhuang_commit, "请先填写电话");
    type(a, R.id.tecsupport_anzhuang_phone, "13600000004");
    attach(a, R.id.tecsupport_anzhuang_upload, file("服务器 2台"));
    type(a, R.id.tecsupport_anzhuang_requirement, "安装服务器2台");
    click(a, R.id.tecsupport_anzhuang_commit);
    AlertDialog d = dialog("需求提交成功");
    // The message must carry a numeric order number in this exact format.
    assertTrue(shadowOf(d).getMessage().toString().matches("您的订单号：\\d+, 我们会在24小时内联系您"));
    assertEquals("71", stored().get("APPLY_SLA").getAsString());
  }

  @Test
  public void aCustomRequestIsListedWithItsServiceType() {
    login();
    SZHomeActivity home = start(SZHomeActivity.class);
    click(home, R.id.home_footbar_layout_my);
    click(home, R.id.my_notstandard);
    NotStandardActivity a = (NotStandardActivity) next(home);
    toast(a, R.id.notstandard_commitbtn, "请输入标题");
    // unique() keeps the title distinct between runs, so the first list row can be matched to this
    // request.
    String title = unique("机房改造");
    type(a, R.id.notstandard_title_et, title);
    toast(a, R.id.notstandard_commitbtn, "请输入要定制服务的内容");
    ((Spinner) a.findViewById(R.id.spinner)).setSelection(2);
    type(a, R.id.notstandard_et, "租用备机3台");
    toast(a, R.id.notstandard_commitbtn, "申请已提交，我们会尽快与您联系");
    // A successful submit finishes the screen, yet its list button still responds afterwards.
    assertTrue(a.isFinishing());
    click(a, R.id.notstandard_gotolist);
    NotStandardListActivity l = (NotStandardListActivity) next(a);
    String first = (String) list(l, R.id.notstandard_listview).getItem(0);
    // A row reads: title, newline, service type followed by two spaces and more text, then a
    // newline and the content.
    assertTrue(first, first.startsWith(title + "\n设备租赁服务  ") && first.endsWith("\n租用备机3台"));
  }
}
