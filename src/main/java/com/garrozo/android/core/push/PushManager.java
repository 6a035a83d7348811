/*
 * Declares push registration as a suspend call, plain unregistration, and reporting of a nullable
 * token tagged with its token type.
 */
package com.garrozo.android.core.push;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PushManager {

    Object register(@NotNull Continuation<? super Unit> continuation);

    void reportToken(@NotNull PushTokenType pushTokenType, @Nullable String token);

    void unregister();
}
