package com.fenvedex.code.love.frame;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.sharing.ShareAppListener;
import com.android.sharing.ShareOption;
import com.fenvedex.code.app.Banner;
import com.fenvedex.code.app.Interstitial;
import com.fenvedex.code.love.frame.util.MyUtilities;

import java.io.File;
import java.io.IOException;

/**
 * Shows the image at the "Key_path" extra and wires the share buttons to that path.
 */
public class ShareActivity extends Activity implements View.OnClickListener
{
	private ImageView ivShareImage;
	private String mFilePath;
	Banner myBanner;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shareimage);
		initialization();
		adMobAdd();
	}
	
	/**
	 * this method is for set addmob add on layout
	 */
	public void adMobAdd()
    {
	    /* Banner add for place add on layout this attrabute contain 
	    (context,banner add id,and banner add container layout * id) */
	    myBanner=new Banner(ShareActivity.this, R.string.addmob_banner_id, R.id.admob_banner_rl);
	    /* Interstitial add not show intilly
		parameter(context,interstitial add id,and set is it show firstly) */
		new Interstitial(ShareActivity.this, R.string.addmob_full_screenadd_id, false);
    }
    
    @Override
	protected void onPause() {
		super.onPause();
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
	
	/**
	 *  it is widget intalization
	 */
	public void initialization()
	{
		ivShareImage=(ImageView)findViewById(R.id.ivShareImage);
		// The same path serves for display and, as a file:// Uri, for each share.
		mFilePath=getIntent().getStringExtra("Key_path");
		BitmapDrawable bdrawable = new BitmapDrawable(ShareActivity.this.getResources(), mFilePath);
		ivShareImage.setImageDrawable(bdrawable);
		MyUtilities mUtilities=new MyUtilities(ShareActivity.this);
		// Runs after the image is decoded from mFilePath; the share listeners still refer to that
		// path when tapped.
		mUtilities.DeleteRecursive(new File(MyUtilities.dirPath));
		//this code is for share image on whatsapp,twitter,instagram and all another socail networking grup
		Uri picture = Uri.fromFile(new File(mFilePath));
		findViewById(R.id.share_on_whatsapp).setOnClickListener(new ShareAppListener(ShareActivity.this, picture, ShareOption.WhatsApp));
		findViewById(R.id.share_on_twitter).setOnClickListener(new ShareAppListener(ShareActivity.this, picture, ShareOption.Twitter));
	    findViewById(R.id.share_on_instagram).setOnClickListener(new ShareAppListener(ShareActivity.this, picture, ShareOption.Instagram));
		findViewById(R.id.share_on_others).setOnClickListener(new ShareAppListener(ShareActivity.this, picture, ShareOption.Others));
		findViewById(R.id.share_restart).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.share_restart:
				// Returns to the previous activity on the back stack.
				finish();
				break;
			default:
				break;
		}
	}
	
	public static void deleteFiles(String path)
	{
		File file = new File(path);
		if (file.exists())
		{
			// pass the path as a single argument so spaces cannot split it
			String[] deleteCmd = {"rm", "-r", path};
			Runtime runtime = Runtime.getRuntime();
			try
			{
				runtime.exec(deleteCmd);
			}
			catch (IOException e)
			{
			}
		}
	}
}
