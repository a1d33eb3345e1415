/*
 * Feeds a Gallery with sticker thumbnails from the thum_stiker array resource. Each position gets
 * a new ImageView of that drawable, sized in proportion to the screen size held by
 * SmoothImageActivity.
 */
package com.fenvedex.code.love.frame.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fenvedex.code.love.frame.R;
import com.fenvedex.code.love.frame.SmoothImageActivity;

public class StikerAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Static, so other classes can read the sticker drawables without an adapter; each new adapter
	 * replaces it with a freshly obtained array.
	 */
	static public TypedArray stiket_thum_icons;
	
	public StikerAdapter(Context c) {
		mContext = c;
		stiket_thum_icons = mContext.getResources().obtainTypedArray(R.array.thum_stiker);
	}

	public int getCount() {
		return stiket_thum_icons.length();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Thumbnail size scaled from a 480x800 reference screen
		int itemWidth = (int) (SmoothImageActivity.phonewidth * 136f) / 480;
		int itemHeight = (int) (SmoothImageActivity.phoneheight * 88f) / 800;

		// A new view is built on every call, and convertView is ignored.
		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(stiket_thum_icons.getDrawable(position));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));

		return imageView;
	}
}
