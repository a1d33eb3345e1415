/*
 * Two static checks used before a share: isInstalled asks the package manager for a package and
 * reports whether it exists, and promptInstallation shows a dialog whose Install button opens that
 * package's store page.
 */
package com.android.sharing.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Checks whether a share target is installed, and offers its store page when it is not.
 */
public final class ShareUtil {

  private ShareUtil() {
  }

  public static boolean isInstalled(Context context, String pkgName) {
    try {
      // Flags 0 ask for no extra details; only whether the call throws matters.
      context.getPackageManager().getPackageInfo(pkgName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public static void promptInstallation(final Context context, String appName, final String pkgName) {
    new AlertDialog.Builder(context)
        .setTitle(appName + " is not installed")
        .setMessage("Install " + appName + " to share with it.")
        .setPositiveButton("Install", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            try {
              // Needs an app for the market scheme; without one startActivity throws, the catch
              // swallows it and nothing opens.
              context.startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("market://details?id=" + pkgName)));
            } catch (Exception e) {
              // no store app to open the page
            }
          }
        })
        .setNegativeButton("Cancel", null)
        .show();
  }
}
