/*
 * Walks a first run in one test and records each screen it reaches. show() prints the visible
 * texts that texts() collects depth first, then draws the view into a bitmap and writes it as a
 * numbered PNG. The field shot numbers both the printed heading and the file, so the order of
 * show() calls fixes the file names.
 */
package com.valbevio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import com.elrevex.gcs.service.activity.SplashActivity;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as a new user would (mvn -B test -Dtest=Launcher): the splash screen and its privacy popup,
 * the first-launch guide, then the home screen and its "我的" tab, against the stand-in server. Prints each
 * screen's visible texts and saves a picture of it under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {
  /**
   * Incremented before use, so the pictures are 1.png, 2.png and so on, in order of display.
   */
  int shot;

  @Test
  public void start() throws IOException {
    SplashActivity splash = start(SplashActivity.class);
    PopupWindow[] popup = new PopupWindow[1];
    // The privacy popup is a PopupWindow, not a dialog, so it is found through the application's
    // shadow.
    waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
    show("privacy popup", popup[0].getContentView());
    // Confirming the popup is what lets the splash screen go on to the guide.
    popup[0].getContentView().findViewById(R.id.tv_privacy_sure).performClick();

    Activity guide = next(splash);
    ViewPager pager = guide.findViewById(R.id.viewPager);
    for (int page = 0; page < pager.getAdapter().getCount(); page++) {
      pager.setCurrentItem(page, false); // straight to the page, so that the picture shows it
      settle();
      show("guide page " + (page + 1), guide.getWindow().getDecorView());
    }
    for (int i = 0; i < pager.getChildCount(); i++) {
      // Only a page whose guide button exists and is visible gets a click; the other pages give
      // null or a hidden view and are skipped.
      View button = pager.getChildAt(i).findViewById(R.id.btnGuideView);
      if (button != null && button.getVisibility() == View.VISIBLE) button.performClick();
    }

    Activity home = next(guide);
    ViewPager banner = home.findViewById(R.id.viewPager);
    waitFor(() -> banner.getAdapter() != null);
    settle();
    show("home", home.getWindow().getDecorView());
    // Null when no alert dialog was shown.
    AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
    if (offer != null) { // the server publishes a newer version
      show("update offer", offer.getWindow().getDecorView());
      // Declining the update keeps the home in front for the last screen.
      offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      settle();
    }
    click(home, R.id.home_footbar_layout_my);
    show("home, 我的", home.getWindow().getDecorView());
  }

  void show(String name, View root) throws IOException {
    System.out.println("== Screen " + ++shot + ": " + name);
    StringBuilder texts = new StringBuilder();
    texts(root, texts);
    System.out.println(texts);
    // A root that was never laid out, such as the popup's content, has width 0, and createBitmap
    // would throw; it gets a 480 by 800 layout first.
    if (root.getWidth() == 0) root.layout(0, 0, 480, 800);
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    new java.io.File("target/screens").mkdirs();
    String file = "target/screens/" + shot + ".png";
    try (FileOutputStream out = new FileOutputStream(file)) {
      // The quality 100 is ignored for PNG, which is lossless.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("   (picture: " + file + ")");
  }

  static void texts(View v, StringBuilder out) {
    // Invisible and gone views are skipped together with all their children, so only what shows is
    // listed.
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0)
      out.append("   ").append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
  }
}
