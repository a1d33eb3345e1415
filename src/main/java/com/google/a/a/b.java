/*
 * Deprecated extension of a_2 that bounds both type parameters and adds a void d and an e
 * returning a View.
 */
package com.google.a.a;

import android.view.View;

import com.google.android.gms.drive.metadata.a;

@Deprecated
public interface b<ADDITIONAL_PARAMETERS extends a, SERVER_PARAMETERS extends com.google.android.gms.common.images.a>
    extends a_2<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {

  void d();

  View e();
}
