/*
 * Robolectric tests of the adjust screen. Each test puts a 40 by 40 solid picture in the static
 * GestureActivity.resizeBitmap before creating the activity, moves the seek bars and reads the
 * centre pixel of the shown drawable. Before, After and Reset switch between the original and the
 * adjusted pixels. Save writes the result into MyUtilities.dirPath and opens DecorateActivity, as
 * JPEG unless the PNG setting is checked.
 */
package com.fenvedex.code.love.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.fenvedex.code.love.frame.util.MyUtilities;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmoothImageActivityTest {

  /**
   * The channels lie far apart, so a change in brightness, contrast, saturation or hue each moves
   * the pixel visibly.
   */
  private static final int ORIGINAL = Color.rgb(160, 100, 60);
  private SmoothImageActivity activity;

  @Before
  public void adjust() {
    // Also called directly after the setting changes, giving a fresh bitmap and an activity that
    // reads the new setting.
    GestureActivity.resizeBitmap = Pictures.solid(40, 40, ORIGINAL);
    activity = Robolectric.setupActivity(SmoothImageActivity.class);
  }

  private int shown() {
    ImageView image = activity.findViewById(R.id.ivImage);
    return Pictures.bitmapOf(image.getDrawable()).getPixel(20, 20);
  }

  /** Moves a bar as the user's finger does: the bar itself, then its listener as from the user. */
  private int slide(int bar, int progress) {
    SeekBar seekBar = activity.findViewById(bar);
    seekBar.setProgress(progress);
    shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
    return shown();
  }

  private int selectedBackground(int id) {
    // The shadow records the resource id the background drawable came from, which tells selected
    // icons from plain ones.
    return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
  }

  @Test
  public void barsChangeThePixelsAndBeforeAfterResetSwitchBack() throws Exception {
    assertTrue(Pictures.near(ORIGINAL, shown(), 2));
    activity.findViewById(R.id.brightness_btn).performClick();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rlBrightRoot).getVisibility());
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.rlToneRoot).getVisibility());
    assertEquals(R.drawable.brightness_selected, selectedBackground(R.id.brightness_btn));
    assertEquals(R.drawable.contrast, selectedBackground(R.id.contrast_btn));
    activity.findViewById(R.id.saturation_btn).performClick();
    assertEquals(R.drawable.smoothness_selected, selectedBackground(R.id.saturation_btn));
    assertEquals(R.drawable.brightness, selectedBackground(R.id.brightness_btn));

    // Brightness 150 adds 50 to each channel, so 160, 100, 60 becomes 210, 150, 110.
    assertTrue(Pictures.near(Color.rgb(210, 150, 110), slide(R.id.sbBright, 150), 3));
    int brighter = shown();
    // Before shows the original and locks the bars and Save. After brings back the very same
    // adjusted pixel and unlocks them.
    activity.findViewById(R.id.btnImageBefore).performClick();
    assertTrue(Pictures.near(ORIGINAL, shown(), 2));
    assertFalse(activity.findViewById(R.id.sbBright).isEnabled());
    assertFalse(activity.findViewById(R.id.btnImageSave).isEnabled());
    activity.findViewById(R.id.btnImageAfter).performClick();
    assertEquals(brighter, shown());
    assertTrue(activity.findViewById(R.id.sbContrast).isEnabled());
    assertTrue(activity.findViewById(R.id.btnImageSave).isEnabled());

    slide(R.id.sbTone, 200);
    // Reset brings back the original pixel and hides the brightness panel.
    activity.findViewById(R.id.btnImageReset).performClick();
    assertTrue(Pictures.near(ORIGINAL, shown(), 2));
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.rlBrightRoot).getVisibility());
    // A tool and After unlock Save again, and the reset Detail bar leaves no turn behind.
    activity.findViewById(R.id.contrast_btn).performClick();
    activity.findViewById(R.id.btnImageAfter).performClick();
    // The tolerance of 6 per channel allows for JPEG loss.
    assertTrue(Pictures.near(ORIGINAL, BitmapFactory.decodeFile(saved()).getPixel(20, 20), 6));
  }

  @Test
  public void eachBarMapsItsRangeOntoTheEffect() {
    // Contrast: 0 flattens to grey, 200 doubles the distance from the middle.
    int flat = slide(R.id.sbContrast, 0);
    assertTrue(Pictures.near(Color.rgb(128, 128, 128), flat, 2));
    // Contrast 200 maps each channel c to 128 + 2 × (c − 128): 160 gives 192, 100 gives 72, and 60
    // gives −8, clipped to 0.
    assertTrue(Pictures.near(Color.rgb(192, 72, 0), slide(R.id.sbContrast, 200), 3));
    slide(R.id.sbContrast, 100);
    // Smoothness: the left end is grey, the centre the original, the right end more colourful.
    int grey = slide(R.id.sbSaturation, 0);
    assertEquals(Color.red(grey), Color.blue(grey), 2);
    assertTrue(Pictures.near(ORIGINAL, slide(R.id.sbSaturation, 7), 2));
    int vivid = slide(R.id.sbSaturation, 14);
    // The original's red minus blue is 100, so a gap over 120 shows saturation was raised.
    assertTrue(Color.red(vivid) - Color.blue(vivid) > 100 + 20);
    // Detail turns the hue: by 100 degrees the reddest channel is no longer red.
    int turned = slide(R.id.sbTone, 200);
    assertTrue(Color.green(turned) > Color.red(turned));
    // Detail 100 is the neutral middle and gives the original back.
    assertTrue(Pictures.near(ORIGINAL, slide(R.id.sbTone, 100), 3));
  }

  /**
   * Saving finishes this screen and hands the file path to DecorateActivity. dirPath must end with
   * a separator, since the parent plus a separator has to equal it.
   */
  private String saved() throws Exception {
    activity.findViewById(R.id.btnImageSave).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(DecorateActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
    String path = next.getDataString();
    assertEquals(MyUtilities.dirPath, new File(path).getParent() + File.separator);
    return path;
  }

  private static byte[] head(String path) throws Exception {
    byte[] bytes = new byte[4];
    try (FileInputStream in = new FileInputStream(path)) {
      // The file must hold at least four bytes for the signature checks.
      assertEquals(4, in.read(bytes));
    }
    return bytes;
  }

  @Test
  public void saveWritesJpegUnlessTheSettingAsksForPng() throws Exception {
    slide(R.id.sbBright, 150);
    String jpeg = saved();
    // FF D8 opens every JPEG file.
    assertEquals((byte) 0xFF, head(jpeg)[0]);
    assertEquals((byte) 0xD8, head(jpeg)[1]);
    assertTrue(Pictures.near(Color.rgb(210, 150, 110), BitmapFactory.decodeFile(jpeg).getPixel(20, 20), 6));

    SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
    CheckBoxPreference png = (CheckBoxPreference) settings.findPreference("setFormatPNG");
    assertFalse(png.isChecked());
    // Checking the box through the settings screen is what the next save reads.
    png.setChecked(true);

    adjust();
    String second = saved();
    assertNotEquals(jpeg, second);
    // The PNG signature's second byte is 'P'. Each save gets its own name, and earlier files are
    // kept.
    assertEquals('P', head(second)[1]);
    assertTrue(new File(jpeg).exists());
  }
}
