/*
 * Tests the answer-review screen, ReadingTestQuestionsDetailAnswerActivity, for reading question
 * 5. answeredFive first sets up a user who bought credits, unlocked question 5 and answered it.
 * The first test reaches the review from the reading list, then checks the answer lines, the
 * option colours and the secured, watermarked translation page. The second test drives the
 * previous, next and retake buttons and the unlock dialog. After each step it checks the server's
 * credits and answers and the Intent that was started. answers and color read the review page
 * through StudyTest's page and shown helpers.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import com.bradano.RetrofitHttpApi.Constant;
import com.bradano.ruideweier.activity.ReadingListeningTestQuestionsActivity;
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailActivity;
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailAnswerActivity;
import com.bradano.ruideweier.activity.UrlAnswerWebActivity;
import com.bradano.ruideweier.fragment.ListOfTopicsAnswerFragment;
import com.bradano.ruideweier.uitls.WaterMarkBg;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J8: reviewing answers: right and wrong options, translation under a watermark, previous/next with unlock, retake. */
public class ReviewAnswersTest extends StudyTest {
  static View answers(ReadingTestQuestionsDetailAnswerActivity a) {
    // The review fragment is found among the activity's fragments; its view holds the option list
    // and the navigation buttons.
    return page(a, ListOfTopicsAnswerFragment.class).getView();
  }

  /** A signed-in user with a complete profile and 3 reading credits who unlocked and answered question 5 (51: A, 52: A). */
  static String answeredFive(String openid) {
    String token = signIn(openid, true);
    buyCredits(token, "4");
    // Unlocking question 5 spends one of the three credits bought just above, leaving 2. The
    // next-question dialog later reports those 2 before spending another.
    post("/api/user/unlockQuestion", "xxToken", token, "id", "5");
    // Answer values are option indexes, so "0" picks the first option (A) for both sub-questions
    // 51 and 52.
    post("/api/user/subAnswer", "xxToken", token, "article_id", "5", "answer[0][id]", "51", "answer[0][answer]", "0",
        "answer[1][id]", "52", "answer[1][answer]", "0");
    return token;
  }

  static ReadingTestQuestionsDetailAnswerActivity open(String id) {
    // Opens the review directly, without going through the list, for any question id.
    Intent i = new Intent(app(), ReadingTestQuestionsDetailAnswerActivity.class).putExtra("id", id).putExtra("type", "2").putExtra("ac_tag", "1");
    return start(ReadingTestQuestionsDetailAnswerActivity.class, i);
  }

  static int color(RecyclerView page, String option) {
    // shown scrolls the list until the option text is bound to a row, so the colour is read from a
    // live TextView.
    return ((TextView) shown(page, option)).getCurrentTextColor();
  }

  @Test
  public void answeredQuestionShowsRightAndWrongOptionsAndWatermarkedTranslation() throws Exception {
    answeredFive("review1");
    ReadingListeningTestQuestionsActivity list = QuestionListTest.openList(R.id.rl_reading_test_questions);
    // The tap goes to the row's rl_question_lock ancestor; the question is already answered, so
    // the list starts the review instead of the question.
    tap(list.findViewById(R.id.quans_RecyclerView), "阅读第二题", R.id.rl_question_lock);
    ReadingTestQuestionsDetailAnswerActivity review = start(ReadingTestQuestionsDetailAnswerActivity.class, next(list));
    RecyclerView page = answers(review).findViewById(R.id.quans_RecyclerView);
    assertNotNull(shown(page, "答案：AC"));
    assertNotNull(shown(page, "答案：B"));
    int red = ContextCompat.getColor(app(), R.color.holo_red_fc), green = ContextCompat.getColor(app(), R.color.green_18);
    int plain = ContextCompat.getColor(app(), R.color.home_tab);
    // Correct options are green whether picked or not, and an unpicked wrong option keeps the
    // plain colour. For 52 the picked option A is wrong and shows red, while the correct B shows
    // green.
    assertEquals(green, color(page, "Hangzhou"));
    assertEquals(green, color(page, "Suzhou"));
    assertEquals(plain, color(page, "Nanjing"));
    assertEquals(red, color(page, "Last spring"));
    assertEquals(green, color(page, "Last summer"));

    // The translation button starts a page whose ArticleContext carries the translated article.
    review.findViewById(R.id.tv_translation).performClick();
    settle();
    Intent translation = next(review);
    assertTrue(translation.getStringExtra("ArticleContext").contains("我去年夏天去了杭州和苏州"));
    UrlAnswerWebActivity web = start(UrlAnswerWebActivity.class, translation);
    // FLAG_SECURE must be set on the window.
    assertTrue((web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    WaterMarkBg mark = (WaterMarkBg) web.findViewById(R.id.ll_watermark).getBackground();
    // WaterMarkBg keeps its text in a private field, so reflection reads it. The text is the
    // profile name followed by the ID number that StudyTest.signIn set.
    java.lang.reflect.Field text = WaterMarkBg.class.getDeclaredField("text");
    text.setAccessible(true);
    assertEquals("李雷110101199001011234", text.get(mark));
  }

  @Test
  public void previousNextUnlockAndRetakeMoveThroughTheQuestions() {
    String token = answeredFive("review2");
    ReadingTestQuestionsDetailAnswerActivity review = open("5");
    answers(review).findViewById(R.id.layout_next_question).performClick();
    settle();
    // Question 6 is locked, so next shows the unlock dialog; confirming it spends a credit, taking
    // the count from 2 to 1.
    assertEquals("可解锁：2题,确认是否解锁", answerUnlockDialog(true));
    assertEquals(1, server.credits(token, "2"));
    Intent opened = next(review);
    assertEquals(ReadingTestQuestionsDetailActivity.class.getName() + " 6", opened.getComponent().getClassName() + " " + opened.getStringExtra("id"));
    // The review finishes itself once the next question is started.
    assertTrue(review.isFinishing());

    review = open("5");
    // Question 4 opens directly from previous without any dialog.
    answers(review).findViewById(R.id.layout_previous_question).performClick();
    settle();
    opened = next(review);
    assertEquals(ReadingTestQuestionsDetailActivity.class.getName() + " 4", opened.getComponent().getClassName() + " " + opened.getStringExtra("id"));

    Constant.token = ""; // the app started anew: only the stored sign-in is left
    ((android.app.Application) app()).onCreate();
    review = open("5");
    answers(review).findViewById(R.id.btn_re_submission).performClick();
    settle();
    // Retaking leaves the server with no saved answers for this user, before question 5 reopens
    // for answering.
    assertEquals(Map.of(), server.answers(token));
    opened = next(review);
    assertEquals(ReadingTestQuestionsDetailActivity.class.getName() + " 5", opened.getComponent().getClassName() + " " + opened.getStringExtra("id"));

    // Question 4 needs an answer before its review can open; previous from the first question only
    // shows a toast.
    post("/api/user/subAnswer", "xxToken", token, "article_id", "4", "answer[0][id]", "41", "answer[0][answer]", "1");
    review = open("4");
    answers(review).findViewById(R.id.layout_previous_question).performClick();
    settle();
    assertEquals("当前已经是第一道题目了", ShadowToast.getTextOfLatestToast());
  }
}
