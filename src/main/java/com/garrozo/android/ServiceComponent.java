package com.garrozo.android;

import com.garrozo.android.ui.about.UpgradeServiceEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ServiceScoped;

import firebasedi.FirebaseServiceEntryPoint;
import hiltgenerated.GeneratedComponent;
import hmsdi.HmsServiceEntryPoint;
import scopecomponents.ServiceScopeComponent;

/**
 * Service-scoped subcomponent; each service type gets its injector through one of these entry
 * points.
 */
@Subcomponent
@ServiceScoped
public abstract class ServiceComponent implements
        HmsServiceEntryPoint,
        FirebaseServiceEntryPoint,
        UpgradeServiceEntryPoint,
        ServiceScopeComponent,
        GeneratedComponent {
}
