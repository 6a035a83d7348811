/*
 * Int handles for ic_launcher and ic_launcher_round, which take the consecutive values 2131623936
 * and 2131623937.
 */
package com.garrozo.android.ui;

public final class R$mipmap {
  public static final int ic_launcher = 2131623936;

  public static final int ic_launcher_round = 2131623937;

  private R$mipmap() {}
}
