/*
 * Lists the ShadowContainer attribute handles in an array, with one index constant naming each
 * position in it.
 */
package com.garrozo.android.ui;

public final class R$styleable {
  public static final int[] ShadowContainer = new int[] {
    0x7f030114, 0x7f030115, 0x7f030116, 0x7f030117, 0x7f030155,
    0x7f030156, 0x7f030181
  };

  /**
   * Index 0 holds 0x7f030114, which is 2130903316, the value of R$attr.containerCornerRadius; the
   * other indices line up the same way, up to enable at index 6, which holds 0x7f030181.
   */
  public static final int ShadowContainer_containerCornerRadius = 0;

  public static final int ShadowContainer_containerDeltaLength = 1;

  public static final int ShadowContainer_containerShadowColor = 2;

  public static final int ShadowContainer_containerShadowRadius = 3;

  public static final int ShadowContainer_deltaX = 4;

  public static final int ShadowContainer_deltaY = 5;

  public static final int ShadowContainer_enable = 6;

  private R$styleable() {}
}
