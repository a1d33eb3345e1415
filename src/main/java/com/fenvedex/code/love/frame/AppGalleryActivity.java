/*
 * Shows images from the app's output folder as a Gallery of thumbnails plus one selected image,
 * decoded at screen width and half the screen height. onCreate reads the screen size into static
 * fields, which the nested adapter also uses to size thumbnails. It then lists the folder once,
 * shows its first file, and sets up a banner and an interstitial ad. Tapping a thumbnail gets its
 * absolute path from the adapter and decodes it into the main view. The banner follows onPause,
 * onResume and onDestroy.
 */
package com.fenvedex.code.love.frame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvedex.code.app.Banner;
import com.fenvedex.code.app.Interstitial;
import com.fenvedex.code.love.frame.util.BitmapUtil;
import com.fenvedex.code.love.frame.util.FileUtil;

import java.io.File;

/**
 * 内置相册类
 */
public class AppGalleryActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private String filePathName;
	ImageView nImageView;
	private ImageAdapter imageAdapter;
	Banner myBanner;

	/**
	 * Static so the static ImageAdapter can read the screen size; they are only valid after
	 * onCreate has run.
	 */
	static float width;
	static float height;
	/**
	 * Holds the position of the most recent getView call, not the tapped item.
	 */
	static int mPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_gallery_activity);
		Display mDisplay = getWindowManager().getDefaultDisplay();
		width = mDisplay.getWidth();
		height = mDisplay.getHeight();
		nImageView = (ImageView) findViewById(R.id.gallery_imageview);
		File file = FileUtil.getOutputFolderName(getString(R.string.folder_name));
		Toast.makeText(this, file + "", Toast.LENGTH_LONG).show();
		File[] files = file.listFiles();
		// listFiles returns null when the folder is missing or not a directory; then no adapter is
		// set and only the ads appear.
		if (files != null && files.length > 0) {
			Gallery gallery = (Gallery) findViewById(R.id.gallery);
			imageAdapter = new ImageAdapter(this);
			imageAdapter.files = files;
			gallery.setAdapter(imageAdapter);
			gallery.setOnItemClickListener(this);
			File root = files[0];
			filePathName = root.getAbsolutePath();
			// On a 480x800 screen this asks for a bitmap sampled to about 480x400.
			nImageView
					.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(
							filePathName, (int) width, (int) height / 2));
		}
		// Ads are added whether or not the folder had images.
		adMobAdd();
	}

	// 添加广告
	public void adMobAdd() {
		myBanner = new Banner(this,
				R.string.addmob_banner_id, R.id.admob_banner_rl);
		// With false, the interstitial shows itself as soon as it loads; no reference is kept.
		new Interstitial(this, R.string.addmob_full_screenadd_id, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// myBanner is always assigned in onCreate, so it is non-null here and in the two callbacks
		// below.
		myBanner.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		myBanner.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myBanner.destroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItem returns the file's absolute path as a String.
		filePathName = (String) imageAdapter.getItem(position);
		nImageView
				.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(filePathName,
						(int) width, (int) height / 2));
	}

	public View makeView() {
		ImageView i = new ImageView(this);
		i.setBackgroundColor(Color.BLACK);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		return i;
	}

	public static class ImageAdapter extends BaseAdapter {

		public int getCount() {
			// files must be assigned before the adapter is attached, as onCreate does right after
			// construction.
			return files.length;
		}

		public Object getItem(int position) {
			return files[position].getAbsolutePath();
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			mPosition = position;
			ImageView imageView;
			if (convertView == null) {
				imageView = new ImageView(mContext);
			} else {
				imageView = (ImageView) convertView;
			}
			// Scales a 136x88 thumbnail from a 480x800 reference screen; on 720x1280 this gives
			// 204 by 140.8, cast to 204x140.
			float imgW = 136 * width / 480;
			float imgH = 88 * height / 800;
			// The file is decoded again on every call, even when a recycled view is reused.
			Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(
					files[position].getAbsolutePath(), (int) imgW, (int) imgH);
			imageView.setAdjustViewBounds(true);
			imageView.setImageBitmap(bitmap);
			return imageView;
		}

		private Context mContext;

		public ImageAdapter(Context context) {
			mContext = context;
		}

		public File[] files;
	}
}
