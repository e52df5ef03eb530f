/*
 * Walks from settings into the about screen and on to article pages, checking what each page's
 * WebView was given. page() reaches the platform WebView under the wrapper so Robolectric's shadow
 * can report the last loaded data or URL. article() opens the article screen with its id, title
 * and type extras. The second test covers the agreement opened by title, the same agreement
 * reached through the about screen's license view, the privacy policy loaded as a URL, and an
 * unknown id.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.bradano.ruideweier.activity.AboutUsActivity;
import com.bradano.ruideweier.activity.SettingActivity;
import com.bradano.ruideweier.activity.UrlArticleWebActivity;
import com.tencent.smtt.sdk.WebView;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** J19: About us lists the server's entries; entries and agreements open in UrlArticleWebActivity with the server's text. */
public class AboutUsTest extends AppTest {
  static ShadowWebView page(Activity a) {
    // Casting getView() to the platform WebView is what lets shadowOf return a ShadowWebView.
    return shadowOf((android.webkit.WebView) ((WebView) a.findViewById(R.id.webView)).getView());
  }

  static UrlArticleWebActivity article(String id, String title, String type) {
    Intent i = new Intent().putExtra("ArticleId", id).putExtra("Title", title).putExtra("ArticleType", type);
    return start(UrlArticleWebActivity.class, i);
  }

  @Test
  public void entryFromTheListShowsItsContent() {
    SettingActivity settings = SettingTest.openSettings();
    settings.findViewById(R.id.cl_to_us).performClick();
    AboutUsActivity about = start(AboutUsActivity.class, next(settings));
    RecyclerView list = about.findViewById(R.id.quans_RecyclerView);
    List<String> shown = texts(list);
    // The message prints every shown text when the check fails.
    assertTrue(shown.toString(), shown.contains("关于我们") && shown.contains("联系我们"));

    // getChildAt counts only attached rows, so this relies on at least two rows being laid out;
    // the second one must carry id "2".
    list.getChildAt(1).findViewById(R.id.cl_item).performClick();
    Intent open = next(about);
    assertEquals("2", open.getStringExtra("ArticleId"));
    UrlArticleWebActivity article = start(UrlArticleWebActivity.class, open);
    assertEquals("联系我们", text(article, R.id.top_title));
    // The page must receive the server's HTML for that entry, checked here by one fragment of it.
    assertTrue(page(article).getLastLoadData().data.contains("<p>客服电话：400-000-0000</p>"));
  }

  @Test
  public void agreementPrivacyAndUnknownEntry() {
    String agreement = "<h3>用户协议</h3><p>使用本应用即表示您同意本协议。</p>";
    String userAgreement = app().getString(R.string.userAgreement), privacy = app().getString(R.string.privacy_policy);
    // With an empty id and the agreement title as its type, the page still receives the agreement
    // HTML.
    assertEquals(agreement, page(article("", userAgreement, userAgreement)).getLastLoadData().data);

    AboutUsActivity about = start(AboutUsActivity.class, null);
    about.findViewById(R.id.cl_software_license_use_agreement).performClick();
    // The license view on the about screen must lead to the same agreement text.
    assertEquals(agreement, page(start(UrlArticleWebActivity.class, next(about))).getLastLoadData().data);

    ShadowWebView privacyPage = page(article("6", privacy, privacy));
    // Privacy is loaded by URL, so no HTML data is passed.
    assertEquals("http://www.company.example/more/home/privacy_policy", privacyPage.getLastLoadedUrl());
    assertNull(privacyPage.getLastLoadData());

    // An unknown id with a null type loads nothing and shows a toast instead.
    ShadowWebView missing = page(article("99", "不存在", null));
    assertNull(missing.getLastLoadData());
    assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
  }
}
