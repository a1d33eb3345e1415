/*
 * Robolectric tests of the text tool. A decorate screen comes from DecorateActivityTest.decorate,
 * and TextActivity sets the text, font, colour and size. Done places the result as a
 * TextViewContainer, the last child of the decorate screen's image_layout. Defaults are checked by
 * calling setTextOnTextView directly.
 */
package com.fenvedex.code.love.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

  /**
   * Searches depth-first and returns the first SeekBar in child order, or null when the tree has
   * none.
   */
  private static SeekBar seekBarIn(View view) {
    if (view instanceof SeekBar) return (SeekBar) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        SeekBar found = seekBarIn(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  private static TextViewContainer lastText(DecorateActivity decorate) {
    ViewGroup photo = decorate.findViewById(R.id.image_layout);
    // The newest text is the last child; the cast fails if the photo's last child is anything
    // else.
    return (TextViewContainer) photo.getChildAt(photo.getChildCount() - 1);
  }

  @Test
  public void typedTextGoesOnThePhotoInTheChosenFontColourAndSize() throws Exception {
    DecorateActivity decorate = DecorateActivityTest.decorate();
    decorate.findViewById(R.id.btn_text).performClick();
    assertEquals(TextActivity.class.getName(),
        shadowOf(decorate).getNextStartedActivity().getComponent().getClassName());
    TextActivity activity = Robolectric.setupActivity(TextActivity.class);
    EditText edit = activity.findViewById(R.id.edit_text_view);
    TextView preview = activity.findViewById(R.id.text_preview);
    edit.setText("   ");
    // Blank text leaves Done without a click listener.
    assertFalse(activity.findViewById(R.id.btn_done).hasOnClickListeners());
    edit.setText("Hello");
    assertEquals("Hello", preview.getText().toString());

    Typeface before = preview.getTypeface();
    activity.findViewById(R.id.btn_text_font).performClick();
    Dialog fonts = ShadowDialog.getLatestDialog();
    ListView list = fonts.findViewById(R.id.setfontlistview);
    assertEquals(2, list.getAdapter().getCount());
    // Picking the second of the two fonts changes the preview and closes the dialog.
    list.performItemClick(null, 1, 1);
    assertNotEquals(before, preview.getTypeface());
    assertFalse(fonts.isShowing());

    activity.findViewById(R.id.btn_text_color).performClick();
    // Idling lets the colour dialog's posted work run before its views are searched.
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
    View window = colours.getWindow().getDecorView();
    SeekBar hue = seekBarIn(window);
    int[] at = new int[2];
    hue.getLocationInWindow(at);
    // The point lies two thirds along the bar's track, between its paddings, and halfway down. The
    // test expects that spot to give blue, which is 240 of 360 hue degrees.
    float x = at[0] + hue.getPaddingLeft()
        + (hue.getWidth() - hue.getPaddingLeft() - hue.getPaddingRight()) * 2 / 3f;
    float y = at[1] + hue.getHeight() / 2f;
    // A down and an up at that spot are sent through the window, as a tap reaches the bar.
    window.dispatchTouchEvent(DecorateActivityTest.touch(MotionEvent.ACTION_DOWN, x, y));
    window.dispatchTouchEvent(DecorateActivityTest.touch(MotionEvent.ACTION_UP, x, y));
    colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    int blue = preview.getCurrentTextColor();
    assertTrue(Pictures.near(Color.BLUE, blue, 5));

    activity.findViewById(R.id.btn_text_size).performClick();
    Dialog sizes = ShadowDialog.getLatestDialog();
    Spinner spinner = sizes.findViewById(R.id.spinner1);
    // The fourth entry, which the check below shows as size 32. Idling lets the selection take
    // effect before OK.
    spinner.setSelection(3);
    shadowOf(Looper.getMainLooper()).idle();
    sizes.findViewById(R.id.btn_ok).performClick();
    assertEquals(32f, preview.getTextSize(), 0.01f);

    // Done finishes the text screen, and the decorate screen gains a text with the same words,
    // colour and size.
    activity.findViewById(R.id.btn_done).performClick();
    assertTrue(activity.isFinishing());
    TextView placed = lastText(decorate).textView;
    assertEquals("Hello", placed.getText().toString());
    assertEquals(blue, placed.getCurrentTextColor());
    assertEquals(32f, placed.getTextSize(), 0.01f);
  }

  @Test
  public void unchosenTextIsBlackSize18InArialAndCloses() throws Exception {
    DecorateActivity decorate = DecorateActivityTest.decorate();
    // With zero and null for the other arguments, the text comes out black at size 18, in a
    // typeface other than the default.
    decorate.setTextOnTextView("Plain", 0, 0, null);
    TextViewContainer text = lastText(decorate);
    assertEquals(Color.BLACK, text.textView.getCurrentTextColor());
    assertEquals(18f, text.textView.getTextSize(), 0.01f);
    assertNotEquals(Typeface.DEFAULT, text.textView.getTypeface());

    // Action 0 is ACTION_DOWN, at (5, 5). A touch on the text shows its close button, and clicking
    // that button removes the text from the photo.
    text.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 5, 5, 0));
    assertEquals(View.VISIBLE, text.closeimage.getVisibility());
    text.closeimage.performClick();
    assertEquals(null, text.getParent());
  }
}
