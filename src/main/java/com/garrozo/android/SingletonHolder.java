/*
 * Builder for the activity-retained component. Every build() creates a new retained component
 * around the same app-wide component.
 */
package com.garrozo.android;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * 容纳 Singleton 组件的类。 The activity-retained component builder.
 */
public final class SingletonHolder implements ActivityRetainedComponentBuilder {
  public final AppComponentImpl singletonComponent;

  public SingletonHolder(AppComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public SingletonHolder savedStateHandleHolder(SavedStateHandleHolder holder) {
    // The saved-state holder is discarded, so the built component never sees it, and returning
    // this allows chaining.
    return this;
  }

  @Override
  public ActivityRetainedComponentImpl build() {
    return new ActivityRetainedComponentImpl(singletonComponent);
  }
}
