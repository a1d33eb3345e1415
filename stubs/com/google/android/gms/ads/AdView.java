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

	/** Ad size; with no ad served the view takes no room. */
	public void a(c size) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	/** Ad unit id; the stand-in serves every unit alike. */
	public void a(String unitId) {
	}

	/** Load; no ad is served. */
	public void a(b_2 request) {
	}

	/** Destroy. */
	public void a() {
		destroyed = true;
	}

	/** Pause. */
	public void b() {
		paused = true;
	}

	/** Resume. */
	public void c() {
		paused = false;
	}
}
