/*
 * Int handles for two XML resources, file_paths and locales_config.
 */
package com.garrozo.android.ui;

public final class R$xml {
  public static final int file_paths = 2132017154;

  public static final int locales_config = 2132017155;

  private R$xml() {}
}
