package com.garrozo.android.ui.feedback;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = FeedbackActivity.class
)
@InstallIn(ua.a_2.class)
@GeneratedEntryPoint
public interface FeedbackActivityInjector {
    void injectFeedbackActivity(FeedbackActivity activity);
}
