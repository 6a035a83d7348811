/*
 * Dagger subcomponent for view-scoped bindings. It declares no modules of its own.
 */
package com.garrozo.android;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class ViewSubcomponent implements GeneratedComponent {
}
