/*
 * Drives MainActivity's home fragment (tag home1) and checks it against stubs/server-data.json,
 * which data() parses afresh on each call. The first test compares the shown texts with the first
 * five news titles and the first notice. It then clicks each banner page, the first two icons, a
 * news row, a notice row and the two "more" links, checking the target class and extras of each
 * Intent taken by next(main). The second test clears the token and makes the server refuse the
 * next home request. It then pulls to refresh, checks the toast and that the earlier news stays,
 * and checks that the salary item leads to LoginActivity.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.bradano.RetrofitHttpApi.Constant;
import com.bradano.ruideweier.activity.LoginActivity;
import com.bradano.ruideweier.activity.MainActivity;
import com.bradano.ruideweier.activity.MyNotificationsActivity;
import com.bradano.ruideweier.activity.NewsActivity;
import com.bradano.ruideweier.activity.NewsDetailsActivity;
import com.bradano.ruideweier.activity.NotificationsDetailsActivity;
import com.bradano.ruideweier.activity.ReadingListeningQuestionsActivity;
import com.bradano.ruideweier.activity.UrlWebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.FileReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J1: the Home tab, opened through MainActivity, shows the server's home data and opens what its parts name. */
public class HomeTabTest extends AppTest {
  @Test
  public void homeTabShowsServerNewsAndNotices() throws Exception {
    MainActivity main = start(MainActivity.class, null);
    View home = main.getSupportFragmentManager().findFragmentByTag("home1").getView();
    List<String> shown = texts(home);
    JsonObject data = data();
    JsonArray news = data.getAsJsonArray("news");
    // Only the first five news entries are checked, so the data file must hold at least five; with
    // fewer, JsonArray.get throws before any assertion.
    for (int i = 0; i < 5; i++) {
      String title = news.get(i).getAsJsonObject().get("title").getAsString();
      assertTrue(title + " in " + shown, shown.contains(title));
    }
    JsonObject notice = data.getAsJsonArray("notices").get(0).getAsJsonObject();
    assertTrue(notice + " in " + shown, shown.contains(notice.get("title").getAsString()));

    // The banner view's first child is taken as its pager, and each of its children is clicked in
    // turn.
    ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.bannerView)).getChildAt(0);
    Set<String> bannerUrls = new HashSet<>(), served = new HashSet<>();
    for (int i = 0; i < pager.getChildCount(); i++) {
      pager.getChildAt(i).performClick();
      Intent web = next(main);
      assertEquals(UrlWebActivity.class.getName(), web.getComponent().getClassName());
      bannerUrls.add(web.getStringExtra("url"));
    }
    // Each expected URL is the server base URL plus a banner's relative url, e.g. base plus "/a"
    // gives base + "/a". Comparing sets ignores order and repeats, so a pager showing the same
    // page twice still matches.
    for (com.google.gson.JsonElement b : data.getAsJsonArray("banner")) {
      served.add(server.baseUrl() + b.getAsJsonObject().get("url").getAsString());
    }
    assertEquals(served, bannerUrls);

    RecyclerView icons = home.findViewById(R.id.rv_icon);
    // Icon positions are fixed: child 0 must open the question hub, and child 1 a web page at a
    // fixed URL.
    icons.getChildAt(0).findViewById(R.id.rl_item).performClick();
    assertEquals(ReadingListeningQuestionsActivity.class.getName(), next(main).getComponent().getClassName());
    icons.getChildAt(1).findViewById(R.id.rl_item).performClick();
    Intent icon = next(main);
    assertEquals(UrlWebActivity.class.getName(), icon.getComponent().getClassName());
    assertEquals("http://faa.flightschool.example/m/Login.aspx", icon.getStringExtra("url"));

    ((View) withText(home, news.get(2).getAsJsonObject().get("title").getAsString()).getParent()).performClick();
    Intent article = next(main);
    assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
    assertEquals(news.get(2).getAsJsonObject().get("id").getAsString(), article.getStringExtra("ArticleId"));
    // The notice title view itself is clicked, unlike the news row above.
    withText(home, notice.get("title").getAsString()).performClick();
    Intent noticeIntent = next(main);
    assertEquals(NotificationsDetailsActivity.class.getName(), noticeIntent.getComponent().getClassName());
    assertEquals(notice.get("id").getAsString(), noticeIntent.getStringExtra("ArticleId"));
    home.findViewById(R.id.tv_news_more).performClick();
    assertEquals(NewsActivity.class.getName(), next(main).getComponent().getClassName());
    home.findViewById(R.id.tv_announcement_more).performClick();
    assertEquals(MyNotificationsActivity.class.getName(), next(main).getComponent().getClassName());
  }

  @Test
  public void pullReloadsRefusalShowsMsgAndSalaryAsksSignIn() throws Exception {
    // With a null token the user counts as signed out, which the salary check at the end depends
    // on.
    Constant.token = null;
    MainActivity main = start(MainActivity.class, null);
    View home = main.getSupportFragmentManager().findFragmentByTag("home1").getView();
    // The first title is read before the refused reload, so it can be shown to survive it.
    String first = data().getAsJsonArray("news").get(0).getAsJsonObject().get("title").getAsString();
    server.refuseNext("/api/public/home", "首页维护中");
    // A positive pull distance is a pull-down, the reload direction; the refused answer's message
    // must come out as the latest toast.
    pull(home.findViewById(R.id.pullToRefreshLayout), 200);
    assertEquals("首页维护中", ShadowToast.getTextOfLatestToast());
    assertTrue("refused answer keeps the shown news", texts(home).contains(first));

    home.findViewById(R.id.cl_item_salary).performClick();
    assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
  }

  /**
   * The path is relative to the test's working directory. Each call returns a new object, so a
   * change one test makes to it never reaches another.
   */
  static JsonObject data() throws Exception {
    return JsonParser.parseReader(new FileReader("stubs/server-data.json")).getAsJsonObject();
  }
}
