/*
 * Robolectric tests of sharing. An installed target gets an image send aimed at its package, a
 * missing one brings up the install dialog, and a null image sends text only. Several apps
 * matching an untargeted send get a chooser, and the example activity picks an image and shares it
 * later. Each started intent is read back from the activity's shadow in the order it was started.
 */
package com.android.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sharing.example.ExampleActivity;
import com.fenvedex.code.love.frame.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

  /**
   * JUnit makes a new instance for each test, so intents started in one test never reach another.
   */
  private final Activity activity = Robolectric.setupActivity(Activity.class);
  private final Uri image = Uri.parse("file:///pictures/a.jpg");

  /**
   * Pops the next started intent, or null when none is left, so each call consumes one.
   */
  private Intent started() {
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void shareGoesToTheOptionsAppOrAsksToInstallIt() {
    PackageInfo whatsapp = new PackageInfo();
    whatsapp.packageName = ShareOption.WhatsApp.pkgName;
    // Only WhatsApp is registered as installed, so Instagram below takes the install path.
    shadowOf(activity.getPackageManager()).installPackage(whatsapp);
    ShareApp app = new ShareApp(activity);
    app.setOption(ShareOption.WhatsApp);
    app.shareImage(image);
    Intent sent = started();
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    assertEquals("image/*", sent.getType());
    assertEquals("com.whatsapp", sent.getPackage());
    assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    assertEquals(LauncherActivity.getAppCaption(activity), sent.getStringExtra(Intent.EXTRA_TEXT));

    // A null image makes the listener share text: plain type and no stream extra.
    new ShareAppListener(activity, null, ShareOption.WhatsApp).onClick(null);
    Intent text = started();
    assertEquals("text/plain", text.getType());
    assertFalse(text.hasExtra(Intent.EXTRA_STREAM));
    assertEquals(LauncherActivity.getAppCaption(activity), text.getStringExtra(Intent.EXTRA_TEXT));

    app.setOption(ShareOption.Instagram);
    app.shareImage(image);
    // A missing app starts nothing and shows a dialog instead.
    assertNull(started());
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Drains posted main-looper work before the store intent is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("market://details?id=com.instagram.android", started().getDataString());
  }

  @Test
  public void severalMatchingAppsGetAChooser() {
    for (String pkg : new String[] {"one.app", "two.app"}) {
      ResolveInfo info = new ResolveInfo();
      info.activityInfo = new ActivityInfo();
      info.activityInfo.packageName = pkg;
      info.activityInfo.name = pkg + ".Share";
      // Both resolvers answer an image send with no package, so there are two choices.
      shadowOf(activity.getPackageManager())
          .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), info);
    }
    ShareApp app = new ShareApp(activity);
    app.setOption(ShareOption.Others);
    app.shareImage(image);
    Intent chooser = started();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    // Others has a null package, so the wrapped send is bound to no app.
    assertNull(sent.getPackage());
    assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
  }

  @Test
  public void exampleLoadsKeepsAndSharesAnImage() throws Exception {
    ExampleActivity example = Robolectric.setupActivity(ExampleActivity.class);
    Menu menu = new RoboMenu(example);
    example.onCreateOptionsMenu(menu);
    // The test takes an option's menu id as its ordinal plus 2: Others is ordinal 3, so id 5,
    // while id 1 is the pick item.
    int others = ShareOption.Others.ordinal() + 2;
    example.onOptionsItemSelected(menu.findItem(others));
    // Sharing before any image is loaded only shows this toast.
    assertEquals("Please load images first, use menu button!", ShadowToast.getTextOfLatestToast());

    example.onOptionsItemSelected(menu.findItem(1));
    Intent pick = shadowOf(example).getNextStartedActivity();
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    assertEquals("image/*", pick.getType());
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "loaded.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Uri loaded = Uri.fromFile(file);
    // Delivers the written PNG as the pick's result.
    shadowOf(example).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(loaded));

    // A fresh activity still shows and shares the picked image, so the choice outlives the first
    // activity.
    ExampleActivity again = Robolectric.setupActivity(ExampleActivity.class);
    ViewGroup content = again.findViewById(android.R.id.content);
    assertTrue(((ImageView) content.getChildAt(0)).getDrawable() != null);
    again.onOptionsItemSelected(menu.findItem(others));
    Intent sent = shadowOf(again).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    assertEquals(loaded, sent.getParcelableExtra(Intent.EXTRA_STREAM));
  }
}
