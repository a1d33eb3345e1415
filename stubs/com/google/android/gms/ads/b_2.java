package com.google.android.gms.ads;

/** Stand-in for the ads SDK's ad request, built by b_2$1; a is a plain tag. */
public final class b_2 {

	public static String a = "stand-in ad request";
}
