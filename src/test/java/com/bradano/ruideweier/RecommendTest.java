/*
 * Tests RecommendedActivity's rules link and its share panel. share taps the share button and
 * returns the latest PopupWindow the application shadow recorded. wxLog collects the WeChat SDK's
 * sendReq log lines, one for each share handed to it. The first test checks the invite URL built
 * from the user's unique_number and a share to a friend. The second opens the rules page, shares
 * to Moments and QQ, then taps share with a refused token and with none.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import com.bradano.common.utils.ShareUtil;
import com.bradano.ruideweier.activity.RecommendedActivity;
import com.bradano.ruideweier.activity.UrlWebActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J16: RecommendedActivity shows the rules and shares the invite link to WeChat or QQ. */
public class RecommendTest extends AppTest {
  static PopupWindow share(RecommendedActivity r) {
    r.findViewById(R.id.tv_share).performClick();
    settle();
    // Because the latest popup comes from the application shadow, a tap that opens no panel leaves
    // an earlier popup as the result.
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  static List<String> wxLog() {
    List<String> r = new ArrayList<>();
    // Only messages starting with sendReq count, so other SDK log lines do not change the size
    // checks.
    for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) if (l.msg.startsWith("sendReq")) r.add(l.msg);
    return r;
  }

  @Test
  public void sharesInviteLinkToWechatFriend() {
    String token = signIn("recommend1", "recommend1");
    RecommendedActivity r = start(RecommendedActivity.class, BuyTest.fromMine(R.id.cl_recommended));
    PopupWindow popup = share(r);
    assertTrue(popup.isShowing());
    // The invite URL is the server base URL + "/h5/invite.html?code=" + the profile's
    // unique_number.
    assertEquals(server.baseUrl() + "/h5/invite.html?code=" + server.profile(token).get("unique_number"), r.getUrl());
    assertEquals("邀请你一起练习", r.getShare_title());
    popup.getContentView().findViewById(R.id.tv_share_wx).performClick();
    settle();
    assertFalse(popup.isShowing());
    // the real WeChat SDK took the request and refused it: WeChat is not installed here
    assertEquals(List.of("sendReq failed for wechat app signature check failed"), wxLog());
  }

  @Test
  public void rulesMomentsQqAndRefusals() {
    signIn("recommend2", "recommend2");
    RecommendedActivity r = start(RecommendedActivity.class, new Intent(app(), RecommendedActivity.class));
    r.findViewById(R.id.tv_activity_rules).performClick();
    Intent rules = next(r);
    assertEquals(UrlWebActivity.class.getName(), rules.getComponent().getClassName());
    assertEquals("活动规则", rules.getStringExtra("Title"));
    UrlWebActivity web = start(UrlWebActivity.class, rules);
    assertEquals("<h3>活动规则</h3><p>邀请好友注册即可获得奖励。</p>", web.getArticleContext());

    share(r).getContentView().findViewById(R.id.tv_share_wx_circle).performClick();
    settle();
    // The Moments share reaches the SDK as one sendReq line.
    assertEquals(1, wxLog().size());
    PopupWindow popup = share(r);
    popup.getContentView().findViewById(R.id.tv_share_qq).performClick();
    settle();
    // QQ goes through the Umeng share stand-in, not the WeChat SDK
    assertFalse(popup.isShowing());
    // The count stays at 1 after the QQ tap, which instead requests a permission with request code
    // 123.
    assertEquals(1, wxLog().size());
    assertEquals(123, shadowOf(r).getLastRequestedPermission().requestCode);

    // a token the server refuses: its msg and no panel; signed out: the tap does nothing
    PopupWindow last = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    // The token is stored under xxToken before the activity starts, so its share request carries a
    // value the server refuses.
    new ShareUtil(app()).SetContent("xxToken", "expired");
    RecommendedActivity refused = start(RecommendedActivity.class, new Intent(app(), RecommendedActivity.class));
    refused.findViewById(R.id.tv_share).performClick();
    settle();
    assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    // The toast count is taken here to prove that the empty-token tap adds none.
    int toasts = ShadowToast.shownToastCount();
    // With an empty token the tap shows no toast and opens no panel.
    new ShareUtil(app()).SetContent("xxToken", "");
    refused.findViewById(R.id.tv_share).performClick();
    settle();
    assertEquals(toasts, ShadowToast.shownToastCount());
    assertSame(last, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
  }
}
