package com.fenvedex.code.app;

import android.app.Activity;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b_2$1;
import com.google.android.gms.ads.d;

public class Interstitial extends a_2 {

	private d interstitial;
	private boolean onBackPressed;// 为true时加载完成后不自动显示

	public Interstitial(Activity activity, int ad_unitIdRes, boolean isBack) {
		this.onBackPressed = isBack;
		interstitial = new d(activity);
		interstitial.a(activity.getString(ad_unitIdRes));

		b_2$1 builder = new b_2$1();
		interstitial.a(builder.a());
		interstitial.a(this);
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// With onBackPressed false the ad is shown as soon as it loads; true leaves showing to a
		// later displayInterstitial call.
		if (!onBackPressed) {
			displayInterstitial();
		}
	}

	public void displayInterstitial() {
		if (interstitial.a()) {
			interstitial.b();
		}
	}
}
