/*
 * Robolectric tests that drive the account screens by clicks and typing against the test server.
 * The static helpers chain screens: my(item) opens the 我的 tab and then one of its items, next()
 * builds the activity a screen started, and back() hands a finished child's result to its parent.
 * newUser registers a fresh name and phone and logs in, so tests needing an account do not share
 * one. Most assertions check the LoginBean that user() reads back from preferences.
 */
package com.valbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.eldabex.act.Code;
import com.eldabex.act.Fix1Activity;
import com.eldabex.act.LoginActivity;
import com.eldabex.act.PayActivity;
import com.eldabex.act.SZHomeActivity;
import com.eldabex.util.UtilBeanToPreference;
import com.eldabex.util.update.DownloadService;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.fenvetia.frame.PreferencesUtils;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: log in, register, retrieve password, settings, addresses, profile, balance. */
public class AccountTest extends AppTest {
  /**
   * Password that every user made by newUser registers with; it has six characters, the minimum
   * that logInRules shows the login screen accepts.
   */
  static final String PWD = "abc123";

  /**
   * The logged-in user as stored under the login key; null when nothing is stored, as logIn checks
   * first and as logout() leaves it.
   */
  static LoginBean user() {
    return UtilBeanToPreference.getBeanFromPreferences(RuntimeEnvironment.getApplication(), PreferencesUtils.PREFERENCE_KEY_LOGIN);
  }

  /** Waits until the spinner lists something and has told its listener. */
  static void loaded(Activity a, int spinner) {
    Spinner s = a.findViewById(spinner);
    // An adapter can be set while still empty, so the count must be positive as well.
    waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > 0);
    settle();
  }

  /** The screen that child returns to parent, handed back as Android does when child finishes. */
  static void back(Activity parent, Activity child) {
    waitFor(child::isFinishing);
    // receiveResult delivers to parent's onActivityResult, with the child's intent as the request
    // and whatever result code and data the child set before finishing; without this step the
    // parent would not see the child's outcome under Robolectric.
    shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    settle();
  }

  /** Home, "我的" tab. */
  static SZHomeActivity my() {
    SZHomeActivity home = start(SZHomeActivity.class);
    click(home, R.id.home_footbar_layout_my);
    return home;
  }

  /** Opens what an item of "我的" opens. */
  static Activity my(int item) {
    SZHomeActivity home = my();
    click(home, item);
    return next(home);
  }

  static LoginActivity login(String name, String password) {
    // The name row opens LoginActivity only while no one is logged in (profile() shows it opens
    // the profile screen afterwards), so this cast holds only when logged out.
    LoginActivity a = (LoginActivity) my(R.id.my_name);
    type(a, R.id.login_username, name);
    type(a, R.id.login_password, password);
    click(a, R.id.test_button);
    return a;
  }

  /**
   * login() returns right after the click; the screen finishes only on success, so waiting for
   * isFinishing is what proves the login worked.
   */
  static void loggedIn(String name, String password) { waitFor(login(name, password)::isFinishing); }

  /** The app has no log-out: the stored user is cleared as on a new install. */
  static void logout() { UtilBeanToPreference.setBeanToPreferences(RuntimeEnvironment.getApplication(), null, PreferencesUtils.PREFERENCE_KEY_LOGIN); }

  /** Row i of a list as laid out on screen. */
  static View row(ListView lv, int i) {
    // populateItems lays out the adapter's rows as children of the list; without it the ListView
    // has no child views and getChildAt returns null.
    shadowOf(lv).populateItems();
    return lv.getChildAt(i);
  }

  /** Fills the address screen w opened from parent, saves, and hands the result back. */
  static void saveAddress(Activity parent, Activity w, String name) {
    type(w, R.id.address_name, name);
    // A valid 11-digit mobile number, unlike the 5-digit one that addresses() shows being refused.
    type(w, R.id.address_phone, "13912345678");
    type(w, R.id.address_detail, "创业路8号");
    type(w, R.id.address_company, "测试公司");
    click(w, R.id.address_save);
    back(parent, w);
  }

  /** Waits for a dialog showing that message (the home's update offer may show too). */
  static AlertDialog dialog(String message) {
    // The one-cell array lets the lambda hand the match back out.
    AlertDialog[] d = new AlertDialog[1];
    waitFor(() -> {
      // Every shown dialog is checked, so with several matches the last one in the list wins;
      // String.valueOf turns a null message into "null", which fails the comparison instead of
      // throwing.
      for (Dialog x : ShadowDialog.getShownDialogs())
        if (x instanceof AlertDialog && x.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) x).getMessage()))) d[0] = (AlertDialog) x;
      return d[0] != null;
    });
    return d[0];
  }

  /** Taps a button of the edit-or-delete dialog of an address. */
  static void editOrDelete(int which) {
    // which is DialogInterface.BUTTON_POSITIVE to edit or BUTTON_NEGATIVE to delete, as
    // addresses() uses them.
    dialog("编辑或删除").getButton(which).performClick();
    settle();
  }

  /** Fills the register screen (reached from login) up to the SMS code, which it asks for. */
  static Activity registerForm(String name, String phone) {
    LoginActivity login = (LoginActivity) my(R.id.my_name);
    click(login, R.id.login_goto_register);
    // The register screen is reached through login's link and filled in with PWD.
    return registerForm(next(login), name, phone, PWD);
  }

  /**
   * unique("") returns just the counter, e.g. "12346", which %08d pads to eight digits: 139 +
   * 00012346 gives 13900012346, an 11-digit number. The counter starts below 100000, so it stays
   * within eight digits for any realistic run.
   */
  static String phone() { return String.format("139%08d", Integer.parseInt(unique(""))); }

  /** A new user, registered through the screens and logged in; returns the name. */
  static String newUser() {
    // Name and phone both come from the shared counter, so a run never registers the same one
    // twice.
    String name = unique("user"), phone = phone();
    Activity a = registerForm(name, phone);
    // The code typed is the server's answer for this phone's /sms query, that is, the code it
    // sent.
    type(a, R.id.register_msgcode, standIn("/sms?mobile=" + phone));
    click(a, R.id.register_btn);
    // The register screen finishes on success; the new account is then logged in through the 我的
    // flow.
    waitFor(a::isFinishing);
    loggedIn(name, PWD);
    return name;
  }

  @Test
  public void logIn() {
    assertNull(user());
    LoginActivity a = login("demo001", "123456");
    assertTrue(a.findViewById(R.id.test_button).isShown() && !a.findViewById(R.id.loginButton).isShown()); // its own controls only
    waitFor(a::isFinishing);
    // The success toast carries the user name.
    assertEquals("登录成功demo001", ShadowToast.getTextOfLatestToast());
    // The province comes from the server's record for demo001, which shows the bean was stored
    // from the reply.
    assertEquals("广东省", user().getProvice_name());
    assertEquals("demo001", text(my(), R.id.my_name));
  }

  @Test
  public void logInRules() {
    // A four-letter name is refused before the password is looked at; this and the next message
    // are asserted without waiting, so both checks run on the device.
    LoginActivity a = login("demo", "123456");
    assertEquals("用户名不能少于6位", ShadowToast.getTextOfLatestToast());
    type(a, R.id.login_username, "demo001");
    type(a, R.id.login_password, "12345");
    click(a, R.id.test_button);
    assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
    type(a, R.id.login_password, "654321");
    click(a, R.id.test_button);
    // A wrong password for an existing name is only refused by the server, so this toast arrives
    // later and toast() waits for it.
    toast("用户名或密码错误");
    // A refused login stores no user.
    assertNull(user());
  }

  @Test
  public void register() {
    String name = newUser();
    LoginBean u = user();
    assertEquals(name, u.getNickname());
    assertEquals("测试公司", u.getCompany());
    // The region parts come from the area spinners' defaults, since registerForm never changes
    // them.
    assertEquals("广东省深圳市南山区", u.getProvice_name() + u.getCity_name() + u.getArea_name());
  }

  @Test
  public void registerRules() {
    String phone = phone();
    // demo001 already exists, so this form passes the local checks only to be refused by the
    // server at the end.
    Activity a = registerForm("demo001", phone);
    // The x prefix makes a code that cannot match the one sent.
    type(a, R.id.register_msgcode, "x" + standIn("/sms?mobile=" + phone));
    click(a, R.id.register_btn);
    assertEquals("短信验证码不正确", ShadowToast.getTextOfLatestToast());
    type(a, R.id.register_msgcode, standIn("/sms?mobile=" + phone));
    // The confirmation differs from PWD by one character.
    type(a, R.id.comfirm_password, "abc124");
    click(a, R.id.register_btn);
    assertEquals("密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
    type(a, R.id.comfirm_password, PWD);
    // Seven digits fail the phone format check.
    type(a, R.id.register_telephone, "2390000");
    click(a, R.id.register_btn);
    assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    type(a, R.id.register_telephone, phone);
    click(a, R.id.register_btn);
    // With every field valid, the server answers that the name is taken.
    toast("用户名已存在");
    // the name check when the field loses focus
    a.findViewById(R.id.register_nickname).requestFocus();
    a.findViewById(R.id.register_linkman).requestFocus();
    // On focus loss the same answer comes as a dialog instead of a toast.
    dialog("用户名已存在");
  }

  @Test
  public void retrievePassword() {
    // The phone is read before logout, since user() gives null afterwards.
    String name = newUser(), phone = user().getMobletel();
    logout();
    LoginActivity login = (LoginActivity) my(R.id.my_name);
    click(login, R.id.retrieve_password_tv);
    Activity a = next(login);
    type(a, R.id.username_et, name);
    type(a, R.id.username_code_et, "0000");
    click(a, R.id.next_btn);
    assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    // Code.getInstance() holds the code the screen generated, so the test reads it directly
    // instead of from its picture.
    type(a, R.id.username_code_et, Code.getInstance().getCode());
    click(a, R.id.next_btn);
    Activity b = next(a);
    // The phone is masked as its first three digits, four stars and the digits from index 7 on;
    // e.g. 13900012346 shows as 139****2346.
    assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(b, R.id.my_phone_et));
    click(b, R.id.get_phone_code_btn);
    toast("发送成功");
    type(b, R.id.my_phone_code, "x");
    click(b, R.id.next_btn1);
    toast("验证码错误");
    type(b, R.id.my_phone_code, standIn("/sms?mobile=" + phone));
    click(b, R.id.next_btn1);
    Activity c = next(b);
    type(c, R.id.my_newpwd_et, "new123");
    type(c, R.id.comfirm_pwd_et, "new123");
    click(c, R.id.pwd_save_btn);
    waitFor(c::isFinishing);
    // After the reset the old password is refused.
    login(name, PWD);
    toast("用户名或密码错误");
    loggedIn(name, "new123");
  }

  @Test
  public void changePassword() {
    String name = newUser();
    Activity setting = my(R.id.my_setting);
    click(setting, R.id.setting_change_pwd);
    Activity a = next(setting);
    type(a, R.id.changepwd_oldpwd_et, "wrong1");
    type(a, R.id.changepwd_newpwd_et, "new456");
    type(a, R.id.changepwd_comfirmpwd_et, "new457");
    click(a, R.id.changepwd_ok);
    // The old password is wrong too, but the mismatch is reported first and without waiting, so it
    // is checked on the device before the server sees anything.
    assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
    type(a, R.id.changepwd_comfirmpwd_et, "new456");
    click(a, R.id.changepwd_ok);
    // Only with matching new passwords does the server check the old one.
    toast("原密码错误");
    type(a, R.id.changepwd_oldpwd_et, PWD);
    click(a, R.id.changepwd_ok);
    waitFor(a::isFinishing);
    // The stored bean is updated with the new password.
    assertEquals("new456", user().getPassword());
    logout();
    loggedIn(name, "new456");
  }

  @Test
  public void bindPhone() {
    newUser();
    String old = user().getMobletel(), phone = phone();
    Activity setting = my(R.id.my_setting);
    click(setting, R.id.setting_bind_phone);
    Activity a = next(setting);
    // The current phone is masked the same way as on the retrieve-password screen.
    assertEquals("当前手机号:" + old.substring(0, 3) + "****" + old.substring(7), text(a, R.id.bind_phone_currentphone));
    type(a, R.id.bind_phone_et, "13800000001");
    click(a, R.id.bind_phone_msgcode_btn);
    // The server reports this number as already bound, so no code is sent.
    toast("该手机号已被绑定");
    type(a, R.id.bind_phone_et, phone);
    click(a, R.id.bind_phone_msgcode_btn);
    toast("验证码已发送");
    type(a, R.id.bind_phone_msgcode, "1");
    click(a, R.id.bind_phone_ok);
    toast("验证码错误");
    type(a, R.id.bind_phone_msgcode, standIn("/sms?mobile=" + phone));
    click(a, R.id.bind_phone_ok);
    waitFor(a::isFinishing);
    assertEquals(phone, user().getMobletel());
  }

  @Test
  public void versionUpdate() throws Exception {
    // The /version query sets the version the server publishes: with 1.0 the app reports itself up
    // to date, with 2.0 it offers a download.
    standIn("/version?app_version=1.0");
    Activity a = my(R.id.my_setting);
    click(a, R.id.updateversion_layout);
    toast("已是最新版本");
    standIn("/version?app_version=2.0");
    click(a, R.id.updateversion_layout);
    AlertDialog d = dialog("是否下载更新?");
    standIn("/version?app_version=1.1");
    // the system's part: binding DownloadService hands out its binder
    DownloadService service = Robolectric.setupService(DownloadService.class);
    shadowOf(a.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(a, DownloadService.class), service.onBind(null));
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    // The positive button starts DownloadService; the installer intent it leads to is awaited
    // next.
    assertEquals(DownloadService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
    waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
    // The activity started after the download carries the APK MIME type, i.e. an install request.
    assertEquals("application/vnd.android.package-archive", shadowOf(a).getNextStartedActivity().getType());
  }

  @Test
  public void addresses() {
    newUser();
    Activity setting = my(R.id.my_setting);
    click(setting, R.id.setting_bind_addresse);
    Activity list = next(setting);
    click(list, R.id.etc_end_location_btn);
    Activity w = next(list);
    loaded(w, R.id.incept_area_spinner);
    // The detail field comes prefilled with the address given at registration.
    assertEquals("创业路8号", text(w, R.id.address_detail));
    click(w, R.id.address_save);
    // With name and phone still empty, saving fails the completeness check.
    assertEquals("请将内容填写完整", ShadowToast.getTextOfLatestToast());
    type(w, R.id.address_name, "王五");
    type(w, R.id.address_phone, "12345");
    click(w, R.id.address_save);
    // A five-digit phone fails the format check.
    assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
    saveAddress(list, w, "王五");
    ListView lv = list.findViewById(R.id.incept_list_listview);
    // The list reloads after the result comes back; waiting for an adapter covers that reload.
    waitFor(() -> lv.getAdapter() != null);
    View item = row(lv, 0);
    // The address line joins province, city, district and detail.
    assertEquals("收货地址：广东省深圳市南山区创业路8号", ((TextView) item.findViewById(R.id.inceptaddress_item_address)).getText().toString());
    // edit
    item.performLongClick();
    // The long press above opens the edit-or-delete dialog; its positive button opens the form
    // again for this address.
    editOrDelete(DialogInterface.BUTTON_POSITIVE);
    Activity e = next(list);
    loaded(e, R.id.incept_area_spinner);
    saveAddress(list, e, "赵六");
    // Row 0 is fetched again on each poll, because the list rebuilds its rows after the edit.
    waitFor(() -> "收货人：赵六".equals(((TextView) row(lv, 0).findViewById(R.id.inceptaddress_item_name)).getText().toString()));
    // Editing replaces the entry rather than adding one.
    assertEquals(1, lv.getAdapter().getCount());
    // delete
    row(lv, 0).performLongClick();
    // A long press again, and the negative button deletes the address.
    editOrDelete(DialogInterface.BUTTON_NEGATIVE);
    toast("删除成功");
    assertEquals(0, lv.getAdapter().getCount());
  }

  @Test
  public void pickAddress() {
    newUser();
    // Fix1Activity is started directly with an empty list of selected products.
    Activity fix = follow(new Intent(RuntimeEnvironment.getApplication(), Fix1Activity.class).putExtra("selected_fixpro_beans", new ArrayList<>()));
    for (String name : new String[] {"甲", "乙"}) {
      click(fix, R.id.fix1_write_address_btn);
      Activity w = next(fix);
      loaded(w, R.id.incept_area_spinner);
      // Each save hands the new address back to the order screen, which then shows the latest one.
      saveAddress(fix, w, name);
    }
    assertEquals("收货人：乙", text(fix, R.id.orderconfirm_incept_name));
    click(fix, R.id.orderconfirm_incept_layout);
    Activity pick = next(fix);
    // In the picker, row 0 is the first address saved; picking it and handing it back switches the
    // order to that address.
    row(pick.findViewById(R.id.incept_list_listview), 0).performClick();
    back(fix, pick);
    assertEquals("收货人：甲", text(fix, R.id.orderconfirm_incept_name));
  }

  @Test
  public void profile() {
    String name = newUser();
    // Once logged in, the name row opens the profile screen rather than login.
    Activity info = my(R.id.my_name);
    assertEquals("测试公司", text(info, R.id.infomanager_company_name_et));
    click(info, R.id.titlebar_text_right);
    Activity a = next(info);
    // Both spinners must have entries, so that setSelection(2) below has an item to select.
    loaded(a, R.id.infomanager_area_spinner);
    loaded(a, R.id.infomanager_industry_spinner);
    type(a, R.id.infomanager_company_name_et, "");
    click(a, R.id.infomanager_save);
    // An empty company name is refused before anything is sent.
    assertEquals("请先填写公司名称", ShadowToast.getTextOfLatestToast());
    type(a, R.id.infomanager_company_name_et, "新测试公司");
    type(a, R.id.infomanager_telphone_head_et, "010");
    type(a, R.id.infomanager_telphone_et, "12345678");
    ((Spinner) a.findViewById(R.id.infomanager_industry_spinner)).setSelection(2);
    // settle lets the spinner's selection listener run before saving; position 2 is expected to
    // read 教育 afterwards.
    settle();
    click(a, R.id.infomanager_save);
    waitFor(a::isFinishing);
    // The profile is reopened from home to show the saved values.
    info = my(R.id.my_name);
    assertEquals("新测试公司", text(info, R.id.infomanager_company_name_et));
    assertEquals("12345678", text(info, R.id.infomanager_telphone_et));
    assertEquals("教育", text(info, R.id.infomanager_industry_spinner));
    logout();
    // A fresh login reloads the user from the server, which proves the industry was saved there
    // and not only locally.
    loggedIn(name, PWD);
    assertEquals("教育", user().getIndustry_name());
  }

  @Test
  public void balance() {
    loggedIn("demo001", "123456");
    Activity a = my(R.id.my_account);
    // The balance shows the stored money with a ¥ prefix.
    assertEquals("¥" + user().getMoney(), text(a, R.id.myaccount_money));
    click(a, R.id.goto_incoming_detail);
    Activity d = next(a);
    ListView lv = d.findViewById(R.id.income_detail_listview);
    waitFor(() -> lv.getAdapter() != null);
    // The last row is built straight from the adapter without laying the list out; in this list it
    // is the oldest entry, a 600 top-up.
    View row = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
    assertEquals("余额充值", ((TextView) row.findViewById(R.id.incomingdetail_list_item_income_name)).getText().toString());
    assertEquals("¥+600.00", ((TextView) row.findViewById(R.id.incomingdetail_list_item_income_money)).getText().toString());
    // a is still the balance screen, so its recharge link opens the recharge form.
    click(a, R.id.goto_recharge);
    Activity r = next(a);
    type(r, R.id.recharge_money_et, "0");
    click(r, R.id.recharge_btn);
    // An amount of 0 counts as missing.
    assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
    type(r, R.id.recharge_money_et, "100");
    click(r, R.id.recharge_btn);
    Intent pay;
    waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
    pay = shadowOf(r).getNextStartedActivity();
    assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
    // The typed 100 reaches PayActivity formatted with two decimals.
    assertEquals("100.00", pay.getStringExtra("order_sum"));
    // The order number is generated, so only its length is checked.
    assertTrue(pay.getStringExtra("order_no").length() > 8);
  }

  /** 我的余额's back opens another home; once that is closed, the first home's tabs still switch. */
  @Test
  public void backFromTheBalanceLeavesTheFirstHomeItsTabs() {
    loggedIn("demo001", "123456");
    // Built through a controller so that the test can drive its lifecycle by hand.
    ActivityController<SZHomeActivity> first = Robolectric.buildActivity(SZHomeActivity.class).setup();
    click(first.get(), R.id.home_footbar_layout_my);
    click(first.get(), R.id.my_account);
    Activity account = next(first.get());
    // Paused, with its state saved, and stopped, as Android does when another screen covers it.
    first.pause().saveInstanceState(new Bundle()).stop();
    click(account, R.id.titlebar_back);
    // The home that titlebar_back started is run through its whole life and destroyed, as closing
    // it would do.
    Robolectric.buildActivity(SZHomeActivity.class, shadowOf(account).getNextStartedActivity()).setup().pause().stop().destroy();
    // The first home returns to the front; its home tab must still switch, which a visible
    // fragment_home shows.
    first.restart().resume();
    click(first.get(), R.id.home_footbar_layout_home);
    assertFalse(first.get().getSupportFragmentManager().findFragmentById(R.id.fragment_home).isHidden());
  }
}
