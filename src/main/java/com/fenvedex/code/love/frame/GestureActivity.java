/*
 * Shows the picture whose Uri arrives as Intent data inside a square area, turned upright, and on
 * Next captures that area as a bitmap for SmoothImageActivity. setImageView reads the rotation,
 * using the MediaStore column for content Uris and EXIF for file Uris. It decodes a downsampled
 * copy in two passes, rotates it if needed and hands it to MyView inside the resize_View layout.
 * The capture travels through the static resizeBitmap, not the Intent. Screen size and padding are
 * static and set in onCreate.
 */
package com.fenvedex.code.love.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvedex.code.app.Banner;

import java.io.IOException;
import java.io.InputStream;

public class GestureActivity extends Activity implements View.OnClickListener
{

	MyView rv;
	/**
	 * Carries the captured picture to SmoothImageActivity, which is started without extras.
	 */
	static Bitmap resizeBitmap;
	Bitmap tempBitmap, fbBitmap;
	Banner myBanner;

	static int screenWidth, screenHeight, padding;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_picresize);
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		findViewById(R.id.ivNext).setOnClickListener(this);
		findViewById(R.id.ivCancel).setOnClickListener(this);

		// Worked value: a 720-pixel-wide screen gives (720 + 260) * 1.2 / 180 = 6.53, which
		// truncates to 6.
		padding = (int) ((screenWidth + 260) * 1.2F / 180.0F);

		Uri uri = getIntent().getData();
		
		// Without a Uri nothing is shown and rv stays null, so Next captures nothing.
		if (uri != null)
		{
			try
			{
				// Any exception while loading the picture shows a toast and closes the screen.
				setImageView(uri);
			} catch (Exception exception)
			{
				Toast.makeText(this, "Some  Problem Occured!! Please try again",
						Toast.LENGTH_LONG).show();
				finish();
			}
		}
		adMobAdd();
	}

	public void adMobAdd()
	{

		myBanner = new Banner(this, R.string.addmob_banner_id,
				R.id.admob_banner_rl);

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		myBanner.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		myBanner.resume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		myBanner.destroy();

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.ivCancel:
			finish();
			break;

		case R.id.ivNext:
			

			if (rv != null)
			{
				// Captures what MyView currently shows, and the static field carries it to the
				// next screen.
				resizeBitmap = getBitmapFromView(rv);

				if (resizeBitmap != null)
				{
					startActivity(new Intent(GestureActivity.this,
							SmoothImageActivity.class));
					finish();

				}
			}

			// The source bitmaps are recycled only after the capture, which is a separate bitmap,
			// has been drawn.
			if (fbBitmap != null)
				fbBitmap.recycle();

			if (tempBitmap != null)
				tempBitmap.recycle();

			break;

		}

	}
	

	/**
	 * Converts dp to whole pixels for the current density. For example, 10 dp at density 2.0 is 20
	 * px, with any fraction truncated by the cast.
	 */
	int getPixel(float dp)
	{
		Resources r = getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, r.getDisplayMetrics());

	}

	private void setImageView(Uri uri)
	{
		rv = new MyView(getApplicationContext());

		int orientation = (int) checckRotationForImage(this, uri);

		// Asks for at least 1.5 times the screen width on both sides, for example 1080 x 1080 on a
		// 720-pixel screen.
		tempBitmap = decodeBitmap(uri, screenWidth + (screenWidth / 2),
				screenWidth + (screenWidth / 2));

		// null here means opening or decoding the stream failed, so the screen closes.
		if (tempBitmap == null)
		{
			Toast.makeText(this,
					"Camera could not take the picture.Please try again!!", Toast.LENGTH_LONG)
					.show();
			System.gc();
			finish();
			return;
		}

		RelativeLayout relative = (RelativeLayout) findViewById(R.id.resize_View);

		relative.removeAllViews();

		// The container becomes a square of screen width minus 10 dp. At 720 px and density 2.0
		// that is 700 x 700 px, placed 5 dp below the top and centred horizontally.
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				screenWidth - getPixel(10.0F), screenWidth - getPixel(10.0F));

		layoutParams1.topMargin = getPixel(5.0F);

		layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);

		relative.setLayoutParams(layoutParams1);

		relative.addView(rv);

		// For file Uris orientation is 0, 90, 180 or 270. For content Uris it is whatever the
		// orientation column holds.
		if (orientation != 0f)
		{
			Bitmap newtempBitmap = rotate(tempBitmap, orientation);
			// rotate already recycles its input when it makes a new bitmap. The reference is then
			// cleared so the Next handler skips it.
			tempBitmap.recycle();
			tempBitmap = null;
			rv.bmp = newtempBitmap;
			// Only the rotated bitmap is shown with FIT_XY.
			rv.setScaleType(ImageView.ScaleType.FIT_XY);
			rv.setImageBitmap();
		} else
		{

			rv.bmp = tempBitmap;
			rv.setImageBitmap();
		}

	}

	private final Bitmap decodeBitmap(Uri uri, int requiredWidth,
			int requiredHeight)
	{

		BitmapFactory.Options bitmapOptions = null;

		Bitmap photo = null;

		bitmapOptions = new BitmapFactory.Options();

		// The first pass fills only outWidth and outHeight, without allocating pixels.
		bitmapOptions.inJustDecodeBounds = true;

		try
		{
			InputStream input = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(input, null, bitmapOptions);
			input.close();

			// Calculate Sample Size
			bitmapOptions.inSampleSize = calculateInSampleSize(bitmapOptions,
					requiredWidth, requiredHeight);

			bitmapOptions.inJustDecodeBounds = false;

			// The bounds pass consumed the first stream, so a new one is opened for the real
			// decode.
			InputStream in = this.getContentResolver().openInputStream(uri);
			photo = BitmapFactory.decodeStream(in, null, bitmapOptions);
			in.close();

		} catch (IOException e)
		{

			// On any IOException, including a missing file, photo stays null and the caller
			// handles it.
			Toast.makeText(
					getApplicationContext(),
					"The file doesnot exist on phone. Please download it and then try",
					Toast.LENGTH_SHORT).show();
		}

		return photo;

	}

	/**
	 * Takes the sample size from the shorter side only. A 4000 x 3000 picture with 1080 x 1080
	 * required gives round(3000 / 1080) = 3, and pictures within both bounds get 1. A very wide
	 * picture such as 2000 x 500 gives round(500 / 1080) = 0, which the decoder treats as 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
			int reqHeight)
	{

		final int height = options.outHeight;

		final int width = options.outWidth;

		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth)
		{

			if (width > height)
			{

				inSampleSize = Math.round((float) height / (float) reqHeight);

			} else
			{

				inSampleSize = Math.round((float) width / (float) reqWidth);

			}

		}

		return inSampleSize;

	}

	Bitmap getBitmapFromView(View view)
	{
		// Forces the view to exactly the width and height in its layout params, lays it out at the
		// origin and draws it into an RGB_565 bitmap. That format has no alpha, so transparent
		// areas come out black.
		view.measure(
				View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().width,
						View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().height,
						View.MeasureSpec.EXACTLY));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(returnedBitmap);
		view.draw(canvas);
		return returnedBitmap;
	};

	private Bitmap rotate(Bitmap b, int degrees)
	{
		// Returns the input unchanged for 0 degrees or a null bitmap.
		if (degrees != 0 && b != null)
		{
			Matrix m = new Matrix();
			// Rotates about the centre. createBitmap sizes the result to the rotated bounds, so 90
			// and 270 swap width and height.
			m.setRotate(degrees, (float) b.getWidth() / 2,
					(float) b.getHeight() / 2);
			try
			{
				Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
						b.getHeight(), m, true);

				// createBitmap may return the same object, so the input is recycled only when a
				// new bitmap was made.
				if (b != b2)
				{
					b.recycle();
					b = b2;
				}
			} catch (OutOfMemoryError ex)
			{
				throw ex;
			}
		}
		return b;
	}

	private float checckRotationForImage(Context context, Uri photoUri)
	{
		float rotate = 0;

		// Schemes other than content and file leave the rotation at 0.
		if (photoUri.getScheme().equals("content"))
		{
			String[] projection =
			{ MediaStore.Images.ImageColumns.ORIENTATION };
			Cursor c = context.getContentResolver().query(photoUri, projection,
					null, null, null);
			if (c != null)
			{
				if (c.moveToFirst())
				{
					rotate = c.getInt(0);
				}
				c.close();
			}
		} else if (photoUri.getScheme().equals("file"))
		{
			try
			{
				// A failed EXIF read is swallowed and leaves the rotation at 0.
				ExifInterface exif = new ExifInterface(photoUri.getPath());
				rotate = exifOrientationToDegrees(exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL));
			} catch (IOException e)
			{
			}
		}
		return rotate;
	}

	/**
	 * Only the three pure rotations map to degrees. Normal, mirrored and transposed tags all give
	 * 0.
	 */
	private float exifOrientationToDegrees(int exifOrientation)
	{
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)
		{
			return 90;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180)
		{
			return 180;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)
		{
			return 270;
		}
		return 0;
	}

}
