/*
 * Hilt makes the service component implement this interface. That is why the Hilt base service can
 * cast its component to this type and call the one injection method.
 */
package com.garrozo.android.framework.push.firebase;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the FCM messaging service.
 */
@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = MyFirebaseMessagingService.class)
@GeneratedEntryPoint
public interface FirebaseServiceEntryPoint {
    void injectFirebaseService(MyFirebaseMessagingService service);
}
