/*
 * Empty Dagger module installed in the view-model component; it contributes no bindings.
 */
package com.garrozo.android.ui.feedback;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class FeedbackBindingModule {
}
