/*
 * Hilt entry point installed in the activity component. ConfigActivityBase casts its generated
 * component to it and passes the ConfigActivity instance to injectConfigActivity.
 */
package com.garrozo.android.ui.config;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ConfigActivityInjector {
    void injectConfigActivity(ConfigActivity activity);
}
