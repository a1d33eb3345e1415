package com.fenvedex.code.love.frame.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The adjustments of SmoothImageActivity. Each returns a new bitmap and leaves the source as it
 * was.
 */
public class ImageProcess
{
	/**
	 * brightness -100..100 is added to each channel; contrast -1..1 scales the channels about
	 * their middle, -1 making all grey; saturation 0 and 1 keep the colours, -7..-1 take colour
	 * away down to grey at -7 and 3..9 add colour.
	 */
	public static Bitmap applyBCS(Bitmap src, float brightness, float contrast, float saturation)
	{
		ColorMatrix matrix = new ColorMatrix();
		if (saturation < 0)
			matrix.setSaturation(1 + saturation / 7);
		else if (saturation > 1)
			matrix.setSaturation(1 + (saturation - 1) / 8);
		float scale = 1 + contrast;
		float shift = brightness + 128 * (1 - scale);
		matrix.postConcat(new ColorMatrix(new float[] { scale, 0, 0, 0, shift, 0, scale, 0, 0,
				shift, 0, 0, scale, 0, shift, 0, 0, 0, 1, 0 }));
		return applyColorMatrix(src, matrix);
	}

	/**
	 * Turns the hue by degree degrees, keeping the luminance.
	 */
	public static Bitmap doTintFilter(Bitmap src, int degree)
	{
		float cos = (float) Math.cos(Math.toRadians(degree));
		float sin = (float) Math.sin(Math.toRadians(degree));
		float r = 0.213f, g = 0.715f, b = 0.072f;
		return applyColorMatrix(src, new ColorMatrix(new float[] {
				r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
				r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
				r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
				0, 0, 0, 1, 0 }));
	}

	public static Bitmap applyColorMatrix(Bitmap src, ColorMatrix matrix)
	{
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(out).drawBitmap(src, 0, 0, paint);
		return out;
	}
}
