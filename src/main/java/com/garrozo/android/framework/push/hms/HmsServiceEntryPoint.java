/*
 * Implemented by Hilt's service component; HiltMyHmsMessageService casts its component to this
 * type and calls injectHmsService once, in onCreate.
 */
package com.garrozo.android.framework.push.hms;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the HMS messaging service.
 */
@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = MyHmsMessageService.class)
@GeneratedEntryPoint
public interface HmsServiceEntryPoint {
    void injectHmsService(MyHmsMessageService service);
}
