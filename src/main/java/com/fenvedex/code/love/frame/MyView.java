package com.fenvedex.code.love.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Draws bmp at curX, curY under scaleFactor. Scroll, fling and scale keep curX and curY within the
 * min and max limits.
 */
public class MyView extends ImageView 
	implements GestureDetector.OnGestureListener, 
	ScaleGestureDetector.OnScaleGestureListener{
	
	/** Image view that handles scroll, fling and pinch-zoom gestures
	 * on a bitmap, and resizes the image to the screen.
	 */
	Bitmap bmp; // The bitmap is scaled at onDraw method.
	/*GestureDetector responsible for scrolling*/
	private GestureDetector gd; 	
	/*ScaleGestureDetector responsible for scaling*/
	private ScaleGestureDetector sgd;
	/*availableWidth is the Screen Width*/
	 float availableWidth;
	 
	 /*availableHeight is also the Screen Width, giving a square drawing area*/
	 float availableHeight;
	 /*scaleFactor is the factor of scaling*/
	 float scaleFactor;
	 /*curX is the initial X Pixel from where the image will be drawn*/
	 float curX;
	 /*curY is the initial Y Pixel from where the image will be drawn*/
	 float curY;
	 /*max_limit_x is the maximum amount by which the bmp is scrolled*/
	 float max_limit_x;
	 /*min_limit_x is the minimum amount by which the bmp is scrolled*/
	 float min_limit_x;
	 /*max_limit_y is the maximum amount by which the bmp is scrolled*/
	 float max_limit_y;
	 /*min_limit_y is the minimum amount by which the bmp is scrolled*/
	 float min_limit_y;
	 /*min_zoom is the minimum amount by which the bmp can be scaled*/
	 float min_zoom=0.25f;
	 /*max_zoom is the maximum amount by which the bmp can be scaled*/
	 float max_zoom=1f;
	 /**
	  * While scaling, scroll and fling are not fed to the detector; both flags reset on ACTION_UP.
	  */
	 boolean scaling=false;
	 boolean scrolling=false;
	
	public MyView(Context context) 
	{
		super(context);
		gd = new GestureDetector(context, this);
		sgd = new ScaleGestureDetector(context, this);
		setScaleType(ScaleType.FIT_XY);
		initializePositions();
	}

	/*initializePositions method initalizes the drawing area size
	 * and the initial scale factor
	 */
	void initializePositions(){
		availableWidth = GestureActivity.screenWidth;        // Screen Width
		// Height equals width for a square area; GestureActivity.screenWidth must be set before
		// construction.
		availableHeight = GestureActivity.screenWidth;       // Screen Width, square area
		scaleFactor = 1;
	}
	
	/** onMeasure method is used to fix the size of the drawing place
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the view is always the fixed square.
		setMeasuredDimension( (int)availableWidth, (int)availableHeight);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		if(bmp != null){
			if(bmp.isRecycled()){ //Checking whether recycle() has been called somewhere or not
	             Log.w("ResizeView", "I got a recycled Bitmap to Draw");
	             bmp = null;
	             return;
	            }
	        // The canvas is scaled first, so curX and curY are in bitmap units, matching the
	        // limits computed with availableWidth/scaleFactor.
	        canvas.scale(scaleFactor, scaleFactor);
			canvas.drawBitmap(bmp, curX, curY, null);
		}
	}
	
	void setLimits(){
		// Width 1000, scale 2, bitmap 800, padding 10 gives 500 visible units, min -290 and max
		// -10. Requires bmp to be set.
		max_limit_x = -GestureActivity.padding;
		max_limit_y = -GestureActivity.padding; 
		min_limit_x = availableWidth/scaleFactor - bmp.getWidth() - max_limit_x;
		min_limit_y = availableHeight/scaleFactor - bmp.getHeight() - max_limit_y;
		
		// A bitmap smaller than the view makes min exceed max; min collapses to max and the image
		// is pinned.
		if(min_limit_x > max_limit_x)
			min_limit_x = max_limit_x;
		if(min_limit_y > max_limit_y) 
			min_limit_y = max_limit_y;
		curX=Math.min(Math.max(min_limit_x, curX), max_limit_x);
		curY=Math.min(Math.max(curY, min_limit_y), max_limit_y);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Returning false on ACTION_DOWN drops the rest of that gesture for this view.
		if(event.getAction()==MotionEvent.ACTION_DOWN && bmp==null){	//ignore touches until a bitmap is set
			return false;
		}
		sgd.onTouchEvent(event);		//scale gestures
		// onScaleBegin runs inside sgd.onTouchEvent, so this check already reflects the current
		// event.
		if(!scaling){ //no scrolling or flinging while scaling
			gd.onTouchEvent(event);
		}
		if(event.getAction()==MotionEvent.ACTION_UP){
			scaling=false;
			scrolling=false;
		}
		return true;		//keep receiving the rest of the gesture
	}
	
	synchronized void setImageBitmap(){
		if(bmp!=null && !bmp.isRecycled()){
			// Zoom must be set before limits, since the limits depend on scaleFactor.
			setScaleZoom();
	        setLimits();
	        invalidate();
		}
		else{
			//recycled or missing bitmap
			bmp=null;
		}
		
	}
	
	void setScaleZoom(){ 
		float width = bmp.getWidth();
		float height = bmp.getHeight();
		// The larger ratio makes the shorter side fill the width. At width 1080, a 2160x1080
		// bitmap gives min 1.0, max 2.0 and a start of 1.5.
		float min_zoom_1 = GestureActivity.screenWidth / width;
		float min_zoom_2 = GestureActivity.screenWidth / height;
		min_zoom = Math.max(min_zoom_1, min_zoom_2);
		max_zoom = 2 * min_zoom;
        scaleFactor = min_zoom + max_zoom;
		scaleFactor /= 2; // average of min and max zoom
        invalidate();
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		scrolling = true;
		// Each value is divided by 10 until its magnitude is at most 1, so one fling moves the
		// image by at most one unit. A velocity of 2500 becomes 0.25.
		float tE = e2.getEventTime();
		while(tE > 1){
			tE/=10;
		}
		while(Math.abs(velocityX) > 1){
			velocityX/=10;
		}
		while(Math.abs(velocityY) > 1){
			velocityY/=10;
		}
		
		float flingX = tE*velocityX;
		float flingY = tE*velocityY;
		if(flingX < 0 )
			curX = Math.max(min_limit_x, curX + flingX);
		else
			curX = Math.min(max_limit_x, curX + flingX);
		if(flingY < 0)
			curY = Math.max(min_limit_y, curY + flingY);
		else
			curY = Math.min(max_limit_y, curY + flingY);
		invalidate();
		return true;
	}
	
	public void animateStart(){
	}
	@Override
	public void onLongPress(MotionEvent e) {
		if(bmp == null || scrolling || !scaling){
		}
	}
	
	public void onFinish(){
		
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		scrolling = true;
		// distanceX is the previous position minus the current one, so subtracting follows the
		// finger; only the side being moved toward is clamped.
		if(distanceX > 0)
			curX = Math.max(min_limit_x,curX - distanceX );
		else
			curX = Math.min(max_limit_x, curX - distanceX);
		
		if(distanceY > 0)
			curY = Math.max(min_limit_y,curY - distanceY);
		else
			curY =  Math.min(max_limit_y, curY - distanceY);
		invalidate();
		return true;
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		scaleFactor *=  detector.getScaleFactor();
		scaleFactor = Math.max(min_zoom, Math.min(scaleFactor, max_zoom));
		// The visible area changed, so the limits are recomputed and curX and curY re-clamped.
		setLimits();
		invalidate();
		return true;
	}
	
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		scaling = true;
		return true;
	}
	
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		scaling = false;
	}
}
