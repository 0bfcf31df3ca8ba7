/*
 * Robolectric tests that drive the order screens through their views and check what the order list
 * shows. The static helpers log in, create sale, repair and fault orders on their own screens, and
 * read each order number out of the success dialog. They then open MyOrderActivity and read its
 * rows by building fresh views from the adapter. staff changes an order on the server through
 * standIn, so the list can show a later status after a refresh or a reopen. The tests share the
 * static user, and login must run before any order is submitted, because submit waits for the
 * address name that the first login writes.
 */
package com.valbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import cn.jpush.android.api.JPushInterface;
import com.eldabex.act.AcceptOrderActivity;
import com.eldabex.act.AddExpressActivity;
import com.eldabex.act.EngineerActivity;
import com.eldabex.act.EngineerMakeOrderActivity;
import com.eldabex.act.ExpressProgressActivity;
import com.eldabex.act.Fix1Activity;
import com.eldabex.act.LoginActivity;
import com.eldabex.act.MyOrderActivity;
import com.eldabex.act.OrderOkActivity;
import com.eldabex.act.OrderProgressActivity;
import com.eldabex.act.OrderReviewActivity;
import com.eldabex.act.OrderSeeActivity;
import com.eldabex.act.OrderSeeActivity2;
import com.eldabex.act.OrderSeeReviewActivity;
import com.eldabex.act.OrderSendActivity;
import com.eldabex.act.PayActivity;
import com.eldabex.act.RegisterActivity;
import com.eldabex.act.SZHomeActivity;
import com.eldabex.act.Sell1Activity;
import com.eldabex.act.TecSupportGuzhang1Activity;
import com.eldabex.act.WuliuInfoActivity;
import com.eldabex.beans.Fix0SelectedFixProBean;
import com.eldabex.beans.GuzhangProductBean;
import com.eldabex.beans.MyOrderBean;
import com.eldabex.beans.OrderScheduleBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders: the list and its buttons, details, plan, review, shipping and tracking. */
public class OrdersTest extends AppTest {
  /**
   * The account registered by the first login in this JVM. It stays null until then, and later
   * tests log in with it again instead of registering.
   */
  static String user;

  /**
   * Takes the intent of the next started activity and returns its class name. It throws a
   * NullPointerException if nothing was started since the last check.
   */
  static String started(Activity a) { return shadowOf(a).getNextStartedActivity().getComponent().getClassName(); }

  /** Logs in through LoginActivity; the first time registers (RegisterActivity) and writes an address. */
  static void login(boolean fresh) {
    // A fresh account is made when asked for or when nobody has logged in yet; otherwise the
    // stored account is reused.
    String name = fresh || user == null ? unique("buyer") : user;
    // Registers only a new name. The phone number is "139" + name + eight zeros, with lowercase
    // letters removed, cut to 11 characters: for buyer42 that gives 13942000000. The eight zeros
    // guarantee at least 11 characters, so substring cannot fail.
    if (!name.equals(user)) signUp(name, ("139" + name + "00000000").replaceAll("[a-z]", "").substring(0, 11), "secret1");
    logIn(name, "secret1");
    // A returning user already has the address from its first login.
    if (name.equals(user)) return;
    user = name;
    // This address's name 赵六 is what submit waits for on every order screen.
    writeAddress("赵六", "13912345678", "测试公司", "科技路8号");
  }

  /** Submits an order screen once it shows the address: ticks the terms, waits for the success dialog. */
  static String submit(Activity a, int terms, int next) {
    // The screen loads the default address asynchronously, and submitting before it shows would
    // not reach the success dialog.
    waitFor(() -> text(a, R.id.orderconfirm_incept_name).contains("赵六"));
    ((CheckBox) a.findViewById(terms)).setChecked(true);
    // Keeps the current latest dialog so that dialog() can recognise the new one.
    Dialog before = ShadowAlertDialog.getLatestAlertDialog();
    click(a, next);
    // Keeps only the digits after 订单号：; if the message holds no such number, replaceAll returns
    // the message unchanged.
    return shadowOf(dialog(before)).getMessage().toString().replaceAll(".*订单号：(\\d+).*", "$1");
  }

  /** The next dialog after before that is not a loading one. */
  static AlertDialog dialog(Dialog before) {
    // ProgressDialog is an AlertDialog too, so loading dialogs must be skipped explicitly, or the
    // wrong message would be read.
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  /**
   * The same bean is added twice, so screens see two devices of model id. Detail and plan screens
   * therefore list the model twice, and the list row shows 2 台.
   */
  static ArrayList<Fix0SelectedFixProBean> devices(String id) {
    Fix0SelectedFixProBean b = new Fix0SelectedFixProBean();
    b.setId(id);
    ArrayList<Fix0SelectedFixProBean> list = new ArrayList<>();
    list.add(b);
    list.add(b);
    return list;
  }

  /** Buys two of a model through Sell1Activity, as Sell0Activity opens it. */
  static Sell1Activity sell() {
    // Sell1Activity reads the device list from the selected_fixpro_beans extra.
    return start(Sell1Activity.class, new Intent().putExtra("selected_fixpro_beans", devices("1")));
  }

  /** A repair of two devices through Fix1Activity, as SeriesFix0Activity opens it: sent by courier or brought. */
  static String repair(boolean courier) {
    Fix1Activity f = start(Fix1Activity.class, new Intent().putExtra("selected_fixpro_beans", devices("1")));
    // Waits for both the repair centres and the service level to load; the service type is set
    // only afterwards.
    waitFor(() -> ((ViewGroup) f.findViewById(R.id.fix1_center_layout)).getChildCount() > 0 && !text(f, R.id.fix1_servicelevel_desc).isEmpty());
    ((RadioButton) f.findViewById(courier ? R.id.fix1_fixtype_rbtn0 : R.id.fix1_fixtype_rbtn1)).setChecked(true);
    // Returns the order number from the success dialog.
    return submit(f, R.id.tecsupport_weixiu_declare_cb, R.id.fix1_next);
  }

  /** A fault report through TecSupportGuzhang1Activity, as TecSupportFault0Activity opens it. */
  static String fault() {
    // The product bean goes in the selected_guzhang_productbean extra, together with city and
    // category, as the fault screen expects.
    GuzhangProductBean p = new GuzhangProductBean();
    p.setId("1");
    p.setProductName("星河 R520");
    p.setCurrentPrice("200");
    TecSupportGuzhang1Activity g = start(TecSupportGuzhang1Activity.class, new Intent().putExtra("selected_guzhang_productbean", p)
        .putExtra("selected_city", "北京市").putExtra("selected_category_id", "1"));
    // The fault phenomenon buttons sit in a horizontal scroll row inside the fault layout.
    ViewGroup forms = g.findViewById(R.id.tecsupport_guzhang_fault_xianxiang_layout).findViewById(R.id.hscroll_scrollview_linelayout);
    waitFor(() -> !text(g, R.id.tecsupport_guzhang_servicelevel_text).isEmpty() && forms.getChildCount() > 0); // level and fault chosen
    return submit(g, R.id.tecsupport_guzhang_declare_cb, R.id.next);
  }

  /** MyOrderActivity, as the user reaches it: home, "我的", my orders. */
  static MyOrderActivity orders() {
    // Opens the list the way a user would: the 我的 tab first, then the order entry; next(home)
    // takes the activity this opens.
    SZHomeActivity home = start(SZHomeActivity.class);
    click(home, R.id.home_footbar_layout_my);
    click(home, R.id.my_order);
    MyOrderActivity a = (MyOrderActivity) next(home);
    // The list is filled only when its first page arrives, so rows cannot be read before the
    // adapter is set.
    waitFor(() -> list(a).getAdapter() != null);
    return a;
  }

  /**
   * The pull-to-refresh widget wraps a plain ListView, and the adapter lives on that inner view.
   */
  static ListView list(MyOrderActivity a) { return refresh(a).getRefreshableView(); }

  static PullToRefreshListView refresh(MyOrderActivity a) { return a.findViewById(R.id.myorder_viewpager_item_listview); }

  /** Pulls the list (down: page 1 again, up: the next page) and waits for the answer. */
  static void pull(MyOrderActivity a, PullToRefreshBase.Mode mode) {
    // The mode must be set before refreshing, because it decides whether page 1 is reloaded or the
    // next page is appended.
    refresh(a).setMode(mode);
    refresh(a).setRefreshing();
    // isRefreshing turns false once the answer has been applied.
    waitFor(() -> !refresh(a).isRefreshing());
  }

  /**
   * A null convertView makes the adapter inflate a new row from its current data, so each call
   * reflects the latest state and its buttons carry the adapter's listeners.
   */
  static View row(MyOrderActivity a, int i) { return list(a).getAdapter().getView(i, null, list(a)); }

  static String status(MyOrderActivity a) { return text(row(a, 0), R.id.myorder_viewpager_item_listview_item_order_status); }

  /**
   * The order here is the order of labels in buttons(): for example 物流信息 comes before 签收设备.
   */
  static final int[] BUTTONS = {R.id.myorder_listview_item_btn_pay, R.id.myorder_listview_item_btn_wuliuinfo,
      R.id.myorder_listview_item_btn_receivedevice, R.id.myorder_listview_item_btn_send, R.id.myorder_listview_item_btn_sendbyself,
      R.id.myorder_listview_item_btn_ok, R.id.myorder_listview_item_btn_makesure, R.id.myorder_listview_item_btn_makeok,
      R.id.myorder_listview_item_btn_review, R.id.myorder_listview_item_btn_seereview};

  /** The labels of the row's visible buttons. */
  static String buttons(View row) {
    StringBuilder b = new StringBuilder();
    // Only visible buttons count, so a row with none gives an empty string.
    for (int id : BUTTONS) if (row.findViewById(id).getVisibility() == View.VISIBLE) b.append(text(row, id)).append(' ');
    return b.toString().trim();
  }

  /** Clicks the first row's button and confirms the dialog it opens. */
  static void confirm(MyOrderActivity a, int button) {
    // Assumes the button's click shows an AlertDialog, which then becomes the latest one.
    row(a, 0).findViewById(button).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  /**
   * Splits path at '?' into the /order/ path and the query; toASCIIString percent-encodes Chinese
   * values. For example, plan?order_no=5&price=800 becomes /order/plan?order_no=5&price=800.
   * Returns standIn's answer.
   */
  static String staff(String path) {
    try {
      return standIn(new URI(null, null, "/order/" + path.replaceAll("\\?.*", ""), path.replaceAll(".*\\?", ""), null).toASCIIString());
    } catch (URISyntaxException e) {
      // Fails the test instead of passing a checked exception on to the caller.
      throw new AssertionError(e);
    }
  }

  /**
   * The greedy .* with (?s) picks the last "id":"digits" in the text, across line breaks; with no
   * match the whole text is returned.
   */
  static String id(String order) { return order.replaceAll("(?s).*\"id\":\"(\\d+)\".*", "$1"); }

  /**
   * Joins each row's memo followed by '|', so one row gives "订单已提交|".
   */
  static String lines(ListView l) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < l.getAdapter().getCount(); i++) {
      View v = l.getAdapter().getView(i, null, l);
      b.append(text(v, R.id.ordersee_item_memo)).append('|');
    }
    return b.toString();
  }

  @Test
  public void theListShowsAnOrderWithItsButtonsPayOpensPaymentAndARowItsDetails() {
    // Reuses the stored account when one exists.
    login(false);
    Sell1Activity s = sell();
    String no = submit(s, R.id.sell_declare_cb, R.id.order1_next_btn);
    // The success dialog's negative button leads to MyOrderActivity, as next(s) below shows.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    MyOrderActivity a = (MyOrderActivity) next(s);
    waitFor(() -> list(a).getAdapter() != null);
    View r = row(a, 0);
    assertEquals(no, text(r, R.id.myorder_viewpager_item_listview_item_order_no));
    assertEquals("待付款", text(r, R.id.myorder_viewpager_item_listview_item_order_status));
    assertEquals("服务产品：二手设备购买", text(r, R.id.myorder_viewpager_item_listview_item_servicename));
    // Two devices, because devices() adds its bean twice.
    assertEquals("设备数量：2 台", text(r, R.id.myorder_viewpager_item_listview_item_memo));
    assertEquals("订单金额：¥10000.00", text(r, R.id.myorder_viewpager_item_listview_item_order_sum));
    assertEquals("去支付", buttons(r));
    // The pay button passes the order number and the amount without the ¥ sign to PayActivity.
    r.findViewById(R.id.myorder_listview_item_btn_pay).performClick();
    Intent pay = shadowOf(a).getNextStartedActivity();
    assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
    assertEquals(no, pay.getStringExtra("order_no"));
    assertEquals("10000.00", pay.getStringExtra("order_sum"));

    // Tapping the row itself opens the detail screen rather than any button.
    r.performClick();
    OrderSeeActivity2 see = (OrderSeeActivity2) next(a);
    assertEquals("订单号：" + no, text(see, R.id.myorder_orderno));
    // The device line repeats the model once for each of the two entries, separated by \r\n.
    waitFor(() -> text(see, R.id.pro_name_detail).equals("设备信息:\r\n星河 R520 备机\r\n星河 R520 备机"));
    waitFor(() -> text(see, R.id.order_see_link_invoice).equals("不开发票"));
    assertEquals("赵六", text(see, R.id.order_see_link_person));
    assertEquals("广东省深圳市南山区科技路8号", text(see, R.id.order_see_link_address));
    ListView log = see.findViewById(R.id.order_see_listview);
    waitFor(() -> log.getAdapter() != null);
    assertEquals("订单已提交|", lines(log));
    ((ViewGroup) see.findViewById(R.id.order_see_link_phone)).getChildAt(0).performClick();
    // The phone tap opens a custom confirmation dialog; its OK button places the call.
    Dialog call = ShadowDialog.getLatestDialog();
    call.findViewById(R.id.custom_alert_ok).performClick();
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(see).getNextStartedActivity().getAction()); // the first call asks for the permission
    // With CALL_PHONE granted, a second tap starts the call on tel: of the contact number.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    ((ViewGroup) see.findViewById(R.id.order_see_link_phone)).getChildAt(0).performClick();
    call = ShadowDialog.getLatestDialog();
    call.findViewById(R.id.custom_alert_ok).performClick();
    assertEquals("tel:13912345678", shadowOf(see).getNextStartedActivity().getDataString());

    // Back from the list goes to the home screen.
    a.onBackPressed();
    assertEquals(SZHomeActivity.class.getName(), started(a));
  }

  @Test
  public void aRepairSentByCourierTakesTheCourierInfoAndShowsItsTracking() {
    login(false);
    // true selects the courier radio button, so the first action offered is 寄送设备.
    String no = repair(true);
    MyOrderActivity a = orders();
    assertEquals(no, text(row(a, 0), R.id.myorder_viewpager_item_listview_item_order_no));
    assertEquals("待寄送设备", status(a));
    assertEquals("寄送设备", buttons(row(a, 0)));
    row(a, 0).findViewById(R.id.myorder_listview_item_btn_send).performClick();
    OrderSendActivity send = (OrderSendActivity) next(a);
    // The send screen shows the repair centre's contact once it has loaded.
    waitFor(() -> text(send, R.id.orderconfirm_incept_name).equals("联系人: 张工"));
    click(send, R.id.order_send_commit);
    // Committing without a courier only shows a toast.
    assertEquals("请先选择快递公司", ShadowToast.getTextOfLatestToast());
    click(send, R.id.goto_addexpress);
    Intent pick = shadowOf(send).getNextStartedActivity();
    // follow creates the picker activity from the captured intent.
    AddExpressActivity express = (AddExpressActivity) follow(pick);
    ListView l = express.findViewById(R.id.addexpress_listview);
    waitFor(() -> l.getAdapter() != null);
    assertEquals(3, l.getAdapter().getCount());
    l.getAdapter().getView(0, null, l).performClick();
    // The picker's result is handed back to the send screen by hand, as Robolectric does not
    // deliver it between the activities.
    shadowOf(send).receiveResult(pick, shadowOf(express).getResultCode(), shadowOf(express).getResultIntent());
    assertEquals("顺丰速运", text(send, R.id.order_send_express));
    type(send, R.id.order_send_express_et, "SF1001");
    click(send, R.id.order_send_commit);
    // A successful commit finishes the send screen.
    waitFor(send::isFinishing);
    assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

    // Reopened so that the list is fetched again after the send.
    a = orders();
    assertEquals("已寄送", status(a));
    assertEquals("物流信息", buttons(row(a, 0)));
    row(a, 0).findViewById(R.id.myorder_listview_item_btn_wuliuinfo).performClick();
    WuliuInfoActivity w = (WuliuInfoActivity) next(a);
    ListView t = w.findViewById(R.id.order_see_listview);
    waitFor(() -> t.getAdapter() != null);
    // The tracking lines name the courier chosen and the waybill number typed.
    assertEquals("【顺丰速运】已揽收，运单号 SF1001|快件运输中|", lines(t));
  }

  @Test
  public void aRepairBroughtByTheCustomerIsMarkedSentBySelfDelivery() {
    login(false);
    // false selects the bring-in radio button, so the row offers 自己送修.
    repair(false);
    MyOrderActivity a = orders();
    assertEquals("自己送修", buttons(row(a, 0)));
    confirm(a, R.id.myorder_listview_item_btn_sendbyself);
    waitFor(() -> status(a).equals("已寄送"));
    assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    // After self delivery the row has no visible buttons.
    assertEquals("", buttons(row(a, 0)));
  }

  @Test
  public void aRepairPlanIsConfirmedAndTheReturnedDeviceSignedFor() {
    login(false);
    String no = repair(true);
    // The plan's price, info and memo show up on the confirmation screen below.
    staff("plan?order_no=" + no + "&price=800&info=主板损坏&memo=更换主板");
    MyOrderActivity a = orders();
    assertEquals("待确认方案", status(a));
    row(a, 0).findViewById(R.id.myorder_listview_item_btn_ok).performClick();
    OrderOkActivity ok = (OrderOkActivity) next(a);
    // Both device entries are listed, joined by \r\n.
    waitFor(() -> text(ok, R.id.order_ok_modelname).equals("星河 R520\r\n星河 R520"));
    assertEquals("主板损坏", text(ok, R.id.order_ok_checkinfo));
    assertEquals("更换主板", text(ok, R.id.order_ok_price));
    assertEquals("¥ 800", text(ok, R.id.order_ok_should_price));
    click(ok, R.id.order_ok_commit);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(ok::isFinishing);
    // The agreed plan finishes the screen with a toast.
    assertEquals("已同意方案", ShadowToast.getTextOfLatestToast());

    // The status moves first and shipping follows, which leaves the order waiting to be signed
    // for.
    staff("move?order_no=" + no + "&status=8");
    staff("ship?order_no=" + no);
    a = orders();
    assertEquals("待签收", status(a));
    // After the plan, the list shows the plan price of 800.
    assertEquals("订单金额：¥800", text(row(a, 0), R.id.myorder_viewpager_item_listview_item_order_sum));
    confirm(a, R.id.myorder_listview_item_btn_receivedevice);
    // a is reassigned above, so the lambda needs this effectively final copy.
    MyOrderActivity list = a;
    waitFor(() -> status(list).equals("待评价"));
    assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aBoughtDeviceIsTrackedSignedForAndReviewed() {
    login(false);
    String no = submit(sell(), R.id.sell_declare_cb, R.id.order1_next_btn);
    // The courier name and code given here appear in the tracking lines checked below.
    staff("ship?order_no=" + no + "&com=中通快递&code=ZT77");
    MyOrderActivity a = orders();
    assertEquals("待收货", status(a));
    // A shipped sale offers both tracking and signing for.
    assertEquals("物流信息 签收设备", buttons(row(a, 0)));
    row(a, 0).findViewById(R.id.myorder_listview_item_btn_wuliuinfo).performClick();
    WuliuInfoActivity w = (WuliuInfoActivity) next(a);
    ListView t = w.findViewById(R.id.order_see_listview);
    waitFor(() -> t.getAdapter() != null);
    assertEquals("【中通快递】已揽收，运单号 ZT77|快件运输中|", lines(t));

    confirm(a, R.id.myorder_listview_item_btn_receivedevice);
    waitFor(() -> status(a).equals("待评价"));
    assertEquals("评价", buttons(row(a, 0)));
    row(a, 0).findViewById(R.id.myorder_listview_item_btn_review).performClick();
    OrderReviewActivity review = (OrderReviewActivity) next(a);
    ViewGroup types = review.findViewById(R.id.order_review_type_layout);
    // Three rating types load, one row each.
    waitFor(() -> types.getChildCount() == 3);
    type(review, R.id.order_review_edittext, "设备成色很好");
    click(review, R.id.order_review_commit);
    // A comment without ratings is refused with a toast.
    assertEquals("请对服务质量进行评分", ShadowToast.getTextOfLatestToast());
    // Rates the rows 5, 4 and 3; the third row, 物流速度, is checked for 3 below.
    for (int i = 0; i < 3; i++) ((RatingBar) types.getChildAt(i).findViewById(R.id.order_review_ratingbar)).setRating(5 - i);
    click(review, R.id.order_review_commit);
    waitFor(review::isFinishing);
    assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

    // A pull from the top reloads page 1 in the same activity instead of reopening it.
    pull(a, PullToRefreshBase.Mode.PULL_FROM_START);
    assertEquals("已完成", status(a));
    assertEquals("查看评价", buttons(row(a, 0)));
    row(a, 0).findViewById(R.id.myorder_listview_item_btn_seereview).performClick();
    OrderSeeReviewActivity see = (OrderSeeReviewActivity) next(a);
    ListView scores = see.findViewById(R.id.order_seereview_listview);
    waitFor(() -> scores.getAdapter() != null);
    View ship = scores.getAdapter().getView(2, null, scores);
    assertEquals("物流速度", text(ship, R.id.order_seereview_listitem_typename));
    assertEquals(3f, ((RatingBar) ship.findViewById(R.id.order_seereview_ratingbar)).getRating(), 0);
    assertEquals("评论:设备成色很好", text(see, R.id.order_seereview_content));
  }

  @Test
  public void resolvedFaultsAndCompletedServicesAreConfirmed() {
    login(false);
    // The sale is created first, so the newer fault order is row 0 and the sale is row 1.
    submit(sell(), R.id.sell_declare_cb, R.id.order1_next_btn);
    String no = fault();
    // Status 7 is where the fault awaits the customer's confirmation.
    staff("move?order_no=" + no + "&status=7");
    MyOrderActivity a = orders();
    assertEquals("待确认解决", status(a));
    assertEquals("确认解决", buttons(row(a, 0)));
    assertEquals("去支付", buttons(list(a).getAdapter().getView(1, row(a, 0), list(a)))); // the sale, in the fault's recycled row
    confirm(a, R.id.myorder_listview_item_btn_makesure);
    waitFor(() -> status(a).equals("待评价"));
    assertEquals("确认成功", ShadowToast.getTextOfLatestToast());

    // product_type 7 opens the installation form, filled in like the user would.
    EngineerMakeOrderActivity m = start(EngineerMakeOrderActivity.class, new Intent().putExtra("product_type", "7"));
    type(m, R.id.mulfix_linkman, "李工");
    type(m, R.id.mulfix_linktel, "13600000002");
    type(m, R.id.mulfix_memo, "机房安装交换机10台");
    ((CheckBox) m.findViewById(R.id.tecsupport_anzhuang_declare_cb)).setChecked(true);
    Dialog before = ShadowAlertDialog.getLatestAlertDialog();
    click(m, R.id.mulfix_commit);
    // Waits for the result dialog; its message is not read.
    dialog(before);
    // After the refresh the new installation order is row 0; its number is read from the row and
    // moved to status 6.
    pull(a, PullToRefreshBase.Mode.PULL_FROM_START);
    staff("move?order_no=" + text(row(a, 0), R.id.myorder_viewpager_item_listview_item_order_no) + "&status=6");
    pull(a, PullToRefreshBase.Mode.PULL_FROM_START);
    assertEquals("确认完成", buttons(row(a, 0)));
    confirm(a, R.id.myorder_listview_item_btn_makeok);
    waitFor(() -> status(a).equals("待评价"));
  }

  @Test
  public void theDetailsShowTheEngineerSentAndTheOlderDetailScreenToo() {
    login(false);
    String no = fault();
    // Keeps the JSON answer so that id() can take the order id for the older screen.
    String order = staff("engineer?order_no=" + no);
    MyOrderActivity a = orders();
    assertEquals("已派遣", status(a));
    row(a, 0).performClick();
    OrderSeeActivity2 see = (OrderSeeActivity2) next(a);
    ListView log = see.findViewById(R.id.order_see_listview);
    waitFor(() -> log.getAdapter() != null);
    assertEquals("订单已提交|已派遣|", lines(log));
    // The fault detail shows the device and the category/phenomenon chosen in fault().
    assertEquals("设备信息：星河 R520", text(see, R.id.myorder_schedule_name));
    assertEquals("故障类别/现象：无法开机/电源灯不亮", text(see, R.id.myorder_customer_desc));
    click(see, R.id.goto_engineer);
    EngineerActivity e = (EngineerActivity) next(see);
    waitFor(() -> text(e, R.id.my_nickname_tv).equals("王工"));
    assertEquals("128单", text(e, R.id.my_suc_order_count));
    AdapterView<?> certs = e.findViewById(R.id.myinfo_cert_gridview);
    waitFor(() -> certs.getAdapter() != null);
    assertEquals(2, certs.getAdapter().getCount());

    // The older detail screen gets its id, number, type and status from extras; product_type is an
    // int here.
    OrderSeeActivity old = start(OrderSeeActivity.class, new Intent().putExtra("order_id", id(order)).putExtra("order_no", no)
        .putExtra("product_type", 5).putExtra("order_status", "4"));
    waitFor(() -> text(old, R.id.order_see_link_person).equals("赵六"));
    // With an engineer sent, the older screen shows the engineer entry, which opens
    // EngineerActivity.
    assertEquals(View.VISIBLE, old.findViewById(R.id.order_see_engineer).getVisibility());
    click(old, R.id.order_see_engineer);
    assertEquals(EngineerActivity.class.getName(), started(old));
  }

  @Test
  public void theTrackingScreensShowTheShipmentTheProgressAndItsAttachment() throws Exception {
    login(false);
    // Ships a new sale; the id in the answer serves as the express schedule id.
    String order = staff("ship?order_no=" + submit(sell(), R.id.sell_declare_cb, R.id.order1_next_btn));
    ExpressProgressActivity ex = start(ExpressProgressActivity.class, new Intent().putExtra("express_schedule_id", id(order)));
    ListView l = ex.findViewById(R.id.expressprogress_listview);
    waitFor(() -> l.getAdapter() != null);
    // Row 1 is the second tracking line, the same as in the list's tracking screen.
    assertEquals("快件运输中", text(l.getAdapter().getView(1, null, l), R.id.expressprogress_context));

    order = staff("engineer?order_no=" + fault());
    // Adds a progress step with an attached file to the fault order that has an engineer.
    staff("progress?order_no=" + id(order) + "&name=检测&memo=已出报告&file=report.txt");
    OrderScheduleBean schedule = new OrderScheduleBean();
    schedule.setId(id(order));
    OrderProgressActivity p = start(OrderProgressActivity.class, new Intent().putExtra("order_schedule_bean", schedule));
    ListView pl = ((PullToRefreshBase<ListView>) p.findViewById(R.id.orderprogress_listview)).getRefreshableView();
    waitFor(() -> pl.getAdapter() != null);
    // The submitted step plus the added one.
    assertEquals(2, pl.getAdapter().getCount());
    View report = pl.getAdapter().getView(1, null, pl);
    assertEquals("进度名称：检测", text(report, R.id.orderprogress_list_item_name));
    assertEquals("有附件，点击下载", text(report, R.id.orderprogress_list_item_attachment_url));

    // The push extra carries JSON with the schedule id; only the title is checked.
    AcceptOrderActivity accept = start(AcceptOrderActivity.class, new Intent().putExtra(JPushInterface.EXTRA_EXTRA, "{\"sch_id\":\"7\"}"));
    assertEquals("任务详情", text(accept, R.id.titlebar_text));
  }

  @Test
  public void theButtonsFollowTheTypeAndStatus() {
    login(false);
    // The sale is created first, so the repair is row 0 and the sale is row 1.
    String sold = submit(sell(), R.id.sell_declare_cb, R.id.order1_next_btn), fixed = repair(true);
    MyOrderActivity a = orders();
    // The expected buttons for repair statuses 1 to 11, in index order; an empty string means none
    // are visible.
    String[] repair = {"寄送设备", "物流信息", "", "确认方案", "", "", "去支付", "", "物流信息 签收设备", "评价", "查看评价"};
    for (int st = 1; st <= 11; st++) {
      // Status 1 is the state right after submitting, so it is not moved.
      if (st > 1) staff("move?order_no=" + fixed + "&status=" + st);
      pull(a, PullToRefreshBase.Mode.PULL_FROM_START);
      // The status is put into the message so that a failure names the step.
      assertEquals("status " + st, repair[st - 1], buttons(row(a, 0)));
    }
    // A sale has only statuses 1 to 5.
    String[] sale = {"去支付", "", "物流信息 签收设备", "评价", "查看评价"};
    for (int st = 1; st <= 5; st++) {
      if (st > 1) staff("move?order_no=" + sold + "&status=" + st);
      pull(a, PullToRefreshBase.Mode.PULL_FROM_START);
      assertEquals("status " + st, sale[st - 1], buttons(row(a, 1)));
    }
  }

  @Test
  public void aRefusedActionKeepsTheList() {
    login(false);
    String no = submit(sell(), R.id.sell_declare_cb, R.id.order1_next_btn);
    staff("ship?order_no=" + no);
    MyOrderActivity a = orders();
    // Kept so that the same adapter instance can be checked afterwards.
    ListAdapter before = list(a).getAdapter();
    staff("move?order_no=" + no + "&status=4"); // signed for elsewhere meanwhile
    confirm(a, R.id.myorder_listview_item_btn_receivedevice);
    // Lets the refused request finish before checking.
    settle();
    // The same adapter means the list was not reloaded after the refused action, and the row keeps
    // its old status.
    assertSame(before, list(a).getAdapter());
    assertEquals("待收货", status(a));
  }

  @Test
  public void pullingUpAppendsTheNextPage() {
    // A fresh account starts with no orders, so the counts below are exact.
    login(true);
    List<String> made = new ArrayList<>();
    // Inserting at index 0 keeps made newest first, the order in which the list shows them.
    for (int i = 0; i < 6; i++) made.add(0, submit(sell(), R.id.sell_declare_cb, R.id.order1_next_btn));
    MyOrderActivity a = orders();
    // The first page holds 5 of the 6 orders.
    assertEquals(5, list(a).getAdapter().getCount());
    pull(a, PullToRefreshBase.Mode.PULL_FROM_END);
    assertEquals(6, list(a).getAdapter().getCount());
    // After the append, the rows are still newest first and match the order numbers as submitted.
    for (int i = 0; i < 6; i++) assertEquals(made.get(i), ((MyOrderBean) list(a).getAdapter().getItem(i)).getOrderNo());
    pull(a, PullToRefreshBase.Mode.PULL_FROM_END);
    // With no further orders, a second pull adds nothing.
    assertEquals(6, list(a).getAdapter().getCount());
  }
}
