package com.google.android.gms.drive.metadata;

/** Stand-in for a play-services type that com.google.a.a's adapter interfaces take as a bound. */
public abstract class a {
}
