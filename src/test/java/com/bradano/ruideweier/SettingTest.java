/*
 * Tests SettingActivity, which openSettings reaches through the Mine tab. The first test writes
 * 2048 bytes to the cache directory and 1024 bytes to the audio download folder, then checks that
 * the size label reads 3.00KB. Confirming the clear dialog then deletes both files, resets the
 * label to 0B and empties the stored xxToken. The second test cancels the dialog and checks
 * nothing changes, opens each information row, and installs a Beta upgrade listener to see a
 * manual check start.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import com.bradano.RetrofitHttpApi.utils.DownloadUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.ruideweier.activity.AboutUsActivity;
import com.bradano.ruideweier.activity.ComplaintProposalActivity;
import com.bradano.ruideweier.activity.MainActivity;
import com.bradano.ruideweier.activity.SettingActivity;
import com.bradano.ruideweier.activity.UrlArticleWebActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J17: Settings shows the cache size and clears it, checks for an upgrade and opens its pages. */
public class SettingTest extends AppTest {
  static SettingActivity openSettings() {
    MainActivity main = start(MainActivity.class, null);
    MineTabTest.mineTab(main).findViewById(R.id.cl_set_up).performClick();
    // Settings is started from the Intent the Mine tab launched, so the row wiring is part of the
    // test.
    return start(SettingActivity.class, next(main));
  }

  @Test
  public void showsCacheSizeAndClearsCacheAndDownloads() throws Exception {
    signIn("openid_set", "设置");
    File cached = new File(app().getCacheDir(), "img/a.bin");
    // Files in the audio download folder count toward the shown size and are deleted with the
    // cache.
    File audio = new File(DownloadUtil.SAVEMP3PATH(app()), "q1.mp3");
    cached.getParentFile().mkdirs();
    audio.getParentFile().mkdirs();
    // 2048 + 1024 = 3072 bytes, which is 3 × 1024, so the label shows "3.00KB".
    Files.write(cached.toPath(), new byte[2048]);
    Files.write(audio.toPath(), new byte[1024]);
    SettingActivity settings = openSettings();
    assertEquals("3.00KB", text(settings, R.id.tv_clear_cache));

    settings.findViewById(R.id.cl_clear_cache).performClick();
    // The confirmation dialog repeats the current size in its second title line.
    Dialog box = ShadowDialog.getLatestDialog();
    assertEquals("3.00KB", ((android.widget.TextView) box.findViewById(R.id.tv_title2)).getText().toString());
    box.findViewById(R.id.tv_entry).performClick();
    assertFalse(box.isShowing());
    assertEquals("0B", text(settings, R.id.tv_clear_cache));
    assertFalse(cached.exists());
    assertFalse(audio.exists());
    // Clearing also empties the stored sign-in token.
    assertEquals("", new ShareUtil(settings).GetContent("xxToken"));
  }

  @Test
  public void rowsOpenTheirPagesAndUpgradeCheckReachesBeta() {
    String token = signIn("openid_set2", "设置2");
    SettingActivity settings = openSettings();
    String size = text(settings, R.id.tv_clear_cache);
    settings.findViewById(R.id.cl_clear_cache).performClick();
    Dialog box = ShadowDialog.getLatestDialog();
    // Cancelling closes the dialog but keeps both the shown size and the stored token.
    box.findViewById(R.id.tv_cancel).performClick();
    assertFalse(box.isShowing());
    assertEquals(size, text(settings, R.id.tv_clear_cache));
    assertEquals(token, new ShareUtil(settings).GetContent("xxToken"));

    // Rows and target pages are paired by index. The last two both open UrlArticleWebActivity and
    // differ only in the ArticleType extra.
    int[] rows = {R.id.cl_to_us, R.id.cl_software_license_use_agreement, R.id.cl_userAgreement, R.id.cl_privacy_policy};
    Class<?>[] pages = {AboutUsActivity.class, ComplaintProposalActivity.class, UrlArticleWebActivity.class, UrlArticleWebActivity.class};
    for (int i = 0; i < rows.length; i++) {
      settings.findViewById(rows[i]).performClick();
      Intent page = next(settings);
      assertEquals(pages[i].getName(), page.getComponent().getClassName());
      if (i == 2) assertEquals(settings.getString(R.string.userAgreement), page.getStringExtra("ArticleType"));
      if (i == 3) assertEquals(settings.getString(R.string.privacy_policy), page.getStringExtra("ArticleType"));
    }

    List<String> states = new ArrayList<>();
    // Beta.upgradeStateListener is a static field, so it is reset to null right after the check;
    // otherwise later tests would keep adding to this list.
    Beta.upgradeStateListener = new UpgradeStateListener() {
      public void onUpgradeFailed(boolean manual) { states.add("failed " + manual); }
      public void onUpgradeSuccess(boolean manual) { states.add("success " + manual); }
      public void onUpgradeNoVersion(boolean manual) { states.add("none " + manual); }
      public void onUpgrading(boolean manual) { states.add("checking " + manual); }
      public void onDownloadCompleted(boolean manual) { states.add("downloaded " + manual); }
    };
    settings.findViewById(R.id.cl_new_version_detection).performClick();
    settle();
    Beta.upgradeStateListener = null;
    // Only onUpgrading with manual true is required, which shows the check was started from the
    // button rather than automatically.
    assertTrue(states.toString(), states.contains("checking true"));
  }
}
