/*
 * Hilt activity-component builder that holds the two parent components and creates a new activity
 * component on each build() call.
 */
package com.garrozo.android;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * 容纳根 Singleton 和 ActivityRetained 组件的类。
 */
public final class ComponentHolder implements ActivityComponentBuilder {
  public final AppComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ComponentHolder(AppComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ComponentHolder activity(Activity activity) {
    // The activity argument is ignored and nothing about it is stored. Returning this keeps the
    // builder chain working.
    return this;
  }

  @Override
  public ActivityComponentImpl build() {
    // Each call yields a separate component, so its cached factories are not shared.
    return new ActivityComponentImpl(singletonComponent, activityRetainedComponent);
  }
}
