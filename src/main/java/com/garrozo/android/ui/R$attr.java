/*
 * Lists int handles for seven attributes; the same numbers reappear in hex in the ShadowContainer
 * array of R$styleable, for example 2130903316 written as 0x7f030114.
 */
package com.garrozo.android.ui;

public final class R$attr {
  public static final int containerCornerRadius = 2130903316;

  public static final int containerDeltaLength = 2130903317;

  public static final int containerShadowColor = 2130903318;

  public static final int containerShadowRadius = 2130903319;

  public static final int deltaX = 2130903381;

  public static final int deltaY = 2130903382;

  public static final int enable = 2130903425;

  private R$attr() {}
}
