package com.valbevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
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
  static final AtomicInteger SEQ = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

  /** FileProvider keeps the files dirs of an earlier test's app in a static cache: forget them. */
  @Before
  public void forgetFileProviderRoots() throws Exception {
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
  }

  /** A name no earlier test used (the stand-in's state lives as long as the JVM). */
  protected static String unique(String prefix) { return prefix + SEQ.incrementAndGet(); }

  /** Runs the main looper until cond holds; network replies arrive from worker threads. */
  protected static void waitFor(BooleanSupplier cond) {
    long end = System.currentTimeMillis() + 15000;
    while (true) {
      ShadowLooper.idleMainLooper();
      if (cond.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
      try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the screens' own short delays pass too
    }
  }

  /** Lets pending replies and main-thread work settle when nothing visible is awaited. */
  protected static void settle() {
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
    waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
    return follow(started[0]);
  }

  @SuppressWarnings("unchecked")
  protected static Activity follow(Intent intent) {
    try {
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
    ShadowLooper.idleMainLooper();
  }

  /** The stand-in's own API for tests (e.g. "/sms?mobile=..."): its answer as text. */
  protected static String standIn(String pathAndQuery) {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL("http://standin.test" + pathAndQuery).openConnection();
      try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }
}
