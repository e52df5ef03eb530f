/*
 * Tests UrlWebActivity in three ways: the salary tile's page, plain URL and HTML content, the chat
 * room that needs sign-in, and the page's file chooser. page unwraps the X5 WebView to the
 * android.webkit.WebView that Robolectric's shadow can inspect for the loaded URL and data. For
 * the file chooser, the test registers a camera app and the MediaScanner provider. ask then calls
 * the chrome client's onShowFileChooser with a callback that stores into got[0]. Three rounds
 * follow: the first grants the camera permission and returns a picked file; the second returns a
 * taken photo with no data; the third cancels, which hands back null and deletes the photo file.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebChromeClient;
import com.bradano.RetrofitHttpApi.Constant;
import com.bradano.ruideweier.activity.MainActivity;
import com.bradano.ruideweier.activity.UrlWebActivity;
import com.tencent.smtt.sdk.WebView;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4: UrlWebActivity shows a url, an HTML text or the chat-room url from /getChatRoom, and hands chosen files to the page. */
public class WebPageTest extends AppTest {
  @Test
  public void salaryTileOpensChatRoomPage() {
    signIn("j4-user", "用户");
    MainActivity main = start(MainActivity.class, null);
    main.getSupportFragmentManager().findFragmentByTag("home1").getView().findViewById(R.id.cl_item_salary).performClick();
    Intent intent = next(main);
    UrlWebActivity web = start(UrlWebActivity.class, intent);
    assertEquals(intent.getStringExtra("Title"), text(web, R.id.top_title));
    // The salary tile loads the server's /h5/salary.html page under the title passed in the
    // Intent.
    assertEquals(server.baseUrl() + "/h5/salary.html", page(web).getUrl());
  }

  @Test
  public void showsUrlOrHtmlAndChatRoomNeedsSignIn() {
    // Constant.token is null here, not empty, so no sign-in exists for the chat-room case.
    Constant.token = null;
    String url = server.baseUrl() + "/h5/banner1.html";
    assertEquals(url, page(start(UrlWebActivity.class, web().putExtra("url", url))).getUrl());

    UrlWebActivity text = start(UrlWebActivity.class, web().putExtra("ArticleContext", "<p>协议正文</p>").putExtra("Title", "协议"));
    // ArticleContext is loaded as HTML data rather than a URL, and the translation button stays
    // hidden.
    assertEquals("<p>协议正文</p>", shadowOf(page(text)).getLastLoadData().data);
    assertEquals("协议", text(text, R.id.top_title));
    assertEquals(View.GONE, text.findViewById(R.id.tv_article_translation).getVisibility());

    // url_tag "1" asks for the chat-room URL. Without a token the refusal is toasted and the web
    // view loads nothing.
    UrlWebActivity chat = start(UrlWebActivity.class, web().putExtra("url_tag", "1"));
    assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    assertNull(page(chat).getUrl());
  }

  @Test
  public void fileChooserAsksCameraPermissionAndHandsBackFileOrPhoto() {
    ResolveInfo camera = new ResolveInfo();
    camera.activityInfo = new ActivityInfo();
    camera.activityInfo.packageName = "camera.app";
    camera.activityInfo.name = "camera.app.Capture";
    // A resolvable capture activity is registered so the chooser can offer a camera intent.
    shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    // MediaScanner is installed under MediaStore.AUTHORITY so the media-store call made when the
    // chooser starts gets an answer.
    org.robolectric.Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    UrlWebActivity web = start(UrlWebActivity.class, web().putExtra("url", server.baseUrl() + "/h5/chat.html"));
    Uri[][] got = new Uri[1][];

    ask(web, got);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    String[] asked = shadowOf(web).getLastRequestedPermission().requestedPermissions;
    assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.CAMERA));
    // The permissions are granted and onRequestPermissionsResult is called by hand; only then is
    // the chooser started.
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(asked);
    int[] granted = new int[asked.length];
    java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
    web.onRequestPermissionsResult(shadowOf(web).getLastRequestedPermission().requestCode, asked, granted);
    Intent chooser = next(web);
    Uri picked = Uri.parse("content://media/external/images/1");
    // A result carrying data hands exactly that Uri back as a one-element array.
    shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
    assertArrayEquals(new Uri[] {picked}, got[0]);

    // The permission is already granted, so this round starts the chooser without the dialog.
    ask(web, got);
    chooser = next(web);
    String photo = photoPath(chooser);
    // RESULT_OK with null data means a photo was taken, so the page gets the photo file's path.
    shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, null);
    assertEquals(photo, got[0][0].getPath());

    ask(web, got);
    chooser = next(web);
    photo = photoPath(chooser);
    // The photo file exists as soon as the chooser starts. A cancel must hand back null and delete
    // that file.
    assertTrue(new File(photo).exists());
    shadowOf(web).receiveResult(chooser, Activity.RESULT_CANCELED, null);
    assertNull("cancelled choice hands the page nothing", got[0]);
    assertFalse(new File(photo).exists());
  }

  /** The page's file input asks for an image, as the web view reports it to the app. */
  private static void ask(UrlWebActivity web, Uri[][] got) {
    android.webkit.WebView inner = page(web);
    // got[0] is preset to a non-null value, so a null afterwards proves the callback really ran
    // with null.
    got[0] = new Uri[] {Uri.EMPTY};
    // The callback stores whatever array it is given, and the parameters describe a single-file
    // image request with capture off and no Intent of its own.
    inner.getWebChromeClient().onShowFileChooser(inner, v -> got[0] = v, new WebChromeClient.FileChooserParams() {
      @Override public int getMode() { return MODE_OPEN; }
      @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
      @Override public boolean isCaptureEnabled() { return false; }
      @Override public CharSequence getTitle() { return null; }
      @Override public String getFilenameHint() { return null; }
      @Override public Intent createIntent() { return null; }
    });
    settle();
  }

  private static String photoPath(Intent chooser) {
    // The first initial intent's PhotoPath is a "file:" URI string, and the scheme prefix is cut
    // off to leave a plain file path.
    return ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getStringExtra("PhotoPath").substring("file:".length());
  }

  /** The phone's media store, which scans the camera's output file when the chooser is started. */
  public static class MediaScanner extends ContentProvider {
    /**
     * Every call returns the same EXTRA_STREAM Uri. The provider's other operations return null or
     * 0.
     */
    @Override public Bundle call(String method, String arg, Bundle extras) {
      Bundle out = new Bundle();
      out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/9"));
      return out;
    }
    /**
     * Returning true reports the provider as loaded.
     */
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  private static Intent web() {
    return new Intent(app(), UrlWebActivity.class);
  }

  private static android.webkit.WebView page(UrlWebActivity web) {
    // The X5 view's getView result is cast to android.webkit.WebView so shadowOf can report its
    // URL and loaded data.
    return (android.webkit.WebView) ((WebView) web.findViewById(R.id.webview)).getView();
  }
}
