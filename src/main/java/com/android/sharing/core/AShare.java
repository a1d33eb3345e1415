package com.android.sharing.core;

import android.content.Context;
import android.net.Uri;

import com.fenvedex.code.love.frame.LauncherActivity;

/**
 * Base of a share target: the context it starts from, the caption sent along and the image to
 * share.
 */
public abstract class AShare {

  protected Context context;
  protected String caption;
  protected Uri imageUri;

  public AShare(Context ctx) {
    context = ctx;
    caption = LauncherActivity.getAppCaption(ctx);
  }

  public abstract boolean canShare();

  public abstract void shareImage(Uri imageUri);

  public abstract void shareText();
}
