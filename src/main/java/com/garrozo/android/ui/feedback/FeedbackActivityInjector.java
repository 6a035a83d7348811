/*
 * Hilt entry point on the activity component through which the feedback activity's fields are
 * filled; FeedbackActivityBase casts its generated component to this type.
 */
package com.garrozo.android.ui.feedback;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = FeedbackActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface FeedbackActivityInjector {
    void injectFeedbackActivity(FeedbackActivity activity);
}
