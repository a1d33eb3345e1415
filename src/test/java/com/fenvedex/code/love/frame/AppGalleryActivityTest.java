/*
 * Robolectric tests of the gallery screen over the external Smooth Camera folder. With saved
 * pictures the gallery lists each file, the preview shows the first and a click previews another.
 * With an empty folder neither a preview drawable nor an adapter is set.
 */
package com.fenvedex.code.love.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppGalleryActivityTest {

  private static int preview(AppGalleryActivity activity) {
    ImageView preview = activity.findViewById(R.id.gallery_imageview);
    // (5, 5) lies inside each 40x40 solid test picture, so one pixel tells red from blue.
    return Pictures.bitmapOf(preview.getDrawable()).getPixel(5, 5);
  }

  @Test
  public void savedPicturesShowFirstOneAndAClickPreviewsAnother() throws Exception {
    File folder = Pictures.external("Smooth Camera");
    Pictures.file(folder, "Image_1.jpg", 40, 40, Color.RED);
    Pictures.file(folder, "Image_2.jpg", 40, 40, Color.BLUE);
    AppGalleryActivity activity = Robolectric.setupActivity(AppGalleryActivity.class);
    Gallery gallery = activity.findViewById(R.id.gallery);
    assertEquals(2, gallery.getAdapter().getCount());
    // The folder's listing order is not fixed, so the expected colours follow whichever file the
    // adapter puts first.
    boolean redFirst = ((String) gallery.getAdapter().getItem(0)).endsWith("Image_1.jpg");
    assertEquals(redFirst ? Color.RED : Color.BLUE, preview(activity));
    // Clicking position 1 must swap the preview to the other picture.
    gallery.performItemClick(null, 1, 1);
    assertEquals(redFirst ? Color.BLUE : Color.RED, preview(activity));
  }

  @Test
  public void anEmptyFolderLeavesThePreviewEmpty() {
    // The folder exists but holds no files.
    Pictures.external("Smooth Camera").mkdirs();
    AppGalleryActivity activity = Robolectric.setupActivity(AppGalleryActivity.class);
    assertNull(((ImageView) activity.findViewById(R.id.gallery_imageview)).getDrawable());
    assertNull(((Gallery) activity.findViewById(R.id.gallery)).getAdapter());
  }
}
