/*
 * Boots the app under Robolectric as a phone launcher would and prints what shows. The stub server
 * starts before the manifest's launcher activity is built, and settle drains the main looper
 * before anything is read. Then the visible texts of the activity and of each open dialog are
 * printed, and the window is drawn into a PNG.
 */
package com.bradano.ruideweier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bradano.stubserver.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start, not a test: `mvn -B test -Dtest=AppStart`. Starts the replacement server, has
 * Robolectric create the Application and the launcher activity from the manifest as a phone would,
 * prints the texts on screen and saves a screenshot to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {
  @Test
  public void start() throws Exception {
    StubServer.start();
    // Each media source reports a 1000 ms duration and no preparation delay, so players can
    // prepare without real audio.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    Context context = RuntimeEnvironment.getApplication();
    // The launch intent comes from the package manager, so the class started is whatever the
    // manifest marks as launcher; asSubclass throws if that class is not an Activity.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> cls =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup takes the activity through create, start and resume; settle then lets posted work and
    // server replies finish before the screen is read.
    Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
    settle();
    System.out.println("Application: " + context.getClass().getName());
    System.out.println("Screen: " + activity.getClass().getName());
    print(activity.getWindow().getDecorView(), "  ");
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (!dialog.isShowing()) continue;
      System.out.println("Dialog:");
      print(dialog.getWindow().getDecorView(), "  ");
    }
    View root = activity.getWindow().getDecorView();
    // Before layout the decor view can measure 0 by 0, which createBitmap rejects, so each side is
    // at least 1 pixel.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/app-start.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + png.getAbsolutePath());
  }

  /** Lets the main looper and the server's answers run until the screen is still. */
  static void settle() throws InterruptedException {
    // idle runs only tasks already due and does not move the paused clock; the 50 ms sleeps let
    // server threads answer, giving about one second of wall time over twenty rounds.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  /**
   * Skips any subtree that is not visible; children keep the parent's indent, so the output is a
   * flat list of non-empty texts in tree order.
   */
  static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(indent + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
    }
  }
}
