/*
 * Binder plumbing for one remote call, getTile(x, y, zoom), which returns a map Tile or null.
 * Stub.asInterface returns the local implementation when the binder lives in the same process, and
 * otherwise wraps it in a Proxy. The Proxy writes an interface token and three ints, then sends
 * FIRST_CALL_TRANSACTION. It reads back an exception marker, a presence flag and the Tile.
 * Stub.onTransact reads the same fields in the same order, calls the subclass's getTile and writes
 * the reply in the matching layout.
 */
package com.google.android.gms.maps.model.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface ITileProviderDelegate extends IInterface {

	abstract class Stub extends Binder implements ITileProviderDelegate {
		public static ITileProviderDelegate asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface iInterface = binder
					.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			// A local interface is only returned if it really implements this type; otherwise
			// calls go through the Proxy.
			if ((iInterface != null)
					&& (iInterface instanceof ITileProviderDelegate)) {
				return (ITileProviderDelegate) iInterface;
			}
			return new Proxy(binder);
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			default:
				return super.onTransact(code, data, reply, flags);
			case INTERFACE_TRANSACTION:
				reply.writeString("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
				return true;
			// Leaves the switch, so only FIRST_CALL_TRANSACTION reaches the unmarshalling below.
			case FIRST_CALL_TRANSACTION:
			}
			// Throws SecurityException if the caller's token differs from the one the Proxy
			// writes.
			data.enforceInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			// Java evaluates arguments left to right, so the ints are read as x, y, zoom, matching
			// the Proxy's write order.
			Tile tile = getTile(data.readInt(), data.readInt(),
					data.readInt());
			reply.writeNoException();
			// The 1/0 flag comes before the Parcelable so that a null Tile can be sent.
			if (tile != null) {
				reply.writeInt(1);
				tile.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			} else {
				reply.writeInt(0);
			}
			return true;
		}

		static final class Proxy implements ITileProviderDelegate {
			private IBinder mRemote;

			Proxy(IBinder binder) {
				this.mRemote = binder;
			}

			public final IBinder asBinder() {
				return this.mRemote;
			}

			public final Tile getTile(int x, int y,
					int zoom) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
					data.writeInt(x);
					data.writeInt(y);
					data.writeInt(zoom);
					this.mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
					// Rethrows an exception the remote side wrote in place of writeNoException.
					reply.readException();
					Tile tile;
					if (reply.readInt() != 0) {
						tile = Tile.CREATOR.createFromParcel(reply);
					} else {
						tile = null;
					}
					return tile;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}

	public Tile getTile(int x, int y, int zoom)
			throws RemoteException;
}
