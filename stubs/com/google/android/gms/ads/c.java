package com.google.android.gms.ads;

/** Stand-in for the ads SDK's ad size; a is the banner size. */
public final class c {

	public static final c a = new c();

	private c() {
	}
}
