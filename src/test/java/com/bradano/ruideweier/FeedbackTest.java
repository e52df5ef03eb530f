/*
 * Checks the feedback screen against the stub server. Typing updates a remaining-character
 * counter, and a sent message is stored trimmed and the box is cleared. Empty, over-long or
 * signed-out sends are refused with toasts and leave the server's list unchanged.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import com.bradano.RetrofitHttpApi.Constant;
import com.bradano.common.utils.ShareUtil;
import com.bradano.ruideweier.activity.ComplaintProposalActivity;
import com.bradano.ruideweier.activity.SettingActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J18: feedback from Settings is counted, capped at 200 characters and stored at the server. */
public class FeedbackTest extends AppTest {
  @Test
  public void sentMessageIsStoredAndTheBoxClears() {
    signIn("openid_fb", "反馈");
    // This Settings row opens the feedback page, which is started from the intent Settings
    // recorded.
    SettingActivity settings = SettingTest.openSettings();
    settings.findViewById(R.id.cl_software_license_use_agreement).performClick();
    ComplaintProposalActivity page = start(ComplaintProposalActivity.class, next(settings));
    EditText box = page.findViewById(R.id.et_centent);
    box.setText("  题目音频有时加载很慢 ");
    // The counter is 200 minus the raw length: 2 leading spaces, 10 characters and 1 trailing
    // space make 13, so it shows 187.
    assertEquals("187", text(page, R.id.tv_count));
    page.findViewById(R.id.layout_main_3).performClick();
    assertEquals(page.getColor(R.color.colorAccent), ((TextView) page.findViewById(R.id.layout_main_3_tv)).getCurrentTextColor());
    page.findViewById(R.id.bt_submit_message).performClick();
    settle();
    List<String> sent = server.feedback();
    // The server stores the text trimmed; after success the box empties and the counter returns to
    // 200.
    assertEquals("题目音频有时加载很慢", sent.get(sent.size() - 1));
    assertEquals("", box.getText().toString());
    assertEquals("200", text(page, R.id.tv_count));
    assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void limitEmptyMessageAndSignedOut() {
    signIn("openid_fb2", "反馈2");
    ComplaintProposalActivity page = start(ComplaintProposalActivity.class, null);
    EditText box = page.findViewById(R.id.et_centent);
    int before = server.feedback().size();
    page.findViewById(R.id.bt_submit_message).performClick();
    settle();
    assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

    StringBuilder longText = new StringBuilder();
    // 205 letters cycling a to z go in, but the box caps at 200, leaving the counter at 0 and
    // raising the limit toast.
    for (int i = 0; i < 205; i++) longText.append((char) ('a' + i % 26));
    box.setText(longText);
    assertEquals(200, box.length());
    assertEquals("0", text(page, R.id.tv_count));
    assertEquals("你输入的字数已经达到了限制！", ShadowToast.getTextOfLatestToast());

    // Clearing both the stored token and Constant.token signs the user out; the send is refused,
    // the server list keeps its size and the text stays.
    new ShareUtil(page).SetContent("xxToken", "");
    Constant.token = "";
    page.findViewById(R.id.bt_submit_message).performClick();
    settle();
    assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    assertEquals(before, server.feedback().size());
    assertEquals(200, box.length());
  }
}
