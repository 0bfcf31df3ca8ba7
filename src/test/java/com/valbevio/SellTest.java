/*
 * Drives the sell and rent order flows and the three product detail screens with Robolectric,
 * using the helpers inherited from AppTest (start, click, next, type, waitFor, toast, settle). The
 * helpers build on each other. device chooses a brand, series and model on the first screen.
 * signIn handles the login screen that a gated tap opens, and the caller's supplier then repeats
 * that tap. forResult runs a child screen and hands its result back by hand, which writeAddress
 * builds on. dialog isolates the alert that a tap shows. Sign-in state lives in shared
 * preferences, which is why signedIn reads the stored login bean.
 */
package com.valbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import com.eldabex.SZApplication;
import com.eldabex.act.LoginActivity;
import com.eldabex.act.MyOrderActivity;
import com.eldabex.act.ProductDetailFixProActivity;
import com.eldabex.act.ProductDetailModelActivity;
import com.eldabex.act.ProductDetailModelSellActivity;
import com.eldabex.act.ProductDetailProActivity;
import com.eldabex.act.Rent0Activity;
import com.eldabex.act.Rent1Activity;
import com.eldabex.act.Rent2Activity;
import com.eldabex.act.SZHomeActivity;
import com.eldabex.act.Sell0Activity;
import com.eldabex.act.Sell1Activity;
import com.eldabex.act.SellDeclareActivity;
import com.eldabex.act.WriteAddressActivity;
import com.eldabex.beans.ServiceFixProBean;
import com.eldabex.beans.ServiceModelSellBean;
import com.eldabex.beans.ServiceProBean;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.PreferencesUtils;
import java.io.Serializable;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sell, rent and product details (com.eldabex) against the stand-in's catalogue and order store. */
public class SellTest extends AppTest {
  /**
   * True once a login bean is stored under the login preference key; signIn asserts this after the
   * login screen closes.
   */
  static boolean signedIn() {
    return UtilBeanToPreference.getBeanFromPreferences(RuntimeEnvironment.getApplication(), PreferencesUtils.PREFERENCE_KEY_LOGIN) != null;
  }

  /** From a login screen the app opened: registers a new user there, then signs in on the next login screen. */
  static void signIn(Activity login, Supplier<Activity> again) {
    // The phone is "137" plus the shared counter padded to eight digits, e.g. a counter of 42
    // gives 13700000042, so each call registers an unused eleven-digit number.
    String name = unique("sell"), phone = String.format("137%08d", SEQ.incrementAndGet());
    click(login, R.id.login_goto_register);
    // Registration happens on the screen the register link opened; the supplier must then repeat
    // the gated action so that a fresh LoginActivity appears for the password sign-in.
    registerNew(next(login), name, phone, "secret1");
    Activity l = again.get();
    assertTrue(l instanceof LoginActivity);
    type(l, R.id.login_username, name);
    type(l, R.id.login_password, "secret1");
    click(l, R.id.test_button);
    // The login screen finishing is the signal that sign-in is done; checking preferences any
    // earlier could see no bean yet.
    waitFor(l::isFinishing);
    assertTrue(signedIn());
  }

  /** Waits for the spinner's rows, and selects the one at position. */
  static void pick(Activity a, int id, int position) {
    Spinner s = a.findViewById(id);
    // The adapter fills asynchronously, so the wait needs more rows than the position, e.g.
    // position 1 needs at least two rows, before selecting.
    waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > position);
    s.setSelection(position);
    // settle lets the selection listener run, so whatever it loads is in place before the next
    // pick.
    settle();
  }

  /** Taps the first brand, then picks the series and the model (the category loads by itself). */
  static void device(Activity a, int series, int model) {
    ViewGroup brands = a.findViewById(R.id.fix0_brand_layout);
    // The brand buttons are added as children only after loading, so tapping child 0 any earlier
    // would fail.
    waitFor(() -> brands.getChildCount() > 0);
    brands.getChildAt(0).performClick();
    pick(a, R.id.fix0_spinner_series, series);
    pick(a, R.id.fix0_spinner_fixpro, model);
  }

  /** Taps id on a, runs the screen it starts for a result through job, and hands the result back. */
  static void forResult(Activity a, int id, Consumer<Activity> job) {
    click(a, id);
    // The intent recorded for the for-result start is kept, because receiveResult uses it as the
    // key to find the matching request.
    Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
    Activity b = follow(i);
    job.accept(b);
    waitFor(b::isFinishing);
    // Delivers the child's result code and data to the opener's onActivityResult, as if the child
    // had returned normally.
    shadowOf(a).receiveResult(i, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
  }

  /** Writes an address on WriteAddressActivity, opened from a by the view id. */
  static void writeAddress(Activity a, int id) {
    forResult(a, id, w -> {
      assertTrue(w instanceof WriteAddressActivity);
      // Row 0 of the area spinner; pick waits until that row exists.
      pick(w, R.id.incept_area_spinner, 0);
      type(w, R.id.address_name, "赵六");
      type(w, R.id.address_phone, "13600000000");
      type(w, R.id.address_company, "测试公司");
      type(w, R.id.address_detail, "中关村大街2号");
      click(w, R.id.address_save);
    });
  }

  /** The dialog that the tap on id shows. */
  static AlertDialog dialog(Activity a, int id) {
    // Clearing the shadow's record means the latest dialog can only come from this tap.
    ShadowAlertDialog.reset();
    click(a, id);
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
        && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)); // not the loading dialog
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  /**
   * Sells one model from the home tile: quantity edits, a forced sign-in, address entry and
   * reselection, the declaration page, the terms check, and the order dialog.
   */
  @Test
  public void sellFromHomeTile() {
    SZHomeActivity home = start(SZHomeActivity.class);
    click(home, R.id.home_sell_layout);
    Activity s0 = next(home);
    assertTrue(s0 instanceof Sell0Activity);
    device(s0, 0, 0);
    // Two taps on add merge into one row with count 2 instead of two rows, as the following
    // asserts show.
    click(s0, R.id.fix0_add_bt);
    click(s0, R.id.fix0_add_bt);
    ListView list = s0.findViewById(R.id.fix0_listview);
    assertEquals(1, list.getAdapter().getCount());
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("星河 R520 备机", text(row, R.id.fix0_selected_product_name));
    assertEquals("¥5000", text(row, R.id.fix0_selected_price));
    assertEquals("2", text(row, R.id.fix0_num));
    row.findViewById(R.id.fix0_reduce).performClick();
    assertEquals("1", text(list.getAdapter().getView(0, null, list), R.id.fix0_num));
    // Signed out, this tap opens the login screen; signIn consumes it, and the supplier taps again
    // to reach a second login screen.
    click(s0, R.id.fix0_next_bt);
    signIn(next(s0), () -> {
      click(s0, R.id.fix0_next_bt);
      return next(s0);
    });
    // Now signed in, the same tap reaches Sell1Activity.
    click(s0, R.id.fix0_next_bt);
    Activity s1 = next(s0);
    assertTrue(s1 instanceof Sell1Activity);
    click(s1, R.id.order1_next_btn);
    toast("请选择收货地址");
    writeAddress(s1, R.id.goto_writeAddresslayout);
    assertEquals("收货人：赵六", text(s1, R.id.orderconfirm_incept_name));
    // The address layout gets its click listener only after an address is shown, so tapping it
    // sooner would do nothing.
    waitFor(() -> s1.findViewById(R.id.orderconfirm_incept_layout).hasOnClickListeners());
    forResult(s1, R.id.orderconfirm_incept_layout, p -> {
      ListView rows = p.findViewById(R.id.incept_list_listview);
      // The user is new, so the address list holds only the one address just written.
      assertEquals(1, rows.getAdapter().getCount());
      rows.getAdapter().getView(0, null, rows).performClick();
    });
    assertTrue(text(s1, R.id.orderconfirm_incept_address).endsWith("中关村大街2号"));
    click(s1, R.id.sell_declare_text);
    Activity declare = next(s1);
    assertTrue(declare instanceof SellDeclareActivity);
    WebView web = declare.findViewById(R.id.webview_declare);
    waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
    assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/sell_declare.html"));
    // With the terms box still unchecked, the order is refused with a toast.
    click(s1, R.id.order1_next_btn);
    toast("同意服务条款后才能下单");
    ((CheckBox) s1.findViewById(R.id.sell_declare_cb)).setChecked(true);
    AlertDialog d = dialog(s1, R.id.order1_next_btn);
    assertTrue(shadowOf(d).getMessage().toString(), shadowOf(d).getMessage().toString().startsWith("您的订单号："));
    // The negative button of the order dialog leads to MyOrderActivity.
    d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    assertTrue(next(s1) instanceof MyOrderActivity);
  }

  /**
   * Rents model 1 in the first series: level price change, count 2, forced sign-in, required rent
   * time, address, and the amount in the confirmation.
   */
  @Test
  public void rent() {
    Rent0Activity r0 = start(Rent0Activity.class);
    device(r0, 0, 1);
    click(r0, R.id.fix0_next);
    Activity r1 = next(r0);
    assertTrue(r1 instanceof Rent1Activity);
    assertEquals("星河 R720 备机", text(r1, R.id.fix1_model_name));
    ViewGroup levels = r1.findViewById(R.id.fix1_servicelevel_layout);
    waitFor(() -> levels.getChildCount() == 2);
    assertEquals("300.00", text(r1, R.id.fix1_price));
    // Tapping the second of the two levels moves the price from 300.00 to 450.00.
    levels.getChildAt(1).performClick();
    assertEquals("450.00", text(r1, R.id.fix1_price));
    // The plus tap raises the count to 2, which Rent2Activity shows.
    click(r1, R.id.fix1_plus);
    click(r1, R.id.fix1_next);
    signIn(next(r1), () -> {
      click(r1, R.id.fix1_next);
      return next(r1);
    });
    click(r1, R.id.fix1_next);
    toast("请先填写使用时长");
    type(r1, R.id.fix1_rent_time, "3个月");
    click(r1, R.id.fix1_next);
    Activity r2 = next(r1);
    assertTrue(r2 instanceof Rent2Activity);
    assertEquals("2", text(r2, R.id.fix2_num));
    writeAddress(r2, R.id.orderconfirm_write_layout);
    AlertDialog d = dialog(r2, R.id.fix2_next);
    // The amount traces as 450.00 per unit × 2 units = 900.00.
    assertTrue(shadowOf(d).getMessage().toString().endsWith("订单金额：900.00"));
    // The positive button returns to SZHomeActivity.
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(next(r2) instanceof SZHomeActivity);
  }

  /** Starts the detail screen with its product, checks the related grid, picks the level, sets the count, adds to the cart. */
  static Activity detail(Class<? extends Activity> type, String extra, Serializable bean, int related, int level,
      String price, int plus, int add) {
    // The bean travels as a Serializable extra under the key each detail screen reads.
    Activity a = start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(extra, bean));
    AdapterView<?> grid = a.findViewById(R.id.product_detail_gridview), levels = a.findViewById(R.id.product_detail_type_gridview);
    waitFor(() -> grid.getAdapter() != null && levels.getAdapter() != null);
    assertEquals(related, grid.getAdapter().getCount());
    ImageView iv = a.findViewById(R.id.product_detail_iv);
    // Waits until the product image is no longer created from the default drawable, i.e. the
    // picture from picPathS has loaded.
    waitFor(() -> shadowOf(iv.getDrawable()).getCreatedFromResId() != R.drawable.img_default);
    // Adding before any level is chosen must be refused with a toast.
    click(a, add);
    toast("请先选择服务级别");
    // Selects the level item, passing the level as both position and id.
    levels.performItemClick(null, level, level);
    assertEquals(price, text(a, R.id.product_detail_current_price_tv));
    click(a, plus);
    assertEquals("2", text(a, R.id.num_show));
    click(a, add);
    toast("已加入购物车");
    return a;
  }

  /**
   * Runs detail on each of the three product screens, then checks that each app cart list holds
   * exactly one item.
   */
  @Test
  public void productDetails() {
    ServiceProBean pro = new ServiceProBean();
    pro.setId("1");
    pro.setServiceName("服务器巡检");
    pro.setCurrentPrice("260");
    pro.setPicPathS("http://203.0.113.10:13809/img/pro1.png");
    detail(ProductDetailProActivity.class, "service_pro_bean", pro, 2, 0, "现价：260.0元", R.id.pro_num_plus_button,
        R.id.product_detail_add_cart);
    ServiceFixProBean fix = new ServiceFixProBean();
    fix.setId("1");
    fix.setProductName("星河 R520");
    fix.setCurrentPrice("300");
    fix.setPicPathS("http://203.0.113.10:13809/img/products1.png");
    detail(ProductDetailFixProActivity.class, "service_fixpro_bean", fix, 3, 1, "现价：450.0元", R.id.num_plus, R.id.add_cart);
    ServiceModelSellBean sell = new ServiceModelSellBean();
    sell.setId("1");
    sell.setModelName("星河 R520 备机");
    sell.setSaleCurrentPrice("5000");
    sell.setPicPathS("http://203.0.113.10:13809/img/models1.png");
    Activity a = detail(ProductDetailModelSellActivity.class, "service_modelsell_bean", sell, 1, 0, "现价：5000.0元",
        R.id.num_plus, R.id.add_cart);
    SZApplication app = (SZApplication) a.getApplication();
    List<?>[] carts = {app.getCartServiceProData(), app.getCartServiceFixProData(), app.getCartServiceModelSellData()};
    for (List<?> cart : carts) assertEquals(1, cart.size());
    // The count of 2 comes from the single plus tap inside detail.
    assertEquals(2, app.getCartServiceFixProData().get(0).getProduct_count());
    // The fix-pro cart item keeps the SLA bean of the level chosen at position 1.
    assertEquals("22", app.getCartServiceFixProData().get(0).getSlaTypeBean().getId());
    // The model detail screen is only checked to start without extras.
    assertNotNull(start(ProductDetailModelActivity.class));
  }

  /**
   * Without a chosen product or a sign-in: nothing is added to the sell list, next still leads to
   * login, renting without a model starts nothing, and Rent1 sends a signed-out user to login.
   */
  @Test
  public void loggedOutOrNothingChosen() {
    Sell0Activity s0 = start(Sell0Activity.class);
    settle();
    click(s0, R.id.fix0_add_bt);
    // With no model selected, add leaves the list empty.
    assertEquals(0, ((ListView) s0.findViewById(R.id.fix0_listview)).getAdapter().getCount());
    click(s0, R.id.fix0_next_bt);
    assertTrue(next(s0) instanceof LoginActivity);
    Rent0Activity r0 = start(Rent0Activity.class);
    settle();
    click(r0, R.id.fix0_next);
    assertNull(shadowOf(r0).getNextStartedActivity());
    // Rent1Activity gets the model, id and deposit as extras directly, skipping the first rent
    // screen.
    Rent1Activity r1 = start(Rent1Activity.class, new Intent(RuntimeEnvironment.getApplication(), Rent1Activity.class)
        .putExtra("selected_model_name", "星河 R520 备机").putExtra("selected_fixpro_id", "1").putExtra("selected_deposit", 2000.0));
    type(r1, R.id.fix1_rent_time, "1个月");
    click(r1, R.id.fix1_next);
    assertTrue(next(r1) instanceof LoginActivity);
  }
}
