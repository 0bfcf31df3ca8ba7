package com.valbevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import com.eldabex.act.LoginActivity;
import com.eldabex.act.RegisterActivity;
import com.eldabex.act.WriteAddressActivity;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Base of the app's tests: real screens under Robolectric, the stand-in server (stubs/server) behind the proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  /**
   * Starts at the clock's millisecond count modulo 100000, so separate runs against one server
   * rarely repeat names; e.g. 42137 gives "user42138" first.
   */
  static final AtomicInteger SEQ = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

  /** FileProvider keeps the files dirs of an earlier test's app in a static cache: forget them. */
  @Before
  public void forgetFileProviderRoots() throws Exception {
    // getDeclaredField throws when the field is absent, which fails every test in this hierarchy.
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
  }

  /** A name no earlier test used (the stand-in's state lives as long as the JVM). */
  protected static String unique(String prefix) { return prefix + SEQ.incrementAndGet(); }

  /** Runs the main looper until cond holds; network replies arrive from worker threads. */
  protected static void waitFor(BooleanSupplier cond) {
    // Gives up after 30 seconds with an AssertionError.
    long end = System.currentTimeMillis() + 30000;
    while (true) {
      ShadowLooper.idleMainLooper();
      if (cond.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
      // The sleep gives worker threads time to post their replies to the main looper.
      try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the screens' own short delays pass too
    }
  }

  /** Lets pending replies and main-thread work settle when nothing visible is awaited. */
  protected static void settle() {
    // About half a second in all: ten rounds of idling, each followed by a 50 ms sleep.
    for (int i = 0; i < 10; i++) {
      ShadowLooper.idleMainLooper();
      try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static <T extends Activity> T start(Class<T> type) { return start(type, null); }

  protected static <T extends Activity> T start(Class<T> type, Intent intent) {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Waits for the screen that from started next, and starts it. */
  protected static Activity next(Activity from) {
    Intent[] started = new Intent[1];
    // getNextStartedActivity consumes the intent, so each started screen is followed only once;
    // the array carries it out of the lambda.
    waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
    return follow(started[0]);
  }

  @SuppressWarnings("unchecked")
  protected static Activity follow(Intent intent) {
    try {
      // The intent must name its component; the screen is built with that same intent, so its
      // extras reach it.
      return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  protected static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

  protected static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

  protected static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

  /** Waits for the toast that says text. */
  protected static void toast(String text) { waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

  protected static void click(Activity a, int id) {
    View v = a.findViewById(id);
    v.performClick();
    // Runs the work that the click posted, but does not wait for network replies.
    ShadowLooper.idleMainLooper();
  }

  /** Fills RegisterNewActivity up to the SMS code, which it asks for. */
  protected static Activity registerForm(Activity reg, String name, String phone, String password) {
    waitFor(() -> ((Spinner) reg.findViewById(R.id.register_area_spinner)).getCount() > 0);
    // Lets the spinner's selection listener run before the fields are typed.
    settle();
    type(reg, R.id.register_nickname, name);
    type(reg, R.id.register_password, password);
    type(reg, R.id.comfirm_password, password);
    type(reg, R.id.register_linkman, "李四");
    type(reg, R.id.register_telephone, phone);
    type(reg, R.id.register_compayname, "测试公司");
    type(reg, R.id.register_address, "创业路8号");
    click(reg, R.id.register_msgcode_btn);
    // The countdown label appears only after the code request has succeeded.
    waitFor(() -> text(reg, R.id.register_msgcode_btn).endsWith("秒后重发"));
    return reg;
  }

  /** Registers name on RegisterNewActivity with the SMS code the stand-in sent to phone. */
  protected static void registerNew(Activity reg, String name, String phone, String password) {
    registerForm(reg, name, phone, password);
    type(reg, R.id.register_msgcode, standIn("/sms?mobile=" + phone));
    click(reg, R.id.register_btn);
    waitFor(reg::isFinishing);
  }

  /** Registers name on RegisterActivity with the SMS code the stand-in sent to phone. */
  protected static void signUp(String name, String phone, String password) {
    RegisterActivity reg = start(RegisterActivity.class);
    type(reg, R.id.register_nickname, name);
    type(reg, R.id.register_telephone, phone);
    click(reg, R.id.register_msgcode_btn);
    // The server answers with an empty string until it has sent a code to that phone.
    waitFor(() -> !standIn("/sms?mobile=" + phone).isEmpty());
    settle();
    type(reg, R.id.register_msgcode, standIn("/sms?mobile=" + phone));
    type(reg, R.id.register_password, password);
    click(reg, R.id.register_btn);
    waitFor(reg::isFinishing);
  }

  protected static void logIn(String name, String password) {
    LoginActivity login = start(LoginActivity.class);
    type(login, R.id.login_username, name);
    type(login, R.id.login_password, password);
    click(login, R.id.test_button);
    waitFor(login::isFinishing);
  }

  /** Writes the logged-in user's address on WriteAddressActivity. */
  protected static void writeAddress(String name, String phone, String company, String detail) {
    WriteAddressActivity w = start(WriteAddressActivity.class, new Intent().putExtra("isFirst", "2"));
    waitFor(() -> ((Spinner) w.findViewById(R.id.incept_area_spinner)).getCount() > 0);
    type(w, R.id.address_name, name);
    type(w, R.id.address_phone, phone);
    type(w, R.id.address_company, company);
    type(w, R.id.address_detail, detail);
    click(w, R.id.address_save);
    waitFor(w::isFinishing);
  }

  /** The stand-in's own API for tests (e.g. "/sms?mobile=..."): its answer as text. */
  protected static String standIn(String pathAndQuery) {
    try {
      // The host is reached through the proxy; any IOException, including an error status from
      // getInputStream, fails the test.
      HttpURLConnection c = (HttpURLConnection) new URL("http://standin.test" + pathAndQuery).openConnection();
      try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }
}
