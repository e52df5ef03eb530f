/*
 * Exercises the question detail screen end to end. It covers opening a question from the list or
 * directly, the audio download and its progress dialog, and playback and seeking on the fragment's
 * MediaPlayer. It also covers the reading passage and countdown, and option picking and
 * submission, with recorded answers read back from the server per token. A signed-out submit must
 * lead to LoginActivity, and a question with no rows hides the submit button. A re_take event
 * swaps in another question, and a saved audio entry not yet downloaded is fetched and its stored
 * record updated.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import com.bradano.RetrofitHttpApi.bean.FileBean;
import com.bradano.common.utils.ShareUtilList;
import com.bradano.ruideweier.activity.LoginActivity;
import com.bradano.ruideweier.activity.ReadingListeningTestQuestionsActivity;
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailActivity;
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailAnswerActivity;
import com.bradano.ruideweier.fragment.ListOfTopicsAnswerFragment;
import com.bradano.ruideweier.fragment.ListOfTopicsArticleDetailsFragment;
import com.bradano.ruideweier.fragment.ListOfTopicsFragment;
import com.tencent.smtt.sdk.WebView;
import com.google.gson.Gson;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** J7: answering a question: detail, audio download and playback, countdown, chosen options sent to /subAnswer. */
public class AnswerQuestionTest extends StudyTest {
  static ListOfTopicsFragment topics(ReadingTestQuestionsDetailActivity a) {
    // Returns the question-list fragment hosted by the detail activity.
    return page(a, ListOfTopicsFragment.class);
  }

  static ReadingTestQuestionsDetailActivity openQuestion(String id, String type) {
    // Opens a question directly by id and type, without passing through the list screen.
    Intent i = new Intent(app(), ReadingTestQuestionsDetailActivity.class).putExtra("id", id).putExtra("type", type).putExtra("data", new Bundle());
    return start(ReadingTestQuestionsDetailActivity.class, i);
  }

  /** Taps each option, scrolling the question list to the row that shows it. */
  static void pick(View page, String... options) {
    RecyclerView rv = page.findViewById(R.id.quans_RecyclerView);
    for (String o : options) {
      shown(rv, o);
      tap(rv, o, R.id.ll_item);
    }
  }

  /** Lets the player's thread hand over and runs what is due now, short of the one-second track's end. */
  static void briefly() {
    try { Thread.sleep(200); } catch (InterruptedException e) { throw new RuntimeException(e); }
    // Idling the main looper runs whatever the player posted during the sleep.
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  @Test
  public void listeningQuestionDownloadsPlaysAndSubmitsChosenOptions() {
    String token = signIn("answer1", false);
    ReadingListeningTestQuestionsActivity list = QuestionListTest.openList(R.id.rl_listening_test_questions);
    // The tap brings up a percentage dialog that must read 100% before the detail screen is
    // started from the recorded intent.
    tap(list.findViewById(R.id.quans_RecyclerView), "听力第一题", R.id.rl_question_lock);
    assertEquals("100%", ((TextView) dialog().findViewById(R.id.tv_percentage)).getText().toString());
    ReadingTestQuestionsDetailActivity detail = start(ReadingTestQuestionsDetailActivity.class, next(list));
    View page = topics(detail).getView();
    assertEquals("Listening 1: At the airport", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    // A total of 00:01 matches the one-second track that briefly() is sized against.
    assertEquals("00:01", ((TextView) page.findViewById(R.id.tv_play_total_time)).getText().toString());

    // Holding the player lets the test check its state directly rather than through the UI.
    android.media.MediaPlayer player = topics(detail).getPlayer().mediaPlayer;
    // The play control toggles: the first tap starts playback and the second pauses it.
    page.findViewById(R.id.iv_play).performClick();
    briefly();
    assertTrue(player.isPlaying());
    page.findViewById(R.id.iv_play).performClick();
    assertFalse(player.isPlaying());
    SeekBar bar = page.findViewById(R.id.music_progress);
    bar.setProgress(50);
    // Calling the listener's onStopTrackingTouch mimics the end of a drag, which is when the seek
    // is expected.
    shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    briefly();
    // Position 50 on the bar lands at 500 ms of the one-second track, so the bar's value is taken
    // as a percentage.
    assertEquals(500, player.getCurrentPosition());

    // The three picks span two questions: one option on the first and two on the second.
    pick(page, "At an airport", "CA101", "CZ303");
    page.findViewById(R.id.btn_submission).performClick();
    settle();
    // Answers are stored as comma-joined zero-based option indexes per question id, so question 11
    // gets "0" and question 12 gets "0,2" (first and third options).
    assertEquals(Map.of("11", "0", "12", "0,2"), server.answers(token));
    Intent answers = next(detail);
    assertEquals(ReadingTestQuestionsDetailAnswerActivity.class.getName(), answers.getComponent().getClassName());
    // A submit starts the answer screen and finishes the detail screen.
    assertTrue(detail.isFinishing());
    View review = page(start(ReadingTestQuestionsDetailAnswerActivity.class, answers), ListOfTopicsAnswerFragment.class).getView();
    // The letters are the same indexes mapped to A, B, C: 0 gives A and 0,2 gives AC. Here the
    // user's choice matches the right answer.
    assertEquals("1.A 2.AC", ((TextView) review.findViewById(R.id.tv_user_se)).getText().toString());
    assertEquals("1.A 2.AC", ((TextView) review.findViewById(R.id.tv_right_answer)).getText().toString());
  }

  @Test
  public void readingQuestionShowsPassageCountsDownKeepsOneSingleChoiceAndRefusesSignedOutSubmit() {
    ReadingTestQuestionsDetailActivity detail = openQuestion("4", "2");
    WebView passage = page(detail, ListOfTopicsArticleDetailsFragment.class).getView().findViewById(R.id.webView);
    assertTrue(shadowOf((android.webkit.WebView) passage.getView()).getLastLoadData().data.contains("The city library opens at nine"));
    View page = topics(detail).getView();
    String left = texts(page.findViewById(R.id.count_down_view)).get(0);
    // The countdown starts with 00:19:, so just under twenty minutes remain when it is read.
    assertTrue(left, left.startsWith("00:19:"));
    pick(page, "At eight", "At nine", "Five");
    page.findViewById(R.id.btn_submission).performClick();
    settle();
    // When signed out, submitting sends the user to the login screen.
    assertEquals(LoginActivity.class.getName(), next(detail).getComponent().getClassName());

    String token = signIn("answer2", false);
    detail = openQuestion("4", "2");
    page = topics(detail).getView();
    pick(page, "At eight", "At nine", "Five");
    page.findViewById(R.id.btn_submission).performClick();
    settle();
    // "At eight" and "At nine" both belong to question 41, and only index 1 remains. This shows
    // that a later pick replaces an earlier one on a single-choice question.
    assertEquals(Map.of("41", "1", "42", "2"), server.answers(token));

    page = topics(openQuestion("5", "2")).getView();
    // For question 5, the submit button is gone and no option rows are shown.
    assertEquals(View.GONE, page.findViewById(R.id.btn_submission).getVisibility());
    assertTrue(texts(page.findViewById(R.id.quans_RecyclerView)).isEmpty());
  }

  @Test
  public void retakeEventLoadsAnotherQuestionWithItsOwnOptions() {
    String token = signIn("answer4", false);
    // Credits are bought and question 6 is unlocked for this token before the event asks for it.
    buyCredits(token, "3");
    post("/api/user/unlockQuestion", "xxToken", token, "id", "6");
    ReadingTestQuestionsDetailActivity detail = openQuestion("4", "2");
    // The event is handed to the fragment directly rather than posted on the bus, and its data
    // carries the new question id.
    topics(detail).onEventReceived(new com.bradano.common.utils.bean.Event<>("re_take", "6"));
    settle();
    View page = topics(detail).getView();
    pick(page, "Fruit and vegetables", "Too much sugar");
    page.findViewById(R.id.btn_submission).performClick();
    settle();
    // The answers land on question 6's ids, 61 and 62, not on those of question 4, which was
    // opened first.
    assertEquals(Map.of("61", "1", "62", "0"), server.answers(token));
  }

  @Test
  public void questionPageDownloadsAudioNotYetSaved() {
    String token = signIn("answer3", false);
    // Seeds the stored audio list with an entry for id 2 whose code is "0" and which has no path.
    new ShareUtilList(app()).SetContent("list_reading", new Gson().toJson(List.of(new FileBean("2", "0", ""))));
    buyCredits(token, "1");
    post("/api/user/unlockQuestion", "xxToken", token, "id", "2");
    ReadingTestQuestionsDetailActivity detail = openQuestion("2", "1");
    // Just opening the screen must run the download to 100%, with no tap needed.
    assertEquals("100%", ((TextView) dialog().findViewById(R.id.tv_percentage)).getText().toString());
    FileBean saved = new Gson().fromJson(new ShareUtilList(app()).GetContent("list_reading"), FileBean[].class)[0];
    assertEquals("1", saved.getCode());
    // The record for id 2 is updated in place: its code becomes "1" and its path points to the
    // downloaded .wav.
    assertTrue(saved.getPath(), saved.getPath().endsWith("1/2/listening2.wav"));
    assertEquals("00:01", ((TextView) topics(detail).getView().findViewById(R.id.tv_play_total_time)).getText().toString());
  }
}
