package com.google.android.gms.maps.model.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.n;

/**
 * Binder interface for a tile provider, with one call that fetches a Tile by x, y and zoom.
 */
public abstract interface a extends IInterface {

	abstract class a_2 extends Binder implements a {
		/**
		 * Returns the local object when the binder lives in this process, otherwise wraps it in a
		 * proxy; a null binder gives null.
		 */
		public static a a(IBinder binder) {
			if (binder == null)
				return null;
			IInterface iInterface = binder
					.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			if ((iInterface != null)
					&& (iInterface instanceof a)) {
				return (a) iInterface;
			}
			return new a_3(binder);
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			default:
				return super.onTransact(code, data, reply, flags);
			case INTERFACE_TRANSACTION:
				reply.writeString("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
				return true;
			// Leaves the switch, so only code 1 reaches the unmarshalling below.
			case 1:
			}
			data.enforceInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			// Reads in the order the proxy writes: x, y, zoom.
			Tile tile = a(data.readInt(), data.readInt(),
					data.readInt());
			reply.writeNoException();
			if (tile != null) {
				// A flag of 1 means a Tile follows and 0 means null, matching the proxy's read.
				reply.writeInt(1);
				tile.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		}

		static final class a_3 implements a {
			private IBinder a;

			a_3(IBinder binder) {
				this.a = binder;
			}

			public final IBinder asBinder() {
				return this.a;
			}

			public final Tile a(int x, int y,
					int zoom) throws RemoteException {
				Parcel parcel1 = Parcel.obtain();
				Parcel parcel2 = Parcel.obtain();
				try {
					parcel1.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
					parcel1.writeInt(x);
					parcel1.writeInt(y);
					parcel1.writeInt(zoom);
					this.a.transact(1, parcel1, parcel2, 0);
					// Rethrows any exception the remote side wrote, before the result is read.
					parcel2.readException();
					Tile tile;
					if (parcel2.readInt() != 0) {
						n creator = Tile.a;
						tile = n.a(parcel2);
					} else {
						tile = null;
					}
					return tile;
				} finally {
					parcel2.recycle();
					parcel1.recycle();
				}
			}
		}
	}

	public abstract Tile a(int x, int y, int zoom)
			throws RemoteException;
}
