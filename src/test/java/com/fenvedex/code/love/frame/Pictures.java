package com.fenvedex.code.love.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Test pictures: solid bitmaps, files holding them, and the pixels a view shows. */
final class Pictures {

  static Bitmap solid(int width, int height, int color) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    return bitmap;
  }

  /** Writes a solid PNG (lossless, whatever the name says) and returns its path. */
  static String file(File dir, String name, int width, int height, int color) throws Exception {
    dir.mkdirs();
    File file = new File(dir, name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      solid(width, height, color).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file.getAbsolutePath();
  }

  static File external(String folder) {
    return new File(Environment.getExternalStorageDirectory(), folder);
  }

  static Bitmap bitmapOf(Drawable drawable) {
    return ((BitmapDrawable) drawable).getBitmap();
  }

  /** What the view draws, background and children included. */
  static Bitmap draw(View view) {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  static boolean near(int expected, int actual, int tolerance) {
    return Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
        && Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance;
  }

  private Pictures() {
  }
}
