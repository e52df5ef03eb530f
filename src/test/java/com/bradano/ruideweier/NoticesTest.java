/*
 * Tests the notices list and the notice detail screen using the notices array of the shared data
 * file. The list must show 10 items, let the tenth be reached, and grow to all notices after one
 * load-more. It must fall back to 10 after a pull-down, even past the last page, before the second
 * notice is opened. The second test covers an unknown id and an Intent with no id at all. html
 * reads the data last loaded into the detail WebView, or null when nothing was loaded.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.bradano.ruideweier.activity.MyNotificationsActivity;
import com.bradano.ruideweier.activity.NotificationsDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J3: the notices list pages through /notice; a notice shows /noticeDetail's title and content. */
public class NoticesTest extends AppTest {
  @Test
  public void noticesPageAndOpenNotice() throws Exception {
    JsonArray notices = HomeTabTest.data().getAsJsonArray("notices");
    MyNotificationsActivity list = start(MyNotificationsActivity.class, new Intent(app(), MyNotificationsActivity.class));
    RecyclerView rv = list.findViewById(R.id.quans_RecyclerView);
    assertEquals(10, rv.getAdapter().getItemCount());
    assertTrue(NewsTest.reachable(rv, notices.get(9).getAsJsonObject().get("title").getAsString()));
    pull(list.findViewById(R.id.pull_layout), -200);
    assertEquals(notices.size(), rv.getAdapter().getItemCount());
    // This load-more goes past last_page, and the pull-down after it must still reset the list to
    // page 1.
    pull(list.findViewById(R.id.pull_layout), -200);
    pull(list.findViewById(R.id.pull_layout), 200);
    assertEquals("past last_page, a pull-down still reloads page 1", 10, rv.getAdapter().getItemCount());

    JsonObject notice = notices.get(1).getAsJsonObject();
    ((View) withText(rv, notice.get("title").getAsString()).getParent()).performClick();
    NotificationsDetailsActivity detail = start(NotificationsDetailsActivity.class, next(list));
    assertEquals(notice.get("title").getAsString(), text(detail, R.id.top_title));
    assertTrue(html(detail).contains(notice.get("content").getAsString()));
  }

  @Test
  public void unknownNoticeShowsMsgAndMissingIdAsksNothing() {
    // The passed Title must stay on screen when the server has no such notice.
    Intent unknown = new Intent(app(), NotificationsDetailsActivity.class).putExtra("ArticleId", "999").putExtra("Title", "旧标题");
    NotificationsDetailsActivity detail = start(NotificationsDetailsActivity.class, unknown);
    assertEquals("公告不存在", ShadowToast.getTextOfLatestToast());
    assertEquals("旧标题", text(detail, R.id.top_title));

    // Clears the recorded toasts, so the null check below sees only what the id-less start shows.
    ShadowToast.reset();
    NotificationsDetailsActivity none = start(NotificationsDetailsActivity.class, new Intent(app(), NotificationsDetailsActivity.class));
    assertNull(ShadowToast.getTextOfLatestToast());
    // With no ArticleId nothing is loaded into the WebView, so html returns null.
    assertNull(html(none));
  }

  static String html(NotificationsDetailsActivity detail) {
    WebView web = detail.findViewById(R.id.webView);
    android.webkit.WebView inner = (android.webkit.WebView) web.getView();
    // getLastLoadData is null until loadData has been called, so it is checked before .data is
    // read.
    return shadowOf(inner).getLastLoadData() == null ? null : shadowOf(inner).getLastLoadData().data;
  }
}
