/*
 * Robolectric tests of the ad wrappers. Banner puts an AdView into the container whose id it is
 * given and passes pause, resume and destroy to it. Interstitial shows its ad as soon as it loads
 * unless told to wait for a later displayInterstitial. State is read from private fields by
 * reflection.
 */
package com.fenvedex.code.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.fenvedex.code.love.frame.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

  /**
   * getDeclaredField looks only at the object's own class, not its superclasses; setAccessible
   * lets a private field be read.
   */
  private static Object field(Object owner, String name) throws Exception {
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  @Test
  public void theBannerSitsInItsContainerAndFollowsTheLifecycle() throws Exception {
    Activity activity = Robolectric.setupActivity(Activity.class);
    FrameLayout container = new FrameLayout(activity);
    container.setId(R.id.admob_banner_rl);
    activity.setContentView(container);
    // Given this id, the Banner is expected to place its AdView as the container's first child,
    // read next.
    Banner banner = new Banner(activity, R.string.addmob_banner_id, R.id.admob_banner_rl);
    AdView view = (AdView) container.getChildAt(0);
    banner.pause();
    assertTrue((Boolean) field(view, "paused"));
    banner.resume();
    assertFalse((Boolean) field(view, "paused"));
    banner.destroy();
    assertTrue((Boolean) field(view, "destroyed"));
  }

  @Test
  public void anInterstitialShowsOnLoadUnlessItWaitsForBack() throws Exception {
    Activity activity = Robolectric.setupActivity(Activity.class);
    Interstitial now = new Interstitial(activity, R.string.addmob_full_screenadd_id, false);
    Interstitial onBack = new Interstitial(activity, R.string.addmob_full_screenadd_id, true);
    InterstitialAd nowAd = (InterstitialAd) field(now, "interstitial");
    InterstitialAd backAd = (InterstitialAd) field(onBack, "interstitial");
    // Before the main looper is idled the ad is not loaded yet; the idle lets the load finish.
    assertFalse(backAd.isLoaded());
    shadowOf(Looper.getMainLooper()).idle();
    // A shown ad is used up; a waiting one stays loaded until displayInterstitial.
    assertFalse(nowAd.isLoaded());
    assertTrue(backAd.isLoaded());
    // Showing the waiting ad uses it up, so it no longer counts as loaded.
    onBack.displayInterstitial();
    assertFalse(backAd.isLoaded());
  }
}
