package com.garrozo.android;

/**
 * 容纳根 Singleton 和 ActivityRetained 组件的类。
 */
public final class ComponentHolder {
  public final AppComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ComponentHolder(AppComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}
