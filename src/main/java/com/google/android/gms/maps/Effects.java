/*
 * Builds a colour matrix for the chosen position and draws the source through it into a new
 * bitmap.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.fenvedex.code.love.frame.util.ImageProcess;

/**
 * The editor's effects, one per R.array.thum_background entry and in that order: grey, sepia and
 * negative.
 */
public class Effects {

	public static Bitmap apply(int position, Bitmap source) {
		ColorMatrix matrix = new ColorMatrix();
		switch (position) {
		case 0:
			matrix.setSaturation(0);
			break;
		case 1:
			matrix.setSaturation(0);
			// Grey first, then red +40, green +20, blue -20: a grey of 100 becomes 140, 120, 80.
			matrix.postConcat(new ColorMatrix(new float[] { 1, 0, 0, 0, 40, 0, 1, 0, 0, 20, 0, 0,
					1, 0, -20, 0, 0, 0, 1, 0 }));
			break;
		// Any other position inverts: each channel becomes 255 minus itself, so 160 gives 95.
		default:
			matrix.set(new float[] { -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0,
					0, 1, 0 });
			break;
		}
		return ImageProcess.applyColorMatrix(source, matrix);
	}
}
