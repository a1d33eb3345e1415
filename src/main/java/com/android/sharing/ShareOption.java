package com.android.sharing;

/**
 * Share targets. pkgName limits the share to that app; Others has none, so any app may take it.
 */
public enum ShareOption {
  WhatsApp("com.whatsapp"),
  Twitter("com.twitter.android"),
  Instagram("com.instagram.android"),
  Others(null);

  public final String pkgName;

  ShareOption(String pkgName) {
    this.pkgName = pkgName;
  }
}
