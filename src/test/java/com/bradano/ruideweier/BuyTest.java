package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.bradano.ruideweier.activity.MainActivity;
import com.bradano.ruideweier.activity.MyBuyActivity;
import com.bradano.ruideweier.activity.MyWalletActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J14: MyBuyActivity lists the packages per tab and pays for the picked one. */
public class BuyTest extends AppTest {
  /** Opens the Mine tab and taps the row with this id; returns the Intent the app started. */
  static Intent fromMine(int row) {
    // Starts MainActivity without an Intent, so the test relies on the account signed in before
    // this call.
    MainActivity main = start(MainActivity.class, null);
    main.findViewById(R.id.layout_main_5).performClick();
    settle();
    // "home5" is the Mine tab's fragment tag; its view exists only after the tab click has
    // settled.
    main.getSupportFragmentManager().findFragmentByTag("home5").getView().findViewById(row).performClick();
    // Returns the Intent the tapped row fired; the caller starts that screen itself.
    return next(main);
  }

  /** Taps the clickable ancestor (by id) of the view showing text. */
  static void tap(View root, String text, int id) {
    // The text is usually on an inner child, so the click has to go to the ancestor that carries
    // the listener.
    View v = withText(root, text);
    while (v.getId() != id) v = (View) v.getParent();
    v.performClick();
    settle();
  }

  static MyBuyActivity openBuy(Intent intent) {
    // A null Intent becomes a bare explicit Intent, so the screen opens on its default tab with no
    // "type" extra.
    return start(MyBuyActivity.class, intent == null ? new Intent(app(), MyBuyActivity.class) : intent);
  }

  @Test
  public void buysListeningPackageWithBalance() {
    String token = signIn("buyer1", "buyer1");
    server.creditBalance(token, 20);
    MyBuyActivity buy = openBuy(fromMine(R.id.cl_purchase_test_questions));
    View rv = buy.findViewById(R.id.rv);
    // Without the "type" extra the first tab lists the paper packages.
    assertTrue(texts(rv).containsAll(List.of("1套试卷", "￥10.00", "2套试卷", "￥18.00")));
    assertEquals("20.00", text(buy, R.id.tv_over));

    buy.findViewById(R.id.layout_already_use).performClick();
    settle();
    assertTrue(texts(rv).containsAll(List.of("共1个课程", "￥5.00", "共3个课程", "￥12.00")));
    tap(rv, "共3个课程", R.id.cl_bg);
    // Pays with the balance, which is on by default: 20.00 covers the 12.00 package.
    buy.findViewById(R.id.btn_login).performClick();
    settle();

    // 20.00 - 12.00 = 8.00, shown with two decimals.
    assertEquals("8.00", server.profile(token).get("balance"));
    // A 3-course package adds 3 credits under type "1", the type of the tab it was picked on.
    assertEquals(3, server.credits(token, "1"));
    assertTrue(server.isOrderPaid(server.orders(token).get(0)));
    MyWalletActivity wallet = start(MyWalletActivity.class, new Intent(app(), MyWalletActivity.class));
    List<String> shown = texts(wallet.getWindow().getDecorView());
    // The wallet lists the new balance and the purchase as a signed line of -12.00.
    assertTrue(shown + "", shown.containsAll(List.of("8.00", "购买听力3题", "-12.00")));
  }

  @Test
  public void wechatAlipayLeaveUnpaidOrdersAndRefusalsShowServerMsg() {
    String token = signIn("buyer2", "buyer2");
    server.creditBalance(token, 3);
    MyBuyActivity buy = openBuy(null);
    View rv = buy.findViewById(R.id.rv), methods = buy.findViewById(R.id.rv_payment_method);

    // no package picked: refused, nothing ordered; a second tap before the answer leaves no loading dialog shown
    buy.findViewById(R.id.btn_login).performClick();
    // The second tap comes before the first answer is settled, to show that two requests leave no
    // loading dialog behind.
    buy.findViewById(R.id.btn_login).performClick();
    settle();
    assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
    for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
      assertFalse(d instanceof com.bradano.common.weiget.LoadingDialog && d.isShowing());
    }
    // a balance too small and no payment method: refused with the server's msg
    tap(rv, "1套试卷", R.id.cl_bg);
    buy.findViewById(R.id.btn_login).performClick();
    settle();
    // 3.00 cannot pay 10.00, and no payment method is picked yet, so the server refuses and no
    // order is made.
    assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    assertTrue(server.orders(token).isEmpty());

    // WeChat pay without the balance: an unpaid order, no credits, the balance kept
    buy.findViewById(R.id.ll_is_use_ba).performClick();
    tap(methods, "微信支付", R.id.cl_item);
    buy.findViewById(R.id.btn_login).performClick();
    settle();
    // Alipay on the reading tab, balance on but too small: another unpaid order
    buy.findViewById(R.id.ll_is_use_ba).performClick();
    buy.findViewById(R.id.layout_never_use).performClick();
    settle();
    tap(rv, "共3个课程", R.id.cl_bg);
    tap(methods, "支付宝", R.id.cl_item);
    buy.findViewById(R.id.btn_login).performClick();
    settle();
    // a tab change clears the pick: paying again is refused and orders nothing
    buy.findViewById(R.id.layout_never_use2).performClick();
    settle();
    buy.findViewById(R.id.btn_login).performClick();
    settle();
    assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());

    List<String> orders = server.orders(token);
    assertEquals(2, orders.size());
    for (String o : orders) assertFalse(server.isOrderPaid(o));
    // Unpaid orders add no credits under either type.
    assertEquals(0, server.credits(token, "3") + server.credits(token, "2"));
    // The starting 3.00 is untouched because neither unpaid order took money from the balance.
    assertEquals("3.00", server.profile(token).get("balance"));
    // only the test's own call pays: the orders were for the picked packages
    server.markOrderPaid(orders.get(0));
    server.markOrderPaid(orders.get(1));
    // The credits match the package sizes: 1 paper under type "3", 3 courses under type "2".
    assertEquals(1, server.credits(token, "3"));
    assertEquals(3, server.credits(token, "2"));
  }

  @Test
  public void typeExtraOpensItsTab() {
    signIn("buyer3", "buyer3");
    // The "type" extra chooses the starting tab, told apart by the price its list shows.
    Activity buy = openBuy(new Intent(app(), MyBuyActivity.class).putExtra("type", "1"));
    assertTrue(texts(buy.findViewById(R.id.rv)).contains("￥5.00"));
    buy = openBuy(new Intent(app(), MyBuyActivity.class).putExtra("type", "2"));
    assertTrue(texts(buy.findViewById(R.id.rv)).contains("￥6.00"));
    // swiping the pager shows that page's list too
    ((android.support.v4.view.ViewPager) buy.findViewById(R.id.quans_pager)).setCurrentItem(2);
    settle();
    assertTrue(texts(buy.findViewById(R.id.rv)).contains("￥5.00"));
  }
}
