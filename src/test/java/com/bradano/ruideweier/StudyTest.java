package com.bradano.ruideweier;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.bradano.RetrofitHttpApi.Constant;
import com.bradano.common.utils.ShareUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the study jobs' tests (J5-J8): a signed-in user, paid credits, taps and the unlock dialog. */
public abstract class StudyTest extends AppTest {
  /** Each test starts signed out (AppTest resets the tap guard). */
  @Before
  @After
  public void signedOut() {
    // Runs both before and after each test, so a token in the static Constant never carries over
    // into the next test.
    Constant.token = "";
  }

  /** A WeChat user signed in as LoginActivity stores it; with profile, name and ID card are set at the server first. */
  static String signIn(String openid, boolean profile) {
    // The openid doubles as the display name.
    String token = signIn(openid, openid);
    ShareUtil share = new ShareUtil(app());
    if (profile) {
      post("/api/user/updateName", "xxToken", token, "name", "李雷");
      post("/api/user/updateIdCard", "xxToken", token, "idcard", "110101199001011234");
      // The local copies mirror the server's profile, so screens that read perfect_information see
      // a completed user.
      for (String k : new String[] {"perfect_information", "name", "idcard"}) share.SetContent(k, server.profile(token).get(k));
    }
    return token;
  }

  /** Orders a package through /user/pay (WeChat pay, left unpaid) and marks that order paid. */
  static void buyCredits(String token, String buyId) {
    post("/api/user/pay", "xxToken", token, "buy_id", buyId, "pay_type", "1");
    List<String> orders = server.orders(token);
    // The newest order is the last in the list, and its credits only count once it is marked paid.
    if (!server.markOrderPaid(orders.get(orders.size() - 1))) throw new AssertionError("order not paid");
  }

  static JsonObject post(String path, String... kv) {
    FormBody.Builder form = new FormBody.Builder();
    // kv is read as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
    try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build()).execute()) {
      return JsonParser.parseString(r.body().string()).getAsJsonObject();
    } catch (java.io.IOException e) {
      throw new RuntimeException(e);
    }
  }

  /** Taps the nearest ancestor with this id of the view showing text. */
  static void tap(View root, String text, int id) {
    View v = withText(root, text);
    if (v == null) throw new AssertionError(text + " not in " + texts(root));
    while (v.getId() != id) v = (View) v.getParent();
    v.performClick();
    settle();
  }

  /** The view showing text in the list, scrolled to the row that holds it. */
  static View shown(RecyclerView rv, String text) {
    // RecyclerView only binds rows near the screen, so it scrolls one row at a time until the text
    // appears. Returns null if no row ever shows it.
    for (int row = 0; withText(rv, text) == null && row < rv.getAdapter().getItemCount(); row++) {
      rv.scrollToPosition(row);
      settle();
    }
    return withText(rv, text);
  }

  /** The page of this class that the screen's pager holds. */
  static <F extends Fragment> F page(FragmentActivity a, Class<F> cls) {
    for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
    throw new AssertionError("no " + cls.getSimpleName());
  }

  static Dialog dialog() {
    return ShadowDialog.getLatestDialog();
  }

  /** The unlock dialog's message; confirms it when confirm, else cancels it. */
  static String answerUnlockDialog(boolean confirm) {
    Dialog d = dialog();
    if (d == null || !d.isShowing()) throw new AssertionError("no unlock dialog");
    String msg = ((TextView) d.findViewById(R.id.cb_service_rules)).getText().toString();
    // tv_hint_2 confirms and tv_hint_1 cancels.
    d.findViewById(confirm ? R.id.tv_hint_2 : R.id.tv_hint_1).performClick();
    settle();
    return msg;
  }
}
