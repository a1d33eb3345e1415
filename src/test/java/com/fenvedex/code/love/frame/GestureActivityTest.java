/*
 * Robolectric tests of the crop screen. It opens a photo given as a file or content URI and turns
 * it by its EXIF orientation; it shows a toast and finishes on a file it cannot read. On Next it
 * captures a screen-wide square into GestureActivity.resizeBitmap and starts SmoothImageActivity.
 * Its static sample-size helper, and the limits MyView keeps on scroll, fling and pinch, are
 * checked directly, with screenWidth and padding set by hand.
 */
package com.fenvedex.code.love.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {

  /** A 400x200 JPEG, red on the left half and blue on the right, with that EXIF orientation. */
  private static String photo(int orientation) throws Exception {
    Bitmap bitmap = Pictures.solid(400, 200, Color.RED);
    Paint blue = new Paint();
    blue.setColor(Color.BLUE);
    // The left half stays red; blue covers x from 200 to 400.
    new Canvas(bitmap).drawRect(200, 0, 400, 200, blue);
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    }
    // The orientation tag is written into the saved JPEG, so only the EXIF data differs between
    // cases.
    ExifInterface exif = new ExifInterface(file.getPath());
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
    exif.saveAttributes();
    return file.getPath();
  }

  private static GestureActivity crop(String path) {
    return Robolectric.buildActivity(GestureActivity.class,
        new Intent().setData(Uri.parse("file://" + path))).setup().get();
  }

  @Test
  public void nextCapturesTheSquareAndOpensTheAdjustScreen() throws Exception {
    GestureActivity activity = crop(photo(ExifInterface.ORIENTATION_NORMAL));
    activity.findViewById(R.id.ivNext).performClick();
    Bitmap square = GestureActivity.resizeBitmap;
    // The captured square is screenWidth on each side.
    assertEquals(GestureActivity.screenWidth, square.getWidth());
    assertEquals(GestureActivity.screenWidth, square.getHeight());
    // Zoomed so the photo's height fills the square, from its top-left limit: red on the left.
    assertTrue(Pictures.near(Color.RED, square.getPixel(20, square.getHeight() / 2), 40));
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(SmoothImageActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());

    activity = crop(photo(ExifInterface.ORIENTATION_NORMAL));
    activity.findViewById(R.id.ivCancel).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void exifOrientationTurnsThePhoto() throws Exception {
    // Each row gives the EXIF orientation, expected width, top-left colour and bottom-right
    // colour. A quarter turn makes the 400x200 photo 200 wide: 90 moves the red left half to the
    // top, 270 moves it to the bottom, and 180 swaps the halves.
    int[][] cases = {
      {ExifInterface.ORIENTATION_NORMAL, 400, Color.RED, Color.BLUE},
      {ExifInterface.ORIENTATION_ROTATE_90, 200, Color.RED, Color.BLUE},
      {ExifInterface.ORIENTATION_ROTATE_180, 400, Color.BLUE, Color.RED},
      {ExifInterface.ORIENTATION_ROTATE_270, 200, Color.BLUE, Color.RED},
    };
    for (int[] c : cases) {
      // rv.bmp holds the bitmap the activity decoded and turned.
      Bitmap shown = crop(photo(c[0])).rv.bmp;
      assertEquals(c[1], shown.getWidth());
      // The first corner is top-left, the second bottom-right.
      assertTrue(Pictures.near(c[2], shown.getPixel(5, 5), 40));
      assertTrue(Pictures.near(c[3], shown.getPixel(shown.getWidth() - 5, shown.getHeight() - 5), 40));
    }
  }

  @Test
  public void aPictureWhoseProviderGivesNoCursorOpensByItsUri() throws Exception {
    byte[] jpeg = Files.readAllBytes(Paths.get(photo(ExifInterface.ORIENTATION_NORMAL)));
    Uri cloud = Uri.parse("content://cloud/photo/7");
    // The resolver gives a stream for this URI but no cursor, so the activity has to open it by
    // stream.
    shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
        .registerInputStreamSupplier(cloud, () -> new ByteArrayInputStream(jpeg));
    GestureActivity activity = Robolectric.buildActivity(GestureActivity.class,
        new Intent().setData(cloud)).setup().get();
    // Width 400 shows the whole JPEG was decoded, and the activity stays open.
    assertEquals(400, activity.rv.bmp.getWidth());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void anUnreadableFileShowsAToastAndCloses() {
    // No file exists at this path.
    GestureActivity activity = crop("/no/such/photo.jpg");
    assertNotNull(ShadowToast.getLatestToast());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void sampleSizeFollowsTheShorterSide() {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.outWidth = 4000;
    options.outHeight = 3000;
    // 4000x3000 and 3000x4000 both give 2 for a 1620 square, so orientation does not matter;
    // 1000x900, below the request, gives 1.
    assertEquals(2, GestureActivity.calculateInSampleSize(options, 1620, 1620));
    options.outWidth = 3000;
    options.outHeight = 4000;
    assertEquals(2, GestureActivity.calculateInSampleSize(options, 1620, 1620));
    options.outWidth = 1000;
    options.outHeight = 900;
    assertEquals(1, GestureActivity.calculateInSampleSize(options, 1620, 1620));
  }

  /**
   * A detector with a fixed scale factor, so onScale gets an exact value; the view is its
   * listener.
   */
  private static ScaleGestureDetector pinch(MyView view, final float factor) {
    return new ScaleGestureDetector(RuntimeEnvironment.getApplication(), view) {
      @Override
      public float getScaleFactor() {
        return factor;
      }
    };
  }

  @Test
  public void myViewKeepsScrollAndZoomWithinItsLimits() {
    // Static fields of GestureActivity, set by hand before the view is built.
    GestureActivity.screenWidth = 300;
    GestureActivity.padding = 10;
    MyView view = new MyView(RuntimeEnvironment.getApplication());
    MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
    // With no bitmap yet, the view does not consume the touch.
    assertFalse(view.onTouchEvent(down));
    view.bmp = Pictures.solid(600, 300, Color.RED);
    view.setImageBitmap();
    assertEquals(1.5f, view.scaleFactor, 0.001f);

    view.onScroll(null, down, 1000, 1000);
    // Scrolling by 1000 stops at the lower limit: 300 / 1.5 = 200, minus 600, plus padding 10
    // gives -390 for x; 200 - 300 + 10 gives -90 for y.
    assertEquals(300 / 1.5f - 600 + 10, view.curX, 0.001f);
    assertEquals(300 / 1.5f - 300 + 10, view.curY, 0.001f);
    // A fast fling cannot push past the limits; the up event is stamped with the current time.
    view.onFling(null, MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0), 9000, 9000);
    assertTrue(view.curX <= -10 && view.curY <= -10);
    view.onScroll(null, down, -5000, -5000);
    // Scrolling back stops at minus the padding, -10, on both axes.
    assertEquals(-10, view.curX, 0.001f);
    assertEquals(-10, view.curY, 0.001f);

    view.onScroll(null, down, 1000, 1000);
    // A factor of 10 is capped at a zoom of 2, and the x limit becomes 300 / 2 - 600 + 10 = -440.
    view.onScale(pinch(view, 10));
    assertEquals(2f, view.scaleFactor, 0.001f);
    assertEquals(150 - 600 + 10, view.min_limit_x, 0.001f);
    // A factor of 0.01 stops at a zoom of 1.
    view.onScale(pinch(view, 0.01f));
    assertEquals(1f, view.scaleFactor, 0.001f);
    // At the least zoom the photo's height just fills the view: it is pinned vertically.
    assertEquals(-10, view.min_limit_y, 0.001f);
    assertEquals(-10, view.curY, 0.001f);
    // The x position, at its lower limit before, follows the new limit: 300 / 1 - 600 + 10 = -290.
    assertEquals(300 - 600 + 10, view.curX, 0.001f);
  }
}
