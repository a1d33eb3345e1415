/*
 * Lets the user decorate a picture whose file path arrives as the launching Intent's data. The
 * picture becomes the background of mImageLayout, and three galleries, one visible at a time, act
 * on it: the frame gallery changes the frame layer, the sticker gallery adds stickers to
 * StickerList, and the effect gallery redraws the background through Effects.apply. TextViewList
 * and StickerList are both bound to mImageLayout, and tapping that layout deselects every item in
 * both. Done renders mImageLayout into a bitmap, writes it under external storage and passes the
 * file path to ShareActivity under the extra "Key_path". The static fields are reachable from
 * other classes.
 */
package com.fenvedex.code.love.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.maps.Effects;
import com.fenvedex.code.app.Banner;
import com.fenvedex.code.love.frame.adapter.EffectAdapter;
import com.fenvedex.code.love.frame.adapter.FrameAdapter;
import com.fenvedex.code.love.frame.adapter.MyGallery;
import com.fenvedex.code.love.frame.adapter.StikerAdapter;
import com.fenvedex.code.love.frame.util.BitmapUtil;

import java.io.File;

public class DecorateActivity extends Activity implements View.OnClickListener
{
	// <----------------------Java Class Variables------------------>
	public static RelativeLayout mImageLayout, mFrameLayout;
	private Uri mImagePath;
	/**
	 * Screen width and height in pixels, rewritten in initdefaultValue each time an instance is
	 * created.
	 */
	static int width, height;
	/**
	 * Sticker drawables from R.array.stiker_image. The field is static, so each new instance's
	 * array replaces the earlier one.
	 */
	static TypedArray stiker_icon;
	TypedArray frame_icons;
	MyGallery stikerGallery, effectGallery, frameGallery;
	TextViewList textViewList;
	TextViewContainer textViewContainer;
	StickerContainer stickerContainer;
	StickerList iStickerList;
	Bitmap mImageBitmap;
	Banner myBanner;
	Button mBtn_Frame, mBtn_Sticker, mBtn_Text, mBtn_Effect, mBtn_Done;
	File file;
	/**
	 * Set to the newest instance in initdefaultValue, which gives static access to the running
	 * decorate screen.
	 */
	public static DecorateActivity setFrame_StickerActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_frame_stiker_activity);
		// Every findViewById in here searches the layout set on the line above, so this call must
		// come after setContentView.
		getIdFromXML();
		adMobAdd();
	}

	public void adMobAdd()
	{

		// The Banner is built from the banner id string and the layout it fills. onPause, onResume
		// and onDestroy all call it, so it has to exist before the first of those runs, and
		// onCreate makes sure of that.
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
	protected void onDestroy()
	{
		super.onDestroy();
		myBanner.destroy();

	}

	private void getIdFromXML()
	{
		mImageLayout = (RelativeLayout) findViewById(R.id.image_layout);
		mFrameLayout = (RelativeLayout) findViewById(R.id.frame_layout);
		mBtn_Frame = (Button) findViewById(R.id.btn_frame);
		mBtn_Sticker = (Button) findViewById(R.id.btn_sticker);
		mBtn_Text = (Button) findViewById(R.id.btn_text);
		mBtn_Effect = (Button) findViewById(R.id.btn_efect);
		mBtn_Done = (Button) findViewById(R.id.btn_done);
		// Runs after mImageLayout is found, because it binds the text and sticker lists to that
		// layout. It also runs before the listeners are attached.
		initdefaultValue();
		setClickListnerOnButtons();
	}

	private void setClickListnerOnButtons()
	{
		mImageLayout.setOnClickListener(this);
		mBtn_Frame.setOnClickListener(this);
		mBtn_Sticker.setOnClickListener(this);
		mBtn_Text.setOnClickListener(this);
		mBtn_Effect.setOnClickListener(this);
		mBtn_Done.setOnClickListener(this);
	}

	private void initdefaultValue()
	{
		setFrame_StickerActivity = this;
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		// <---------Get image path-------->///
		mImagePath = getIntent().getData();
		// The Uri's string form goes to decodeFile as a file path, and decodeFile returns null
		// when it cannot decode that path. getData() must not be null here, or toString() throws.
		mImageBitmap = BitmapFactory.decodeFile(mImagePath.toString());

		// The background gets its own second decode of the same path instead of reusing
		// mImageBitmap.
		BitmapDrawable drawable = new BitmapDrawable(getResources(),
				BitmapFactory.decodeFile(mImagePath.toString()));

		mImageLayout.setBackgroundDrawable(drawable);
		textViewList = new TextViewList(this, mImageLayout);
		iStickerList = new StickerList(this, mImageLayout);
		frame_icons = getResources().obtainTypedArray(R.array.frame_image);
		stiker_icon = getResources().obtainTypedArray(R.array.stiker_image);
		// Starts with the frame gallery shown and the other two hidden, which matches the frame
		// button that onResume highlights.
		initFrameGallery(true);
		initStikerGallery(false);
		initEffectGallery(false);

	}

	/**
	 * Wraps the message, colour, font position and font name in a TextViewContainer. It is added
	 * to textViewList, which was bound to mImageLayout, so the text appears on the picture.
	 */
	public void setTextOnTextView(String message, int textColor,
			int fontSelectedPosition, String selectTextFont)
	{
		textViewContainer = new TextViewContainer(this, message, textColor,
				fontSelectedPosition, selectTextFont);
		textViewList.add(textViewContainer);
	}

	/**
	 * All three gallery methods work the same way. true shows the gallery and creates its adapter
	 * only the first time. false only hides it with INVISIBLE, which keeps its space in the
	 * layout.
	 */
	public void initFrameGallery(boolean ckeck)
	{

		frameGallery = (MyGallery) findViewById(R.id.open_frame_gallery);
		if (ckeck)
		{
			frameGallery.setVisibility(View.VISIBLE);
			if (frameGallery.getAdapter() == null)
			{
				FrameAdapter framegall = new FrameAdapter(this);
				frameGallery.setAdapter(framegall);
			}
			// Registered again on every show, and each new listener replaces the previous one.
			frameGallery
					.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id)
						{
							// The chosen frame is the entry of R.array.frame_image at the same
							// position as the tapped gallery item.
							mFrameLayout.setBackgroundDrawable(frame_icons
									.getDrawable(position));
						}
					});
		} else
		{
			frameGallery.setVisibility(View.INVISIBLE);
		}
	}

	public void initStikerGallery(boolean ckeck)
	{
		stikerGallery = (MyGallery) findViewById(R.id.open_stiker_gallery);
		if (ckeck)
		{
			stikerGallery.setVisibility(View.VISIBLE);
			if (stikerGallery.getAdapter() == null)
			{
				StikerAdapter ca = new StikerAdapter(this);
				stikerGallery.setAdapter(ca);
			}
			stikerGallery
					.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id)
						{
							// Each tap adds a new sticker, chosen by gallery position, to
							// iStickerList. Tapping the same item twice adds two stickers.
							stickerContainer = new StickerContainer(DecorateActivity.this,
									position);
							iStickerList.add(stickerContainer);
						}
					});
		} else
		{
			stikerGallery.setVisibility(View.INVISIBLE);
		}
	}

	public void initEffectGallery(boolean ckeck)
	{
		effectGallery = (MyGallery) findViewById(R.id.open_effect_gallery);
		if (ckeck)
		{
			effectGallery.setVisibility(View.VISIBLE);
			if (effectGallery.getAdapter() == null)
			{
				EffectAdapter ca = new EffectAdapter(this);
				effectGallery.setAdapter(ca);
				// This listener is attached only when the adapter is first created, and later
				// shows keep it.
				effectGallery
						.setOnItemClickListener(new AdapterView.OnItemClickListener()
						{

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id)
							{
								// The effect is applied to a fresh decode of the original file,
								// not to the current background. Choosing another effect therefore
								// replaces the previous one instead of stacking on top of it.
								Bitmap newBitmap = Effects.apply(position,
										BitmapFactory.decodeFile(mImagePath
												.toString()));
							
								mImageLayout.setBackgroundDrawable(new BitmapDrawable(
										getResources(), newBitmap));
								mImageLayout.invalidate();
							}
						});

			}
		} else
		{
			effectGallery.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.image_layout:

			// A tap on the picture itself clears the selection of every sticker and text item.
			iStickerList.unSelectAll();
			textViewList.unSelectAll();
			break;
		case R.id.btn_frame:

			initFrameGallery(true);
			initStikerGallery(false);
			initEffectGallery(false);
			setButtonSelector(mBtn_Frame.getText().toString().trim());
			break;

		case R.id.btn_sticker:

			initFrameGallery(false);
			initStikerGallery(true);
			initEffectGallery(false);
			setButtonSelector(mBtn_Sticker.getText().toString().trim());
			break;

		case R.id.btn_text:

			// No text is added here. It only highlights the button and opens TextActivity, and
			// setTextOnTextView is the method that adds text.
			setButtonSelector(mBtn_Text.getText().toString().trim());
			startActivity(new Intent(this, TextActivity.class));
			break;

		case R.id.btn_efect:
				initFrameGallery(false);
				initStikerGallery(false);
				initEffectGallery(true);
				setButtonSelector(mBtn_Effect.getText().toString().trim());
				break;

		case R.id.btn_done:

			// SaveImage assigns file, so it must run before the path is read below.
			SaveImage();

			Intent intent = new Intent(this, ShareActivity.class);
			intent.putExtra("Key_path", file.getAbsolutePath());
			startActivity(intent);
			setButtonSelector(mBtn_Done.getText().toString().trim());
			// The decorate screen closes once sharing starts, so Back from ShareActivity does not
			// return here.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		myBanner.resume();
		// Every resume, including the return from TextActivity, paints the frame button as
		// selected. The other buttons keep whatever background they had.
		mBtn_Frame.setBackgroundResource(R.drawable.frame_selected);
	}

	/**
	 * Chooses the highlight by the button's displayed text, not its id. "Frame", "Sticker", "Text"
	 * and "Effect" match case-insensitively, and any other text, including the Done button's,
	 * highlights Done. Changing a button label therefore changes which branch it takes.
	 */
	private void setButtonSelector(String string)
	{
		if (string.equalsIgnoreCase("Frame"))
		{
			mBtn_Frame.setBackgroundResource(R.drawable.frame_selected);
			mBtn_Effect.setBackgroundResource(R.drawable.effect);
			mBtn_Sticker.setBackgroundResource(R.drawable.sticker);
			mBtn_Text.setBackgroundResource(R.drawable.text_btn);
			mBtn_Done.setBackgroundResource(R.drawable.done);
		} else if (string.equalsIgnoreCase("Sticker"))
		{
			mBtn_Frame.setBackgroundResource(R.drawable.frame);
			mBtn_Effect.setBackgroundResource(R.drawable.effect);
			mBtn_Sticker.setBackgroundResource(R.drawable.sticker_selected);
			mBtn_Text.setBackgroundResource(R.drawable.text_btn);
			mBtn_Done.setBackgroundResource(R.drawable.done);
		} else if (string.equalsIgnoreCase("Text"))
		{
			
			mBtn_Frame.setBackgroundResource(R.drawable.frame);
			mBtn_Effect.setBackgroundResource(R.drawable.effect);
			mBtn_Sticker.setBackgroundResource(R.drawable.sticker);
			mBtn_Text.setBackgroundResource(R.drawable.text_btn_selected);
			mBtn_Done.setBackgroundResource(R.drawable.done);
		} else if (string.equalsIgnoreCase("Effect"))
		{
			mBtn_Frame.setBackgroundResource(R.drawable.frame);
			mBtn_Effect.setBackgroundResource(R.drawable.effect_selected);
			mBtn_Sticker.setBackgroundResource(R.drawable.sticker);
			mBtn_Text.setBackgroundResource(R.drawable.text_btn);
			mBtn_Done.setBackgroundResource(R.drawable.done);
		} else
		{
			mBtn_Frame.setBackgroundResource(R.drawable.frame);
			mBtn_Effect.setBackgroundResource(R.drawable.effect);
			mBtn_Sticker.setBackgroundResource(R.drawable.sticker);
			mBtn_Text.setBackgroundResource(R.drawable.text_btn);
			mBtn_Done.setBackgroundResource(R.drawable.done_selected);
		}
	}

	private void SaveImage()
	{
		// Draws mImageLayout and its children into an ARGB_8888 bitmap at their laid-out size. A
		// width or height of 0 makes createBitmap throw, so the layout must already have been
		// measured, which it is once a button can be clicked.
		Bitmap b = Bitmap.createBitmap(mImageLayout.getWidth(),
				mImageLayout.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		mImageLayout.draw(canvas);
		String root = Environment.getExternalStorageDirectory().toString();

		File myDir = new File(root + "/Smooth Camera/");
		myDir.mkdirs();
		// A millisecond timestamp keeps each save's name distinct from earlier saves made in the
		// same folder.
		String fname = "Image_" + System.currentTimeMillis() + ".jpg";
		this.file = new File(myDir, fname);
		String fpath = this.file.getAbsolutePath();
		if (b != null && fpath != null)
		{
			// BitmapUtil writes the bitmap to fpath, and the toast then reports that path.
			BitmapUtil.saveBitmapToFile(b, fpath);
			Toast.makeText(this, "Your image has been saved at:" + fpath, Toast.LENGTH_LONG)
					.show();
		}
	}

}
