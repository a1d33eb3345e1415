package com.fenvedex.code.love.frame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenvedex.code.app.Banner;
import com.fenvedex.code.app.Interstitial;
import com.fenvedex.code.love.frame.util.MyUtilities;

/**
 * Home screen. The start, gallery and setting buttons open their screens. A rate prompt appears on
 * every create, and Back asks about more apps instead of closing.
 */
public class LauncherActivity extends Activity implements View.OnClickListener
{
	public ImageView mbtnAppStart,mBtnSetting,mbtnAppGalleray;
	/**
	 * Static so other screens can reach it; it is rebuilt from this activity on every onCreate.
	 */
	public static MyUtilities mUtilities;
	Banner myBanner;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_activity);
		mUtilities = new MyUtilities(this);
		mUtilities.makeAppDirectory(this,MyUtilities.dirPath);
		initialSetting();
		// Must follow setContentView, because Banner is given R.id.admob_banner_rl from this
		// layout; it also sets myBanner before onPause or onDestroy can use it.
		adMobAdd();
		// Runs on every onCreate, so the prompt appears each time this activity is created.
		ratedialogShow();
	}

	/**
	 * this dialog box show if you want to rate us 
	 */
	public void ratedialogShow()
	{
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LauncherActivity.this);
		// Add the buttons
		alertDialogBuilder.setTitle("Thank you Downloading this app.");
		alertDialogBuilder.setMessage("please rate us and pass your feed back");
		// The positive slot carries "no" and the negative slot carries "Rate Us"; moving a label
		// moves its action with it.
		alertDialogBuilder.setPositiveButton("no",	new DialogInterface.OnClickListener()
		{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						try
						{
							dialog.dismiss();
						}
						catch (Exception e)
						{
						}
					}
		});

		alertDialogBuilder.setNegativeButton("Rate Us",new DialogInterface.OnClickListener()
		{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						Uri uri = Uri.parse("market://details?id="
								+ getPackageName());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						try
						{
							startActivity(goToMarket);
						}
						catch (Exception e) 
						{
						}
					}
		});
		alertDialogBuilder.show();
	}
	
	/**
	 * this method is for set addmob add on layout
	 */
	public void adMobAdd()
	{
		/* Banner add for place add on layout this attrabute contain 
	    (context,banner add id,and banner add container layout * id) */
		myBanner = new Banner(LauncherActivity.this, R.string.addmob_banner_id,R.id.admob_banner_rl);
		/* Interstitial add not show intilly
		(context,interstitial add id,and set is it show firstly) */
		new Interstitial(LauncherActivity.this,R.string.addmob_full_screenadd_id, false);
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
	
	// Initilise All widget of ui
	public void initialSetting()
	{
		mbtnAppStart = (ImageView) findViewById(R.id.launcher_appstart);
		mbtnAppGalleray = (ImageView) findViewById(R.id.launcher_appgallery);
		mBtnSetting = (ImageView) findViewById(R.id.launcher_appsetting);
		mbtnAppStart.setOnClickListener(this);
		mbtnAppGalleray.setOnClickListener(this);
		mBtnSetting.setOnClickListener(this);
		findViewById(R.id.launcher_appshare).setOnClickListener(this);
		findViewById(R.id.launcher_moreapps).setOnClickListener(this);
	}

	// call default part of onBackPressed method 
	public void init()
	{
		// Qualified super call reaches Activity.onBackPressed, the default Back behaviour,
		// skipping the override below that opens the dialog.
		LauncherActivity.super.onBackPressed();
	}

	/**
	 * Back never closes this screen directly; only the dialog's "no" answer does, through init().
	 */
	@Override
	public void onBackPressed()
	{
		//Custom dialog box call 
		moreAppDialogBox();
	}

	/**
	 * this method for open dialog box show for more app on google play store
	 */
	public void moreAppDialogBox()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LauncherActivity.this);
		// Add the buttons
		alertDialogBuilder.setTitle("Thank you for using this app.");
		alertDialogBuilder.setMessage("would like to try more app ?");
		alertDialogBuilder.setPositiveButton("no",new DialogInterface.OnClickListener()
		{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						try
						{
							init();
						}
						catch(Exception e)
						{
							
						}
					}
		});

		alertDialogBuilder.setNegativeButton("Yes", new DialogInterface.OnClickListener()
		{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						try
						{
							// A missing store app makes startActivity throw; the exception is
							// printed and the dialog just closes.
							Intent intent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://search?q=pub:Sample+Studio"));
							startActivity(intent);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

					}
		});
		alertDialogBuilder.show();
	}
	
	@Override
	public void onClick(View view)
	{
		Intent mActivity;
		String shareBody = "";
		switch (view.getId())
		{
		case R.id.launcher_appstart:
		{
			mActivity = new Intent(LauncherActivity.this,ImagePickActivity.class);
			startActivity(mActivity);
		}
			break;
		case R.id.launcher_appgallery:
		{
			mActivity = new Intent(LauncherActivity.this,AppGalleryActivity.class);
			startActivity(mActivity);
		}
			break;
		case R.id.launcher_appshare:
		{
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			shareBody = getAppCaption(LauncherActivity.this);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getTitle());
			sharingIntent.putExtra( Intent.EXTRA_TEXT, shareBody);  
			sharingIntent.setType("text/plain");
			sharingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			// Launch sharing dialog for image
			startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.app_name)));
		}
		break;
		case R.id.launcher_moreapps:
		{
			try
			{
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:Sample+Studio"));
				startActivity(intent);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
			break;
		case R.id.launcher_appsetting:
		{
			mActivity = new Intent(LauncherActivity.this,SettingActivity.class);
			startActivity(mActivity);
		}
			break;
		default:
			break;
		}
	}
	
	/* this method generates a caption for the media:
	the app label followed by a link to the app on Google Play */
	public static String getAppCaption(Context context)
	{
		StringBuilder builder = new StringBuilder();
		// Use the app label from the app metadata, if there is one
		int descriptionRes = context.getApplicationInfo().labelRes;
		if (descriptionRes != 0)
		{
			builder.append(context.getString(descriptionRes) + "\n");
		}
		builder.append("\n" +"http://play.google.com/store/apps/details?id="+ context.getPackageName() + "\n");
		return builder.toString();
	}
}
