/*
 * Abstract base class whose public constructor creates an a$a instance and then discards it.
 */
package com.google.android.gms.a;

public abstract class a
{
  public a()
  {
    new a$a();
  }
}
