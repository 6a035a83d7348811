/*
 * View-scoped child of ActivityComponent with no modules or entry points, registered through
 * ViewModule.
 */
package com.garrozo.android;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;

import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class ViewComponent implements GeneratedComponent {
}
