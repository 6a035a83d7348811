/*
 * User profile fields; country code and region name are non-null, while phone, email, binding id
 * and avatar may be null.
 */
package app.domain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserProfile {
  @Nullable
  String getPhoneNumber();

  @Nullable
  String getBindingId();

  @NotNull
  String getCountryCode();

  @Nullable
  String getEmail();

  @NotNull
  String getRegionName();

  @Nullable
  String getAvatar();
}
