/*
 * Tests the study-record tab of MainActivity against the test server. Records are first created
 * over raw HTTP, the way other screens would create them. The tab is then opened, its texts and
 * card visibility are checked, and each card is tapped to read the Intent it starts. call sends
 * the GET or POST request and returns the response's data member as JSON text. recordTab switches
 * to the tab and returns the root view of the fragment tagged "home4". The second test walks the
 * same tab view through no token, a tourist token and a user whose only record is a paper, using
 * pause/resume to reload it.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.bradano.common.utils.ShareUtil;
import com.bradano.ruideweier.activity.MainActivity;
import com.bradano.ruideweier.activity.ReadingListeningTestQuestionsActivity;
import com.bradano.ruideweier.activity.ReadingTestExamDetailActivity;
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailActivity;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J10: the study record tab shows the last listening, reading and paper the server kept and reopens them. */
public class RecordingTabTest extends AppTest {
  /** What another screen of the app would have sent the server; answers the response's data as text. */
  static String call(String method, String path, String query) throws Exception {
    // For GET the query follows "?" in the URL, and for POST it is sent as the body instead. For
    // example, call("GET", "/api/public/questionDetail", "id=1&xxToken=t") requests baseUrl plus
    // "/api/public/questionDetail?id=1&xxToken=t".
    HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path
        + (method.equals("GET") ? "?" + query : "")).openConnection();
    c.setRequestMethod(method);
    if (method.equals("POST")) {
      // doOutput has to be set before getOutputStream, which HttpURLConnection otherwise refuses;
      // the body is written before the response is read.
      c.setDoOutput(true);
      c.getOutputStream().write(query.getBytes(StandardCharsets.UTF_8));
    }
    try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
      // The data member comes back as JSON text rather than a value, so callers parse it again, as
      // the tourist login does; a body without data makes get return null and toString throw.
      return JsonParser.parseReader(r).getAsJsonObject().get("data").toString();
    }
  }

  static View recordTab(MainActivity main) {
    // layout_main_2 is the bottom-bar entry for the record tab; settle runs before the fragment
    // lookup so the click's pending work is done.
    main.findViewById(R.id.layout_main_2).performClick();
    settle();
    // The fragment is found by its tag "home4"; the same root view is reused after later reloads,
    // which the second test depends on.
    return main.getSupportFragmentManager().findFragmentByTag("home4").getView();
  }

  static Intent tapCard(MainActivity main, View tab, int card) {
    tab.findViewById(card).performClick();
    // next(main) gives the Intent the click started, so each call checks exactly one launch.
    return next(main);
  }

  @Test
  public void recordTabShowsAndReopensTheLastStudy() throws Exception {
    String token = signIn("record_user", "考生");
    // Viewing questions 1 and 4 and submitting paper 1 are what give this user a listening, a
    // reading and a paper record on the server.
    call("GET", "/api/public/questionDetail", "id=1&xxToken=" + token);
    call("GET", "/api/public/questionDetail", "id=4&xxToken=" + token);
    call("POST", "/api/user/subTestPaper", "paper_id=1&answer[0][id]=41&answer[0][answer]=1&xxToken=" + token);

    MainActivity main = start(MainActivity.class, null);
    View tab = recordTab(main);
    List<String> shown = texts(tab);
    // The failure message lists every text on the tab, so a missing title shows what was there
    // instead.
    assertTrue(shown.toString(), shown.contains("听力第一题") && shown.contains("阅读第一题") && shown.contains("模拟试卷一"));
    // The empty-record message stays hidden once any record exists.
    assertEquals(View.GONE, tab.findViewById(R.id.tv_no_learning_record).getVisibility());

    // The listening card reopens question 1 in the detail screen with type "1", unlike the list
    // opened when no listening record exists.
    Intent listening = tapCard(main, tab, R.id.layout_bg_listening);
    assertEquals(ReadingTestQuestionsDetailActivity.class.getName(), listening.getComponent().getClassName());
    assertEquals("1", listening.getStringExtra("id"));
    assertEquals("1", listening.getStringExtra("type"));
    assertEquals("4", tapCard(main, tab, R.id.layout_bg_reading).getStringExtra("id"));
    Intent paper = tapCard(main, tab, R.id.layout_bg_test);
    assertEquals(ReadingTestExamDetailActivity.class.getName(), paper.getComponent().getClassName());
    assertEquals("1", paper.getStringExtra("id"));
    // The paper card passes the paper id, user_answer "1" and the paper's title.
    assertEquals("1", paper.getStringExtra("user_answer"));
    assertEquals("模拟试卷一", paper.getStringExtra("title"));

    // Logging out from the Mine tab reloads the record tab, and the paper card is hidden after
    // that reload.
    MineTabTest.mineTab(main).findViewById(R.id.cd_logout).performClick();
    settle();
    assertEquals("signed out: no paper card", View.GONE, tab.findViewById(R.id.layout_bg_test).getVisibility());
  }

  @Test
  public void signedOutTouristAndMissingKindsOpenTheLists() throws Exception {
    // The activity is built directly so the controller is kept; its pause/resume is used later to
    // make the tab reload.
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = c.get();
    settle();
    View tab = recordTab(main);
    assertEquals("no token at all: the server's refusal is shown", "请先登录", ShadowToast.getTextOfLatestToast());

    ShareUtil prefs = new ShareUtil(main);
    // Tourist login answers a data object with a token, which is stored under Tourist_token as a
    // tourist session.
    String tourist = call("POST", "/api/wechat/touristLogin", "equipment_type=record_device");
    prefs.SetContent("Tourist_token", JsonParser.parseString(tourist).getAsJsonObject().get("token").getAsString());
    // Pause then resume reloads the records; a tourist has none, so the empty message shows and
    // the paper card stays hidden.
    c.pause().resume();
    settle();
    assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_no_learning_record).getVisibility());
    assertEquals(View.GONE, tab.findViewById(R.id.layout_bg_test).getVisibility());

    // This user only submits paper 1 and never views a question, so listening and reading have no
    // record.
    String token = signIn("record_paper_only", "考生");
    call("POST", "/api/user/subTestPaper", "paper_id=1&xxToken=" + token);
    c.pause().resume();
    settle();
    // A kind with no record shows the placeholder text in its title instead of a question title.
    assertEquals("暂无学习记录", ((android.widget.TextView) tab.findViewById(R.id.tv_tab_title_listening)).getText().toString());
    assertEquals("模拟试卷一", ((android.widget.TextView) tab.findViewById(R.id.tv_tab_title_test)).getText().toString());
    // With no listening record, the card opens the listening list (activity_tag "1") and the
    // reading card opens list "2".
    Intent list = tapCard(main, tab, R.id.layout_bg_listening);
    assertEquals(ReadingListeningTestQuestionsActivity.class.getName(), list.getComponent().getClassName());
    assertEquals("1", list.getStringExtra("activity_tag"));
    assertEquals("2", tapCard(main, tab, R.id.layout_bg_reading).getStringExtra("activity_tag"));
  }
}
