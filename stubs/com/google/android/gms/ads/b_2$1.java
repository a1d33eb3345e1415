package com.google.android.gms.ads;

/** Stand-in for the ads SDK's ad request builder. */
public final class b_2$1 {

	public b_2 a() {
		return new b_2();
	}
}
