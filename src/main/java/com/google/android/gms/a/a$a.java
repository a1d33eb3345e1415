/*
 * Final class that holds no state and has only a package-private no-argument constructor.
 */
package com.google.android.gms.a;

public final class a$a
{
  a$a()
  {
  }
}
