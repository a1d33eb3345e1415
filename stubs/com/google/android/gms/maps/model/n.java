package com.google.android.gms.maps.model;

import android.os.Parcel;

/** Stand-in for play-services' Tile creator: reads what Tile.writeToParcel wrote. */
public final class n {

	public static Tile a(Parcel in) {
		return new Tile(in.readInt(), in.readInt(), in.createByteArray());
	}
}
