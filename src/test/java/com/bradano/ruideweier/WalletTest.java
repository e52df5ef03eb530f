/*
 * Tests MyWalletActivity's balance label and its two log pages, which are found by their log_type
 * argument: "1" for income and "2" for spending. The first test credits 1 through 12 (78 in all)
 * and checks that the first income page shows 10 entries. Pulling up loads the remaining two. The
 * second test covers the no-more-pages toast, a pull-down refresh that reloads the list and
 * balance, and a token the server no longer accepts.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.bradano.common.utils.ShareUtil;
import com.bradano.ruideweier.activity.MyWalletActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J15: MyWalletActivity shows the balance and pages through the income and spending logs. */
public class WalletTest extends AppTest {
  static View page(MyWalletActivity w, String logType) {
    for (Fragment f : w.getSupportFragmentManager().getFragments()) {
      // Matches each fragment's log_type argument; null is returned when no page carries it.
      if (logType.equals(f.getArguments().getString("log_type"))) return f.getView();
    }
    return null;
  }

  static RecyclerView list(View page) {
    return page.findViewById(R.id.quans_RecyclerView);
  }

  @Test
  public void showsBalanceAndPagesIncome() {
    String token = signIn("wallet1", "wallet1");
    // Credits of 1 to 12 add up to 78, which the balance label shows as "78.00".
    for (int i = 1; i <= 12; i++) server.creditBalance(token, i);
    MyWalletActivity w = start(MyWalletActivity.class, BuyTest.fromMine(R.id.cl_purchase_history));
    assertEquals("78.00", text(w, R.id.tv_user_autograph));
    // The spending page stays empty because every entry here is a credit.
    assertEquals(0, list(page(w, "2")).getAdapter().getItemCount());

    // layout_already_use switches the pager to the income page.
    w.findViewById(R.id.layout_already_use).performClick();
    settle();
    View income = page(w, "1");
    RecyclerView rv = list(income);
    // The first page holds 10 of the 12 entries, newest first, so +12.00 and +11.00 are among
    // them.
    assertEquals(10, rv.getAdapter().getItemCount());
    List<String> shown = texts(rv);
    assertTrue(shown + "", shown.containsAll(List.of("余额充值", "+12.00", "+11.00")));
    // Scrolling to the last bound row before pulling up (a negative distance) loads the next page,
    // giving 12 entries that end with +1.00.
    rv.scrollToPosition(9);
    settle();
    pull(income.findViewById(R.id.pull_layout), -200);
    assertEquals(12, rv.getAdapter().getItemCount());
    rv.scrollToPosition(11);
    settle();
    assertTrue(texts(rv).contains("+1.00"));
  }

  @Test
  public void refreshReloadsBalanceLastPageAndRefusedToken() {
    String token = signIn("wallet2", "wallet2");
    server.creditBalance(token, 5);
    // The wallet is started directly with a plain Intent, not through the Mine tab.
    MyWalletActivity w = start(MyWalletActivity.class, new Intent(app(), MyWalletActivity.class));
    View income = page(w, "1");
    // A single entry is less than a full page, so pulling up next makes no request.
    assertEquals(1, list(income).getAdapter().getItemCount());

    // past the last page: no request, only the toast
    pull(income.findViewById(R.id.pull_layout), -200);
    assertEquals(app().getString(R.string.no_more_content), ShadowToast.getTextOfLatestToast());

    // pull-down refresh reloads the list and, through "update_info", the balance
    server.creditBalance(token, 2.5);
    pull(income.findViewById(R.id.pull_layout), 200);
    assertEquals("7.50", text(w, R.id.tv_user_autograph));
    assertEquals(2, list(income).getAdapter().getItemCount());
    assertTrue(texts(list(income)).contains("+2.50"));

    // a token the server no longer knows: its msg, the cached balance stays
    new ShareUtil(app()).SetContent("xxToken", "expired");
    MyWalletActivity again = start(MyWalletActivity.class, new Intent(app(), MyWalletActivity.class));
    assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    assertEquals("7.50", text(again, R.id.tv_user_autograph));
    assertEquals(0, list(page(again, "1")).getAdapter().getItemCount());
  }
}
