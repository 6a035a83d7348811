package com.garrozo.android.ui.about;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for the contact activity; it injects no members.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ContactUsActivity.class)
@GeneratedEntryPoint
public interface ContactUsEntryPoint {
    void injectContactUsActivity(ContactUsActivity contactUsActivity);
}
