/*
 * Token storage contract: saveSession takes an expiresIn value with non-null access and refresh
 * tokens, while both getters may return null.
 */
package com.garrozo.android.core.account;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionStore {
    @Nullable
    String getAccessToken();

    @Nullable
    String getRefreshToken();

    void saveSession(long expiresIn, @NotNull String accessToken, @NotNull String refreshToken);

    void clear();
}
