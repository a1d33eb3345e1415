package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK's interstitial. A load completes on the main thread's next turn and
 * tells the listener; showing draws nothing and uses the loaded ad up.
 */
public final class d {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private a_2 listener;
	private boolean loaded;

	public d(Context context) {
	}

	/** Ad unit id; the stand-in serves every unit alike. */
	public void a(String unitId) {
	}

	/** Load. */
	public void a(b_2 request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	/** Whether an ad is loaded and not yet shown. */
	public boolean a() {
		return loaded;
	}

	/** Show. */
	public void b() {
		loaded = false;
	}
}
