/*
 * Builds and launches ACTION_SEND intents for an image or for text, optionally pinned to one app
 * package. Subclasses set pkgName and appName before sharing. Each share method first calls
 * canShare, then adds its MIME type and content to the intent from createShareIntent, and
 * startActivity chooses between a chooser and a direct launch.
 */
package com.android.sharing.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class AShareApp extends AShare {

  protected String appName;
  protected String pkgName;

  @SuppressWarnings("WeakerAccess")
  public AShareApp(Context ctx) {
    super(ctx);
  }

  @Override
  public boolean canShare() {

    boolean ok = true;
    // With no package set, any app may handle the share, so sharing is allowed; a package that is
    // not installed prompts installation and blocks the share.
    if (pkgName != null) {
      ok = ShareUtil.isInstalled(context, pkgName);
      if (!ok) {
        ShareUtil.promptInstallation(context, appName, pkgName);
      }
    }
    return ok;
  }

  private Intent createShareIntent() {

    Intent share = new Intent(Intent.ACTION_SEND);
    // This flag lets the intent be started from a context that is not an Activity.
    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (pkgName != null) {
      share.setPackage(pkgName);
    }

    share.setAction(Intent.ACTION_SEND);
    share.putExtra(Intent.EXTRA_TEXT, caption);
    return share;
  }

  @Override
  public void shareImage(Uri imageUri) {

    if (canShare()) {
      Intent share = createShareIntent();
      share.setType("image/*");
      share.putExtra(Intent.EXTRA_STREAM, imageUri);
      startActivity(share);
    }
  }

  @Override
  public void shareText() {

    if (canShare()) {
      Intent share = createShareIntent();
      share.setType("text/plain");
      startActivity(share);
    }
  }

  private void startActivity(Intent share) {
    try {
      // More than one matching activity shows a chooser, while one launches directly; with none,
      // the failed launch is caught and ignored.
      if (context.getPackageManager().queryIntentActivities(share, 0).size() > 1) {
        Intent chooser = Intent.createChooser(share, "Share");
        context.startActivity(chooser);
      } else {
        context.startActivity(share);
      }
    } catch (Exception e) {
      // no activity available to handle the share
    }
  }
}
