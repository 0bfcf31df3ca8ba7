/*
 * Robolectric tests that drive the app's first screens through their real views: privacy consent
 * on the splash, the first-launch guide, the home tiles, banner and tabs, the version offer and
 * download, and the raw HTTP helper. Each test starts an activity through the inherited helpers,
 * acts on it by clicking views or touching text, and then checks the intents, dialogs, toasts,
 * fragments, files and preferences left behind. Waiting uses waitFor with a condition, while
 * settle is used before checking that something did not happen. Several tests start the same
 * screen twice, because what the first run stores changes how the second behaves.
 */
package com.valbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.Spannable;
import android.widget.ImageView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.eldabex.SZApplication;
import com.eldabex.act.IWantEngineerActivity;
import com.eldabex.act.LoginActivity;
import com.eldabex.act.SZHomeActivity;
import com.eldabex.act.Sell0Activity;
import com.eldabex.act.SeriesFix0Activity;
import com.eldabex.act.WebViewActivity;
import com.eldabex.util.CommonUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.eldabex.util.update.DownloadService;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.elrevex.gcs.service.activity.AgreeActivity;
import com.elrevex.gcs.service.activity.SplashActivity;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UtilHttp;
import com.eldabex.util.ConstantUrl;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The program's start: privacy consent, the first-launch guide, the home and "my" tabs, the version check. */
public class StartTest extends AppTest {
  /**
   * Returns the popup that the application last showed, once it exists and is visible; the
   * one-element array lets the lambda keep the instance that made its condition true.
   */
  static PopupWindow privacyPopup(SplashActivity splash) {
    PopupWindow[] popup = new PopupWindow[1];
    waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && popup[0].isShowing());
    return popup[0];
  }

  @Test
  public void consentOpensMainOnceAndALaterStartSkipsThePopup() {
    SplashActivity splash = start(SplashActivity.class);
    privacyPopup(splash).getContentView().findViewById(R.id.tv_privacy_sure).performClick();
    // Accepting consent starts MainActivity and closes the splash.
    assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());

    // A second splash skips the popup and goes straight to MainActivity, so the consent from the
    // first run has been remembered.
    SplashActivity again = start(SplashActivity.class);
    assertTrue(next(again) instanceof MainActivity);
    // The first run's popup is still the latest one recorded, so this call returns non-null; the
    // check is that it was dismissed and no new one is showing.
    assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
  }

  @Test
  public void declinedConsentClosesTheApp() {
    SplashActivity splash = start(SplashActivity.class);
    // Declining consent finishes the splash without starting any other screen.
    privacyPopup(splash).getContentView().findViewById(R.id.tv_privacy_no).performClick();
    assertTrue(splash.isFinishing());
    assertNull(shadowOf(splash).getNextStartedActivity());
  }

  /** Taps the middle of label in the text, through the text's own movement method, as a finger would. */
  static void tap(TextView content, String label) {
    // Measuring at an exact 720 px width with unbounded height forces a real text layout; without
    // it getLayout can return null and no position can be found.
    content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
    Layout layout = content.getLayout();
    // Aims at the middle character of the label, for example offset start + 3 for a six-character
    // label; the label must occur in the text, or indexOf returns -1 and the tap lands near its
    // start.
    int at = content.getText().toString().indexOf(label) + label.length() / 2, line = layout.getLineForOffset(at);
    // The midpoint of the two edges is the centre of that character; layout coordinates leave out
    // padding, so the left padding is added back to get view coordinates.
    float x = (layout.getPrimaryHorizontal(at) + layout.getPrimaryHorizontal(at + 1)) / 2 + content.getTotalPaddingLeft();
    // Vertical middle of the line that holds the character, shifted by the top padding in the same
    // way.
    float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + content.getTotalPaddingTop();
    // The movement method needs a down and then an up at the same point before it fires the
    // clickable span; the cast requires the text to be Spannable.
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
      content.getMovementMethod().onTouchEvent(content, (Spannable) content.getText(), MotionEvent.obtain(0, 0, action, x, y, 0));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured for real: a point on the screen falls on its letter
  public void agreementLinksShowTheTextsFromThePortal() {
    SplashActivity splash = start(SplashActivity.class);
    TextView content = privacyPopup(splash).getContentView().findViewById(R.id.tv_privacy_content);
    // Touching the privacy label opens AgreeActivity, and its title and body are checked against
    // the text it receives.
    tap(content, "《隐私政策》");
    Activity agree = next(splash);
    assertTrue(agree instanceof AgreeActivity);
    assertEquals("隐私政策", ((TextView) agree.findViewById(R.id.alltitle_allTitleName)).getText().toString());
    assertTrue(((TextView) agree.findViewById(R.id.agree_content)).getText().toString().contains("收集您的信息"));
    // The same popup stays usable, so the second label can be touched straight after.
    tap(content, "《服务协议》");
    assertEquals("服务协议", ((TextView) next(splash).findViewById(R.id.alltitle_allTitleName)).getText().toString());
  }

  @Test
  public void guideLeadsToHomeOnceThenHomeComesStraightAway() {
    MainActivity main = start(MainActivity.class);
    ViewPager pager = main.findViewById(R.id.viewPager);
    // The guide has four pages; moving to the last one must select dot 3 and deselect dot 0,
    // checked through the drawable's resource id.
    assertEquals(4, pager.getAdapter().getCount());
    pager.setCurrentItem(3);
    assertEquals(R.drawable.dot_selected, shadowOf(((ImageView) main.findViewById(R.id.dot_3)).getDrawable()).getCreatedFromResId());
    assertEquals(R.drawable.dot_unselected, shadowOf(((ImageView) main.findViewById(R.id.dot_0)).getDrawable()).getCreatedFromResId());
    // Child order in a ViewPager need not match page order, so the visible guide button is
    // searched for, with the last child's button as the fallback.
    View last = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.btnGuideView);
    for (int i = 0; i < pager.getChildCount(); i++) {
      View b = pager.getChildAt(i).findViewById(R.id.btnGuideView);
      if (b != null && b.getVisibility() == View.VISIBLE) last = b;
    }
    last.performClick();
    assertTrue(next(main) instanceof SZHomeActivity);
    // Finishing the guide stores isFirstLaunch as false, and the second start below finishes at
    // once and opens the home.
    assertFalse(PreferencesUtils.getBoolean(main, "isFirstLaunch", true));

    MainActivity again = start(MainActivity.class);
    assertTrue(again.isFinishing());
    assertTrue(next(again) instanceof SZHomeActivity);
  }

  @Test
  public void homeShowsTheServersAdsAndItsTilesOpenTheirScreens() throws Exception {
    SZHomeActivity home = start(SZHomeActivity.class);
    ViewPager banner = home.findViewById(R.id.viewPager);
    // The adapter appears only once the ads have arrived; three ads give three pages and three
    // dots.
    waitFor(() -> banner.getAdapter() != null);
    assertEquals(3, banner.getAdapter().getCount());
    assertEquals(3, ((LinearLayout) home.findViewById(R.id.home_ad_dots_layout)).getChildCount());
    waitFor(() -> banner.getCurrentItem() == 1); // the banner moves on by itself

    // Clicking a banner page opens WebViewActivity with a page URL from the server.
    banner.getChildAt(0).performClick();
    Intent web = shadowOf(home).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    assertTrue(web.getStringExtra(CommonUtil.WEB_URL).startsWith("http://203.0.113.10:13809/page/"));

    click(home, R.id.home_iwantengineer_layout);
    assertEquals(IWantEngineerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    click(home, R.id.home_fix_layout);
    assertEquals(SeriesFix0Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    click(home, R.id.home_sell_layout);
    assertEquals(Sell0Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    // The rent tile starts nothing and only shows a toast.
    click(home, R.id.home_rent_layout);
    assertEquals("尚未开放 尽请期待！", ShadowToast.getTextOfLatestToast());

    click(home, R.id.home_phone_layout);
    View ok = ShadowDialog.getLatestDialog().findViewById(R.id.custom_alert_ok);
    // The custom dialog's OK button is kept and clicked twice: without the permission it requests
    // CALL_PHONE, which Robolectric records as a started request activity.
    ok.performClick(); // the first tap asks for the permission to call
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
    assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    // Once the permission is granted, the same button starts an ACTION_CALL intent with a tel URI.
    ok.performClick();
    Intent call = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:4000000000", call.getDataString());

    TextView title = home.findViewById(R.id.titlebar_text);
    // The my tab changes the title and hides the home fragment; the home tab shows it again and
    // restores the title.
    click(home, R.id.home_footbar_layout_my);
    assertEquals("我的", title.getText().toString());
    assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_home).isHidden());
    click(home, R.id.home_footbar_layout_home);
    assertFalse(home.getSupportFragmentManager().findFragmentById(R.id.fragment_home).isHidden());
    assertEquals("神行服务", title.getText().toString());
  }

  @Test
  public void leavingTheHomeBeforeItsAdsArriveKeepsTheAppUp() {
    // Destroys the home right after it is created; the test passes if no exception is raised.
    Robolectric.buildActivity(SZHomeActivity.class).create().destroy();
    settle(); // the ads' reply comes to a detached home fragment
  }

  @Test
  public void aNewerVersionIsOfferedAndDownloaded() {
    standIn("/version?app_version=1.1");
    Application app = RuntimeEnvironment.getApplication();
    // Binding to DownloadService is routed to this real instance, so the activity talks to a
    // working service.
    DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, DownloadService.class), service.onBind(new Intent()));
    SZHomeActivity home = start(SZHomeActivity.class);
    AlertDialog[] offer = new AlertDialog[1];
    waitFor(() -> (offer[0] = ShadowAlertDialog.getLatestAlertDialog()) != null);
    assertEquals("检测到新版本", shadowOf(offer[0]).getTitle().toString());
    // Accepting the offer must start the service, download update.apk at 40960 bytes, and open the
    // installer with the package-archive type.
    offer[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    assertEquals(DownloadService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
    Intent[] install = new Intent[1];
    // The install intent is started on the Application, so the Application shadow is polled and
    // not the activity's.
    waitFor(() -> (install[0] = shadowOf((Application) app).getNextStartedActivity()) != null);
    assertEquals(Intent.ACTION_VIEW, install[0].getAction());
    assertEquals("application/vnd.android.package-archive", install[0].getType());
    assertEquals(40960, new File(app.getExternalFilesDir(null), "update.apk").length());
    // Once the download has finished, the application no longer reports itself as downloading.
    assertFalse(((SZApplication) app).isDownload());
  }

  @Test
  public void aMatchingVersionAsksNothing() {
    standIn("/version?app_version=1.0");
    start(SZHomeActivity.class);
    settle();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    // Puts back the 1.1 version path used by the test above, so the matching setting does not stay
    // in place.
    standIn("/version?app_version=1.1");
  }

  @Test
  public void myTabOffersLoginOrShowsTheStoredUser() {
    SZHomeActivity home = start(SZHomeActivity.class);
    click(home, R.id.home_footbar_layout_my);
    click(home, R.id.my_order);
    // With no stored user, the order entry leads to LoginActivity.
    assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

    LoginBean user = new LoginBean();
    user.setId("7");
    user.setNickname("测试用户");
    // Storing a user under the login key makes a new home show the nickname and open the order
    // list.
    UtilBeanToPreference.setBeanToPreferences(home, user, PreferencesUtils.PREFERENCE_KEY_LOGIN);
    SZHomeActivity again = start(SZHomeActivity.class);
    click(again, R.id.home_footbar_layout_my);
    assertEquals("测试用户", ((TextView) again.findViewById(R.id.my_name)).getText().toString());
    click(again, R.id.my_order);
    assertEquals("com.eldabex.act.MyOrderActivity", shadowOf(again).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void utilHttpTellsEmptyDataAndRefusalsApart() {
    BaseActivity home = start(SZHomeActivity.class);
    String[] seen = new String[1];
    // Each callback records which of the three paths ran, so the assertions can tell empty data,
    // failure and refusal apart.
    NetCallback callback = new NetCallback() {
      @Override public void onSuccess(Object data) { seen[0] = "success " + ((List<?>) data).size(); }
      @Override public void onFailure(HttpException error, String msg) { seen[0] = "failure " + msg; }
      @Override public void onFailResult0(HttpException error, String msg) { seen[0] = "refused " + msg; }
    };
    RequestParams empty = new RequestParams();
    empty.addBodyParameter("fun", "AD");
    empty.addBodyParameter("OBJECT_TYPE", "9");
    // An ad query for this object type returns no data, which UtilHttp reports through onFailure
    // and not onSuccess.
    UtilHttp.post(home, ConstantUrl.commonUrl, empty, List.class, callback);
    waitFor(() -> seen[0] != null);
    assertTrue(seen[0], seen[0].startsWith("failure Data的数据为空"));

    // Clearing seen stops the second wait from finishing on the first reply.
    seen[0] = null;
    RequestParams wrong = new RequestParams();
    wrong.addBodyParameter("fun", "Login");
    // A unique unknown user with a wrong password is refused by the server, which arrives through
    // onFailResult0.
    wrong.addBodyParameter("username", unique("nobody"));
    wrong.addBodyParameter("password", "wrong-password");
    wrong.addBodyParameter("type", "C");
    UtilHttp.post(home, ConstantUrl.commonUrl, wrong, List.class, callback);
    waitFor(() -> seen[0] != null);
    assertTrue(seen[0], seen[0].startsWith("refused "));
  }
}
