/*
 * Empty Dagger module in the activity-retained component, adding no provided bindings.
 */
package com.garrozo.android.ui.feedback;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class FeedbackProvidesModule {
}
