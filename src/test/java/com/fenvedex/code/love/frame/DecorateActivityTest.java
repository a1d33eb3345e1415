/*
 * Robolectric tests of the decorate screen opened on a 100x100 solid PNG. They cover frames drawn
 * over the photo, effects that recolour it, stickers that drag, turn, scale and close, and Done,
 * which saves the composed picture and starts ShareActivity. Touches go through the activity's
 * dispatchTouchEvent in window coordinates, built by touch and placed with middleOf and fingersAt.
 * The main looper is idled after picks and drags so posted work has run before views are checked.
 */
package com.fenvedex.code.love.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvedex.code.love.frame.adapter.MyGallery;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DecorateActivityTest {

  /**
   * Each channel differs, so the negative (95, 155, 195) and the grey check below can tell the
   * effects apart.
   */
  static final int PHOTO = Color.rgb(160, 100, 60);
  private DecorateActivity activity;

  /**
   * Writes the photo to the cache directory and starts the activity with its path as the intent
   * data.
   */
  static DecorateActivity decorate() throws Exception {
    String path = Pictures.file(RuntimeEnvironment.getApplication().getCacheDir(), "Image_1.png",
        100, 100, PHOTO);
    return Robolectric.buildActivity(DecorateActivity.class,
        new Intent().setData(Uri.parse(path))).setup().get();
  }

  @Before
  public void open() throws Exception {
    activity = decorate();
  }

  /**
   * Opens a gallery with its button, checks it became visible, clicks the item at position and
   * runs pending main-looper work.
   */
  private void pick(int button, int gallery, int position) {
    activity.findViewById(button).performClick();
    MyGallery items = activity.findViewById(gallery);
    assertEquals(View.VISIBLE, items.getVisibility());
    items.performItemClick(null, position, position);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Bitmap shown() {
    return Pictures.draw(activity.findViewById(R.id.image_layout));
  }

  @Test
  public void framesGoOverThePhotoAndEffectsReplaceIt() {
    pick(R.id.btn_frame, R.id.open_frame_gallery, 1);
    Bitmap framed = shown();
    // Pixel (2, 2) must show the frame's colour within 2, while the middle still shows the photo.
    assertTrue(Pictures.near(0xFFFFB300, framed.getPixel(2, 2), 2));
    assertTrue(Pictures.near(PHOTO, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2), 2));

    pick(R.id.btn_efect, R.id.open_effect_gallery, 2);
    // Opening the effect gallery hides the frame gallery.
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.open_frame_gallery).getVisibility());
    int negative = shown().getPixel(framed.getWidth() / 2, framed.getHeight() / 2);
    // Effect 2 is the negative: 255 minus each of 160, 100 and 60 gives 95, 155, 195.
    assertTrue(Pictures.near(Color.rgb(95, 155, 195), negative, 2));
    pick(R.id.btn_efect, R.id.open_effect_gallery, 0);
    int grey = shown().getPixel(framed.getWidth() / 2, framed.getHeight() / 2);
    // Effect 0 removes saturation, so red equals blue; the effect button's background becomes the
    // selected drawable.
    assertEquals(Color.red(grey), Color.blue(grey));
    assertEquals(R.drawable.effect_selected,
        shadowOf(activity.findViewById(R.id.btn_efect).getBackground()).getCreatedFromResId());
  }

  /**
   * Builds a MotionEvent from x, y pairs, one pointer each with ids 0, 1, and so on.
   */
  static MotionEvent touch(int action, float... xy) {
    int count = xy.length / 2;
    MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
    for (int i = 0; i < count; i++) {
      properties[i] = new MotionEvent.PointerProperties();
      properties[i].id = i;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xy[2 * i];
      coords[i].y = xy[2 * i + 1];
    }
    // << binds tighter than |, so the last pointer's index, 1 for two fingers, goes into the
    // pointer-index bits that pointer-down and pointer-up read. Times, meta and button state,
    // device, edge flags, source and flags are 0; precisions are 1.
    return MotionEvent.obtain(0, 0, action | (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
        count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  /** Two fingers apart px across middle, the line from the second to the first at angle. */
  private static float[] fingersAt(float[] middle, double angle, float apart) {
    // With angle 0 and apart 80, the fingers sit 40 px right and left of the middle.
    float x = (float) (apart / 2 * Math.cos(Math.toRadians(angle)));
    float y = (float) (apart / 2 * Math.sin(Math.toRadians(angle)));
    return new float[] {middle[0] + x, middle[1] + y, middle[0] - x, middle[1] - y};
  }

  /** Both fingers down on the sticker, through the window as a device sends them. */
  private void twoDown(float[] fingers) {
    // A gesture starts with one finger down and adds the second by pointer-down.
    activity.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, fingers[0], fingers[1]));
    activity.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, fingers));
  }

  private void twoUp(float[] fingers) {
    // Lifts in reverse: the second finger by pointer-up, then the last one.
    activity.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, fingers));
    activity.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, fingers[0], fingers[1]));
  }

  /** The view's middle in window coordinates. */
  private static float[] middleOf(View view) {
    int[] at = new int[2];
    // Window coordinates match what the activity's dispatchTouchEvent receives, unlike the view's
    // own left and top.
    view.getLocationInWindow(at);
    return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
  }

  /** One finger down on the sticker's middle, moved by dx, dy and lifted, through the window. */
  private void drag(View sticker, int dx, int dy) {
    float[] middle = middleOf(sticker);
    float x = middle[0];
    float y = middle[1];
    activity.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
    activity.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + dx, y + dy));
    activity.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + dx, y + dy));
    // Lets posted layout or visibility changes run before the margins are read.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void stickersDragWithinThePhotoTurnScaleAndClose() {
    pick(R.id.btn_sticker, R.id.open_stiker_gallery, 0);
    RelativeLayout photo = activity.findViewById(R.id.image_layout);
    StickerContainer sticker = (StickerContainer) photo.getChildAt(photo.getChildCount() - 1);
    assertEquals(1, activity.iStickerList.size());
    assertTrue(sticker.getWidth() > 0);

    drag(sticker, 50, 30);
    // A drag shows the sticker's close button.
    assertEquals(View.VISIBLE, sticker.close.getVisibility());
    RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
    // The margins move by exactly the drag, so the sticker started at 0, 0.
    assertEquals(50, at.leftMargin);
    assertEquals(30, at.topMargin);
    // A drag far past the photo is clamped, not removed: the sticker stays in the list and ends at
    // the right and bottom edges.
    drag(sticker, 5000, 5000);
    assertEquals(1, activity.iStickerList.size());
    // The right limit comes from DecorateActivity.width, the bottom limit from the photo view's
    // height.
    assertEquals(DecorateActivity.width - sticker.getWidth(), at.leftMargin);
    assertEquals(photo.getHeight() - sticker.getHeight(), at.topMargin);
    drag(sticker, -5000, -5000);
    // Dragging far the other way stops at a left margin of 6 and a top margin of 0.
    assertEquals(6, at.leftMargin);
    assertEquals(0, at.topMargin);

    // Two fingers 80 px apart across the sticker's middle turn in 5° steps to 60° and hold: the
    // sticker follows them and stays. Spread at the same angle, the scale is the pinch's factor.
    float[] middle = middleOf(sticker);
    // Angle 0 puts the first finger right of the middle and the second left of it.
    twoDown(fingersAt(middle, 0, 80));
    for (int angle = 5; angle <= 60; angle += 5) {
      activity.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, fingersAt(middle, angle, 80)));
    }
    for (int held = 0; held < 5; held++) {
      activity.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, fingersAt(middle, 60, 80)));
      // Each held move at the same angle keeps the rotation at 60 within 1 degree, so it does not
      // drift.
      assertEquals(60, sticker.getRotation(), 1);
    }
    activity.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, fingersAt(middle, 60, 200)));
    // Spreading from 80 to 200 to 300 px at an unchanged angle scales the sticker up and leaves
    // its rotation.
    activity.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, fingersAt(middle, 60, 300)));
    assertEquals(60, sticker.getRotation(), 1);
    assertTrue(sticker.getScaleX() > 1);
    // The sticker's scaleX must equal the listener's static scale factor.
    assertEquals(MyCustomTouchListner.mScaleFactor, sticker.getScaleX(), 0.001f);
    twoUp(fingersAt(middle, 60, 300));

    // A second turn in 7.5° steps, from -175° round to 170°, goes past 360° and follows the fingers.
    twoDown(fingersAt(middle, -175, 80));
    // 46 steps of 7.5 degrees turn the fingers 345 degrees, from -175 to 170.
    for (int step = 1; step <= 46; step++) {
      activity.dispatchTouchEvent(
          touch(MotionEvent.ACTION_MOVE, fingersAt(middle, -175 + 7.5 * step, 80)));
    }
    // Added to the 60 degrees already held, 345 makes 405; IEEEremainder wraps the difference into
    // -180..180, so a rotation of 405 or 45 both pass within 1 degree.
    assertEquals(0, Math.IEEEremainder(sticker.getRotation() - 60 - 345, 360), 1);
    twoUp(fingersAt(middle, 170, 80));

    // Tapping the photo hides the close button again.
    photo.performClick();
    assertEquals(View.INVISIBLE, sticker.close.getVisibility());
    // The close button removes the sticker from the photo and from iStickerList.
    sticker.close.performClick();
    assertEquals(null, sticker.getParent());
    assertEquals(0, activity.iStickerList.size());
  }

  @Test
  public void doneSavesTheDecoratedPhotoAndOpensSharing() {
    pick(R.id.btn_frame, R.id.open_frame_gallery, 0);
    pick(R.id.btn_sticker, R.id.open_stiker_gallery, 1);
    activity.findViewById(R.id.btn_done).performClick();

    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
    // The saved file's path arrives as the Key_path string extra.
    File saved = new File(share.getStringExtra("Key_path"));
    assertEquals(Pictures.external("Smooth Camera"), saved.getParentFile());
    Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
    View photo = activity.findViewById(R.id.image_layout);
    // The picture is saved at the photo view's size.
    assertEquals(photo.getWidth(), picture.getWidth());
    assertEquals(photo.getHeight(), picture.getHeight());
    // A pixel near the bottom-left corner and one at (30, 30) are checked against expected
    // colours, and the middle against the photo, each within 12.
    assertTrue(Pictures.near(0xFFE91E63, picture.getPixel(3, picture.getHeight() - 3), 12));
    assertTrue(Pictures.near(0xFF3F51B5, picture.getPixel(30, 30), 12));
    assertTrue(Pictures.near(PHOTO, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2), 12));
    // The decorate screen finishes after handing over to sharing.
    assertTrue(activity.isFinishing());
  }
}
