/*
 * Holds int handles for six animation resources as compile-time constants, so any class that names
 * one copies the number into itself when compiled.
 */
package com.garrozo.android.ui;

public final class R$anim {
  public static final int bottom_in = 2130771980;

  public static final int bottom_out = 2130771981;

  public static final int slide_in_left = 2130772010;

  public static final int slide_in_right = 2130772011;

  public static final int slide_out_left = 2130772012;

  public static final int slide_out_right = 2130772013;

  private R$anim() {}
}
