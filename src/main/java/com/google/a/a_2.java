package com.google.a;

import com.google.android.gms.ads.b_2;

@Deprecated
public final class a_2 {

  static {
    // touches b_2 so that it gets initialized along with this class
    String loaded = b_2.a;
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
