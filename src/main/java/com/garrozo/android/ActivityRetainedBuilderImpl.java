package com.garrozo.android;

import builders.ActivityRetainedBuilder;

/**
 * Stores both components without using them, so any later build step can reach the application and
 * retained graphs.
 */
public final class ActivityRetainedBuilderImpl implements ActivityRetainedBuilder {
  public final AppComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedImpl;

  public ActivityRetainedBuilderImpl(AppComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedImpl = activityRetainedImpl;
  }
}
