/*
 * Supplies the device model name as a non-null string.
 */
package app.domain;

import org.jetbrains.annotations.NotNull;

public interface DeviceModelProvider {

  @NotNull
  String getDeviceModel();
}
