package com.google.android.gms.ads;

/** Stand-in for the ads SDK's ad listener. */
public abstract class a_2 {

	public void onAdLoaded() {
	}
}
