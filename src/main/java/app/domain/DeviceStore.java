/*
 * Device-side state: session and agreement flags, Wi-Fi credentials and the last network,
 * identifiers, region, file directories and a provisioning AreaSelection. Only the last Wi-Fi
 * record and the provisioning state have both a getter and a setter.
 */
package app.domain;

import com.garrozo.android.core.domain.WifiRecord;

import java.io.File;

import area.AreaSelection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeviceStore {
  void setAutoConnect(boolean autoConnect);

  @NotNull
  String getAccessKey();

  boolean isFirstLaunch();

  void setLastWifi(@Nullable WifiRecord lastWifi);

  void setPassword(@NotNull String value);

  void setLoggedIn(boolean value);

  void setSsid(@Nullable String value);

  @Nullable
  WifiRecord getLastWifi();

  @NotNull
  String getDeviceId();

  @Nullable
  String getRegion();

  @NotNull
  File getFilesDir();

  boolean isAgreed();

  @NotNull
  AreaSelection getProvisionState();

  void setProvisionState(@NotNull AreaSelection value);

  @NotNull
  File getCertDir();

  @NotNull
  String getUserName();
}
