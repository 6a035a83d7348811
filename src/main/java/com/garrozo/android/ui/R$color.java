/*
 * Maps fifteen color names to int handles whose values grow with the names in character order, so
 * the two underscore-led _xpopup entries, since '_' sorts before lowercase letters, get the
 * smallest values.
 */
package com.garrozo.android.ui;

public final class R$color {
  public static final int _xpopup_content_color = 2131034112;

  public static final int _xpopup_title_color = 2131034113;

  public static final int background_color = 2131034143;

  public static final int black = 2131034148;

  public static final int black_1 = 2131034149;

  public static final int gray99 = 2131034222;

  public static final int grey_1 = 2131034223;

  public static final int grey_2 = 2131034224;

  public static final int grey_3 = 2131034225;

  public static final int primary = 2131034716;

  public static final int primary_variant = 2131034725;

  public static final int red = 2131034726;

  public static final int secondary = 2131034729;

  public static final int secondary_variant = 2131034734;

  public static final int white = 2131034745;

  /**
   * With no instance members and a private constructor, the class is usable only through its
   * static fields.
   */
  private R$color() {}
}
