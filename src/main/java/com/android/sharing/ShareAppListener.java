/*
 * Click handler that, when tapped, shares either the given image URI or only the caption with the
 * app named by the ShareOption passed to the constructor.
 */
package com.android.sharing;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.android.sharing.core.AShareApp;

public final class ShareAppListener extends AShareApp implements View.OnClickListener {

  public ShareAppListener(Context ctx, Uri uri_to_share, ShareOption value) {
    super(ctx);
    imageUri = uri_to_share;
    setOption(value);
  }

  public final void setOption(ShareOption value) {
    this.pkgName = value.pkgName;
    this.appName = value.name();
  }

  @Override
  public final void onClick(View v) {
    // A null URI at construction makes every click share only the caption as plain text.
    if (imageUri != null)
      shareImage(imageUri);
    else
      shareText();
  }
}
