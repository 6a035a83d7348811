/*
 * Service-scoped child of the singleton component, registered by ServiceModule and built by
 * SingletonHolder2. It implements the HMS, Firebase and upgrade service entry points, whose
 * injection methods ServiceInjectorImpl supplies.
 */
package com.garrozo.android;

import com.garrozo.android.ui.about.UpgradeServiceEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ServiceScoped;

import com.garrozo.android.framework.push.firebase.FirebaseServiceEntryPoint;
import com.garrozo.android.framework.push.hms.HmsServiceEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ServiceScoped
public abstract class ServiceComponent implements
        HmsServiceEntryPoint,
        FirebaseServiceEntryPoint,
        UpgradeServiceEntryPoint,
        dagger.hilt.android.components.ServiceComponent,
        GeneratedComponent {
}
