/*
 * Robolectric tests of the home screen. Launching it makes the working folder and a banner ad
 * view, and its buttons start the pick, gallery and settings screens. Its alert dialogs lead to
 * store pages or close. Each dialog step goes through answer, which requires the dialog to be
 * showing and runs queued main-looper work after the click.
 */
package com.fenvedex.code.love.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.fenvedex.code.love.frame.util.MyUtilities;
import com.google.android.gms.ads.AdView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

  private static final String MARKET_SEARCH = "market://search?q=pub:Sample+Studio";

  private LauncherActivity launch() {
    return Robolectric.setupActivity(LauncherActivity.class);
  }

  /**
   * Returns the intent the click started, or null if it started none.
   */
  private Intent clicked(LauncherActivity activity, int id) {
    activity.findViewById(id).performClick();
    return shadowOf(activity).getNextStartedActivity();
  }

  private void answer(int button) {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    dialog.getButton(button).performClick();
    // Idling the main looper runs work the click posted, such as a dismiss or a started activity,
    // before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void homeMakesTheFolderOpensEachScreenAndAsksForARating() {
    LauncherActivity activity = launch();
    // Setting up the activity alone creates MyUtilities.dirPath as a directory.
    assertTrue(new File(MyUtilities.dirPath).isDirectory());
    ViewGroup banner = activity.findViewById(R.id.admob_banner_rl);
    assertTrue(banner.getChildAt(0) instanceof AdView);

    assertEquals(ImagePickActivity.class.getName(),
        clicked(activity, R.id.launcher_appstart).getComponent().getClassName());
    assertEquals(AppGalleryActivity.class.getName(),
        clicked(activity, R.id.launcher_appgallery).getComponent().getClassName());
    assertEquals(SettingActivity.class.getName(),
        clicked(activity, R.id.launcher_appsetting).getComponent().getClassName());

    // After the three screens have been opened a dialog is showing, and its negative button opens
    // the app's store details page.
    answer(DialogInterface.BUTTON_NEGATIVE);
    Intent rate = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, rate.getAction());
    assertEquals("market://details?id=com.fenvedex.code.love.frame", rate.getDataString());

    // A fresh launch shows the dialog again, and its positive button only closes it.
    launch();
    answer(DialogInterface.BUTTON_POSITIVE);
    assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
  }

  @Test
  public void backAsksAboutMoreAppsAndShareSendsTheCaption() {
    LauncherActivity activity = launch();
    // Back brings up a dialog instead of leaving. Its negative button opens the publisher search
    // and keeps the activity, and its positive button finishes it.
    activity.onBackPressed();
    assertEquals("would like to try more app ?",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    answer(DialogInterface.BUTTON_NEGATIVE);
    assertEquals(MARKET_SEARCH, shadowOf(activity).getNextStartedActivity().getDataString());
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    answer(DialogInterface.BUTTON_POSITIVE);
    assertTrue(activity.isFinishing());

    activity = launch();
    Intent chooser = clicked(activity, R.id.launcher_appshare);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    String caption = share.getStringExtra(Intent.EXTRA_TEXT);
    // The shared text is exactly getAppCaption's result: the app name on the first line, then a
    // link to the app's store details.
    assertEquals(LauncherActivity.getAppCaption(activity), caption);
    assertTrue(caption.startsWith("Photo Frame\n"));
    assertTrue(caption.contains("details?id=com.fenvedex.code.love.frame"));
    assertEquals(MARKET_SEARCH, clicked(activity, R.id.launcher_moreapps).getDataString());
  }
}
