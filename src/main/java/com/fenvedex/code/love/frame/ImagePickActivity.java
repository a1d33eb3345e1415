/*
 * Start screen that gets a picture from the camera or a gallery chooser and opens GestureActivity
 * with it as Intent data. For the camera it reserves a timestamped JPEG path under the public
 * Pictures folder, passes it as EXTRA_OUTPUT and keeps it in the static fileUri. The activity may
 * be recreated while the camera is open, so the path is also saved in the instance state. On
 * restore, current_state switches to LOW_MEMORY, which tells onActivityResult which copy to use.
 * Gallery results are resolved to a file path through MediaStore when possible, and the screen
 * finishes after a gallery pick but not after a camera result.
 */
package com.fenvedex.code.love.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvedex.code.app.Banner;
import com.fenvedex.code.app.Interstitial;
import com.fenvedex.code.love.frame.util.MyUtilities;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePickActivity extends Activity implements View.OnClickListener
{
	// ===== Application Variables =====//
	private MyUtilities mUtilities;
	private Intent mIntent;
	private ImageView mbtnCamera, mbtnGallery;

	public Button mbtnAppStart;

	private String mImagePath;
	public static int GALLERY_REQUEST_CODE = 100;
	public static int CAMERA_REQUEST_CODE = 101;
	/**
	 * Target of the current camera capture. It is static, so it outlives the activity object but
	 * not the process.
	 */
	private static Uri fileUri;
	public static final String New_Folder = "SmoothCameraTemp";
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static Bitmap mBitmap;
	static File mediaStorageDir;
	public static Uri mImageUri;
	public static File photo,dir;
	public static String uri;
	
	String restorepath;
	public static final String LOW_MEMORY = "lowmemory";
	public static final String NON_LOW_MEMORY = "notlowmemory";
	
	
	Banner myBanner;
	/**
	 * NON_LOW_MEMORY after onCreate or a camera start, LOW_MEMORY after a state restore. It
	 * decides which saved path a camera result uses.
	 */
	public String current_state;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		current_state = NON_LOW_MEMORY;
		mUtilities = new MyUtilities(this);
		mbtnCamera = (ImageView) findViewById(R.id.btnCamera);
		mbtnGallery = (ImageView) findViewById(R.id.btnGallery);
		mbtnCamera.setOnClickListener(this);
		mbtnGallery.setOnClickListener(this);
		
		adMobAdd();

	}
	
	
	
	public void adMobAdd()
	{

		myBanner = new Banner(this, R.string.addmob_banner_id, R.id.admob_banner_rl);
		
		// The Interstitial is not stored in a field. Only the Banner receives lifecycle calls.
		new Interstitial(this, R.string.addmob_full_screenadd_id, false);
		
		
		
		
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
		

		case R.id.btnGallery:
			galleryClick();
			break;

		case R.id.btnCamera:
			requestforcamera();

			break;
			

		default:
			break;
		}
	}

	public void requestforcamera()
	{
		// Without the camera feature, only a toast is shown.
		if (!isDeviceSupportCamera())
		{
			Toast.makeText(getApplicationContext(),"Sorry! Your device doesn't has camera", Toast.LENGTH_LONG).show();
		} else
		{
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// A null Uri means the folder could not be created, so the camera is not started.
			fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
			if (fileUri == null)
			{
				Toast.makeText(getApplicationContext(),"Sorry! The picture folder could not be created", Toast.LENGTH_LONG).show();
				return;
			}
			current_state = NON_LOW_MEMORY;
			// The camera writes the picture to fileUri, so the result Intent of this request is
			// never read.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
			startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
		}
	}

	private boolean isDeviceSupportCamera()
	{
		if (getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA))
		{
			// this device has a camera
			return true;
		} else
		{
			// no camera on this device
			return false;
		}
	}

	public Uri getOutputMediaFileUri(int type)
	{
		File mediaFile = getOutputMediaFile(type);
		return mediaFile == null ? null : Uri.fromFile(mediaFile);
	}

	/**
	 * Returns null when the folder cannot be made or type is not MEDIA_TYPE_IMAGE. Names follow
	 * IMG_yyyyMMdd_HHmmss.jpg with one-second resolution, so two captures in the same second get
	 * the same path.
	 */
	private static File getOutputMediaFile(int type)
	{
		mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				New_Folder);

		if (!mediaStorageDir.exists())
		{
			if (!mediaStorageDir.mkdirs())
			{
				Log.d(New_Folder, "Oops! Failed create " + New_Folder	+ " directory");
				return null;
			}
		}
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		File mediaFile;
		if (type == MEDIA_TYPE_IMAGE)
		{
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else
		{
			return null;
		}
		return mediaFile;
		
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Only the path is kept, and onRestoreInstanceState reads it back under the same key.
		String savepath = null;
		
		if(fileUri!=null)
			savepath = fileUri.getPath();
		
		if(savepath != null)
		{
			outState.putString("Key_savepath", savepath);
		}
		
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * A restore switches to LOW_MEMORY, so onActivityResult then uses restorepath instead of
	 * fileUri, unless this instance then starts the camera itself.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		current_state = LOW_MEMORY;
		
		// null when no camera path was saved before the restart.
		restorepath = savedInstanceState.getString("Key_savepath");
		
	}
	

	public void galleryClick()
	{
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"),GALLERY_REQUEST_CODE);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		 // Cancelled or failed results of either request match neither branch and do nothing.
		 if(requestCode == CAMERA_REQUEST_CODE&&resultCode == RESULT_OK)
		{
		
			if(current_state.equalsIgnoreCase(NON_LOW_MEMORY))
			{
				String path = fileUri.getPath();
				Intent intent = new Intent(ImagePickActivity.this,
						GestureActivity.class);
				intent.setData(Uri.parse("file://" + path));
				startActivity(intent);
			}
			
			/*
			 * The activity was recreated while the camera was open, so the
			 * path restored from the saved state is used.
			 */
			if(current_state.equalsIgnoreCase(LOW_MEMORY))
			{
				Intent intent = new Intent(ImagePickActivity.this,
						GestureActivity.class);
				intent.setData(Uri.parse("file://" + restorepath));
				startActivity(intent);
			}
			  
			
			}
			

		 else if(requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK) 
		{
			Uri selectedImageUri = data.getData();

			String[] projection =
			{ MediaStore.Images.Media.DATA };
			// When DATA yields a path, GestureActivity gets a file Uri and reads EXIF for
			// rotation. Otherwise it gets the content Uri and queries the orientation column
			// instead.
			Cursor cursor = getContentResolver().query(selectedImageUri,
					projection, null, null, null);
			String filePath = null;
			// A provider may give no cursor or no path column; the picture is then opened by its
			// own Uri.
			if (cursor != null)
			{
				int column_index = cursor.getColumnIndex(projection[0]);
				if (cursor.moveToFirst() && column_index >= 0)
					filePath = cursor.getString(column_index);
				cursor.close();
			}
			Intent intent = new Intent(ImagePickActivity.this,
					GestureActivity.class);
			intent.setData(filePath == null ? selectedImageUri : Uri.parse("file://" + filePath));
			startActivity(intent);
			// Unlike the camera branch, this screen closes after a gallery pick.
			finish();

		}
	}

}
