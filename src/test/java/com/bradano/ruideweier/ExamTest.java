/*
 * Drives the exam screens end to end against the stub server. The paper list opens a paper, and
 * the catalog screen jumps between items. Submission leads to the result screen, and review or
 * retake reopen the same exam. Helpers click the parent of a shown text, read the latest dialog
 * only when it is showing and holds a given id, and read which drawable marks a catalog cell.
 * Audio rules are checked through the play counter text, the count of shown dialogs and the main
 * looper's virtual clock.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import com.bradano.common.utils.ShareUtilList;
import com.bradano.ruideweier.activity.MainActivity;
import com.bradano.ruideweier.activity.ReadingListeningTestQuestionsActivity;
import com.bradano.ruideweier.activity.ReadingTestExamDetailActivity;
import com.bradano.ruideweier.activity.TestCatalogQuestionsActivity;
import com.bradano.ruideweier.activity.TestResultActivity;
import com.bradano.ruideweier.activity.UrlWebActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J9: a paper is sat from the paper list, checked in the catalog, submitted and scored by the server. */
public class ExamTest extends AppTest {
  /**
   * The click goes to the text view's parent, not the text itself; when the text is absent, the
   * failure message lists every visible text under root.
   */
  static void tap(View root, String text) {
    View v = withText(root, text);
    assertNotNull(text + " in " + texts(root), v);
    ((View) v.getParent()).performClick();
    settle();
  }

  /**
   * Only the most recent dialog is inspected, so an older dialog still open is not found; null
   * means it is dismissed or lacks the id.
   */
  static Dialog shownDialog(int id) {
    Dialog d = ShadowDialog.getLatestDialog();
    return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
  }

  /**
   * findViewHolderForAdapterPosition yields only bound, attached holders, so the cell must be laid
   * out. The result is the resource id the marker drawable was created from.
   */
  static int marker(RecyclerView grid, int position) {
    ImageView tip = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_tips);
    return shadowOf(tip.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void paperIsSatSubmittedAndScored() {
    signIn("exam_user", "考生");
    ReadingListeningTestQuestionsActivity list = start(ReadingListeningTestQuestionsActivity.class,
        new Intent(app(), ReadingListeningTestQuestionsActivity.class).putExtra("activity_tag", "3"));
    RecyclerView papers = list.findViewById(R.id.quans_RecyclerView);
    papers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_question_lock).performClick();
    Intent open = next(list);
    assertEquals(ReadingTestExamDetailActivity.class.getName(), open.getComponent().getClassName());

    ReadingTestExamDetailActivity exam = start(ReadingTestExamDetailActivity.class, open);
    View root = exam.getWindow().getDecorView();
    // The paper holds two items. settle has already advanced the paused clock by 15 × 1100 ms =
    // 16.5 s, so the countdown is expected to read 89 minutes and some seconds.
    assertEquals("1/2", text(exam, R.id.tv_title_count));
    assertTrue(text(exam, R.id.tv_scend), text(exam, R.id.tv_scend).startsWith("时间 89:"));
    tap(root, "At nine");
    tap(root, "Four");

    exam.findViewById(R.id.layout_directory).performClick();
    TestCatalogQuestionsActivity catalog = start(TestCatalogQuestionsActivity.class, next(exam));
    assertEquals("1-1阅读题,2-2听力题", text(catalog, R.id.tv_tips));
    RecyclerView grid = catalog.findViewById(R.id.rv);
    // Item 0, answered above, is marked blue; item 1, still unanswered, is gray.
    assertEquals(R.drawable.bg_blue_round_8, marker(grid, 0));
    assertEquals(R.drawable.bg_gray_round_8, marker(grid, 1));
    // Picking a cell closes the catalog and moves the exam to that item, here the second of two,
    // which shows two plays left.
    grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
    settle();
    assertTrue(catalog.isFinishing());
    assertEquals("2/2", text(exam, R.id.tv_title_count));
    assertEquals("可播放2次数", text(exam, R.id.tv_views));
    tap(root, "At an airport");
    tap(root, "CA101");
    tap(root, "CZ303");

    // The submit button opens a confirm dialog; its tv_hint_2 view confirms, after which the
    // server scores the answers and the result screen is started.
    exam.findViewById(R.id.right_title2).performClick();
    shownDialog(R.id.tv_hint_2).findViewById(R.id.tv_hint_2).performClick();
    settle();
    Intent toResult = next(exam);
    assertEquals(TestResultActivity.class.getName(), toResult.getComponent().getClassName());

    TestResultActivity result = start(TestResultActivity.class, toResult);
    List<String> shown = texts(result.getWindow().getDecorView());
    assertTrue(shown.toString(), shown.contains("阅读题总分：10分"));
    assertTrue(shown.toString(), shown.contains("听力题总分：20分"));
    assertTrue(shown.toString(), shown.contains("您的等级：合格"));
    result.findViewById(R.id.iv_ad).performClick();
    Intent ad = next(result);
    assertEquals(UrlWebActivity.class.getName(), ad.getComponent().getClassName());
    assertEquals(server.baseUrl() + "/h5/ad.html", ad.getStringExtra("url"));
    result.findViewById(R.id.tv_back_to_homepage).performClick();
    assertEquals(MainActivity.class.getName(), next(result).getComponent().getClassName());
  }

  /**
   * Builds the exam intent directly, bypassing the list; only id and title change between papers,
   * while type and user_answer stay fixed.
   */
  static Intent paper(String id) {
    return new Intent(app(), ReadingTestExamDetailActivity.class)
        .putExtra("id", id).putExtra("title", "试卷" + id).putExtra("type", "3").putExtra("user_answer", "0");
  }

  static ReadingTestExamDetailActivity openPaper(String id) {
    return start(ReadingTestExamDetailActivity.class, paper(id));
  }

  @Test
  public void audioPlaysAtMostItsTimesAndTimeUpAsksToSubmit() {
    signIn("exam_audio", "考生");
    ReadingTestExamDetailActivity exam = openPaper("1");
    // Back during a sitting must not finish the screen; the dialog it raises is dismissed through
    // tv_hint_1 so the exam goes on.
    exam.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    assertFalse("back asks to submit instead of leaving", exam.isFinishing());
    shownDialog(R.id.tv_hint_1).findViewById(R.id.tv_hint_1).performClick();

    exam.findViewById(R.id.layout_next_question).performClick();
    settle();
    // The first play tap on the audio item downloads its file rather than playing. Each later tap
    // plays once and lowers the counter from 2 to 1 to 0.
    exam.findViewById(R.id.iv_play).performClick();
    settle();
    assertTrue("the audio is downloaded first",
        new ShareUtilList(exam).GetContent("list_reading_test").contains("\"id\":\"1\",\"code\":\"1\""));
    for (String left : new String[] {"可播放1次数", "可播放0次数"}) {
      exam.findViewById(R.id.iv_play).performClick();
      settle();
      assertEquals(left, text(exam, R.id.tv_views));
    }
    // A tap at zero plays nothing, and moving away and back keeps the item at zero.
    exam.findViewById(R.id.iv_play).performClick();
    settle();
    assertFalse(exam.getPlayer().mediaPlayer.isPlaying());
    exam.findViewById(R.id.layout_previous_question).performClick();
    exam.findViewById(R.id.layout_next_question).performClick();
    assertEquals("可播放0次数", text(exam, R.id.tv_views));

    // Advancing the virtual clock 90 minutes runs out the countdown; the time-up dialog cannot be
    // cancelled, and its tv_hint_2 button submits.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(90));
    assertEquals("时间 00:00", text(exam, R.id.tv_scend));
    Dialog timeUp = shownDialog(R.id.tv_hint_2);
    assertFalse("time-up dialog cannot be dismissed", shadowOf(timeUp).isCancelable());
    timeUp.findViewById(R.id.tv_hint_2).performClick();
    settle();
    assertEquals(TestResultActivity.class.getName(), next(exam).getComponent().getClassName());
  }

  @Test
  public void directoryPickCountsPlaysOnThatItem() {
    // Paper 2 is paid for first through StudyTest's helpers: credits are bought, then the paper is
    // unlocked at the server.
    String token = StudyTest.signIn("exam_pick", true);
    StudyTest.buyCredits(token, "5");
    StudyTest.post("/api/user/unlockTestPaper", "xxToken", token, "id", "2");
    ReadingTestExamDetailActivity exam = openPaper("2");
    exam.findViewById(R.id.layout_directory).performClick();
    TestCatalogQuestionsActivity catalog = start(TestCatalogQuestionsActivity.class, next(exam));
    RecyclerView grid = catalog.findViewById(R.id.rv);
    // Position 2 is the third of four items. Two play taps there (a download, then one play) leave
    // it at 1 while the next item keeps 2, so counts are kept per item.
    grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_item).performClick();
    settle();
    assertEquals("3/4", text(exam, R.id.tv_title_count));
    exam.findViewById(R.id.iv_play).performClick();
    settle();
    exam.findViewById(R.id.iv_play).performClick();
    settle();
    assertEquals("可播放1次数", text(exam, R.id.tv_views));
    exam.findViewById(R.id.layout_next_question).performClick();
    assertEquals("the other item keeps its count", "可播放2次数", text(exam, R.id.tv_views));
    exam.findViewById(R.id.layout_previous_question).performClick();
    assertEquals("the count stays with the item played", "可播放1次数", text(exam, R.id.tv_views));
  }

  @Test
  public void closedDownloadStartsAgainOnlyOnceAndLeftExamEndsNothing() {
    signIn("exam_close", "考生");
    org.robolectric.android.controller.ActivityController<ReadingTestExamDetailActivity> control =
        org.robolectric.Robolectric.buildActivity(ReadingTestExamDetailActivity.class, paper("1")).setup();
    settle();
    ReadingTestExamDetailActivity exam = control.get();
    exam.findViewById(R.id.layout_next_question).performClick();
    exam.findViewById(R.id.iv_play).performClick();
    // The first play tap opens the download dialog, closed here with ic_close_d before it
    // finishes.
    shownDialog(R.id.ic_close_d).findViewById(R.id.ic_close_d).performClick();
    settle();
    // Retries up to three taps until one play has counted. The dialog tally is then taken, so the
    // next tap can be shown to start no new download.
    for (int i = 0; i < 3 && !text(exam, R.id.tv_views).equals("可播放1次数"); i++) {
      exam.findViewById(R.id.iv_play).performClick();
      settle();
    }
    int downloads = ShadowDialog.getShownDialogs().size();
    exam.findViewById(R.id.iv_play).performClick();
    settle();
    assertEquals("可播放0次数", text(exam, R.id.tv_views));
    assertEquals("a play tap after the restarted download downloads nothing", downloads, ShadowDialog.getShownDialogs().size());

    // After the activity is destroyed, 90 virtual minutes must raise no time-up dialog;
    // shownDialog then returns null.
    control.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(90));
    assertEquals("no time-up on a closed exam", null, shownDialog(R.id.tv_hint_2));
  }

  @Test
  public void reviewShowsKeyRetakeReopensAndUnboughtPaperIsRefused() {
    signIn("exam_review", "考生");
    ReadingTestExamDetailActivity exam = openPaper("1");
    View root = exam.getWindow().getDecorView();
    tap(root, "At nine");
    exam.findViewById(R.id.right_title2).performClick();
    shownDialog(R.id.tv_hint_2).findViewById(R.id.tv_hint_2).performClick();
    settle();
    TestResultActivity result = start(TestResultActivity.class, next(exam));
    assertTrue(texts(result.getWindow().getDecorView()).contains("您的等级：待提高"));
    // Viewing the paper returns to the same exam screen in review: keys show, skipped answers are
    // flagged, and the submit button is invisible.
    result.findViewById(R.id.tv_view_test_paper).performClick();
    settle();
    List<String> shown = texts(root);
    assertTrue(shown.toString(), shown.contains("答案：B") && shown.contains("答案：C(弃答)"));
    exam.findViewById(R.id.layout_next_question).performClick();
    settle();
    assertTrue(texts(root).toString(), texts(root).contains("答案：AC(弃答)"));
    exam.findViewById(R.id.layout_previous_question).performClick();
    assertEquals(View.INVISIBLE, exam.findViewById(R.id.right_title2).getVisibility());

    exam.findViewById(R.id.layout_directory).performClick();
    TestCatalogQuestionsActivity catalog = start(TestCatalogQuestionsActivity.class, next(exam));
    // Retaking from the catalog restores the submit button and hides the keys.
    catalog.findViewById(R.id.tv_re_answer).performClick();
    settle();
    assertEquals(View.VISIBLE, exam.findViewById(R.id.right_title2).getVisibility());
    assertFalse(texts(root).contains("答案：B"));

    // This user never unlocked paper 2, so submitting it is refused by a toast and the screen
    // closes.
    ReadingTestExamDetailActivity unbought = openPaper("2");
    unbought.findViewById(R.id.right_title2).performClick();
    shownDialog(R.id.tv_hint_2).findViewById(R.id.tv_hint_2).performClick();
    settle();
    assertEquals("请先购买此试卷", ShadowToast.getTextOfLatestToast());
    assertTrue(unbought.isFinishing());
  }
}
