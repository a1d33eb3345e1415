/*
 * Shows a list of font names, with each row drawn in its own font. It takes two parallel arrays, a
 * display name and an asset path per position; each row is inflated fresh and styled white at size
 * 35 with the Typeface loaded from that path.
 */
package com.fenvedex.code.love.frame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvedex.code.love.frame.R;

public class FontArrayAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;
	/**
	 * Must have an entry for every index of values, or getView throws when it reads past the end.
	 */
	private final String[] fontPath;

	public FontArrayAdapter(Context context, String[] values, String[] fields) {
		super(context, R.layout.fonts_list_row, values);
		this.context = context;
		this.values = values;
		this.fontPath = fields;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.fonts_list_row, parent, false);
		TextView textView = (TextView) rowView
				.findViewById(R.id.text_font_row);

		String font = fontPath[position];
		// The font is read from the assets again for each row that is built.
		Typeface iFont = Typeface.createFromAsset(getContext().getAssets(),
                font);
		
		textView.setText(values[position]);
		textView.setTextSize(35);
		textView.setTextColor(Color.WHITE);
		textView.setTypeface(iFont);

		return rowView;
	}
}
