package com.google.android.gms.common.images;

/** Stand-in for a play-services type that com.google.a.a's adapter interfaces take as a bound. */
public abstract class a {
}
