/*
 * Loads a full-screen AdMob interstitial as soon as it is constructed. Through its own listener
 * callback it shows the ad once loading finishes, unless isBack asked to hold it for a later
 * displayInterstitial call.
 */
package com.fenvedex.code.app;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Interstitial extends AdListener {

	private InterstitialAd interstitial;
	private boolean onBackPressed;// 为true时加载完成后不自动显示

	public Interstitial(Activity activity, int ad_unitIdRes, boolean isBack) {
		this.onBackPressed = isBack;
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(activity.getString(ad_unitIdRes));

		interstitial.loadAd(new AdRequest.Builder().build());
		interstitial.setAdListener(this);
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		if (!onBackPressed) {
			displayInterstitial();
		}
	}

	public void displayInterstitial() {
		// Calling this before loading completes does nothing, and the ad is not shown later.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
