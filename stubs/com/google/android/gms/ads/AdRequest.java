package com.google.android.gms.ads;

/** Stand-in for the ads SDK's ad request, made by its Builder; a is a plain tag. */
public final class AdRequest {

	public static String a = "stand-in ad request";

	/** Stand-in for the ads SDK's ad request builder. */
	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
