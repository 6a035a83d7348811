/*
 * Int handles for the two menu resources, home_drawer and main_menu, fixed at compile time.
 */
package com.garrozo.android.ui;

public final class R$menu {
  public static final int home_drawer = 2131558400;

  public static final int main_menu = 2131558401;

  private R$menu() {}
}
