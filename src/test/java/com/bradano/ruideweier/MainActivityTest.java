/*
 * Checks app start-up and tab switching in MainActivity. The first test starts whatever class the
 * launcher Intent names and confirms the Application type. It then dismisses the privacy dialog
 * that consentDialog finds, checks that FIRST is stored as false, and clicks the tab layouts to
 * see which tagged fragment is visible. The second test recreates the activity with the Mine tab
 * selected and checks that the home fragment is not duplicated and that only it is visible.
 */
package com.bradano.ruideweier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import com.bradano.ruideweier.activity.MainActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J0: the app starts through its Application and launcher, asks for consent once, and switches tabs. */
public class MainActivityTest extends AppTest {
  @Test
  public void startsWithConsentDialogAndSwitchesTabs() throws Exception {
    Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    // asSubclass throws ClassCastException when the launcher class is not a MainActivity, so a
    // wrong launcher fails here.
    MainActivity main = (MainActivity) start(Class.forName(launch.getComponent().getClassName())
        .asSubclass(MainActivity.class), launch);
    assertTrue(app() instanceof RuiderweierApplication);

    Dialog consent = consentDialog();
    assertNotNull("first start shows the privacy consent", consent);
    // Clicking tv_hint_2 must both close the dialog and write FIRST=false into the Sysini1
    // preferences, so the consent is not asked again.
    consent.findViewById(R.id.tv_hint_2).performClick();
    assertFalse(consent.isShowing());
    assertFalse(main.getSharedPreferences("Sysini1", 0).getBoolean("FIRST", true));

    FragmentManager fm = main.getSupportFragmentManager();
    assertTrue(fm.findFragmentByTag("home1").isVisible());
    // Each tab click is followed by settle() before visibility is read; layout_main_2 maps to
    // home4, layout_main_5 to home5 and layout_main_1 to home1.
    main.findViewById(R.id.layout_main_2).performClick();
    settle();
    assertTrue(fm.findFragmentByTag("home4").isVisible());
    assertFalse(fm.findFragmentByTag("home1").isVisible());
    main.findViewById(R.id.layout_main_5).performClick();
    settle();
    assertTrue(fm.findFragmentByTag("home5").isVisible());
    main.findViewById(R.id.layout_main_1).performClick();
    settle();
    assertTrue(fm.findFragmentByTag("home1").isVisible());
    assertFalse(fm.findFragmentByTag("home5").isVisible());
    // The selected tab is persisted through ShareUtil under MainActivityTag; after returning to
    // the home tab it reads "1".
    assertEquals("1", new com.bradano.common.utils.ShareUtil(main).GetContent("MainActivityTag"));
  }

  @Test
  public void recreatedMainKeepsOneFragmentPerTab() {
    org.robolectric.android.controller.ActivityController<MainActivity> control =
        org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
    settle();
    control.get().findViewById(R.id.layout_main_5).performClick();
    settle();
    // recreate() goes through save and restore, where fragments restored by the FragmentManager
    // could sit beside newly added ones; counting tags catches a second home1.
    control.recreate();
    settle();
    FragmentManager fm = control.get().getSupportFragmentManager();
    long homes = fm.getFragments().stream().filter(f -> "home1".equals(f.getTag())).count();
    assertEquals("the home tab is not added twice", 1, homes);
    assertTrue(fm.findFragmentByTag("home1").isVisible());
    assertFalse("the restored Mine tab is hidden", fm.findFragmentByTag("home5").isVisible());
  }

  /**
   * Finds the dialog by its text rather than its class: it is the first showing dialog whose view
   * tree contains the privacy tips string. Returns null when no such dialog is showing.
   */
  static Dialog consentDialog() {
    String tips = app().getString(R.string.txt_privacy_tips_1);
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(tips)) return d;
    }
    return null;
  }
}
