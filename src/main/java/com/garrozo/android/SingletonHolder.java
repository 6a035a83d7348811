package com.garrozo.android;

/**
 * 容纳 Singleton 组件的类。
 */
public final class SingletonHolder {
  /**
   * Keeps a reference to the singleton component only, with no activity-retained part.
   */
  public final AppComponentImpl singletonComponent;

  public SingletonHolder(AppComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
