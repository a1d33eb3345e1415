/*
 * A Gallery that, after each single tap, also runs onDown with the same event and returns the
 * result of the normal tap handling.
 */
package com.fenvedex.code.love.frame.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

public class MyGallery extends Gallery {
	public MyGallery(Context iContext) {
		super(iContext);
	}

	public MyGallery(Context iContext, AttributeSet iAttributeSet) {
		super(iContext, iAttributeSet);
	}

	@Override
	public SpinnerAdapter getAdapter() {
		return super.getAdapter();
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		boolean returnVal = super.onSingleTapUp(e);
		// Called after the superclass has handled the tap, so it does not change the value
		// returned.
		onDown(e);
		return returnVal;
	}
}
