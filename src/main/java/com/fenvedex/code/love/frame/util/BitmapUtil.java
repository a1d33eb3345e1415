/*
 * Decodes image files at a reduced sample size and writes bitmaps to files, logging and returning
 * false when a write fails.
 */
package com.fenvedex.code.love.frame.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.fenvedex.code.love.frame.GestureActivity;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil
{
	/**
	 * Reads the bounds first, then decodes with the sample size GestureActivity uses. Null when
	 * the file can't be decoded.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With bounds only, the first decode fills outWidth and outHeight and returns no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = GestureActivity.calculateInSampleSize(options, reqWidth, reqHeight);
		// Must be cleared, or the second decode would also return no pixels.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static boolean saveBitmapToFile(Bitmap bitmap, String path)
	{
		return saveBitmapToFile(bitmap, path, Bitmap.CompressFormat.JPEG);
	}

	static boolean saveBitmapToFile(Bitmap bitmap, String path, Bitmap.CompressFormat format)
	{
		try
		{
			FileOutputStream out = new FileOutputStream(path);
			try
			{
				return bitmap.compress(format, 100, out);
			} finally
			{
				// Runs even when compress throws; an IOException from close is caught below as a
				// failed save.
				out.close();
			}
		} catch (IOException e)
		{
			Log.e(MyUtilities.log, "could not save " + path, e);
			return false;
		}
	}
}
