/*
 * Supplies the device serial number as a non-null string.
 */
package app.domain;

import org.jetbrains.annotations.NotNull;

public interface SerialProvider {

  @NotNull
  String getSerialNumber();
}
