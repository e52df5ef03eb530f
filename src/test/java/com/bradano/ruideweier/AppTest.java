package com.bradano.ruideweier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bradano.stubserver.StubServer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Base of the app's job tests: the replacement server, the app as the manifest starts it, helpers to wait and read the screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
  /**
   * Static: one server is shared by every test in the JVM and started only the first time.
   */
  protected static StubServer server;

  @Before
  public void startServer() {
    if (server == null) server = StubServer.start();
    else System.setProperty("ruideweier.server", server.baseUrl());
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
  }

  /** Each test starts its clock anew: the tap guard (MyUtil.isClickAllowed) must not keep a later test's last tap. */
  @Before
  @After
  public void resetTapGuard() throws Exception {
    // The static field is read by reflection. setLong with null sets the class's value, not an
    // instance's.
    java.lang.reflect.Field last = com.bradano.common.utils.MyUtil.class.getDeclaredField("lastClickTime");
    last.setAccessible(true);
    last.setLong(null, 0);
  }

  /** Runs the main looper and waits for the server's answers until the screen is still. */
  public static void settle() {
    for (int i = 0; i < 15; i++) {
      // Each pass moves the fake clock forward 1.1 s, so 15 passes fire posts delayed up to 16.5
      // s. The 40 ms real sleep lets network threads answer in between.
      shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
      try { Thread.sleep(40); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }
  }

  /** Starts the screen the intent names, as the app starts it, and waits for its data. */
  public static <T extends Activity> T start(Class<T> cls, Intent intent) {
    T activity = Robolectric.buildActivity(cls, intent).setup().get();
    settle();
    return activity;
  }

  /** The next screen the app started from a (null when none). */
  public static Intent next(Activity a) {
    // Robolectric removes the intent it returns, so each call gives the next one started.
    return shadowOf(a).getNextStartedActivity();
  }

  /** Every visible text under the view. */
  public static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    collect(view, out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    if (view.getVisibility() != View.VISIBLE) return;
    // Unlike the start screen's print, empty texts are kept here, so list positions stay stable.
    if (view instanceof TextView) out.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
  }

  /** The visible view that shows exactly this text. */
  public static View withText(View root, String text) {
    // Depth-first: the first visible match wins, and hidden subtrees are never searched.
    if (root.getVisibility() != View.VISIBLE) return null;
    if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View v = withText(((ViewGroup) root).getChildAt(i), text);
        if (v != null) return v;
      }
    }
    return null;
  }

  public static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** Signs a WeChat user in at the server and stores the token as LoginActivity does; returns it. */
  protected static String signIn(String openid, String nickname) {
    String token = server.login(openid, nickname);
    new com.bradano.common.utils.ShareUtil(app()).SetContent("xxToken", token);
    com.bradano.RetrofitHttpApi.Constant.token = token;
    return token;
  }

  protected static android.content.Context app() {
    return RuntimeEnvironment.getApplication();
  }

  /** Drags a pull-to-refresh layout by dy dp (down > 0 refreshes, up < 0 loads more; a scrolling container is first scrolled to that end) and waits for the answers. */
  public static void pull(View layout, float dy) {
    // dp to pixels: 100 dp at density 2 is a 200 px drag.
    float d = dy * layout.getResources().getDisplayMetrics().density;
    View content = ((ViewGroup) layout).getChildAt(0);
    // The scroll container is first moved to the end the drag works from: the top to refresh, or
    // its child's height to load more.
    if (content instanceof NestedScrollView) content.scrollTo(0, dy > 0 ? 0 : ((ViewGroup) content).getChildAt(0).getHeight());
    // All three events share the same down time and are 50 ms apart.
    long t = SystemClock.uptimeMillis();
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 + d, 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 + d, 0));
    settle();
  }
}
