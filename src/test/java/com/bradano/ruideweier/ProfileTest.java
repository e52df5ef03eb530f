/*
 * Tests the profile screen MyInfoActivity and its editors. edit clicks a profile row, checks the
 * editor tag and current value carried by the Intent, and starts EditInfoActivity with it. save
 * types into et_nickname and taps the title bar's right control; a save that is accepted finishes
 * the editor. The tests cover name trimming and the perfect_information flag once name and ID card
 * are both stored. They also cover the editor's length limit, refusals for empty values and
 * mismatched passwords, saving an e-mail, and binding a mobile with the code the CaptchaView
 * shows.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.bradano.common.utils.ShareUtil;
import com.bradano.ruideweier.activity.ChangePhoneActivity;
import com.bradano.ruideweier.activity.EditInfoActivity;
import com.bradano.ruideweier.activity.MainActivity;
import com.bradano.ruideweier.activity.MyInfoActivity;
import com.bradano.ruideweier.uitls.view.CaptchaView;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J13: the profile shows /user/my; its rows edit name, e-mail, password and ID card and bind a mobile. */
public class ProfileTest extends AppTest {
  static EditInfoActivity edit(MyInfoActivity info, int row, String tag, String current) {
    info.findViewById(row).performClick();
    // The editor's mode is chosen by the ed_tag extra, and ed_content carries the value the row
    // shows now.
    Intent i = next(info);
    assertEquals(tag, i.getStringExtra("ed_tag"));
    assertEquals(current, i.getStringExtra("ed_content"));
    return start(EditInfoActivity.class, i);
  }

  static void save(EditInfoActivity page, String value) {
    ((EditText) page.findViewById(R.id.et_nickname)).setText(value);
    page.getRight_title().performClick();
    settle();
  }

  @Test
  public void nameAndIdCardSavedFromTheProfileCompleteIt() {
    String token = signIn("openid_pf", "旧名");
    MainActivity main = start(MainActivity.class, null);
    View mine = MineTabTest.mineTab(main);
    mine.findViewById(R.id.circleImageView).performClick();
    MyInfoActivity info = start(MyInfoActivity.class, next(main));
    assertEquals("旧名", text(info, R.id.tv_name));
    assertEquals(server.profile(token).get("unique_number"), text(info, R.id.tv_number));

    EditInfoActivity name = edit(info, R.id.ll_name, "et_nickname", "旧名");
    assertEquals("旧名", ((EditText) name.findViewById(R.id.et_nickname)).getText().toString());
    // Surrounding spaces must be trimmed: " 新名字 " is stored as "新名字".
    save(name, " 新名字 ");
    assertTrue(name.isFinishing());
    // The ID card row opens the et_autograph editor; saving it after the name turns
    // perfect_information to "1".
    save(edit(info, R.id.ll_idcard, "et_autograph", ""), "110101199001011234");
    Map<String, String> p = server.profile(token);
    assertEquals("新名字", p.get("name"));
    assertEquals("1", p.get("perfect_information"));
    assertEquals("新名字", text(info, R.id.tv_name));
    assertEquals("110101199001011234", text(info, R.id.tv_idcard));
    // The Mine tab view obtained before the edits must show the new name, so the change reaches
    // the tab that is already open.
    assertEquals("新名字", MineTabTest.shown(mine, R.id.tv_user_name));
    assertEquals("1", new ShareUtil(main).GetContent("perfect_information"));
  }

  @Test
  public void limitsEmptyValueMismatchedPasswordsAndEmail() {
    String token = signIn("openid_pf2", "甲");
    MyInfoActivity info = start(MyInfoActivity.class, null);
    EditInfoActivity name = edit(info, R.id.ll_name, "et_nickname", "甲");
    EditText field = name.findViewById(R.id.et_nickname);
    View clear = name.findViewById(R.id.iv_delete1);
    // The 20-character input is cut to 18, the field's limit, and a toast reports the limit.
    field.setText("一二三四五六七八九十一二三四五六七八九十");
    assertEquals(18, field.length());
    assertEquals("你输入的字数已经达到了限制！", ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, clear.getVisibility());
    clear.performClick();
    assertEquals(0, field.length());
    assertEquals(View.GONE, clear.getVisibility());
    // A value of only spaces counts as empty, so nothing reaches the server and the editor stays
    // open.
    save(name, "   ");
    assertEquals(name.getString(R.string.txt_modified_content_cannot_be_empty), ShadowToast.getTextOfLatestToast());
    assertFalse(name.isFinishing());
    assertEquals("甲", server.profile(token).get("name"));

    EditInfoActivity pwd = edit(info, R.id.ll_pwd, "et_pwd", "");
    ((EditText) pwd.findViewById(R.id.et_personalized_signature)).setText("secret2");
    save(pwd, "secret1");
    assertEquals(pwd.getString(R.string.txt_different_passwords_entered_twice), ShadowToast.getTextOfLatestToast());
    assertEquals("", server.profile(token).get("password"));
    save(pwd, "secret2");
    assertEquals("secret2", server.profile(token).get("password"));

    save(edit(info, R.id.ll_email, "et_mailbox", ""), "jia@example.com");
    assertEquals("jia@example.com", server.profile(token).get("email"));
    assertEquals("jia@example.com", text(info, R.id.tv_email));
    // An e-mail alone does not complete the profile, so perfect_information stays "0".
    assertEquals("0", server.profile(token).get("perfect_information"));
  }

  @Test
  public void mobileIsBoundOnlyWithTheRightCaptcha() {
    String token = signIn("openid_pf3", "乙");
    MyInfoActivity info = start(MyInfoActivity.class, null);
    info.findViewById(R.id.ll_mobile).performClick();
    Intent i = next(info);
    // PhoneActivityTag "0" marks binding rather than changing, shown by the bind label on the
    // confirm button.
    assertEquals("0", i.getStringExtra("PhoneActivityTag"));
    ChangePhoneActivity phone = start(ChangePhoneActivity.class, i);
    assertEquals(phone.getString(R.string.txt_bind_), text(phone, R.id.btn_confirm));
    ((EditText) phone.findViewById(R.id.et_phone)).setText("13800000000");
    EditText code = phone.findViewById(R.id.et_verification_code);
    CaptchaView captcha = phone.findViewById(R.id.vv);
    // Enters a code that always differs from the one shown: "1111" when the CaptchaView shows
    // "0000", otherwise "0000".
    code.setText(captcha.getText().equals("0000") ? "1111" : "0000");
    phone.findViewById(R.id.btn_confirm).performClick();
    settle();
    assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());
    assertEquals("", server.profile(token).get("mobile"));

    // The code is copied from the CaptchaView's own text, so the second confirm binds the number
    // and closes the screen.
    code.setText(captcha.getText());
    phone.findViewById(R.id.btn_confirm).performClick();
    settle();
    assertEquals("13800000000", server.profile(token).get("mobile"));
    assertTrue(phone.isFinishing());
    assertEquals("13800000000", text(info, R.id.tv_mobile));
  }
}
