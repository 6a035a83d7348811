package com.garrozo.android.ui.about;

import androidx.compose.runtime.ComposerImpl;

/**
 * Resolves a Hilt view model inside a Compose group.
 */
public final class AboutViewModelHelper {
    public static androidx.lifecycle.e0_2 provideViewModel(androidx.lifecycle.l0_2 factoryOwner, ComposerImpl composer, int groupKey,
            Class modelClass, androidx.lifecycle.l0_2 viewModelStoreOwner, ComposerImpl viewModelComposer, boolean firstFlag,
            boolean secondFlag) {
        dagger.hilt.android.internal.lifecycle.c_2 hiltViewModelFactory = o1.a_2.a(factoryOwner, composer);
        // Opens a composer group with the given key.
        composer.e(groupKey);
        // The view model comes from the given store owner, using the Hilt factory.
        androidx.lifecycle.e0_2 viewModel = s1.a_2.b(modelClass, viewModelStoreOwner, hiltViewModelFactory, viewModelComposer);
        // These calls must stay paired with the group opened above, or the composition gets out of
        // step.
        composer.S(firstFlag);
        composer.S(secondFlag);
        return viewModel;
    }
}
