package com.google.a;

import com.google.android.gms.ads.AdRequest;

@Deprecated
public final class a_2 {

  static {
    // touches AdRequest so that it gets initialized along with this class
    String loaded = AdRequest.a;
  }

  /**
   * ordinal() follows declaration order: UNKNOWN is 0, MALE is 1, FEMALE is 2.
   */
  public static enum a {
    UNKNOWN,
    MALE,
    FEMALE
  }
}
