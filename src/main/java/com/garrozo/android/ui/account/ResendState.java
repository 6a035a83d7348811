/*
 * Abstract base with two field-less subclasses, Idle and CountingDown, each exposing a shared
 * INSTANCE; neither overrides equals, so states compare by identity.
 */
package com.garrozo.android.ui.account;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class ResendState {

    @StabilityInferred(parameters = 0)
    public static final class Idle extends com.garrozo.android.ui.account.ResendState {

        /**
         * Code comparing with == must use this instance, since the implicit public constructor
         * allows other instances to be created.
         */
        @NotNull
        public static final com.garrozo.android.ui.account.ResendState.Idle INSTANCE = new com.garrozo.android.ui.account.ResendState.Idle();
    }

    @StabilityInferred(parameters = 0)
    public static final class CountingDown extends com.garrozo.android.ui.account.ResendState {

        @NotNull
        public static final com.garrozo.android.ui.account.ResendState.CountingDown INSTANCE = new com.garrozo.android.ui.account.ResendState.CountingDown();
    }
}
