/*
 * Robolectric tests for the screen that lists saved images. Each test starts LauncherActivity
 * before ViewActivity. The first test saves a 10×10 red JPEG through LauncherActivity.mUtilities,
 * checks that it is listed, and checks that tapping it sends an ACTION_VIEW intent. The second
 * test saves nothing and expects a toast and the screen to close.
 */
package com.fenvedex.code.love.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;

import com.fenvedex.code.love.frame.util.MyUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {

  @Test
  public void theWorkingFolderIsListedAndATapOpensTheFile() {
    Robolectric.setupActivity(LauncherActivity.class);
    String name = LauncherActivity.mUtilities.incrementedFileName();
    // The file is saved under the incremented name with the "jpeg" format, which is why the list
    // entry and the intent below carry a ".jpeg" suffix and the "image/jpeg" type.
    LauncherActivity.mUtilities.saveBitmap(Pictures.solid(10, 10, Color.RED), name, "jpeg");

    ViewActivity activity = Robolectric.setupActivity(ViewActivity.class);
    ListView list = activity.findViewById(R.id.imageList);
    // The saved file is expected at position 1, not 0.
    assertEquals(name + ".jpeg", list.getAdapter().getItem(1));
    // Clicks position 1 with id 1 and no view.
    list.performItemClick(null, 1, 1);
    Intent open = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertEquals("file://" + MyUtilities.dirPath + name + ".jpeg", open.getDataString());
    assertEquals("image/jpeg", open.getType());
  }

  @Test
  public void anEmptyFolderToastsAndCloses() {
    Robolectric.setupActivity(LauncherActivity.class);
    ViewActivity activity = Robolectric.setupActivity(ViewActivity.class);
    // The toast text is matched word for word, so any change to the message breaks this test.
    assertEquals("There are no file on in this folder", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
  }
}
