/*
 * Deprecated generic interface whose b and c return the Class objects of its two type parameters.
 */
package com.google.a.a;

import com.google.android.gms.common.images.a;

@Deprecated
public interface a_2<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends a> {

  void a();

  Class<ADDITIONAL_PARAMETERS> b();

  Class<SERVER_PARAMETERS> c();
}
