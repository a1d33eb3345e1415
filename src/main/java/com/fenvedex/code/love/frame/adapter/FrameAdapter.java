/*
 * Feeds a Gallery with frame thumbnails from the thum_frame array resource. Each position gets a
 * new ImageView of that drawable, sized in proportion to the screen size held by
 * SmoothImageActivity, with the image fitted inside.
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

public class FrameAdapter extends BaseAdapter {
    private Context mContext;
	TypedArray icons;
    
    public FrameAdapter(Context c) {
        mContext = c;
        // The length of this array is the item count.
        icons = mContext.getResources().obtainTypedArray(R.array.thum_frame);
        
    }

    public int getCount() {
        return icons.length();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	// Thumbnail size scaled from a 480x800 reference screen
    	int itemWidth=(int)(SmoothImageActivity.phonewidth*136f)/480;
    	// For a height of 1280: 1280*88 = 112640, /800 = 140, where 140.8 would be the exact
    	// value.
    	int itemHeight=(int)(SmoothImageActivity.phoneheight*88f)/800;

        ImageView imageView = new ImageView(mContext);
        imageView.setImageDrawable(icons.getDrawable(position));
        imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
       
        return imageView;
    }
}
