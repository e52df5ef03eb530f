/*
 * Tests the question and paper lists reached from ReadingListeningQuestionsActivity, using
 * inherited helpers such as signIn, buyCredits, tap and answerUnlockDialog. openList starts the
 * hub and then the list named by a hub row. locked compares an item's background with the lock
 * drawable, and opened renders the next Intent as its short class name plus its id extra. pullUp
 * sends a touch drag that asks for the next page. The tests cover unlocking with a paid credit,
 * the signed-out, no-credit and incomplete-profile paths, a free item, and an answered item
 * opening its answers.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.bradano.common.utils.ShareUtil;
import com.bradano.ruideweier.activity.LoginActivity;
import com.bradano.ruideweier.activity.MyBuyActivity;
import com.bradano.ruideweier.activity.MyInfoActivity;
import com.bradano.ruideweier.activity.ReadingListeningQuestionsActivity;
import com.bradano.ruideweier.activity.ReadingListeningTestQuestionsActivity;
import com.bradano.ruideweier.activity.ReadingTestExamDetailActivity;
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailActivity;
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailAnswerActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J6: the question and paper lists show locked and answered items, open them, and unlock with paid credits. */
public class QuestionListTest extends StudyTest {
  static ReadingListeningTestQuestionsActivity openList(int row) {
    ReadingListeningQuestionsActivity hub = start(ReadingListeningQuestionsActivity.class, new Intent(app(), ReadingListeningQuestionsActivity.class));
    hub.findViewById(row).performClick();
    // Each call starts a new hub and a new list, so a list opened earlier is never reused and
    // reloads its state from the server.
    return start(ReadingListeningTestQuestionsActivity.class, next(hub));
  }

  static View list(ReadingListeningTestQuestionsActivity a) {
    return a.findViewById(R.id.quans_RecyclerView);
  }

  /** Whether the item showing title carries the locked background. */
  static boolean locked(View list, String title) {
    View v = withText(list, title);
    while (v.getId() != R.id.rl_question_lock) v = (View) v.getParent();
    Drawable lock = v.getContext().getDrawable(R.mipmap.ic_question_lock_bg);
    // Drawables loaded from the same resource share a ConstantState, so an equal state means the
    // background is the lock image.
    return v.getBackground().getConstantState().equals(lock.getConstantState());
  }

  static String opened(ReadingListeningTestQuestionsActivity a) {
    Intent i = next(a);
    // getShortClassName keeps the package-relative dots, and the regex drops everything up to the
    // last dot. For example, ".activity.ReadingTestQuestionsDetailActivity" with id 5 gives
    // "ReadingTestQuestionsDetailActivity 5". A null Intent gives null.
    return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + i.getStringExtra("id");
  }

  /** Drags the list up past its end, as a user asks for the next page. */
  static void pullUp(View layout) {
    long t = SystemClock.uptimeMillis();
    int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
    // All three events share down time t and are 50 ms apart at x=100. The DOWN is at y=400 and
    // both MOVE and UP are at y=20, an upward drag of 380 pixels.
    for (int i = 0; i < 3; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, i == 0 ? 400 : 20, 0));
    settle();
  }

  @Test
  public void lockedReadingItemUnlocksWithPaidCreditAndOpens() {
    String token = signIn("list1", true);
    buyCredits(token, "3");
    // The credit count is read for type "2", the kind the reading list spends.
    assertEquals(1, server.credits(token, "2"));
    ReadingListeningTestQuestionsActivity list = openList(R.id.rl_reading_test_questions);
    View rv = list(list);
    assertTrue(texts(rv).containsAll(List.of("阅读第一题", "阅读第二题", "阅读第三题")));
    assertFalse(locked(rv, "阅读第一题"));
    assertTrue(locked(rv, "阅读第二题"));

    tap(rv, "阅读第二题", R.id.rl_question_lock);
    // Confirming the dialog spends the single credit, leaving 0, and opens item 5, whose lock
    // background is then gone.
    assertEquals("可解锁：1题,确认是否解锁", answerUnlockDialog(true));
    assertEquals(0, server.credits(token, "2"));
    assertEquals("ReadingTestQuestionsDetailActivity 5", opened(list));
    assertFalse(locked(rv, "阅读第二题"));
  }

  @Test
  public void lastPageSignedOutIncompleteProfileAndNoCreditsEachLeadOn() {
    ReadingListeningTestQuestionsActivity list = openList(R.id.rl_reading_test_questions);
    // Signed out, pulling up on the last page only shows the no-more-content toast.
    pullUp(list.findViewById(R.id.pull_layout));
    assertEquals(list.getString(R.string.no_more_content), ShadowToast.getTextOfLatestToast());
    tap(list(list), "阅读第三题", R.id.rl_question_lock);
    assertEquals(LoginActivity.class.getName(), next(list).getComponent().getClassName());
    tap(list(list), "阅读第一题", R.id.rl_question_lock);
    assertEquals(LoginActivity.class.getName(), next(list).getComponent().getClassName());

    // Signed in with false, the profile is incomplete, which the profile prompt below depends on.
    String token = signIn("list2", false);
    list = openList(R.id.rl_reading_test_questions);
    tap(list(list), "阅读第三题", R.id.rl_question_lock);
    // With no credits the dialog offers to buy; confirming opens MyBuyActivity with type "2".
    assertEquals("可解锁次数不足，是否去购买？", answerUnlockDialog(true));
    Intent buy = next(list);
    assertEquals(MyBuyActivity.class.getName(), buy.getComponent().getClassName());
    assertEquals("2", buy.getStringExtra("type"));

    buyCredits(token, "3");
    tap(list(list), "阅读第三题", R.id.rl_question_lock);
    assertEquals("请先完善个人资料", answerUnlockDialog(true));
    MyInfoActivity info = start(MyInfoActivity.class, next(list));
    // Name and ID card are completed through the profile editors; ShareUtil then holds both, read
    // back joined as one string.
    ProfileTest.save(ProfileTest.edit(info, R.id.ll_name, "et_nickname", "list2"), "李雷");
    ProfileTest.save(ProfileTest.edit(info, R.id.ll_idcard, "et_autograph", ""), "110101199001011234");
    ShareUtil stored = new ShareUtil(list);
    assertEquals("the watermark's name and ID card", "李雷110101199001011234", stored.GetContent("name") + stored.GetContent("idcard"));
    tap(list(list), "阅读第三题", R.id.rl_question_lock);
    // Passing false leaves the dialog unconfirmed, so the credit count stays at 1.
    assertEquals("the completed profile is seen", "可解锁：1题,确认是否解锁", answerUnlockDialog(false));
    assertEquals(1, server.credits(token, "2"));

    // A free item opens its question; once answered, its answers.
    tap(list(list), "阅读第一题", R.id.rl_question_lock);
    assertEquals("ReadingTestQuestionsDetailActivity 4", opened(list));
    // Posts an answer for article 4 straight to the server, then opens a fresh list so the
    // answered state is loaded.
    post("/api/user/subAnswer", "xxToken", token, "article_id", "4", "answer[0][id]", "41", "answer[0][answer]", "1");
    list = openList(R.id.rl_reading_test_questions);
    tap(list(list), "阅读第一题", R.id.rl_question_lock);
    Intent answers = next(list);
    assertEquals(ReadingTestQuestionsDetailAnswerActivity.class.getName(), answers.getComponent().getClassName());
    assertEquals("1", answers.getStringExtra("ac_tag"));
  }

  @Test
  public void paperListUnlocksAPaperWithAPaidCreditAndOpensTheExam() {
    String token = signIn("list3", true);
    buyCredits(token, "5");
    ReadingListeningTestQuestionsActivity list = openList(R.id.rl_caca_test_questions);
    View rv = list(list);
    assertTrue(texts(rv).containsAll(List.of("模拟试卷一", "阅读2题,听力2题,共90分钟", "模拟试卷二")));
    // The free paper opens its exam directly with id "1", without a dialog.
    tap(rv, "模拟试卷一", R.id.rl_question_lock);
    Intent exam = next(list);
    assertEquals(ReadingTestExamDetailActivity.class.getName(), exam.getComponent().getClassName());
    assertEquals("1", exam.getStringExtra("id"));

    assertTrue(locked(rv, "模拟试卷二"));
    tap(rv, "模拟试卷二", R.id.rl_question_lock);
    // Confirming spends the one type "3" credit and opens paper 2, passing its title with the id.
    assertEquals("可解锁：1题,确认是否解锁", answerUnlockDialog(true));
    assertEquals(0, server.credits(token, "3"));
    exam = next(list);
    assertEquals("2", exam.getStringExtra("id"));
    assertEquals("模拟试卷二", exam.getStringExtra("title"));
    assertFalse(locked(rv, "模拟试卷二"));
  }
}
