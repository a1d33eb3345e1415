/*
 * A single Robolectric test walks through the share screen, given a picture path in Key_path.
 * Creating the screen deletes the working folder, and each share button either sends the file Uri
 * to its app or reports that the app is missing. Restart finishes the screen. The test then checks
 * that a later save from the adjust screen still writes a file, so the folder must come back.
 */
package com.fenvedex.code.love.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.fenvedex.code.love.frame.util.MyUtilities;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

  @Test
  public void eachButtonSharesThePictureToItsAppAndTheWorkingFolderGoes() throws Exception {
    new MyUtilities(RuntimeEnvironment.getApplication());
    // A file is left in the working folder so the later check shows the folder goes even when it
    // is not empty.
    Pictures.file(new File(MyUtilities.dirPath), "Image_1.jpeg", 10, 10, Color.RED);
    // At 30 by 30, pixel (15, 15) lies at the picture's centre.
    String path = Pictures.file(Pictures.external("Smooth Camera"), "Image_9.jpg", 30, 30, Color.RED);
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.whatsapp";
    // Only the package targeted by the first share button is installed; the apps of the next two
    // buttons are absent.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
        new Intent().putExtra("Key_path", path)).setup().get();
    ImageView picture = activity.findViewById(R.id.ivShareImage);
    assertEquals(Color.RED, Pictures.bitmapOf(picture.getDrawable()).getPixel(15, 15));
    assertFalse(new File(MyUtilities.dirPath).exists());

    activity.findViewById(R.id.share_on_whatsapp).performClick();
    Intent whatsapp = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
    assertEquals("com.whatsapp", whatsapp.getPackage());
    assertEquals("image/*", whatsapp.getType());
    Uri picked = whatsapp.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals(Uri.fromFile(new File(path)), picked);
    // Reading the Uri back through the content resolver shows it points at the real red file, not
    // just at a matching string.
    Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(picked));
    assertEquals(Color.RED, shared.getPixel(15, 15));
    assertEquals(LauncherActivity.getAppCaption(activity), whatsapp.getStringExtra(Intent.EXTRA_TEXT));

    activity.findViewById(R.id.share_on_twitter).performClick();
    assertEquals("Twitter is not installed",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    activity.findViewById(R.id.share_on_instagram).performClick();
    assertEquals("Instagram is not installed",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    // A missing app gives only a dialog titled with that app's name, and no intent is queued.
    assertNull(shadowOf(activity).getNextStartedActivity());

    activity.findViewById(R.id.share_on_others).performClick();
    Intent others = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, others.getAction());
    // With no package set the system chooses the receiver, and the stream is the same file Uri.
    assertNull(others.getPackage());
    assertEquals(picked, others.getParcelableExtra(Intent.EXTRA_STREAM));

    activity.findViewById(R.id.share_restart).performClick();
    assertTrue(activity.isFinishing());

    // The next picture of the same run still saves into the working folder.
    GestureActivity.resizeBitmap = Pictures.solid(20, 20, Color.RED);
    // The adjust screen takes its picture from the static GestureActivity.resizeBitmap set above.
    // Its save button starts an intent whose data is the saved file's path.
    SmoothImageActivity next = Robolectric.setupActivity(SmoothImageActivity.class);
    next.findViewById(R.id.btnImageSave).performClick();
    assertTrue(new File(shadowOf(next).getNextStartedActivity().getDataString()).isFile());
  }
}
