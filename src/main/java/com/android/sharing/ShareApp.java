/*
 * Shares content with the app named by a chosen ShareOption, taking its package and display name
 * from that option.
 */
package com.android.sharing;

import android.content.Context;

import com.android.sharing.core.AShareApp;

public final class ShareApp extends AShareApp {

  public ShareApp(Context context) {
    super(context);
  }

  public final void setOption(ShareOption value) {
    this.pkgName = value.pkgName;
    this.appName = value.name();
  }
}
