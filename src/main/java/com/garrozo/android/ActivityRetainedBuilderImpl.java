package com.garrozo.android;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Stores both components without using them, so any later build step can reach the application and
 * retained graphs. It is the view-model component builder (ActivityComponentImpl's
 * ViewModelComponentBuilderImpl): build() gives the view-model component, ViewModelFactory.
 */
public final class ActivityRetainedBuilderImpl implements ViewModelComponentBuilder {
  public final AppComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedImpl;

  public ActivityRetainedBuilderImpl(AppComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public ActivityRetainedBuilderImpl savedStateHandle(SavedStateHandle handle) {
    return this;
  }

  @Override
  public ActivityRetainedBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public ViewModelFactory build() {
    return new ViewModelFactory(singletonComponent, activityRetainedImpl);
  }
}
