/*
 * Moves, scales and turns views on screen as the user touches them. One finger drags the view by
 * changing its RelativeLayout margins, kept inside the bounds read from DecorateActivity. Two
 * fingers turn the view, and pinch-scale StickerContainer views using the factor that
 * ScaleListener keeps. Each gesture's mode, grab offsets and start angle are stored in fields, so
 * ACTION_DOWN and ACTION_POINTER_DOWN must run before the ACTION_MOVE events that read them.
 */
package com.fenvedex.code.love.frame;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

@SuppressLint("NewApi")
public class MyCustomTouchListner implements View.OnTouchListener
{
	private int _xDelta;
	private int _yDelta;
	
	public  ScaleGestureDetector mScaleDetector;
	/**
	 * Static, so one running pinch factor is shared by every listener and carries over from one
	 * gesture to the next.
	 */
	public static float mScaleFactor = 1.f;
	
	// touch modes
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	
	int mode = NONE;
	// remember some things for zooming
	PointF mid = new PointF();
	float oldDist = 1f;
	/**
	 * Holds the two pointers' coordinates from the second finger's down event; when it is null,
	 * rotation is off.
	 */
	float[] lastEvent = null;
	
	float startRotation = 0;
	float newRot = 0;
	
	private float max = 10 ;
	public float currentScale = 0.0f;
	
	public MyCustomTouchListner( Context mContext) {
		mScaleDetector = new ScaleGestureDetector(mContext, new ScaleListener());
		}
	
	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public boolean onTouch(View view, MotionEvent event) 
	{
		
		// The touched container is raised above its siblings and its close image is made visible
		// before the event is handled.
		if (view instanceof StickerContainer)
		{
			StickerContainer sticker = ((StickerContainer) view);
			sticker.bringToFront();
			sticker.invalidate();
			if(sticker.close.getVisibility()==View.VISIBLE)
				sticker.close.setVisibility(View.VISIBLE);
			else
				sticker.close.setVisibility(View.VISIBLE);
		}
		else if( view instanceof TextViewContainer)
		{
			TextViewContainer sticker = ((TextViewContainer) view);
			sticker.bringToFront();
			sticker.invalidate();
			TextViewList.state=true;
			if(sticker.closeimage.getVisibility()==View.VISIBLE)
				sticker.closeimage.setVisibility(View.VISIBLE);
			else
				sticker.closeimage.setVisibility(View.VISIBLE);
		}

		final int X = (int) event.getRawX();
		final int Y = (int) event.getRawY();
		
		// Fed every event, so the pinch factor stays current even while the mode is DRAG.
		mScaleDetector.onTouchEvent(event);
		
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
		// Lifting either finger of a pinch sets the mode to NONE, so nothing moves until a new
		// ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			lastEvent = null;
			break;
			
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers closer than 10 pixels leave the mode unchanged.
			if (oldDist > 10f) 
			{
				midPoint(mid, event);
				mode = ZOOM;
			}
			lastEvent = new float[4];
			lastEvent[0] = event.getX(0);
			lastEvent[1] = event.getX(1);
			lastEvent[2] = event.getY(0);
			lastEvent[3] = event.getY(1);
			startRotation = rotation(event);
			break;
			
		case MotionEvent.ACTION_DOWN:
			mode=DRAG;
			lastEvent = null;
			RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
			// Stores the grab offset. With raw X 300 and leftMargin 100 this gives 200, so a move
			// to X 350 sets leftMargin to 250 and the view stays under the finger.
			_xDelta = X - lParams.leftMargin;
			_yDelta = Y - lParams.topMargin;
			break;
			
		case MotionEvent.ACTION_MOVE:
			
			if (mode == DRAG)
			{
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
				layoutParams.leftMargin = X - _xDelta;
				layoutParams.topMargin = Y - _yDelta;
				if (layoutParams.leftMargin >= DecorateActivity.width - view.getWidth())
				{
					layoutParams.leftMargin = DecorateActivity.width
							- view.getWidth();
				}
				else
				{
					layoutParams.leftMargin = X - _xDelta;
				}
				if (layoutParams.leftMargin <= 6)
					layoutParams.leftMargin = 6;

				// hei is the screen height less the image area height. The top limit then works
				// out to the image height less the view height, and the lower limit at the next
				// check works out to 0.
				int hei = DecorateActivity.height
						- DecorateActivity.mImageLayout.getHeight();
				if (layoutParams.topMargin >= DecorateActivity.height - hei
						- view.getHeight())
				{
					layoutParams.topMargin = DecorateActivity.height - hei
							- view.getHeight();
				}
				else
				{
					layoutParams.topMargin = Y - _yDelta;
				}
				if (layoutParams.topMargin <= DecorateActivity.height
						- DecorateActivity.mImageLayout.getHeight() - hei)
				{
					layoutParams.topMargin = DecorateActivity.height
							- DecorateActivity.mImageLayout.getHeight() - hei;
				}
				layoutParams.rightMargin = -1024;
				layoutParams.bottomMargin = -1024;
				view.setLayoutParams(layoutParams);
				
			} 
			else if (mode == ZOOM)
			{
				if (event.getPointerCount() == 2)
				{
					float dist = spacing(event);
					if (dist > 10f)
					{
						if( view instanceof StickerContainer)
						{
							// The applied scale is the pinch's current factor.
							currentScale = mScaleFactor;
					        view.setScaleX(currentScale);
					        view.setScaleY(currentScale);
						}
					}
					if (lastEvent != null)
					{
						newRot = rotation(event);
						// r is the turn since the second finger went down, measured in the view's
						// own frame, which turns with it, so adding it keeps the view under the
						// fingers. Past 360 the angle goes on from the same direction, less 360.
						float r = newRot - startRotation;
						max+=r;
						if(max<=360)
							view.setRotation(max);
						if(max>360)
							max -= 360;
					}
				}
			}
			break;
		}
		// Every event is consumed, so this view keeps getting the rest of each gesture.
		return true;
	}
	
	private static float spacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// The straight-line distance between the first two pointers.
		return FloatMath.sqrt(x * x + y * y);
	}
	
	private static void midPoint(PointF point, MotionEvent event)
	{
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
	
	private float rotation(MotionEvent event)
	{
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		// atan2 gives the angle of the line from pointer 1 to pointer 0, from -180 to 180 degrees.
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
	{
	    @SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
	    public boolean onScale(ScaleGestureDetector detector) 
	    {
	       
	    	 // Each scale step multiplies the running factor, so 1.0 followed by a step of 1.5
	    	 // gives 1.5.
	    	 mScaleFactor *= detector.getScaleFactor();
	        
	         // Don't let the object get too small or too large.
	        mScaleFactor = Math.max(0.01f, Math.min(mScaleFactor, 20.0f));
	        
	        return true;
	    }
	}
}
