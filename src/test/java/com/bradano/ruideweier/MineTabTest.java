/*
 * Tests the Mine tab (fragment tag home5) of MainActivity. mineTab switches to the tab and returns
 * its view, and shown reads a TextView's text by id. The first test signs in and credits a
 * balance, then checks the name, the ID line and the values stored through ShareUtil. It then
 * signs out and checks the cleared token, the hidden logout card and a tourist token. The second
 * test walks the rows signed out and signed in, fires the pull-to-refresh listener directly, and
 * removes the tab while a refresh is pending.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;
import com.bradano.RetrofitHttpApi.Constant;
import com.bradano.common.utils.ShareUtil;
import com.bradano.ruideweier.activity.LoginActivity;
import com.bradano.ruideweier.activity.MainActivity;
import com.bradano.ruideweier.activity.MyBuyActivity;
import com.bradano.ruideweier.activity.MyInfoActivity;
import com.bradano.ruideweier.activity.MyWalletActivity;
import com.bradano.ruideweier.activity.RecommendedActivity;
import com.bradano.ruideweier.activity.SettingActivity;
import java.lang.reflect.Field;
import org.junit.Test;

/** J11: the Mine tab shows the signed-in user from /user/my, opens its rows and signs out to a tourist token. */
public class MineTabTest extends AppTest {
  static View mineTab(MainActivity main) {
    main.findViewById(R.id.layout_main_5).performClick();
    settle();
    // Returns the view of the fragment tagged home5, so later checks read the same live views
    // after further clicks.
    return main.getSupportFragmentManager().findFragmentByTag("home5").getView();
  }

  static String shown(View root, int id) {
    // Throws ClassCastException when the id is not a TextView, and NullPointerException when root
    // has no such id.
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void showsUserThenSignOutFallsBackToTourist() {
    String token = signIn("openid_mine", "小明");
    server.creditBalance(token, 12.5);
    MainActivity main = start(MainActivity.class, null);
    View mine = mineTab(main);
    ShareUtil stored = new ShareUtil(main);
    assertEquals("小明", shown(mine, R.id.tv_user_name));
    assertEquals("ID：" + server.profile(token).get("unique_number"), shown(mine, R.id.tv_user_autograph));
    // The credited 12.5 is stored with two decimals as "12.50"; the refresh test likewise turns 3
    // into "3.00".
    assertEquals("12.50", stored.GetContent("balance"));
    assertEquals(server.profile(token).get("avatar"), stored.GetContent("avatar"));

    mine.findViewById(R.id.cd_logout).performClick();
    settle();
    assertEquals("", shown(mine, R.id.tv_user_name));
    assertEquals("", stored.GetContent("xxToken"));
    assertEquals("", Constant.token);
    assertEquals(View.GONE, mine.findViewById(R.id.cd_logout).getVisibility());
    // The tourist token's value comes from the server, so only its leading "t" is checked.
    assertTrue(stored.GetContent("Tourist_token").startsWith("t"));
    mine.findViewById(R.id.circleImageView).performClick();
    assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
  }

  @Test
  public void rowsNeedSignInExceptSettingsAndPullRefreshReloads() throws Exception {
    Constant.token = "";
    MainActivity main = start(MainActivity.class, null);
    View mine = mineTab(main);
    // rows and signedIn are parallel arrays: index i pairs a row with the activity it opens when
    // signed in. Signed out, indexes 0 to 3 lead to LoginActivity and only index 4, settings,
    // opens directly.
    int[] rows = {R.id.circleImageView, R.id.cl_purchase_history, R.id.cl_purchase_test_questions, R.id.cl_recommended, R.id.cl_set_up};
    Class<?>[] signedIn = {MyInfoActivity.class, MyWalletActivity.class, MyBuyActivity.class, RecommendedActivity.class, SettingActivity.class};
    for (int i = 0; i < rows.length; i++) {
      mine.findViewById(rows[i]).performClick();
      assertEquals((i < 4 ? LoginActivity.class : SettingActivity.class).getName(), next(main).getComponent().getClassName());
    }
    assertEquals(View.GONE, mine.findViewById(R.id.cd_logout).getVisibility());
    StudyHubTest.opensTheLists(main, mine, R.id.ll_item1, R.id.ll_item2, R.id.ll_item3);

    String token = signIn("openid_rows", "小红");
    for (int i = 0; i < rows.length; i++) {
      mine.findViewById(rows[i]).performClick();
      assertEquals(signedIn[i].getName(), next(main).getComponent().getClassName());
    }
    server.creditBalance(token, 3);
    SwipeRefreshLayout refresh = mine.findViewById(R.id.sl_main_layout);
    // setRefreshing(true) does not call the listener, so the private mListener field is read by
    // reflection and onRefresh is called as a swipe would.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    settle();
    assertEquals("小红", shown(mine, R.id.tv_user_name));
    assertEquals("3.00", new ShareUtil(main).GetContent("balance"));
    // Once signed in, the logout card must no longer be GONE after the refresh.
    assertNotEquals(View.GONE, mine.findViewById(R.id.cd_logout).getVisibility());

    // a refresh whose tab is gone before its two seconds are up ends quietly
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    // commitNow removes the tab at once, while the refresh just started is still pending. No
    // assertion follows settle(), so only an exception there fails the test.
    main.getSupportFragmentManager().beginTransaction().remove(main.getSupportFragmentManager().findFragmentByTag("home5")).commitNow();
    settle();
  }
}
