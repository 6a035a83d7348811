package com.garrozo.android.ui.feedback;

import dagger.hilt.InstallIn;

/**
 * Empty Hilt module; bindings for this feature go here.
 */
@dagger.Module
@InstallIn(ua.d_2.class)
public abstract class FeedbackBindingModule {
}
