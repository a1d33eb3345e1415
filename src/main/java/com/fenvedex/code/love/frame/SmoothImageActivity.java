/*
 * Lets the user adjust brightness, contrast, saturation and tint of the bitmap taken from
 * GestureActivity.resizeBitmap, then saves it and opens DecorateActivity with the saved path.
 * onCreate starts a chain of setup calls (view lookup, click listeners, display size and
 * preferences, seek bar setup, neutral values) that must run in that order, because each step uses
 * views found by the one before. Four seek bars write shared adjustment fields through
 * SeekBarListener, which re-renders the preview from the original bitmap into the static
 * mtempBitmap. Tool icons pick which seek bar panel shows, and Before, After and Reset switch
 * between the original and adjusted preview.
 */
package com.fenvedex.code.love.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvedex.code.app.Banner;
import com.fenvedex.code.love.frame.util.ImageProcess;
import com.fenvedex.code.love.frame.util.MyUtilities;

public class SmoothImageActivity extends Activity implements
		android.view.View.OnClickListener {

	/**
	 * Set by a tone change so that the same onProgressChanged call skips the
	 * brightness/contrast/saturation render; the call clears it again right after that skip.
	 */
	public boolean mTintFlag = false;

	private ImageView ivImage;
	/**
	 * Every filter call takes this as its input, so adjustments are recomputed from it each time
	 * instead of stacking on earlier results.
	 */
	private Bitmap mImageBitmap; // original photo(bitmap)
	/**
	 * Latest rendered preview, kept static. Save writes it when it is non-null and falls back to
	 * the original otherwise.
	 */
	public static Bitmap mtempBitmap;

	private MyUtilities mUtilities;
	private SharedPreferences mSharedPreferences;
	private String mFormat;
	private String mSaveFilePath;

	private float contrast = 0; // brightness / contrast values
	private float saturation = 0;
	private float brightness = 0;
	private int degree = 0;

	private SeekBar mSeekBarBright;
	private SeekBar mSeekBarSaturation;
	private SeekBar mSeekBarContrast;
	private SeekBar mSeekBarTone;
	private Button mbtnImageSave;
	private Button mbtnImageBefore;
	private Button mbtnImageAfter;
	private Button mbtnImageReset;
	private ImageView mBrightness;
	private ImageView mContrast;
	private ImageView mTone;
	private ImageView mSaturation;
	private RelativeLayout mrlBrightRoot;
	private RelativeLayout mrlContrastRoot;
	private RelativeLayout mrlToneRoot;
	private RelativeLayout mrlSaturationRoot;
	public static float phonewidth;
	public static float phoneheight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageprocessing);
		mfindViewById();
		adMobAdd();

	}

	/**
	 * Built in onCreate; onPause, onResume and onDestroy forward to it, so they rely on onCreate
	 * having created it.
	 */
	Banner myBanner;

	public void adMobAdd() {
		myBanner = new Banner(this, R.string.addmob_banner_id,
				R.id.admob_banner_rl);
	}

	protected void onPause() {
		super.onPause();
		myBanner.pause();
	}

	protected void onResume() {
		super.onResume();
		myBanner.resume();
	}

	protected void onDestroy() {
		super.onDestroy();
		myBanner.destroy();
	}

	/**
	 * Start of the setup chain: it ends in mSetClickListener, which calls initialization, so the
	 * views found here exist before listeners and bitmaps are attached.
	 */
	public void mfindViewById() {
		mBrightness = (ImageView) findViewById(R.id.brightness_btn);
		mContrast = (ImageView) findViewById(R.id.contrast_btn);
		mTone = (ImageView) findViewById(R.id.tone_btn);
		mSaturation = (ImageView) findViewById(R.id.saturation_btn);

		mbtnImageSave = (Button) findViewById(R.id.btnImageSave);
		mbtnImageBefore = (Button) findViewById(R.id.btnImageBefore);
		mbtnImageAfter = (Button) findViewById(R.id.btnImageAfter);
		mbtnImageReset = (Button) findViewById(R.id.btnImageReset);

		mrlBrightRoot = (RelativeLayout) findViewById(R.id.rlBrightRoot);
		mrlContrastRoot = (RelativeLayout) findViewById(R.id.rlContrastRoot);
		mrlToneRoot = (RelativeLayout) findViewById(R.id.rlToneRoot);
		mrlSaturationRoot = (RelativeLayout) findViewById(R.id.rlSaturationRoot);

		mSetClickListener();
	}

	public void mSetClickListener() {
		mbtnImageSave.setOnClickListener(this);
		mbtnImageBefore.setOnClickListener(this);
		mbtnImageAfter.setOnClickListener(this);
		mbtnImageReset.setOnClickListener(this);
		mBrightness.setOnClickListener(this);
		mContrast.setOnClickListener(this);
		mTone.setOnClickListener(this);
		mSaturation.setOnClickListener(this);
		initialization();
	}

	/**
	 * Reads the display size into static fields, gets the default preferences used by Save and
	 * shows the incoming bitmap. Before/After stay disabled until a tool icon is tapped.
	 */
	public void initialization() {

		Display display = getWindowManager().getDefaultDisplay();
		phonewidth = display.getWidth();
		phoneheight = display.getHeight();
		mUtilities = new MyUtilities(this);
		mSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		ivImage = (ImageView) findViewById(R.id.ivImage);

		// The bitmap arrives through a static field of GestureActivity, not the Intent, so that
		// field must be set before this activity starts.
		mImageBitmap = GestureActivity.resizeBitmap;
		ivImage.setImageBitmap(mImageBitmap);

		mbtnImageBefore.setEnabled(false);
		mbtnImageAfter.setEnabled(false);

		seekBarSetting();
	}

	// TextViews for Brightness / Contrast displays
	TextView mTextViewBrightness;
	TextView mTextViewContrast;
	TextView mTextViewDetail;
	TextView mTextViewSmoothness;

	// find SeekBar view Element
	public void seekBarSetting() {

		mTextViewBrightness = (TextView) findViewById(R.id.tvBright);
		mTextViewContrast = (TextView) findViewById(R.id.tvContrast);
		mTextViewDetail = (TextView) findViewById(R.id.tvTone);
		mTextViewSmoothness = (TextView) findViewById(R.id.tvSaturation);
		mSeekBarBright = (SeekBar) findViewById(R.id.sbBright);
		mSeekBarContrast = (SeekBar) findViewById(R.id.sbContrast);

		mSeekBarSaturation = (SeekBar) findViewById(R.id.sbSaturation);
		mSeekBarTone = (SeekBar) findViewById(R.id.sbTone);

		// set listener to SeekBar
		mSeekBarBright
				.setOnSeekBarChangeListener(new SeekBarListener(SmoothImageActivity.this));
		mSeekBarSaturation
				.setOnSeekBarChangeListener(new SeekBarListener(SmoothImageActivity.this));
		mSeekBarContrast
				.setOnSeekBarChangeListener(new SeekBarListener(SmoothImageActivity.this));
		mSeekBarTone
				.setOnSeekBarChangeListener(new SeekBarListener(SmoothImageActivity.this));

		// max values
		mSeekBarBright.setMax(200);
		mSeekBarContrast.setMax(200);
		mSeekBarSaturation.setMax(14);
		mSeekBarTone.setMax(200);

		// Runs after the maxima are set, so progress 100 and 7 are in range. These setProgress
		// calls can also reach SeekBarListener and render the preview.
		initialSetting();
	}

	// initial values of SeekBar
	public void initialSetting() {
		// Fields are reset before the sliders move because programmatic moves report fromUser
		// false and leave the fields untouched.
		brightness = 0;
		contrast = 0;
		saturation = 0;
		degree = 0;
		mTintFlag = false;
		mSeekBarBright.setProgress(100);
		mSeekBarContrast.setProgress(100);
		mSeekBarTone.setProgress(100);
		mSeekBarSaturation.setProgress(7);
	}

	/**
	 * One instance per seek bar, but all of them write the activity's shared fields; the bar's id
	 * decides which field changes.
	 */
	public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

		private Context ctx;

		public SeekBarListener(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			switch (seekBar.getId()) {

			case R.id.sbBright:
				// Only user drags update the value; programmatic changes still fall through to the
				// render below with the current fields.
				if (fromUser) {
					if (progress == 100) {
						brightness = 0;
					} else {
						// Offset from centre: progress 150 gives brightness 50, progress 30 gives
						// -70.
						brightness = progress - 100;
					}

				}

				break;

			case R.id.sbContrast:
				if (fromUser) {
					if (progress == 100) {
						contrast = 0;
					} else {
						contrast = progress - 100;
					}
					// Scaled to -1..1: progress 150 gives 0.5, progress 40 gives -0.6.
					contrast = contrast / 100;
				}

				break;

			case R.id.sbTone:
				if (fromUser) {
					if (progress == 100) {
						degree = 0;
					} else {
						degree = progress - 100;
					}
				}
				// The tint runs on every tone change, user or not, and the flag skips the shared
				// render for this call. Because the next brightness, contrast or saturation change
				// renders from the original bitmap, it replaces the tinted preview.
				mTintFlag = true;
				mtempBitmap = ImageProcess.doTintFilter(
						mImageBitmap, degree);
				ivImage.setImageBitmap(mtempBitmap);

				break;

			case R.id.sbSaturation:
				if (fromUser) {
					// Centre 7 maps to 1, lower positions to -7..-1 (progress 3 gives -4) and
					// higher ones to 3..9 (progress 10 gives 5), so 0 and 2 are never produced.
					if (progress == 7) {
						saturation = 1;
					} else if (progress < 7) {
						saturation = progress - 7;
					} else if (progress > 7) {
						saturation = (progress - 7) + 2;
					}
				}

				break;

			default:
				break;
			}

			// All three values are applied together from the original, so each render reflects the
			// current brightness, contrast and saturation.
			if (!mTintFlag) {
				mtempBitmap = ImageProcess.applyBCS(
						mImageBitmap, brightness, contrast, saturation);
				ivImage.setImageBitmap(mtempBitmap);
			} else {

				mTintFlag = false;
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {

		}
	}

	// Button Click...
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnImageSave:

			if (mSharedPreferences.getBoolean("setFormatPNG", false))
				mFormat = "png";
			else
				mFormat = "jpeg";

			// actual save(or overwrite) bitmap
			if (mtempBitmap != null) { // getting new adjusting bitmap
				mSaveFilePath = mUtilities.saveBitmap(mtempBitmap,
						mUtilities.incrementedFileName(), mFormat);
			} else { // bitmap isn't changed
				mSaveFilePath = mUtilities.saveBitmap(mImageBitmap,
						mUtilities.incrementedFileName(), mFormat);
			}
			// The path returned by saveBitmap becomes the Intent data for DecorateActivity, and
			// this activity then finishes.
			Intent intent = new Intent(SmoothImageActivity.this,
					DecorateActivity.class);
			intent.setData(Uri.parse(mSaveFilePath));
			startActivity(intent);
			finish();
			break;

		case R.id.btnImageBefore:
			// Seek bars and Save are locked while the original is shown, so nothing renders over
			// it or gets saved in this state; After unlocks both.
			disableSeekBars(); // lock all SeekBars

			// force change image to the origin state
			ivImage.setImageBitmap(mImageBitmap);
			mbtnImageSave.setEnabled(false);

			break;

		case R.id.btnImageAfter:
			mbtnImageSave.setEnabled(true);
			enableSeekBars(); // open all SeekBars
			ivImage.setImageBitmap(mtempBitmap);
			break;

		case R.id.btnImageReset:
			mbtnImageSave.setEnabled(false);
			mbtnImageBefore.setEnabled(false);
			mbtnImageAfter.setEnabled(false);
			// Sliders return to centre, which can trigger renders. The original is then shown and
			// every panel hidden, so a tool must be picked again.
			initialSetting(); // reset all SeekBars
			ivImage.setImageBitmap(mImageBitmap); // restore
			setSeekBarGone();
			break;

		case R.id.brightness_btn:

			// Each tool icon enables Before/After, shows only its own slider panel and highlights
			// its icon by passing that panel's label text to ButtonSelector.
			mbtnImageBefore.setEnabled(true);
			mbtnImageAfter.setEnabled(true);
			mrlToneRoot.setVisibility(View.INVISIBLE);
			mrlSaturationRoot.setVisibility(View.INVISIBLE);
			mrlBrightRoot.setVisibility(View.VISIBLE);
			mrlContrastRoot.setVisibility(View.INVISIBLE);
			ButtonSelector(mTextViewBrightness.getText().toString().trim());
			break;

		case R.id.contrast_btn:

			mbtnImageBefore.setEnabled(true);
			mbtnImageAfter.setEnabled(true);
			mrlToneRoot.setVisibility(View.INVISIBLE);
			mrlSaturationRoot.setVisibility(View.INVISIBLE);
			mrlBrightRoot.setVisibility(View.INVISIBLE);
			mrlContrastRoot.setVisibility(View.VISIBLE);
			ButtonSelector(mTextViewContrast.getText().toString().trim());
			break;

		case R.id.tone_btn:
			mbtnImageBefore.setEnabled(true);
			mbtnImageAfter.setEnabled(true);
			mrlToneRoot.setVisibility(View.VISIBLE);
			mrlSaturationRoot.setVisibility(View.INVISIBLE);
			mrlBrightRoot.setVisibility(View.INVISIBLE);
			mrlContrastRoot.setVisibility(View.INVISIBLE);
			ButtonSelector(mTextViewDetail.getText().toString().trim());
			break;

		case R.id.saturation_btn:
			mbtnImageBefore.setEnabled(true);
			mbtnImageAfter.setEnabled(true);
			mrlToneRoot.setVisibility(View.INVISIBLE);
			mrlSaturationRoot.setVisibility(View.VISIBLE);
			mrlBrightRoot.setVisibility(View.INVISIBLE);
			mrlContrastRoot.setVisibility(View.INVISIBLE);
			ButtonSelector(mTextViewSmoothness.getText().toString().trim());
			break;

		}
	}

	/**
	 * Picks the icon to highlight by comparing the label text, ignoring case, with fixed words.
	 * Highlighting therefore depends on the layout's label strings, and text that matches none of
	 * them leaves every background as it was.
	 */
	private void ButtonSelector(String Title) {
		if (Title.equalsIgnoreCase("Britness")) {

			mBrightness.setBackgroundResource(R.drawable.brightness_selected);
			mContrast.setBackgroundResource(R.drawable.contrast);
			mTone.setBackgroundResource(R.drawable.detail);
			mSaturation.setBackgroundResource(R.drawable.smoothness);

		} else if (Title.equalsIgnoreCase("Contrast")) {

			mBrightness.setBackgroundResource(R.drawable.brightness);
			mContrast.setBackgroundResource(R.drawable.contrast_selected);
			mTone.setBackgroundResource(R.drawable.detail);
			mSaturation.setBackgroundResource(R.drawable.smoothness);

		} else if (Title.equalsIgnoreCase("Smoothness")) {

			mBrightness.setBackgroundResource(R.drawable.brightness);
			mContrast.setBackgroundResource(R.drawable.contrast);
			mTone.setBackgroundResource(R.drawable.detail);
			mSaturation.setBackgroundResource(R.drawable.smoothness_selected);

		} else if (Title.equalsIgnoreCase("Detail")) {

			mBrightness.setBackgroundResource(R.drawable.brightness);
			mContrast.setBackgroundResource(R.drawable.contrast);
			mTone.setBackgroundResource(R.drawable.detail_selected);
			mSaturation.setBackgroundResource(R.drawable.smoothness);

		}
	}

	private void setSeekBarGone() {
		mrlToneRoot.setVisibility(View.INVISIBLE);
		mrlSaturationRoot.setVisibility(View.INVISIBLE);
		mrlBrightRoot.setVisibility(View.INVISIBLE);
		mrlContrastRoot.setVisibility(View.INVISIBLE);

	}

	public void disableSeekBars() { // lock SeekBar
		mSeekBarBright.setEnabled(false);
		mSeekBarSaturation.setEnabled(false);
		mSeekBarContrast.setEnabled(false);
		mSeekBarTone.setEnabled(false);
	}

	public void enableSeekBars() { // open SeekBar
		mSeekBarBright.setEnabled(true);
		mSeekBarSaturation.setEnabled(true);
		mSeekBarContrast.setEnabled(true);
		mSeekBarTone.setEnabled(true);
	}
}
