/*
 * Deprecated extension of a_2 that bounds both type parameters and adds two void methods, d and e.
 */
package com.google.a.a;

import com.google.android.gms.drive.metadata.a;

@Deprecated
public interface c<ADDITIONAL_PARAMETERS extends a, SERVER_PARAMETERS extends com.google.android.gms.common.images.a>
    extends a_2<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {

  void d();

  void e();
}
