/*
 * Creates a Hilt view-model factory from factoryOwner, then gets the view model of modelClass from
 * viewModelStoreOwner. It passes that owner's default creation extras when it offers them, and
 * empty extras otherwise.
 */
package com.garrozo.android.ui.about;

import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

/**
 * Resolves a Hilt view model inside a Compose group (the inlined form of hiltViewModel()).
 */
public final class AboutViewModelHelper {
    public static ViewModel provideViewModel(ViewModelStoreOwner factoryOwner, Composer composer, int groupKey,
            Class modelClass, ViewModelStoreOwner viewModelStoreOwner, Composer viewModelComposer, boolean firstFlag,
            boolean secondFlag) {
        // The factory is built before the group keyed by groupKey opens, so it is not part of that
        // group.
        ViewModelProvider.Factory hiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(factoryOwner, composer, 0);
        composer.startReplaceableGroup(groupKey);
        CreationExtras extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        ViewModel viewModel = (ViewModel) ViewModelKt.viewModel(modelClass, viewModelStoreOwner, null, hiltViewModelFactory,
                extras, viewModelComposer, 0, 0);
        // Two groups are ended although only one is started here. The caller must therefore have
        // opened an enclosing group before calling, or the composer's groups become unbalanced.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return viewModel;
    }
}
