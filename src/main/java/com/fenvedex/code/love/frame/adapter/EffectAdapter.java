/*
 * Feeds a Gallery with background thumbnails read from the thum_background array resource. Each
 * requested position gets a new ImageView showing that entry, sized in proportion to the screen
 * size held by SmoothImageActivity.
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

public class EffectAdapter extends BaseAdapter {
   private Context mContext;
   TypedArray background_thum_icons;
   
					
	public EffectAdapter(Context mContext){
		this.mContext=mContext;
		// The number of entries in this array sets getCount.
		background_thum_icons = this.mContext.getResources().obtainTypedArray(R.array.thum_background);
	}
	

   public int getCount() {
       return background_thum_icons.length();
   }

   public Object getItem(int position) {
       // The item is just its position, which callers use as an index into the same array.
       return position;
   }

   public long getItemId(int position) {
       return position;
   }
   

   public View getView(int position, View convertView, ViewGroup parent) {
	   // Thumbnail size scaled from a 480x800 reference screen
	   float itemWidth=SmoothImageActivity.phonewidth*136f/480f;
	   float itemHeight= SmoothImageActivity.phoneheight*88f/800f;
       
       // A new view is built on every call; convertView is never reused.
       ImageView imageView = new ImageView(mContext);

       imageView.setImageDrawable(background_thum_icons.getDrawable(position));
       imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
       // Truncation happens only here: on a 720x1280 screen, 720*136/480 = 204 and 1280*88/800 =
       // 140.8, giving 204x140.
       imageView.setLayoutParams(new Gallery.LayoutParams((int)itemWidth, (int)itemHeight));

       return imageView;
   }
}
