/*
 * Tests the news list and the article screens against the news array that HomeTabTest.data()
 * reads. The list test checks a first page of 10 and that its tenth row can be scrolled to. It
 * then pages with pull distances, negative to load more and positive to reload page 1, including
 * one refused load-more, before opening the first article. The history test signs in, opens two
 * articles in turn, uses the second one's history list, and then opens an unknown id. The helpers
 * build article Intents, test whether a row is on screen and read the HTML loaded into the detail
 * WebView.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.bradano.RetrofitHttpApi.Constant;
import com.bradano.ruideweier.activity.NewsActivity;
import com.bradano.ruideweier.activity.NewsDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J2: the news list pages through /news; an article shows /newsDetail and, signed in, the reading history. */
public class NewsTest extends AppTest {
  @Test
  public void newsListPagesAndOpensArticle() throws Exception {
    Constant.token = null;
    JsonArray news = HomeTabTest.data().getAsJsonArray("news");
    NewsActivity list = start(NewsActivity.class, new Intent(app(), NewsActivity.class));
    RecyclerView rv = list.findViewById(R.id.quans_RecyclerView);
    // The page size is 10, so news.get(9) is the last row of page 1.
    assertEquals(10, rv.getAdapter().getItemCount());
    assertTrue("the last row can be scrolled to", reachable(rv, title(news.get(9).getAsJsonObject())));
    server.refuseNext("/api/public/news", "稍后再试");
    pull(list.findViewById(R.id.pull_layout), -200);
    assertEquals("a refused load-more adds nothing", 10, rv.getAdapter().getItemCount());
    pull(list.findViewById(R.id.pull_layout), -200);
    // After the refused call, the next pull must still fetch page 2 and reach news.size(), so the
    // data's news fits in two pages of 10.
    assertEquals(news.size(), rv.getAdapter().getItemCount());
    pull(list.findViewById(R.id.pull_layout), -200);
    assertEquals("no page past last_page", news.size(), rv.getAdapter().getItemCount());
    pull(list.findViewById(R.id.pull_layout), 200);
    assertEquals("a pull-down then reloads page 1", 10, rv.getAdapter().getItemCount());

    JsonObject first = news.get(0).getAsJsonObject();
    ((View) withText(rv, title(first)).getParent()).performClick();
    NewsDetailsActivity detail = start(NewsDetailsActivity.class, next(list));
    assertEquals(title(first), text(detail, R.id.top_title));
    assertTrue(shownHtml(detail).contains(first.get("content").getAsString()));
  }

  @Test
  public void historyFollowsReadingAndUnknownIdShowsMsg() throws Exception {
    JsonArray news = HomeTabTest.data().getAsJsonArray("news");
    signIn("j2-reader", "读者");
    JsonObject read = news.get(2).getAsJsonObject(), now = news.get(4).getAsJsonObject();
    // This first opening only records the third article in the signed-in reading history; the
    // returned activity is not used.
    start(NewsDetailsActivity.class, article(read.get("id").getAsString()));
    NewsDetailsActivity detail = start(NewsDetailsActivity.class, article(now.get("id").getAsString()));
    RecyclerView history = detail.findViewById(R.id.rv_news);
    assertTrue(texts(history).contains(title(read)));
    ((View) withText(history, title(read)).getParent()).performClick();
    settle();
    assertEquals("a history row reloads that article", title(read), text(detail, R.id.top_title));

    // 999 is an id the server is expected not to know, giving a toast and an empty title.
    NewsDetailsActivity missing = start(NewsDetailsActivity.class, article("999"));
    assertEquals("新闻不存在", ShadowToast.getTextOfLatestToast());
    assertEquals("", text(missing, R.id.top_title));
  }

  static Intent article(String id) {
    // Title is passed empty, so any title shown must come from the server's detail response.
    return new Intent(app(), NewsDetailsActivity.class).putExtra("ArticleId", id).putExtra("Title", "");
  }

  /** Whether the row showing text is on screen once the list's container is scrolled to its end. */
  static boolean reachable(RecyclerView rv, String text) {
    ((View) rv.getParent()).scrollTo(0, rv.getHeight());
    View row = withText(rv, text);
    return row != null && row.getGlobalVisibleRect(new Rect());
  }

  static String title(JsonObject o) {
    return o.get("title").getAsString();
  }

  static String shownHtml(NewsDetailsActivity detail) {
    // The article HTML sits in the first row of rv_web. getView() is cast to the platform WebView,
    // whose Robolectric shadow reports the data last passed to loadData.
    WebView web = ((RecyclerView) detail.findViewById(R.id.rv_web)).getChildAt(0).findViewById(R.id.wv_webView);
    return shadowOf((android.webkit.WebView) web.getView()).getLastLoadData().data;
  }
}
