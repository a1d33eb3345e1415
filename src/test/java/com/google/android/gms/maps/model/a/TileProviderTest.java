/*
 * Checks that ITileProviderDelegate.Stub.asInterface turns a local provider into a separate proxy
 * and that tiles still come through it. A zoom-3 request gives a 256×128 tile holding x and y, and
 * any other zoom gives null.
 */
package com.google.android.gms.maps.model.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.google.android.gms.maps.model.Tile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TileProviderTest {

  /** Serves a tile at zoom 3 whose bytes are x and y; no tile at other zooms. */
  static class Provider extends ITileProviderDelegate.Stub {
    @Override
    public Tile getTile(int x, int y, int zoom) {
      // The (byte) cast keeps only the low 8 bits, so x = 7 stays 7 but x = 300 would arrive as
      // 44.
      return zoom == 3 ? new Tile(256, 128, new byte[] {(byte) x, (byte) y}) : null;
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }
  }

  @Test
  public void theProxyFetchesTilesThroughTheBinder() throws Exception {
    Provider provider = new Provider();
    ITileProviderDelegate proxy = ITileProviderDelegate.Stub.asInterface(provider);
    // The proxy is not the provider itself, so the getTile calls below go through the proxy.
    assertNotSame(provider, proxy);
    Tile tile = proxy.getTile(7, 9, 3);
    assertEquals(256, tile.width);
    assertEquals(128, tile.height);
    assertArrayEquals(new byte[] {7, 9}, tile.data);
    // A null tile must also come back as null through the proxy.
    assertNull(proxy.getTile(7, 9, 4));
    assertNull(ITileProviderDelegate.Stub.asInterface(null));
  }
}
