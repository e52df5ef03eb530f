/*
 * Tests the study hub. User hub1 answers questions 1 and 4, then the hub is opened from the Home
 * tab tile and shows a done-count of 2. opensTheLists then taps the hub's three rows. It takes the
 * root view separately from the activity whose launches it reads, so it also works for rows that
 * sit inside a fragment.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.bradano.ruideweier.activity.MainActivity;
import com.bradano.ruideweier.activity.ReadingListeningQuestionsActivity;
import com.bradano.ruideweier.activity.ReadingListeningTestQuestionsActivity;
import org.junit.Test;

/** J5: the study hub, opened from the Home tab, shows the user's done-count and opens the three lists. */
public class StudyHubTest extends StudyTest {
  @Test
  public void hubShowsDoneCountAndOpensListeningReadingAndPaperLists() {
    // false skips the profile setup; the hub only needs a signed-in user.
    String token = signIn("hub1", false);
    post("/api/user/subAnswer", "xxToken", token, "article_id", "1", "answer[0][id]", "11", "answer[0][answer]", "0");
    post("/api/user/subAnswer", "xxToken", token, "article_id", "4", "answer[0][id]", "41", "answer[0][answer]", "1");
    MainActivity main = start(MainActivity.class, null);
    // The hub tile sits in the Home tab's fragment, tagged "home1".
    main.getSupportFragmentManager().findFragmentByTag("home1").getView().findViewById(R.id.rl_aircraft_maintenance).performClick();
    ReadingListeningQuestionsActivity hub = start(ReadingListeningQuestionsActivity.class, next(main));
    // Two answered articles, question 1 and question 4, give a done-count of "2".
    assertEquals("2", text(hub, R.id.tv_caca_test_num2));

    opensTheLists(hub, hub.getWindow().getDecorView(),
        R.id.rl_listening_test_questions, R.id.rl_reading_test_questions, R.id.rl_caca_test_questions);
  }

  /** Taps each row under root in turn: it opens the question list with activity_tag "1", "2", "3" (listening, reading, papers). */
  static void opensTheLists(Activity from, View root, int... rows) {
    for (int i = 0; i < rows.length; i++) {
      // Each tap must start exactly one activity, because next reads the launch that follows the
      // click.
      root.findViewById(rows[i]).performClick();
      Intent list = next(from);
      assertEquals(ReadingListeningTestQuestionsActivity.class.getName(), list.getComponent().getClassName());
      // The expected tag is the row's position plus one, so rows must be passed in listening,
      // reading, paper order.
      assertEquals(String.valueOf(i + 1), list.getStringExtra("activity_tag"));
    }
  }
}
