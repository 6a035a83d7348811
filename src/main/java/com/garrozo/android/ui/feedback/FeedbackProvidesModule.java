package com.garrozo.android.ui.feedback;

import dagger.hilt.InstallIn;

/**
 * Empty Hilt module; provider methods for this feature go here.
 */
@dagger.Module
@InstallIn(ua.b_2.class)
public final class FeedbackProvidesModule {
}
