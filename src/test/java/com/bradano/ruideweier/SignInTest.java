/*
 * Tests WeChat sign-in. wechatAnswers builds a SendAuth.Resp with the given code and error code
 * and hands it to a freshly built WXEntryActivity through onResp. The first test goes from the
 * Mine tab avatar to LoginActivity and its login button, then has code c1 succeed. It checks the
 * stored token, Constant.token, the profile shown on the tab, the avatar URL and that login
 * finishes. The second test follows the agreement links, then checks that a cancel or an empty
 * code stores no token and leaves login open.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import com.bradano.RetrofitHttpApi.Constant;
import com.bradano.common.utils.ShareUtil;
import com.bradano.ruideweier.activity.LoginActivity;
import com.bradano.ruideweier.activity.MainActivity;
import com.bradano.ruideweier.activity.UrlArticleWebActivity;
import com.bradano.ruideweier.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J12: WeChat sign-in from the Mine tab: auth code -> OAuth -> /api/wechat/authorization -> token and profile. */
public class SignInTest extends AppTest {
  /** Plays the WeChat app's part: it hands WXEntryActivity the answer to the auth request. */
  static void wechatAnswers(String code, int errCode) {
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = code;
    resp.errCode = errCode;
    resp.state = "wechat_login";
    // A new WXEntryActivity is built for every answer and onResp is called on it directly; settle
    // lets the follow-up requests finish.
    Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get().onResp(resp);
    settle();
  }

  @Test
  public void wechatSignInFromMineTabShowsTheUser() {
    // Emptying Constant.token makes the app start signed out.
    Constant.token = "";
    MainActivity main = start(MainActivity.class, null);
    View mine = MineTabTest.mineTab(main);
    mine.findViewById(R.id.circleImageView).performClick();
    LoginActivity login = start(LoginActivity.class, next(main));
    login.findViewById(R.id.btn_login).performClick();
    wechatAnswers("c1", BaseResp.ErrCode.ERR_OK);

    // The stored token and the in-memory Constant.token must be the same value.
    String token = new ShareUtil(main).GetContent("xxToken");
    assertEquals(token, Constant.token);
    // The server derives the user from the code, so c1 gives openid_c1, the name shown on the tab
    // and avatar_c1.png.
    assertEquals("openid_c1", server.profile(token).get("openid"));
    assertEquals("微信用户c1", MineTabTest.shown(mine, R.id.tv_user_name));
    // The signature line shows "ID：" followed by the server's unique_number for this user.
    assertEquals("ID：" + server.profile(token).get("unique_number"), MineTabTest.shown(mine, R.id.tv_user_autograph));
    assertEquals(server.baseUrl() + "/media/avatar_c1.png", new ShareUtil(main).GetContent("avatar"));
    assertTrue(login.isFinishing());
  }

  @Test
  public void agreementLinksAndRefusedOrBadAuthorization() {
    Constant.token = "";
    LoginActivity login = start(LoginActivity.class, null);
    TextView links = login.findViewById(R.id.tv_login_register);
    Spanned text = (Spanned) links.getText();
    // The spans come in text order: user agreement first, then privacy policy.
    ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
    String[] titles = {login.getString(R.string.userAgreement), login.getString(R.string.privacy_policy)};
    for (int i = 0; i < 2; i++) {
      spans[i].onClick(links);
      Intent page = next(login);
      assertEquals(UrlArticleWebActivity.class.getName(), page.getComponent().getClassName());
      assertEquals(titles[i], page.getStringExtra("Title"));
      // The user agreement link passes an empty ArticleId, and the privacy policy link passes "6".
      assertEquals(i == 0 ? "" : "6", page.getStringExtra("ArticleId"));
    }

    login.findViewById(R.id.btn_login).performClick();
    wechatAnswers("c2", BaseResp.ErrCode.ERR_USER_CANCEL); // the user refused in WeChat
    wechatAnswers("", BaseResp.ErrCode.ERR_OK); // WeChat refuses an empty code
    // Neither answer may store a token, and the login screen must stay open for another try.
    assertEquals("", new ShareUtil(login).GetContent("xxToken"));
    assertFalse(login.isFinishing());
  }
}
