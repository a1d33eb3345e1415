/*
 * Places a standard-size AdMob banner into a container view of an activity and passes the
 * activity's resume, pause and destroy calls on to it. The constructor builds and loads the ad
 * once, and the three lifecycle methods are meant to be called from the matching activity
 * callbacks.
 */
package com.fenvedex.code.app;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Banner {

	private AdView adView;

	public Banner(final Activity context, int add_addrIdRes,
			int container_rlIdRes) {
		try {

			ViewGroup container_rl = (ViewGroup) context
					.findViewById(container_rlIdRes);// 广告容器
			String ad_unit = context.getString(add_addrIdRes);

			adView = new AdView(context);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(ad_unit);

			container_rl.addView(adView);

			adView.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
		}

	}

	public void resume() {
		// If the constructor failed before the AdView was created, adView stays null and this and
		// the two methods below do nothing.
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * 宣告暂停
	 */
	public void pause() {
		if (adView != null) {
			adView.pause();
		}
	}

	/**
	 * 释放资源
	 */
	public void destroy() {
		if (adView != null) {
			adView.destroy();
		}
	}
}
