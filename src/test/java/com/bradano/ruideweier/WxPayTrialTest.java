/*
 * Drives TEXTActivity's pay button against the test server and judges the result only by what was
 * logged, toasted or shown. pay() starts the activity, clicks the button and settles queued work
 * twice, and the tests then read TEXTActivity's log messages by their position. Without
 * server.allowWxPrepay(true) the reply carries return_code FAIL and nothing is toasted. With it, a
 * signed WxPayParamBean is logged and the WeChat SDK receives a request.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.bradano.ruideweier.activity.PaySuccessActivity;
import com.bradano.ruideweier.activity.TEXTActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J20: TEXTActivity's WeChat-pay trial against the pay API stand-in, and PaySuccessActivity. */
public class WxPayTrialTest extends AppTest {
  /**
   * Collects the message text of every log entry under tag, in logging order, so callers can index
   * the entries or join them.
   */
  static List<String> log(String tag) {
    List<String> r = new ArrayList<>();
    for (ShadowLog.LogItem l : ShadowLog.getLogsForTag(tag)) r.add(l.msg);
    return r;
  }

  static TEXTActivity pay() {
    TEXTActivity t = start(TEXTActivity.class, new Intent(app(), TEXTActivity.class));
    t.findViewById(R.id.btn).performClick();
    settle();
    settle();
    return t;
  }

  @Test
  public void unifiedOrderAnsweredUnpaidTakesFailurePath() {
    pay();
    List<String> log = log("TEXTActivity");
    // Entry 0 is the request body: XML with a word-character out_trade_no and a sign of 32
    // upper-case hex digits.
    assertTrue(log + "", log.get(0).matches("发送给微信的报文：<xml>.*<out_trade_no>\\w+</out_trade_no>.*<sign>[0-9A-F]{32}</sign></xml>"));
    assertTrue(log.get(1).contains("<return_code>FAIL</return_code>"));
    assertEquals("微信支付统一下单请求失败", log.get(2));
    assertEquals(0, ShadowToast.shownToastCount());
  }

  @Test
  public void prepayIdFromStandInSendsSignedPayReqToWechatSdk() {
    server.allowWxPrepay(true);
    try {
      pay();
    } finally {
      // Reset in finally so the server goes back to refusing prepay orders even when pay() throws.
      server.allowWxPrepay(false);
    }
    // Joined with newlines so the (?s) pattern below can match across entries; timestamp=\d{10}
    // needs exactly ten digits.
    String bean = String.join("\n", log("TEXTActivity"));
    assertTrue(bean, bean.matches("(?s).*微信支付统一下单请求成功，获得的Prepay_id是：WxPayParamBean\\{.*prepayid=wx\\d+\\w+, sign=[0-9A-F]{32}, timestamp=\\d{10}}.*"));
    assertEquals("正常调起支付", ShadowToast.getTextOfLatestToast());
    // the real SDK received the PayReq; it refuses it for the empty APP_ID the code leaves to fill in
    assertTrue(log("MicroMsg.SDK.WXApiImplV10").contains("sendReq checkArgs fail"));

    PaySuccessActivity done = start(PaySuccessActivity.class, new Intent(app(), PaySuccessActivity.class));
    View root = done.getWindow().getDecorView();
    assertTrue(texts(root).contains("支付成功"));
  }
}
