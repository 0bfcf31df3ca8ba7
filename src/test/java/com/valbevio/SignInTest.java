/*
 * Exercises the sign-in screens (SMS code, password, register, reset, help pages and WeChat) with
 * Robolectric against the service reached through standIn. standIn also registers known users and
 * returns the SMS codes and WeChat codes the app will see. phone gives fresh numbers, and user
 * registers one with a password. code taps send and returns the code; started polls for the next
 * started intent. signedIn checks for the MainActivity start and the stored token and phone. type
 * replaces AppTest's version so that InputEditText fields are filled through their own setter. The
 * WeChat test builds the WeChat app's reply with the opensdk and feeds the resulting intent to
 * WXEntryActivity.
 */
package com.valbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.activity.CompanySearchActivity;
import com.elrevex.gcs.service.activity.LoginActivity;
import com.elrevex.gcs.service.activity.LoginCodeActivity;
import com.elrevex.gcs.service.activity.RegisterActivity;
import com.elrevex.gcs.service.activity.SetPasswordActivity;
import com.elrevex.gcs.service.activity.mine.HelpActivity;
import com.elrevex.gcs.service.utils.ShareUtils;
import com.elrevex.gcs.service.view.InputEditText;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valbevio.wxapi.WXEntryActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sign-in screens (SMS, password, register, reset, help pages, WeChat) against the stand-in's sign-in service. */
public class SignInTest extends AppTest {
  /**
   * "139" plus the counter padded to eight digits, e.g. counter 7 gives 13900000007, unique across
   * calls.
   */
  static String phone() { return String.format("139%08d", SEQ.incrementAndGet()); }

  /** A phone the sign-in service knows, with this password. */
  static String user(String password) {
    String phone = phone();
    // The standIn request makes this phone and password known to the service; its return value is
    // not needed.
    standIn("/portal/user?mobile=" + phone + "&password=" + password);
    return phone;
  }

  protected static void type(Activity a, int id, String text) {
    View v = a.findViewById(id);
    // InputEditText fields are filled through setString; any other view is treated as a TextView.
    if (v instanceof InputEditText) ((InputEditText) v).setString(text); else ((TextView) v).setText(text);
  }

  /** Taps the send-code view and returns the code the service sent to phone. */
  static String code(Activity a, int send, String phone) {
    // Clearing toasts first means the awaited toast can only come from this send tap.
    ShadowToast.reset();
    click(a, send);
    waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    return standIn("/portal/sms?mobile=" + phone);
  }

  static Intent started(Activity from) {
    // The lambda stores the polled intent in the array, because getNextStartedActivity removes it
    // from the queue and polling again would lose it.
    Intent[] i = new Intent[1];
    waitFor(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
    return i[0];
  }

  /** Signed in as the code ends it: token and user stored, then MainActivity. */
  static void signedIn(Activity from, String phone) {
    assertEquals(MainActivity.class.getName(), started(from).getComponent().getClassName());
    // The stored access token must carry the "Bearer " prefix.
    assertTrue(ShareUtils.getString(from, Global.ACCESS_TOKEN, "").startsWith("Bearer "));
    assertEquals(phone, ShareUtils.getString(from, Global.PHONENUMBER, null));
  }

  @Test
  public void smsSignInOfKnownPhone() {
    String phone = user("secret1");
    LoginActivity a = start(LoginActivity.class);
    // Only the screen's own login button shows; test_button stays hidden.
    assertTrue(a.findViewById(R.id.loginButton).isShown() && !a.findViewById(R.id.test_button).isShown()); // its own controls only
    type(a, R.id.phoneNumLogin, phone);
    String code = code(a, R.id.sendLoginCode, phone);
    TextView send = a.findViewById(R.id.sendLoginCode);
    // After sending, the button shows a seconds countdown and is disabled.
    assertTrue(send.getText().toString().matches("\\d+秒"));
    assertFalse(send.isEnabled());
    // Advancing the main looper by 60 seconds ends the countdown and restores the label.
    ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
    assertEquals("发送验证码", send.getText().toString());
    type(a, R.id.phoneCodeEditlogin, code);
    click(a, R.id.loginButton);
    signedIn(a, phone);
  }

  @Test
  public void smsCodeWrongIsRefusedNewPhoneGoesToSetPassword() {
    String phone = phone();
    LoginActivity a = start(LoginActivity.class);
    type(a, R.id.phoneNumLogin, phone);
    String code = code(a, R.id.sendLoginCode, phone);
    // Chooses a code that cannot equal the real one, so the first attempt is always wrong.
    type(a, R.id.phoneCodeEditlogin, code.equals("000000") ? "111111" : "000000");
    click(a, R.id.loginButton);
    toast("验证码错误");
    type(a, R.id.phoneCodeEditlogin, code);
    click(a, R.id.loginButton);
    // An unknown phone with the correct code goes to SetPasswordActivity, carrying the phone as an
    // extra.
    Activity next = next(a);
    assertTrue(next instanceof SetPasswordActivity);
    assertEquals(phone, next.getIntent().getStringExtra("phone"));
  }

  @Test
  public void passwordSignIn() {
    String phone = user("secret1");
    LoginCodeActivity a = start(LoginCodeActivity.class);
    type(a, R.id.phoneNumLogin, phone);
    type(a, R.id.phoneCodeEditlogin, "secret2");
    click(a, R.id.activity_code_login_loginButton);
    waitFor(() -> ShadowToast.showedToast("用户名或密码错误"));
    type(a, R.id.phoneCodeEditlogin, "secret1");
    click(a, R.id.activity_code_login_loginButton);
    signedIn(a, phone);
  }

  @Test
  public void registerWithCompanyThenSignedIn() {
    String phone = phone(), company = unique("测试维修公司");
    RegisterActivity r = start(RegisterActivity.class);
    type(r, R.id.phoneEdit, phone);
    type(r, R.id.phoneCodeEdit, code(r, R.id.sendCode, phone));
    click(r, R.id.activity_resgiter_btn);
    // A successful code check on the register screen leads to SetPasswordActivity.
    SetPasswordActivity s = (SetPasswordActivity) next(r);
    click(s, R.id.et_company);
    Activity c = next(s);
    type(c, R.id.et_company, company);
    click(c, R.id.tv_company_search);
    waitFor(() -> company.equals(text(c, R.id.tv_show_name)));
    click(c, R.id.tv_show_name);
    // The company search result is delivered to SetPasswordActivity by hand, with an intent naming
    // CompanySearchActivity as the request.
    shadowOf(s).receiveResult(new Intent(s, CompanySearchActivity.class), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    assertEquals(company, text(s, R.id.et_company));
    type(s, R.id.passwordEdit, "secret1");
    type(s, R.id.passwordEditSecond, "secret1");
    click(s, R.id.activity_resgiter_btn);
    signedIn(s, phone);
    // The chosen company is also saved under uiEnterpriseName.
    assertEquals(company, ShareUtils.getString(s, "uiEnterpriseName", null));
  }

  @Test
  public void forgottenPasswordResetThenSignedIn() {
    String phone = user("secret1");
    LoginCodeActivity l = start(LoginCodeActivity.class);
    click(l, R.id.login_forget_pwd);
    Activity f = next(l);
    type(f, R.id.phoneEdit, phone);
    type(f, R.id.phoneCodeEdit, code(f, R.id.sendCode, phone));
    click(f, R.id.activity_resgiter_btn);
    Activity c = next(f);
    type(c, R.id.passwordEdit, "secret9");
    type(c, R.id.passwordEditSecond, "secret9");
    click(c, R.id.activity_resgiter_btn);
    // The new password screen signs the user straight in.
    signedIn(c, phone);
  }

  static Activity help(String wooId, String key, String value) {
    return start(HelpActivity.class, new Intent().putExtra("WOOID", wooId).putExtra(key, value).putExtra("title", "隐私政策"));
  }

  static String loaded(Activity help) { return shadowOf((WebView) help.findViewById(R.id.activity_help_wb)).getLastLoadedUrl(); }

  @Test
  public void helpPagesLoadForEachCaseAndTelLinkDials() {
    RegisterActivity r = start(RegisterActivity.class);
    TextView clause = r.findViewById(R.id.textClause);
    ((Spanned) clause.getText()).getSpans(0, clause.length(), ClickableSpan.class)[0].onClick(clause);
    Activity terms = next(r);
    assertEquals("神行服务条款", text(terms, R.id.alltitle_allTitleName));
    assertTrue(loaded(terms).startsWith("https://portal.example/register/kh_zy_register.html?currentVersion="));
    // The WOOID extra alone selects the page; the other key and value are empty.
    Activity help = help("帮助", "", "");
    assertTrue(loaded(help).startsWith("https://portal.example/Help/help_kh.html?"));
    assertTrue(loaded(help("EDITIONHISTORY", "", "")).startsWith("https://portal.example/version/kh_version_list_android.html?"));
    Activity privacy = help("隐私协议", "url", "https://portal.example/register/privacy_kh.html");
    assertTrue(loaded(privacy).startsWith("https://portal.example/register/privacy_kh.html?"));
    assertEquals("隐私政策", text(privacy, R.id.alltitle_allTitleName));
    // With H5_url, the URL loads unchanged with no query appended.
    assertEquals("https://portal.example/Help/help_kh.html", loaded(help("WXAccount", "H5_url", "https://portal.example/Help/help_kh.html")));

    // The call permission is granted so that the tel link can start an ACTION_CALL intent.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    WebView web = help.findViewById(R.id.activity_help_wb);
    // The WebView client returns true for the tel link, so the WebView does not load it itself.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:400-000-0000"));
    Intent call = started(help);
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:400-000-0000", call.getDataString());
  }

  /** WeChat's part: its answer to the auth request, carrying code, reaches WXEntryActivity. */
  static ActivityController<WXEntryActivity> weChatAnswers(String code) {
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = code;
    Bundle b = new Bundle();
    // The response is written into the bundle in the SDK's own format, plus the token key the SDK
    // checks.
    resp.toBundle(b);
    b.putString("wx_token_key", "com.tencent.mm.openapi.token");
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = "com.valbevio";
    args.content = "weixin://sendresp";
    args.bundle = b;
    MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
    // MMessageActV2.send starts an activity, and that intent is what WXEntryActivity is built
    // with.
    Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
  }

  @Test
  public void weChatSignInBindsPhoneThenSignsIn() {
    String phone = user("secret1");
    ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
    PackageInfo weChat = new PackageInfo();
    weChat.packageName = "com.tencent.mm";
    shadowOf(login.get().getPackageManager()).installPackage(weChat);
    // With the WeChat package installed, tapping the icon starts an activity in that package.
    click(login.get(), R.id.activity_login_iv_wechat_login);
    assertEquals("com.tencent.mm", started(login.get()).getComponent().getPackageName());

    ActivityController<WXEntryActivity> wx = weChatAnswers(standIn("/portal/wxcode"));
    // The first code, with no unionid, leads to the bind-phone screen.
    Activity bind = next(wx.get());
    assertEquals("绑定手机号", text(bind, R.id.alltitle_allTitleName));
    type(bind, R.id.phoneEdit, phone);
    type(bind, R.id.phoneCodeEdit, code(bind, R.id.sendCode, phone));
    click(bind, R.id.activity_resgiter_btn);
    assertEquals(MainActivity.class.getName(), started(bind).getComponent().getClassName());
    // The first entry activity is destroyed before the second answer arrives.
    wx.destroy();

    // The second code carries the unionid from the bind screen's intent, so the entry screen
    // finishes by itself.
    wx = weChatAnswers(standIn("/portal/wxcode?unionid=" + bind.getIntent().getStringExtra("unionid")));
    waitFor(wx.get()::isFinishing);
    // Pausing and resuming LoginActivity is what the following check relies on for it to go on to
    // MainActivity.
    login.pause().resume();
    signedIn(login.get(), phone);
  }

  @Test
  public void screensCheckInputBeforeAsking() {
    LoginActivity a = start(LoginActivity.class);
    // A seven-digit number is rejected with a toast before any code is requested.
    type(a, R.id.phoneNumLogin, "1391234");
    click(a, R.id.sendLoginCode);
    toast("手机号码格式错误，请检查");
    type(a, R.id.phoneNumLogin, phone());
    click(a, R.id.loginButton);
    toast("请输入验证码");

    // SetPasswordActivity is started with its extras directly; each tap that follows fails one
    // check in turn: company, matching passwords, then length.
    SetPasswordActivity s = start(SetPasswordActivity.class, new Intent().putExtra("phone", phone()).putExtra("code", "123456"));
    click(s, R.id.activity_resgiter_btn);
    toast("请选择企业");
    type(s, R.id.et_company, "测试维修公司");
    type(s, R.id.passwordEdit, "secret1");
    type(s, R.id.passwordEditSecond, "secret2");
    click(s, R.id.activity_resgiter_btn);
    toast("两次输入的密码不一致");
    type(s, R.id.passwordEdit, "12345");
    type(s, R.id.passwordEditSecond, "12345");
    click(s, R.id.activity_resgiter_btn);
    toast("密码不能少于6位");
  }
}
