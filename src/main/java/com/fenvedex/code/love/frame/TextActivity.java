/*
 * Collects a caption with an optional font, colour and size, previews it live and passes the
 * result to DecorateActivity.setFrame_StickerActivity on Done. Typing mirrors the EditText into
 * the preview and turns the toolbar on or off depending on whether the trimmed text is empty, so
 * neither the dialogs nor Done can run for blank text. Each dialog (font list, colour picker, size
 * spinner) writes its choice into a field and onto the preview, and Done reads those fields.
 */
package com.fenvedex.code.love.frame;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvedex.code.love.frame.adapter.FontArrayAdapter;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextActivity extends Activity implements TextWatcher,
		android.view.View.OnClickListener {
	private ImageView mBtn_font;
	private ImageView mBtn_text;
	private ImageView mBtn_Done;
	private ImageView mBtn_textColor;
	private ImageView mBtn_text_Size;
	private EditText mEditText;
	private TextView mPreview_Textview;
	/**
	 * Colour, size and font hold 0, 0 and null until their dialogs set them, and Done passes them
	 * on as they are.
	 */
	public int mcolor;
	private int textlenght;
	private int textSize;
	 public static float phonewidth;
	 public static float phoneheight;
	String textfont;
	String selectedSize;
	String font_styles[];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_activity);
		getID();

	}

	private void getID() {

		// Display size is read with the older Display getters into static fields.
		Display display = getWindowManager().getDefaultDisplay();
		phonewidth = display.getWidth();
		phoneheight = display.getHeight();
		mBtn_font = (ImageView) findViewById(R.id.btn_text_font);
		mBtn_text = (ImageView) findViewById(R.id.btn_text);
		mBtn_Done = (ImageView) findViewById(R.id.btn_done);
		mBtn_textColor = (ImageView) findViewById(R.id.btn_text_color);
		mBtn_text_Size = (ImageView) findViewById(R.id.btn_text_size);
		mEditText = (EditText) findViewById(R.id.edit_text_view);
		mPreview_Textview = (TextView) findViewById(R.id.text_preview);
		mEditText.addTextChangedListener(this);

		// Buttons start inert because the text starts empty.
		setClickListnerOnButtons(false);
	}

	/**
	 * Buttons are switched by setting or clearing their click listeners; with false, taps reach no
	 * handler.
	 */
	private void setClickListnerOnButtons(boolean set) {
		if (set) {
			mBtn_font.setOnClickListener(this);
			mBtn_text.setOnClickListener(this);
			mBtn_Done.setOnClickListener(this);
			mBtn_textColor.setOnClickListener(this);
			mBtn_text_Size.setOnClickListener(this);
		} else {
			mBtn_font.setOnClickListener(null);
			mBtn_text.setOnClickListener(null);
			mBtn_Done.setOnClickListener(null);
			mBtn_textColor.setOnClickListener(null);
			mBtn_text_Size.setOnClickListener(null);
		}
	}

	public void colorpicker() {

		new AmbilWarnaDialog(this, new AmbilWarnaDialog.OnAmbilWarnaListener() {

			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {

				// Stored for Done and applied to the preview at once; cancelling keeps the
				// previous colour.
				mcolor = color;
				mPreview_Textview.setTextColor(mcolor);

			}

			@Override
			public void onCancel(AmbilWarnaDialog dialog) {

			}
		}).show();

	}

	public void setFontList() {
		final Dialog dialog = new Dialog(this);
		ListView listView;

		dialog.setContentView(R.layout.setfont_list);
		dialog.setTitle("Select Font");
		listView = (ListView) dialog.findViewById(R.id.setfontlistview);

		String font_name[] = getResources().getStringArray(R.array.font_name);
		// Kept in a field so the click handler can map the tapped position to the same index:
		// font_name supplies the labels and font_styles the asset path of each font.
		font_styles = getResources().getStringArray(R.array.font_styles);
		FontArrayAdapter adapter = new FontArrayAdapter(this, font_name,
				font_styles);
		listView.setAdapter(adapter);
		dialog.show();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View itemview, int position,
					long arg3) {

				textfont = font_styles[position];
				Typeface typeface = Typeface.createFromAsset(getAssets(),
						textfont);
				mPreview_Textview.setTypeface(typeface);
				dialog.cancel();
			}
		});

	}

	private void textSizeDialogBox() {

		final Dialog textsizeDialog = new Dialog(this);

		textsizeDialog.setContentView(R.layout.text_size_dialog_box);
		textsizeDialog.setTitle("Set Text Size");
		textsizeDialog.setCancelable(true);
		final Spinner textSizeSpinner = (Spinner) textsizeDialog
				.findViewById(R.id.spinner1);
		Button button_ok = (Button) textsizeDialog.findViewById(R.id.btn_ok);
		Button button_cancle = (Button) textsizeDialog
				.findViewById(R.id.btn_cancle);

		// Application of the Array to the Spinner
		ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter
				.createFromResource(this, R.array.data,
						android.R.layout.simple_spinner_item);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		textSizeSpinner.setAdapter(spinnerArrayAdapter);
		textSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Tracks the current spinner entry. OK parses it with Integer.parseInt, so the
				// entries in R.array.data must be integer strings.
				selectedSize = (String) textSizeSpinner.getItemAtPosition(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		button_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				textSize = Integer.parseInt(selectedSize);
				// The single-argument setTextSize treats the number as scaled pixels.
				mPreview_Textview.setTextSize(textSize);
				textsizeDialog.dismiss();

			}
		});
		button_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				textsizeDialog.dismiss();
			}
		});
		textsizeDialog.show();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.btn_text_font:
			setFontList();

			break;
		case R.id.btn_text_color:
			colorpicker();

			break;
		case R.id.btn_text_size:
			textSizeDialogBox();

			break;
		case R.id.btn_done:
			// Done sends the preview text rather than the EditText, but onTextChanged keeps the
			// two equal.
			String textview = mPreview_Textview.getText().toString();
			DecorateActivity.setFrame_StickerActivity.setTextOnTextView(
					textview, mcolor, textSize, textfont);
			finish();

			break;

		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		// Runs on every edit. It copies the text to the preview and enables the toolbar only when
		// the trimmed length is above zero, so three spaces leave it off.
		mPreview_Textview.setText(s);
		textlenght = mPreview_Textview.getText().toString().trim().length();
		if (textlenght > 0) {
			setClickListnerOnButtons(true);
		} else {
			setClickListnerOnButtons(false);
		}

	}

	@Override
	public void afterTextChanged(Editable arg0) {
		

	}

}
