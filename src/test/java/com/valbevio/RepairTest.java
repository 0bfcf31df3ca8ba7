/*
 * Robolectric tests that walk the repair ordering screens: the catalogue pickers, the repair
 * order, the free-form request and the package flow. Most steps go through pick(), which clicks a
 * view, creates the started activity, lets a lambda act on it, waits for it to finish and hands
 * its result back to the caller by hand. When a screen sends a logged-out user to LoginActivity,
 * signIn registers a new account and logs in, and the test taps the same button again. submit
 * accepts the success dialog, checks that home opens, and returns the message, from which the
 * tests cut the order number; order() then finds that number in the order list.
 */
package com.valbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import com.eldabex.act.FixProductsInfoActivity;
import com.eldabex.act.LoginActivity;
import com.eldabex.act.MulFixActivity;
import com.eldabex.act.Package0Step0Activity;
import com.eldabex.act.SZHomeActivity;
import com.eldabex.act.SeriesFix0Activity;
import com.eldabex.act.TecSupportWeixiuDeclareActivity;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.PreferencesUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Repair orders: devices picked from the catalogue, the repair order, the free-form request, the packages. */
public class RepairTest extends AppTest {
  /**
   * Waits until an activity has been started; the one-element array lets the lambda store the
   * intent it took.
   */
  static Intent started(Activity from) {
    Intent[] i = new Intent[1];
    waitFor(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
    return i[0];
  }

  /**
   * Takes the next started intent, so each call consumes one.
   */
  static void opens(Activity from, Class<?> screen) { assertEquals(screen.getName(), started(from).getComponent().getClassName()); }

  /** The list view of a screen (a pull-to-refresh one's inner list) once its adapter holds rows. */
  static AbsListView list(Activity a, int id) {
    View v = a.findViewById(id);
    // A pull-to-refresh view wraps its ListView; any other id is taken to be a list view itself.
    AbsListView l = v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (AbsListView) v;
    // Returns only once at least one row exists, so an empty list never satisfies it.
    waitFor(() -> l.getAdapter() != null && l.getAdapter().getCount() > 0);
    return l;
  }

  /**
   * A null convertView makes the adapter build a new row from its current data.
   */
  static View row(AbsListView l, int i) { return l.getAdapter().getView(i, null, l); }

  /** Opens a picker with the view id, lets choose act on it, and hands the picker's result back. */
  static void pick(Activity from, int id, Consumer<Activity> choose) {
    // The clicked view must start exactly the picker; the captured intent also serves as the
    // request when the result is returned.
    click(from, id);
    Intent req = started(from);
    Activity picker = follow(req);
    choose.accept(picker);
    // A picker that never finishes keeps waitFor waiting here.
    waitFor(picker::isFinishing);
    shadowOf(from).receiveResult(req, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
  }

  /** Taps brand number index of the brand grid rows (4 a row). */
  static void brand(Activity picker, int index) {
    // The brands sit four to a grid row, so index 5 means row 1, position 1, and index 4 means row
    // 1, position 0.
    GridView grid = row(list(picker, R.id.fix_brandinfo_listview), index / 4).findViewById(R.id.listview_item_gridview);
    grid.performItemClick(null, index % 4, index % 4);
  }

  /**
   * Taps the first row whose check text equals name, and fails when none matches.
   */
  static void choose(Activity picker, int listId, String name) {
    AbsListView l = list(picker, listId);
    for (int i = 0; i < l.getAdapter().getCount(); i++) {
      View v = row(l, i);
      if (text(v, R.id.text_duigou_textview).equals(name)) { v.performClick(); return; }
    }
    throw new AssertionError(name + " not listed");
  }

  static SeriesFix0Activity repairScreen() {
    Activity home = start(SZHomeActivity.class);
    // The home repair entry opens SeriesFix0Activity.
    click(home, R.id.home_fix_layout);
    return (SeriesFix0Activity) next(home);
  }

  /** Picks 星河 / 服务器 / 星河 R系列 / the model, and adds it. */
  static void add(SeriesFix0Activity fix0, String model) {
    // The category, series and model pickers each depend on the choice before them, so the order
    // matters; add then places the model in the device list.
    pick(fix0, R.id.fix_brand_layout, p -> brand(p, 0));
    pick(fix0, R.id.fix_category_layout, p -> choose(p, R.id.fix_categoryinfo_listview, "服务器"));
    pick(fix0, R.id.fix_series_layout, p -> choose(p, R.id.fix_seriesinfo_listview, "星河 R系列"));
    pick(fix0, R.id.fix_products_layout, p -> choose(p, R.id.fix_productsinfo_listview, model));
    click(fix0, R.id.add);
  }

  /** Searches a model by keyword, and adds it. */
  static void search(SeriesFix0Activity fix0, String keyword, String model) {
    // The keyword typed into the search field is taken up by the search picker, where the model is
    // chosen.
    type(fix0, R.id.fix0_search_et, keyword);
    pick(fix0, R.id.fix0_serach_tv, p -> choose(p, R.id.fix_productsinfo_listview, model));
    click(fix0, R.id.add);
  }

  /**
   * On the login screen that from opened (logged out): registers a new user on the register screen reached from
   * it, then taps next on from again and logs in.
   */
  static void signIn(Activity from, int next) {
    LoginActivity login = (LoginActivity) follow(started(from));
    click(login, R.id.login_goto_register);
    // The phone is "136" followed by the SEQ value zero-padded to 8 digits, for example 7 gives
    // 13600000007.
    String name = unique("fixer"), phone = String.format("136%08d", SEQ.get());
    registerNew(next(login), name, phone, "abc123");
    // Tapping next again, still logged out, opens a new login screen.
    click(from, next);
    login = (LoginActivity) follow(started(from));
    type(login, R.id.login_username, name);
    type(login, R.id.login_password, "abc123");
    // This button performs the login, and the screen finishes on success.
    click(login, R.id.test_button);
    waitFor(login::isFinishing);
  }

  /** Writes an address for name on WriteAddressActivity, opened by the view id. */
  static void writeAddress(Activity from, int id, String name) {
    pick(from, id, w -> {
      // The area spinner fills asynchronously; settle then lets its selection callbacks run before
      // typing.
      waitFor(() -> ((Spinner) w.findViewById(R.id.incept_area_spinner)).getCount() > 0);
      settle();
      type(w, R.id.address_name, name);
      type(w, R.id.address_phone, "13912345678");
      type(w, R.id.address_company, "测试公司");
      type(w, R.id.address_detail, "科技路8号");
      click(w, R.id.address_save);
    });
    // The screen that opened the form shows the new address as the selected one.
    assertEquals("收货人：" + name, text(from, R.id.orderconfirm_incept_name));
  }

  /** Taps the submit view and the success dialog that follows (its message starts so), which leads home. */
  static String submit(Activity a, int id, String start) {
    Dialog before = ShadowAlertDialog.getLatestAlertDialog();
    click(a, id);
    waitFor(() -> {
      AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
      // Skips loading dialogs and any other dialog whose message does not start with start.
      return d != before && !(d instanceof ProgressDialog) && String.valueOf(shadowOf(d).getMessage()).startsWith(start);
    });
    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The positive button leads to the home screen.
    opens(a, SZHomeActivity.class);
    // Returns the whole message; callers cut the number out of it.
    return String.valueOf(shadowOf(d).getMessage());
  }

  /** The row of the order in the user's order list (home, 我的, 我的订单). */
  static View order(String no) {
    Activity home = start(SZHomeActivity.class);
    click(home, R.id.home_footbar_layout_my);
    click(home, R.id.my_order);
    // Waits for the first page of orders; only the loaded rows are searched.
    AbsListView l = list(next(home), R.id.myorder_viewpager_item_listview);
    for (int i = 0; i < l.getAdapter().getCount(); i++)
      if (text(row(l, i), R.id.myorder_viewpager_item_listview_item_order_no).equals(no)) return row(l, i);
    throw new AssertionError("order " + no + " not listed");
  }

  /** The child of a row layout whose view textId shows name (or is tagged so), once the server's rows are in. */
  static View child(Activity a, int layoutId, int textId, String name) {
    // Rows come from the server, so the search is repeated until a child matches.
    ViewGroup g = a.findViewById(layoutId);
    View[] found = new View[1];
    waitFor(() -> {
      for (int i = 0; i < g.getChildCount(); i++) {
        View v = g.getChildAt(i).findViewById(textId);
        // Matches a TextView by its text and any other view by its tag; the brand check boxes are
        // found this way by the tag "1".
        if (name.equals(v instanceof TextView ? ((TextView) v).getText().toString() : v.getTag())) return (found[0] = g.getChildAt(i)) != null;
      }
      return false;
    });
    return found[0];
  }

  static void tap(Activity a, int layoutId, int textId, String name) {
    child(a, layoutId, textId, name).performClick();
    // Runs the work the click posted, such as loading the next row or a price.
    ShadowLooper.idleMainLooper();
  }

  static void select(Activity a, int spinnerId, String item) {
    Spinner sp = a.findViewById(spinnerId);
    waitFor(() -> sp.getAdapter() != null);
    // Settles again after the adapter appears, because the spinner also reports its first item on
    // layout.
    settle(); // the list may come twice: the spinner tells its first item on layout too
    // Every matching item is selected; with duplicates the last one wins.
    for (int i = 0; i < sp.getCount(); i++) if (item.equals(sp.getItemAtPosition(i))) sp.setSelection(i);
    settle();
  }

  @Test
  public void devicesArePickedFromTheCatalogueAndListed() {
    SeriesFix0Activity fix0 = repairScreen();
    // add fills all four pickers, and the checks below confirm each choice stayed.
    add(fix0, "星河 R520");
    assertEquals("星河", text(fix0, R.id.fix_brand_tv));
    assertEquals("服务器", text(fix0, R.id.fix_category_tv));
    assertEquals("星河 R系列", text(fix0, R.id.fix_series_tv));
    assertEquals("星河 R520", text(fix0, R.id.fix_products_tv));
    // Adding the same model again raises its count to 2 instead of adding a new row.
    click(fix0, R.id.add);
    type(fix0, R.id.fix0_search_et, "天工");
    pick(fix0, R.id.fix0_serach_tv, p -> {
      // The keyword search already lists two 天工 models; searching again inside the picker narrows
      // this to one.
      assertEquals(2, list(p, R.id.fix_productsinfo_listview).getAdapter().getCount());
      type(p, R.id.fix_pro_search_et, "T1");
      click(p, R.id.fix_pro_serach_tv);
      waitFor(() -> list(p, R.id.fix_productsinfo_listview).getAdapter().getCount() == 1);
      choose(p, R.id.fix_productsinfo_listview, "天工 T100");
    });
    click(fix0, R.id.add);
    assertEquals("天工", text(fix0, R.id.fix_brand_tv));
    pick(fix0, R.id.fix_brand_layout, p -> brand(p, 0));
    click(fix0, R.id.add); // a new brand drops the model chosen before: nothing is added

    AbsListView devices = list(fix0, R.id.fix0_listview);
    // Two rows, the newest first: 天工 T100 above 星河 R520.
    assertEquals(2, devices.getAdapter().getCount());
    View first = row(devices, 0), second = row(devices, 1);
    assertEquals("天工   服务器   天工 T100", text(first, R.id.fix0_selected_series_name));
    assertEquals("¥300", text(second, R.id.fix0_selected_price));
    assertEquals("2", text(second, R.id.fix0_num));
    // The plus button raises that row's count from 1 to 2.
    first.findViewById(R.id.fix0_plus).performClick();
    assertEquals("2", text(row(devices, 0), R.id.fix0_num));
    row(devices, 0).findViewById(R.id.fix0_selected_remove).performClick();
    assertEquals(1, devices.getAdapter().getCount());
  }

  @Test
  public void repairOrderGoesToACentreForEveryDeviceWithTheReturnAddress() {
    SeriesFix0Activity fix0 = repairScreen();
    // Logged out, next opens the login screen, which signIn handles.
    click(fix0, R.id.next);
    signIn(fix0, R.id.next);
    click(fix0, R.id.next);
    // An empty device list is refused.
    assertEquals("请先添加设备", ShadowToast.getTextOfLatestToast());
    add(fix0, "星河 R520");
    // Adds the R520 a second time and then the W30, giving the 3 devices counted on the order row.
    click(fix0, R.id.add);
    search(fix0, "W30", "云杉 W30");
    click(fix0, R.id.next);

    Activity fix1 = next(fix0);
    // The service level and the centre list load separately, so each is waited for.
    waitFor(() -> text(fix1, R.id.fix1_servicelevel_desc).equals("7个工作日内修复"));
    ViewGroup centers = fix1.findViewById(R.id.fix1_center_layout);
    waitFor(() -> centers.getChildCount() > 0);
    assertEquals(1, centers.getChildCount()); // only 北京 repairs servers and network devices
    assertEquals("北京维修中心", text(centers.getChildAt(0), R.id.fix1_center_rbtn));
    assertEquals("电话:010-00000001", text(centers.getChildAt(0), R.id.fix1_center_phone));
    // Lets pending work run before the check.
    settle();
    click(fix1, R.id.fix1_next);
    assertEquals("请选择返还地址", ShadowToast.getTextOfLatestToast());
    // Two addresses are saved, and the picker's first row brings back 赵六.
    writeAddress(fix1, R.id.fix1_write_address_btn, "赵六");
    writeAddress(fix1, R.id.fix1_write_address_btn, "钱七");
    settle();
    pick(fix1, R.id.orderconfirm_incept_layout, p -> row(list(p, R.id.incept_list_listview), 0).performClick());
    assertEquals("收货人：赵六", text(fix1, R.id.orderconfirm_incept_name));
    click(fix1, R.id.fix1_next);
    assertEquals("同意服务条款后才能提交订单", ShadowToast.getTextOfLatestToast());
    click(fix1, R.id.tecsupport_weixiu_declare_text);
    // The terms text opens the terms screen; only the check box ticks them.
    opens(fix1, TecSupportWeixiuDeclareActivity.class);
    ((CheckBox) fix1.findViewById(R.id.tecsupport_weixiu_declare_cb)).setChecked(true);
    // The second service type; the list row then offers self delivery.
    fix1.findViewById(R.id.fix1_fixtype_rbtn1).performClick();
    type(fix1, R.id.fix1_desc_et, "风扇异响");
    // The regex keeps only the digits of the success message.
    String no = submit(fix1, R.id.fix1_next, "您的订单号：").replaceAll("您的订单号：(\\d+)，请尽快将您的设备运送给我们。", "$1");

    View row = order(no);
    assertEquals("设备数量：3 台", text(row, R.id.myorder_viewpager_item_listview_item_memo));
    assertEquals("订单金额：¥750.00", text(row, R.id.myorder_viewpager_item_listview_item_order_sum));
    assertEquals(View.VISIBLE, row.findViewById(R.id.myorder_listview_item_btn_sendbyself).getVisibility());
  }

  @Test
  public void seriesComeTwentyAPageAndAnEmptyPageEndsTheList() {
    SeriesFix0Activity fix0 = start(SeriesFix0Activity.class);
    // The brand at index 3 has more than one page of series.
    pick(fix0, R.id.fix_brand_layout, p -> brand(p, 3));
    pick(fix0, R.id.fix_category_layout, p -> choose(p, R.id.fix_categoryinfo_listview, "服务器"));
    pick(fix0, R.id.fix_series_layout, p -> {
      PullToRefreshListView pull = p.findViewById(R.id.fix_seriesinfo_listview);
      AbsListView l = list(p, R.id.fix_seriesinfo_listview);
      // The first page holds 20 series.
      assertEquals(20, l.getAdapter().getCount());
      pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
      pull.setRefreshing();
      waitFor(() -> !pull.isRefreshing());
      // The second page adds 1 row, making 21.
      assertEquals(21, l.getAdapter().getCount());
      pull.setRefreshing();
      waitFor(() -> !pull.isRefreshing());
      // The next, empty page leaves the count at 21, so the list ends there.
      assertEquals(21, l.getAdapter().getCount());
      choose(p, R.id.fix_seriesinfo_listview, "北辰 N21");
    });
    assertEquals("北辰 N21", text(fix0, R.id.fix_series_tv));
  }

  @Test
  public void anyOtherDeviceLeadsToTheFreeFormRequestAndTheHotline() {
    SeriesFix0Activity fix0 = start(SeriesFix0Activity.class);
    click(fix0, R.id.fix_category_layout);
    // Categories need a brand, so the picker does not open and a toast shows.
    assertEquals("请先选择设备厂商", ShadowToast.getTextOfLatestToast());
    click(fix0, R.id.titlebar_text_right);
    opens(fix0, MulFixActivity.class);
    click(fix0, R.id.fix_brand_layout);
    Activity brands = follow(started(fix0));
    // Brand index 4 leads to the free-form request instead of returning a brand.
    brand(brands, 4);
    opens(brands, MulFixActivity.class);
    pick(fix0, R.id.fix_brand_layout, p -> brand(p, 0));
    click(fix0, R.id.fix_category_layout);
    Activity categories = follow(started(fix0));
    choose(categories, R.id.fix_categoryinfo_listview, "其他");
    opens(categories, MulFixActivity.class);
    // The category picker is still open and chooses 其他 a second time, again opening the request.
    choose(categories, R.id.fix_categoryinfo_listview, "其他");
    opens(categories, MulFixActivity.class);
    pick(fix0, R.id.fix_category_layout, p -> choose(p, R.id.fix_categoryinfo_listview, "服务器"));
    pick(fix0, R.id.fix_series_layout, p -> choose(p, R.id.fix_seriesinfo_listview, "星河 R系列"));
    click(fix0, R.id.fix_products_layout);
    Activity models = follow(started(fix0));
    choose(models, R.id.fix_productsinfo_listview, "其他");
    opens(models, MulFixActivity.class);

    type(fix0, R.id.fix0_search_et, "不存在");
    click(fix0, R.id.fix0_serach_tv);
    FixProductsInfoActivity none = (FixProductsInfoActivity) follow(started(fix0));
    // A search with no result shows the no-find view, which offers the request and the hotline.
    waitFor(() -> none.findViewById(R.id.no_find_product).getVisibility() == View.VISIBLE);
    click(none, R.id.apply_font_tv);
    opens(none, MulFixActivity.class);
    click(none, R.id.fix_phone_tv);
    View ok = ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_ok);
    ok.performClick();
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(none).getNextStartedActivity().getAction()); // the first call asks for the permission
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    // The same OK view is tapped again once CALL_PHONE is granted, and this time the call starts.
    ok.performClick();
    Intent call = started(none);
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:4000000000", call.getDataString());
  }

  @Test
  public void freeFormRepairRequestIsSentWithItsFile() throws Exception {
    SeriesFix0Activity fix0 = repairScreen();
    click(fix0, R.id.titlebar_text_right);
    MulFixActivity mul = (MulFixActivity) next(fix0);
    // Logged out, the commit opens the login screen.
    click(mul, R.id.mulfix_commit);
    signIn(mul, R.id.mulfix_commit);
    click(mul, R.id.mulfix_commit);
    assertEquals("请先填写联系人", ShadowToast.getTextOfLatestToast());
    type(mul, R.id.mulfix_linkman, "赵六");
    // A 7-digit phone is refused as not filled in.
    type(mul, R.id.mulfix_linktel, "1391234");
    click(mul, R.id.mulfix_commit);
    assertEquals("请先填写电话", ShadowToast.getTextOfLatestToast());
    type(mul, R.id.mulfix_linktel, "13912345678");
    type(mul, R.id.mulfix_content, "二十台服务器批量检修");
    click(mul, R.id.mulfix_commit);
    assertEquals("同意服务条款后才能提交申请", ShadowToast.getTextOfLatestToast());

    // The upload button starts a file chooser; a file URI is handed back by hand as its result.
    click(mul, R.id.mulfix__upload);
    Intent chooser = started(mul);
    File f = File.createTempFile("list", ".txt");
    Files.writeString(f.toPath(), "R520 x20");
    shadowOf(mul).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    // The screen shows the chosen file's name.
    assertEquals(f.getName(), text(mul, R.id.mulfix__upload_text));
    ((CheckBox) mul.findViewById(R.id.tecsupport_weixiu_declare_cb)).setChecked(true);
    submit(mul, R.id.mulfix_commit, "我们的工作人员会尽快与您联系确认");
    String id = UtilBeanToPreference.getBeanFromPreferences(mul, PreferencesUtils.PREFERENCE_KEY_LOGIN).getId();
    // The request is read back through standIn: attachment_size 8 is the byte length of "R520
    // x20".
    assertTrue(standIn("/applies?wc_customer_id=" + id).matches(".*\"apply_memo\":\"二十台服务器批量检修\".*\"attachment_size\":8.*"));
  }

  @Test
  public void packageOrdersTheFaultServiceAndTheSparePartTogether() {
    Package0Step0Activity s0 = start(Package0Step0Activity.class);
    // Each tap selects an item in a server-loaded row and runs the work it posts, so the next row
    // can load.
    tap(s0, R.id.tecsupport_guzhang_category_layout, R.id.hscrollview_item_tv, "服务器故障处理");
    click(s0, R.id.btn_nextstep);
    assertEquals("请先选择故障现象", ShadowToast.getTextOfLatestToast());
    tap(s0, R.id.tecsupport_guzhang_fault_layout, R.id.hscrollview_item_tv, "无法开机");
    click(s0, R.id.btn_nextstep);
    assertEquals("请先选择服务级别，会给出相应的参考价格", ShadowToast.getTextOfLatestToast());
    tap(s0, R.id.tecsupport_guzhang_servicelevel_layout, R.id.text, "快速响应");
    // Picking a service level shows its reference price.
    assertEquals("参考价格：300.0", text(s0, R.id.tecsupport_guzhang_price));
    type(s0, R.id.tecsupport_guzhang_desc, "开机无显示");
    click(s0, R.id.btn_nextstep);

    Activity s1 = next(s0);
    // The brand check box matches by its tag "1".
    tap(s1, R.id.fix0_brand_layout, R.id.hscrollview_item_checkbox, "1");
    tap(s1, R.id.fix0_category_layout, R.id.hscrollview_item_tv, "服务器");
    // The series choice loads the models for the second spinner, so the order matters.
    select(s1, R.id.fix0_spinner_series, "星河 R系列");
    select(s1, R.id.fix0_spinner_fixpro, "星河 R720 备机");
    waitFor(() -> text(s1, R.id.fix1_price).equals("参考价格：300.00"));
    tap(s1, R.id.fix1_servicelevel_layout, R.id.text, "优先租赁");
    // A different service level changes the reference price from 300.00 to 450.00.
    assertEquals("参考价格：450.00", text(s1, R.id.fix1_price));
    click(s1, R.id.fix1_plus);
    assertEquals("2", text(s1, R.id.fix1_num));
    click(s1, R.id.fix1_next);
    // Logged out, next opens the login screen.
    signIn(s1, R.id.fix1_next);
    click(s1, R.id.fix1_next);
    // The rental duration is required for this service level.
    assertEquals("请先填写使用时长", ShadowToast.getTextOfLatestToast());
    type(s1, R.id.fix1_rent_time, "3个月");
    click(s1, R.id.fix1_next);

    Activity s2 = next(s1);
    // The last step repeats the chosen fault and the device count.
    assertEquals("故障现象：无法开机", text(s2, R.id.package0_step3_guzhang_xianxiang));
    assertEquals("设备数量：2", text(s2, R.id.fix2_num));
    settle();
    click(s2, R.id.fix2_next);
    assertEquals("请先选择送货地址", ShadowToast.getTextOfLatestToast());
    writeAddress(s2, R.id.orderconfirm_incept_goto_write, "赵六");
    // The regex keeps the order number, and the list row must show the same amount.
    String no = submit(s2, R.id.fix2_next, "您的订单号：").replaceAll("您的订单号：(\\d+), 订单金额：1200.00", "$1");
    assertEquals("订单金额：¥1200.00", text(order(no), R.id.myorder_viewpager_item_listview_item_order_sum));
  }
}
