/*
 * Lists the image files found by the shared MyUtilities and opens the one the user taps in an
 * external viewer. onCreate fills the file list, adds a title header and hands the names to a
 * CustomListAdapter. If no file is found, it shows a toast and closes. A tap builds a file URI,
 * derives a MIME type from the extension and sends an ACTION_VIEW intent.
 */
package com.fenvedex.code.love.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvedex.code.love.frame.util.CustomListAdapter;
import com.fenvedex.code.love.frame.util.MyUtilities;

public class ViewActivity extends Activity {
	/**
	 * Static, and after a tap it holds the URI string of the last file opened.
	 */
	static public String mImagePath;
	// variable declaration
	private MyUtilities mUtilities;

	private ListView mImageList;

	/** Called when the activity is first created. */
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainlist);
		// Reuses the instance held by LauncherActivity, which must already exist; getFileList runs
		// before initializeList reads the list.
		mUtilities =  LauncherActivity.mUtilities;
		mUtilities.getFileList(this);
		mImageList = (ListView) findViewById(R.id.imageList);
		TextView emptyText = new TextView(this);
		emptyText.setTextColor(Color.WHITE);
		emptyText.setTextSize(25);
		emptyText.setText("Image Files");

		// The header goes in before setAdapter, which older platform versions require.
		mImageList.addHeaderView(emptyText);
		mImageList.setDividerHeight(7);

		initializeList();
	}

	private void initializeList() {
		if (mUtilities.getImageList().isEmpty()) {
			Toast.makeText(getApplicationContext(),
					"There are no file on in this folder", Toast.LENGTH_SHORT)
					.show();
			// Closes the activity right away when the folder has no images.
			finish();
		} else {

			Log.i(MyUtilities.log, "initializeList");
			mImageList.setAdapter(new CustomListAdapter(getApplication(),mUtilities.getImageList()));
			mImageList.setOnItemClickListener(new ImageSelectionListener());
		}
	}

	class ImageSelectionListener implements OnItemClickListener {
		private ImageSelectionListener() {}

		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {
			// Position 0 is the header view
			if (position < 1) return;
			// List positions are offset by one because of the header: position 3 maps to image
			// index 2.
			Uri data=Uri.parse("file://"+MyUtilities.dirPath+mUtilities.getImageList().get(position-1));
			mImagePath=data+"";
			Log.i("VCUT","uri="+data);
			String extension = MimeTypeMap.getFileExtensionFromUrl(data.toString());
			Log.i("VCUT","fileExtension="+extension);

			// Gives null when the extension is unknown, and the intent is then sent without a
			// type.
			String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			Log.i("VCUT","mime="+mime);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(data, mime);
			startActivity(intent);
		}
	}
}
