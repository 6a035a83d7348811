/*
 * Abstract base with two field-less subclasses, Editing and Sending, each exposing a shared
 * INSTANCE; neither overrides equals, so states compare by identity.
 */
package com.garrozo.android.ui.account;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class PhoneState {

    @StabilityInferred(parameters = 0)
    public static final class Editing extends com.garrozo.android.ui.account.PhoneState {

        /**
         * Code comparing with == must use this instance, since the implicit public constructor
         * allows other instances to be created.
         */
        @NotNull
        public static final com.garrozo.android.ui.account.PhoneState.Editing INSTANCE = new com.garrozo.android.ui.account.PhoneState.Editing();
    }

    @StabilityInferred(parameters = 0)
    public static final class Sending extends com.garrozo.android.ui.account.PhoneState {

        @NotNull
        public static final com.garrozo.android.ui.account.PhoneState.Sending INSTANCE = new com.garrozo.android.ui.account.PhoneState.Sending();
    }
}
