/*
 * A RelativeLayout that pairs a sticker image with a close icon. The close icon is added second,
 * so it draws over the sticker, and it stays invisible until a selection shows it.
 */
package com.fenvedex.code.love.frame;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvedex.code.love.frame.adapter.StikerAdapter;

public class StickerContainer extends RelativeLayout {

	public static final int resClose = android.R.drawable.ic_menu_close_clear_cancel;
	public static final int unresSelection = R.drawable.transparent_square;
	public static final TypedArray resSticker = DecorateActivity.stiker_icon;

	private void initialize(Context context) {
		sticker = new ImageView(context);
		this.addView(sticker);

		close = new ImageView(context);
		close.setImageResource(resClose);
		close.setVisibility(INVISIBLE);

		close.setPadding(0, 0, 10, 10);

		this.addView(close);
	}

	private void initialize(Context context, int id) {
		initialize(context);
		// id is used as an index into StikerAdapter's thumbnail TypedArray, so it must be a valid
		// position there.
		sticker.setImageDrawable(StikerAdapter.stiket_thum_icons.getDrawable(id));
	}

	public StickerContainer(Context context) {
		super(context);
		initialize(context);

	}

	public StickerContainer(Context context, int id) {
		this(context);
		initialize(context, id);

	}

	public ImageView sticker;
	public ImageView close = null;

}
