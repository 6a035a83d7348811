/*
 * Fragment-scoped child of ActivityComponent, registered through FragmentModule;
 * ViewComponentModule is its one module.
 */
package com.garrozo.android;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.FragmentScoped;

import dagger.hilt.internal.GeneratedComponent;

@Subcomponent(
    modules = ViewComponentModule.class
)
@FragmentScoped
public abstract class FragmentComponent implements GeneratedComponent {
}
