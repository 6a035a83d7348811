/*
 * Read-only view of a signed-in account, covering identity, login and token data, a status
 * selection and free-form string extras; only the contact and the avatar URL may be absent.
 */
package app.domain;

import com.garrozo.android.core.domain.AppContact;

import java.util.Map;

import area.AreaSelection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountInfo {

  @NotNull
  Map<String, String> getExtras();

  long getLoginTime();

  @Nullable
  AppContact getContact();

  @NotNull
  String getUserId();

  @NotNull
  AreaSelection getStatus();

  @NotNull
  String getPhone();

  @NotNull
  String getAccountName();

  @NotNull
  String getNickname();

  boolean isVerified();

  @Nullable
  String getAvatarUrl();

  @NotNull
  String getToken();
}
