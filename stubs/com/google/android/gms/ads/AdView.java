package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view: it takes a size, a unit id and a request, and serves no
 * ad, so it shows nothing. Lifecycle calls only mark its state.
 */
public class AdView extends View {

	private boolean paused;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	/** With no ad served the view takes no room, whatever the size. */
	public void setAdSize(AdSize size) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	/** The stand-in serves every unit alike. */
	public void setAdUnitId(String unitId) {
	}

	/** No ad is served. */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
		destroyed = true;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}
}
